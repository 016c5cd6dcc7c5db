/*
 * Declares the view and presenter interfaces for a list screen of health records: the presenter
 * loads records with getDataList, and the view receives them in showDataList.
 */
package www.patient.jykj_zxyl.health.contract;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.health.bean.HealthListBean;

public class AdaptationContract {


    public interface View2 extends BaseView {

        void showDataList(HealthListBean healthListBean);

        void showErrorMessage(String message);
    }


    public interface Presenter extends BasePresenter<View2> {
        void getDataList(RequestBody body);
        void getFoodList(RequestBody body);


    }
}
