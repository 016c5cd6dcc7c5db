/*
 * Finds UnhealthyActivity's views by resource id and stores them in its @BindView fields. It also
 * routes clicks from six views to the activity's single onClick, matching the ids listed in its
 * @OnClick. All lookups and listener wiring happen in the constructor, so the layout must already
 * be inflated when it runs. unbind clears the fields and detaches the listeners, and it throws if
 * called a second time.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;

public class UnhealthyActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is the check against unbinding twice.
   */
  private UnhealthyActivity target;

  /**
   * Each click view is held here so unbind can remove its listener; five of the six have no
   * activity field at all.
   */
  private View linAddView;

  private View llLuruView;

  private View llJiluView;

  private View tvAdvisoryDoctorView;

  private View backView;

  private View linTopPartView;

  @UiThread
  public UnhealthyActivity_ViewBinding(UnhealthyActivity target) {
    // Searches from the window's decor view, so setContentView must have run already or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnhealthyActivity_ViewBinding(final UnhealthyActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name in the message if the id is missing or the view has
    // another type, so the activity never sees a null field.
    target.tvSmoking = Utils.findRequiredViewAsType(source, R.id.tv_high_num, "field 'tvSmoking'", TextView.class);
    target.tvDrink = Utils.findRequiredViewAsType(source, R.id.tv_low_num, "field 'tvDrink'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvTypeName'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleview'", RecyclerView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    View view;
    // lin_add is the only click view that is also a field; one lookup serves both the cast field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.lin_add, "field 'lin_add' and method 'onClick'");
    target.lin_add = Utils.castView(view, R.id.lin_add, "field 'lin_add'", LinearLayout.class);
    linAddView = view;
    // Debouncing drops clicks that follow an accepted one too quickly, so repeated taps do not
    // launch two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_blood_type, "field 'ivState'", ImageView.class);
    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.lin_empty, "field 'linEmpty'", LinearLayout.class);
    // These ids are bound only for clicks; the activity has no field for them, so only the local
    // View fields keep them.
    view = Utils.findRequiredView(source, R.id.ll_luru, "method 'onClick'");
    llLuruView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jilu, "method 'onClick'");
    llJiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advisory_doctor, "method 'onClick'");
    tvAdvisoryDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_top_part, "method 'onClick'");
    linTopPartView = view;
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
    UnhealthyActivity target = this.target;
    // A second call fails loudly instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields this binding assigned are reset; items, adapter and the other state fields
    // keep their values.
    target.tvSmoking = null;
    target.tvDrink = null;
    target.tvTypeName = null;
    target.mRecycleview = null;
    target.tvUpdateTime = null;
    target.lin_add = null;
    target.smartRefreshLayout = null;
    target.ivState = null;
    target.linEmpty = null;

    // Detaching listeners removes the anonymous classes that capture target, so the views stop
    // holding the activity after unbind.
    linAddView.setOnClickListener(null);
    linAddView = null;
    llLuruView.setOnClickListener(null);
    llLuruView = null;
    llJiluView.setOnClickListener(null);
    llJiluView = null;
    tvAdvisoryDoctorView.setOnClickListener(null);
    tvAdvisoryDoctorView = null;
    backView.setOnClickListener(null);
    backView = null;
    linTopPartView.setOnClickListener(null);
    linTopPartView = null;
  }
}
