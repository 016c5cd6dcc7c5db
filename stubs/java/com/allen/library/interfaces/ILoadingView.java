// Stand-in for RxHttpUtils (com.allen.library), which no registry serves: the loading-view callback
// that Transformer.switchSchedulers(ILoadingView) shows and hides around a request.
package com.allen.library.interfaces;

public interface ILoadingView {
    void showLoadingView();

    void hideLoadingView();
}
