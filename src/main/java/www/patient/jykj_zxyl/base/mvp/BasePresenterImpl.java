package www.patient.jykj_zxyl.base.mvp;

import com.allen.library.manage.RxHttpManager;

/**
 * Holds the attached view. Detaching the view cancels the running requests whose tag
 * (BaseObserver.setTag) is among getRequestTags(), and drops the view.
 */
public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        Object[] tags = getRequestTags();
        if (tags != null) {
            RxHttpManager.get().cancel(tags);
        }
        mView = null;
    }

    protected abstract Object[] getRequestTags();
}
