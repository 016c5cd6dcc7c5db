/*
 * Connects sixteen views of SpecialConRoomDetailsActivity to its fields and releases them in
 * unbind. Each view is looked up by id in the source view and cast to the field's declared type. A
 * layout that lacks an id, or uses an incompatible widget class, makes the constructor fail. Ids
 * come from the app's R, the base module's R and the easeui module's R.
 */
package www.patient.jykj_zxyl.freeclinic.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sinothk.widgets.noticeView.MarqueeView;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.util.CircleImageView;
import www.patient.jykj_zxyl.util.DragFloatingLinear;

public class SpecialConRoomDetailsActivity_ViewBinding implements Unbinder {
  private SpecialConRoomDetailsActivity target;

  @UiThread
  public SpecialConRoomDetailsActivity_ViewBinding(SpecialConRoomDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialConRoomDetailsActivity_ViewBinding(SpecialConRoomDetailsActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The screen holds both a ViewPager2 (viewpager2) and a classic ViewPager (vp_doctor), bound
    // to separate fields from separate ids.
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'viewPager2'", ViewPager2.class);
    target.rlDoctorIntro = Utils.findRequiredViewAsType(source, R.id.rl_doctor_intro, "field 'rlDoctorIntro'", RelativeLayout.class);
    target.btnFreeConsult = Utils.findRequiredViewAsType(source, R.id.btn_free_consult, "field 'btnFreeConsult'", Button.class);
    target.rlFreeConsult = Utils.findRequiredViewAsType(source, R.id.rl_free_consult, "field 'rlFreeConsult'", RelativeLayout.class);
    target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_head_view, "field 'ivHeadView'", CircleImageView.class);
    // tv_user_name comes from the base module's resources, and tv_title on the next line from the
    // easeui module's. The inflated layout must contain views with those ids.
    target.tvUserName = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tvHospitalName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // llEntryData is bound as DragFloatingLinear, so the view with id ll_entry_data must be that
    // class or a subclass.
    target.llEntryData = Utils.findRequiredViewAsType(source, R.id.ll_entry_data, "field 'llEntryData'", DragFloatingLinear.class);
    target.vpDoctor = Utils.findRequiredViewAsType(source, R.id.vp_doctor, "field 'vpDoctor'", ViewPager.class);
    target.textBannerView = Utils.findRequiredViewAsType(source, R.id.tbv_text_banner, "field 'textBannerView'", MarqueeView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialConRoomDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of nulling the fields twice.
    this.target = null;

    // Every field set in the constructor is nulled here so the activity holds no view references
    // after unbinding. A new field needs a line in both places.
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager2 = null;
    target.rlDoctorIntro = null;
    target.btnFreeConsult = null;
    target.rlFreeConsult = null;
    target.ivHeadView = null;
    target.tvUserName = null;
    target.tvTitle = null;
    target.tvHospitalName = null;
    target.tvDesc = null;
    target.llEntryData = null;
    target.vpDoctor = null;
    target.textBannerView = null;
    target.appbarLayout = null;
    target.rlTips = null;
  }
}
