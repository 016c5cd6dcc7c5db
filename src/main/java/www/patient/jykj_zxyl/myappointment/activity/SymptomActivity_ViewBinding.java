/*
 * Fills SymptomActivity's view fields by looking up each id under a root view and casting it to
 * the field's type, and clears them again in unbind. The one-argument constructor uses the
 * window's decor view as the root. Each lookup goes through findRequiredViewAsType, which fails
 * with an exception naming the field when the view is missing or of the wrong type. unbind nulls
 * every field and the target, so a second call throws.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuliwen.zoom.ZoomLayout;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class SymptomActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; this is how a repeated unbind is detected.
   */
  private SymptomActivity target;

  @UiThread
  public SymptomActivity_ViewBinding(SymptomActivity target) {
    // The decor view is the window's root, so every view in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SymptomActivity_ViewBinding(SymptomActivity target, View source) {
    this.target = target;

    // tv_user_name is resolved through the base module's R imported above; the other ids are
    // written with the app's R.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvChief = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_chief_btn, "field 'tvChief'", TextView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_history_btn, "field 'tvNow'", TextView.class);
    target.tvConcurr = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_medical_history_btn, "field 'tvConcurr'", TextView.class);
    target.tvMerge = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_examination_btn, "field 'tvMerge'", TextView.class);
    target.tvCase = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_treatment_btn, "field 'tvCase'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_inspection_content, "field 'tvDes'", TextView.class);
    target.zoomLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.zoom_layout, "field 'zoomLayout'", ZoomLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.imageButtonE = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.right_image_search, "field 'imageButtonE'", ImageButton.class);
    target.tvLogo = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_logo, "field 'tvLogo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SymptomActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvChief = null;
    target.tvNow = null;
    target.tvConcurr = null;
    target.tvMerge = null;
    target.tvCase = null;
    target.tvDes = null;
    target.zoomLayout = null;
    target.toolbar = null;
    target.imageButtonE = null;
    target.tvLogo = null;
  }
}
