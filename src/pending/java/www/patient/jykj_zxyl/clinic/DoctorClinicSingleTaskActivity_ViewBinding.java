/*
 * Each view field of a DoctorClinicSingleTaskActivity is bound to a view found by id under a root,
 * and unbind() later clears those same fields. The one-argument constructor picks the decor view
 * as the root and hands off to the two-argument constructor. That constructor stores the target
 * and then assigns the fields in a fixed order. unbind() reads the stored target, nulls it, and
 * nulls the same fields. This class writes the activity's view fields but never reads them, and
 * each instance can be unbound once.
 */
package www.patient.jykj_zxyl.clinic;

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
 * Fills the view fields of a DoctorClinicSingleTaskActivity and clears them in unbind(). It uses
 * the same ids as DoctorClinicActivity_ViewBinding except rlSignServiceInvisible, llManagerPatient
 * and llSignPatient, which it does not touch. The target reference is the only state, and null
 * means already unbound.
 */
public class DoctorClinicSingleTaskActivity_ViewBinding implements Unbinder {
    /**
     * Set by the two-argument constructor and read only by unbind(), so that unbind() can reach
     * the activity's fields without the caller passing the activity again.
     */
    private DoctorClinicSingleTaskActivity target;

    /**
     * Binds an activity to its own window. The other constructor accepts any root View, such as an
     * inflated layout, as long as every id below lies in its subtree.
     */
    @UiThread
    public DoctorClinicSingleTaskActivity_ViewBinding(DoctorClinicSingleTaskActivity target) {
        // The lookup root is the activity's decor view, so setContentView must come first.
        // Otherwise a missing required view makes construction throw before the later fields are
        // set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The annotation requires this to run on the UI thread, since it reads the view hierarchy.
     * Each lookup searches only under source, not the whole window.
     */
    @UiThread
    public DoctorClinicSingleTaskActivity_ViewBinding(DoctorClinicSingleTaskActivity target, View source) {
        // This is stored before any lookup. A lookup that throws still aborts the constructor,
        // though, so the caller gets no instance to unbind, and fields assigned before the failing
        // id stay set on the activity.
        this.target = target;

        // This list and the one in unbind() match field for field. Keep both in step when adding
        // or removing a view, or a stale reference survives unbind().
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dr_layout, "field 'drawerLayout'", DrawerLayout.class);
        // findRequiredViewAsType both finds the view and casts it. If the view under this id
        // exists but is not an AppBarLayout, it throws IllegalStateException naming the field,
        // rather than failing later with a ClassCastException.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        // findRequiredView throws IllegalStateException quoting the field description if the id is
        // absent. viewStatusHeight, viewToolBarBg and viewTop are held only as View.
        target.viewStatusHeight = Utils.findRequiredView(source, R.id.view_status_height, "field 'viewStatusHeight'");
        target.viewToolBarBg = Utils.findRequiredView(source, R.id.view_toolbar_bg, "field 'viewToolBarBg'");
        // The back view must be an ImageView, so replacing it with a TextView in the layout fails
        // here at bind time rather than at first use.
        target.ivToolBarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolBarBack'", ImageView.class);
        target.tvToolBarNav = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_nav, "field 'tvToolBarNav'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_user, "field 'tabLayout'", TabLayout.class);
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.viewpager_container, "field 'vpPager'", ViewPager.class);
        target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
        target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tvSignNum'", TextView.class);
        target.ivMsgInputBtn = Utils.findRequiredViewAsType(source, R.id.iv_msg_input_btn, "field 'ivMsgInputBtn'", ImageView.class);
        target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
        target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.tv_clinic_name, "field 'tvClinicName'", TextView.class);
        target.rlSignManager = Utils.findRequiredViewAsType(source, R.id.rl_sign_manager, "field 'rlSignManager'", RelativeLayout.class);
        target.rlAppointConsult = Utils.findRequiredViewAsType(source, R.id.rl_appoint_consult, "field 'rlAppointConsult'", RelativeLayout.class);
        target.llInviteProficient = Utils.findRequiredViewAsType(source, R.id.ll_invite_proficient, "field 'llInviteProficient'", LinearLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        // userHead is typed as the library's CircleImageView, so the view with this id must be
        // that class or a subclass of it. A plain ImageView would fail the cast.
        target.userHead = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'userHead'", CircleImageView.class);
        target.tvSignLogUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_log_unread_num, "field 'tvSignLogUnreadNum'", TextView.class);
        target.tvConsultUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_consult_unread_num, "field 'tvConsultUnreadNum'", TextView.class);
        target.tvBuyServiceUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_service_num, "field 'tvBuyServiceUnreadNum'", TextView.class);
        target.tvLeaveMessageUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_unread_num, "field 'tvLeaveMessageUnreadNum'", TextView.class);
        target.recyclerViewTest = Utils.findRequiredViewAsType(source, R.id.rv_list_test, "field 'recyclerViewTest'", RecyclerView.class);
        target.rvTeamList = Utils.findRequiredViewAsType(source, R.id.rv_team_list, "field 'rvTeamList'", RecyclerView.class);
        target.llApplyDoctorMore = Utils.findRequiredViewAsType(source, R.id.ll_apply_doctor_more, "field 'llApplyDoctorMore'", LinearLayout.class);
        target.llTeamMore = Utils.findRequiredViewAsType(source, R.id.ll_team_more, "field 'llTeamMore'", LinearLayout.class);
        target.llApplyDoctor = Utils.findRequiredViewAsType(source, R.id.ll_apply_doctor, "field 'llApplyDoctor'", LinearLayout.class);
        target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.tv_doctor_desc, "field 'tvDoctorDesc'", TextView.class);
        target.llConsultRoot = Utils.findRequiredViewAsType(source, R.id.ll_consult_root, "field 'llConsultRoot'", LinearLayout.class);
        target.ivUserClinicHead = Utils.findRequiredViewAsType(source, R.id.iv_user_clinic_head, "field 'ivUserClinicHead'", ImageView.class);
        // This id comes from the base module's R class, not this package's R, so it must stay
        // declared in that module's resources.
        target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Unlike refreshLayout above, this id resolves through the app module's R class. Both
        // fields are SmartRefreshLayout, held as two separate references.
        target.topRefreshLayout = Utils.findRequiredViewAsType(source, R.id.topRefreshLayout, "field 'topRefreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llSignServiceRoot1 = Utils.findRequiredViewAsType(source, R.id.ll_sign_service_root_1, "field 'llSignServiceRoot1'", LinearLayout.class);
        target.llSignServiceRoot2 = Utils.findRequiredViewAsType(source, R.id.ll_sign_service_root_2, "field 'llSignServiceRoot2'", LinearLayout.class);
        target.llTouristRoot = Utils.findRequiredViewAsType(source, R.id.ll_tourist_root, "field 'llTouristRoot'", LinearLayout.class);
        target.llSignVisitChild = Utils.findRequiredViewAsType(source, R.id.ll_sign_visit_child, "field 'llSignVisitChild'", LinearLayout.class);
        target.rlBuyService = Utils.findRequiredViewAsType(source, R.id.rl_buy_service, "field 'rlBuyService'", RelativeLayout.class);
        target.rlSignVisit = Utils.findRequiredViewAsType(source, R.id.rl_sign_visit, "field 'rlSignVisit'", RelativeLayout.class);
        target.rlSignService = Utils.findRequiredViewAsType(source, R.id.rl_sign_service, "field 'rlSignService'", RelativeLayout.class);
        // Nothing here assigns an rl_sign_service_invisible view. The layout for this activity
        // therefore need not contain that id, and no such field is set by this binding.
        target.rlLeaveService = Utils.findRequiredViewAsType(source, R.id.rl_leave_service, "field 'rlLeaveService'", RelativeLayout.class);
        target.textBannerView = Utils.findRequiredViewAsType(source, R.id.tbv_text_banner, "field 'textBannerView'", MarqueeView.class);
        target.rlSeeMore = Utils.findRequiredViewAsType(source, R.id.rl_see_more, "field 'rlSeeMore'", RelativeLayout.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        // Like the toolbar background view, viewTop is fetched without a cast, so any View
        // subclass under this id passes.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.llDoctorTeamRoot = Utils.findRequiredViewAsType(source, R.id.ll_doctor_team_root, "field 'llDoctorTeamRoot'", LinearLayout.class);
        // Ids in the layout that no lookup here names are ignored, so a layout that also holds
        // llManagerPatient or llSignPatient still binds without error.
        target.imgButtonAlliance = Utils.findRequiredViewAsType(source, R.id.imgButtonAlliance, "field 'imgButtonAlliance'", ImageView.class);
    }

    /**
     * A subclass that overrides unbind() must call super, or these fields stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields below stay reachable after the instance field is cleared
        // on the next step.
        DoctorClinicSingleTaskActivity target = this.target;
        // A repeated call throws here, because the first call already nulled this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding drops its own link to the activity. The guard
        // above then rejects every later call on this instance.
        this.target = null;

        // Nulling each field releases the activity's references to the view tree. Any later access
        // to these fields must expect null.
        target.drawerLayout = null;
        // Same order as the constructor, which makes the two lists easy to compare. Each
        // assignment is independent, so the order itself has no effect.
        target.appBar = null;
        target.viewStatusHeight = null;
        target.viewToolBarBg = null;
        target.ivToolBarBack = null;
        target.tvToolBarNav = null;
        target.tabLayout = null;
        target.vpPager = null;
        target.tvFollowNum = null;
        target.tvSignNum = null;
        target.ivMsgInputBtn = null;
        target.rlTips = null;
        target.tvClinicName = null;
        target.rlSignManager = null;
        target.rlAppointConsult = null;
        target.llInviteProficient = null;
        target.ivCover = null;
        target.userHead = null;
        target.tvSignLogUnreadNum = null;
        target.tvConsultUnreadNum = null;
        target.tvBuyServiceUnreadNum = null;
        target.tvLeaveMessageUnreadNum = null;
        target.recyclerViewTest = null;
        target.rvTeamList = null;
        target.llApplyDoctorMore = null;
        target.llTeamMore = null;
        target.llApplyDoctor = null;
        target.tvDoctorDesc = null;
        target.llConsultRoot = null;
        target.ivUserClinicHead = null;
        // Nulled like the rest even though its id came from the base module's R class. Which R
        // class supplied the id matters only at lookup.
        target.refreshLayout = null;
        target.topRefreshLayout = null;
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
        target.viewTop = null;
        target.llDoctorTeamRoot = null;
        // After this the instance is spent. Binding the activity again needs a new
        // DoctorClinicSingleTaskActivity_ViewBinding.
        target.imgButtonAlliance = null;
    }
}
