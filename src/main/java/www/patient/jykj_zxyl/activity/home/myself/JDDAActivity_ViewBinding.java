/*
 * Binds views from a layout into the fields of a JDDAActivity and routes taps on two of them to
 * its onClick handler. The constructor looks up each required id under a root view and assigns the
 * result to the matching target field, keeping the two clickable views in fields of its own.
 * unbind later clears every field it set and detaches both listeners. The constructor must run
 * before the target's fields are read, and unbind may succeed only once per binding.
 */
package www.patient.jykj_zxyl.activity.home.myself;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;

public class JDDAActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the same activity's fields can be cleared; a null value marks the binding
   * as already released.
   */
  private JDDAActivity target;

  /**
   * Kept apart from target.tvBasicOpen because unbind nulls that field before it removes the
   * listener from this view.
   */
  private View basicOpenView;

  private View infoOpenView;

  @UiThread
  public JDDAActivity_ViewBinding(JDDAActivity target) {
    // Uses the window's decor view as the root, so any id anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JDDAActivity_ViewBinding(final JDDAActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, using the description
    // string to name the field in the message.
    target.linLabContent = Utils.findRequiredViewAsType(source, R.id.lin_lable_content, "field 'linLabContent'", LinearLayout.class);
    target.ivLable = Utils.findRequiredViewAsType(source, R.id.iv_lable, "field 'ivLable'", ImageView.class);
    target.linPastContent = Utils.findRequiredViewAsType(source, R.id.lin_past_content, "field 'linPastContent'", LinearLayout.class);
    target.tvBasicEmpty = Utils.findRequiredViewAsType(source, R.id.tv_basic_empty, "field 'tvBasicEmpty'", TextView.class);
    target.ivBasic = Utils.findRequiredViewAsType(source, R.id.iv_basic, "field 'ivBasic'", ImageView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    target.tvBasicContent = Utils.findRequiredViewAsType(source, R.id.tv_basic_content, "field 'tvBasicContent'", TextView.class);
    View view;
    // One lookup feeds both the field and the listener, so target.tvBasicOpen and basicOpenView
    // are the same view object.
    view = Utils.findRequiredView(source, R.id.tv_basic_open, "field 'tvBasicOpen' and method 'onClick'");
    target.tvBasicOpen = Utils.castView(view, R.id.tv_basic_open, "field 'tvBasicOpen'", TextView.class);
    basicOpenView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick; the anonymous
    // class captures target, which is why unbind has to detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_open, "field 'tvInfoOpen' and method 'onClick'");
    target.tvInfoOpen = Utils.castView(view, R.id.tv_info_open, "field 'tvInfoOpen'", TextView.class);
    infoOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_info_content, "field 'tvInfoContent'", TextView.class);
    target.recyclerViewPast = Utils.findRequiredViewAsType(source, R.id.recycleview_past, "field 'recyclerViewPast'", RecyclerView.class);
    target.recyclerViewLable = Utils.findRequiredViewAsType(source, R.id.recycleview_label, "field 'recyclerViewLable'", RecyclerView.class);
    // This id comes from the base module's R class rather than this module's, so the layout must
    // contain a view carrying that shared id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.llEmptyRoot = Utils.findRequiredViewAsType(source, R.id.ll_empty_root, "field 'llEmptyRoot'", LinearLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JDDAActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linLabContent = null;
    target.ivLable = null;
    target.linPastContent = null;
    target.tvBasicEmpty = null;
    target.ivBasic = null;
    target.ivInfo = null;
    target.tvBasicContent = null;
    target.tvBasicOpen = null;
    target.tvInfoOpen = null;
    target.tvInfoContent = null;
    target.recyclerViewPast = null;
    target.recyclerViewLable = null;
    target.refreshLayout = null;
    target.llInput = null;
    target.llEmptyRoot = null;
    target.emptyText = null;

    // Clearing the listeners drops the references the anonymous listeners hold to the activity.
    basicOpenView.setOnClickListener(null);
    basicOpenView = null;
    infoOpenView.setOnClickListener(null);
    infoOpenView = null;
  }
}
