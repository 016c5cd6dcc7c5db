/*
 * Lists service groups, each row showing a title and its names as wrapping tags in a
 * TagFlowLayout. The constructor keeps a LayoutInflater from the given context, and each tag is
 * inflated from item_sign_type_label.
 */
package www.patient.jykj_zxyl.myappointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.SignServiceDetailBean;

public class SignServiceTypeItemDisplayRvListAdapter extends BaseQuickAdapter<SignServiceDetailBean.NameDTO, BaseViewHolder> {

    private LayoutInflater inflater;
    public SignServiceTypeItemDisplayRvListAdapter(Context context,int layoutResId, @Nullable List<SignServiceDetailBean.NameDTO> data) {
        super(layoutResId, data);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignServiceDetailBean.NameDTO item) {
        helper.setText(R.id.tv_title,item.getTitle());
        TagFlowLayout tagLayout = helper.getView(www.patient.jykj_zxyl.R.id.tf_flowlayout);
        // A new TagAdapter is set on every bind, replacing the tags left over from the row's
        // previous item; each string in getName() becomes one tag.
        tagLayout.setAdapter(new TagAdapter<String>(item.getName()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The tag is inflated without being attached, so the flow layout can add it and
                // place it itself.
                TextView tv = (TextView) inflater.inflate(www.patient.jykj_zxyl.R.layout.item_sign_type_label, tagLayout, false);
                tv.setText(s);
                return tv;
            }
        });
    }
}
