/*
 * Connects BoneDetailActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * searches any given root. Each lookup goes through Utils.findRequiredViewAsType, which throws
 * when the id is missing or the view has the wrong type; the quoted field name goes into that
 * error message. unbind nulls the stored target and every field, and a second call throws.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class BoneDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private BoneDetailActivity target;

  @UiThread
  public BoneDetailActivity_ViewBinding(BoneDetailActivity target) {
    // Uses the decor view, so it must run after the layout has been set, or every required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoneDetailActivity_ViewBinding(BoneDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPainTitle = Utils.findRequiredViewAsType(source, R.id.tv_pain_title, "field 'tvPainTitle'", TextView.class);
    target.tvCycanTitle = Utils.findRequiredViewAsType(source, R.id.tv_cycan_title, "field 'tvCycanTitle'", TextView.class);
    // The field name and the layout id differ here; the activity uses the field name.
    target.tvLimitTitle = Utils.findRequiredViewAsType(source, R.id.tv_lamit_title, "field 'tvLimitTitle'", TextView.class);
    target.tvEaemaTitle = Utils.findRequiredViewAsType(source, R.id.tv_eaema_title, "field 'tvEaemaTitle'", TextView.class);
    target.tvPainValue = Utils.findRequiredViewAsType(source, R.id.tv_pain_value, "field 'tvPainValue'", TextView.class);
    target.tvPainRemark = Utils.findRequiredViewAsType(source, R.id.tv_pain_remark, "field 'tvPainRemark'", TextView.class);
    target.tvCycanValue = Utils.findRequiredViewAsType(source, R.id.tv_cycan_value, "field 'tvCycanValue'", TextView.class);
    target.tvCycanRemark = Utils.findRequiredViewAsType(source, R.id.tv_cycan_remark, "field 'tvCycanRemark'", TextView.class);
    target.tvMeamaValue = Utils.findRequiredViewAsType(source, R.id.tv_meama_value, "field 'tvMeamaValue'", TextView.class);
    target.tvEamaRemark = Utils.findRequiredViewAsType(source, R.id.tv_eama_remark, "field 'tvEamaRemark'", TextView.class);
    target.tvLimitValue = Utils.findRequiredViewAsType(source, R.id.tv_limit_value, "field 'tvLimitValue'", TextView.class);
    target.tvLimitRemark = Utils.findRequiredViewAsType(source, R.id.tv_limit_remark, "field 'tvLimitRemark'", TextView.class);
    target.tvTextOtherRemark = Utils.findRequiredViewAsType(source, R.id.tv_other_remark, "field 'tvTextOtherRemark'", TextView.class);
    // This id comes from a different R class than the other ids.
    target.scrollView = Utils.findRequiredViewAsType(source, com.umeng.message.R.id.scroll_layout, "field 'scrollView'", ScrollView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.imageButtonE = Utils.findRequiredViewAsType(source, R.id.right_image_search, "field 'imageButtonE'", ImageButton.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoneDetailActivity target = this.target;
    // Stops a second unbind from running against fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    // Dropping every view reference means the activity no longer points at a view tree that has
    // been torn down.
    target.toolbar = null;
    target.tvDateTime = null;
    target.tvTime = null;
    target.tvPainTitle = null;
    target.tvCycanTitle = null;
    target.tvLimitTitle = null;
    target.tvEaemaTitle = null;
    target.tvPainValue = null;
    target.tvPainRemark = null;
    target.tvCycanValue = null;
    target.tvCycanRemark = null;
    target.tvMeamaValue = null;
    target.tvEamaRemark = null;
    target.tvLimitValue = null;
    target.tvLimitRemark = null;
    target.tvTextOtherRemark = null;
    target.scrollView = null;
    target.tvCommit = null;
    target.imageButtonE = null;
    target.rvList = null;
  }
}
