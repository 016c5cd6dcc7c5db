/*
 * Binds each @BindView field of AdminLogActivity by finding its id under a root view, requiring
 * that view to exist with the declared type, and unbind sets every such field back to null. The
 * one-argument constructor uses the activity's window decor view as that root.
 */
package www.patient.jykj_zxyl.clinic;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;

public class AdminLogActivity_ViewBinding implements Unbinder {
  private AdminLogActivity target;

  @UiThread
  public AdminLogActivity_ViewBinding(AdminLogActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminLogActivity_ViewBinding(AdminLogActivity target, View source) {
    this.target = target;

    // A missing view or one of another type throws IllegalStateException naming the field from the
    // description string.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.rvMultipleItem = Utils.findRequiredViewAsType(source, R.id.rv_multiple_item, "field 'rvMultipleItem'", RecyclerView.class);
    target.filtrateRv = Utils.findRequiredViewAsType(source, R.id.filtrate_rv, "field 'filtrateRv'", RecyclerView.class);
    // This id comes from the base module's R class, as declared on the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.edInputContent = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'edInputContent'", ClearEditText.class);
    target.tvCurrentSignPackageName = Utils.findRequiredViewAsType(source, R.id.tv_current_sign_package_name, "field 'tvCurrentSignPackageName'", TextView.class);
    target.rlSwitchRoot = Utils.findRequiredViewAsType(source, R.id.rl_switch_root, "field 'rlSwitchRoot'", RelativeLayout.class);
    target.rvSignPkg = Utils.findRequiredViewAsType(source, R.id.rvSignPkg, "field 'rvSignPkg'", RecyclerView.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.vpPagerFragment = Utils.findRequiredViewAsType(source, R.id.vp_pager_fragment, "field 'vpPagerFragment'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminLogActivity target = this.target;
    // A second unbind throws, since the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder no longer holds the
    // activity.
    this.target = null;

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
  }
}
