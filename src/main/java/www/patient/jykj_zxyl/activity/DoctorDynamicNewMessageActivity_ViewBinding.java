/*
 * Ties the toolbar, refresh layout and list of DoctorDynamicNewMessageActivity to its fields by
 * searching the window's decor view, and fails on a missing or wrongly typed view. unbind() nulls
 * those three fields and throws if it is called a second time.
 */
package www.patient.jykj_zxyl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class DoctorDynamicNewMessageActivity_ViewBinding implements Unbinder {
  private DoctorDynamicNewMessageActivity target;

  @UiThread
  public DoctorDynamicNewMessageActivity_ViewBinding(DoctorDynamicNewMessageActivity target) {
    // The decor view is only searched correctly once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorDynamicNewMessageActivity_ViewBinding(DoctorDynamicNewMessageActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorDynamicNewMessageActivity target = this.target;
    // A null target means the fields were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.rvList = null;
  }
}
