/*
 * Presenter for the add-food screen that makes four independent requests through the shared API
 * client: food types, a basic-data list, image uploads and the final commit. Each result is parsed
 * from the BaseBean payload and passed to an AddFoodContract.View2 callback. Unlike the other
 * presenters here, its loading callbacks are empty, so no loading indicator is shown. Only a
 * result code of 1 counts as success.
 */
package www.patient.jykj_zxyl.health.contract;

import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.UploadVideoBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;
import www.patient.jykj_zxyl.health.bean.FoodTypeBean;

public class AddFoodPresenter extends BasePresenterImpl<AddFoodContract.View2> implements AddFoodContract.Presenter {
    /**
     * Returns an empty array, so no request tags are supplied to the base class.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[0];
    }

    /**
     * Fetches all food types with no request body. The list reaches showFoodTypes only when the
     * result code is 1 and the parsed list is non-empty, so an empty list leaves the view
     * unchanged.
     */
    @Override
    public void getBaseData() {
        ApiClient.getApi().getFoodTypes()
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    // Both loading callbacks are empty, so this request runs without a loading
                    // indicator.
                    @Override
                    public void showLoadingView() {

                    }

                    @Override
                    public void hideLoadingView() {

                    }
                }))
                .subscribe(new BaseObserver() {
                    // Errors get only the base observer's handling, and the view is not told.
                    @Override
                    protected void onError(String message) {
                        super.onError(message);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {

                        if (bean.getResCode() == 1) {
                            LogUtils.e("xxx    " + bean.getResJsonData());
                            List<FoodTypeBean> foodTypes = JsonUtils.parseList(bean.getResJsonData(),FoodTypeBean.class);
                            if(foodTypes.size()>0){
                                mView.showFoodTypes(foodTypes);

                            }
                        }
                    }
                });
    }

    /**
     * The body is a ready JSON string that RequestBodyUtils wraps into a RequestBody. Result code
     * 1 calls onCommitSuccess, and any other code shows the server's resMsg.
     */
    @Override
    public void commitData(String body) {
        ApiClient.getApi().addFood(RequestBodyUtils.toRequestBody(body))
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {

                    }

                    @Override
                    public void hideLoadingView() {

                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String message) {
                        super.onError(message);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {

                        if (bean.getResCode() == 1) {
                            mView.onCommitSuccess();
                        } else {
                            mView.showErrorMessage(bean.getResMsg());
                        }
                    }
                });
    }

    /**
     * Builds its request from RequestParams.create() plus a fixed baseCode of 900203, so callers
     * pass nothing. The list goes to showBasicData only when it is non-empty.
     */
    @Override
    public void getBsaeUint() {
        HashMap<String, Object> map = RequestParams.create();
        map.put("baseCode", "900203");
        RequestBody body = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().getBasicsData(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {

                    }

                    @Override
                    public void hideLoadingView() {

                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (bean.getResCode() == 1) {

                            // This reply is parsed with fastjson's JSON.parseArray, while the
                            // other requests here use JsonUtils.
                            List<ProvideBasicsDomain> basicsDomains = com.alibaba.fastjson.JSON.parseArray(bean.getResJsonData(), ProvideBasicsDomain.class);

                            if (basicsDomains.size() > 0) {
                                mView.showBasicData(basicsDomains);
                            }

                        } else {
                            // A code other than 1 shows the server's message as a toast directly,
                            // not through the view.
                            ToastUtils2.show(bean.getResMsg());
                        }
                    }
                });

    }

    /**
     * Uploads the multipart parts with two fixed extra arguments, both "1". Result code 1 with a
     * parseable payload passes the uploaded URL list to showUploadedUrls.
     */
    @Override
    public void uploadImage(List<MultipartBody.Part> list) {
        ApiClient.getApi().uploadFiles(list, "1", "1")
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {

                    }

                    @Override
                    public void hideLoadingView() {

                    }
                }))
                .subscribe(new BaseObserver() {
                    // Upload errors are only logged, and the view receives no error callback.
                    @Override
                    protected void onError(String message) {
                        super.onError(message);
                        LogUtils.e("图片  失败 " + message);

                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (bean.getResCode() == 1) {
                            UploadVideoBean uploadVideoBean = JsonUtils.fromJson(bean.getResJsonData(), UploadVideoBean.class);
                            // The null check skips the view call when the parse yields null.
                            if (uploadVideoBean != null) {
                              mView.showUploadedUrls(uploadVideoBean.getUrlList());

                            }
                        }

                    }

                    // Returns a non-empty tag for this observer, unlike the empty tags used
                    // elsewhere.
                    @Override
                    protected String setTag() {
                        return "updata";
                    }
                });
    }
}
