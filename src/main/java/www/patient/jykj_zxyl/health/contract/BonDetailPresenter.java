/*
 * Fetches one orthopaedic condition record from the server and passes the outcome to the bound
 * detail view. sendGetPatientConditionRequest packs its three codes into a JSON request body. The
 * shared scheduler transformer shows the view's loading indicator during the call and hides it
 * afterwards. A resCode of 1 decodes resJsonData into a BoneDetailBean for showBoneDetail, any
 * other code shows the empty state, and a transport error shows retry.
 */
package www.patient.jykj_zxyl.health.contract;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.BoneDetailBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

/**
 * 骨科症状详情页Presenter
 */
public class BonDetailPresenter extends BasePresenterImpl<BoneDetailContract.BoneDetailView> implements BoneDetailContract.Presenter {
    /**
     * The observer's setTag returns this tag and getRequestTags lists it, so both must keep using
     * the same constant.
     */
    private static final String SEND_GET_PATIENT_CONDITION_REQUEST_TAG = "send_get_patient_request_tag";
    @Override
    public void sendGetPatientConditionRequest(String conditionCode, String linkType, String userCode) {
        // RequestParams.create supplies the base map, and the three caller values are added under
        // the field names the API reads.
        HashMap<String,Object> hashMap= RequestParams.create();
        hashMap.put("conditionCode",conditionCode);
        hashMap.put("linkType",linkType);
        hashMap.put("userCode",userCode);
        RequestBody requestBody=RequestBodyUtils.toRequestBody(hashMap);
        ApiClient.getApi().getPatientConditionDetail(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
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
                // The view reference is checked before every use, because a response can arrive
                // when no view is bound.
                if(mView!=null){
                    // Only resCode 1 counts as success; a resCode of 0, for example, skips
                    // decoding and goes straight to showEmpty.
                    if(bean.getResCode()==1){
                        BoneDetailBean boneDetailBean= JsonUtils.fromJson(bean.getResJsonData(),BoneDetailBean.class);
                        mView.showBoneDetail(boneDetailBean);

                    }else {
                        mView.showEmpty();
                    }
                }
            }

            @Override
            protected String setTag() {
                return SEND_GET_PATIENT_CONDITION_REQUEST_TAG;
            }

            @Override
            protected void onError(String errorMessage) {
                // super.onError runs first so the base observer's handling is kept, and then the
                // view switches to its retry state.
                super.onError(errorMessage);
                if(mView!=null){
                    mView.showRetry();
                }
            }
        });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{
                SEND_GET_PATIENT_CONDITION_REQUEST_TAG
        };
    }
}
