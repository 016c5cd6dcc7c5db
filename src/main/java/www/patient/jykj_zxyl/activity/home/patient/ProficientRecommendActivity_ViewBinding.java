/*
 * Looks up the activity's toolbar, tab layout, pager and search button by id, assigns them to its
 * fields, and clears them again in unbind. The one-argument constructor searches the window's
 * whole decor view, and findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package www.patient.jykj_zxyl.activity.home.patient;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class ProficientRecommendActivity_ViewBinding implements Unbinder {
  private ProficientRecommendActivity target;

  @UiThread
  public ProficientRecommendActivity_ViewBinding(ProficientRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProficientRecommendActivity_ViewBinding(ProficientRecommendActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.imageButtonE = Utils.findRequiredViewAsType(source, R.id.right_image_search, "field 'imageButtonE'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProficientRecommendActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references to these views after
    // unbinding.
    target.toolbar = null;
    target.tabLayout = null;
    target.vpPager = null;
    target.imageButtonE = null;
  }
}
