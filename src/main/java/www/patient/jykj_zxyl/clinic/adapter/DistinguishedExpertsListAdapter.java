/*
 * Fills each row of a famous-doctor list from a SpecialExpertsBean.ExportListBean. Glide loads the
 * avatar, showing a placeholder until it arrives, and the name, department, title and hospital go
 * into their text views.
 */
package www.patient.jykj_zxyl.clinic.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meg7.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.SpecialExpertsBean;

/**
 * 名医简介 Adapter
 */
public class DistinguishedExpertsListAdapter extends BaseQuickAdapter<SpecialExpertsBean.ExportListBean, BaseViewHolder> {


    public DistinguishedExpertsListAdapter(int layoutResId, @Nullable List<SpecialExpertsBean.ExportListBean> data) {
        super(layoutResId, data);
    }


    //按逗号拆分为列表，无逗号时整段作为一项
    private List<String> splitToList(String text) {
        List<String> list = new ArrayList<>();
        if (text.contains(",")) {
            String[] split = text.split(",");
            list.addAll(Arrays.asList(split));
        } else {
            list.add(text);
        }
        return list;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialExpertsBean.ExportListBean item) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setAutoMeasureEnabled(false);

        CircleImageView civ_user_head = helper.getView(R.id.civ_user_head);
        // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk, so a row
        // bound again after scrolling reloads the avatar locally.
        Glide.with(mContext).load(item.getExportLogoUrl()).apply(RequestOptions.placeholderOf(R.mipmap.docter_heard).diskCacheStrategy(DiskCacheStrategy.ALL)).into(civ_user_head);
        helper.setText(R.id.tv_user_name, item.getExpertName()).setText(R.id.tv_department_name,item.getDepartmentName())
                .setText(R.id.tv_medical_name,item.getDoctorTitle()).setText(R.id.tv_medical_name_office,item.getHospitalName());
    }
}
