/*
 * Binds the activity's annotated view fields to the views found under a root view, and clears them
 * again on unbind. Each field is looked up by resource id with ButterKnife's
 * findRequiredViewAsType, which throws if the view is missing or has another type; the quoted
 * field name goes into that error. The binding keeps the activity in target until unbind releases
 * it.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class BoneListActivity_ViewBinding implements Unbinder {
    private BoneListActivity target;

    /**
     * Used for an activity whose content is already set: the window's decor view is the root that
     * all ids are searched under.
     */
    @UiThread
    public BoneListActivity_ViewBinding(BoneListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoneListActivity_ViewBinding(BoneListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        target.imageButtonE = Utils.findRequiredViewAsType(source, R.id.right_image_search, "field 'imageButtonE'", ImageButton.class);

        target.tvPainTitle = Utils.findRequiredViewAsType(source, R.id.tv_pain_title, "field 'tvPainTitle'", TextView.class);
        target.tvCycanTitle = Utils.findRequiredViewAsType(source, R.id.tv_cycan_title, "field 'tvCycanTitle'", TextView.class);
        target.tvLimitTitle = Utils.findRequiredViewAsType(source, R.id.tv_lamit_title, "field 'tvLimitTitle'", TextView.class);
        target.tvEaemaTitle = Utils.findRequiredViewAsType(source, R.id.tv_eaema_title, "field 'tvEaemaTitle'", TextView.class);
        
        // This id comes from the base module's R class, not the app's, so the refresh layout is
        // declared in that module's resources.
        target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'",
                SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llLuRu = Utils.findRequiredViewAsType(source, R.id.ll_luru, "field 'llLuRu'", LinearLayout.class);
        target.llJilu = Utils.findRequiredViewAsType(source, R.id.ll_jilu, "field 'llJilu'", LinearLayout.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvUpdataTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdataTime'", TextView.class);
        target.rlEmptyRoot = Utils.findRequiredViewAsType(source, R.id.rl_empty_root, "field 'rlEmptyRoot'", RelativeLayout.class);
        target.llEmptyRoot = Utils.findRequiredViewAsType(source, R.id.ll_empty_root, "field 'llEmptyRoot'", LinearLayout.class);
        target.llErrorRoot = Utils.findRequiredViewAsType(source, R.id.ll_error_root, "field 'llErrorRoot'", LinearLayout.class);
        target.ivTitleStatus = Utils.findRequiredViewAsType(source, R.id.iv_title_status, "field 'ivTitleStatus'", ImageView.class);
        target.tvAdvisoryDoctor = Utils.findRequiredViewAsType(source, R.id.tv_advisory_doctor, "field 'tvAdvisoryDoctor'", TextView.class);
    }

    /**
     * A second call finds target already null and throws, so the bindings can be cleared only
     * once.
     */
    @Override
    @CallSuper
    public void unbind() {
        BoneListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the activity.
        this.target = null;

        // Every bound field is set back to null, so the activity keeps no views once unbind
        // returns.
        target.toolbar = null;
        target.imageButtonE = null;

        target.tvPainTitle = null;
        target.tvCycanTitle = null;
        target.tvLimitTitle = null;
        target.tvEaemaTitle = null;

        target.refreshLayout = null;
        target.rvList = null;
        target.llLuRu = null;
        target.llJilu = null;
        target.tvStatus = null;
        target.tvUpdataTime = null;

        target.rlEmptyRoot = null;
        target.llEmptyRoot = null;
        target.llErrorRoot = null;
        target.ivTitleStatus = null;
        target.tvAdvisoryDoctor = null;
    }
}
