/*
 * Links each view field of the activity to the view with the matching id, and clears those links
 * on unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches the given root. findRequiredViewAsType stops binding if an id is missing or the view is
 * of another type, and the string names the field in that error. unbind nulls its own reference
 * first and then every field, and a second call throws.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.util.CircleImageView;

public class SignServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null means the bindings have already been cleared.
   */
  private SignServiceDetailActivity target;

  @UiThread
  public SignServiceDetailActivity_ViewBinding(SignServiceDetailActivity target) {
    // The decor view covers the whole window, so it must be called after the content layout is
    // set, or the lookups will find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignServiceDetailActivity_ViewBinding(SignServiceDetailActivity target, View source) {
    this.target = target;

    // Each lookup uses the id given in the matching @BindView, so an id changed in the activity
    // must also be changed here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.imageButtonE = Utils.findRequiredViewAsType(source, R.id.right_image_search, "field 'imageButtonE'", ImageButton.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);

    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.tvServiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_service_desc, "field 'tvServiceDesc'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    target.tvInputTotal = Utils.findRequiredViewAsType(source, R.id.tv_input_total, "field 'tvInputTotal'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
    target.tvConsultFrequency = Utils.findRequiredViewAsType(source, R.id.tv_consult_frequency, "field 'tvConsultFrequency'", TextView.class);

    target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_head_view, "field 'ivHeadView'", CircleImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorTitleName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title_name, "field 'tvDoctorTitleName'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvTopThree = Utils.findRequiredViewAsType(source, R.id.tv_top_three, "field 'tvTopThree'", TextView.class);
    target.tvGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_good_at, "field 'tvGoodAt'", TextView.class);

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken because the field is cleared before the views are. A null field means
    // unbind already ran, and the call throws IllegalStateException.
    SignServiceDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    // Nulling the fields lets the views be garbage-collected even if the activity object outlives
    // its layout.
    target.toolbar = null;
    target.imageButtonE = null;  
    target.scrollView = null;

    target.tvServiceName = null;
    target.tvServiceDesc = null;
    target.tvServiceType = null;
    target.tvTime = null;
    target.tvFrequency = null;
    target.tvInputTotal = null;
    target.tvStockNum = null;
    target.tvConsultFrequency = null;

    target.ivHeadView = null;
    target.tvDoctorName = null;
    target.tvDoctorTitleName = null;
    target.tvHospital = null;
    target.tvTopThree = null;
    target.tvGoodAt = null;

    target.rvList = null;

  }
}
