/*
 * Connects NumberSafeActivity's toolbar and its four setting rows to their views by id, and
 * releases them in unbind. Every lookup is required, so a layout missing any of these ids makes
 * the constructor throw.
 */
package www.patient.jykj_zxyl.activity.myself;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class NumberSafeActivity_ViewBinding implements Unbinder {
  private NumberSafeActivity target;

  @UiThread
  public NumberSafeActivity_ViewBinding(NumberSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NumberSafeActivity_ViewBinding(NumberSafeActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", BaseToolBar.class);
    target.llResetPassWord = Utils.findRequiredViewAsType(source, R.id.ll_reset_pass_word, "field 'llResetPassWord'", LinearLayout.class);
    target.llBiometric = Utils.findRequiredViewAsType(source, R.id.ll_biometric, "field 'llBiometric'", LinearLayout.class);
    target.llLogoutAccount = Utils.findRequiredViewAsType(source, R.id.ll_logout_account, "field 'llLogoutAccount'", LinearLayout.class);
    // Bound even when the activity later hides this row; a GONE view stays in the hierarchy and is
    // still found.
    target.llAccountNumber = Utils.findRequiredViewAsType(source, R.id.ll_account_number, "field 'llAccountNumber'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberSafeActivity target = this.target;
    // Throwing here marks a repeated unbind; the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.llResetPassWord = null;
    target.llBiometric = null;
    target.llLogoutAccount = null;
    target.llAccountNumber = null;
  }
}
