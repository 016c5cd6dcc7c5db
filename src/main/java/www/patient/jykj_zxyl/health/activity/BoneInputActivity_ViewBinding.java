/*
 * Connects BoneInputActivity's view fields to the views in its layout and clears them again. It
 * covers the toolbar, the four symptom value labels and their row containers, the five
 * BaltNumEdittext inputs, the date and time rows with their labels, and the photo list. Both
 * constructors resolve each id with Utils.findRequiredViewAsType, which throws when the view is
 * missing or of the wrong type. The one-argument form searches the window's decor view. unbind
 * nulls the target and every field, and throws if called twice.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaltNumEdittext;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class BoneInputActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private BoneInputActivity target;

  @UiThread
  public BoneInputActivity_ViewBinding(BoneInputActivity target) {
    // Uses the decor view, so it must run after the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoneInputActivity_ViewBinding(BoneInputActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.imageButtonE = Utils.findRequiredViewAsType(source, R.id.right_image_search, "field 'imageButtonE'", ImageButton.class);
    target.tvPainValue = Utils.findRequiredViewAsType(source, R.id.tv_pain_value, "field 'tvPainValue'", TextView.class);
    target.tvCyanValue = Utils.findRequiredViewAsType(source, R.id.tv_cyan_value, "field 'tvCyanValue'", TextView.class);
    target.tvEdemaValue = Utils.findRequiredViewAsType(source, R.id.tv_edema_value, "field 'tvEdemaValue'", TextView.class);
    target.tvLamitValue = Utils.findRequiredViewAsType(source, R.id.tv_lamit_value, "field 'tvLamitValue'", TextView.class);
    // Bound as BaltNumEdittext; a view of any other type under these ids makes the lookup throw.
    target.baltPainInput = Utils.findRequiredViewAsType(source, R.id.balt_pain_input, "field 'baltPainInput'", BaltNumEdittext.class);
    target.baltCyanInput = Utils.findRequiredViewAsType(source, R.id.balt_cyan_input, "field 'baltCyanInput'", BaltNumEdittext.class);
    target.baltEdemaInput = Utils.findRequiredViewAsType(source, R.id.balt_edema_input, "field 'baltEdemaInput'", BaltNumEdittext.class);
    target.baltLamitInput = Utils.findRequiredViewAsType(source, R.id.balt_lamit_input, "field 'baltLamitInput'", BaltNumEdittext.class);
    target.baltOtherInput = Utils.findRequiredViewAsType(source, R.id.balt_other_input, "field 'baltOtherInput'", BaltNumEdittext.class);
    // Row containers for the four symptoms, kept apart from their value labels above.
    target.llPainRoot = Utils.findRequiredViewAsType(source, R.id.ll_pain_root, "field 'llPainRoot'", LinearLayout.class);
    target.llCyanRoot = Utils.findRequiredViewAsType(source, R.id.ll_cyan_root, "field 'llCyanRoot'", LinearLayout.class);
    target.llEdemaRoot = Utils.findRequiredViewAsType(source, R.id.ll_edema_root, "field 'llEdemaRoot'", LinearLayout.class);
    target.llLamitRoot = Utils.findRequiredViewAsType(source, R.id.ll_lamit_root, "field 'llLamitRoot'", LinearLayout.class);
    target.tvBindTv = Utils.findRequiredViewAsType(source, R.id.bind_tv, "field 'tvBindTv'", TextView.class);
    target.llDateRoot = Utils.findRequiredViewAsType(source, R.id.ll_date_root, "field 'llDateRoot'", LinearLayout.class);
    target.llTimeRoot = Utils.findRequiredViewAsType(source, R.id.ll_time_root, "field 'llTimeRoot'", LinearLayout.class);
    // tvDate is bound to the id tv_jg, not to a date-named id.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoneInputActivity target = this.target;
    // Stops a second unbind from running against fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call fails at the guard.
    this.target = null;

    // Nulls every bound field, so the activity keeps no view references after unbinding.
    target.toolbar = null;
    target.imageButtonE = null;
    target.tvPainValue = null;
    target.tvCyanValue = null;
    target.tvEdemaValue = null;
    target.tvLamitValue = null;
    target.baltPainInput = null;
    target.baltCyanInput = null;
    target.baltEdemaInput = null;
    target.baltLamitInput = null;
    target.baltOtherInput = null;
    target.llPainRoot = null;
    target.llCyanRoot = null;
    target.llEdemaRoot = null;
    target.llLamitRoot = null;
    target.tvBindTv = null;
    target.llDateRoot = null;
    target.llTimeRoot = null;
    target.tvDate = null;
    target.tvTime = null;
    target.rvList = null;
  }
}
