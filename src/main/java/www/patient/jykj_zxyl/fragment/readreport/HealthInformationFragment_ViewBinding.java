/*
 * Binds five view fields of a HealthInformationFragment to views found by resource id under a
 * layout root, and clears them again in unbind. The constructor assigns each field in turn, and
 * unbind releases the fragment reference before nulling the same fields.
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

public class HealthInformationFragment_ViewBinding implements Unbinder {
  private HealthInformationFragment target;

  @UiThread
  public HealthInformationFragment_ViewBinding(HealthInformationFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view is not of the given class,
    // and the message names the field.
    target.filtrateRv = Utils.findRequiredViewAsType(source, R.id.filtrate_rv, "field 'filtrateRv'", RecyclerView.class);
    target.nomalRecycleview = Utils.findRequiredViewAsType(source, R.id.nomal_recycleview, "field 'nomalRecycleview'", RecyclerView.class);
    // This one uses findRequiredView without a class argument, so only its presence is checked
    // here, not its type.
    target.tvDoctorRecommendation = Utils.findRequiredView(source, R.id.doctor_recommendation, "field 'tvDoctorRecommendation'");
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.edInputContent = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'edInputContent'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthInformationFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filtrateRv = null;
    target.nomalRecycleview = null;
    target.tvDoctorRecommendation = null;
    target.mSmartRefresh = null;
    target.edInputContent = null;
  }
}
