/*
 * Declares what the other-reports presenter does and what its view must show. The presenter loads
 * the data list from a request body and loads a list of types. The view receives rows, types,
 * empty states and error messages.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_bean.OthersDataBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class OthersContract {

  public interface Presenter extends BasePresenter<OthersView> {

    void getOthersData(RequestBody body);

    void getOthersType();
  }

  public interface OthersView extends BaseView{
    void showEmptyView();

    void showError(String message);

    void showOthersData(List<OthersDataBean> beans);

    void showTypeData(List<NomalDataBean> beans);

    /**
     * Marks that the type list came back empty, which is separate from showEmptyView for the data
     * list.
     */
    void onTypeEmpty();
  }
}
