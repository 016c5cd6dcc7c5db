/*
 * Connects RefundProgressActivity's @BindView fields and its @OnClick back handler to views in the
 * activity's window, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as the root for lookups. Each required lookup throws if the id is missing or
 * the view has the wrong type, so the layout must contain all nine ids.
 */
package www.patient.jykj_zxyl.activity.myself.order.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;

public class RefundProgressActivity_ViewBinding implements Unbinder {
  private RefundProgressActivity target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View backView;

  @UiThread
  public RefundProgressActivity_ViewBinding(RefundProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundProgressActivity_ViewBinding(final RefundProgressActivity target, View source) {
    this.target = target;

    View view;
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_title_tip, "field 'tvState'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_title_tip_date, "field 'tvDate'", TextView.class);
    target.linMoney = Utils.findRequiredViewAsType(source, R.id.rl_refund_money_root, "field 'linMoney'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvMoney'", TextView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_refund_path, "field 'tvPath'", TextView.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTittle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvRefumshg = Utils.findRequiredViewAsType(source, R.id.tv_refumsg, "field 'tvRefumshg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'setOnclick'");
    backView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // setOnclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundProgressActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvDate = null;
    target.linMoney = null;
    target.tvMoney = null;
    target.tvPath = null;
    target.tvTittle = null;
    target.tvMsg = null;
    target.tvRefumshg = null;

    // Removing the listener breaks the reference from the back view to the activity held by the
    // lambda-like listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
