/*
 * Binds HistoryMoodFragment's views with ButterKnife. The constructor finds the list, the refresh
 * layout and the tag flow layout in the inflated view and assigns them to the fragment's fields,
 * and unbind clears them again.
 */
package www.patient.jykj_zxyl.health.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import www.patient.jykj_zxyl.R;

public class HistoryMoodFragment_ViewBinding implements Unbinder {
  private HistoryMoodFragment target;

  @UiThread
  public HistoryMoodFragment_ViewBinding(HistoryMoodFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The refresh layout id comes from the base module's R and the other two from the app's R,
    // matching the fragment's annotations.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tf_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMoodFragment target = this.target;
    // A second unbind throws because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mRefreshLayout = null;
    target.tagFlowLayout = null;
  }
}
