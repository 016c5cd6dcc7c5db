/*
 * Looks up seventeen views in the activity's layout and stores each one in a field of
 * AdminHealthGuideActivity, then sets those same fields back to null when unbind is called. One
 * constructor searches the window's decor view and the other searches a supplied root, and both do
 * the same field assignments. The activity must have set its content view before binding, or the
 * lookups fail. The binding keeps the activity in target until unbind clears it, so unbind can run
 * only once.
 */
package www.patient.jykj_zxyl.clinic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;

public class AdminHealthGuideActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private AdminHealthGuideActivity target;

  @UiThread
  public AdminHealthGuideActivity_ViewBinding(AdminHealthGuideActivity target) {
    // Uses the decor view as the search root, so any view in the window's whole hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminHealthGuideActivity_ViewBinding(AdminHealthGuideActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source hierarchy or the view is not of the
    // given class; the quoted field name ends up in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.rvMultipleItem = Utils.findRequiredViewAsType(source, R.id.rv_multiple_item, "field 'rvMultipleItem'", RecyclerView.class);
    target.filtrateRv = Utils.findRequiredViewAsType(source, R.id.filtrate_rv, "field 'filtrateRv'", RecyclerView.class);
    // This id comes from the base module's R class rather than the app's own, so the view belongs
    // to a layout or id defined there.
    target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.edInputContent = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'edInputContent'", ClearEditText.class);
    target.tvCurrentSignPackageName = Utils.findRequiredViewAsType(source, R.id.tv_current_sign_package_name, "field 'tvCurrentSignPackageName'", TextView.class);
    target.rlSwitchRoot = Utils.findRequiredViewAsType(source, R.id.rl_switch_root, "field 'rlSwitchRoot'", RelativeLayout.class);
    target.rvSignPkg = Utils.findRequiredViewAsType(source, R.id.rvSignPkg, "field 'rvSignPkg'", RecyclerView.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.vpPagerFragment = Utils.findRequiredViewAsType(source, R.id.vp_pager_fragment, "field 'vpPagerFragment'", ViewPager2.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dr_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayoutRight = Utils.findRequiredViewAsType(source, R.id.refreshLayoutRight, "field 'refreshLayoutRight'", SmartRefreshLayout.class);
    target.rlEmptyRoot = Utils.findRequiredViewAsType(source, R.id.rlEmptyRoot, "field 'rlEmptyRoot'", LinearLayout.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.timeLayout, "field 'timeLayout'", LinearLayout.class);
    // The field name and the id differ: hintIv is filled from iv_triangle.
    target.hintIv = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'hintIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_select, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminHealthGuideActivity target = this.target;
    // A second unbind call, or a call on a binding that never got a target, ends here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first means the binding no longer holds it, even though the
    // fields are cleared afterwards.
    this.target = null;

    // Clearing every view field releases the view references held by the activity; any access to
    // them after this point will see null.
    target.toolbar = null;
    target.rvMultipleItem = null;
    target.filtrateRv = null;
    target.refreshLayout = null;
    target.edInputContent = null;
    target.tvCurrentSignPackageName = null;
    target.rlSwitchRoot = null;
    target.rvSignPkg = null;
    target.tlTab = null;
    target.vpPagerFragment = null;
    target.drawerLayout = null;
    target.rvList = null;
    target.refreshLayoutRight = null;
    target.rlEmptyRoot = null;
    target.timeLayout = null;
    target.hintIv = null;
    target.timeTv = null;
  }
}
