/*
 * Declares the view and presenter interfaces for sending a gift and fetching gift states, with
 * separate result and error callbacks for the send.
 */
package www.patient.jykj_zxyl.science.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.GiftResultBean;
import www.patient.jykj_zxyl.base.base_bean.GiftStateBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

/**
 * 打赏
 */

public class GiftContract {
    public interface GiftView extends BaseView{
        void showGiftResult(GiftResultBean bean); //显示赠送礼物结果

        void showGiftError(String reason); //显示赠送礼物出错提示

        void showGiftStateList(List<GiftStateBean> beans);
    }

    public interface Presenter extends BasePresenter<GiftView>{
        /**
         * GiftPresenter sends serverCode under the key type.
         */
        void sendGiftRequest(String userCode,String detailsCode,int serverCode);
        void getGiftStateRequest(String userCode, String detailsCode);
    }
}
