/*
 * Binds the six views of EgcExectionDetialLitActivity by id under either the window's decor view
 * or a given root, casting each to its field's type. unbind nulls those fields and its own
 * reference, and a second unbind throws.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class EgcExectionDetialLitActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound. A null value marks that unbind has already run.
   */
  private EgcExectionDetialLitActivity target;

  @UiThread
  public EgcExectionDetialLitActivity_ViewBinding(EgcExectionDetialLitActivity target) {
    // Searches from the decor view, the window's top-level view, so every view of the content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EgcExectionDetialLitActivity_ViewBinding(EgcExectionDetialLitActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.tvConclusion = Utils.findRequiredViewAsType(source, R.id.tv_conclusion, "field 'tvConclusion'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // This id comes from the base module's R class, matching the @BindView on mRefreshLayout,
    // while the other ids come from this module's R.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvCheckBtn = Utils.findRequiredViewAsType(source, R.id.tv_check_btn, "field 'tvCheckBtn'", TextView.class);
    target.tvExectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_exection_title, "field 'tvExectionTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EgcExectionDetialLitActivity target = this.target;
    // Clearing target before the fields makes a repeated call fail here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to each bound view so they are not kept after the layout is
    // gone.
    target.toolbar = null;
    target.tvConclusion = null;
    target.rvList = null;
    target.mRefreshLayout = null;
    target.tvCheckBtn = null;
    target.tvExectionTitle = null;
  }
}
