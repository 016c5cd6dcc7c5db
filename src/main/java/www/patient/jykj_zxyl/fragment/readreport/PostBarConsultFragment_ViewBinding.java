/*
 * Binds the fragment's refreshLayout and rvEndConsult fields to views found in the given root,
 * failing if either id is absent. unbind clears both fields and the target so the views are not
 * held after teardown. unbind may run only once; a second call throws IllegalStateException.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.base.R;

public class PostBarConsultFragment_ViewBinding implements Unbinder {
  private PostBarConsultFragment target;

  @UiThread
  public PostBarConsultFragment_ViewBinding(PostBarConsultFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvEndConsult = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.rv_end_consult, "field 'rvEndConsult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostBarConsultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvEndConsult = null;
  }
}
