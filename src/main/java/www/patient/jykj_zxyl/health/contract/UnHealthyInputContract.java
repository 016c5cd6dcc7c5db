/*
 * Declares the view and presenter pair for entering an unhealthy record. The presenter commits a
 * new record, updates an existing one, or loads basic domain options, each from a caller-built
 * RequestBody, and the view gets one callback per outcome plus showError.
 */
package www.patient.jykj_zxyl.health.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;

public class UnHealthyInputContract {

    public interface UnHealthyInputView extends BaseView {

        void showCommitSuccess();

        void showError(String message);

        void showBasicData(List<ProvideBasicsDomain> provideBasicsDomainList);

        void showUpdateSuccess();
    }

    public interface Presenter extends BasePresenter<UnHealthyInputView> {

        void commitData(RequestBody body);

        void getBasicData(RequestBody body);

        void updataDet(RequestBody body);

    }

}
