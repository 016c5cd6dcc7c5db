/*
 * Connects the four views that SpecialConRoomActivity declares with @BindView to its fields and
 * clears them on unbind. The imported R here is the base module's, so refreshLayout is resolved
 * from it. The other three ids use the app's fully qualified R, matching the ids in the activity's
 * annotations.
 */
package www.patient.jykj_zxyl.freeclinic.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class SpecialConRoomActivity_ViewBinding implements Unbinder {
  private SpecialConRoomActivity target;

  @UiThread
  public SpecialConRoomActivity_ViewBinding(SpecialConRoomActivity target) {
    // Without an explicit view, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialConRoomActivity_ViewBinding(SpecialConRoomActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialConRoomActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.rvList = null;
    target.toolbar = null;
    target.etSearch = null;
  }
}
