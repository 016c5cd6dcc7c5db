/*
 * Pairs the search screen's view and presenter: the presenter takes search filters, paging values
 * and an Activity, and answers through the view's showList with health-education items.
 */
package www.patient.jykj_zxyl.search.contract;

import android.app.Activity;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class SearchContract {
    public interface View2 extends BaseView {

        void showList(List<HomeHealthEducationBean> list);
    }

    public interface Presenter extends BasePresenter<View2> {
        void sendListGetIndexHealthEducationRequest(String title, String searchType, String doctorCode, int pageNum, int rowNum, String keyanClassCode, Activity activity);
    }
}
