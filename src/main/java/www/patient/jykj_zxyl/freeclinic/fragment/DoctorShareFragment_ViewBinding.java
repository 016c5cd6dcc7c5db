/*
 * Binds DoctorShareFragment's filter bar, list, refresh layout and search box from the inflated
 * view, and clears those fields again on unbind.
 */
package www.patient.jykj_zxyl.freeclinic.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;

public class DoctorShareFragment_ViewBinding implements Unbinder {
  private DoctorShareFragment target;

  @UiThread
  public DoctorShareFragment_ViewBinding(DoctorShareFragment target, View source) {
    this.target = target;

    target.filtrateRv = Utils.findRequiredViewAsType(source, R.id.filtrate_rv, "field 'filtrateRv'", RecyclerView.class);
    target.normalRecyclerview = Utils.findRequiredViewAsType(source, R.id.normal_recyclerview, "field 'normalRecyclerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.edInputContent = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'edInputContent'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbind works only once. The target is dropped first, so a second call throws, and each view
    // field is nulled so the fragment keeps no views afterwards.
    DoctorShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filtrateRv = null;
    target.normalRecyclerview = null;
    target.smartRefresh = null;
    target.edInputContent = null;
  }
}
