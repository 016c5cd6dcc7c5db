/*
 * Connects a ChooseFoodActivity to its layout. Each bound field receives the view with the
 * matching id and type, and the three clickable views forward their clicks to the activity's
 * single onClick. unbind reverses this by nulling the fields and detaching the listeners, and it
 * may run only once.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;

public class ChooseFoodActivity_ViewBinding implements Unbinder {
  private ChooseFoodActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View viewRlChooseRoot;

  private View viewTvFinshChoose;

  private View viewBack;

  @UiThread
  public ChooseFoodActivity_ViewBinding(ChooseFoodActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFoodActivity_ViewBinding(final ChooseFoodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvFoodNum = Utils.findRequiredViewAsType(source, R.id.tv_food_num, "field 'tvFoodNum'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.page, "field 'pager'", ViewPager.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'searchEt'", ClearEditText.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_root, "method 'onClick'");
    viewRlChooseRoot = view;
    // DebouncingOnClickListener suppresses a further click that arrives before the previous one
    // has been handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finsh_choose, "method 'onClick'");
    viewTvFinshChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFoodActivity target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvFoodNum = null;
    target.tabLayout = null;
    target.pager = null;
    target.searchEt = null;
    target.rlAdd = null;
    target.ivAdd = null;

    viewRlChooseRoot.setOnClickListener(null);
    viewRlChooseRoot = null;
    viewTvFinshChoose.setOnClickListener(null);
    viewTvFinshChoose = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
