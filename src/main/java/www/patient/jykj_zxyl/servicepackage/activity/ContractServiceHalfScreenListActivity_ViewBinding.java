/*
 * Binds the half-screen list activity's back controls, list and refresh layout into its fields,
 * and clears them on unbind. The one-argument constructor searches the activity's decor view. A
 * missing id or a wrong view type fails the bind, and calling unbind twice throws.
 */
package www.patient.jykj_zxyl.servicepackage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;

public class ContractServiceHalfScreenListActivity_ViewBinding implements Unbinder {
  private ContractServiceHalfScreenListActivity target;

  @UiThread
  public ContractServiceHalfScreenListActivity_ViewBinding(ContractServiceHalfScreenListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractServiceHalfScreenListActivity_ViewBinding(ContractServiceHalfScreenListActivity target,
      View source) {
    this.target = target;

    target.tvBackBg = Utils.findRequiredViewAsType(source, R.id.tv_back_bg, "field 'tvBackBg'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvContractServiceHalfScreen = Utils.findRequiredViewAsType(source, R.id.rv_contract_service_half_screen, "field 'rvContractServiceHalfScreen'", RecyclerView.class);
    // This id comes from the base module's R class rather than this app's, so the layout must hold
    // that module's refreshLayout id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractServiceHalfScreenListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any repeated unbind call stops at the null check above it.
    this.target = null;

    target.tvBackBg = null;
    target.ivBack = null;
    target.rvContractServiceHalfScreen = null;
    target.refreshLayout = null;
  }
}
