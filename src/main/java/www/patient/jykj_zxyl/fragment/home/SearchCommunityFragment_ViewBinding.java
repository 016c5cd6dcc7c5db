/*
 * Attaches SearchCommunityFragment's refreshLayout and rvList fields to views found by id under
 * the given source view, and clears them in unbind. A missing view makes the constructor fail with
 * a message naming the field. unbind works once: a second call throws IllegalStateException
 * because target is already null.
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

public class SearchCommunityFragment_ViewBinding implements Unbinder {
  private SearchCommunityFragment target;

  @UiThread
  public SearchCommunityFragment_ViewBinding(SearchCommunityFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
  }
}
