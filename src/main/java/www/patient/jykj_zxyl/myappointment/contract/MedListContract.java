/*
 * Declares the medication list contract: the presenter loads a list for a patient code, and the
 * view shows MedListBean items, a loaded signal, or getDataFiled with a code string.
 */
package www.patient.jykj_zxyl.myappointment.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.MedListBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class MedListContract {
    public interface View2 extends BaseView {
        void showMedList(List<MedListBean> medList);
        void getDataFiled(String int_CODE);
        void onMedListLoaded();
    }

    public interface Presenter extends BasePresenter<View2> {
        void getListData(String patientCode);
    }
}
