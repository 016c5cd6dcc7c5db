/*
 * Binds the refresh layout, the result list and the search box of a DoctorKnowledgeFragment from a
 * root view into its fields, and clears them again. Each lookup is required and casts the view to
 * its expected class. unbind nulls all three fields and drops the target, so a second call throws.
 */
package www.patient.jykj_zxyl.freeclinic.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.base.R;

public class DoctorKnowledgeFragment_ViewBinding implements Unbinder {
  private DoctorKnowledgeFragment target;

  @UiThread
  public DoctorKnowledgeFragment_ViewBinding(DoctorKnowledgeFragment target, View source) {
    this.target = target;

    // Only the refresh layout id comes from the base module's R. The list and search box ids come
    // from the app's own R.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorKnowledgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
    target.etSearch = null;
  }
}
