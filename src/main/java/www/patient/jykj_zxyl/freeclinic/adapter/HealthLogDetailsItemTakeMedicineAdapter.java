/*
 * Lists medicine-taking groups. Each row shows the taking time and a nested vertical list of that
 * group's taking logs, built by MedicineNameTypeAdapter. Every bind rebuilds the nested list's
 * layout manager and adapter from the group's data.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogDetailsBean;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

public class HealthLogDetailsItemTakeMedicineAdapter extends BaseQuickAdapter<AdminLogDetailsBean.TakingGroupListDTO, BaseViewHolder> {

    public HealthLogDetailsItemTakeMedicineAdapter(int layoutResId, @Nullable List<AdminLogDetailsBean.TakingGroupListDTO> data) {
        super(layoutResId, data);
    }

    private void setupMedicineList(BaseViewHolder helper, AdminLogDetailsBean.TakingGroupListDTO item) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Auto-measure lets the nested list size itself to its content inside the outer row.
        layoutManager.setAutoMeasureEnabled(true);
        //服药名称 和服药状态
        RecyclerView medicineNameStatusRv = helper.getView(R.id.rv_medicine_name_status);
        medicineNameStatusRv.setLayoutManager(layoutManager);
        int space = DensityUtils.dp2px(mContext, 2);
        // Decorations pile up on a reused RecyclerView, so the 2dp spacing is added only when none
        // is present. Adding it on every bind would widen the gaps each time.
        if (medicineNameStatusRv.getItemDecorationCount() == 0) {
            medicineNameStatusRv.addItemDecoration(new SpacesItemDecoration(space));
        }
        // A fresh adapter replaces the previous one on each bind, so a reused row never shows
        // another group's logs.
        MedicineNameTypeAdapter adapter = new MedicineNameTypeAdapter(R.layout.item_medicine_name_type, item.getTakingLogList());
        medicineNameStatusRv.setAdapter(adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminLogDetailsBean.TakingGroupListDTO item) {

        helper.setText(R.id.tv_time, item.getTakingMedicineTime());
        setupMedicineList(helper, item);


    }
}
