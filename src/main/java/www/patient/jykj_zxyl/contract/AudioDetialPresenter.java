/*
 * Sends two independent requests for one detailsCode, parses each successful JSON payload and
 * passes it to the attached view. Both methods build the same kind of body, switch schedulers and
 * subscribe a BaseObserver tagged with a constant. Failures are routed to showRetry or showEmpty.
 * The view is read from the shared mView field, so every view call is guarded by a null check.
 * Both tag constants are also returned by getRequestTags.
 */
package www.patient.jykj_zxyl.contract;

import android.app.Activity;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.LiveProtromDetialBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.entity.liveroom.RoomDetailInfo;

public class AudioDetialPresenter extends BasePresenterImpl<AudioDetialContract.AudioDetialView> implements AudioDetialContract.Presenter {
    private static final String SEND_GET_LIVE_DETIAL_REQUEST_TAG = "send_get_live_detial_request_tag";
    @Override
    public void sendGetLiveDetialRequest(String detailsCode, Activity activity) {
        // The map starts from RequestParams.create(), and detailsCode and isEncryption are added
        // before it is turned into a RequestBody.
        HashMap<String, Object> hashMap = RequestParams.create();
        hashMap.put("detailsCode", detailsCode);
        hashMap.put("isEncryption", true);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(hashMap);
        // Both ILoadingView callbacks are empty, so this request never shows or hides a loading
        // indicator, unlike the program request below.
        ApiClient.getApi().getLiveDetail(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
            }

            @Override
            public void hideLoadingView() {
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected String setTag() {
                return SEND_GET_LIVE_DETIAL_REQUEST_TAG;
            }
            @Override
            protected void onError(String errorMsg) {
                super.onError(errorMsg);
                // A network failure and a resCode other than 1 both end in showRetry for the room
                // request.
                if (mView!=null)mView.showRetry();
            }

            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if (mView!=null){
                    if (baseBean.getResCode()==1){
                        // Only resCode 1 counts as success; resJsonData is parsed as
                        // RoomDetailInfo and passed to showRoomDetail without a null check.
                        RoomDetailInfo liveDetialBean = JsonUtils.fromJson(baseBean.getResJsonData(),RoomDetailInfo.class);
                        mView.showRoomDetail(liveDetialBean);
                    }else {
                        mView.showRetry();
                    }
                }
            }
        });
    }

    private static final String SEND_GET_LIVE_PROGROM_REQUEST_TAG = "send_get_live_progrom_request_tag";
    @Override
    public void sendGetLiveProgromRequest(String detailsCode, Activity activity) {
        HashMap<String, Object> hashMap = RequestParams.create();
        hashMap.put("detailsCode", detailsCode);
        hashMap.put("isEncryption", true);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(hashMap);
        ApiClient.getApi().getLiveProgram(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                // mView may be null when this callback runs, so each view call is guarded.
                if (mView!=null)mView.showLoading(100);
            }

            @Override
            public void hideLoadingView() {
                if (mView!=null)mView.hideLoading();
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected String setTag() {
                return SEND_GET_LIVE_PROGROM_REQUEST_TAG;
            }
            @Override
            protected void onError(String errorMsg) {
                super.onError(errorMsg);
                if (mView!=null)mView.showRetry();
            }

            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if (mView!=null){
                    if (baseBean.getResCode()==1){
                        LiveProtromDetialBean programBean = JsonUtils.fromJson(baseBean.getResJsonData(),LiveProtromDetialBean.class);
                        mView.showProgramDetail(programBean);
                    }else {
                        // Unlike the room request, a non-1 code here shows the empty state rather
                        // than retry, while a network error still shows retry.
                        mView.showEmpty();
                    }
                }
            }
        });
    }

    @Override
    protected Object[] getRequestTags() {
        // Holds every tag returned by setTag in this class; a request added with a new tag belongs
        // in this array as well.
        return new Object[]{SEND_GET_LIVE_DETIAL_REQUEST_TAG,SEND_GET_LIVE_PROGROM_REQUEST_TAG};
    }
}
