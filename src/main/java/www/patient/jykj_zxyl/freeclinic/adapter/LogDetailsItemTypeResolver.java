package www.patient.jykj_zxyl.freeclinic.adapter;

import com.allin.commonadapter.recyclerview.MultiItemTypeSupport;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;

/**
 * Row layouts of the management logs by the item type the screens set: in the log list "1" is a
 * health log and "0" a guidance entry (AdminLogFragment, AdminLogActivity); on the detail pages
 * "3" is a health log and "2" a guidance entry (AdminLogDetailsActivity).
 */
public class LogDetailsItemTypeResolver implements MultiItemTypeSupport<MultiItemEntity> {

    @Override
    public int getLayoutId(int itemType) {
        switch (itemType) {
            case 1:
                return R.layout.item_health_log;
            case 2:
                return R.layout.item_therapeutic_schedule_details;
            case 3:
                return R.layout.item_health_log_details;
            default:
                return R.layout.item_therapeutic_schedule;
        }
    }

    @Override
    public int getItemViewType(int position, MultiItemEntity item) {
        return Integer.parseInt(item.getItemType());
    }
}
