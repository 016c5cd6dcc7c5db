/*
 * Looks up each view that EgcMonitorActivity displays by resource ID and writes it straight into
 * the activity's own fields, then clears those fields again on unbind. The two-argument
 * constructor does all the lookups in one pass from a root view, and unbind reverses that pass and
 * drops the link to the activity. Binding must happen before the activity touches any of these
 * fields, and unbind may run only once per binding.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

/**
 * Implements Unbinder so the activity can hold this object and release every bound view through
 * one call.
 */
public class EgcMonitorActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind uses a null value here to detect a
   * repeated call.
   */
  private EgcMonitorActivity target;

  @UiThread
  public EgcMonitorActivity_ViewBinding(EgcMonitorActivity target) {
    // Uses the window's decor view as the search root, so every ID below must exist somewhere in
    // the activity's full view tree once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EgcMonitorActivity_ViewBinding(EgcMonitorActivity target, View source) {
    // Stored first so a later unbind knows which activity's fields to clear.
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the ID is absent or the view
    // has a different class, so a layout change surfaces as a crash here rather than a later null
    // reference.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivEgcIcon = Utils.findRequiredViewAsType(source, R.id.iv_egc_icon, "field 'ivEgcIcon'", ImageView.class);
    // This ID comes from the base module's R class, not the app's, so the layout must include the
    // shared refresh layout carrying that ID.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.imageButtonE = Utils.findRequiredViewAsType(source, R.id.right_image_search, "field 'imageButtonE'", ImageButton.class);
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    target.tvNumberOne = Utils.findRequiredViewAsType(source, R.id.tv_number_one, "field 'tvNumberOne'", TextView.class);
    target.tvUnitOne = Utils.findRequiredViewAsType(source, R.id.tv_unit_one, "field 'tvUnitOne'", TextView.class);
    target.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tvTitleTwo'", TextView.class);
    target.tvNumberTwo = Utils.findRequiredViewAsType(source, R.id.tv_number_two, "field 'tvNumberTwo'", TextView.class);
    target.tvUnitTwo = Utils.findRequiredViewAsType(source, R.id.tv_unit_two, "field 'tvUnitTwo'", TextView.class);
    target.tvTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tvTitleThree'", TextView.class);
    target.tvNumberThree = Utils.findRequiredViewAsType(source, R.id.tv_number_three, "field 'tvNumberThree'", TextView.class);
    target.tvUnitThree = Utils.findRequiredViewAsType(source, R.id.tv_unit_three, "field 'tvUnitThree'", TextView.class);
    target.tvTitleFour = Utils.findRequiredViewAsType(source, R.id.tv_title_four, "field 'tvTitleFour'", TextView.class);
    target.tvNumberFour = Utils.findRequiredViewAsType(source, R.id.tv_number_four, "field 'tvNumberFour'", TextView.class);
    target.tvUnitFour = Utils.findRequiredViewAsType(source, R.id.tv_unit_four, "field 'tvUnitFour'", TextView.class);
    target.tvEgcStatus = Utils.findRequiredViewAsType(source, R.id.tv_egc_status, "field 'tvEgcStatus'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.llUnusualRecord = Utils.findRequiredViewAsType(source, R.id.ll_unusual_record, "field 'llUnusualRecord'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llHeadContent = Utils.findRequiredViewAsType(source, R.id.ll_head_content, "field 'llHeadContent'", LinearLayout.class);
    target.llEgcRecord = Utils.findRequiredViewAsType(source, R.id.ll_egc_record, "field 'llEgcRecord'", LinearLayout.class);
    target.tvConsultBtn = Utils.findRequiredViewAsType(source, R.id.tv_consult_btn, "field 'tvConsultBtn'", TextView.class);
    // The ID name differs from the field name; renaming either the layout ID or the field requires
    // editing this line to match.
    target.tvNoRecordData = Utils.findRequiredViewAsType(source, R.id.tv_no_record_ata, "field 'tvNoRecordData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EgcMonitorActivity target = this.target;
    // A second unbind would otherwise pass silently, so it is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity even though the field
    // clearing follows.
    this.target = null;

    // Nulling every bound field lets the views be garbage-collected with their layout while the
    // activity object itself lives on.
    target.toolbar = null;
    target.rvList = null;
    target.ivEgcIcon = null;
    target.mRefreshLayout = null;
    target.imageButtonE = null;
    target.tvTitleOne = null;
    target.tvNumberOne = null;
    target.tvUnitOne = null;
    target.tvTitleTwo = null;
    target.tvNumberTwo = null;
    target.tvUnitTwo = null;
    target.tvTitleThree = null;
    target.tvNumberThree = null;
    target.tvUnitThree = null;
    target.tvTitleFour = null;
    target.tvNumberFour = null;
    target.tvUnitFour = null;
    target.tvEgcStatus = null;
    target.tvUpdateTime = null;
    target.llUnusualRecord = null;
    target.tvNoData = null;
    target.llHeadContent = null;
    target.llEgcRecord = null;
    target.tvConsultBtn = null;
    target.tvNoRecordData = null;
  }
}
