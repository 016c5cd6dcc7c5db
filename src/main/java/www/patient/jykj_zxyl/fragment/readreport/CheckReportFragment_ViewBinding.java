/*
 * Binds the fragment's two lists, search box and refresh layout to their layout ids.
 * findRequiredViewAsType gets each field's name for its error message when a view is missing or of
 * the wrong type, and unbind clears the fields again.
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

public class CheckReportFragment_ViewBinding implements Unbinder {
  private CheckReportFragment target;

  @UiThread
  public CheckReportFragment_ViewBinding(CheckReportFragment target, View source) {
    this.target = target;

    target.filtrateRv = Utils.findRequiredViewAsType(source, R.id.filtrate_rv, "field 'filtrateRv'", RecyclerView.class);
    target.nomalRecycleview = Utils.findRequiredViewAsType(source, R.id.nomal_recycleview, "field 'nomalRecycleview'", RecyclerView.class);
    target.edInputContent = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'edInputContent'", ClearEditText.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckReportFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the views once its view is gone.
    target.filtrateRv = null;
    target.nomalRecycleview = null;
    target.edInputContent = null;
    target.mSmartRefresh = null;
  }
}
