/*
 * Fills the view fields of a DoctorDetailsActivity from its inflated layout and clears them again
 * on demand. A constructor looks up each bound view by resource id under a root view and stores it
 * straight into the activity's fields, so those fields must not be private. Later, unbind sets
 * those same fields back to null. The two-argument constructor does the work, and the one-argument
 * form only picks the window's decor view as the root. Construction must come after the layout is
 * set, and unbind may run only once per instance.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.util.CircleImageView;

public class DoctorDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written; it is held until unbind, which nulls it and then uses that
   * null to detect a repeated call.
   */
  private DoctorDetailsActivity target;

  @UiThread
  public DoctorDetailsActivity_ViewBinding(DoctorDetailsActivity target) {
    // The decor view is the top of the window's hierarchy, so every id in the content layout can
    // be found beneath it; calling this before setContentView leaves the ids absent and the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorDetailsActivity_ViewBinding(DoctorDetailsActivity target, View source) {
    // Stored before the lookups so unbind can later reach the same activity whose fields were
    // filled.
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id, throws IllegalStateException
    // naming the field if no view has it, and casts the result to the given class. A layout
    // missing any of these ids, or holding a different widget type, therefore fails here rather
    // than at first use.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_head_view, "field 'ivHeadView'", CircleImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorTitleName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title_name, "field 'tvDoctorTitleName'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvTopThree = Utils.findRequiredViewAsType(source, R.id.tv_top_three, "field 'tvTopThree'", TextView.class);
    target.tvGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_good_at, "field 'tvGoodAt'", TextView.class);
    target.ivGraphicLogo = Utils.findRequiredViewAsType(source, R.id.iv_graphic_logo, "field 'ivGraphicLogo'", ImageView.class);
    target.tvGraphicTitle = Utils.findRequiredViewAsType(source, R.id.tv_graphic_title, "field 'tvGraphicTitle'", TextView.class);
    target.tvGraphicPrice = Utils.findRequiredViewAsType(source, R.id.tv_graphic_price, "field 'tvGraphicPrice'", TextView.class);
    target.tvGraphicOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_graphic_original_price, "field 'tvGraphicOriginalPrice'", TextView.class);
    target.tvGraphicConsult = Utils.findRequiredViewAsType(source, R.id.tv_graphic_consult, "field 'tvGraphicConsult'", TextView.class);
    target.ivVoiceLogo = Utils.findRequiredViewAsType(source, R.id.iv_voice_logo, "field 'ivVoiceLogo'", ImageView.class);
    target.tvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_voice_title, "field 'tvVoiceTitle'", TextView.class);
    target.tvVoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_voice_price, "field 'tvVoicePrice'", TextView.class);
    target.tvVoiceOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_voice_original_price, "field 'tvVoiceOriginalPrice'", TextView.class);
    target.tvVoiceConsult = Utils.findRequiredViewAsType(source, R.id.tv_voice_consult, "field 'tvVoiceConsult'", TextView.class);
    target.ivVideoLogo = Utils.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'ivVideoLogo'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tvVideoPrice'", TextView.class);
    target.tvVideoOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_original_price, "field 'tvVideoOriginalPrice'", TextView.class);
    target.tvVideoConsult = Utils.findRequiredViewAsType(source, R.id.tv_video_consult, "field 'tvVideoConsult'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.llConsult = Utils.findRequiredViewAsType(source, R.id.ll_consult, "field 'llConsult'", LinearLayout.class);
    target.ivConsult = Utils.findRequiredViewAsType(source, R.id.iv_consult, "field 'ivConsult'", ImageView.class);
    target.tvConsult = Utils.findRequiredViewAsType(source, R.id.tv_consult, "field 'tvConsult'", TextView.class);
    target.vpContractServicePackage = Utils.findRequiredViewAsType(source, R.id.vp_contract_service_package, "field 'vpContractServicePackage'", ViewPager.class);
    target.rlContractService = Utils.findRequiredViewAsType(source, R.id.rl_contract_service, "field 'rlContractService'", RelativeLayout.class);
    target.llContractServicePackageList = Utils.findRequiredViewAsType(source, R.id.ll_contract_service_package_list, "field 'llContractServicePackageList'", LinearLayout.class);
    // This id comes from the base module's R class, not the app's own R, so the refresh layout's
    // id is declared under that module's resources.
    target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvPj = Utils.findRequiredViewAsType(source, R.id.rv_pj, "field 'rvPj'", RecyclerView.class);
    target.tvNopl = Utils.findRequiredViewAsType(source, R.id.tv_nopl, "field 'tvNopl'", TextView.class);
    // These three lines use findRequiredView, which still requires the id to exist but returns a
    // plain View with no cast, so these fields only rely on View's methods.
    target.lineGraphicConsult = Utils.findRequiredView(source, R.id.line_graphic_consult, "field 'lineGraphicConsult'");
    target.lineVoiceTitle = Utils.findRequiredView(source, R.id.line_voice_title, "field 'lineVoiceTitle'");
    target.lineVideoConsult = Utils.findRequiredView(source, R.id.line_video_consult, "field 'lineVideoConsult'");
    target.tvGraphicConsultNum = Utils.findRequiredViewAsType(source, R.id.tv_graphic_consult_num, "field 'tvGraphicConsultNum'", TextView.class);
    target.tvVoiceTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_voice_title_num, "field 'tvVoiceTitleNum'", TextView.class);
    target.tvVideoConsultNum = Utils.findRequiredViewAsType(source, R.id.tv_video_consult_num, "field 'tvVideoConsultNum'", TextView.class);
    target.tvToDoctorClinic = Utils.findRequiredViewAsType(source, R.id.tvToDoctorClinic, "field 'tvToDoctorClinic'", TextView.class);
    // Here the field names do not follow the id names, for example tv_doctor_auth is bound to
    // doctorAuthTv; the quoted string in each call is the field name used in the error message.
    target.doctorAuthTv = Utils.findRequiredViewAsType(source, R.id.tv_doctor_auth, "field 'doctorAuthTv'", TextView.class);
    target.doctorLayout = Utils.findRequiredViewAsType(source, R.id.ll_auth_doctor, "field 'doctorLayout'", LinearLayout.class);
    target.doctorAuthIv = Utils.findRequiredViewAsType(source, R.id.iv_doctor_auth, "field 'doctorAuthIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is reset to null.
    DoctorDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so the view tree is not
    // kept alive through the activity after unbinding; any later access to these fields sees null.
    target.ivBack = null;
    target.ivHeadView = null;
    target.tvDoctorName = null;
    target.tvDoctorTitleName = null;
    target.tvHospital = null;
    target.tvTopThree = null;
    target.tvGoodAt = null;
    target.ivGraphicLogo = null;
    target.tvGraphicTitle = null;
    target.tvGraphicPrice = null;
    target.tvGraphicOriginalPrice = null;
    target.tvGraphicConsult = null;
    target.ivVoiceLogo = null;
    target.tvVoiceTitle = null;
    target.tvVoicePrice = null;
    target.tvVoiceOriginalPrice = null;
    target.tvVoiceConsult = null;
    target.ivVideoLogo = null;
    target.tvVideoTitle = null;
    target.tvVideoPrice = null;
    target.tvVideoOriginalPrice = null;
    target.tvVideoConsult = null;
    target.llLike = null;
    target.ivLike = null;
    target.tvLike = null;
    target.llConsult = null;
    target.ivConsult = null;
    target.tvConsult = null;
    target.vpContractServicePackage = null;
    target.rlContractService = null;
    target.llContractServicePackageList = null;
    target.refreshLayout = null;
    target.rvPj = null;
    target.tvNopl = null;
    target.lineGraphicConsult = null;
    target.lineVoiceTitle = null;
    target.lineVideoConsult = null;
    target.tvGraphicConsultNum = null;
    target.tvVoiceTitleNum = null;
    target.tvVideoConsultNum = null;
    target.tvToDoctorClinic = null;
    target.doctorAuthTv = null;
    target.doctorLayout = null;
    target.doctorAuthIv = null;
  }
}
