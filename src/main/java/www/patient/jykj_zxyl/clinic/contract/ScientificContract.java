/*
 * Declares the view and presenter pair for a science article list. The presenter takes a paged,
 * searchable request for a doctor, and the view receives ScientificListBean items.
 */
package www.patient.jykj_zxyl.clinic.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.ScientificListBean;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;

/**
 * 科普列表的契约类
 */

public class ScientificContract {

    public interface ScientificView extends BaseView {
        /**
         * 显示科普文章列表
         */
        void showScienceList(List<ScientificListBean> list);
    }

    public interface Presenter extends BasePresenter<ScientificView> {
        /**
         * Takes page size and page number as separate values, along with the doctor code and the
         * search text.
         */
        void sendGetScienceListRequest(String doctorCode, int pageSize, int pageNum, String searchInfo);
    }
}
