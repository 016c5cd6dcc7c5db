package www.patient.jykj_zxyl.presenter;

import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.myappointment.contract.MedicalRecordContract;

/**
 * The record screen's presenter: the screen loads and confirms through MedicalRecordViewModel, so
 * this one only holds the view and sends no request of its own.
 */
public class MedicalRecordPresenter extends BasePresenterImpl<MedicalRecordContract.View2> {

    @Override
    protected Object[] getRequestTags() {
        return null;
    }
}
