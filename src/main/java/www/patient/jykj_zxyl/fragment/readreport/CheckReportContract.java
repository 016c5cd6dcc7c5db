/*
 * Declares the contract for the check report list. The presenter loads reports from a request body
 * and registration types by a type string. The view receives reports, filter items, an empty
 * state, an empty-filter signal and messages.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.CheckReportBean;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class CheckReportContract{
    public interface CheckReportView extends BaseView {

        void onFiltrateEmpty();

        void showFiltrateData(List<NomalDataBean> beans);

        void showMessage(String message);

        void showEmpty();

        void showReports(List<CheckReportBean> beans);

    }

    public interface Presenter extends BasePresenter<CheckReportView> {
        void getCheckReportData(RequestBody requestBody);

        void getRegistrationType(String type);

    }
}
