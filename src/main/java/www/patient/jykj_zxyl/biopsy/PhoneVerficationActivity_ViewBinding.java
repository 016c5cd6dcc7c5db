/*
 * Binds PhoneVerficationActivity's toolbar, two input fields and send button by id, and routes
 * clicks on both the send and submit buttons to its single onClick. The two clickable views are
 * also kept here so unbind can detach their listeners and drop every reference. unbind may run
 * only once.
 */
package www.patient.jykj_zxyl.biopsy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class PhoneVerficationActivity_ViewBinding implements Unbinder {
  private PhoneVerficationActivity target;

  /**
   * Kept only so unbind can remove the listener; the submit button has no field in the activity.
   */
  private View sendCodeView;

  private View submitView;

  @UiThread
  public PhoneVerficationActivity_ViewBinding(PhoneVerficationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneVerficationActivity_ViewBinding(PhoneVerficationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.edInputContent = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'edInputContent'", EditText.class);
    target.edVerificationCode = Utils.findRequiredViewAsType(source, R.id.ed_verification_code, "field 'edVerificationCode'", EditText.class);
    View view;
    // One lookup serves both the field and the click hook, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.tv_send_verfication_code_btn, "field 'tvSendVerficationCodeBtn' and method 'onClick'");
    target.tvSendVerficationCodeBtn = Utils.castView(view, R.id.tv_send_verfication_code_btn, "field 'tvSendVerficationCodeBtn'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step posted to the main
    // thread has run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_btn, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneVerficationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edInputContent = null;
    target.edVerificationCode = null;
    target.tvSendVerficationCodeBtn = null;

    // Clearing the listeners stops the views, if they outlive the activity, from reaching it
    // through an anonymous listener.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
