/*
 * Contract for the sign service detail screen: the presenter requests details for one contract id,
 * and the view receives a single SignServiceDetailBean to display.
 */
package www.patient.jykj_zxyl.myappointment.Presenter;

import www.patient.jykj_zxyl.base.base_bean.SignServiceDetailBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class SignServiceDetailContract {

    public interface Presenter extends BasePresenter<SignServiceDetailView>{
        void sendSignServiceDetailRequest(String contractId);
    }

    public interface SignServiceDetailView extends BaseView{
        void showServiceDetail(SignServiceDetailBean detailBean);
    }
}
