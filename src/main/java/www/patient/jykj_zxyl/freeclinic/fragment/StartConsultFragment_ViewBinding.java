/*
 * Butter Knife binding for StartConsultFragment. The constructor finds the refresh layout and the
 * list by id in the given root view and assigns them to the fragment's fields. unbind sets those
 * fields back to null.
 */
package www.patient.jykj_zxyl.freeclinic.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.base.R;

public class StartConsultFragment_ViewBinding implements Unbinder {
  private StartConsultFragment target;

  @UiThread
  public StartConsultFragment_ViewBinding(StartConsultFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvStartConsult = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.rv_start_consult, "field 'rvStartConsult'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StartConsultFragment target = this.target;
    // A second unbind throws instead of passing silently. target is cleared before the fields, so
    // this binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvStartConsult = null;
  }
}
