/*
 * Butter Knife binding for CommentFragment. The constructor finds five views in source by id and
 * stores them in the fragment's fields. findRequiredViewAsType fails if a view is missing or of
 * another type. unbind nulls the same fields and may run only once.
 */
package www.patient.jykj_zxyl.science.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.edInputContent = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'edInputContent'", EditText.class);
    // Ids come from three resource classes: the title from the easeui module, the refresh layout
    // from the base module, and the rest from the app module.
    target.tvTitleName = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.tv_title, "field 'tvTitleName'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ivLeftBtn = Utils.findRequiredViewAsType(source, R.id.iv_left_btn, "field 'ivLeftBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.edInputContent = null;
    target.tvTitleName = null;
    target.mRefreshLayout = null;
    target.ivLeftBtn = null;
  }
}
