/*
 * Connects PastMedicalActivity's nine annotated fields to the views with their ids and clears them
 * on unbind. The one-argument constructor searches the activity window's decor view, so it finds
 * these views only after the content view has been set; the two-argument one searches any root it
 * is given. Each lookup is required and typed, so a missing id or a view of another class fails at
 * bind time. unbind nulls the stored target first, so a second call throws IllegalStateException.
 */
package www.patient.jykj_zxyl.activity.home.jyzl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;

public class PastMedicalActivity_ViewBinding implements Unbinder {
  private PastMedicalActivity target;

  @UiThread
  public PastMedicalActivity_ViewBinding(PastMedicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PastMedicalActivity_ViewBinding(PastMedicalActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the exception message if this lookup fails.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.linPhoto = Utils.findRequiredViewAsType(source, R.id.lin_photo, "field 'linPhoto'", LinearLayout.class);
    target.photoRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_photo, "field 'photoRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastMedicalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first is what makes a repeated unbind detectable.
    this.target = null;

    // Each field is nulled so the activity holds no view references after unbind.
    target.tvDate = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvTittle = null;
    target.tvHospitalName = null;
    target.tvDes = null;
    target.linPhoto = null;
    target.photoRecycle = null;
  }
}
