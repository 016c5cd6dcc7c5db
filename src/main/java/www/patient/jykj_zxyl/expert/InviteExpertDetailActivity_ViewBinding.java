/*
 * Binds the views of InviteExpertDetailActivity's layout to the activity's fields and clears them
 * again. The constructor looks up each view by resource id under a root view and writes it into
 * the matching field of the target. unbind reverses this by nulling the same fields. The
 * constructor must run before the activity reads any of these fields. unbind may run only once per
 * binding, because the first call drops the target and a second call then throws.
 */
package www.patient.jykj_zxyl.expert;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class InviteExpertDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is held only until unbind, which sets it to null and
   * uses that null to detect a repeated unbind.
   */
  private InviteExpertDetailActivity target;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole activity
   * window, toolbar included. The layout must already be set on the window when this runs.
   */
  @UiThread
  public InviteExpertDetailActivity_ViewBinding(InviteExpertDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or the view is not of the given class. A
   * layout missing any of these 25 views therefore fails here instead of leaving a null field to
   * fail later. The quoted field name only appears in that error message.
   */
  @UiThread
  public InviteExpertDetailActivity_ViewBinding(InviteExpertDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
    target.tvCostName = Utils.findRequiredViewAsType(source, R.id.tv_cost_name, "field 'tvCostName'", TextView.class);
    target.tvCostValue = Utils.findRequiredViewAsType(source, R.id.tv_cost_value, "field 'tvCostValue'", TextView.class);
    target.tvCostName2 = Utils.findRequiredViewAsType(source, R.id.tv_cost_name_2, "field 'tvCostName2'", TextView.class);
    target.tvCostValue2 = Utils.findRequiredViewAsType(source, R.id.tv_cost_value_2, "field 'tvCostValue2'", TextView.class);
    target.tvSurgicalType = Utils.findRequiredViewAsType(source, R.id.tv_surgical_type, "field 'tvSurgicalType'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvExpertProposal = Utils.findRequiredViewAsType(source, R.id.tv_expert_proposal, "field 'tvExpertProposal'", TextView.class);
    target.llExpertProposal = Utils.findRequiredViewAsType(source, R.id.ll_expert_proposal, "field 'llExpertProposal'", LinearLayout.class);
    target.tvTotalPriceTemp = Utils.findRequiredViewAsType(source, R.id.tv_total_price_temp, "field 'tvTotalPriceTemp'", TextView.class);
    target.llAgreementRoot = Utils.findRequiredViewAsType(source, R.id.ll_agreement_root, "field 'llAgreementRoot'", LinearLayout.class);
    // The agreement image field is bound to the id iv_activityLogin_agreeImg, and imageButtonE
    // further down to right_image_search. Renaming either id in the layout needs the matching
    // change here.
    target.ivAgreeImg = Utils.findRequiredViewAsType(source, R.id.iv_activityLogin_agreeImg, "field 'ivAgreeImg'", ImageView.class);
    target.tvPaymentBtn = Utils.findRequiredViewAsType(source, R.id.tv_payment_btn, "field 'tvPaymentBtn'", TextView.class);
    target.tvAgreementName = Utils.findRequiredViewAsType(source, R.id.tv_agreement_name, "field 'tvAgreementName'", TextView.class);
    target.llRecommendRoot = Utils.findRequiredViewAsType(source, R.id.ll_recommend_root, "field 'llRecommendRoot'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpPager'", ViewPager.class);
    target.llAfterOperationRoot = Utils.findRequiredViewAsType(source, R.id.ll_after_operation_root, "field 'llAfterOperationRoot'", LinearLayout.class);
    target.tvAfterOperationCost = Utils.findRequiredViewAsType(source, R.id.tv_after_operation_cost, "field 'tvAfterOperationCost'", TextView.class);
    target.imageButtonE = Utils.findRequiredViewAsType(source, R.id.right_image_search, "field 'imageButtonE'", ImageButton.class);
    target.llButtomRoot = Utils.findRequiredViewAsType(source, R.id.ll_buttom_root, "field 'llButtomRoot'", LinearLayout.class);
    target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
    target.tvConsultationType = Utils.findRequiredViewAsType(source, R.id.tv_consultation_type, "field 'tvConsultationType'", TextView.class);
  }

  /**
   * Releases every view reference taken by the constructor, so the activity's fields stop pointing
   * at views.
   */
  @Override
  @CallSuper
  public void unbind() {
    InviteExpertDetailActivity target = this.target;
    // The target is copied to a local and then cleared, so a second unbind call reaches this check
    // and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list has to be added
    // to the other, or its view stays referenced after unbind.
    target.toolbar = null;
    target.llDetails = null;
    target.tvVisitTime = null;
    target.tvCostName = null;
    target.tvCostValue = null;
    target.tvCostName2 = null;
    target.tvCostValue2 = null;
    target.tvSurgicalType = null;
    target.scrollView = null;
    target.tvExpertProposal = null;
    target.llExpertProposal = null;
    target.tvTotalPriceTemp = null;
    target.llAgreementRoot = null;
    target.ivAgreeImg = null;
    target.tvPaymentBtn = null;
    target.tvAgreementName = null;
    target.llRecommendRoot = null;
    target.tvTotalPrice = null;
    target.vpPager = null;
    target.llAfterOperationRoot = null;
    target.tvAfterOperationCost = null;
    target.imageButtonE = null;
    target.llButtomRoot = null;
    target.llPriceDetail = null;
    target.tvConsultationType = null;
  }
}
