/*
 * Connects RecordSymptomActivity's view fields to views found by id, and disconnects them in
 * unbind. Each lookup throws when its id is absent or the view is of another type, so the layout
 * must already contain every id listed here. The fields cover a date header, six mood rows, a tag
 * flow layout, a report input with its counter, a question section, a sign-package section, a life
 * section, a recycler list and the enclosing scroll view. unbind clears the same fields and can
 * run only once per binding.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import www.patient.jykj_zxyl.R;

/**
 * 症状录入
 */
public class RecordSymptomActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the binding as spent.
   */
  private RecordSymptomActivity target;

  @UiThread
  public RecordSymptomActivity_ViewBinding(RecordSymptomActivity target) {
    // Searches from the activity window's decor view, so views anywhere in the window are
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordSymptomActivity_ViewBinding(RecordSymptomActivity target, View source) {
    this.target = target;

    // Date header: a back icon plus the month-day, year and weekday text.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'tvMonthDay'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    // The six mood rows, each bound as a LinearLayout.
    target.llRage = Utils.findRequiredViewAsType(source, R.id.ll_rage, "field 'llRage'", LinearLayout.class);
    target.llHappy = Utils.findRequiredViewAsType(source, R.id.ll_happy, "field 'llHappy'", LinearLayout.class);
    target.llSad = Utils.findRequiredViewAsType(source, R.id.ll_sad, "field 'llSad'", LinearLayout.class);
    target.llExcite = Utils.findRequiredViewAsType(source, R.id.ll_excite, "field 'llExcite'", LinearLayout.class);
    target.llImpatient = Utils.findRequiredViewAsType(source, R.id.ll_impatient, "field 'llImpatient'", LinearLayout.class);
    target.llFear = Utils.findRequiredViewAsType(source, R.id.ll_fear, "field 'llFear'", LinearLayout.class);
    // The tag flow layout comes from the third-party flowlayout library.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tf_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    // Report input, its counter and the commit button.
    target.etRecordReport = Utils.findRequiredViewAsType(source, R.id.et_record_report, "field 'etRecordReport'", EditText.class);
    target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tv_use_count, "field 'tvUseCount'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.llEdNum = Utils.findRequiredViewAsType(source, R.id.ll_ed_num, "field 'llEdNum'", LinearLayout.class);
    // Question section: label, container, input and its counter.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.rlQuestion = Utils.findRequiredViewAsType(source, R.id.rl_question, "field 'rlQuestion'", RelativeLayout.class);
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EditText.class);
    target.llQuestionNum = Utils.findRequiredViewAsType(source, R.id.ll_question_num, "field 'llQuestionNum'", LinearLayout.class);
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
    // Sign-package section: root, choose label, current package name, doctor and switch button.
    target.rlSwitchRoot = Utils.findRequiredViewAsType(source, R.id.rl_switch_root, "field 'rlSwitchRoot'", RelativeLayout.class);
    target.tvChooseSignPack = Utils.findRequiredViewAsType(source, R.id.tv_choose_sign_pack, "field 'tvChooseSignPack'", TextView.class);
    target.tvCurrentSignPackAgeName = Utils.findRequiredViewAsType(source, R.id.tv_current_sign_package_name, "field 'tvCurrentSignPackAgeName'", TextView.class);
    target.tvSignDoctor = Utils.findRequiredViewAsType(source, R.id.tv_sign_doctor, "field 'tvSignDoctor'", TextView.class);
    target.tvSwitchBtn = Utils.findRequiredViewAsType(source, R.id.tv_switch_btn, "field 'tvSwitchBtn'", TextView.class);
    // These ids are camelCase rather than snake_case, so a layout must use exactly these names.
    target.rlLifeModelRoot = Utils.findRequiredViewAsType(source, R.id.rlLifeModelRoot, "field 'rlLifeModelRoot'", RelativeLayout.class);
    target.tvLife = Utils.findRequiredViewAsType(source, R.id.tvLife, "field 'tvLife'", TextView.class);
    target.feelingRv = Utils.findRequiredViewAsType(source, R.id.feelingRv, "field 'feelingRv'", RecyclerView.class);
    // The scroll view is bound last; its id is the lowercase scrollview.
    target.scrollView = Utils.findRequiredViewAsType(source,R.id.scrollview,"field 'scrollView'",NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before clearing so the field writes below still have a target.
    RecordSymptomActivity target = this.target;
    if (target == null) {
      // A second unbind fails here because the first one cleared target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field set in the constructor is nulled, releasing the views.
    target.ivBack = null;
    target.tvMonthDay = null;
    target.tvYear = null;
    target.tvWeek = null;
    target.llRage = null;
    target.llHappy = null;
    target.llSad = null;
    target.llExcite = null;
    target.llImpatient = null;
    target.llFear = null;
    target.tagFlowLayout = null;
    target.etRecordReport = null;
    target.tvUseCount = null;
    target.tvCommit = null;
    target.llHistory = null;
    target.llEdNum = null;
    target.tvQuestion = null;
    target.rlQuestion = null;
    target.etQuestion = null;
    target.llQuestionNum = null;
    target.tvQuestionCount = null;
    target.rlSwitchRoot = null;
    target.tvChooseSignPack = null;
    target.tvCurrentSignPackAgeName = null;
    target.tvSignDoctor = null;
    target.tvSwitchBtn = null;
    target.rlLifeModelRoot = null;
    target.tvLife = null;
    target.feelingRv= null;
    target.scrollView = null;
  }
}
