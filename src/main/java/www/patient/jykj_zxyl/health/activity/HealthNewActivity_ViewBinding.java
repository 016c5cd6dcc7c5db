/*
 * Connects HealthNewActivity's view fields to views looked up by resource id in a source view, and
 * sends clicks on nine of those views to the activity's single onClick method. The constructor
 * finds each view and casts it to its field's type. For every clickable view it also keeps the
 * view in a private field, so that unbind can later remove the listener. Each listener passes the
 * clicked view to target.onClick, so the activity tells clicks apart by the view's id. unbind
 * reverses the bindings and may run only once.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class HealthNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings are already
   * cleared, and unbind checks for that.
   */
  private HealthNewActivity target;

  /**
   * The nine click-target views are kept here only so unbind can detach their listeners; five of
   * them have no field on the activity.
   */
  private View ivRightBtnView;
  private View part1View;
  private View llUpdateBtnView;
  private View linView;
  private View leftImageIdView;
  private View tvEasyInputView;
  private View btnRecordView;
  private View rlHaveNotComfortableView;
  private View rlHistoryReportView;

  @UiThread
  public HealthNewActivity_ViewBinding(HealthNewActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity
    // window; the content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthNewActivity_ViewBinding(final HealthNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.health_recycleview, "field 'myRecycleview'", RecyclerView.class);
    target.tvMood = Utils.findRequiredViewAsType(source, R.id.tv_mood, "field 'tvMood'", TextView.class);
    target.topRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
    target.ivMoodIcon = Utils.findRequiredViewAsType(source, R.id.iv_mood_icon, "field 'ivMoodIcon'", ImageView.class);
    target.tvMoodName = Utils.findRequiredViewAsType(source, R.id.tv_mood_name, "field 'tvMoodName'", TextView.class);
    target.llMoodView = Utils.findRequiredViewAsType(source, R.id.ll_mood_view, "field 'llMoodView'", LinearLayout.class);
    target.jumpState = Utils.findRequiredViewAsType(source, R.id.jump_state, "field 'jumpState'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // When a view is both a field and a click target, the lookup and the cast are done as separate
    // steps, and the plain View reference is kept for unbind.
    View viewivRightBtn = Utils.findRequiredView(source, R.id.iv_right_btn, "field 'ivRightBtn' and method 'onClick'");
    target.ivRightBtn = Utils.castView(viewivRightBtn, R.id.iv_right_btn, "field 'ivRightBtn'", ImageButton.class);
    ivRightBtnView = viewivRightBtn;
    // The debouncing listener ignores a second click that comes before the first click has
    // finished posting to the main thread, so a fast double tap calls onClick once.
    viewivRightBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the constructor's final parameter captured by the listener, so this view holds
        // a reference to the activity until the listener is removed.
        target.onClick(v);
      }
    });
    target.llMyselfInfo = Utils.findRequiredViewAsType(source, R.id.ll_myself_info, "field 'llMyselfInfo'", RelativeLayout.class);
    target.rlRecordToday = Utils.findRequiredViewAsType(source, R.id.rl_record_today, "field 'rlRecordToday'", RelativeLayout.class);
    View viewpart1 = Utils.findRequiredView(source, R.id.part_1, "field 'part1' and method 'onClick'");
    target.part1 = Utils.castView(viewpart1, R.id.part_1, "field 'part1'", LinearLayout.class);
    part1View = viewpart1;
    viewpart1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llOpenMoreRoot = Utils.findRequiredViewAsType(source, R.id.ll_open_more_root, "field 'llOpenMoreRoot'", LinearLayout.class);
    target.tvContinueOpenMore = Utils.findRequiredViewAsType(source, R.id.tv_continue_open_more, "field 'tvContinueOpenMore'", TextView.class);
    target.ivMoreBtn = Utils.findRequiredViewAsType(source, R.id.iv_more_btn, "field 'ivMoreBtn'", ImageView.class);
    target.rlSeeMore = Utils.findRequiredViewAsType(source, R.id.rl_see_more, "field 'rlSeeMore'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.imageButtonE = Utils.findRequiredViewAsType(source, R.id.right_image_search, "field 'imageButtonE'", ImageButton.class);
    target.rlHealthDisplayBoard = Utils.findRequiredViewAsType(source, R.id.rl_health_display_board, "field 'rlHealthDisplayBoard'", RelativeLayout.class);
    // From here on, the views are bound for clicks only; the activity has no field for them, so
    // the private View field is the only reference kept.
    View viewll_update_btn = Utils.findRequiredView(source, R.id.ll_update_btn, "method 'onClick'");
    llUpdateBtnView = viewll_update_btn;
    viewll_update_btn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View viewlin = Utils.findRequiredView(source, R.id.lin, "method 'onClick'");
    linView = viewlin;
    viewlin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View viewleftImageId = Utils.findRequiredView(source, R.id.left_image_id, "method 'onClick'");
    leftImageIdView = viewleftImageId;
    viewleftImageId.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View viewtvEasyInput = Utils.findRequiredView(source, R.id.tv_easy_input, "method 'onClick'");
    tvEasyInputView = viewtvEasyInput;
    viewtvEasyInput.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View viewbtnRecord = Utils.findRequiredView(source, R.id.btn_record, "method 'onClick'");
    btnRecordView = viewbtnRecord;
    viewbtnRecord.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View viewrlHaveNotComfortable = Utils.findRequiredView(source, R.id.rl_have_not_comfortable, "method 'onClick'");
    rlHaveNotComfortableView = viewrlHaveNotComfortable;
    viewrlHaveNotComfortable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View viewrlHistoryReport = Utils.findRequiredView(source, R.id.rl_history_report, "method 'onClick'");
    rlHistoryReportView = viewrlHistoryReport;
    viewrlHistoryReport.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthNewActivity target = this.target;
    // A second call throws instead of doing nothing, because every listener field below would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the cleanup steps, so a repeated call fails at the check above even
    // if cleanup was interrupted.
    this.target = null;

    // Nulls all nineteen view fields the constructor assigned, so the activity no longer points at
    // views after unbind.
    target.myRecycleview = null;
    target.tvMood = null;
    target.topRl = null;
    target.ivMoodIcon = null;
    target.tvMoodName = null;
    target.llMoodView = null;
    target.jumpState = null;
    target.ivHead = null;
    target.ivRightBtn = null;
    target.llMyselfInfo = null;
    target.rlRecordToday = null;
    target.part1 = null;
    target.llOpenMoreRoot = null;
    target.tvContinueOpenMore = null;
    target.ivMoreBtn = null;
    target.rlSeeMore = null;
    target.toolbar = null;
    target.imageButtonE = null;
    target.rlHealthDisplayBoard = null;

    // Removing each listener breaks the link from the view back to the activity; the field is
    // nulled afterward so this binding stops holding the view.
    ivRightBtnView.setOnClickListener(null);
    ivRightBtnView = null;
    part1View.setOnClickListener(null);
    part1View = null;
    llUpdateBtnView.setOnClickListener(null);
    llUpdateBtnView = null;
    linView.setOnClickListener(null);
    linView = null;
    leftImageIdView.setOnClickListener(null);
    leftImageIdView = null;
    tvEasyInputView.setOnClickListener(null);
    tvEasyInputView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    rlHaveNotComfortableView.setOnClickListener(null);
    rlHaveNotComfortableView = null;
    rlHistoryReportView.setOnClickListener(null);
    rlHistoryReportView = null;
  }
}
