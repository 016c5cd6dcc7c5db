/*
 * Fetches group information for a string of group ids and hands the result to the team message
 * view. The request body is built from RequestParams.create() plus the ids and sent through
 * ApiClient. A scheduler-switching transformer calls back to show and hide the view's loading
 * indicator. The response then ends in one of three view states: the group list, the empty state
 * or the retry state. The request's tag is also the one value getRequestTags returns to the base
 * presenter.
 */
package www.patient.jykj_zxyl.message.contract;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.GroupMessageBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class DoctorTeamMsgPresenter extends BasePresenterImpl<DoctorTeamMsgContract.DoctorTeamView> implements DoctorTeamMsgContract.Presenter {

    /**
     * Returned both by the observer's setTag and by getRequestTags, so the two must keep the same
     * value.
     */
    private static final String SEND_GET_GROUP_INFO_REQUEST_TAG = "send_get_group_info_request_tag";

    @Override
    public void sendGetGroupInfoRequest(String groupIds) {
        HashMap<String, Object> paramHashMap = RequestParams.create();
        // The whole id string is stored as one value and is not split into a list here.
        paramHashMap.put("groupIdList",groupIds);
        RequestBody body = RequestBodyUtils.toRequestBody(paramHashMap);

        ApiClient.getApi().getGroupInfo(body).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                // The view may be detached by the time these callbacks run, so every view call in
                // this method is guarded by a null check on mView.
                if(mView != null){
                    mView.showLoading(100);
                }
            }

            @Override
            public void hideLoadingView() {
                if(mView != null){
                    mView.hideLoading();
                }
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if(mView != null){
                    // Only code 1 counts as success and parses the payload into GroupMessageBean
                    // items; any other code shows the empty state rather than an error.
                    if (baseBean.getResCode() == 1){
                        List<GroupMessageBean> list = JsonUtils.parseList(baseBean.getResJsonData(), GroupMessageBean.class);
                        mView.showGroupList(list);
                    } else{
                        //出信息空了
                        mView.showEmpty();
                    }
                }
            }

            @Override
            protected void onError(String msg) {
                // The base observer's error handling runs first, then the retry state is shown if
                // the view still exists.
                super.onError(msg);
                if(mView != null){
                    mView.showRetry();
                }
            }

            @Override
            protected String setTag() {
                return SEND_GET_GROUP_INFO_REQUEST_TAG;
            }
        });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{
            SEND_GET_GROUP_INFO_REQUEST_TAG
        };
    }
}
