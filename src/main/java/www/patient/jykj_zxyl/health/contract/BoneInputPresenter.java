/*
 * Submits a new orthopaedic symptom entry and uploads the images that go with it, reporting each
 * result to the bound input view. sendUploadImgsRequest sends the picked image paths as multipart
 * parts and hands the returned URL list to onUploadFinished. sendAddPatientConditionBoneRequest
 * posts the symptom fields, including a url argument, as one JSON body and answers through
 * onSubmitResult. Both requests show loading with code 100 while they run and check the view
 * reference before every callback.
 */
package www.patient.jykj_zxyl.health.contract;

import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.UploadVideoBean;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.MultipartBuilder;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.util.ListUtil;

/**
 * 骨科录入症状页Presenter
 */
public class BoneInputPresenter extends BasePresenterImpl<BoneInputContract.BoneInputView> implements BoneInputContract.Presenter {
    /**
     * Tags for the submit and upload observers; each one must also appear in getRequestTags.
     */
    private static final String SEND_ADD_PATIENT_BONE_REQUEST_TAG = "send_add_patient_bone_request_tag";
    private static final String SEND_UPLOAD_IMG_REQUEST_TAG = "send_upload_img_request_tag";

    @Override
    public void sendAddPatientConditionBoneRequest(String recordDate,String recordTime, String localPainCondition, String localPainRemark, String localCyanCondition, String localCyanRemark, String localSwellingCondition, String localSwellingRemark, String localLimitedActivityCondition, String localLimitedActivityRemark, String otherConditionRemark, String userCode, String boneCode, String url) {
        // Each of the fourteen arguments goes in under its own key, and the keys are sent exactly
        // as written, so renaming one changes what the server receives.
        HashMap<String,Object> hashMap= RequestParams.create();
        hashMap.put("recordDate",recordDate);
        hashMap.put("recordTime",recordTime);
        hashMap.put("lcoalPainCondition",localPainCondition);
        hashMap.put("localPainRemark",localPainRemark);
        hashMap.put("localCyanCondition",localCyanCondition);
        hashMap.put("localCyanRemark",localCyanRemark);
        hashMap.put("lcoalSwellingCondition",localSwellingCondition);
        hashMap.put("lcoalSwellingRemark",localSwellingRemark);
        hashMap.put("localLimitedActivityCondition",localLimitedActivityCondition);
        hashMap.put("localLimitedActivityRemark",localLimitedActivityRemark);
        hashMap.put("otherConditionRemark",otherConditionRemark);
        hashMap.put("userCode",userCode);
        hashMap.put("boneCode",boneCode);
        hashMap.put("url",url);
        RequestBody requestBody=RequestBodyUtils.toRequestBody(hashMap);
        ApiClient.getApi().addPatientConditionBone(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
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
                    // resCode 1 reports success with an empty message, and any other code reports
                    // failure with the server's resMsg. A transport error, handled below, reports
                    // failure with the error text.
                    if(bean.getResCode()==1){
                        mView.onSubmitResult(true,"");
                    }else {
                        mView.onSubmitResult(false,bean.getResMsg());
                    }
                }
            }

            @Override
            protected String setTag() {
                return SEND_ADD_PATIENT_BONE_REQUEST_TAG;
            }

            @Override
            protected void onError(String errorMessage) {
                super.onError(errorMessage);
                if(mView!=null){
                    mView.onSubmitResult(false,errorMessage);
                }
            }
        });

    }

    @Override
    public void sendUploadImgsRequest(List<String> imgList ) {
        // Each path in imgList becomes a multipart part under the form field "files", and the two
        // "1" arguments are passed to uploadImages unchanged.
        List<MultipartBody.Part> list = MultipartBuilder.buildParts("files",null, imgList);
        ApiClient.getApi().uploadImages(list,"1","1").compose(Transformer.switchSchedulers(new ILoadingView() {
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
                    // On resCode 1 the response JSON is read as an UploadVideoBean, and ListUtil
                    // extracts its URL list. If decoding yields null, no view callback runs at
                    // all. Other codes show the server message.
                    if(bean.getResCode()==1){
                      UploadVideoBean uploadVideoBean=GsonUtils.fromJson(bean.getResJsonData(),UploadVideoBean.class);
                        if(uploadVideoBean!=null){
                            List<String>imgUrls= ListUtil.INSTANCE.getVideoUrls(uploadVideoBean.getUrlList());
                            mView.onUploadFinished(imgUrls);
                        }
                    }else {
                        mView.showMessage(bean.getResMsg());
                    }

                }
            }

            @Override
            protected String setTag() {
                return SEND_UPLOAD_IMG_REQUEST_TAG;
            }

            @Override
            protected void onError(String errorMessage) {
                // Upload failures reach the view only as a message; onUploadFinished is not called
                // on this path.
                super.onError(errorMessage);
                if(mView!=null){
                    mView.showMessage(errorMessage);
                }
            }
        });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{
                SEND_ADD_PATIENT_BONE_REQUEST_TAG,
                SEND_UPLOAD_IMG_REQUEST_TAG
        };
    }
}
