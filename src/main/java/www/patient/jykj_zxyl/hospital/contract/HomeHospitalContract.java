/*
 * Defines the view and presenter pair for a hospital list: the presenter takes longitude and
 * latitude strings, and the view receives either the parsed hospitals or an error message.
 */
package www.patient.jykj_zxyl.hospital.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.HospitalListBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class HomeHospitalContract {

    public interface HomeHospitalView extends BaseView {

        void showHospitals(List<HospitalListBean> data);

        void showError(String msg);

    }

    public interface Presenter extends BasePresenter<HomeHospitalView> {

        void sendListGetHomeHospitalRequest(String longitude, String latitude);

    }
}
