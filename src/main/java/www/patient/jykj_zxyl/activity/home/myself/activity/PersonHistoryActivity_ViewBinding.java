/*
 * Binds PersonHistoryActivity's four view fields by looking up each id under a root view and
 * casting it to the field's type; unbind clears them again.
 */
package www.patient.jykj_zxyl.activity.home.myself.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;
import www.patient.jykj_zxyl.base.base_view.DropDownMenu;

public class PersonHistoryActivity_ViewBinding implements Unbinder {
  private PersonHistoryActivity target;

  @UiThread
  public PersonHistoryActivity_ViewBinding(PersonHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonHistoryActivity_ViewBinding(PersonHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type, and the message names the
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.edInputContent = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'edInputContent'", ClearEditText.class);
    target.rightImageSearch = Utils.findRequiredViewAsType(source, R.id.right_image_search, "field 'rightImageSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any second unbind call throw IllegalStateException.
    PersonHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dropDownMenu = null;
    target.edInputContent = null;
    target.rightImageSearch = null;
  }
}
