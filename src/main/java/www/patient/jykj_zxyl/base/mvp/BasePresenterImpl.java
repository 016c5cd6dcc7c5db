package www.patient.jykj_zxyl.base.mvp;

/**
 * Holds the attached view. Requests are tagged with getRequestTags(); detaching the view drops it,
 * so no answer reaches a screen that is gone.
 */
public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    protected abstract Object[] getRequestTags();
}
