/*
 * Connects FoodDetaActivity's fields to views looked up by resource id, and sends clicks on five
 * views to the activity's one onClick method through debouncing listeners. The constructor looks
 * up every view and casts it to the field's declared type. unbind later clears those fields and
 * detaches the listeners. The order is fixed: construct once after the layout exists, then unbind
 * at most once, because a second unbind throws. Only the five clickable views are kept as fields
 * here, since only they need their listeners removed later.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class FoodDetaActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private FoodDetaActivity target;

  /**
   * This field and the four below keep the clickable views only so that unbind can remove their
   * listeners. Nothing else reads them.
   */
  private View viewCommit;

  private View viewBreak;

  private View viewLunch;

  private View viewDinner;

  private View viewAdd;

  /**
   * Searches the whole window through its decor view, so the activity's content layout must
   * already be set. Otherwise the required lookups fail.
   */
  @UiThread
  public FoodDetaActivity_ViewBinding(FoodDetaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the target's fields from the given view tree, then wires the clickable views. Each
   * lookup is required: an id that is absent, or that names a view of another type, makes
   * construction throw instead of leaving the field null.
   */
  @UiThread
  public FoodDetaActivity_ViewBinding(final FoodDetaActivity target, View source) {
    this.target = target;

    // Reused for each of the five clickable views, because each one is stored and wired in turn.
    View view;
    // Resource ids often do not match field names, as here where tv_intelligent feeds tvEngery. To
    // change which widget backs a field, edit the id in this line, not the field name. The quoted
    // text only labels the error message.
    target.tvEngery = Utils.findRequiredViewAsType(source, R.id.tv_intelligent, "field 'tvEngery'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'tvDate'", TextView.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.lin_remark_type, "field 'remarkLayout'", LinearLayout.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remark'", TextView.class);
    // Another id/field mismatch: the view with id tv_voice_msg is what the activity sees as
    // tvTypeUint.
    target.tvTypeUint = Utils.findRequiredViewAsType(source, R.id.tv_voice_msg, "field 'tvTypeUint'", TextView.class);
    target.tvBreakOil = Utils.findRequiredViewAsType(source, R.id.break_oil, "field 'tvBreakOil'", TextView.class);
    target.tvBreaksalt = Utils.findRequiredViewAsType(source, R.id.breaK_salt, "field 'tvBreaksalt'", TextView.class);
    target.tvBreakEnergy = Utils.findRequiredViewAsType(source, R.id.break_energy, "field 'tvBreakEnergy'", TextView.class);
    target.breakRecycleview = Utils.findRequiredViewAsType(source, R.id.recycle_breakfast, "field 'breakRecycleview'", RecyclerView.class);
    target.linBreakDet = Utils.findRequiredViewAsType(source, R.id.lin_break_det, "field 'linBreakDet'", LinearLayout.class);
    target.ivBreak = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    target.linAllBre = Utils.findRequiredViewAsType(source, R.id.lin_all_bre, "field 'linAllBre'", LinearLayout.class);
    target.tvLunchakOil = Utils.findRequiredViewAsType(source, R.id.lunch_oil, "field 'tvLunchakOil'", TextView.class);
    target.tvLunchsalt = Utils.findRequiredViewAsType(source, R.id.lunch_salt, "field 'tvLunchsalt'", TextView.class);
    target.tvLunchEnergy = Utils.findRequiredViewAsType(source, R.id.lunch_energy, "field 'tvLunchEnergy'", TextView.class);
    target.lunchRecycleview = Utils.findRequiredViewAsType(source, R.id.recycle_lunch, "field 'lunchRecycleview'", RecyclerView.class);
    target.linLunckDet = Utils.findRequiredViewAsType(source, R.id.lin_lunch_det, "field 'linLunckDet'", LinearLayout.class);
    target.ivLunch = Utils.findRequiredViewAsType(source, R.id.iv_lunch, "field 'ivLunch'", ImageView.class);
    target.linAllLunch = Utils.findRequiredViewAsType(source, R.id.lin_all_lunch, "field 'linAllLunch'", LinearLayout.class);
    target.tvDinnerOil = Utils.findRequiredViewAsType(source, R.id.dinner_oil, "field 'tvDinnerOil'", TextView.class);
    target.tvDinnersalt = Utils.findRequiredViewAsType(source, R.id.dinner_salt, "field 'tvDinnersalt'", TextView.class);
    target.tvDinnerEnergy = Utils.findRequiredViewAsType(source, R.id.dinner_energy, "field 'tvDinnerEnergy'", TextView.class);
    target.dinnerRecycleview = Utils.findRequiredViewAsType(source, R.id.recycle_dinner, "field 'dinnerRecycleview'", RecyclerView.class);
    target.linDinner = Utils.findRequiredViewAsType(source, R.id.lin_dinner_det, "field 'linDinner'", LinearLayout.class);
    target.ivDinner = Utils.findRequiredViewAsType(source, R.id.iv_dinner, "field 'ivDinner'", ImageView.class);
    target.linAllDinner = Utils.findRequiredViewAsType(source, R.id.lin_all_dinner, "field 'linAllDinner'", LinearLayout.class);
    target.tvAddOil = Utils.findRequiredViewAsType(source, R.id.add_oil, "field 'tvAddOil'", TextView.class);
    target.tvAddsalt = Utils.findRequiredViewAsType(source, R.id.add_salt, "field 'tvAddsalt'", TextView.class);
    target.tvAddEnergy = Utils.findRequiredViewAsType(source, R.id.add_energy, "field 'tvAddEnergy'", TextView.class);
    target.addRecycleview = Utils.findRequiredViewAsType(source, R.id.recycle_add, "field 'addRecycleview'", RecyclerView.class);
    // linAdd comes from lin_dinner_add, while the clickable row below uses lin_add. These are two
    // different views.
    target.linAdd = Utils.findRequiredViewAsType(source, R.id.lin_dinner_add, "field 'linAdd'", LinearLayout.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.linAllAdd = Utils.findRequiredViewAsType(source, R.id.lin_all_add, "field 'linAllAdd'", LinearLayout.class);
    target.tvHighpressure = Utils.findRequiredViewAsType(source, R.id.tv_highpressure, "field 'tvHighpressure'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.tvInputType = Utils.findRequiredViewAsType(source, R.id.tv_input_type, "field 'tvInputType'", TextView.class);
    target.tvBreOilUn = Utils.findRequiredViewAsType(source, R.id.tv_bre_oil_un, "field 'tvBreOilUn'", TextView.class);
    target.tvBreSaltUn = Utils.findRequiredViewAsType(source, R.id.tv_bre_salt_un, "field 'tvBreSaltUn'", TextView.class);
    // tvBreEnergyUn is looked up by tv_energy_salt_un, not by an id following the tv_bre_*_un
    // pattern of its neighbours.
    target.tvBreEnergyUn = Utils.findRequiredViewAsType(source, R.id.tv_energy_salt_un, "field 'tvBreEnergyUn'", TextView.class);
    target.ivOilStateBreakfast = Utils.findRequiredViewAsType(source, R.id.iv_oil_state_breakfast, "field 'ivOilStateBreakfast'", ImageView.class);
    target.ivSaltStateBreakfast = Utils.findRequiredViewAsType(source, R.id.iv_salt_state_breakfast, "field 'ivSaltStateBreakfast'", ImageView.class);
    target.ivEnergyStateBreakfast = Utils.findRequiredViewAsType(source, R.id.iv_energy_state_breakfast, "field 'ivEnergyStateBreakfast'", ImageView.class);
    target.tvLunEnergyUn = Utils.findRequiredViewAsType(source, R.id.tv_lun_energy_un, "field 'tvLunEnergyUn'", TextView.class);
    target.tvLunSaltUn = Utils.findRequiredViewAsType(source, R.id.tv_lun_salt_un, "field 'tvLunSaltUn'", TextView.class);
    target.tvLunOilUn = Utils.findRequiredViewAsType(source, R.id.tv_lun_oil_un, "field 'tvLunOilUn'", TextView.class);
    target.ivOilStateLunch = Utils.findRequiredViewAsType(source, R.id.iv_oil_state_lunch, "field 'ivOilStateLunch'", ImageView.class);
    target.ivSaltStateLunch = Utils.findRequiredViewAsType(source, R.id.iv_salt_state_lunch, "field 'ivSaltStateLunch'", ImageView.class);
    target.ivEnergyStateLunch = Utils.findRequiredViewAsType(source, R.id.iv_energy_state_lunch, "field 'ivEnergyStateLunch'", ImageView.class);
    target.tvDinEnergyUn = Utils.findRequiredViewAsType(source, R.id.tv_din_energy_un, "field 'tvDinEnergyUn'", TextView.class);
    target.tvDinSaltUn = Utils.findRequiredViewAsType(source, R.id.tv_din_salt_un, "field 'tvDinSaltUn'", TextView.class);
    target.tvDinOilUn = Utils.findRequiredViewAsType(source, R.id.tv_din_oil_un, "field 'tvDinOilUn'", TextView.class);
    target.ivOilStateDinner = Utils.findRequiredViewAsType(source, R.id.iv_oil_state_dinner, "field 'ivOilStateDinner'", ImageView.class);
    target.ivSaltStateDinner = Utils.findRequiredViewAsType(source, R.id.iv_salt_state_dinner, "field 'ivSaltStateDinner'", ImageView.class);
    target.ivEnergyStateDinner = Utils.findRequiredViewAsType(source, R.id.iv_energy_state_dinner, "field 'ivEnergyStateDinner'", ImageView.class);
    target.tvAddEnerygUn = Utils.findRequiredViewAsType(source, R.id.tv_add_energy_un, "field 'tvAddEnerygUn'", TextView.class);
    target.tvAddOilUn = Utils.findRequiredViewAsType(source, R.id.tv_add_oil_un, "field 'tvAddOilUn'", TextView.class);
    target.tvAddSaltUn = Utils.findRequiredViewAsType(source, R.id.tv_add_salt_un, "field 'tvAddSaltUn'", TextView.class);
    target.ivOilStateAdd = Utils.findRequiredViewAsType(source, R.id.iv_oil_state_add, "field 'ivOilStateAdd'", ImageView.class);
    target.ivSaltStateAdd = Utils.findRequiredViewAsType(source, R.id.iv_salt_state_add, "field 'ivSaltStateAdd'", ImageView.class);
    target.ivEnergyStateAdd = Utils.findRequiredViewAsType(source, R.id.iv_energy_state_add, "field 'ivEnergyStateAdd'", ImageView.class);
    // Clickable views are looked up as plain View, since only a listener is attached. The message
    // names the method the click is routed to.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    viewCommit = view;
    // ButterKnife's debouncing listener drops a second rapid click until the main thread has
    // handled the first, so onClick is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same target.onClick with the clicked view, so the activity
        // has to tell the commit button and the four meal rows apart by view id.
        target.onClick(clicked);
      }
    });
    // Same wiring for the lin_break row.
    view = Utils.findRequiredView(source, R.id.lin_break, "method 'onClick'");
    viewBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same wiring for the lin_lunch row.
    view = Utils.findRequiredView(source, R.id.lin_lunch, "method 'onClick'");
    viewLunch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same wiring for the lin_dinner row.
    view = Utils.findRequiredView(source, R.id.lin_dinner, "method 'onClick'");
    viewDinner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same wiring for the lin_add row.
    view = Utils.findRequiredView(source, R.id.lin_add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a second
    // call hits the null check and throws.
    FoodDetaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the activity no longer holds references to its views once
    // unbound.
    target.tvEngery = null;
    target.tvDate = null;
    target.remarkLayout = null;
    target.remark = null;
    target.tvTypeUint = null;
    target.tvBreakOil = null;
    target.tvBreaksalt = null;
    target.tvBreakEnergy = null;
    target.breakRecycleview = null;
    target.linBreakDet = null;
    target.ivBreak = null;
    target.linAllBre = null;
    target.tvLunchakOil = null;
    target.tvLunchsalt = null;
    target.tvLunchEnergy = null;
    target.lunchRecycleview = null;
    target.linLunckDet = null;
    target.ivLunch = null;
    target.linAllLunch = null;
    target.tvDinnerOil = null;
    target.tvDinnersalt = null;
    target.tvDinnerEnergy = null;
    target.dinnerRecycleview = null;
    target.linDinner = null;
    target.ivDinner = null;
    target.linAllDinner = null;
    target.tvAddOil = null;
    target.tvAddsalt = null;
    target.tvAddEnergy = null;
    target.addRecycleview = null;
    target.linAdd = null;
    target.ivAdd = null;
    target.linAllAdd = null;
    target.tvHighpressure = null;
    target.tvHigh = null;
    target.tvWeight = null;
    target.toolbar = null;
    target.tvInputType = null;
    target.tvBreOilUn = null;
    target.tvBreSaltUn = null;
    target.tvBreEnergyUn = null;
    target.ivOilStateBreakfast = null;
    target.ivSaltStateBreakfast = null;
    target.ivEnergyStateBreakfast = null;
    target.tvLunEnergyUn = null;
    target.tvLunSaltUn = null;
    target.tvLunOilUn = null;
    target.ivOilStateLunch = null;
    target.ivSaltStateLunch = null;
    target.ivEnergyStateLunch = null;
    target.tvDinEnergyUn = null;
    target.tvDinSaltUn = null;
    target.tvDinOilUn = null;
    target.ivOilStateDinner = null;
    target.ivSaltStateDinner = null;
    target.ivEnergyStateDinner = null;
    target.tvAddEnerygUn = null;
    target.tvAddOilUn = null;
    target.tvAddSaltUn = null;
    target.ivOilStateAdd = null;
    target.ivSaltStateAdd = null;
    target.ivEnergyStateAdd = null;

    // The anonymous listeners capture target, so they are removed from the views. Otherwise the
    // view tree would still reach the activity. Each stored view is then dropped.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBreak.setOnClickListener(null);
    viewBreak = null;
    viewLunch.setOnClickListener(null);
    viewLunch = null;
    viewDinner.setOnClickListener(null);
    viewDinner = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
