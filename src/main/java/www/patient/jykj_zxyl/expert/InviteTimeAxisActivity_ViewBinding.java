/*
 * Binds InviteTimeAxisActivity's toolbar, timeline RecyclerView and refresh layout to its fields
 * by resource id. unbind nulls the same three fields and throws if it is called a second time.
 */
package www.patient.jykj_zxyl.expert;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class InviteTimeAxisActivity_ViewBinding implements Unbinder {
  private InviteTimeAxisActivity target;

  /**
   * Searches under the window's decor view, so the layout must already be set on the window.
   */
  @UiThread
  public InviteTimeAxisActivity_ViewBinding(InviteTimeAxisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteTimeAxisActivity_ViewBinding(InviteTimeAxisActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.rvScheduleList = Utils.findRequiredViewAsType(source, R.id.rv_schedule_list, "field 'rvScheduleList'", RecyclerView.class);
    // This id comes from the base module's R class, matching the field's @BindView.
    target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteTimeAxisActivity target = this.target;
    // The first unbind cleared target, so any further call stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvScheduleList = null;
    target.refreshLayout = null;
  }
}
