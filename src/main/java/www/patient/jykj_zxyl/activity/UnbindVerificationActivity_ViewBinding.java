/*
 * ButterKnife binding for the unbind verification screen. The constructor looks up each view by
 * id, stores it in the matching field of the activity and attaches debounced click listeners that
 * call onClick for next_tv, send_ms_tv and tv_msg. unbind undoes all of this so the activity's
 * view fields and the listeners are released. The one-argument constructor searches from the
 * window's decor view, so it must run after the layout has been set.
 */
package www.patient.jykj_zxyl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class UnbindVerificationActivity_ViewBinding implements Unbinder {
  private UnbindVerificationActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewSendMsTv;

  private View viewNextTv;

  private View viewTvMsg;

  @UiThread
  public UnbindVerificationActivity_ViewBinding(UnbindVerificationActivity target) {
    // Binds against the whole window, so every id must exist in the activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnbindVerificationActivity_ViewBinding(final UnbindVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, at bind time, rather than later at
    // first use.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.linCard = Utils.findRequiredViewAsType(source, R.id.lin_card, "field 'linCard'", LinearLayout.class);
    target.linNum = Utils.findRequiredViewAsType(source, R.id.lin_num, "field 'linNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onClick'");
    target.tvMsg = Utils.castView(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    viewTvMsg = view;
    // The debouncing listener suppresses rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'etPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_ms_tv, "field 'sendMsTv' and method 'onClick'");
    target.sendMsTv = Utils.castView(view, R.id.send_ms_tv, "field 'sendMsTv'", TextView.class);
    viewSendMsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.etVercode = Utils.findRequiredViewAsType(source, R.id.ver_code, "field 'etVercode'", EditText.class);
    target.etUserNum = Utils.findRequiredViewAsType(source, R.id.id_num_tv, "field 'etUserNum'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    // next_tv gets only a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.next_tv, "method 'onClick'");
    viewNextTv = view;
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
    UnbindVerificationActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittle = null;
    target.linCard = null;
    target.linNum = null;
    target.tvMsg = null;
    target.etPhone = null;
    target.sendMsTv = null;
    target.toolbar = null;
    target.etVercode = null;
    target.etUserNum = null;
    target.etName = null;

    // Detaching the listeners removes the views' references to the activity through the click
    // callbacks.
    viewTvMsg.setOnClickListener(null);
    viewTvMsg = null;
    viewSendMsTv.setOnClickListener(null);
    viewSendMsTv = null;
    viewNextTv.setOnClickListener(null);
    viewNextTv = null;
  }
}
