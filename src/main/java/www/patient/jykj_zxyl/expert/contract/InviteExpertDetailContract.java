/*
 * Pairs each presenter request of the invited-expert detail screen with the view callback it
 * feeds. The detail request ends in showSpecialDetail. The agreement and balance requests end in
 * showAgreementList and showAssetsBalance, and the password check ends in checkPasswordResult. The
 * pay request ends in showInvitePayResult or showPayError. The patient-read request has no
 * matching callback.
 */
package www.patient.jykj_zxyl.expert.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.AccountBalanceBean;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.InviteExpertDetailBean;
import www.patient.jykj_zxyl.base.base_bean.WebRvBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class InviteExpertDetailContract {

    public interface Presenter extends BasePresenter<DetailView> {
        void sendSurgerySpecialDetailsRequest(String patientCode, String surgeryCode, String userCode);
        void sendGetAgreementListRequest(String customerCode, String appType, int pageNum, int pageSize);
        void sendFindAssetsByUserCode(String userCode, String userName, int ifFindFreeze);
        void checkPassword(RequestBody requestBody);
        void sendInvitePayRequest(int payType, String patientCode, String surgeryCode, double payMoney,
                double orderTotal, String signConfigCode, String price);
        void sendPatientReadRequest(String patientCode, String patientName, String surgeryCode);

    }

    public interface DetailView extends BaseView {
        void showSpecialDetail(InviteExpertDetailBean bean);
        void showAgreementList(List<WebRvBean> list);
        void showAssetsBalance(AccountBalanceBean balanceBean);
        /**
         * isSuccess is true only when the server's result code is 1. msg carries the server's
         * message in both cases.
         */
        void checkPasswordResult(boolean isSuccess,String msg);
        void showInvitePayResult(BaseBean baseBean,int payType);
        void showPayError(String msg);
    }

}
