/*
 * Pairs the expert list screen's view, which receives the parsed expert list, with a presenter
 * that requests one page of experts for a doctor, filtered by search text and user type.
 */
package www.patient.jykj_zxyl.clinic.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.SpecialExpertsBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class DistinguishedExpertsListContract {


    public interface DistinguishedExpertsView extends BaseView{
        void showExpertList(List<SpecialExpertsBean.ExportListBean> exportList);
    }

    public interface Presenter extends BasePresenter<DistinguishedExpertsView>{
        void inviteList(String doctorCode, int pageNum, int pageSize, String search, int userType);
    }
}
