/*
 * Binds research entries to rows: title, brief, an optional link block, a formatted creation date
 * and a more button. The showMore flag, set from outside through setShowMore, decides for every
 * row whether the more button is shown. Both the see button and the more button are registered as
 * child click targets, so the click listener tells them apart by view id.
 */
package www.patient.jykj_zxyl.clinic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.ScientificListBean;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;

public class ScientificListAdapter extends BaseQuickAdapter<ScientificListBean, BaseViewHolder> {

    /**
     * Defaults to false, so the more button stays hidden until setShowMore(true) is called.
     */
    private boolean showMore;

    public ScientificListAdapter(int layoutId, @Nullable List<ScientificListBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScientificListBean item) {
        helper.addOnClickListener(R.id.tv_see_btn);
        TextView tvTitle = helper.getView(R.id.tv_title_name);
        tvTitle.setText(item.getTitle());
        TextView tvDesc = helper.getView(R.id.tv_desc);
        tvDesc.setText(item.getBrief());
        TextView tvLinkUrl = helper.getView(R.id.tv_link_url);
        TextView tvPublicDate = helper.getView(R.id.tv_publish_date);
        RelativeLayout rlLinkRoot = helper.getView(R.id.ll_link_root);

        // Both branches set visibility because row views are recycled; without the else, a row
        // with no link could keep the block that an earlier linked item made visible.
        if (StringUtils.isNotEmpty(item.getLink())) {
            tvLinkUrl.setText(item.getLink());
            rlLinkRoot.setVisibility(View.VISIBLE);
        } else {
            rlLinkRoot.setVisibility(View.GONE);
        }

        tvPublicDate.setText(DateUtils2.formatDate(item.getCreateDate()));

        ImageView ivMoreBtn = helper.getView(R.id.iv_more_btn);

        if (showMore) {
            ivMoreBtn.setVisibility(View.VISIBLE);
        } else {
            ivMoreBtn.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.iv_more_btn);
    }

    /**
     * Only stores the flag without refreshing, so rows already bound keep their old button state
     * until the list is rebound, for example by notifyDataSetChanged.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
