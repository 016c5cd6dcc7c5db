/*
 * Binds rlTopRoot and rvList of CourseWareListActivity from a source view, by default the window's
 * decor view, and nulls both in unbind. Calling unbind a second time throws IllegalStateException.
 */
package www.patient.jykj_zxyl.science;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;

public class CourseWareListActivity_ViewBinding implements Unbinder {
  private CourseWareListActivity target;

  @UiThread
  public CourseWareListActivity_ViewBinding(CourseWareListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseWareListActivity_ViewBinding(CourseWareListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the found view is not of the expected type.
    target.rlTopRoot = Utils.findRequiredViewAsType(source, R.id.rl_top_root, "field 'rlTopRoot'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseWareListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call fail the null check above.
    this.target = null;

    target.rlTopRoot = null;
    target.rvList = null;
  }
}
