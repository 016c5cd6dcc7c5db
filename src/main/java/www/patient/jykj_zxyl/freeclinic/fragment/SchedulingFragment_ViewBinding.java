/*
 * Binds nine view fields of SchedulingFragment from the inflated view: a date text, two lists, a
 * type chooser, a spinner, a class row, a commit button and two images. It clears them all again
 * on unbind.
 */
package www.patient.jykj_zxyl.freeclinic.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;

public class SchedulingFragment_ViewBinding implements Unbinder {
  private SchedulingFragment target;

  @UiThread
  public SchedulingFragment_ViewBinding(SchedulingFragment target, View source) {
    this.target = target;

    // Five views are found by literal id values and four by R constants. Every lookup is required
    // and throws with the field name if the view is missing or of another type.
    target.tvDate = Utils.findRequiredViewAsType(source, 2131300092, "field 'tvDate'", TextView.class);
    target.reservationRv = Utils.findRequiredViewAsType(source, 2131298860, "field 'reservationRv'", RecyclerView.class);
    target.classRv = Utils.findRequiredViewAsType(source, 2131296705, "field 'classRv'", RecyclerView.class);
    target.tvChooseType = Utils.findRequiredViewAsType(source, R.id.tv_choose_type, "field 'tvChooseType'", TextView.class);
    target.spinnerView = Utils.findRequiredViewAsType(source, R.id.spinnerplanet, "field 'spinnerView'", Spinner.class);
    target.linClass = Utils.findRequiredViewAsType(source, R.id.lin_class, "field 'linClass'", LinearLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'tvCommit'", TextView.class);
    target.leftImg = Utils.findRequiredViewAsType(source, 2131297755, "field 'leftImg'", ImageView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, 2131298874, "field 'rightImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbind works only once. The target reference is cleared before the fields, so a repeated
    // call throws instead of touching the fragment again.
    SchedulingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are nulled, the same nine the constructor set.
    target.tvDate = null;
    target.reservationRv = null;
    target.classRv = null;
    target.tvChooseType = null;
    target.spinnerView = null;
    target.linClass = null;
    target.tvCommit = null;
    target.leftImg = null;
    target.rightImg = null;
  }
}
