/*
 * Finds the eight views that MessageAfterDiagnosisActivity marks for binding under a root view and
 * stores them in its fields, and clears them again in unbind. No listeners are attached. Any id
 * that is missing or has the wrong view type makes the constructor fail, and a second unbind fails
 * as well.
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

public class MessageAfterDiagnosisActivity_ViewBinding implements Unbinder {
  private MessageAfterDiagnosisActivity target;

  @UiThread
  public MessageAfterDiagnosisActivity_ViewBinding(MessageAfterDiagnosisActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAfterDiagnosisActivity_ViewBinding(MessageAfterDiagnosisActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field, so none of these fields is left
    // null after construction.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
    target.rvImageView = Utils.findRequiredViewAsType(source, R.id.rv_imageView, "field 'rvImageView'", RecyclerView.class);
    target.rvReplayList = Utils.findRequiredViewAsType(source, R.id.rv_replay_list, "field 'rvReplayList'", RecyclerView.class);
    target.zoomLayout = Utils.findRequiredViewAsType(source, R.id.zoom_layout, "field 'zoomLayout'", ZoomLayout.class);
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAfterDiagnosisActivity target = this.target;
    // Once target is null the bindings are cleared, and calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvDateTime = null;
    target.tvPhoneNumber = null;
    target.tvMsgContent = null;
    target.rvImageView = null;
    target.rvReplayList = null;
    target.zoomLayout = null;
    target.tvLogo = null;
  }
}
