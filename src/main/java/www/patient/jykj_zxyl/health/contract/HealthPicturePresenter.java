/*
 * Presenter for adding a health picture record: it uploads local image files, submits the record
 * details to an endpoint chosen by upload type, and loads checklist type options. Upload and
 * submission are separate calls: the upload reports URLs through showUploadedImages, and the
 * content request takes imgUrl as an argument. Each request wraps its API call in
 * Transformer.switchSchedulers with an ILoadingView and checks mView for null before every view
 * call. Each observer is tagged, and getRequestTags returns the three tags to BasePresenterImpl.
 */
package www.patient.jykj_zxyl.health.contract;

import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.GsonUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.UploadVideoBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.MultipartBuilder;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.health.bean.HealthCheckTypeBean;
import www.patient.jykj_zxyl.util.ListUtil;

public class HealthPicturePresenter extends BasePresenterImpl<HealthPictureContract.HealthPictureView> implements HealthPictureContract.Presenter {

    private static String SEND_UPLOAD_CONTENT_REQUEST_TAG = "send_upload_content_request_tag";
    private static String SEND_UPLOAD_IMG_REQUEST_TAG = "send_upload_img_request_tag";
    /**
     * Same string value as the check-type tag in HealthPictureDetialPresenter.
     */
    private static String CT_LIST_GET_CHECK_LIST_TYPE = "ct_list_get_check_list_type";

    /**
     * Wraps each path in list as a multipart part named files, with null as the second buildParts
     * argument; the two "1" arguments are sent unchanged with the upload.
     */
    @Override
    public void sendUploadImgsRequest(List<String> list) {
        List<MultipartBody.Part> parts = MultipartBuilder.buildParts("files", null, list);
        ApiClient.getApi().uploadFiles(parts, "1", "1")
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if (mView != null) {
                            mView.showLoading(100);
                        }
                    }

                    @Override
                    public void hideLoadingView() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    // A transport error reaches the view through showUploadError with the error
                    // text.
                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        if (mView != null) {
                            mView.showUploadError(errorMsg);
                        }
                    }

                    // On resCode 1 the payload is parsed with GsonUtils into UploadVideoBean, and
                    // ListUtil.INSTANCE.getVideoUrls turns its urlList into the strings shown; a
                    // null parse result calls no view method. Other codes show the server message
                    // as an upload error.
                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            int resCode = baseBean.getResCode();
                            if (resCode == 1) {

                                UploadVideoBean uploadVideoBean = GsonUtils.fromJson(baseBean.getResJsonData(), UploadVideoBean.class);
                                if (uploadVideoBean != null) {
                                    List<String> list = ListUtil.INSTANCE.getVideoUrls(uploadVideoBean.getUrlList());
                                    mView.showUploadedImages(list);
                                }

                            } else {
                                mView.showUploadError(baseBean.getResMsg());
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_UPLOAD_IMG_REQUEST_TAG;
                    }
                });
    }

    /**
     * Puts nine of the ten arguments into the map; uploadType is not sent, it only picks which API
     * method gets the body, while recordType travels as its own field.
     */
    @Override
    public void sendUploadContentRequest(String recordDate, String recordTime, String recordType, String imgUrl, String uploadType, String userCode, String checklistTypeName, String checklistType, String checklistTypeSecondId, String checklistTypeSecondName) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("recordDate", recordDate);
        map.put("recordTime", recordTime);
        map.put("recordType", recordType);
        map.put("imgUrl", imgUrl);
        map.put("userCode", userCode);
        map.put("checklistType",checklistType);
        map.put("checklistTypeName",checklistTypeName);
        map.put("checklistTypeSecondId",checklistTypeSecondId);
        map.put("checklistTypeSecondName",checklistTypeSecondName);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);
        // The upload endpoint depends on the record type; unknown types send nothing
        Observable observable = null;
        // Matching is by exact string: "5", "8", "14" and "7" each select their own endpoint, so
        // "05" or " 5" leaves observable null. A null uploadType throws NullPointerException here,
        // as any Java switch on a null String does.
        switch (uploadType) {
            case "5":
                observable = ApiClient.getApi().uploadContentForType5(requestBody);
                break;
            case "8":
                observable = ApiClient.getApi().uploadContentForType8(requestBody);
                break;
            case "14":
                observable = ApiClient.getApi().uploadContentForType14(requestBody);
                break;
            case "7":
                observable = ApiClient.getApi().uploadContentForType7(requestBody);
                break;

        }
        // Without a matching type nothing is subscribed, so the view gets no loading or result
        // callback.
        if (observable != null) {
            // The submission passes 101 to showLoading, while the image upload passes 100.
            observable.compose(Transformer.switchSchedulers(new ILoadingView() {
                @Override
                public void showLoadingView() {
                    if (mView != null) {
                        mView.showLoading(101);
                    }
                }

                @Override
                public void hideLoadingView() {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            }))
                    .subscribe(new BaseObserver() {
                        // A transport error counts as a failed upload and reports the error text
                        // through showUploadResult with false.
                        @Override
                        protected void onError(String errorMsg) {
                            super.onError(errorMsg);
                            if (mView != null) {
                                mView.showUploadResult(false, errorMsg);
                            }
                        }

                        @Override
                        protected void onSuccessResult(BaseBean baseBean) {
                            if (mView != null) {
                                int resCode = baseBean.getResCode();
                                // resCode 1 reports success and any other code reports failure,
                                // each with the server message.
                                if (resCode == 1) {
                                    mView.showUploadResult(true, baseBean.getResMsg());
                                } else {
                                    mView.showUploadResult(false, baseBean.getResMsg());
                                }
                            }
                        }

                        @Override
                        protected String setTag() {
                            return SEND_UPLOAD_CONTENT_REQUEST_TAG;
                        }
                    });
        }
    }

    /**
     * Same steps as the check-type load in HealthPictureDetialPresenter: no loading indicator,
     * retry on error, and the parsed list only on resCode 1.
     */
    @Override
    public void CTListGetChecklistType() {
        ApiClient.getApi().CTListGetChecklistType()
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {

                    }

                    @Override
                    public void hideLoadingView() {

                    }
                }))
                .subscribe(new BaseObserver() { @Override
                protected void onError(String errorMsg) {
                    super.onError(errorMsg);
                    if (mView!=null){
                        mView.showRetry();
                    }
                }
                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView!=null) {
                            if (baseBean.getResCode() == 1) {
                                List<HealthCheckTypeBean> listString = JsonUtils.parseList(baseBean.getResJsonData(), HealthCheckTypeBean.class);
                                mView.showCheckTypeList(listString);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return CT_LIST_GET_CHECK_LIST_TYPE;
                    }
                });

    }

    /**
     * Lists the tags of all three observers in this presenter.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[]{
                SEND_UPLOAD_IMG_REQUEST_TAG,
                SEND_UPLOAD_CONTENT_REQUEST_TAG,
                CT_LIST_GET_CHECK_LIST_TYPE
        };
    }
}
