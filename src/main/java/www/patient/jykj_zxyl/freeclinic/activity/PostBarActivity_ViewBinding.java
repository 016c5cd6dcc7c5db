/*
 * Attaches the toolbar and free-consult button of a PostBarActivity to its fields and later
 * detaches them. The one-argument constructor searches the activity's window decor view. Call
 * unbind at most once: it clears the stored target and throws if it is already null.
 */
package www.patient.jykj_zxyl.freeclinic.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class PostBarActivity_ViewBinding implements Unbinder {
  private PostBarActivity target;

  @UiThread
  public PostBarActivity_ViewBinding(PostBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostBarActivity_ViewBinding(PostBarActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.btnFreeConsult = Utils.findRequiredViewAsType(source, R.id.btn_free_consult, "field 'btnFreeConsult'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views after unbinding.
    target.toolbar = null;
    target.btnFreeConsult = null;
  }
}
