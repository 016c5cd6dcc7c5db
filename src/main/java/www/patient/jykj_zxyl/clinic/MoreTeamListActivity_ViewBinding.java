/*
 * Binds four views of a MoreTeamListActivity's layout (a list, its refresh layout, a back icon and
 * a back label) to that activity's fields, and clears them again. The constructor looks up each
 * view by id under a root view and stores it in the matching field. unbind nulls those fields and
 * marks the binding as used, so it must come after construction and only once.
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

public class MoreTeamListActivity_ViewBinding implements Unbinder {
    private MoreTeamListActivity target;

    @UiThread
    public MoreTeamListActivity_ViewBinding(MoreTeamListActivity target) {
        // The root is the window's decor view, so the content view must already be set; each
        // required lookup throws if an id is missing or its view has another type.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreTeamListActivity_ViewBinding(MoreTeamListActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // This id comes from the base module's R class, not from the app's own R.
        target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivLeftBtn = Utils.findRequiredViewAsType(source, R.id.iv_left_btn, "field 'ivLeftBtn'", ImageView.class);
        target.tvBackBg = Utils.findRequiredViewAsType(source, R.id.tv_back_bg, "field 'tvBackBg'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        MoreTeamListActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
        target.ivLeftBtn = null;
        target.tvBackBg = null;
    }
}
