/*
 * Loads a page of orthopaedic symptom records for a user and feeds it to the list view.
 * getListGetConditionRequest sends the five filter and paging values as a JSON body. The scheduler
 * transformer shows the loading indicator with code 100 and hides it when the call ends. A resCode
 * of 1 with a decodable body shows the records, a null decode or any other code shows the empty
 * state, and a transport error shows retry.
 */
package www.patient.jykj_zxyl.health.contract;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.BoneRecordBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

/**
 * 骨科录入症状结果页Presenter
 */
public class BoneListPresenter extends BasePresenterImpl<BoneListContract.BoneListView> implements BoneListContract.Presenter {
    /**
     * The observer returns this tag from setTag and getRequestTags lists it, so the two must stay
     * in step.
     */
    private static final String SEND_GET_CONDITION_REQUEST_TAG = "send_get_condition_request_tag";
    @Override
    public void getListGetConditionRequest(String linkType, String flagAbnormalType, int rowNum, int pageNum, String userCode) {
        HashMap<String,Object> hashMap= RequestParams.create();
        hashMap.put("linkType",linkType);
        hashMap.put("flagAbnormalType",flagAbnormalType);
        // rowNum and pageNum are put as Integer values, unlike the String fields around them.
        hashMap.put("rowNum",rowNum);
        hashMap.put("pageNum",pageNum);
        hashMap.put("userCode",userCode);
        RequestBody requestBody=RequestBodyUtils.toRequestBody(hashMap);
        ApiClient.getApi().getPatientConditionList(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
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
                        BoneRecordBean boneRecordBean=JsonUtils.fromJson(bean.getResJsonData(),BoneRecordBean.class);
                        // Two routes lead to showEmpty: a success code whose data decodes to null,
                        // and any resCode other than 1.
                        if(boneRecordBean!=null){
                            mView.showBoneRecords(boneRecordBean);
                        }else {
                            mView.showEmpty();
                        }

                    }else {
                        mView.showEmpty();
                    }
                }
            }

            @Override
            protected String setTag() {
                return SEND_GET_CONDITION_REQUEST_TAG;
            }

            @Override
            protected void onError(String errorMessage) {
                // super.onError runs before the retry state is shown, so the base observer's
                // handling is kept.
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
                SEND_GET_CONDITION_REQUEST_TAG
        };
    }
}
