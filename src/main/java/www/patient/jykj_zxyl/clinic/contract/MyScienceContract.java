/*
 * Declares the view and presenter pair for a health education article list. The presenter requests
 * a filtered, paged list, and the view shows the parsed articles.
 */
package www.patient.jykj_zxyl.clinic.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;

/**
 * 科普宣教列表的契约类
 */

public class MyScienceContract {

    public interface MyScienceView extends BaseView {

        /**
         * 显示科普文章列表
         */
        void showHealthEducation(List<HomeHealthEducationBean> list);
    }

    /**
     * MySciencePresenter sends doctorCode, patientCode, type, rowNum, pageNum and searchInfo as
     * body fields of the same names.
     */
    public interface Presenter extends BasePresenter<MyScienceView> {

        /**
         * 请求科普宣教列表
         */
        void sendListGetIndexHealthEducationRequest(String doctorCode, String patientCode, int type, String searchInfo, int rowNum, int pageNum, int extra);

    }
}
