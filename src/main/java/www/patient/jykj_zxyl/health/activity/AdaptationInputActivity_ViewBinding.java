/*
 * Attaches an AdaptationInputActivity to the views of its inflated layout. The constructor looks
 * up each required view by resource id and stores it in a field of the activity. For each
 * clickable view it also installs a debouncing click listener that forwards to the activity's
 * single onClick(View) method, and keeps that view in one of this binder's own view fields.
 * unbind() undoes both halves: it nulls the activity's view fields and detaches every listener.
 * Calls must run constructor first, then unbind() at most once, since a second unbind() throws
 * IllegalStateException.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and call unbind() when
 * its views should be released; every member here is touched only from the constructor and
 * unbind().
 */
public class AdaptationInputActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the bindings as already cleared,
   * which unbind() checks before doing anything else.
   */
  private AdaptationInputActivity target;

  /**
   * Each private View field below keeps one view that received a click listener, so unbind() can
   * later pass null to setOnClickListener on exactly those views; views bound only as activity
   * fields have no entry here.
   */
  private View viewLiTime;

  private View viewLiJg;

  private View viewBindTv;

  private View viewRlDevInput;

  private View viewTvNiao;

  private View viewLiType6;

  private View viewLinSleepDate;

  private View viewRlIntelligentVoice;

  private View viewLinBreakfast;

  private View viewLinLunch;

  private View viewLlDeviceType;

  private View viewLinSleepQuality;

  private View viewLlTriglycerideRoot;

  private View viewLlHighDensityDgcRoot;

  private View viewLlLowDensityDgcRoot;

  /**
   * This and the later fields for rows bound only by method (li_type_0, li_type_1, li_type_4,
   * li_type_7 and the lin_/rl_ rows) are the only references to those views, because the activity
   * gets no field for them.
   */
  private View viewLiType0;

  private View viewLiType1;

  private View viewLiType4;

  private View viewLiType7;

  private View viewLinSleepTime;

  private View viewLinWeight;

  private View viewLinHeight;

  private View viewLinFatRate;

  private View viewLinMovement;

  private View viewLinBody;

  private View viewLinMovementTime;

  private View viewRlBreakfast;

  private View viewLinFoodHigh;

  private View viewLinFoodWeight;

  private View viewRlLunch;

  private View viewRlDinner;

  private View viewRlMeal;

  private View viewLinDinner;

  /**
   * Last of the listener-holding fields; unbind() clears them in the same order they are declared.
   */
  private View viewLinAdd;

  /**
   * Convenience form for activities: the window's decor view is used as the search root, so any id
   * in the whole window can be found. If the content layout is not yet inflated, the first
   * required lookup fails.
   */
  @UiThread
  public AdaptationInputActivity_ViewBinding(AdaptationInputActivity target) {
    // Delegates to the two-argument constructor, so both entry points share a single binding path
    // and a single failure behaviour.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in the order written. Any required id that is missing from source, or that resolves to a
   * view of a different class than the field expects, makes ButterKnife throw, and the quoted
   * description string names the field or method that failed.
   */
  @UiThread
  public AdaptationInputActivity_ViewBinding(final AdaptationInputActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so one instance can feed the activity
    // field, this binder's field and the listener.
    View view;
    // findRequiredViewAsType both finds and type-checks in one call; it is used for views that
    // only need a field and no listener.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.etRmark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRmark'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The activity field tvDate is filled from the view with id tv_jg, while the row li_jg is
    // bound separately below with a click listener.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Clickable views with a field are fetched as a plain View first and then cast, because the
    // same instance must also get the listener; the description mentions both the field and
    // onClick for the error message.
    view = Utils.findRequiredView(source, R.id.li_time, "field 'linTime' and method 'onClick'");
    target.linTime = Utils.castView(view, R.id.li_time, "field 'linTime'", LinearLayout.class);
    // Keeping the view here rather than reading target.linTime later means unbind() can still
    // reach the view after it has nulled the activity's field.
    viewLiTime = view;
    // DebouncingOnClickListener, as ButterKnife defines it, shares one enabled flag among all its
    // instances and re-enables it through a runnable posted afterwards. Two quick taps, even on
    // two different bound views, therefore dispatch only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same target.onClick(v), so the activity must tell
        // rows apart by v.getId(); adding a clickable view here without a matching id branch there
        // leaves the tap with no effect.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_jg, "field 'linJg' and method 'onClick'");
    target.linJg = Utils.castView(view, R.id.li_jg, "field 'linJg'", LinearLayout.class);
    viewLiJg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // highTv and lowTv come from tv_type_0 and tv_type_1; their parent rows li_type_0 and
    // li_type_1 are bound further down for clicks only.
    target.highTv = Utils.findRequiredViewAsType(source, R.id.tv_type_0, "field 'highTv'", TextView.class);
    target.lowTv = Utils.findRequiredViewAsType(source, R.id.tv_type_1, "field 'lowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind_tv, "field 'bindTv' and method 'onClick'");
    target.bindTv = Utils.castView(view, R.id.bind_tv, "field 'bindTv'", TextView.class);
    viewBindTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Section containers like this one are bound without a listener; the activity can then show or
    // hide whole sections through these fields.
    target.linBloodPressure = Utils.findRequiredViewAsType(source, R.id.lin_blood_pressure, "field 'linBloodPressure'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_dev_input, "field 'devInputRl' and method 'onClick'");
    target.devInputRl = Utils.castView(view, R.id.rl_dev_input, "field 'devInputRl'", RelativeLayout.class);
    viewRlDevInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linPeriod = Utils.findRequiredViewAsType(source, R.id.lin_period, "field 'linPeriod'", LinearLayout.class);
    // tvPeriod is read from tv_type_4, whose row li_type_4 is bound later only for its click.
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_type_4, "field 'tvPeriod'", TextView.class);
    target.linBloodSugar = Utils.findRequiredViewAsType(source, R.id.lin_blood_sugar, "field 'linBloodSugar'", LinearLayout.class);
    target.linNiao = Utils.findRequiredViewAsType(source, R.id.li_niao, "field 'linNiao'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_niao, "field 'tvNiao' and method 'onClick'");
    target.tvNiao = Utils.castView(view, R.id.tv_niao, "field 'tvNiao'", TextView.class);
    viewTvNiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // For type 6 both the text (tv_type_6) and its row (li_type_6) are bound, and the row also
    // gets a listener, unlike types 0, 1, 4 and 7.
    target.tvBloodSugar = Utils.findRequiredViewAsType(source, R.id.tv_type_6, "field 'tvBloodSugar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_type_6, "field 'linType6' and method 'onClick'");
    target.linType6 = Utils.castView(view, R.id.li_type_6, "field 'linType6'", LinearLayout.class);
    viewLiType6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTypeMsg = Utils.findRequiredViewAsType(source, R.id.tv_type_6_msg, "field 'tvTypeMsg'", TextView.class);
    target.linSleep = Utils.findRequiredViewAsType(source, R.id.lin_sleep, "field 'linSleep'", LinearLayout.class);
    target.ivRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'ivRecyclerview'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.voiceMsgTv = Utils.findRequiredViewAsType(source, R.id.tv_voice_msg, "field 'voiceMsgTv'", TextView.class);
    target.tvTypeTime = Utils.findRequiredViewAsType(source, R.id.tv_type_time, "field 'tvTypeTime'", TextView.class);
    target.tvTypeDate = Utils.findRequiredViewAsType(source, R.id.tv_type_date, "field 'tvTypeDate'", TextView.class);
    target.sleepEndDate = Utils.findRequiredViewAsType(source, R.id.tv_sleep_end_date, "field 'sleepEndDate'", TextView.class);
    target.sleepEndTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_end_time, "field 'sleepEndTime'", TextView.class);
    target.tvSleepQuality = Utils.findRequiredViewAsType(source, R.id.tv_sleep_quality, "field 'tvSleepQuality'", TextView.class);
    // linType7 uses id lin_type_7, which is a different view from li_type_7 that receives the
    // click listener near the end of this constructor.
    target.linType7 = Utils.findRequiredViewAsType(source, R.id.lin_type_7, "field 'linType7'", LinearLayout.class);
    target.tvType7Msg = Utils.findRequiredViewAsType(source, R.id.tv_type_7_msg, "field 'tvType7Msg'", TextView.class);
    target.tvType7 = Utils.findRequiredViewAsType(source, R.id.tv_type_7, "field 'tvType7'", TextView.class);
    // The field name linSlsspDate is used as it stands; it must match the activity's field exactly
    // or the assignment does not compile.
    view = Utils.findRequiredView(source, R.id.lin_sleep_date, "field 'linSlsspDate' and method 'onClick'");
    target.linSlsspDate = Utils.castView(view, R.id.lin_sleep_date, "field 'linSlsspDate'", LinearLayout.class);
    viewLinSleepDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linWeight = Utils.findRequiredViewAsType(source, R.id.lin_weight_input, "field 'linWeight'", LinearLayout.class);
    target.linMovement = Utils.findRequiredViewAsType(source, R.id.lin_movement_input, "field 'linMovement'", LinearLayout.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight_choose, "field 'tvWeight'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height_choose, "field 'tvHeight'", TextView.class);
    target.tvFoodHigh = Utils.findRequiredViewAsType(source, R.id.tv_food_high, "field 'tvFoodHigh'", TextView.class);
    target.tvFoodWeight = Utils.findRequiredViewAsType(source, R.id.tv_food_weight, "field 'tvFoodWeight'", TextView.class);
    target.tvFat = Utils.findRequiredViewAsType(source, R.id.tv_fat_rate_choose, "field 'tvFat'", TextView.class);
    target.movementChoose = Utils.findRequiredViewAsType(source, R.id.tv_movement_choose, "field 'movementChoose'", TextView.class);
    target.linMovementdur = Utils.findRequiredViewAsType(source, R.id.lin_movement_dur, "field 'linMovementdur'", LinearLayout.class);
    target.tvMovementChoose = Utils.findRequiredViewAsType(source, R.id.tv_movement_time_choose, "field 'tvMovementChoose'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_body_choose, "field 'tvBody'", TextView.class);
    target.linData = Utils.findRequiredViewAsType(source, R.id.lin_data, "field 'linData'", LinearLayout.class);
    target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tvEnergy'", TextView.class);
    target.tvMetablism = Utils.findRequiredViewAsType(source, R.id.tv_metabolism, "field 'tvMetablism'", TextView.class);
    // The ImageButton with id right_image_search is only stored here; no listener is set on it in
    // this class.
    target.imageButtonE = Utils.findRequiredViewAsType(source, R.id.right_image_search, "field 'imageButtonE'", ImageButton.class);
    // The description names rlINtelligentVoice exactly as the activity spells it, so that a failed
    // lookup reports the real field name.
    view = Utils.findRequiredView(source, R.id.rl_intelligent_voice, "field 'rlINtelligentVoice' and method 'onClick'");
    target.rlINtelligentVoice = Utils.castView(view, R.id.rl_intelligent_voice, "field 'rlINtelligentVoice'", RelativeLayout.class);
    viewRlIntelligentVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linFood = Utils.findRequiredViewAsType(source, R.id.lin_food, "field 'linFood'", LinearLayout.class);
    target.tvEmptyTime = Utils.findRequiredViewAsType(source, R.id.tv_empty_time, "field 'tvEmptyTime'", TextView.class);
    target.breakfastRecycleview = Utils.findRequiredViewAsType(source, R.id.recycle_breakfast, "field 'breakfastRecycleview'", RecyclerView.class);
    target.lunchRecycleview = Utils.findRequiredViewAsType(source, R.id.recycle_lunch, "field 'lunchRecycleview'", RecyclerView.class);
    target.dinnerRecycleview = Utils.findRequiredViewAsType(source, R.id.recycle_dinner, "field 'dinnerRecycleview'", RecyclerView.class);
    target.addRecycleview = Utils.findRequiredViewAsType(source, R.id.recycle_add, "field 'addRecycleview'", RecyclerView.class);
    // linDinner and linLunch are the detail containers (lin_dinner_det, lin_lunch_det). The
    // clickable headers are separate: lin_lunch becomes linLunchClick below, and lin_dinner is
    // bound by method only.
    target.linDinner = Utils.findRequiredViewAsType(source, R.id.lin_dinner_det, "field 'linDinner'", LinearLayout.class);
    target.linLunch = Utils.findRequiredViewAsType(source, R.id.lin_lunch_det, "field 'linLunch'", LinearLayout.class);
    // The breakfast header row is both a field and a click target, while its detail container
    // lin_break_det is bound a few lines down without a listener.
    view = Utils.findRequiredView(source, R.id.lin_breakfast, "field 'linBreakfast' and method 'onClick'");
    target.linBreakfast = Utils.castView(view, R.id.lin_breakfast, "field 'linBreakfast'", LinearLayout.class);
    viewLinBreakfast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_lunch, "field 'linLunchClick' and method 'onClick'");
    target.linLunchClick = Utils.castView(view, R.id.lin_lunch, "field 'linLunchClick'", LinearLayout.class);
    viewLinLunch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linBreakDet = Utils.findRequiredViewAsType(source, R.id.lin_break_det, "field 'linBreakDet'", LinearLayout.class);
    // linAddDet is taken from lin_dinner_add, and its clickable header is lin_add, bound at the
    // end.
    target.linAddDet = Utils.findRequiredViewAsType(source, R.id.lin_dinner_add, "field 'linAddDet'", LinearLayout.class);
    target.tvBreakAll = Utils.findRequiredViewAsType(source, R.id.tv_break_all, "field 'tvBreakAll'", TextView.class);
    target.tvLunchAll = Utils.findRequiredViewAsType(source, R.id.tv_lunch_all, "field 'tvLunchAll'", TextView.class);
    target.tvDinnerAll = Utils.findRequiredViewAsType(source, R.id.tv_dinner_all, "field 'tvDinnerAll'", TextView.class);
    target.tvAddAll = Utils.findRequiredViewAsType(source, R.id.tv_add_all, "field 'tvAddAll'", TextView.class);
    // breakOliEt is filled from the view with id edit_name; the other oil and salt inputs use ids
    // that name their meal.
    target.breakOliEt = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'breakOliEt'", EditText.class);
    target.breakSaltEt = Utils.findRequiredViewAsType(source, R.id.edit_salt, "field 'breakSaltEt'", EditText.class);
    target.lunchOilEt = Utils.findRequiredViewAsType(source, R.id.edit_lunch_oil, "field 'lunchOilEt'", EditText.class);
    target.lunchSaltEt = Utils.findRequiredViewAsType(source, R.id.edit_salt_lunch, "field 'lunchSaltEt'", EditText.class);
    target.dinnerOilEt = Utils.findRequiredViewAsType(source, R.id.edit_dinner_oil, "field 'dinnerOilEt'", EditText.class);
    target.dinnerSaltEt = Utils.findRequiredViewAsType(source, R.id.edit_salt_dinner, "field 'dinnerSaltEt'", EditText.class);
    target.addOilEt = Utils.findRequiredViewAsType(source, R.id.edit_add_oil, "field 'addOilEt'", EditText.class);
    target.addSaltEt = Utils.findRequiredViewAsType(source, R.id.edit_salt_add, "field 'addSaltEt'", EditText.class);
    // The two radio buttons are bound individually, so the activity reads their checked state
    // directly rather than through a group listener.
    target.yesRadio = Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'yesRadio'", RadioButton.class);
    target.noRadio = Utils.findRequiredViewAsType(source, R.id.radio_no, "field 'noRadio'", RadioButton.class);
    // Despite its prefix, llLine must be a TextView, and castView fails if the layout ever makes
    // ll_line a layout container.
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_device_type, "field 'llDeviceType' and method 'onClick'");
    target.llDeviceType = Utils.castView(view, R.id.ll_device_type, "field 'llDeviceType'", LinearLayout.class);
    viewLlDeviceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_sleep_quality, "field 'linSleepQuality' and method 'onClick'");
    target.linSleepQuality = Utils.castView(view, R.id.lin_sleep_quality, "field 'linSleepQuality'", LinearLayout.class);
    viewLinSleepQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three lipid rows (triglyceride, high- and low-density) follow the same shape: a
    // clickable root that gets a field and a listener, then a value TextView bound without one.
    view = Utils.findRequiredView(source, R.id.ll_triglyceride_root, "field 'llTriglyCerideRoot' and method 'onClick'");
    target.llTriglyCerideRoot = Utils.castView(view, R.id.ll_triglyceride_root, "field 'llTriglyCerideRoot'", LinearLayout.class);
    viewLlTriglycerideRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTriglyCerideValue = Utils.findRequiredViewAsType(source, R.id.tv_triglyceride_value, "field 'tvTriglyCerideValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_high_density_dgc_root, "field 'llHighDensityDgcRoot' and method 'onClick'");
    target.llHighDensityDgcRoot = Utils.castView(view, R.id.ll_high_density_dgc_root, "field 'llHighDensityDgcRoot'", LinearLayout.class);
    viewLlHighDensityDgcRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHighDensityDgcValue = Utils.findRequiredViewAsType(source, R.id.tv_high_density_dgc_value, "field 'tvHighDensityDgcValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_low_density_dgc_root, "field 'llLowDensityDgcRoot' and method 'onClick'");
    target.llLowDensityDgcRoot = Utils.castView(view, R.id.ll_low_density_dgc_root, "field 'llLowDensityDgcRoot'", LinearLayout.class);
    viewLlLowDensityDgcRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLowDensityDgcValue = Utils.findRequiredViewAsType(source, R.id.tv_low_density_dgc_value, "field 'tvLowDensityDgcValue'", TextView.class);
    // edInputHot and llConsumeRoot are the last field-only bindings; everything after this point
    // is bound for clicks only.
    target.edInputHot = Utils.findRequiredViewAsType(source, R.id.ed_input_hot, "field 'edInputHot'", EditText.class);
    target.llConsumeRoot = Utils.findRequiredViewAsType(source, R.id.lin_consume_root, "field 'llConsumeRoot'", LinearLayout.class);
    // From here on, the descriptions name only onClick. The activity gets no field for these
    // views, so the view field of this binder is the only handle unbind() has on each listener.
    view = Utils.findRequiredView(source, R.id.li_type_0, "method 'onClick'");
    viewLiType0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_type_1, "method 'onClick'");
    viewLiType1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // li_type_4 is the row whose text view tvPeriod was bound earlier, so a tap on it reaches
    // onClick with the row's id, not the text's.
    view = Utils.findRequiredView(source, R.id.li_type_4, "method 'onClick'");
    viewLiType4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_type_7, "method 'onClick'");
    viewLiType7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lin_sleep_time is clickable by method only, while the paired sleep-date row lin_sleep_date
    // also has the activity field linSlsspDate.
    view = Utils.findRequiredView(source, R.id.lin_sleep_time, "method 'onClick'");
    viewLinSleepTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_weight, "method 'onClick'");
    viewLinWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_height, "method 'onClick'");
    viewLinHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fat_rate, "method 'onClick'");
    viewLinFatRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_movement, "method 'onClick'");
    viewLinMovement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_body, "method 'onClick'");
    viewLinBody = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_movement_time, "method 'onClick'");
    viewLinMovementTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The meal rows rl_breakfast, rl_lunch, rl_dinner and rl_meal are separate click targets from
    // the lin_breakfast, lin_lunch, lin_dinner and lin_add headers, so onClick sees eight distinct
    // meal-related ids.
    view = Utils.findRequiredView(source, R.id.rl_breakfast, "method 'onClick'");
    viewRlBreakfast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_food_high, "method 'onClick'");
    viewLinFoodHigh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_food_weight, "method 'onClick'");
    viewLinFoodWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lunch, "method 'onClick'");
    viewRlLunch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dinner, "method 'onClick'");
    viewRlDinner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_meal, "method 'onClick'");
    viewRlMeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_dinner, "method 'onClick'");
    viewLinDinner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding. If any earlier lookup threw, the constructor never reaches here, and the
    // listeners already set stay attached with no binder left to remove them.
    view = Utils.findRequiredView(source, R.id.lin_add, "method 'onClick'");
    viewLinAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any work, so a second call finds null and
    // throws instead of touching views twice.
    AdaptationInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set, in the same order; a later read of any of
    // them in the activity yields null rather than a view of a layout that is gone.
    target.scrollView = null;
    target.etRmark = null;
    target.tvNum = null;
    target.tvDate = null;
    target.tvTime = null;
    target.linTime = null;
    target.linJg = null;
    target.highTv = null;
    target.lowTv = null;
    target.bindTv = null;
    target.linBloodPressure = null;
    target.devInputRl = null;
    target.linPeriod = null;
    target.tvPeriod = null;
    target.linBloodSugar = null;
    target.linNiao = null;
    target.tvNiao = null;
    target.tvBloodSugar = null;
    target.linType6 = null;
    target.tvTypeMsg = null;
    target.linSleep = null;
    target.ivRecyclerview = null;
    target.toolbar = null;
    target.voiceMsgTv = null;
    target.tvTypeTime = null;
    target.tvTypeDate = null;
    target.sleepEndDate = null;
    target.sleepEndTime = null;
    target.tvSleepQuality = null;
    target.linType7 = null;
    target.tvType7Msg = null;
    target.tvType7 = null;
    target.linSlsspDate = null;
    target.linWeight = null;
    target.linMovement = null;
    target.tvWeight = null;
    target.tvHeight = null;
    target.tvFoodHigh = null;
    target.tvFoodWeight = null;
    target.tvFat = null;
    target.movementChoose = null;
    target.linMovementdur = null;
    target.tvMovementChoose = null;
    target.tvBody = null;
    target.linData = null;
    target.tvEnergy = null;
    target.tvMetablism = null;
    target.imageButtonE = null;
    target.rlINtelligentVoice = null;
    target.linFood = null;
    target.tvEmptyTime = null;
    target.breakfastRecycleview = null;
    target.lunchRecycleview = null;
    target.dinnerRecycleview = null;
    target.addRecycleview = null;
    target.linDinner = null;
    target.linLunch = null;
    target.linBreakfast = null;
    target.linLunchClick = null;
    target.linBreakDet = null;
    target.linAddDet = null;
    target.tvBreakAll = null;
    target.tvLunchAll = null;
    target.tvDinnerAll = null;
    target.tvAddAll = null;
    target.breakOliEt = null;
    target.breakSaltEt = null;
    target.lunchOilEt = null;
    target.lunchSaltEt = null;
    target.dinnerOilEt = null;
    target.dinnerSaltEt = null;
    target.addOilEt = null;
    target.addSaltEt = null;
    target.yesRadio = null;
    target.noRadio = null;
    target.llLine = null;
    target.llDeviceType = null;
    target.tvDeviceType = null;
    target.linSleepQuality = null;
    target.llTriglyCerideRoot = null;
    target.tvTriglyCerideValue = null;
    target.llHighDensityDgcRoot = null;
    target.tvHighDensityDgcValue = null;
    target.llLowDensityDgcRoot = null;
    target.tvLowDensityDgcValue = null;
    target.edInputHot = null;
    target.llConsumeRoot = null;

    // Each anonymous listener captures the activity through target. Removing the listener drops
    // that link from the view to the activity, and nulling the field drops this binder's link to
    // the view.
    viewLiTime.setOnClickListener(null);
    viewLiTime = null;
    viewLiJg.setOnClickListener(null);
    viewLiJg = null;
    viewBindTv.setOnClickListener(null);
    viewBindTv = null;
    viewRlDevInput.setOnClickListener(null);
    viewRlDevInput = null;
    viewTvNiao.setOnClickListener(null);
    viewTvNiao = null;
    viewLiType6.setOnClickListener(null);
    viewLiType6 = null;
    viewLinSleepDate.setOnClickListener(null);
    viewLinSleepDate = null;
    viewRlIntelligentVoice.setOnClickListener(null);
    viewRlIntelligentVoice = null;
    viewLinBreakfast.setOnClickListener(null);
    viewLinBreakfast = null;
    // viewLinLunch holds the lin_lunch header whose activity field linLunchClick was already
    // nulled above; only this binder still reaches it.
    viewLinLunch.setOnClickListener(null);
    viewLinLunch = null;
    viewLlDeviceType.setOnClickListener(null);
    viewLlDeviceType = null;
    viewLinSleepQuality.setOnClickListener(null);
    viewLinSleepQuality = null;
    viewLlTriglycerideRoot.setOnClickListener(null);
    viewLlTriglycerideRoot = null;
    viewLlHighDensityDgcRoot.setOnClickListener(null);
    viewLlHighDensityDgcRoot = null;
    viewLlLowDensityDgcRoot.setOnClickListener(null);
    viewLlLowDensityDgcRoot = null;
    // These views had no activity field, so this block is the only place their listeners and
    // references are released.
    viewLiType0.setOnClickListener(null);
    viewLiType0 = null;
    viewLiType1.setOnClickListener(null);
    viewLiType1 = null;
    viewLiType4.setOnClickListener(null);
    viewLiType4 = null;
    viewLiType7.setOnClickListener(null);
    viewLiType7 = null;
    viewLinSleepTime.setOnClickListener(null);
    viewLinSleepTime = null;
    viewLinWeight.setOnClickListener(null);
    viewLinWeight = null;
    viewLinHeight.setOnClickListener(null);
    viewLinHeight = null;
    viewLinFatRate.setOnClickListener(null);
    viewLinFatRate = null;
    viewLinMovement.setOnClickListener(null);
    viewLinMovement = null;
    viewLinBody.setOnClickListener(null);
    viewLinBody = null;
    viewLinMovementTime.setOnClickListener(null);
    viewLinMovementTime = null;
    viewRlBreakfast.setOnClickListener(null);
    viewRlBreakfast = null;
    viewLinFoodHigh.setOnClickListener(null);
    viewLinFoodHigh = null;
    viewLinFoodWeight.setOnClickListener(null);
    viewLinFoodWeight = null;
    viewRlLunch.setOnClickListener(null);
    viewRlLunch = null;
    viewRlDinner.setOnClickListener(null);
    viewRlDinner = null;
    viewRlMeal.setOnClickListener(null);
    viewRlMeal = null;
    viewLinDinner.setOnClickListener(null);
    viewLinDinner = null;
    // Last listener removed. After this point unbind() has nothing left to release, and the binder
    // holds no views and no activity.
    viewLinAdd.setOnClickListener(null);
    viewLinAdd = null;
  }
}
