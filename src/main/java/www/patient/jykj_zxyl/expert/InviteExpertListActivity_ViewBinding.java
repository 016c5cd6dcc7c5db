/*
 * Binds InviteExpertListActivity's toolbar, refresh layout, list and search button to its fields
 * by resource id, and unbind nulls them again. The four lookups and the four clears must stay in
 * step.
 */
package www.patient.jykj_zxyl.expert;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class InviteExpertListActivity_ViewBinding implements Unbinder {
  private InviteExpertListActivity target;

  /**
   * Searches under the window's decor view, so the layout must already be set on the window.
   */
  @UiThread
  public InviteExpertListActivity_ViewBinding(InviteExpertListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteExpertListActivity_ViewBinding(InviteExpertListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    // This id comes from the base module's R class, matching the field's @BindView, not this
    // module's R.
    target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.imageButtonE = Utils.findRequiredViewAsType(source, R.id.right_image_search, "field 'imageButtonE'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteExpertListActivity target = this.target;
    // A second unbind throws here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.rvList = null;
    target.imageButtonE = null;
  }
}
