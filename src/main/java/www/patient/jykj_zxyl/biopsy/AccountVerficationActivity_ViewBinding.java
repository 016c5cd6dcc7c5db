/*
 * Binds the four views that AccountVerficationActivity declares with BindView, and clears them
 * again in unbind. Each view is looked up by id under a root view and assigned straight into the
 * activity's package-visible fields. A missing view or one of the wrong type makes the lookup
 * throw, naming the field in the message.
 */
package www.patient.jykj_zxyl.biopsy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.PasswordToggleEditText;

public class AccountVerficationActivity_ViewBinding implements Unbinder {
  private AccountVerficationActivity target;

  @UiThread
  public AccountVerficationActivity_ViewBinding(AccountVerficationActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountVerficationActivity_ViewBinding(AccountVerficationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.edInputContent = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'edInputContent'", EditText.class);
    target.edInputPwd = Utils.findRequiredViewAsType(source, R.id.ed_input_pwd, "field 'edInputPwd'", PasswordToggleEditText.class);
    target.tvSubmitBtn = Utils.findRequiredViewAsType(source, R.id.tv_submit_btn, "field 'tvSubmitBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountVerficationActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then nulls each field on the activity.
    this.target = null;

    target.toolbar = null;
    target.edInputContent = null;
    target.edInputPwd = null;
    target.tvSubmitBtn = null;
  }
}
