/*
 * Drives a doctor's dynamic detail page with four requests: the dynamic itself, its sensitive-word
 * list, a page of comments, and posting a comment. Each request subscribes a BaseObserver whose
 * setTag returns one of four constants also listed in getRequestTags. Each success handler reads
 * the shared mView field only after a null check. Only getDynamicDetails drives the loading
 * indicator, and only pageCommentList reports a network error to the view.
 */
package www.patient.jykj_zxyl.contract;

import com.allen.library.interceptor.Transformer;
import com.allen.library.utils.ToastUtils;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorDynamicListBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import com.hyphenate.easeui.entity.SensitiveWordBean;

/**
 * Responses are acted on only with resCode 1; other codes mostly pass resMsg to ToastUtils.showToast instead of
 * calling the view.
 */
public class DoctorDynamicDetailsPresenter extends BasePresenterImpl<DoctorDynamicDetailsContract.DoctorDynamicDetailsView> implements DoctorDynamicDetailsContract.Presenter {

    /**
     * Tag for getDynamicDetails; each of these four constants appears in exactly one setTag
     * override and in getRequestTags.
     */
    private static final String GET_DYNAMIC_DETAILS = "get_dynamic_details";
    private static final String PAGE_COMMENT_LIST = "page_comment_list";
    private static final String RELEASE_THE_COMMENT = "release_the_comment";
    private static final String SEND_GET_SENSITIVE_REQUEST_TAG = "send_get_sensitive_request_tag";

    @Override
    public void getDynamicDetails(RequestBody requestBody) {
        // The body is sent as passed; unlike the other three calls, this one shows and hides
        // loading through showLoading(100) and hideLoading.
        ApiClient.getApi().getDynamicDetails(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if(mView!=null)
                            mView.showLoading(100);
                    }
                    @Override
                    public void hideLoadingView() {
                        if(mView!=null)
                            mView.hideLoading();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return GET_DYNAMIC_DETAILS;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Network errors go only to the base observer; this presenter calls
                        // nothing on the view here, unlike pageCommentList.
                        super.onError(errorMsg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if(mView!=null){
                            int resCode = baseBean.getResCode();
                            if(resCode==1){
                                // resJsonData is parsed as a single RecordsBean, not the list
                                // bean; a null result is dropped, so the view is told nothing.
                                DoctorDynamicListBean.RecordsBean recordsBean = JsonUtils.fromJson(baseBean.getResJsonData(), DoctorDynamicListBean.RecordsBean.class);
                                if(recordsBean!=null){
                                    mView.showDynamicDetails(recordsBean);
                                }
                            }else{
                                ToastUtils.showToast(baseBean.getResMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void getSensitiveWord(Map<String, RequestBody> maps) {
        // Sent through the multipart client with the map of parts as given. No ILoadingView is
        // passed here or in the two comment requests, so they never call showLoading or
        // hideLoading.
        ApiClient.getApi().getSensitiveWord(maps)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return SEND_GET_SENSITIVE_REQUEST_TAG;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        // A non-1 code is dropped here with no toast, so the view receives no word
                        // list and no message at all.
                        if(mView!=null && baseBean.getResCode()==1){
                            // The payload is parsed as a JSON array of SensitiveWordBean through
                            // parseList rather than fromJson.
                            List<SensitiveWordBean> sensitiveWordBeans = JsonUtils.parseList(baseBean.getResJsonData(), SensitiveWordBean.class);
                            mView.showSensitiveWords(sensitiveWordBeans);
                        }
                    }
                });
    }

    @Override
    public void pageCommentList(RequestBody requestBody) {
        ApiClient.getApi().pageCommentList(requestBody)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return PAGE_COMMENT_LIST;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        if(mView!=null){
                            // Both a network failure and a non-1 code end in showEmpty; only the
                            // non-1 case also passes resMsg to ToastUtils.showToast.
                            mView.showEmpty();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if(mView!=null){
                            if(baseBean.getResCode()==1){
                                // The parsed page goes to showCommentList without a null check,
                                // unlike the null guard in getDynamicDetails.
                                DoctorDynamicListBean doctorDynamicListBean = JsonUtils.fromJson(baseBean.getResJsonData(), DoctorDynamicListBean.class);
                                mView.showCommentList(doctorDynamicListBean);
                            }else{
                                mView.showEmpty();
                                ToastUtils.showToast(baseBean.getResMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void releaseTheComment(RequestBody requestBody) {
        ApiClient.getApi().releaseTheComment(requestBody)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return RELEASE_THE_COMMENT;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed post reaches only the base observer, so onCommentReleased is
                        // not called and nothing else tells the view.
                        super.onError(errorMsg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if(mView!=null){
                            if(baseBean.getResCode()==1){
                                // On success the view receives the server's resMsg rather than any
                                // parsed resJsonData, which this handler never reads.
                                mView.onCommentReleased(baseBean.getResMsg());
                            }else{
                                ToastUtils.showToast(baseBean.getResMsg());
                            }
                        }
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        // Lists all four tags used by the setTag overrides above; a request added with a new tag
        // belongs here as well.
        return new Object[]{GET_DYNAMIC_DETAILS, RELEASE_THE_COMMENT, PAGE_COMMENT_LIST, SEND_GET_SENSITIVE_REQUEST_TAG};
    }

}
