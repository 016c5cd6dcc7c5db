/*
 * Binds the toolbar and the button of the finish screen to the activity's fields by view ID,
 * searching the window decor view unless a view is given. unbind clears the target and both
 * fields, so a second call throws IllegalStateException.
 */
package www.patient.jykj_zxyl.activity.myself;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class LogoutFinishActivity_ViewBinding implements Unbinder {
  private LogoutFinishActivity target;

  @UiThread
  public LogoutFinishActivity_ViewBinding(LogoutFinishActivity target) {
    // The lookup runs on the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutFinishActivity_ViewBinding(LogoutFinishActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", BaseToolBar.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutFinishActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.btnLogout = null;
  }
}
