/*
 * Connects each field of ConsultationDataActivity that carries @BindView to its view from the
 * layout, and disconnects them again. The constructor looks up every id in the given root view and
 * assigns the cast view to the activity's package-private field. unbind clears the stored activity
 * first, then sets each of those fields back to null. A second unbind call finds no stored
 * activity and throws, so each instance can release its bindings only once.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuliwen.zoom.ZoomLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class ConsultationDataActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; after that it is null, which is how a repeated unbind
   * is detected.
   */
  private ConsultationDataActivity target;

  @UiThread
  public ConsultationDataActivity_ViewBinding(ConsultationDataActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationDataActivity_ViewBinding(ConsultationDataActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view is not of the stated type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    // This id is taken from the base module's R class, matching the activity's annotation for
    // tvUserName.
    target.tvUserName = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvTelePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_telephone_number, "field 'tvTelePhoneNumber'", TextView.class);
    target.tvAbnormalTime = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_time, "field 'tvAbnormalTime'", TextView.class);
    target.tvMeasureInstrument = Utils.findRequiredViewAsType(source, R.id.tv_measure_instrument, "field 'tvMeasureInstrument'", TextView.class);
    target.tvMeasurePosition = Utils.findRequiredViewAsType(source, R.id.tv_measure_position, "field 'tvMeasurePosition'", TextView.class);
    target.tvHasMedicalHistory = Utils.findRequiredViewAsType(source, R.id.tv_has_medical_history, "field 'tvHasMedicalHistory'", TextView.class);
    target.tvLowPressure = Utils.findRequiredViewAsType(source, R.id.tv_low_pressure, "field 'tvLowPressure'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvHighPressure = Utils.findRequiredViewAsType(source, R.id.tv_high_pressure, "field 'tvHighPressure'", TextView.class);
    target.tvChiefComplaint = Utils.findRequiredViewAsType(source, R.id.tv_chief_complaint, "field 'tvChiefComplaint'", TextView.class);
    target.tvChiefComplaintProcess = Utils.findRequiredViewAsType(source, R.id.tv_chief_complaint_process, "field 'tvChiefComplaintProcess'", TextView.class);
    target.tvOtherDisease = Utils.findRequiredViewAsType(source, R.id.tv_other_disease, "field 'tvOtherDisease'", TextView.class);
    target.tvOtherAllergicHistory = Utils.findRequiredViewAsType(source, R.id.tv_other_allergic_history, "field 'tvOtherAllergicHistory'", TextView.class);
    target.tvHasFamilyHistory = Utils.findRequiredViewAsType(source, R.id.tv_has_family_history, "field 'tvHasFamilyHistory'", TextView.class);
    // These two lookups are typed as RecyclerView and the zoom layout, so the layout must declare
    // exactly those view types for the ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_imageView, "field 'recyclerView'", RecyclerView.class);
    target.zoomLayout = Utils.findRequiredViewAsType(source, R.id.zoom_layout, "field 'zoomLayout'", ZoomLayout.class);
    target.tvUploadImg = Utils.findRequiredViewAsType(source, R.id.tv_upload_img, "field 'tvUploadImg'", TextView.class);
    target.tvStateOfIllness = Utils.findRequiredViewAsType(source, R.id.tv_state_of_illness, "field 'tvStateOfIllness'", TextView.class);
    target.tvOfflineHospitalDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_offline_hospital_diagnosis, "field 'tvOfflineHospitalDiagnosis'", TextView.class);
    target.tvAllergicHistory = Utils.findRequiredViewAsType(source, R.id.tv_allergic_history, "field 'tvAllergicHistory'", TextView.class);
    target.tvAllergicHistoryDetails = Utils.findRequiredViewAsType(source, R.id.tv_allergic_history_details, "field 'tvAllergicHistoryDetails'", TextView.class);
    target.tvSurgeryHistory = Utils.findRequiredViewAsType(source, R.id.tv_surgery_history, "field 'tvSurgeryHistory'", TextView.class);
    target.tvFamilyHistory = Utils.findRequiredViewAsType(source, R.id.tv_family_history, "field 'tvFamilyHistory'", TextView.class);
    target.inquiryFlowTv = Utils.findRequiredViewAsType(source, R.id.inquiryFlowTv, "field 'inquiryFlowTv'", TextView.class);
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", TextView.class);
    target.tvPresentIllness = Utils.findRequiredViewAsType(source, R.id.tv_present_illness, "field 'tvPresentIllness'", TextView.class);
    target.tvPastHistory = Utils.findRequiredViewAsType(source, R.id.tv_past_history, "field 'tvPastHistory'", TextView.class);
    target.tvVisitProstitutes = Utils.findRequiredViewAsType(source, R.id.tv_visit_prostitutes, "field 'tvVisitProstitutes'", TextView.class);
    target.tvEpidemiologicalHistory = Utils.findRequiredViewAsType(source, R.id.tv_epidemiological_history, "field 'tvEpidemiologicalHistory'", TextView.class);
    target.tvMedicationSituation = Utils.findRequiredViewAsType(source, R.id.tv_medication_situation, "field 'tvMedicationSituation'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the fields set up here stay
   * assigned.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The stored activity is read into a local and cleared before the fields are reset, so any
    // later call hits the "Bindings already cleared." exception.
    ConsultationDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the activity no longer holds its views;
    // any code that reads these fields afterwards gets null.
    target.toolbar = null;
    target.tvUserName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvTelePhoneNumber = null;
    target.tvAbnormalTime = null;
    target.tvMeasureInstrument = null;
    target.tvMeasurePosition = null;
    target.tvHasMedicalHistory = null;
    target.tvLowPressure = null;
    target.tvHeartRate = null;
    target.tvHighPressure = null;
    target.tvChiefComplaint = null;
    target.tvChiefComplaintProcess = null;
    target.tvOtherDisease = null;
    target.tvOtherAllergicHistory = null;
    target.tvHasFamilyHistory = null;
    target.recyclerView = null;
    target.zoomLayout = null;
    target.tvUploadImg = null;
    target.tvStateOfIllness = null;
    target.tvOfflineHospitalDiagnosis = null;
    target.tvAllergicHistory = null;
    target.tvAllergicHistoryDetails = null;
    target.tvSurgeryHistory = null;
    target.tvFamilyHistory = null;
    target.inquiryFlowTv = null;
    target.tvLogo = null;
    target.tvPresentIllness = null;
    target.tvPastHistory = null;
    target.tvVisitProstitutes = null;
    target.tvEpidemiologicalHistory = null;
    target.tvMedicationSituation = null;
  }
}
