/*
 * Pairs the view and presenter for choosing a disease: the presenter requests the basic disease
 * list with a prepared request body, and the view gets the resulting beans.
 */
package www.patient.jykj_zxyl.activity.home.myself.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.activity.home.myself.model.SelectDiagnoseDiseaseBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class SelectDiagnoseDiseaseContract {

    public interface View2 extends BaseView {
        void showDiseases(List<SelectDiagnoseDiseaseBean> list);
    }

    public interface Presenter extends BasePresenter<View2> {
        void listBasicsDisease(RequestBody body);
    }
}
