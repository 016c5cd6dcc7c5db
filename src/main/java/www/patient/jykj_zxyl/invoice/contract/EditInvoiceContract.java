package www.patient.jykj_zxyl.invoice.contract;

import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.invoice.bean.CompanyData;

/**
 * The invoice form's view: it shows the last (default) invoice title and reacts to a created bill
 * order. Its requests go through EditInvoiceViewModel.
 */
public class EditInvoiceContract {
    public interface EditInvoiceView extends BaseView {
        void showLastBillInfo(CompanyData data);

        void showBillOrderCreated(String msg);
    }
}
