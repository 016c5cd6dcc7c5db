/*
 * Defines the admin-log detail contract: one presenter request that takes a caller-built
 * RequestBody, and one view callback that receives a list of detail beans.
 */
package www.patient.jykj_zxyl.freeclinic.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogDetailsBean;

public class AdminLogDetailsContract {

    public interface View2 extends BaseView{
        void showAdminLogDetails(List<AdminLogDetailsBean> beans);
    }

    public interface Presenter extends BasePresenter<View2>{
        void findTimeLogOrReplyInfo(RequestBody requestBody);
    }

}
