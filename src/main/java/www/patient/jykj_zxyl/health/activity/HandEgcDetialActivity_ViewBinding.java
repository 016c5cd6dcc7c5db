/*
 * Fills HandEgcDetialActivity's view fields by id from a view tree and nulls them again on unbind.
 * There are no click bindings here, so unbind only clears fields. Unbind at most once: a second
 * call throws.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class HandEgcDetialActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is nulled on unbind to mark the bindings as cleared.
   */
  private HandEgcDetialActivity target;

  @UiThread
  public HandEgcDetialActivity_ViewBinding(HandEgcDetialActivity target) {
    // Searches the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandEgcDetialActivity_ViewBinding(HandEgcDetialActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    // The image button in the toolbar layout is what the activity uses as the popup anchor.
    target.imageButtonE = Utils.findRequiredViewAsType(source, R.id.right_image_search, "field 'imageButtonE'", ImageButton.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'tvDateTitle'", TextView.class);
    target.ivMoreBtn = Utils.findRequiredViewAsType(source, R.id.iv_more_btn, "field 'ivMoreBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandEgcDetialActivity target = this.target;
    // The field is nulled before clearing, so a repeat call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageButtonE = null;
    target.rvList = null;
    target.tvDateTitle = null;
    target.ivMoreBtn = null;
  }
}
