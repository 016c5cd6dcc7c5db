/*
 * Binds six views of the activity's layout to its fields and clears them again on unbind. Each
 * lookup is required and cast to the field's type, with the quoted name labelling the field.
 * unbind works once: it drops the target before clearing fields, so a second call throws
 * IllegalStateException.
 */
package www.patient.jykj_zxyl.freeclinic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class AdminLogDetailsActivity_ViewBinding implements Unbinder {
    private AdminLogDetailsActivity target;

    @UiThread
    public AdminLogDetailsActivity_ViewBinding(AdminLogDetailsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdminLogDetailsActivity_ViewBinding(AdminLogDetailsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The refreshLayout id comes from the base module's R class, not the app's.
        target.refreshHorizontal = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshHorizontal'", SmartRefreshHorizontal.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdminLogDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.refreshHorizontal = null;
        target.tvDate = null;
        target.ivRight = null;
        target.ivLeft = null;
    }
}
