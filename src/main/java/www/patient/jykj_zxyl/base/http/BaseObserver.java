package www.patient.jykj_zxyl.base.http;

import com.allen.library.manage.RxHttpManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * Receives one server call. Every envelope the server answers goes to onSuccessResult, whatever its
 * resCode (callers check resCode == 1 themselves); a failed call (no answer, an HTTP error, a reply
 * that is no envelope) goes to onError(String). The request is kept under setTag() while it runs, so
 * RxHttpManager can cancel it.
 */
public abstract class BaseObserver implements Observer<BaseBean> {

    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        RxHttpManager.get().add(setTag(), d);
    }

    @Override
    public void onNext(BaseBean baseBean) {
        onSuccessResult(baseBean);
    }

    @Override
    public void onError(Throwable e) {
        RxHttpManager.get().remove(setTag(), disposable);
        onError(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
        RxHttpManager.get().remove(setTag(), disposable);
    }

    protected abstract void onSuccessResult(BaseBean baseBean);

    protected void onError(String msg) {
        ToastUtils2.showToast(msg);
    }

    protected String setTag() {
        return getClass().getName();
    }
}
