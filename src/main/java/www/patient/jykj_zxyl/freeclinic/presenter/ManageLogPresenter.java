/*
 * Presenter for the manage-log view that sends no requests of its own. It only reports one request
 * tag, the same string DoctorSharePresenter uses for its push list.
 */
package www.patient.jykj_zxyl.freeclinic.presenter;

import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.freeclinic.contract.ManageLogContract;

public class ManageLogPresenter extends BasePresenterImpl<ManageLogContract.View2> implements ManageLogContract.Presenter {
    private static final String LIST_GET_PUSH_HEALTH_EDUCATION = "list_get_push_health_education";

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{
                LIST_GET_PUSH_HEALTH_EDUCATION
        };
    }
}
