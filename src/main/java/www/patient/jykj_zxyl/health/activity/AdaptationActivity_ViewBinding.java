/*
 * Binds views from the AdaptationActivity layout to the activity's fields and routes clicks on
 * eight views to the activity's single onClick(View) handler, using ButterKnife. A constructor
 * looks up each resource id, casts the view and assigns it to the activity. Views that take a
 * click listener are also kept in this binding's own fields. unbind() must be called once, after
 * binding: it nulls every activity field and then removes each listener through those kept
 * references.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;

public class AdaptationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(); unbind() uses the null value to
   * detect a second call and throw.
   */
  private AdaptationActivity target;
  /**
   * Kept here as well as in the activity's lin_add field because unbind() nulls the activity
   * fields before it clears listeners, so it could not reach the view through the activity.
   */
  private View linAddView;
  private View llLessonsView;
  private View llJiluView;
  /**
   * ll_back, ll_luru, tv_advisory_doctor, ll_qushi and lin_top_part have no field on the
   * activity. These references exist only so their listeners can be cleared.
   */
  private View backView;
  private View luruView;
  private View advisoryDoctorView;
  private View qushiView;
  private View topPartView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run;
   * otherwise each required lookup fails and the constructor throws.
   */
  @UiThread
  public AdaptationActivity_ViewBinding(AdaptationActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AdaptationActivity_ViewBinding(final AdaptationActivity activity, View source) {
    this.target = activity;

    // Reused for each view that needs both a field and a listener, since the listener must be set
    // on the same instance that was cast into the field.
    View view;
    activity.myRecycleview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'myRecycleview'", RecyclerView.class);
    activity.tittleTv = Utils.findRequiredViewAsType(source, R.id.tittle_tv, "field 'tittleTv'", TextView.class);
    activity.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tvInput'", TextView.class);
    activity.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top_0, "field 'linTop'", LinearLayout.class);
    activity.tvTopMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_top_msg_1, "field 'tvTopMsg1'", TextView.class);
    activity.tvTypeState = Utils.findRequiredViewAsType(source, R.id.tv_type_state, "field 'tvTypeState'", TextView.class);
    activity.stateIv = Utils.findRequiredViewAsType(source, R.id.iv_blood_type, "field 'stateIv'", ImageView.class);
    activity.stateLin = Utils.findRequiredViewAsType(source, R.id.lin_state, "field 'stateLin'", LinearLayout.class);
    activity.tvTypeMsg = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'tvTypeMsg'", TextView.class);
    activity.tvUpdataTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdataTime'", TextView.class);
    activity.tvNomalValue = Utils.findRequiredViewAsType(source, R.id.tv_low_num, "field 'tvNomalValue'", TextView.class);
    activity.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_uint, "field 'tvUnit'", TextView.class);
    activity.linPart2 = Utils.findRequiredViewAsType(source, R.id.lin_part_2, "field 'linPart2'", LinearLayout.class);
    activity.topMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_top_msg_2, "field 'topMsg2'", TextView.class);
    activity.tvUintHeight = Utils.findRequiredViewAsType(source, R.id.tv_uint_height, "field 'tvUintHeight'", TextView.class);
    activity.tvMsg0 = Utils.findRequiredViewAsType(source, R.id.tv_msg_0, "field 'tvMsg0'", TextView.class);
    activity.tvUint0 = Utils.findRequiredViewAsType(source, R.id.tv_uint_0, "field 'tvUint0'", TextView.class);
    // Binding goes by resource id alone: tv_high_num fills tvType0 and tv_height fills tvType2.
    // Renaming a field here needs no layout change, but changing an id does.
    activity.tvType0 = Utils.findRequiredViewAsType(source, R.id.tv_high_num, "field 'tvType0'", TextView.class);
    activity.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvType2'", TextView.class);
    // Found untyped first so the same reference can go to castView, to linAddView and to
    // setOnClickListener.
    view = Utils.findRequiredView(source, R.id.lin_add, "field 'lin_add' and method 'onClick'");
    activity.lin_add = Utils.castView(view, R.id.lin_add, "field 'lin_add'", LinearLayout.class);
    linAddView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners and
    // re-enables it on the next main-thread loop. A second tap in the same frame, even on a
    // different bound view, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click lands in the same activity method with the clicked view as its
        // argument, so onClick must tell the eight sources apart from that view.
        activity.onClick(p0);
      }
    });
    activity.linEmpty = Utils.findRequiredViewAsType(source, R.id.lin_empty, "field 'linEmpty'", LinearLayout.class);
    activity.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    activity.rlTw = Utils.findRequiredViewAsType(source, R.id.rl_tw, "field 'rlTw'", RelativeLayout.class);
    activity.tvTw = Utils.findRequiredViewAsType(source, R.id.tv_tiwen, "field 'tvTw'", TextView.class);
    activity.ivTw = Utils.findRequiredViewAsType(source, R.id.iv_tw_type, "field 'ivTw'", ImageView.class);
    activity.tvTwName = Utils.findRequiredViewAsType(source, R.id.tv_tw_name, "field 'tvTwName'", TextView.class);
    activity.linTwState = Utils.findRequiredViewAsType(source, R.id.lin_tw_state, "field 'linTwState'", LinearLayout.class);
    activity.rlNomal = Utils.findRequiredViewAsType(source, R.id.rl_nomal, "field 'rlNomal'", RelativeLayout.class);
    activity.lin_nomal = Utils.findRequiredViewAsType(source, R.id.lin_nomal, "field 'lin_nomal'", LinearLayout.class);
    activity.tvValueNomal = Utils.findRequiredViewAsType(source, R.id.tv_vaule, "field 'tvValueNomal'", TextView.class);
    activity.tvDesNomal = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDesNomal'", TextView.class);
    activity.ivNomal = Utils.findRequiredViewAsType(source, R.id.iv_nomal_type, "field 'ivNomal'", ImageView.class);
    activity.tvStateNomal = Utils.findRequiredViewAsType(source, R.id.tv_nomal_name, "field 'tvStateNomal'", TextView.class);
    activity.ivOilState = Utils.findRequiredViewAsType(source, R.id.iv_oil_state, "field 'ivOilState'", ImageView.class);
    activity.tvOilState = Utils.findRequiredViewAsType(source, R.id.tv_oil_state, "field 'tvOilState'", TextView.class);
    activity.ivEnergyState = Utils.findRequiredViewAsType(source, R.id.iv_energy_state, "field 'ivEnergyState'", ImageView.class);
    activity.tvEnergyState = Utils.findRequiredViewAsType(source, R.id.tv_energy_state, "field 'tvEnergyState'", TextView.class);
    activity.ivSaltState = Utils.findRequiredViewAsType(source, R.id.iv_salt_state, "field 'ivSaltState'", ImageView.class);
    activity.tvSaltState = Utils.findRequiredViewAsType(source, R.id.tv_salt_state, "field 'tvSaltState'", TextView.class);
    activity.linFoodState = Utils.findRequiredViewAsType(source, R.id.lin_food_state, "field 'linFoodState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_lessons, "field 'llLessons' and method 'onClick'");
    activity.llLessons = Utils.castView(view, R.id.ll_lessons, "field 'llLessons'", LinearLayout.class);
    llLessonsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jilu, "field 'llJILU' and method 'onClick'");
    activity.llJILU = Utils.castView(view, R.id.ll_jilu, "field 'llJILU'", LinearLayout.class);
    llJiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // Only a listener is bound here, so a missing ll_back still fails the whole binding even
    // though the activity holds no reference to it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_luru, "method 'onClick'");
    luruView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advisory_doctor, "method 'onClick'");
    advisoryDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qushi, "method 'onClick'");
    qushiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_top_part, "method 'onClick'");
    topPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdaptationActivity target = this.target;
    // A second unbind() fails loudly here rather than hitting a NullPointerException on the
    // already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so a later call is rejected even if something below throws
    // part way through.
    this.target = null;

    // After this point any activity code that reads these fields gets null. Callbacks that may run
    // after unbind() need their own null checks.
    target.myRecycleview = null;
    target.tittleTv = null;
    target.tvInput = null;
    target.linTop = null;
    target.tvTopMsg1 = null;
    target.tvTypeState = null;
    target.stateIv = null;
    target.stateLin = null;
    target.tvTypeMsg = null;
    target.tvUpdataTime = null;
    target.tvNomalValue = null;
    target.tvUnit = null;
    target.linPart2 = null;
    target.topMsg2 = null;
    target.tvUintHeight = null;
    target.tvMsg0 = null;
    target.tvUint0 = null;
    target.tvType0 = null;
    target.tvType2 = null;
    target.lin_add = null;
    target.linEmpty = null;
    target.smartRefreshLayout = null;
    target.rlTw = null;
    target.tvTw = null;
    target.ivTw = null;
    target.tvTwName = null;
    target.linTwState = null;
    target.rlNomal = null;
    target.lin_nomal = null;
    target.tvValueNomal = null;
    target.tvDesNomal = null;
    target.ivNomal = null;
    target.tvStateNomal = null;
    target.ivOilState = null;
    target.tvOilState = null;
    target.ivEnergyState = null;
    target.tvEnergyState = null;
    target.ivSaltState = null;
    target.tvSaltState = null;
    target.linFoodState = null;
    target.llLessons = null;
    target.llJILU = null;

    // Removing each anonymous listener drops its captured reference to the activity. It also stops
    // taps on views that outlive the binding from calling onClick on a torn-down activity.
    linAddView.setOnClickListener(null);
    linAddView = null;
    llLessonsView.setOnClickListener(null);
    llLessonsView = null;
    llJiluView.setOnClickListener(null);
    llJiluView = null;
    // These five views have no activity field, so these kept references are the only way to reach
    // them and remove their listeners.
    backView.setOnClickListener(null);
    backView = null;
    luruView.setOnClickListener(null);
    luruView = null;
    advisoryDoctorView.setOnClickListener(null);
    advisoryDoctorView = null;
    qushiView.setOnClickListener(null);
    qushiView = null;
    topPartView.setOnClickListener(null);
    // With this the binding holds no views and no target. Constructing a new binding is the only
    // way to bind again.
    topPartView = null;
  }
}
