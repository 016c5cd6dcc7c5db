/*
 * Binds the eight view fields of DoctorHomePageActivity to views found by id and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view; the
 * two-argument one searches any given root view. unbind may run only once: it drops the target and
 * then nulls every field, and a second call throws IllegalStateException.
 */
package www.patient.jykj_zxyl.freeclinic.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.util.CircleImageView;

public class DoctorHomePageActivity_ViewBinding implements Unbinder {
  private DoctorHomePageActivity target;

  @UiThread
  public DoctorHomePageActivity_ViewBinding(DoctorHomePageActivity target) {
    // The decor view holds the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorHomePageActivity_ViewBinding(DoctorHomePageActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_head_view, "field 'ivHeadView'", CircleImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvProfessionalDepartment = Utils.findRequiredViewAsType(source, R.id.tv_professional_department, "field 'tvProfessionalDepartment'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvExcellentArea = Utils.findRequiredViewAsType(source, R.id.tv_excellent_area, "field 'tvExcellentArea'", TextView.class);
    target.tvPersonIntro = Utils.findRequiredViewAsType(source, R.id.tv_person_intro, "field 'tvPersonIntro'", TextView.class);
    target.llContentRoot = Utils.findRequiredViewAsType(source, R.id.ll_content_root, "field 'llContentRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorHomePageActivity target = this.target;
    // Clearing the target first lets a repeated unbind be detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivHeadView = null;
    target.tvDoctorName = null;
    target.tvProfessionalDepartment = null;
    target.tvHospital = null;
    target.tvExcellentArea = null;
    target.tvPersonIntro = null;
    target.llContentRoot = null;
  }
}
