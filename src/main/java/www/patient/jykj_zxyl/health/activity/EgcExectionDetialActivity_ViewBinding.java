/*
 * Binds the views of EgcExectionDetialActivity. The one-argument constructor searches under the
 * activity window's decor view; the two-argument one searches under any given root. Each id is
 * looked up as a required view, cast to the field's type and stored on the target. unbind clears
 * the same fields plus its own target reference, so it can run only once. Both constructors are
 * marked for the UI thread.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class EgcExectionDetialActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound. A null value marks that unbind has already run.
   */
  private EgcExectionDetialActivity target;

  @UiThread
  public EgcExectionDetialActivity_ViewBinding(EgcExectionDetialActivity target) {
    // The decor view is the window's top-level view, so every view from the content layout lies
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EgcExectionDetialActivity_ViewBinding(EgcExectionDetialActivity target, View source) {
    this.target = target;

    // A required lookup fails, reporting the quoted field description, when the id is absent under
    // source or the view is of another type. A layout missing any of these ids therefore stops
    // binding at that field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.tvBpm = Utils.findRequiredViewAsType(source, R.id.tv_bpm, "field 'tvBpm'", TextView.class);
    target.tvHeartBeats = Utils.findRequiredViewAsType(source, R.id.tv_heart_beats, "field 'tvHeartBeats'", TextView.class);
    target.tvVentricular = Utils.findRequiredViewAsType(source, R.id.tv_ventricular, "field 'tvVentricular'", TextView.class);
    target.tvAsystole1 = Utils.findRequiredViewAsType(source, R.id.tv_asystole_1, "field 'tvAsystole1'", TextView.class);
    target.tvLongRR1 = Utils.findRequiredViewAsType(source, R.id.tv_long_rr_1, "field 'tvLongRR1'", TextView.class);
    target.tvAtrialFrequency = Utils.findRequiredViewAsType(source, R.id.tv_atrial_frequency, "field 'tvAtrialFrequency'", TextView.class);
    target.tvMinHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_min_heart_rate, "field 'tvMinHeartRate'", TextView.class);
    target.tvMaxHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_max_heart_rate, "field 'tvMaxHeartRate'", TextView.class);
    target.tvSinusMinHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_sinus_min_heart_rate, "field 'tvSinusMinHeartRate'", TextView.class);
    target.tvSinusMaxHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_sinus_max_heart_rate, "field 'tvSinusMaxHeartRate'", TextView.class);
    target.tvUpperVentricular1 = Utils.findRequiredViewAsType(source, R.id.tv_upper_ventricular_1, "field 'tvUpperVentricular1'", TextView.class);
    target.tvSinusltTimes = Utils.findRequiredViewAsType(source, R.id.tv_sinus_lt_times, "field 'tvSinusltTimes'", TextView.class);
    target.tvSinusHTimes = Utils.findRequiredViewAsType(source, R.id.tv_sinus_h_times, "field 'tvSinusHTimes'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before the views, so a second call
    // finds null and throws instead of clearing twice.
    EgcExectionDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view so they are not kept after the layout is
    // gone.
    target.toolbar = null;
    target.tvBpm = null;
    target.tvHeartBeats = null;
    target.tvVentricular = null;
    target.tvAsystole1 = null;
    target.tvLongRR1 = null;
    target.tvAtrialFrequency = null;
    target.tvMinHeartRate = null;
    target.tvMaxHeartRate = null;
    target.tvSinusMinHeartRate = null;
    target.tvSinusMaxHeartRate = null;
    target.tvUpperVentricular1 = null;
    target.tvSinusltTimes = null;
    target.tvSinusHTimes = null;
    target.scrollView = null;
  }
}
