/*
 * Finds the views of UnHealthyInputActivity's layout by resource id and stores them in the
 * activity's fields. It also sends clicks from five of those views to the activity's single
 * onClick method. The constructor does all lookups and listener wiring at once, so the layout must
 * already be inflated when it runs. unbind reverses that work: it clears every assigned field and
 * detaches every listener, and it may run only once per instance.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

/**
 * Each lookup uses a string that names the target member; if a view is missing or has the wrong
 * type, that string appears in the thrown exception.
 */
public class UnHealthyInputActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null marks the binding as
   * already cleared.
   */
  private UnHealthyInputActivity target;

  /**
   * The click views are kept in their own fields so unbind can remove their listeners; bindTvView
   * needs this because it has no matching activity field.
   */
  private View linTimeChooseView;

  private View linAddView;

  private View rlIntelligentVoiceView;

  private View linDateView;

  private View bindTvView;

  @UiThread
  public UnHealthyInputActivity_ViewBinding(UnHealthyInputActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found; setContentView must have run first or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnHealthyInputActivity_ViewBinding(final UnHealthyInputActivity target, View source) {
    this.target = target;

    // Fails immediately if the id is missing or the view is not a TextView; it does not leave the
    // field null.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'tvDate'", TextView.class);
    target.linSmokCount = Utils.findRequiredViewAsType(source, R.id.li_smoke, "field 'linSmokCount'", LinearLayout.class);
    target.smokeCheckYes = Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'smokeCheckYes'", RadioButton.class);
    target.drinkCheckYes = Utils.findRequiredViewAsType(source, R.id.drink_yes, "field 'drinkCheckYes'", RadioButton.class);
    target.drinkCheckNo = Utils.findRequiredViewAsType(source, R.id.drink_no, "field 'drinkCheckNo'", RadioButton.class);
    View view;
    // Looks the view up once as a plain View and then casts it, so the same object fills the field
    // and receives the listener.
    view = Utils.findRequiredView(source, R.id.li_time_choose, "field 'linTimeChoose' and method 'onClick'");
    target.linTimeChoose = Utils.castView(view, R.id.li_time_choose, "field 'linTimeChoose'", LinearLayout.class);
    linTimeChooseView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one it has accepted, so
    // a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click view shares this one method, which must tell the views apart with v.getId().
        target.onClick(v);
      }
    });
    target.linChooseDrink = Utils.findRequiredViewAsType(source, R.id.lin_choose_drink, "field 'linChooseDrink'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.imageButtonE = Utils.findRequiredViewAsType(source, R.id.right_image_search, "field 'imageButtonE'", ImageButton.class);
    target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview_recycle, "field 'myRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.li_add, "field 'linAdd' and method 'onClick'");
    target.linAdd = Utils.castView(view, R.id.li_add, "field 'linAdd'", LinearLayout.class);
    linAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSmorkNum = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'etSmorkNum'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_intelligent_voice, "field 'rlIntelligentVoice' and method 'onClick'");
    target.rlIntelligentVoice = Utils.castView(view, R.id.rl_intelligent_voice, "field 'rlIntelligentVoice'", RelativeLayout.class);
    rlIntelligentVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", TextView.class);
    target.rlDevInput = Utils.findRequiredViewAsType(source, R.id.rl_dev_input, "field 'rlDevInput'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.li_jg, "field 'linDate' and method 'onClick'");
    target.linDate = Utils.castView(view, R.id.li_jg, "field 'linDate'", LinearLayout.class);
    linDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // This id has a click handler but no activity field, so only bindTvView keeps a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.bind_tv, "method 'onClick'");
    bindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnHealthyInputActivity target = this.target;
    // A second call throws instead of doing nothing, which makes double-unbind mistakes visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the instance counts as unbound from here on.
    this.target = null;

    target.tvDate = null;
    target.linSmokCount = null;
    target.smokeCheckYes = null;
    target.drinkCheckYes = null;
    target.drinkCheckNo = null;
    target.linTimeChoose = null;
    target.linChooseDrink = null;
    target.toolbar = null;
    target.imageButtonE = null;
    target.myRecycleview = null;
    target.linAdd = null;
    target.etSmorkNum = null;
    target.etRemark = null;
    target.rlIntelligentVoice = null;
    target.llLine = null;
    target.rlDevInput = null;
    target.linDate = null;
    target.tvNum = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity after unbinding.
    linTimeChooseView.setOnClickListener(null);
    linTimeChooseView = null;
    linAddView.setOnClickListener(null);
    linAddView = null;
    rlIntelligentVoiceView.setOnClickListener(null);
    rlIntelligentVoiceView = null;
    linDateView.setOnClickListener(null);
    linDateView = null;
    bindTvView.setOnClickListener(null);
    bindTvView = null;
  }
}
