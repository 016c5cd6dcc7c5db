/*
 * Declares the view and presenter pair for the unhealthy record list, where a reply carries a
 * first entry shown on its own plus a list, and showEmpty covers an empty list or a failure.
 */
package www.patient.jykj_zxyl.health.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.health.bean.UnHealthyListBean;

public class UnhealthyContract {

    public interface UnhealthyView extends BaseView {

        void showList(List<UnHealthyListBean.ListBean> lists);

        void showFirst(UnHealthyListBean.FirstBean firs);

        void showEmpty();
    }

    public interface Presenter extends BasePresenter<UnhealthyView> {

        void getUnHealthyList(RequestBody body);
    }

}
