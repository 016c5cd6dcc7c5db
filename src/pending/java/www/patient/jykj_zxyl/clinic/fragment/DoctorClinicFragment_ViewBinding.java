/*
 * Connects a DoctorClinicFragment to the views in its inflated layout, and later disconnects them.
 * The constructor looks up each view by resource id under a given root and stores it in the
 * matching fragment field. unbind() clears those same fields and the stored fragment reference,
 * and it may succeed only once per binding. The fragment's view fields are usable only between
 * construction and unbind(), so calls must go construct, then use, then unbind.
 */
package www.patient.jykj_zxyl.clinic.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.meg7.widget.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sinothk.widgets.noticeView.MarqueeView;

import www.patient.jykj_zxyl.R;

/**
 * Implements Butter Knife's Unbinder so the fragment can hold this object and release every bound
 * view through a single unbind() call.
 */
public class DoctorClinicFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. A null value marks the bindings as already cleared,
     * and unbind() checks for that.
     */
    private DoctorClinicFragment target;

    /**
     * Must run on the UI thread because it reads the view hierarchy. The source argument is the
     * root view that every id below is searched under.
     */
    @UiThread
    public DoctorClinicFragment_ViewBinding(DoctorClinicFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws IllegalStateException, using the quoted
        // field description in its message, when the id is absent under source or the found view
        // is not of the given class. A layout missing any of these ids therefore fails here,
        // during binding, rather than later with a null field.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dr_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        // findRequiredView does no cast, so viewStatusHeight and viewToolBarBg stay plain View.
        // Only presence is checked, not type.
        target.viewStatusHeight = Utils.findRequiredView(source, R.id.view_status_height, "field 'viewStatusHeight'");
        target.viewToolBarBg = Utils.findRequiredView(source, R.id.view_toolbar_bg, "field 'viewToolBarBg'");
        target.ivToolBarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolBarBack'", ImageView.class);
        target.tvToolBarNav = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_nav, "field 'tvToolBarNav'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_user, "field 'tabLayout'", TabLayout.class);
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.viewpager_container, "field 'vpPager'", ViewPager.class);
        target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
        target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tvSignNum'", TextView.class);
        target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
        target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.tv_clinic_name, "field 'tvClinicName'", TextView.class);
        target.rlSignManager = Utils.findRequiredViewAsType(source, R.id.rl_sign_manager, "field 'rlSignManager'", RelativeLayout.class);
        target.rlAppointConsult = Utils.findRequiredViewAsType(source, R.id.rl_appoint_consult, "field 'rlAppointConsult'", RelativeLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        // Resolved as CircleImageView, so the layout must use that widget for this id or the cast
        // check fails.
        target.userHead = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'userHead'", CircleImageView.class);
        target.tvSignLogUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_log_unread_num, "field 'tvSignLogUnreadNum'", TextView.class);
        target.tvConsultUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_consult_unread_num, "field 'tvConsultUnreadNum'", TextView.class);
        target.tvBuyServiceUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_service_num, "field 'tvBuyServiceUnreadNum'", TextView.class);
        target.tvSignVisitNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_visit_num, "field 'tvSignVisitNum'", TextView.class);
        target.tvSignServiceUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_service_unread_num, "field 'tvSignServiceUnreadNum'", TextView.class);
        target.tvLeaveMessageUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_unread_num, "field 'tvLeaveMessageUnreadNum'", TextView.class);
        // Two test lists are bound separately. Each is required, so both ids must stay in the
        // layout.
        target.recyclerViewTest = Utils.findRequiredViewAsType(source, R.id.rv_list_test, "field 'recyclerViewTest'", RecyclerView.class);
        target.recyclerViewTest2 = Utils.findRequiredViewAsType(source, R.id.rv_list_test2, "field 'recyclerViewTest2'", RecyclerView.class);
        target.llApplyDoctorMore = Utils.findRequiredViewAsType(source, R.id.ll_apply_doctor_more, "field 'llApplyDoctorMore'", LinearLayout.class);
        target.llApplyDoctor = Utils.findRequiredViewAsType(source, R.id.ll_apply_doctor, "field 'llApplyDoctor'", LinearLayout.class);
        target.llAssistantMore = Utils.findRequiredViewAsType(source, R.id.ll_assistant_more, "field 'llAssistantMore'", LinearLayout.class);
        target.llNameGuide = Utils.findRequiredViewAsType(source, R.id.ll_name_guide, "field 'llNameGuide'", LinearLayout.class);
        target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.tv_doctor_desc, "field 'tvDoctorDesc'", TextView.class);
        target.llConsultRoot = Utils.findRequiredViewAsType(source, R.id.ll_consult_root, "field 'llConsultRoot'", LinearLayout.class);
        target.ivUserClinicHead = Utils.findRequiredViewAsType(source, R.id.iv_user_clinic_head, "field 'ivUserClinicHead'", ImageView.class);
        // Unlike the other lookups, this id comes from the base module's R class. If the refresh
        // layout id is moved or renamed there, this line must change along with it.
        target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llSignServiceRoot1 = Utils.findRequiredViewAsType(source, R.id.ll_sign_service_root_1, "field 'llSignServiceRoot1'", LinearLayout.class);
        target.llSignServiceRoot2 = Utils.findRequiredViewAsType(source, R.id.ll_sign_service_root_2, "field 'llSignServiceRoot2'", LinearLayout.class);
        target.llTouristRoot = Utils.findRequiredViewAsType(source, R.id.ll_tourist_root, "field 'llTouristRoot'", LinearLayout.class);
        target.llSignVisitChild = Utils.findRequiredViewAsType(source, R.id.ll_sign_visit_child, "field 'llSignVisitChild'", LinearLayout.class);
        target.rlBuyService = Utils.findRequiredViewAsType(source, R.id.rl_buy_service, "field 'rlBuyService'", RelativeLayout.class);
        target.rlSignVisit = Utils.findRequiredViewAsType(source, R.id.rl_sign_visit, "field 'rlSignVisit'", RelativeLayout.class);
        target.rlSignService = Utils.findRequiredViewAsType(source, R.id.rl_sign_service, "field 'rlSignService'", RelativeLayout.class);
        target.rlLeaveService = Utils.findRequiredViewAsType(source, R.id.rl_leave_service, "field 'rlLeaveService'", RelativeLayout.class);
        // The banner must be a MarqueeView from the noticeView library, so the layout element type
        // has to match exactly.
        target.textBannerView = Utils.findRequiredViewAsType(source, R.id.tbv_text_banner, "field 'textBannerView'", MarqueeView.class);
        target.rlSeeMore = Utils.findRequiredViewAsType(source, R.id.rl_see_more, "field 'rlSeeMore'", RelativeLayout.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        // Plain View lookup like the two near the top. Order does not matter between lookups, but
        // the first missing id stops binding and leaves the later fields unset.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorClinicFragment target = this.target;
        // A second call, or a call after the target was cleared, throws instead of silently doing
        // nothing. This exposes an unbind() that runs twice in the fragment's lifecycle.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is cleared before the fields are, so the binding is marked finished
        // even though the fragment is still reached through the local copy.
        this.target = null;

        // Each field set in the constructor is nulled here, so the fragment stops holding views
        // from a destroyed layout. Any field added to the constructor needs a matching line in
        // this list.
        target.drawerLayout = null;
        target.appBar = null;
        target.viewStatusHeight = null;
        target.viewToolBarBg = null;
        target.ivToolBarBack = null;
        target.tvToolBarNav = null;
        target.tabLayout = null;
        target.vpPager = null;
        target.tvFollowNum = null;
        target.tvSignNum = null;
        target.rlTips = null;
        target.tvClinicName = null;
        target.rlSignManager = null;
        target.rlAppointConsult = null;
        target.ivCover = null;
        target.userHead = null;
        target.tvSignLogUnreadNum = null;
        target.tvConsultUnreadNum = null;
        target.tvBuyServiceUnreadNum = null;
        target.tvSignVisitNum = null;
        target.tvSignServiceUnreadNum = null;
        target.tvLeaveMessageUnreadNum = null;
        target.recyclerViewTest = null;
        target.recyclerViewTest2 = null;
        target.llApplyDoctorMore = null;
        target.llApplyDoctor = null;
        target.llAssistantMore = null;
        target.llNameGuide = null;
        target.tvDoctorDesc = null;
        target.llConsultRoot = null;
        target.ivUserClinicHead = null;
        // Clears the field bound from the base module id, the same way as the others.
        target.refreshLayout = null;
        target.rvList = null;
        target.llSignServiceRoot1 = null;
        target.llSignServiceRoot2 = null;
        target.llTouristRoot = null;
        target.llSignVisitChild = null;
        target.rlBuyService = null;
        target.rlSignVisit = null;
        target.rlSignService = null;
        target.rlLeaveService = null;
        target.textBannerView = null;
        target.rlSeeMore = null;
        target.llInfo = null;
        // The last field nulled matches the last one bound, so the constructor and unbind() cover
        // the same set of views.
        target.viewTop = null;
    }
}
