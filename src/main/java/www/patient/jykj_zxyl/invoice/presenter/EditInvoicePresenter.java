package www.patient.jykj_zxyl.invoice.presenter;

import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.invoice.contract.EditInvoiceContract;

/**
 * The presenter the MVP base activity attaches to the screen; the screen's requests go through
 * its view model, so it starts none of its own.
 */
public class EditInvoicePresenter extends BasePresenterImpl<EditInvoiceContract.EditInvoiceView> {
    @Override
    protected Object[] getRequestTags() {
        return new Object[0];
    }
}
