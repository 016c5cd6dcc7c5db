/*
 * Binds CommonlyFragment's four view fields from the given root view and clears them again on
 * unbind, under ButterKnife's Unbinder contract.
 */
package www.patient.jykj_zxyl.health.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;

public class CommonlyFragment_ViewBinding implements Unbinder {
  private CommonlyFragment target;

  @UiThread
  public CommonlyFragment_ViewBinding(CommonlyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has a different type, naming
    // the quoted field in the message.
    target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.choose_food_recycleview, "field 'myRecycleview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'emptyLayout'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonlyFragment target = this.target;
    // A second unbind is rejected because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecycleview = null;
    target.smartRefreshLayout = null;
    target.emptyLayout = null;
    target.rlContent = null;
  }
}
