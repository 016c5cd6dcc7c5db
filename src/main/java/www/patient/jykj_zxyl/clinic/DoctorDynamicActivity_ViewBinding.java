/*
 * Binds the four views of DoctorDynamicActivity by id and clears them again. The one-argument
 * constructor searches the activity's window decor view. The two-argument one searches the given
 * view and stores each match in the activity's field, and findRequiredViewAsType fails if a view
 * is missing or of the wrong type. unbind nulls those fields and the stored target, so a second
 * call throws IllegalStateException.
 */
package www.patient.jykj_zxyl.clinic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class DoctorDynamicActivity_ViewBinding implements Unbinder {

    private DoctorDynamicActivity target;

    @UiThread
    public DoctorDynamicActivity_ViewBinding(DoctorDynamicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoctorDynamicActivity_ViewBinding(DoctorDynamicActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        // The refresh layout id comes from the base module's R class, not the app's.
        target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvChooseDateBtn = Utils.findRequiredViewAsType(source, R.id.tv_choose_date_btn, "field 'tvChooseDateBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorDynamicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.refreshLayout = null;
        target.rvList = null;
        target.tvChooseDateBtn = null;
    }
}
