/*
 * Loads one page of the home health-education list for a kind and routes the outcome to the
 * attached view: the list, the empty state or the retry state. Each presenter builds its own tag
 * from its identity and attaches it to every request it sends. getRequestTags reports that same
 * tag.
 */
package www.patient.jykj_zxyl.fragment.home;

import android.app.Activity;

import com.allin.commlibrary.CollectionUtils;

import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

/**
 * One page of the home health-education list of a kind (searchType: 1 video, 2 audio, 3 picture and
 * text, 4 community, 0 all); an empty page or a refused request shows the empty state, a failed one
 * the retry.
 */
public class HealthEducationPresenter extends BasePresenterImpl<HealthEducationContract.View2>
        implements HealthEducationContract.Presenter {

    /** Each page's own tag: a page that detaches cancels only its own loads. */
    private final String listTag = "list_get_index_health_education_" + System.identityHashCode(this);

    @Override
    public void sendListGetIndexHealthEducationRequest(String searchType, int pageNum, int rowNum, int flagHot, Activity context) {
        // searchType goes as text (for example "1" for the video tab), while pageNum, rowNum and
        // flagHot go as numbers.
        HashMap<String, Object> map = RequestParams.create();
        map.put("searchType", searchType);
        map.put("pageNum", pageNum);
        map.put("rowNum", rowNum);
        map.put("flagHot", flagHot);
        ApiClient.getApi().listGetIndexHealthEducation(RequestBodyUtils.toRequestBody(map))
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        // The view can be gone by the time an answer arrives, so the retry and
                        // list results are dropped while mView is null.
                        if (mView != null) {
                            mView.showRetry();
                        }
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView == null) {
                            return;
                        }
                        // Only resCode 1 is parsed; any other code skips parsing and passes null
                        // to the emptiness check.
                        List<HomeHealthEducationBean> list = baseBean.getResCode() == 1
                                ? JsonUtils.parseList(baseBean.getResJsonData(), HomeHealthEducationBean.class) : null;
                        if (!CollectionUtils.isEmpty(list)) {
                            mView.showHealthEducationList(list);
                        } else {
                            mView.showEmpty();
                        }
                    }

                    @Override
                    protected String setTag() {
                        // The same per-instance tag that getRequestTags reports, so these requests
                        // match only this presenter.
                        return listTag;
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{listTag};
    }
}
