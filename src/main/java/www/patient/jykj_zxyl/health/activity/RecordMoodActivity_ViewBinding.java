/*
 * Connects RecordMoodActivity's view fields to views in its layout by id and releases them again.
 * The one-argument constructor searches the activity's whole window. Each lookup fails with an
 * exception if the id is missing or the view has the wrong type. unbind clears both the
 * back-reference and every field, and may run only once.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

/**
 * 录入心情
 */

public class RecordMoodActivity_ViewBinding implements Unbinder {
  private RecordMoodActivity target;

  @UiThread
  public RecordMoodActivity_ViewBinding(RecordMoodActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordMoodActivity_ViewBinding(RecordMoodActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.edInputContent = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'edInputContent'", EditText.class);
    target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tv_use_count, "field 'tvUseCount'", TextView.class);
    target.tvSubmitBtn = Utils.findRequiredViewAsType(source, R.id.tv_submit_btn, "field 'tvSubmitBtn'", TextView.class);
    target.rlRecordMood = Utils.findRequiredViewAsType(source, R.id.rl_record_mood, "field 'rlRecordMood'", RelativeLayout.class);
    target.tvMoodName = Utils.findRequiredViewAsType(source, R.id.tv_mood_name, "field 'tvMoodName'", TextView.class);
    target.imageButtonE=Utils.findRequiredViewAsType(source, R.id.right_image_search, "field 'imageButtonE'",ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of running again.
    RecordMoodActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields lets the views be freed while the activity object lives on.
    target.toolbar = null;
    target.edInputContent = null;
    target.tvUseCount = null;
    target.tvSubmitBtn = null;
    target.rlRecordMood = null;
    target.tvMoodName = null;
    target.imageButtonE=null;
  }

}
