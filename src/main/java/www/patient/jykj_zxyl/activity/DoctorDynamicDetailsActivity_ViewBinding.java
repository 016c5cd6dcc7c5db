/*
 * Ties each view field of DoctorDynamicDetailsActivity to the view with the matching id in its
 * layout, then clears those fields again. The one-argument constructor searches the window's decor
 * view, so it must run after the activity's content view is set. Each Utils.findRequiredViewAsType
 * call fails if the id is missing or the view has another type. unbind() nulls every field the
 * constructor set and works only once; a second call throws IllegalStateException.
 */
package www.patient.jykj_zxyl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meg7.widget.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class DoctorDynamicDetailsActivity_ViewBinding implements Unbinder {
  private DoctorDynamicDetailsActivity target;

  @UiThread
  public DoctorDynamicDetailsActivity_ViewBinding(DoctorDynamicDetailsActivity target) {
    // This uses the whole window as the search root, so every id below must exist somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorDynamicDetailsActivity_ViewBinding(DoctorDynamicDetailsActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.rightImageSearch = Utils.findRequiredViewAsType(source, R.id.right_image_search, "field 'rightImageSearch'", ImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_department_title, "field 'tvDepartmentTitle'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.ivOpe = Utils.findRequiredViewAsType(source, R.id.iv_ope, "field 'ivOpe'", ImageView.class);
    target.linLike = Utils.findRequiredViewAsType(source, R.id.lin_like, "field 'linLike'", LinearLayout.class);
    // viewLine uses findRequiredView with no type check, so any View with this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
    target.linCommentLike = Utils.findRequiredViewAsType(source, R.id.lin_comment_like, "field 'linCommentLike'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorDynamicDetailsActivity target = this.target;
    // The target field also acts as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so the binding drops its reference to the activity even
    // though the activity's fields are nulled one by one below.
    this.target = null;

    target.toolbar = null;
    target.rightImageSearch = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvDepartmentTitle = null;
    target.tvHospitalName = null;
    target.tvContent = null;
    target.rvList = null;
    target.tvDate = null;
    target.tvDelete = null;
    target.ivOpe = null;
    target.linLike = null;
    target.viewLine = null;
    target.rvComment = null;
    target.linCommentLike = null;
    target.refreshLayout = null;
  }
}
