/*
 * Copies refreshLayout, whose id comes from the base module's R, and rvList, whose id comes from
 * the app's R, into the fragment when constructed, and clears both on unbind.
 */
package www.patient.jykj_zxyl.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.base.R;

public class SearchAudioFragment_ViewBinding implements Unbinder {
  private SearchAudioFragment target;

  @UiThread
  public SearchAudioFragment_ViewBinding(SearchAudioFragment target, View source) {
    this.target = target;

    // Both views are required, so binding fails if either id is missing or has the wrong view
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAudioFragment target = this.target;
    if (target == null) {
      // A second unbind throws, because the first call already dropped the target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
  }
}
