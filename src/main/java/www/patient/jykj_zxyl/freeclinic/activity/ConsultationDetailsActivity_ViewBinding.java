/*
 * Binds the eight view fields of ConsultationDetailsActivity to views found by id and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view; the
 * two-argument one searches the given root. unbind works once: it drops the target and then nulls
 * every field, and a second call throws IllegalStateException.
 */
package www.patient.jykj_zxyl.freeclinic.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class ConsultationDetailsActivity_ViewBinding implements Unbinder {
  private ConsultationDetailsActivity target;

  @UiThread
  public ConsultationDetailsActivity_ViewBinding(ConsultationDetailsActivity target) {
    // The decor view holds the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationDetailsActivity_ViewBinding(ConsultationDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all eight views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // This id comes from the base module's R class, unlike the others.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.llPatientData = Utils.findRequiredViewAsType(source, R.id.ll_patient_data, "field 'llPatientData'", LinearLayout.class);
    target.tvEndConsultationBtn = Utils.findRequiredViewAsType(source, R.id.tv_end_consultation_btn, "field 'tvEndConsultationBtn'", TextView.class);
    target.tvReplayBtn = Utils.findRequiredViewAsType(source, R.id.tv_replay_btn, "field 'tvReplayBtn'", TextView.class);
    target.llButtomRoot = Utils.findRequiredViewAsType(source, R.id.ll_buttom_root, "field 'llButtomRoot'", LinearLayout.class);
    target.llContentRoot = Utils.findRequiredViewAsType(source, R.id.ll_content_root, "field 'llContentRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationDetailsActivity target = this.target;
    // Clearing the target first lets a repeated unbind be detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvList = null;
    target.mRefreshLayout = null;
    target.llPatientData = null;
    target.tvEndConsultationBtn = null;
    target.tvReplayBtn = null;
    target.llButtomRoot = null;
    target.llContentRoot = null;
  }
}
