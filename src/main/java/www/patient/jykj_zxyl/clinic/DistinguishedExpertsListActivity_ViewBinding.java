/*
 * Connects the activity's five view fields to views looked up by id in a source view, and clears
 * them again. The one-argument constructor uses the activity window's decor view as the source.
 * unbind nulls every field and may be called only once per binding, because a second call finds no
 * target and throws IllegalStateException.
 */
package www.patient.jykj_zxyl.clinic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;

public class DistinguishedExpertsListActivity_ViewBinding implements Unbinder {
    private DistinguishedExpertsListActivity target;

    @UiThread
    public DistinguishedExpertsListActivity_ViewBinding(DistinguishedExpertsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DistinguishedExpertsListActivity_ViewBinding(DistinguishedExpertsListActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when a required view is
        // missing or has the wrong type.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.edInputContent = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'edInputContent'", ClearEditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivLeftBtn = Utils.findRequiredViewAsType(source, R.id.iv_left_btn, "field 'ivLeftBtn'", ImageView.class);
        target.tvBackBg = Utils.findRequiredViewAsType(source, R.id.tv_back_bg, "field 'tvBackBg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DistinguishedExpertsListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvList = null;
        target.edInputContent = null;
        target.refreshLayout = null;
        target.ivLeftBtn = null;
        target.tvBackBg = null;
    }
}
