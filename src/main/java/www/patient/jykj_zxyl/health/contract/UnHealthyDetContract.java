/*
 * Declares the view and presenter pair for one unhealthy record's detail: the presenter loads or
 * deletes it using a caller-built RequestBody and reports back through the view.
 */
package www.patient.jykj_zxyl.health.contract;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.health.bean.UnHealthDetBean;

public class UnHealthyDetContract {

    public interface UnHealthyDetView extends BaseView {

        void showUnHealthyDet(UnHealthDetBean unHealthDetBean);

        void showDeleteSuccess();

        void showError(String message);
    }

    public interface Presenter extends BasePresenter<UnHealthyDetView> {

        void getUnHealthyDet(RequestBody body);

        void delDet(RequestBody body);
    }

}
