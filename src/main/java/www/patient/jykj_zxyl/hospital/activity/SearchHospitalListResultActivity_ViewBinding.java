/*
 * Binds the views of a SearchHospitalListResultActivity to its fields by resource id, and clears
 * those fields again. The one-argument constructor searches the activity window's decor view, and
 * the two-argument constructor searches any root view it is given. Each
 * Utils.findRequiredViewAsType call passes the field's name, so a missing or wrongly typed view
 * fails with that name. unbind may run only once per binding.
 */
package www.patient.jykj_zxyl.hospital.activity;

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

import www.patient.jykj_zxyl.R;

public class SearchHospitalListResultActivity_ViewBinding implements Unbinder {
  private SearchHospitalListResultActivity target;

  @UiThread
  public SearchHospitalListResultActivity_ViewBinding(SearchHospitalListResultActivity target) {
    // The decor view is the search root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHospitalListResultActivity_ViewBinding(SearchHospitalListResultActivity target,
      View source) {
    this.target = target;

    target.ivArrowLeftBtn = Utils.findRequiredViewAsType(source, R.id.iv_arrow_left_btn, "field 'ivArrowLeftBtn'", ImageView.class);
    target.edInputContent = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'edInputContent'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mTvCurrentHospital = Utils.findRequiredViewAsType(source, R.id.tv_current_hospital, "field 'mTvCurrentHospital'", TextView.class);
    target.tvSearchKeywords = Utils.findRequiredViewAsType(source, R.id.tv_search_keywords, "field 'tvSearchKeywords'", TextView.class);
    target.llNoDataRoot = Utils.findRequiredViewAsType(source, R.id.ll_no_data_root, "field 'llNoDataRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHospitalListResultActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored activity reference is dropped first, so a later unbind is caught by the check
    // above, and then the view fields are nulled.
    this.target = null;

    target.ivArrowLeftBtn = null;
    target.edInputContent = null;
    target.rvList = null;
    target.mTvCurrentHospital = null;
    target.tvSearchKeywords = null;
    target.llNoDataRoot = null;
  }
}
