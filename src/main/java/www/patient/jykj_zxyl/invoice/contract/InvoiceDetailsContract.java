package www.patient.jykj_zxyl.invoice.contract;

import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.invoice.bean.HistoryInvoiceDetails;

/**
 * The issued invoice's view: it shows the invoice and reacts to a resent email. Its requests go
 * through EditInvoiceViewModel.
 */
public class InvoiceDetailsContract {
    public interface InvoiceDetailsView extends BaseView {
        void showInvoiceDetails(HistoryInvoiceDetails invoiceDetails);

        void onBillRewired(String msg);
    }
}
