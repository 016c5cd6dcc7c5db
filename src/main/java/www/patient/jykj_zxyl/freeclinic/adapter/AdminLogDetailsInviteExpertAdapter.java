/*
 * Binds each special-expert row in an admin log's details list. It loads the expert's avatar and
 * fills in the name, the title with the department, and the hospital. The item's status then picks
 * one of two displays: the expert's advice with a signature image, or a fixed placeholder text.
 * The caller supplies the layout id and the data list through the constructor, and
 * BaseQuickAdapter calls convert on each bind.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.freeclinic.bean.FindDirectSchemeDetailsBean;
import www.patient.jykj_zxyl.util.CircleImageView;

/**
 * 管理日志详情中的特聘专家适配器
 */
public class AdminLogDetailsInviteExpertAdapter extends BaseQuickAdapter<FindDirectSchemeDetailsBean.ExpertDirectInfoDTO, BaseViewHolder> {
    /**
     * @param layoutResId ：xml布局的Id
     */
    public AdminLogDetailsInviteExpertAdapter(int layoutResId, @Nullable List<FindDirectSchemeDetailsBean.ExpertDirectInfoDTO> data) {
        super(layoutResId, data);

    }

    /**
     * Rows with status 0 show the expert's advice and the signature views. Any other status
     * shows a fixed "not yet guided" text and hides both signature views.
     */
    @Override
    protected void convert(BaseViewHolder helper, FindDirectSchemeDetailsBean.ExpertDirectInfoDTO item) {
        // The avatar loads into the CircleImageView with docter_heard shown while loading; caching
        // every variant on disk lets recycled rows reuse the image without another download.
        Glide.with(mContext)
                .load(item.getUserLogoUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.docter_heard).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into((CircleImageView) helper.getView(R.id.civ_user_head));
        // The title and department are joined with " | "; a null getter result is concatenated as
        // the text null, so a missing department gives e.g. "主任医师 | null".
        helper.setText(R.id.tv_user_name, item.getUserName())
                .setText(R.id.tv_user_title, item.getDoctorTitle()+" | "+item.getDepartmentName())
                .setText(R.id.tv_user_hospital, item.getHospitalName());

        // Both branches set the same three views, so a recycled row never keeps the advice,
        // signature or visibility of the row it showed before.
        if (item.getStatus() == 0){
            helper.setVisible(R.id.iv_sign,true);//显示签名
            helper.setVisible(R.id.rl_sign,true);
            helper.setText(R.id.tv_content,item.getAdvise());
            // No placeholder is given for the signature, so the ImageView stays empty until the
            // image arrives.
            Glide.with(mContext)
                    .load(item.getSignTextUrl())
                    .apply(RequestOptions.placeholderOf(null).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into((ImageView) helper.getView(R.id.iv_sign));
        }else{
            helper.setText(R.id.tv_content,"医生暂未进行指导");
            helper.setVisible(R.id.iv_sign,false);//不显示签名
            helper.setVisible(R.id.rl_sign,false);
        }

    }
}
