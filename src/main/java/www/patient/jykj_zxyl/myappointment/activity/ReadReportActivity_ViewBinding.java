/*
 * Binds each view field of ReadReportActivity to its layout view by id and clears those fields
 * again on unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one searches any root it is given. unbind nulls the stored target first, so
 * calling it a second time fails.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class ReadReportActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as cleared.
   */
  private ReadReportActivity target;

  @UiThread
  public ReadReportActivity_ViewBinding(ReadReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadReportActivity_ViewBinding(ReadReportActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given type,
    // and the quoted field name goes into that error message.
    target.vpPagerPerson = Utils.findRequiredViewAsType(source, R.id.vp_pager_person, "field 'vpPagerPerson'", ViewPager2.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", BaseToolBar.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'radioGroup'", RadioGroup.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'radioButton3'", RadioButton.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.vpPagerFragment = Utils.findRequiredViewAsType(source, R.id.vp_pager_fragment, "field 'vpPagerFragment'", ViewPager2.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.rlDoctorRecommendation = Utils.findRequiredViewAsType(source, R.id.rl_doctor_recommendation, "field 'rlDoctorRecommendation'", RelativeLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadReportActivity target = this.target;
    // Guards against unbinding twice: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its references to the view hierarchy once
    // unbound.
    target.vpPagerPerson = null;
    target.toolBar = null;
    target.radioGroup = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.tlTab = null;
    target.vpPagerFragment = null;
    target.coordinatorLayout = null;
    target.rlDoctorRecommendation = null;
    target.appbarLayout = null;
  }
}
