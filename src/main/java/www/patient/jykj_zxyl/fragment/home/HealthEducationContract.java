/*
 * Declares the view and presenter pair for the home health education list. The presenter asks for
 * a page by search type, page number, row count and hot flag, and the view receives the resulting
 * list.
 */
package www.patient.jykj_zxyl.fragment.home;

import android.app.Activity;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class HealthEducationContract {
    public interface View2 extends BaseView
    {
        void showHealthEducationList(List<HomeHealthEducationBean> list);

    }

    public interface Presenter extends BasePresenter<View2>
    {
        void sendListGetIndexHealthEducationRequest(String SearchType, int pageNum, int rowNum, int flagHot, Activity context);

    }
}
