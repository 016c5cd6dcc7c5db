/*
 * Binds CustomizeFragment's recycler view and refresh layout by id from the given root view and
 * sets them back to null on unbind.
 */
package www.patient.jykj_zxyl.health.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;

public class CustomizeFragment_ViewBinding implements Unbinder {
  private CustomizeFragment target;

  @UiThread
  public CustomizeFragment_ViewBinding(CustomizeFragment target, View source) {
    this.target = target;

    // Throws if either id is missing under source or the found view has the wrong type; the quoted
    // text names the field in the message.
    target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.choose_food_recycleview, "field 'myRecycleview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizeFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecycleview = null;
    target.smartRefreshLayout = null;
  }
}
