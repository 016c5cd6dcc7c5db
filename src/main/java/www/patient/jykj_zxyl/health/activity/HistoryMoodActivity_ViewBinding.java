/*
 * Fills the three @BindView fields of HistoryMoodActivity by looking up each required view by id,
 * and sets them back to null on unbind.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import www.patient.jykj_zxyl.R;

public class HistoryMoodActivity_ViewBinding implements Unbinder {
  private HistoryMoodActivity target;

  @UiThread
  public HistoryMoodActivity_ViewBinding(HistoryMoodActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryMoodActivity_ViewBinding(HistoryMoodActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name goes into the error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.vpPagerFragment = Utils.findRequiredViewAsType(source, R.id.vp_pager_fragment, "field 'vpPagerFragment'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMoodActivity target = this.target;
    // A second unbind throws, and the target is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tlTab = null;
    target.vpPagerFragment = null;
  }
}
