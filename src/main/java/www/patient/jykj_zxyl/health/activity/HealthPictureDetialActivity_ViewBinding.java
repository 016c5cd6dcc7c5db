/*
 * Binds the activity's `@BindView` fields to views found under a root view and clears them again.
 * The one-argument constructor uses the window's decor view as that root. Each lookup requires the
 * id to exist with the stated type, with the quoted field name used to describe a failure.
 * `unbind` nulls every bound field and forgets the target, so a second call throws.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class HealthPictureDetialActivity_ViewBinding implements Unbinder {
    private HealthPictureDetialActivity target;

    @UiThread
    public HealthPictureDetialActivity_ViewBinding(HealthPictureDetialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthPictureDetialActivity_ViewBinding(HealthPictureDetialActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // This id comes from the base module's R class, not the app's.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.filterRoot = Utils.findRequiredViewAsType(source, R.id.filterRoot, "field 'filterRoot'", ConstraintLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthPictureDetialActivity target = this.target;
        // Guards against unbinding twice; `target` is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvList = null;
        target.mRefreshLayout = null;
        target.filterRoot = null;
        target.tvType = null;
        target.tvTime = null;
        target.etSearch = null;
    }
}
