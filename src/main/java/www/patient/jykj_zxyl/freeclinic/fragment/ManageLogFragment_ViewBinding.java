/*
 * Binds ManageLogFragment's single RecyclerView field from the inflated view and clears it on
 * unbind.
 */
package www.patient.jykj_zxyl.freeclinic.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;

public class ManageLogFragment_ViewBinding implements Unbinder {
  private ManageLogFragment target;

  @UiThread
  public ManageLogFragment_ViewBinding(ManageLogFragment target, View source) {
    this.target = target;

    // Required lookup: a missing view, or one that is not a RecyclerView, throws with the field
    // name.
    target.rvManageLog = Utils.findRequiredViewAsType(source, R.id.rv_manage_log, "field 'rvManageLog'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call already cleared target.
    ManageLogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvManageLog = null;
  }
}
