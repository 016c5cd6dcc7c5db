/*
 * Declares the interfaces for a single health-record detail screen: getDet loads a record into
 * showDetail, and delDet deletes it, answered by onDeleteSuccess or showErrorMessage.
 */
package www.patient.jykj_zxyl.health.contract;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.health.bean.HealthDetBean;

public class AdaptationDetContract {


    public interface View2 extends BaseView {

        void showDetail(HealthDetBean healthDetBean);

        void onDeleteSuccess();

        void showErrorMessage(String message);
    }


    public interface Presenter extends BasePresenter<View2> {
        void getDet(RequestBody body);

        void delDet(RequestBody body);

    }
}
