/*
 * Loads the health-education items pushed to the patient and marks an item as read. Both calls go
 * through switchSchedulers and a BaseObserver with its own tag. The list call toggles the view's
 * loading indicator, while the read call passes empty loading callbacks and reports nothing back
 * to the view. A failed list call reaches the user only as a toast of the server message, and
 * transport errors are left to BaseObserver's own onError.
 */
package www.patient.jykj_zxyl.freeclinic.presenter;

import android.text.TextUtils;

import java.util.List;

import com.allen.library.interfaces.ILoadingView;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.freeclinic.bean.DoctorShare;
import www.patient.jykj_zxyl.freeclinic.contract.DoctorShareContract;

public class DoctorSharePresenter extends BasePresenterImpl<DoctorShareContract.View2> implements DoctorShareContract.Presenter {
    /**
     * This is the same tag string that ManageLogPresenter declares, and here it tags the push-list
     * request.
     */
    private static final String LIST_GET_PUSH_HEALTH_EDUCATION = "list_get_push_health_education";

    private static final String UPDATE_READED = "update_readed";

    /**
     * The request body is built by the caller, so which items are requested is decided outside
     * this presenter.
     */
    @Override
    public void listGetPushHealthEducation(RequestBody requestBody) {
        ApiClient.getApi().listGetPushHealthEducation(requestBody).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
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

                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (bean.getResCode() == 1) {
                            // A code of 1 with an empty JSON string counts as a failure and toasts
                            // resMsg. A non-empty string is parsed and handed to
                            // showDoctorShareList without checking how many items it holds.
                            if (!TextUtils.isEmpty(bean.getResJsonData())) {
                                List<DoctorShare> list = JsonUtils.parseList(bean.getResJsonData(), DoctorShare.class);
                                mView.showDoctorShareList(list);
                            } else {
                                ToastUtils2.show(bean.getResMsg());
                            }
                        } else {
                            ToastUtils2.show(bean.getResMsg());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return LIST_GET_PUSH_HEALTH_EDUCATION;
                    }
                });
    }

    /**
     * Only the item id is sent, and the loading callbacks are empty, so no indicator appears. The
     * response code is read, but no view method is called, so the view is not told whether the
     * update worked.
     */
    @Override
    public void updateReaded(String id) {
        ApiClient.getApi().updateReaded(id).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
            }

            @Override
            public void hideLoadingView() {
            }
        }))
                .subscribe(new BaseObserver() {

                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        bean.getResCode();
                    }

                    @Override
                    protected String setTag() {
                        return UPDATE_READED;
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{
                LIST_GET_PUSH_HEALTH_EDUCATION,
                UPDATE_READED
        };
    }
}
