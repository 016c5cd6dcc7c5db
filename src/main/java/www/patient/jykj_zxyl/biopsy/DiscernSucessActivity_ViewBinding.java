/*
 * Binds the toolbar field and wires the update button to the activity's onClick for
 * DiscernSucessActivity. The button is looked up under the decor view or a given root, and a
 * missing view throws. The button view is kept in a field so unbind can detach its listener, then
 * the target reference and toolbar are cleared.
 */
package www.patient.jykj_zxyl.biopsy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class DiscernSucessActivity_ViewBinding implements Unbinder {
  private DiscernSucessActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View updateBtnView;

  @UiThread
  public DiscernSucessActivity_ViewBinding(DiscernSucessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscernSucessActivity_ViewBinding(final DiscernSucessActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_update_btn, "method 'onClick'");
    updateBtnView = view;
    // A debouncing listener drops a click that follows another too closely, so a double tap should
    // show the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscernSucessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removing the listener stops a late click from reaching an activity whose bindings were
    // cleared.
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
  }
}
