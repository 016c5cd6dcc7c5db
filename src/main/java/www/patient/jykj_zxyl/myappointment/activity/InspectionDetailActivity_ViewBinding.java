/*
 * Sets the activity's five bound view fields by finding each id in a source view and casting it to
 * the field's type; a missing view or wrong type makes findRequiredViewAsType fail with the quoted
 * field name. The one-argument constructor uses the window's decor view as the source. unbind
 * clears the same five fields and may run only once.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class InspectionDetailActivity_ViewBinding implements Unbinder {
  private InspectionDetailActivity target;

  @UiThread
  public InspectionDetailActivity_ViewBinding(InspectionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionDetailActivity_ViewBinding(InspectionDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvCurrentPageNumber = Utils.findRequiredViewAsType(source, R.id.tv_current_page_number, "field 'tvCurrentPageNumber'", TextView.class);
    target.tvCountPageNumber = Utils.findRequiredViewAsType(source, R.id.tv_count_page_number, "field 'tvCountPageNumber'", TextView.class);
    target.llContentRoot = Utils.findRequiredViewAsType(source, R.id.ll_content_root, "field 'llContentRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionDetailActivity target = this.target;
    // A second unbind finds target already null and throws, which is why target is cleared before
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.tvCurrentPageNumber = null;
    target.tvCountPageNumber = null;
    target.llContentRoot = null;
  }
}
