/*
 * Chooses the row layout in the order list from each item's treatment type: 1 gives the
 * appointment layout, any other value the signing layout.
 */
package itemtype;

import com.allin.commonadapter.recyclerview.MultiItemTypeSupport;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_bean.NewOrderListBean;

/**
 * Rows of the order list: an appointment order (treatmentType 1) or a signing order (any other).
 */
public class OrderItemTypeSupport implements MultiItemTypeSupport<MultiItemEntity> {
    private static final int APPOINTMENT = 1;
    private static final int SIGN = 2;

    @Override
    public int getLayoutId(int itemType) {
        // Any type other than APPOINTMENT gets the signing layout.
        return itemType == APPOINTMENT ? R.layout.item_new_appointment_service : R.layout.item_new_sign_contract_service;
    }

    @Override
    public int getItemViewType(int position, MultiItemEntity item) {
        // Assumes every item is a NewOrderListBean; another MultiItemEntity here throws
        // ClassCastException.
        return ((NewOrderListBean) item).getTreatmentType() == 1 ? APPOINTMENT : SIGN;
    }
}
