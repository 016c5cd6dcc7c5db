/*
 * Binds the views of an UnHealthyDetActivity layout to the activity's fields and routes taps on
 * the commit view to its onClick. The constructor looks up each required view by resource id under
 * a root view, and ButterKnife throws if one is absent or of the wrong type. unbind later clears
 * those fields and the listener, and it may run only once per binding.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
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

public class UnHealthyDetActivity_ViewBinding implements Unbinder {
  private UnHealthyDetActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View tvCommit;

  @UiThread
  public UnHealthyDetActivity_ViewBinding(UnHealthyDetActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnHealthyDetActivity_ViewBinding(final UnHealthyDetActivity target, View source) {
    this.target = target;

    target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'myRecycleview'", RecyclerView.class);
    target.linDrink = Utils.findRequiredViewAsType(source, R.id.lin_drink, "field 'linDrink'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    // Ids and field names differ here (tv_high_num fills tvSmork); the quoted string only labels
    // the error if lookup fails.
    target.tvSmork = Utils.findRequiredViewAsType(source, R.id.tv_high_num, "field 'tvSmork'", TextView.class);
    target.tvDrink = Utils.findRequiredViewAsType(source, R.id.tv_low_num, "field 'tvDrink'", TextView.class);
    target.linRemark = Utils.findRequiredViewAsType(source, R.id.lin_remark_type, "field 'linRemark'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'tvDate'", TextView.class);
    target.tvSmorkNum = Utils.findRequiredViewAsType(source, R.id.tv_type_6, "field 'tvSmorkNum'", TextView.class);
    target.tvInputType = Utils.findRequiredViewAsType(source, R.id.tv_input_type, "field 'tvInputType'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'tvRemark'", TextView.class);
    target.linSmork = Utils.findRequiredViewAsType(source, R.id.li_type_6, "field 'linSmork'", LinearLayout.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_source_line, "field 'tvLine'", TextView.class);
    target.tvDrinkType = Utils.findRequiredViewAsType(source, R.id.tv_type_drink, "field 'tvDrinkType'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommit = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap reaches onClick once.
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
    UnHealthyDetActivity target = this.target;
    // A second call throws instead of passing silently, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecycleview = null;
    target.linDrink = null;
    target.toolbar = null;
    target.tvSmork = null;
    target.tvDrink = null;
    target.linRemark = null;
    target.tvDate = null;
    target.tvSmorkNum = null;
    target.tvInputType = null;
    target.tvRemark = null;
    target.linSmork = null;
    target.tvLine = null;
    target.tvDrinkType = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvCommit.setOnClickListener(null);
    tvCommit = null;
  }
}
