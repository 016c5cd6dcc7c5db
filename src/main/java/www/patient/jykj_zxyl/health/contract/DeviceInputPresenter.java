/*
 * Drives the server side of an ECG recording session: starting it, uploading its files and sending
 * its results. sendStartEgcRequest gets a conversation id from the server and returns it, together
 * with the caller's type, through onRecordFinished. The two upload methods send file paths as
 * multipart parts under "imgArray" and return either a URL list or an EgcFileUploadBean.
 * sendEndEgcRequest posts the measured values, URLs and flags under a conversation id. A failed
 * upload calls the view's sendEndRecord instead of a result callback.
 */
package www.patient.jykj_zxyl.health.contract;

import android.util.Log;

import com.allen.library.interceptor.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.MultipartBuilder;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.health.bean.EgcFileUploadBean;

public class DeviceInputPresenter extends BasePresenterImpl<DeviceInputContract.View> implements DeviceInputContract.Presenter {
    /**
     * The four tags pair one-to-one with the four requests' observers, and getRequestTags lists
     * all of them.
     */
    private static final String SEND_EGC_START_REQUEST_TAG = "send_egc_start_request_tag";
    private static final String SEND_EGC_END_REQUEST_TAG = "send_egc_end_request_tag";
    private static final String SEND_UPLOAD_FILE_REQUEST_TAG = "send_upload_file_request_tag";
    private static final String SEND_UPLOAD_DAT_REQUEST_TAG = "send_upload_dat_request_tag";
    @Override
    public void sendEndEgcRequest(String conversationId, String bpm, String heartbeats, String ventricular, String upperVentricular, String asystole1, String longRr1, String atrialFrequency, String minHeartRate, String maxHeartRate, String sinusMinHeartRate, String sinusMaxHeartRate, String sinusLTimes, String sinusHTimes, String reportUrl, String flagAbnormal, String remark, String abnormalTime, String endTime, String reportLongImgUrl, String pdfUrl, String datUrl) {
        // Every argument goes in as a String under its own key. The conversation id uses the
        // all-lowercase key "conversationid", and every key is sent exactly as written.
        HashMap<String,Object> hashMap= RequestParams.create();
        hashMap.put("conversationid",conversationId);
        hashMap.put("bpm",bpm);
        hashMap.put("heartbeats",heartbeats);
        hashMap.put("ventricular",ventricular);
        hashMap.put("upperVentricular",upperVentricular);
        hashMap.put("asystole1",asystole1);
        hashMap.put("longRr1",longRr1);
        hashMap.put("atrialFrequency",atrialFrequency);
        hashMap.put("minHeartRate",minHeartRate);
        hashMap.put("maxHeartRate",maxHeartRate);
        hashMap.put("sinusMinHeartRate",sinusMinHeartRate);
        hashMap.put("sinusMaxHeartRate",sinusMaxHeartRate);
        hashMap.put("sinusLTimes",sinusLTimes);
        hashMap.put("sinusHTimes",sinusHTimes);
        hashMap.put("reportUrl",reportUrl);
        hashMap.put("flagAbnormal",flagAbnormal);
        hashMap.put("remark",remark);
        hashMap.put("abnormalTime",abnormalTime);
        hashMap.put("endTime",endTime);
        hashMap.put("reportLongImgUrl",reportLongImgUrl);
        hashMap.put("pdfUrl",pdfUrl);
        hashMap.put("datUrl",datUrl);
        RequestBody requestBody=RequestBodyUtils.toRequestBody(hashMap);
        ApiClient.getApi().endEgc(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if(mView!=null){
                    mView.showLoading(101);
                }
            }

            @Override
            public void hideLoadingView() {
                if(mView!=null){
                    mView.showLoading(102);
                }
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean bean) {
                if(mView!=null){
                    if(bean.getResCode()==1){
                       // With resCode 1, the view is told of a normal recording's end and of any
                       // end the user's stop sends, which carries the DAT file ("0" when its upload
                       // failed). The saves the monitor sends mid-recording (flagAbnormal "1", no
                       // DAT file) get no callback, so the recording goes on.
                       // flagAbnormal is dereferenced directly, so it must not be null here.
                       if(flagAbnormal.equals("0") || !datUrl.isEmpty()){
                           mView.onSendResult(true,bean.getResMsg());
                       }

                    }else {
                        // Any resCode other than 1 reports failure with the server message,
                        // whatever the flags say.
                        mView.onSendResult(false,bean.getResMsg());
                    }
                }
            }

            @Override
            protected String setTag() {
                return SEND_EGC_END_REQUEST_TAG;
            }

            @Override
            protected void onError(String errorMessage) {
                super.onError(errorMessage);
                if(mView!=null){
                    // A transport error only hides the loading indicator; onSendResult is not
                    // called.
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void sendStartEgcRequest(int type) {
        // The start request carries only the base parameters from RequestParams.create; type is
        // never sent and is only echoed back to the view.
        HashMap<String,Object> hashMap= RequestParams.create();
        RequestBody requestBody=RequestBodyUtils.toRequestBody(hashMap);
        ApiClient.getApi().startEgc(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if(mView!=null){
                    mView.showLoading(100);
                }
            }

            @Override
            public void hideLoadingView() {
               if(mView!=null){
                   mView.hideLoading();
               }
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean bean) {
                if(mView!=null){
                    if(bean.getResCode()==1){
                        // resJsonData is used directly as the conversation id string, without JSON
                        // decoding. type is read from the method argument, which the anonymous
                        // class can capture because it is effectively final.
                        String conversationId=bean.getResJsonData();
                        mView.onRecordFinished(conversationId,type);
                    }else {
                        mView.showError(bean.getResMsg());
                    }
                }
            }

            @Override
            protected String setTag() {
                return SEND_EGC_START_REQUEST_TAG;
            }

            @Override
            protected void onError(String errorMessage) {
                // A failed start gets no view callback beyond the base observer's handling.
                super.onError(errorMessage);
            }
        });
    }

    @Override
    public void sendUploadDatRequest(List<String> dataList) {
        HashMap<String,Object> hashMap= RequestParams.create();
        RequestBody requestBody= RequestBodyUtils.toRequestBody(hashMap);
        // Each path in dataList becomes a multipart part under "imgArray", and the map sent with
        // it holds only the base parameters.
        List<MultipartBody.Part> list = MultipartBuilder.buildParts("imgArray",null, dataList);
        // No ILoadingView is passed for either upload, unlike the other requests.
        ApiClient.getApi().uploadFiles(list,hashMap).compose(Transformer.switchSchedulers()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean bean) {
                if(mView!=null){
                    if(bean.getResCode()==1){
                        // The body is decoded as a raw ArrayList and passed to onFilesUploaded;
                        // codes other than 1 produce no callback.
                        List<String> dataUrlLists=JsonUtils.fromJson(bean.getResJsonData(),ArrayList.class);
                        mView.onFilesUploaded(dataUrlLists);
                    }
                }
            }

            @Override
            protected String setTag() {
                return SEND_UPLOAD_DAT_REQUEST_TAG;
            }

            @Override
            protected void onError(String errorMessage) {
                super.onError(errorMessage);
                if(mView!=null){
                    // On failure the view's sendEndRecord is called in place of an upload result.
                    mView.sendEndRecord();
                }
            }
        });
    }

    @Override
    public void sendUploadFileRequest(List<String> fileList) {
        HashMap<String,Object> hashMap= RequestParams.create();
        // type 1, userType 6 and flagCompress 0 go as Integer values in the map passed along with
        // the parts.
        hashMap.put("type",1);
        hashMap.put("userType",6);
        hashMap.put("flagCompress",0);
        List<MultipartBody.Part> list = MultipartBuilder.buildParts("imgArray",null, fileList);
        ApiClient.getApi().uploadFiles(list,hashMap).compose(Transformer.switchSchedulers()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean bean) {
                if(mView!=null){
                    if(bean.getResCode()==1){
                        // resCode 1 decodes the body into an EgcFileUploadBean for
                        // onUploadFileResult; any other code gives no callback.
                        EgcFileUploadBean egcFileUploadBean=JsonUtils.fromJson(bean.getResJsonData(),EgcFileUploadBean.class);
                        mView.onUploadFileResult(egcFileUploadBean);
                    }
                }
            }

            @Override
            protected String setTag() {
                return SEND_UPLOAD_FILE_REQUEST_TAG;
            }

            @Override
            protected void onError(String errorMessage) {
                super.onError(errorMessage);
                Log.i("==============","错了了");
                if(mView!=null){
                    mView.sendEndRecord();
                }
            }
        });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{
                SEND_EGC_START_REQUEST_TAG,
                SEND_EGC_END_REQUEST_TAG,
                SEND_UPLOAD_FILE_REQUEST_TAG,
                SEND_UPLOAD_DAT_REQUEST_TAG
        };
    }
}
