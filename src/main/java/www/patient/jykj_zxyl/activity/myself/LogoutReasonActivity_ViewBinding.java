/*
 * Binds the six views of LogoutReasonActivity to its fields by id, and releases them again in
 * unbind. The one-argument constructor searches the activity's window decor view, so it must run
 * after the content view is set. unbind may be called only once.
 */
package www.patient.jykj_zxyl.activity.myself;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class LogoutReasonActivity_ViewBinding implements Unbinder {
  private LogoutReasonActivity target;

  @UiThread
  public LogoutReasonActivity_ViewBinding(LogoutReasonActivity target) {
    // Delegates with the decor view as the search root, which covers every view inflated into the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutReasonActivity_ViewBinding(LogoutReasonActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name only labels that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", BaseToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.edOtherReason = Utils.findRequiredViewAsType(source, R.id.ed_other_reason, "field 'edOtherReason'", EditText.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    target.rlOtherReason = Utils.findRequiredViewAsType(source, R.id.rl_other_reason, "field 'rlOtherReason'", RelativeLayout.class);
    target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tv_use_count, "field 'tvUseCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutReasonActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recyclerView = null;
    target.edOtherReason = null;
    target.btnLogout = null;
    target.rlOtherReason = null;
    target.tvUseCount = null;
  }
}
