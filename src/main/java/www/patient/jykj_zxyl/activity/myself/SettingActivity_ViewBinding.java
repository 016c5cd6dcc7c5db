/*
 * Connects SettingActivity's toolbar and four rows (number safe, permission manager, personal
 * info, other info) to views found under the given root, and sets them to null in unbind. The
 * target reference itself is dropped first, so a later unbind sees null and throws.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the root of the activity window, so every view in the content layout can
    // be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", BaseToolBar.class);
    target.llSettingNumberSafe = Utils.findRequiredViewAsType(source, R.id.ll_setting_number_safe, "field 'llSettingNumberSafe'", LinearLayout.class);
    target.llPermissionManager = Utils.findRequiredViewAsType(source, R.id.ll_permission_manager, "field 'llPermissionManager'", LinearLayout.class);
    target.llPersonalInfo = Utils.findRequiredViewAsType(source, R.id.ll_personal_info, "field 'llPersonalInfo'", LinearLayout.class);
    target.llOtherInfo = Utils.findRequiredViewAsType(source, R.id.ll_other_info, "field 'llOtherInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means a repeated call fails at the check above
    // instead of nulling the fields a second time.
    this.target = null;

    target.toolBar = null;
    target.llSettingNumberSafe = null;
    target.llPermissionManager = null;
    target.llPersonalInfo = null;
    target.llOtherInfo = null;
  }
}
