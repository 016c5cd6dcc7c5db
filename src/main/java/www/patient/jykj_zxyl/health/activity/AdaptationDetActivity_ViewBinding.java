/*
 * Binds the activity's layout views to its fields, wires the commit button's click to the
 * activity's onClick handler, and undoes all of that again in unbind. The one-argument constructor
 * uses the window's decor view as the root, while the two-argument form accepts any root view, so
 * both paths run the same lookups. Every lookup is required: a missing id or a view of the wrong
 * type stops binding with an exception instead of leaving a null field. The target and the commit
 * view are kept as state so that unbind can clear every field and detach the listener, and unbind
 * may succeed only once per binding.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

/**
 * View bindings for {@link www.patient.jykj_zxyl.health.activity.AdaptationDetActivity}.
 */
public class AdaptationDetActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. unbind sets this to null, and a later unbind uses that
   * null to detect that it has already run.
   */
  private AdaptationDetActivity target;

  /**
   * Kept only so that unbind can remove the click listener attached in the constructor. No other
   * bound view gets a listener here.
   */
  private View commitView;

  /**
   * Uses the decor view as the lookup root, so the activity's content view must already be set
   * when this runs, or the required lookups will throw.
   */
  @UiThread
  public AdaptationDetActivity_ViewBinding(AdaptationDetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup under source on the UI thread. The quoted field name in each call ends up in
   * the exception message when a view is missing, which is the quickest way to see which id broke.
   */
  @UiThread
  public AdaptationDetActivity_ViewBinding(final AdaptationDetActivity target, View source) {
    this.target = target;

    // Each call finds the id under source and casts it to the given class, throwing
    // IllegalStateException if the view is absent or the cast fails. The calls are independent, so
    // their order does not matter.
    target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'myRecycleview'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.linMovement = Utils.findRequiredViewAsType(source, R.id.lin_movement_input, "field 'linMovement'", LinearLayout.class);
    target.tvTypeMsg = Utils.findRequiredViewAsType(source, R.id.tv_type_6_msg, "field 'tvTypeMsg'", TextView.class);
    target.linBloodPressure = Utils.findRequiredViewAsType(source, R.id.lin_blood_pressure, "field 'linBloodPressure'", LinearLayout.class);
    target.linBloodSugar = Utils.findRequiredViewAsType(source, R.id.lin_blood_sugar, "field 'linBloodSugar'", LinearLayout.class);
    target.linTime = Utils.findRequiredViewAsType(source, R.id.li_time, "field 'linTime'", LinearLayout.class);
    target.linBody = Utils.findRequiredViewAsType(source, R.id.lin_body, "field 'linBody'", LinearLayout.class);
    target.linPeriod = Utils.findRequiredViewAsType(source, R.id.lin_period, "field 'linPeriod'", LinearLayout.class);
    target.emptyTime = Utils.findRequiredViewAsType(source, R.id.empty_time, "field 'emptyTime'", TextView.class);
    target.linType7 = Utils.findRequiredViewAsType(source, R.id.lin_type_7, "field 'linType7'", LinearLayout.class);
    target.tvType7Msg = Utils.findRequiredViewAsType(source, R.id.tv_type_7_msg, "field 'tvType7Msg'", TextView.class);
    target.linType6 = Utils.findRequiredViewAsType(source, R.id.li_type_6, "field 'linType6'", LinearLayout.class);
    target.linSleep = Utils.findRequiredViewAsType(source, R.id.lin_sleep, "field 'linSleep'", LinearLayout.class);
    target.tvTypeTime = Utils.findRequiredViewAsType(source, R.id.tv_type_time, "field 'tvTypeTime'", TextView.class);
    target.tvTypeDate = Utils.findRequiredViewAsType(source, R.id.tv_type_date, "field 'tvTypeDate'", TextView.class);
    target.linWeight = Utils.findRequiredViewAsType(source, R.id.lin_weight_input, "field 'linWeight'", LinearLayout.class);
    // The field names here do not follow the ids (tv_intelligent becomes tvValue, tv_jg becomes
    // tvDate). Renaming either side means checking the other by hand.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_intelligent, "field 'tvValue'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTypeNomal = Utils.findRequiredViewAsType(source, R.id.tv_type_6, "field 'tvTypeNomal'", TextView.class);
    target.tvUintTop = Utils.findRequiredViewAsType(source, R.id.tv_voice_msg, "field 'tvUintTop'", TextView.class);
    target.linRemark = Utils.findRequiredViewAsType(source, R.id.lin_remark_type, "field 'linRemark'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'tvRemark'", TextView.class);
    target.tvInputType = Utils.findRequiredViewAsType(source, R.id.tv_input_type, "field 'tvInputType'", TextView.class);
    target.tvPer = Utils.findRequiredViewAsType(source, R.id.tv_type_4, "field 'tvPer'", TextView.class);
    target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time, "field 'tvSleepTime'", TextView.class);
    target.tvSleepQuality = Utils.findRequiredViewAsType(source, R.id.tv_sleep_quality, "field 'tvSleepQuality'", TextView.class);
    target.tvNomal = Utils.findRequiredViewAsType(source, R.id.tv_type_7, "field 'tvNomal'", TextView.class);
    target.tvBmiMsg = Utils.findRequiredViewAsType(source, R.id.tv_bmi_msg, "field 'tvBmiMsg'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight_choose, "field 'tvWeight'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height_choose, "field 'tvHeight'", TextView.class);
    target.tvFat = Utils.findRequiredViewAsType(source, R.id.tv_fat_rate_choose, "field 'tvFat'", TextView.class);
    target.linData = Utils.findRequiredViewAsType(source, R.id.lin_data, "field 'linData'", LinearLayout.class);
    target.llConsumeRoot = Utils.findRequiredViewAsType(source, R.id.llConsumeRoot, "field 'llConsumeRoot'", LinearLayout.class);
    target.tvConsumeRoot = Utils.findRequiredViewAsType(source, R.id.tvConsumeRoot, "field 'tvConsumeRoot'", TextView.class);
    target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tvEnergy'", TextView.class);
    target.tvMetabolism = Utils.findRequiredViewAsType(source, R.id.tv_metabolism, "field 'tvMetabolism'", TextView.class);
    target.linMovementDur = Utils.findRequiredViewAsType(source, R.id.lin_movement_dur, "field 'linMovementDur'", LinearLayout.class);
    target.tvMomenetChoose = Utils.findRequiredViewAsType(source, R.id.tv_movement_choose, "field 'tvMomenetChoose'", TextView.class);
    target.tvMovement = Utils.findRequiredViewAsType(source, R.id.tv_movement_time_choose, "field 'tvMovement'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_body_choose, "field 'tvBody'", TextView.class);
    target.tvHighPress = Utils.findRequiredViewAsType(source, R.id.tv_type_0, "field 'tvHighPress'", TextView.class);
    target.tvLowPress = Utils.findRequiredViewAsType(source, R.id.tv_type_1, "field 'tvLowPress'", TextView.class);
    // Despite its tv prefix, this field is typed RelativeLayout, so the element with id top_dev
    // must be a RelativeLayout or a subclass for the cast to succeed.
    target.tvTopDev = Utils.findRequiredViewAsType(source, R.id.top_dev, "field 'tvTopDev'", RelativeLayout.class);
    target.linTop0 = Utils.findRequiredViewAsType(source, R.id.lin_top_0, "field 'linTop0'", LinearLayout.class);
    target.tvTop0 = Utils.findRequiredViewAsType(source, R.id.tv_top_0, "field 'tvTop0'", TextView.class);
    target.linList = Utils.findRequiredViewAsType(source, R.id.lin_list, "field 'linList'", LinearLayout.class);
    target.linFatRate = Utils.findRequiredViewAsType(source, R.id.lin_fat_rate, "field 'linFatRate'", LinearLayout.class);
    target.tvEmtyFat = Utils.findRequiredViewAsType(source, R.id.tv_empty_fat, "field 'tvEmtyFat'", TextView.class);
    // The toolbar's search id is bound as an ImageButton. Changing that element's type in the
    // layout will fail this cast at bind time.
    target.imageButtonE = Utils.findRequiredViewAsType(source, R.id.right_image_search, "field 'imageButtonE'", ImageButton.class);
    target.imageEmptylin = Utils.findRequiredViewAsType(source, R.id.li_type_11, "field 'imageEmptylin'", LinearLayout.class);
    target.linNiao = Utils.findRequiredViewAsType(source, R.id.lin_blood_niao, "field 'linNiao'", LinearLayout.class);
    target.tvNiaoLeave = Utils.findRequiredViewAsType(source, R.id.tv_type_11, "field 'tvNiaoLeave'", TextView.class);
    target.tvSourceLine = Utils.findRequiredViewAsType(source, R.id.tv_source_line, "field 'tvSourceLine'", TextView.class);
    target.llDeviceType = Utils.findRequiredViewAsType(source, R.id.ll_device_type, "field 'llDeviceType'", LinearLayout.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.llTriglyCeridesRoot = Utils.findRequiredViewAsType(source, R.id.li_triglycerides_root, "field 'llTriglyCeridesRoot'", LinearLayout.class);
    target.tvTriglyCeridesValue = Utils.findRequiredViewAsType(source, R.id.tv_triglycerides_value, "field 'tvTriglyCeridesValue'", TextView.class);
    target.llHighLipoproteinCholesterolRoot = Utils.findRequiredViewAsType(source, R.id.li_high_lipoprotein_cholesterol_root, "field 'llHighLipoproteinCholesterolRoot'", LinearLayout.class);
    target.tvHighLipoproteinCholesterolValue = Utils.findRequiredViewAsType(source, R.id.tv_high_lipoprotein_cholesterol_value, "field 'tvHighLipoproteinCholesterolValue'", TextView.class);
    target.llLowLipoproteinCholesterolRoot = Utils.findRequiredViewAsType(source, R.id.li_low_lipoprotein_cholesterol_root, "field 'llLowLipoproteinCholesterolRoot'", LinearLayout.class);
    target.tvLowLipoproteinCholesterolValue = Utils.findRequiredViewAsType(source, R.id.tv_low_lipoprotein_cholesterol_value, "field 'tvLowLipoproteinCholesterolValue'", TextView.class);
    // The commit button is looked up with the untyped finder because only a View is needed to
    // attach a listener. Its description names the handler method instead of a field.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    commitView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // commit reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the activity's handler can switch on its id.
        target.onClick(p0);
      }
    });
  }

  /**
   * Marked CallSuper so that a subclass adding its own bindings must still call this to clear the
   * fields below.
   */
  @Override
  @CallSuper
  public void unbind() {
    AdaptationDetActivity target = this.target;
    // A second call throws instead of running again, so callers must make sure unbind happens once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's own reference first, so the binding object no longer keeps the activity
    // reachable even before the fields are cleared.
    this.target = null;

    // Each field assigned in the constructor is reset here so the view hierarchy is no longer held
    // through the activity. A field added to the constructor needs a matching line in this list.
    target.myRecycleview = null;
    target.toolbar = null;
    target.linMovement = null;
    target.tvTypeMsg = null;
    target.linBloodPressure = null;
    target.linBloodSugar = null;
    target.linTime = null;
    target.linBody = null;
    target.linPeriod = null;
    target.emptyTime = null;
    target.linType7 = null;
    target.tvType7Msg = null;
    target.linType6 = null;
    target.linSleep = null;
    target.tvTypeTime = null;
    target.tvTypeDate = null;
    target.linWeight = null;
    target.tvValue = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvTypeNomal = null;
    target.tvUintTop = null;
    target.linRemark = null;
    target.tvRemark = null;
    target.tvInputType = null;
    target.tvPer = null;
    target.tvSleepTime = null;
    target.tvSleepQuality = null;
    target.tvNomal = null;
    target.tvBmiMsg = null;
    target.tvWeight = null;
    target.tvHeight = null;
    target.tvFat = null;
    target.linData = null;
    target.llConsumeRoot = null;
    target.tvConsumeRoot = null;
    target.tvEnergy = null;
    target.tvMetabolism = null;
    target.linMovementDur = null;
    target.tvMomenetChoose = null;
    target.tvMovement = null;
    target.tvBody = null;
    target.tvHighPress = null;
    target.tvLowPress = null;
    target.tvTopDev = null;
    target.linTop0 = null;
    target.tvTop0 = null;
    target.linList = null;
    target.linFatRate = null;
    target.tvEmtyFat = null;
    target.imageButtonE = null;
    target.imageEmptylin = null;
    target.linNiao = null;
    target.tvNiaoLeave = null;
    target.tvSourceLine = null;
    target.llDeviceType = null;
    target.tvDeviceType = null;
    target.llTriglyCeridesRoot = null;
    target.tvTriglyCeridesValue = null;
    target.llHighLipoproteinCholesterolRoot = null;
    target.tvHighLipoproteinCholesterolValue = null;
    target.llLowLipoproteinCholesterolRoot = null;
    target.tvLowLipoproteinCholesterolValue = null;

    // Removes the listener before dropping the reference, so the button can no longer call back
    // into the activity if the view outlives this binding.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
