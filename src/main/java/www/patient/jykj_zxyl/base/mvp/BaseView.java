package www.patient.jykj_zxyl.base.mvp;

/**
 * The view side of a contract; presenters report the state of their requests through it.
 */
public interface BaseView {

    void showLoading(int code);

    void hideLoading();

    void showEmpty();

    void showRetry();

    void showWaitLoading();

    void hideWaitLoading();

    boolean isNetworkConnected();

    void hideKeyboard();
}
