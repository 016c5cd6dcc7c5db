package www.patient.jykj_zxyl.invoice.presenter;

import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.invoice.contract.InvoiceMoreContentContract;

/**
 * The presenter the MVP base activity attaches to the screen; the screen's requests go through
 * its view model, so it starts none of its own.
 */
public class InvoiceMoreContentPresenter extends BasePresenterImpl<InvoiceMoreContentContract.InvoiceMoreContentView> {
    @Override
    protected Object[] getRequestTags() {
        return new Object[0];
    }
}
