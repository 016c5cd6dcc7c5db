/*
 * Connects BasicHealthActivity's view fields and its click handler to the views inside a root
 * view, and later disconnects them. The constructor looks up each annotated id, casts the view to
 * the field's type and assigns it. It also installs a click listener on the chief-record button
 * that forwards to the activity's onClick. unbind runs once: it nulls every field and removes that
 * listener.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class BasicHealthActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. After unbind it is null, which marks the bindings as cleared.
   */
  private BasicHealthActivity target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View viewSeeChief;

  @UiThread
  public BasicHealthActivity_ViewBinding(BasicHealthActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicHealthActivity_ViewBinding(final BasicHealthActivity target, View source) {
    this.target = target;

    View view;
    // This lookup uses the base module's R, imported at the top. The remaining lookups spell out
    // the app's R, matching the ids in the activity's annotations.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_age, "field 'tvAge'", TextView.class);
    // The view with id tv_reception_time is assigned to tvIdCard, as declared in the activity.
    target.tvIdCard = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_reception_time, "field 'tvIdCard'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_department_name, "field 'tvNation'", TextView.class);
    target.tvChar = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_char, "field 'tvChar'", TextView.class);
    target.tvHomeTown = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_home_town, "field 'tvHomeTown'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWais = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_wais, "field 'tvWais'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvSmoking = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_smoking, "field 'tvSmoking'", TextView.class);
    target.tvDrink = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_drink, "field 'tvDrink'", TextView.class);
    target.tvSleep = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_sleep, "field 'tvSleep'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvConfig = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_config, "field 'tvConfig'", TextView.class);
    target.tvHasHyper = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_has_hyper, "field 'tvHasHyper'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.tvChief = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_chief_btn, "field 'tvChief'", TextView.class);
    target.tvHis = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_history_btn, "field 'tvHis'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.imageButtonE = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.right_image_search, "field 'imageButtonE'", ImageButton.class);
    target.tvLogo = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_logo, "field 'tvLogo'", TextView.class);
    // The description "method 'onClick'" names what needs this view if the required lookup fails.
    view = Utils.findRequiredView(source, www.patient.jykj_zxyl.R.id.tv_see_chief_btn, "method 'onClick'");
    viewSeeChief = view;
    // The debouncing listener drops rapid repeat taps, so only one onClick goes to the activity
    // per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicHealthActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches any later call.
    this.target = null;

    target.tvUserName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvIdCard = null;
    target.tvNation = null;
    target.tvChar = null;
    target.tvHomeTown = null;
    target.tvHeight = null;
    target.tvWais = null;
    target.tvWeight = null;
    target.tvSmoking = null;
    target.tvDrink = null;
    target.tvSleep = null;
    target.tvLastTime = null;
    target.tvConfig = null;
    target.tvHasHyper = null;
    target.tvHistory = null;
    target.tvChief = null;
    target.tvHis = null;
    target.toolbar = null;
    target.imageButtonE = null;
    target.tvLogo = null;

    // Removing the listener drops the anonymous class that captured the activity, so the view no
    // longer refers to it.
    viewSeeChief.setOnClickListener(null);
    viewSeeChief = null;
  }
}
