/*
 * Binds the activity's toolbar, list and refresh layout fields to views looked up by id, and
 * clears them again on unbind. Each required lookup throws if the view is missing or has another
 * type. The one-argument constructor searches the activity window's decor view.
 */
package www.patient.jykj_zxyl.servicepackage.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class ApplyServicePkgActivity_ViewBinding implements Unbinder {
    private ApplyServicePkgActivity target;

    @UiThread
    public ApplyServicePkgActivity_ViewBinding(ApplyServicePkgActivity target) {
        // Searches the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyServicePkgActivity_ViewBinding(ApplyServicePkgActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_apply_service_package, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyServicePkgActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
