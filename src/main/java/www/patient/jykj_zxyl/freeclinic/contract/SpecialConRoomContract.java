/*
 * Defines the consultation-room list contract: the presenter query takes a doctor name, a service
 * code and two paging ints, and the view receives a list of SpecialConRoomBean.
 */
package www.patient.jykj_zxyl.freeclinic.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.SpecialConRoomBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class SpecialConRoomContract {

    public interface View2 extends BaseView{
        void showSpecialConRoomList(List<SpecialConRoomBean> beans);
    }

    public interface Presenter extends BasePresenter<View2>{
        void searchMarketDoctorServerList(String doctorName, String serviceCode, int pageNum, int pageIndex);
    }

}
