/*
 * Finds each view that MedicalRecordActivity2 needs under a root view and stores it in the
 * activity's fields, so the activity can use them by name. Three views, the confirm button, the
 * inspection row and the share button, also get click listeners that all forward to the activity's
 * single onClick. Those three views are kept here as well, because unbind must detach their
 * listeners after it has cleared the activity's fields. The constructor runs once against an
 * inflated layout, and unbind may run only once after it.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class MedicalRecordActivity2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value here means the bindings are
   * already gone.
   */
  private MedicalRecordActivity2 target;

  /**
   * Kept only so unbind can detach the listener even after target.btnConfirm has been cleared.
   */
  private View viewBtnConfirm;

  private View viewLlCheckInspection;

  /**
   * The share button has no field on the activity, so this is the only reference through which its
   * listener can be removed.
   */
  private View viewBtnShare;

  @UiThread
  public MedicalRecordActivity2_ViewBinding(MedicalRecordActivity2 target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window,
    // and the content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalRecordActivity2_ViewBinding(final MedicalRecordActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception, naming the quoted field, when the id is
    // absent or the view has another type, so a layout change shows up here and never as a null
    // field later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.tvChiefBtn = Utils.findRequiredViewAsType(source, R.id.tv_chief_btn, "field 'tvChiefBtn'", TextView.class);
    target.tvHistoryBtn = Utils.findRequiredViewAsType(source, R.id.tv_history_btn, "field 'tvHistoryBtn'", TextView.class);
    target.tvMedicalHistoryBtn = Utils.findRequiredViewAsType(source, R.id.tv_medical_history_btn, "field 'tvMedicalHistoryBtn'", TextView.class);
    target.tvExaminationBtn = Utils.findRequiredViewAsType(source, R.id.tv_examination_btn, "field 'tvExaminationBtn'", TextView.class);
    target.tvTreatmentBtn = Utils.findRequiredViewAsType(source, R.id.tv_treatment_btn, "field 'tvTreatmentBtn'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tvMedicalRecordNumber = Utils.findRequiredViewAsType(source, R.id.tv_medical_record_number, "field 'tvMedicalRecordNumber'", TextView.class);
    // This id comes from the base module's R class, not the app's, so the view must exist in the
    // layout under that module's id.
    target.tvUserName = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvReceptionTime = Utils.findRequiredViewAsType(source, R.id.tv_reception_time, "field 'tvReceptionTime'", TextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvClinicalDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_clinical_diagnosis, "field 'tvClinicalDiagnosis'", TextView.class);
    target.tvHosptialName = Utils.findRequiredViewAsType(source, R.id.tv_hosptial_name, "field 'tvHosptialName'", TextView.class);
    target.tvInspectionContent = Utils.findRequiredViewAsType(source, R.id.tv_inspection_content, "field 'tvInspectionContent'", TextView.class);
    target.ivDoctorSignIcon = Utils.findRequiredViewAsType(source, R.id.iv_doctor_sign_icon, "field 'ivDoctorSignIcon'", ImageView.class);
    target.tvHasAllergy = Utils.findRequiredViewAsType(source, R.id.tv_has_allergy, "field 'tvHasAllergy'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llWaitConfirm = Utils.findRequiredViewAsType(source, R.id.ll_wait_confirm, "field 'llWaitConfirm'", LinearLayout.class);
    // The view is fetched untyped first because it is needed both as a plain View for the listener
    // and, after castView, as a Button for the field.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    // The debouncing listener ignores a repeat click that arrives while the previous one is still
    // being handled, and all three views call the same onClick, so the activity has to tell them
    // apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imageButtonE = Utils.findRequiredViewAsType(source, R.id.right_image_search, "field 'imageButtonE'", ImageButton.class);
    target.tvAllergicHistoryBtn = Utils.findRequiredViewAsType(source, R.id.tv_allergic_history_btn, "field 'tvAllergicHistoryBtn'", TextView.class);
    target.tvInputDurg = Utils.findRequiredViewAsType(source, R.id.tv_input_durg, "field 'tvInputDurg'", TextView.class);
    target.tvDoctorSignText = Utils.findRequiredViewAsType(source, R.id.tv_doctor_sign_text, "field 'tvDoctorSignText'", TextView.class);
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", TextView.class);
    target.medicationTv = Utils.findRequiredViewAsType(source, R.id.tv_medication, "field 'medicationTv'", TextView.class);
    target.offlineVisitStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_offline_visit_status, "field 'offlineVisitStatusTv'", TextView.class);
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.imageRecyclerView, "field 'imageRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_inspection, "field 'inspectionLayout' and method 'onClick'");
    target.inspectionLayout = Utils.castView(view, R.id.ll_check_inspection, "field 'inspectionLayout'", LinearLayout.class);
    viewLlCheckInspection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only for its click, so a missing btn_share still fails here, but no activity field
    // receives it.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalRecordActivity2 target = this.target;
    // A second call fails at once instead of repeating the clearing work on a binding that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvChiefBtn = null;
    target.tvHistoryBtn = null;
    target.tvMedicalHistoryBtn = null;
    target.tvExaminationBtn = null;
    target.tvTreatmentBtn = null;
    target.rvList = null;
    target.tvWait = null;
    target.tvMedicalRecordNumber = null;
    target.tvUserName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvReceptionTime = null;
    target.tvDepartmentName = null;
    target.tvDoctorName = null;
    target.tvClinicalDiagnosis = null;
    target.tvHosptialName = null;
    target.tvInspectionContent = null;
    target.ivDoctorSignIcon = null;
    target.tvHasAllergy = null;
    target.llShare = null;
    target.llWaitConfirm = null;
    target.btnConfirm = null;
    target.imageButtonE = null;
    target.tvAllergicHistoryBtn = null;
    target.tvInputDurg = null;
    target.tvDoctorSignText = null;
    target.tvLogo = null;
    target.medicationTv = null;
    target.offlineVisitStatusTv = null;
    target.imageRecyclerView = null;
    target.inspectionLayout = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which keep
    // references to the activity.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewLlCheckInspection.setOnClickListener(null);
    viewLlCheckInspection = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
