/*
 * Binds the four views of FaceSettingPwdActivity to its fields by id, and clears them again on
 * unbind.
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

public class FaceSettingPwdActivity_ViewBinding implements Unbinder {
  private FaceSettingPwdActivity target;

  @UiThread
  public FaceSettingPwdActivity_ViewBinding(FaceSettingPwdActivity target) {
    // With no explicit root, the window's decor view is searched, so this works only after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceSettingPwdActivity_ViewBinding(FaceSettingPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time instead of as a later null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.edInputPwd = Utils.findRequiredViewAsType(source, R.id.ed_input_pwd, "field 'edInputPwd'", EditText.class);
    target.edConfirmPwd = Utils.findRequiredViewAsType(source, R.id.ed_confirm_pwd, "field 'edConfirmPwd'", EditText.class);
    target.tvSubmitBtn = Utils.findRequiredViewAsType(source, R.id.tv_submit_btn, "field 'tvSubmitBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceSettingPwdActivity target = this.target;
    // A second unbind fails fast; the reference is cleared first so this object no longer holds
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edInputPwd = null;
    target.edConfirmPwd = null;
    target.tvSubmitBtn = null;
  }
}
