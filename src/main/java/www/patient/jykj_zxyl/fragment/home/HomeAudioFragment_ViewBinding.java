/*
 * Binds HomeAudioFragment's rvList to the rv_list view in the given root and clears the field
 * again on unbind. The constructor fails if that view is missing or has another type.
 */
package www.patient.jykj_zxyl.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;

public class HomeAudioFragment_ViewBinding implements Unbinder {
  private HomeAudioFragment target;

  @UiThread
  public HomeAudioFragment_ViewBinding(HomeAudioFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAudioFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of clearing the binding
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
