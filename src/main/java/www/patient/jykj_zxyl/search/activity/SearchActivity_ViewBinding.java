/*
 * Binds SearchActivity's four annotated view fields to views found by id, either in the activity's
 * window decor view or in a given root view, and clears them again in unbind. The refresh layout
 * id comes from the base module's R and the cancel button id from the easeui library's R, matching
 * the ids on the fields.
 */
package www.patient.jykj_zxyl.search.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The one-argument form searches the whole window, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.edInputContent = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.ed_input_content, "field 'edInputContent'", ClearEditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // unbind may run only once: it nulls target, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
    target.edInputContent = null;
    target.tvCancel = null;
  }
}
