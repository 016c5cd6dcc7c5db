/*
 * Connects VerificationCodeActivity's annotated fields to views found under a root view and sends
 * clicks on both buttons to its onClick. unbind reverses this: it clears the fields and listeners
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package www.patient.jykj_zxyl.user.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.PasswordInputView;
import www.patient.jykj_zxyl.user.R;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  private View tvRetrieveView;

  private View confirmView;

  @UiThread
  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.tvSendPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_send_phone_number, "field 'tvSendPhoneNumber'", TextView.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", PasswordInputView.class);
    // The retrieve view is looked up once, then cast for the field and also given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_retrieve_btn, "field 'tvRetrieveBtn' and method 'onClick'");
    target.tvRetrieveBtn = Utils.castView(view, R.id.tv_retrieve_btn, "field 'tvRetrieveBtn'", TextView.class);
    tvRetrieveView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession before forwarding one
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button has no field in the activity; it is kept here only so unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_comfirm_btn, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvSendPhoneNumber = null;
    target.passwordEt = null;
    target.tvRetrieveBtn = null;

    tvRetrieveView.setOnClickListener(null);
    tvRetrieveView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
