/*
 * Connects the activity's annotated view fields to views found by id, and clears them again on
 * unbind. The two-argument constructor looks up each view under source with Butterknife's
 * findRequiredViewAsType, which requires the view to exist with the expected type. The
 * one-argument form searches the window's decor view instead. unbind drops the activity reference,
 * sets every bound field to null, and throws if it is called a second time.
 */
package www.patient.jykj_zxyl.activity.home.myself.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;

public class SelectDiagnoseDiseaseActivity_ViewBinding implements Unbinder {
  private SelectDiagnoseDiseaseActivity target;

  @UiThread
  public SelectDiagnoseDiseaseActivity_ViewBinding(SelectDiagnoseDiseaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDiagnoseDiseaseActivity_ViewBinding(SelectDiagnoseDiseaseActivity target,
      View source) {
    this.target = target;

    target.tv_back_bg = Utils.findRequiredViewAsType(source, R.id.tv_back_bg, "field 'tv_back_bg'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvChooseList = Utils.findRequiredViewAsType(source, R.id.rv_choose_list, "field 'rvChooseList'", RecyclerView.class);
    target.llChooseRoot = Utils.findRequiredViewAsType(source, R.id.ll_choose_root, "field 'llChooseRoot'", LinearLayout.class);
    target.tvEnsure = Utils.findRequiredViewAsType(source, R.id.tvEnsure, "field 'tvEnsure'", TextView.class);
    target.edInputContent = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'edInputContent'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDiagnoseDiseaseActivity target = this.target;
    // A null target means unbind has already run, so a repeat call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, and the work goes on through the
    // local copy.
    this.target = null;

    target.tv_back_bg = null;
    target.ivBack = null;
    target.rvList = null;
    target.rvChooseList = null;
    target.llChooseRoot = null;
    target.tvEnsure = null;
    target.edInputContent = null;
    target.refreshLayout = null;
  }
}
