/*
 * Binds four view fields of an OthersFragment to views found by resource id under a layout root,
 * and sets them back to null in unbind. Unlike the health information binding, no doctor
 * recommendation view is looked up.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;

public class OthersFragment_ViewBinding implements Unbinder {
  private OthersFragment target;

  @UiThread
  public OthersFragment_ViewBinding(OthersFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another class, and
    // the error message names the field.
    target.filtrateRv = Utils.findRequiredViewAsType(source, R.id.filtrate_rv, "field 'filtrateRv'", RecyclerView.class);
    target.nomalRecycleview = Utils.findRequiredViewAsType(source, R.id.nomal_recycleview, "field 'nomalRecycleview'", RecyclerView.class);
    target.edInputContent = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'edInputContent'", ClearEditText.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OthersFragment target = this.target;
    // Only the first unbind succeeds; any later call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filtrateRv = null;
    target.nomalRecycleview = null;
    target.edInputContent = null;
    target.mSmartRefresh = null;
  }
}
