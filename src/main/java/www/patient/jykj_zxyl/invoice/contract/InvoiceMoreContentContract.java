package www.patient.jykj_zxyl.invoice.contract;

import www.patient.jykj_zxyl.base.mvp.BaseView;

/**
 * The invoice's optional fields (address, phone, bank, remark): a local form, no requests.
 */
public class InvoiceMoreContentContract {
    public interface InvoiceMoreContentView extends BaseView {
    }
}
