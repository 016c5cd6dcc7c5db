/*
 * Loads three data sets for the health information view: a record list built from a request body,
 * a list of health conditions, and a list of health types. Each call goes through ApiClient, shows
 * and hides a loading indicator through switchSchedulers, and reports to a BaseObserver. The
 * observer parses the JSON payload into a list and passes it to a view method. The view gets the
 * list when it is non-empty, an empty marker when the list is empty, and a message plus an empty
 * marker when resCode is not 1. All three subscriptions carry the same tag, and getRequestTags
 * returns that tag.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.HealthInformationBean;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class HealthInformationPresenter extends BasePresenterImpl<HealthInformationContract.HealthInformationView>
    implements HealthInformationContract.Presenter{

  /**
   * Tag shared by every request this presenter makes, so they all sit under one name.
   */
  private static final String GETHEALTHINFORMATION = "getHealthInformation";
  @Override
  public void getHealthInformationData(RequestBody body) {
    // showLoading and hideLoading are skipped when no view is attached; the loading call passes
    // 100 to the view.
    ApiClient.getApi().getHealthInformationData(body).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
      @Override
      public void hideLoadingView() {
        if (mView != null){
          mView.hideLoading();
        }
      }

      @Override
      public void showLoadingView() {
        if (mView != null){
          mView.showLoading(100);
        }
      }
    })).subscribe(new BaseObserver() {
      @Override
      protected void onSuccessResult(BaseBean basebean) {
        int resCode = basebean.getResCode();
        LogUtils.e("病历  " + basebean.getResJsonData());
        // resCode 1 is the success case. If the JSON text is empty, no view method runs, so
        // neither the list nor the empty state is shown.
        if (resCode == 1){
          if (!TextUtils.isEmpty(basebean.getResJsonData())){
            List<HealthInformationBean> beans = JsonUtils.parseList(basebean.getResJsonData(),HealthInformationBean.class);
            if (beans.size() > 0){
              mView.showHealthInfoList(beans);
            }else {
              mView.showHealthInfoEmpty();
            }
          }
        }else {
          // On failure the message is shown first and the empty state after it; the two methods
          // below call them in the reverse order.
          mView.showError(basebean.getResMsg());
          mView.showHealthInfoEmpty();
        }
      }

      @Override
      protected String setTag() {
        return GETHEALTHINFORMATION;
      }
    });
  }

  @Override
  public void getHealthConditionData() {
    // Takes no request body; the conditions list is fetched without parameters.
    ApiClient.getApi().getHealthCondition().compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
      @Override
      public void hideLoadingView() {
        if (mView != null){
          mView.hideLoading();
        }
      }

      @Override
      public void showLoadingView() {
        if (mView != null){
          mView.showLoading(100);
        }
      }
    })).subscribe(new BaseObserver() {
      @Override
      protected void onSuccessResult(BaseBean basebean) {
        int resCode = basebean.getResCode();
        LogUtils.e("健康状况  " + basebean.getResJsonData());
        if (resCode == 1){
          if (!TextUtils.isEmpty(basebean.getResJsonData())){
            List<NomalDataBean> beans = JsonUtils.parseList(basebean.getResJsonData(),NomalDataBean.class);
            if (beans.size() > 0){
              // A non-empty result is handed over whole through setHealthConditions; an empty one
              // goes to markConditionEmpty.
              mView.setHealthConditions(beans);
            }else {
              mView.markConditionEmpty();
            }
          }
        }else {
          mView.markConditionEmpty();
          mView.showError(basebean.getResMsg());
        }
      }

      @Override
      protected String setTag() {
        return GETHEALTHINFORMATION;
      }
    });
  }

  @Override
  public void getHealthTypeData() {
    // Same flow as the conditions call, but the results go to appendHealthTypes and
    // markHealthTypeEmpty.
    ApiClient.getApi().getHealthType().compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
      @Override
      public void hideLoadingView() {
        if (mView != null){
          mView.hideLoading();
        }
      }

      @Override
      public void showLoadingView() {
        if (mView != null){
          mView.showLoading(100);
        }
      }
    })).subscribe(new BaseObserver() {
      @Override
      protected void onSuccessResult(BaseBean basebean) {
        int resCode = basebean.getResCode();
        LogUtils.e("健康类型  " + basebean.getResJsonData());
        if (resCode == 1){
          if (!TextUtils.isEmpty(basebean.getResJsonData())){
            List<NomalDataBean> beans = JsonUtils.parseList(basebean.getResJsonData(),NomalDataBean.class);
            if (beans.size() > 0){
              mView.appendHealthTypes(beans);
            }else {
              mView.markHealthTypeEmpty();
            }
          }
        }else {
          mView.markHealthTypeEmpty();
          mView.showError(basebean.getResMsg());
        }
      }

      @Override
      protected String setTag() {
        return GETHEALTHINFORMATION;
      }
    });
  }

  @Override
  protected Object[] getRequestTags() {
    return new Object[]{GETHEALTHINFORMATION};
  }
}
