/*
 * Pairs a presenter that requests room details and program details for a detailsCode with a view
 * that receives each parsed result; Presenter is bound to AudioDetialView through the
 * BasePresenter type argument.
 */
package www.patient.jykj_zxyl.contract;

import android.app.Activity;

import www.patient.jykj_zxyl.base.base_bean.LiveProtromDetialBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.entity.liveroom.RoomDetailInfo;

public class AudioDetialContract {
    public interface  Presenter extends BasePresenter<AudioDetialView> {
        void sendGetLiveDetialRequest(String detailsCode, Activity activity);

        void sendGetLiveProgromRequest(String detailsCode, Activity activity);
    }

    public interface AudioDetialView extends BaseView {
        void showRoomDetail(RoomDetailInfo liveDetialBean);

        void showProgramDetail(LiveProtromDetialBean liveProtromDetialBean);
    }
}
