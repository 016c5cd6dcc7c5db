/*
 * Binds each SignPackListBean into a row with the doctor's avatar, name, department and title,
 * hospital, package name and sign type, plus a personal or team badge. A selection marker appears
 * only when the adapter was built in choose mode and the item reports itself as chosen.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meg7.widget.CircleImageView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.bean.SignPackListBean;

public class SignPackAdapter extends BaseQuickAdapter<SignPackListBean, BaseViewHolder> {
    /**
     * Fixed at construction; when false, the marker stays hidden whatever the item's choose state.
     */
    private boolean chooseMode;
    public SignPackAdapter(int layoutResId, @Nullable List<SignPackListBean> data,boolean chooseMode) {
        super(layoutResId, data);
        this.chooseMode = chooseMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignPackListBean item) {
        CircleImageView userHead = helper.getView(R.id.iv_user_head);
        // This id is taken from the base module's R class, not from this package's R.
        TextView userNameTxt = helper.getView(www.patient.jykj_zxyl.base.R.id.tv_user_name);
        TextView departTxt = helper.getView(R.id.tv_department_title);
        TextView hospitalTxt = helper.getView(R.id.tv_hospital_title);
        TextView packNameTxt = helper.getView(R.id.tv_item_name);
        TextView signTypeTxt = helper.getView(R.id.tv_sign_type);
        TextView chooseView = helper.getView(R.id.tv_current_choose);
        TextView contractTypeTxt = helper.getView(R.id.tv_contract_type);
        // Shows the placeholder until the image URL loads, and caches with DiskCacheStrategy.ALL.
        Glide.with(mContext).load(item.getUserLogoUrl()).apply(RequestOptions.placeholderOf(R.mipmap.docter_heard)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(userHead);
        userNameTxt.setText(item.getUserName());
        // Puts department and title in parentheses, so "Cardiology" and "Chief" give
        // "(Cardiology/Chief)"; a null part prints as "null".
        departTxt.setText(String.format("(%s/%s)",item.getDepartmentName(),item.getAttrName()));
        hospitalTxt.setText(item.getHospitalName());
        packNameTxt.setText(item.getSignPackageName());
        signTypeTxt.setText(item.getSignTypeName());
        boolean isChoose = item.isChoose();
        // Every path sets a visibility, so a reused row never keeps the marker from an earlier
        // item.
        if (chooseMode) {
            if (isChoose) {
                chooseView.setVisibility(View.VISIBLE);
            } else {
                chooseView.setVisibility(View.GONE);
            }
        } else {
            chooseView.setVisibility(View.GONE);
        }

        // Only 0 gets the personal badge; any other value gets the team text with the ff5e06 color
        // and background.
        if (item.getContractPackageType() == 0) {
            contractTypeTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_12d996));
            contractTypeTxt.setBackgroundResource(R.drawable.bg_oval_12d996_3);
            contractTypeTxt.setText("个人");
        } else {
            contractTypeTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5e06));
            contractTypeTxt.setBackgroundResource(R.drawable.bg_oval_ff5e06_3);
            contractTypeTxt.setText("团队");
        }
    }
}
