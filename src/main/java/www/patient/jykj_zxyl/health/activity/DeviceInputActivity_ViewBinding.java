/*
 * Fills the view fields of a DeviceInputActivity from its layout and clears them again. The
 * constructor looks up seven required views by id and type, and unbind sets the same fields back
 * to null. No click handlers are attached here.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;

public class DeviceInputActivity_ViewBinding implements Unbinder {
  private DeviceInputActivity target;

  @UiThread
  public DeviceInputActivity_ViewBinding(DeviceInputActivity target) {
    // Uses the decor view of the activity's window as the root of every lookup, so the content
    // view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceInputActivity_ViewBinding(DeviceInputActivity target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing or the view is of a different class; the quoted
    // text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvElectricValue = Utils.findRequiredViewAsType(source, R.id.tv_electric_value, "field 'tvElectricValue'", TextView.class);
    target.rlRightSearch = Utils.findRequiredViewAsType(source, R.id.rl_right_search, "field 'rlRightSearch'", RelativeLayout.class);
    target.tvStartRecordBtn = Utils.findRequiredViewAsType(source, R.id.tv_start_record_btn, "field 'tvStartRecordBtn'", TextView.class);
    target.tvCloseDeviceBtn = Utils.findRequiredViewAsType(source, R.id.tv_close_device_btn, "field 'tvCloseDeviceBtn'", TextView.class);
    target.hsmLayout = Utils.findRequiredViewAsType(source, R.id.hsmLayout, "field 'hsmLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInputActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields is what lets the check above catch a repeated call.
    this.target = null;

    target.ivBack = null;
    target.tvHeartRate = null;
    target.tvElectricValue = null;
    target.rlRightSearch = null;
    target.tvStartRecordBtn = null;
    target.tvCloseDeviceBtn = null;
    target.hsmLayout = null;
  }
}
