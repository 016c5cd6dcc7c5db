/*
 * Pairs the ECG record detail view, which receives an EgcDetialBean through showEgcDetail, with a
 * presenter that requests one record by conversation id and user code.
 */
package www.patient.jykj_zxyl.health.contract;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.health.bean.EgcDetialBean;

// 心电监测纪录详情页契约类
public class EgcDetialContract {
    public interface EgcDetialView extends BaseView{
        void showEgcDetail(EgcDetialBean egcDetialBean);
    }
    public interface Presenter extends BasePresenter<EgcDetialView>{
        void sendEgcDetialRequest(String conversationId ,String userCode);
    }
}
