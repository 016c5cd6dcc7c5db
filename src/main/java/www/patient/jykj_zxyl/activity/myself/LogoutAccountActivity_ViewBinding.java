/*
 * Binds the six views of the cancellation screen to the activity's fields by view ID. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches the given view. unbind clears the target and every bound field, so a second call throws
 * IllegalStateException.
 */
package www.patient.jykj_zxyl.activity.myself;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class LogoutAccountActivity_ViewBinding implements Unbinder {
  private LogoutAccountActivity target;

  @UiThread
  public LogoutAccountActivity_ViewBinding(LogoutAccountActivity target) {
    // The binding's views come from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutAccountActivity_ViewBinding(LogoutAccountActivity target, View source) {
    this.target = target;

    // Each lookup is a required one, checked against the field's type; the quoted text names the
    // field in the error raised when a view is missing or of the wrong type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", BaseToolBar.class);
    target.webLogoutContent = Utils.findRequiredViewAsType(source, R.id.wb_logout_content, "field 'webLogoutContent'", WebView.class);
    target.tvLogoutProtocol = Utils.findRequiredViewAsType(source, R.id.tv_logout_protocol, "field 'tvLogoutProtocol'", TextView.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    target.llAgreementRoot = Utils.findRequiredViewAsType(source, R.id.ll_agreement_root, "field 'llAgreementRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutAccountActivity target = this.target;
    // Calling unbind twice throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.webLogoutContent = null;
    target.tvLogoutProtocol = null;
    target.cbProtocol = null;
    target.btnLogout = null;
    target.llAgreementRoot = null;
  }
}
