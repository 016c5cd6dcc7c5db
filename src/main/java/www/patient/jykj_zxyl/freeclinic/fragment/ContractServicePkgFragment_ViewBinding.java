/*
 * Binds the two views a ContractServicePkgFragment needs and clears them again. The constructor
 * finds the refresh layout and the contract-service list in the given root view, casts each to its
 * expected class and stores it in the fragment's fields. unbind nulls those fields and can succeed
 * only once, because it also drops the stored target.
 */
package www.patient.jykj_zxyl.freeclinic.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.base.R;

public class ContractServicePkgFragment_ViewBinding implements Unbinder {
  private ContractServicePkgFragment target;

  @UiThread
  public ContractServicePkgFragment_ViewBinding(ContractServicePkgFragment target, View source) {
    this.target = target;

    // The refresh layout id comes from the base module's R, and the list id comes from the app's
    // own R.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvContractService = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.rv_contract_service, "field 'rvContractService'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractServicePkgFragment target = this.target;
    // A second unbind finds the target already null and throws, so callers must unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvContractService = null;
  }
}
