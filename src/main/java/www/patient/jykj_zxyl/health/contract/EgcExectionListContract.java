/*
 * Declares the paged Egc exception list contract: the presenter takes an id, abnormal flag, page
 * number and row count, and the view receives the parsed list bean.
 */
package www.patient.jykj_zxyl.health.contract;

import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.health.bean.EgcDetialListBean;

public class EgcExectionListContract {

    public interface Presenter extends BasePresenter<EgcExectionListView> {
        void sendEgcDetialRequest(String id, String flagAbnormal,int pageNum,int rowNum);
    }

    public interface EgcExectionListView extends BaseView {
        void showEgcDetialList(EgcDetialListBean bean);
    }
}
