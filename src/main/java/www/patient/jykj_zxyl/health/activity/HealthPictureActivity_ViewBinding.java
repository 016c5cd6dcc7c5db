/*
 * Connects ten view fields of HealthPictureActivity to views looked up by resource id in a source
 * view, and sets them back to null on unbind. No click listeners are registered, so unbind has
 * only fields to clear.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class HealthPictureActivity_ViewBinding implements Unbinder {
  private HealthPictureActivity target;

  @UiThread
  public HealthPictureActivity_ViewBinding(HealthPictureActivity target) {
    // The window's decor view is the search root, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthPictureActivity_ViewBinding(HealthPictureActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the message; a failure partway leaves the earlier fields assigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    target.tvCheckDate = Utils.findRequiredViewAsType(source, R.id.tv_check_date, "field 'tvCheckDate'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvSubmitBtn = Utils.findRequiredViewAsType(source, R.id.tv_submit_btn, "field 'tvSubmitBtn'", TextView.class);
    target.rlCheckDate = Utils.findRequiredViewAsType(source, R.id.rl_check_date, "field 'rlCheckDate'", RelativeLayout.class);
    target.rlCheckTime = Utils.findRequiredViewAsType(source, R.id.rl_check_time, "field 'rlCheckTime'", RelativeLayout.class);
    target.rlEqupmentRoot = Utils.findRequiredViewAsType(source, R.id.rl_equpment_root, "field 'rlEqupmentRoot'", RelativeLayout.class);
    target.rlCheckType = Utils.findRequiredViewAsType(source, R.id.rl_check_type, "field 'rlCheckType'", RelativeLayout.class);
    target.tvCheckType = Utils.findRequiredViewAsType(source, R.id.tv_check_type, "field 'tvCheckType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthPictureActivity target = this.target;
    // Calling unbind a second time throws, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the ten fields the constructor assigned.
    target.toolbar = null;
    target.tvCheckTime = null;
    target.tvCheckDate = null;
    target.rvList = null;
    target.tvSubmitBtn = null;
    target.rlCheckDate = null;
    target.rlCheckTime = null;
    target.rlEqupmentRoot = null;
    target.rlCheckType = null;
    target.tvCheckType = null;
  }
}
