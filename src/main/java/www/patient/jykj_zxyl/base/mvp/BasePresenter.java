/*
 * Contract between a presenter and its view: attach before use, and detach to release.
 */
package www.patient.jykj_zxyl.base.mvp;

public interface BasePresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();
}
