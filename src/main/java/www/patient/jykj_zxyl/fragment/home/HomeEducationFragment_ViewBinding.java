/*
 * Binds HomeEducationFragment's rvList to the rv_list RecyclerView of the given layout and clears
 * it on unbind, which is allowed once.
 */
package www.patient.jykj_zxyl.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;

public class HomeEducationFragment_ViewBinding implements Unbinder {
  private HomeEducationFragment target;

  @UiThread
  public HomeEducationFragment_ViewBinding(HomeEducationFragment target, View source) {
    this.target = target;

    // Fails with an exception if rv_list is missing or is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeEducationFragment target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
