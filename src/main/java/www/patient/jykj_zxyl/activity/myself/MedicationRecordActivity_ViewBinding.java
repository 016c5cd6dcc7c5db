/*
 * Attaches the activity's SmartRefreshLayout field to the view with id refreshLayout, and unbind
 * sets it back to null. unbind works once only, throwing after the target has been cleared.
 */
package www.patient.jykj_zxyl.activity.myself;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.base.R;

public class MedicationRecordActivity_ViewBinding implements Unbinder {
  private MedicationRecordActivity target;

  @UiThread
  public MedicationRecordActivity_ViewBinding(MedicationRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicationRecordActivity_ViewBinding(MedicationRecordActivity target, View source) {
    this.target = target;

    // The id comes from the R class imported from the base package, so the layout in use must hold
    // a view with that id or this lookup throws.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
  }
}
