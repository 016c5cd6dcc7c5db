package support;

import com.allin.commonadapter.recyclerview.MultiItemTypeSupport;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;

/**
 * Rows of the older order list (MyOrderListAdapter) by the item type the list sets on each order:
 * "1" an appointment order, any other a signing order.
 */
public class MyOrderItemTypeSupport implements MultiItemTypeSupport<MultiItemEntity> {
    private static final int APPOINTMENT = 1;

    @Override
    public int getLayoutId(int itemType) {
        return itemType == APPOINTMENT ? R.layout.item_appointment_service : R.layout.item_sign_contract_service;
    }

    @Override
    public int getItemViewType(int position, MultiItemEntity item) {
        return Integer.parseInt(item.getItemType());
    }
}
