/*
 * Connects HomeCommunityFragment's rvList to the RecyclerView with id rv_list in the inflated
 * layout and releases it again; unbind() may run only once.
 */
package www.patient.jykj_zxyl.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;

public class HomeCommunityFragment_ViewBinding implements Unbinder {
  private HomeCommunityFragment target;

  @UiThread
  public HomeCommunityFragment_ViewBinding(HomeCommunityFragment target, View source) {
    this.target = target;

    // Throws when the layout has no rv_list or it is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCommunityFragment target = this.target;
    // A second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
