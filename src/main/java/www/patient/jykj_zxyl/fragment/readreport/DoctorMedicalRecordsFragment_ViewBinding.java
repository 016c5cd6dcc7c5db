/*
 * Binds the four @BindView fields of DoctorMedicalRecordsFragment to views found by id under the
 * given root view, and unbind sets them back to null.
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

public class DoctorMedicalRecordsFragment_ViewBinding implements Unbinder {
  private DoctorMedicalRecordsFragment target;

  @UiThread
  public DoctorMedicalRecordsFragment_ViewBinding(DoctorMedicalRecordsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another view type, naming the
    // field in the message.
    target.filtrateRv = Utils.findRequiredViewAsType(source, R.id.filtrate_rv, "field 'filtrateRv'", RecyclerView.class);
    target.nomalRecycleview = Utils.findRequiredViewAsType(source, R.id.nomal_recycleview, "field 'nomalRecycleview'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.edInputContent = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'edInputContent'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorMedicalRecordsFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filtrateRv = null;
    target.nomalRecycleview = null;
    target.mSmartRefresh = null;
    target.edInputContent = null;
  }
}
