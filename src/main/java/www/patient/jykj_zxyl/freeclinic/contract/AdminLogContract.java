/*
 * Defines the admin-log MVP contract: Presenter is typed on View2 through BasePresenter, so an
 * implementation of it reports to a view that accepts lists of admin logs, basic-domain reasons,
 * manager records and doctor sign entries.
 */
package www.patient.jykj_zxyl.freeclinic.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorSignListBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.bean.MenagerRecordContractBean;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogBean;

public class AdminLogContract {

    public interface View2 extends BaseView{
        void showAdminLogList(List<AdminLogBean> beans);

        void getBasicDomainResult(List<BaseReasonBean> beans);

        void showManagerRecordList(List<MenagerRecordContractBean> list);

        void showDoctorSignList(List<DoctorSignListBean> beans);
    }

    public interface Presenter extends BasePresenter<View2>{
        /**
         * Takes an already built okhttp RequestBody, so the caller assembles the parameters; the
         * other three requests take plain values instead.
         */
        void findDoctorPatientTimeLog(RequestBody requestBody);

        void getBasicsDomain(String domainCode);

        void getSignDoctorAndTeamList(int type1, int pageIndex, String serviceType);

        void getSignPackageNameList(String doctorTeamCode, String doctorCode, String serviceCode, String packageName);
    }
}
