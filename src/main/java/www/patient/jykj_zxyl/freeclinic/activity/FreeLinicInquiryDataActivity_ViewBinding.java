/*
 * Wires the inquiry-data activity's views through ButterKnife's Unbinder contract. The
 * constructors look up each required view by id in a root view and store it in the matching field
 * of the activity. unbind later clears those same fields. The one-argument constructor uses the
 * window's decor view as the root, so it must be called after the activity's content view is set.
 * Unbind may run only once per binding, because a second call finds the stored activity already
 * null and throws.
 */
package www.patient.jykj_zxyl.freeclinic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class FreeLinicInquiryDataActivity_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; null means the bindings were already cleared, which
     * unbind checks.
     */
    private FreeLinicInquiryDataActivity activity;

    @UiThread
    public FreeLinicInquiryDataActivity_ViewBinding(FreeLinicInquiryDataActivity activity) {
        // Searches the whole window, so every id below must exist in the layout the activity has
        // already inflated.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FreeLinicInquiryDataActivity_ViewBinding(FreeLinicInquiryDataActivity activity, View source) {
        this.activity = activity;
        // Each lookup throws if the id is missing or the view is not of the given class. The
        // quoted field name goes into that error message, so a failed lookup names the activity
        // field to check.
        activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        activity.toolbar = Utils.findRequiredViewAsType(source , R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        activity.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        activity.radioMan = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'radioMan'", RadioButton.class);
        activity.radioWomen = Utils.findRequiredViewAsType(source, R.id.radio_women, "field 'radioWomen'", RadioButton.class);
        // The view with this id is cast to TextView, so the activity's etAge field must accept a
        // TextView even though its name uses the et prefix.
        activity.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", TextView.class);
        activity.tvEarliestAbnormalBloodPressureTime = Utils.findRequiredViewAsType(source , R.id.tv_earliest_abnormal_blood_pressure_time, "field 'tvEarliestAbnormalBloodPressureTime'", TextView.class);
        activity.tvBloodPressureHistory = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_history, "field 'tvBloodPressureHistory'", TextView.class);
        activity.tvFamilyHistory = Utils.findRequiredViewAsType(source, R.id.tv_family_history, "field 'tvFamilyHistory'", TextView.class);
        activity.tvMeasuringApparatus = Utils.findRequiredViewAsType(source, R.id.tv_measuring_apparatus, "field 'tvMeasuringApparatus'", TextView.class);
        activity.tvMeasurementMode = Utils.findRequiredViewAsType(source, R.id.tv_measurement_mode, "field 'tvMeasurementMode'", TextView.class);
        activity.etHighPressure = Utils.findRequiredViewAsType(source, R.id.et_high_pressure, "field 'etHighPressure'", EditText.class);
        activity.etLowPressure = Utils.findRequiredViewAsType(source , R.id.et_low_pressure, "field 'etLowPressure'", EditText.class);
        activity.etHeartRate = Utils.findRequiredViewAsType(source, R.id.et_heart_rate, "field 'etHeartRate'", EditText.class);
        activity.etConsultTitle = Utils.findRequiredViewAsType(source, R.id.et_consult_title, "field 'etConsultTitle'", EditText.class);
        activity.tvConsultTitleUseCount = Utils.findRequiredViewAsType(source, R.id.tv_consult_title_use_count, "field 'tvConsultTitleUseCount'", TextView.class);
        activity.etConditionReport = Utils.findRequiredViewAsType(source, R.id.et_condition_report, "field 'etConditionReport'", EditText.class);
        activity.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tv_use_count, "field 'tvUseCount'", TextView.class);
        activity.tvAllergicHistory = Utils.findRequiredViewAsType(source, R.id.tv_allergic_history, "field 'tvAllergicHistory'", TextView.class);
        activity.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
        activity.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference to a local first so the field can be nulled before the activity's
        // view fields are cleared.
        FreeLinicInquiryDataActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing this field first makes any later unbind call take the exception branch
            // above.
            this.activity = null;
            // Every field set in the two-argument constructor is nulled here, so a view added
            // there needs a matching line here.
            activity.scrollView = null;
            activity.toolbar = null;
            activity.etName = null;
            activity.radioMan = null;
            activity.radioWomen = null;
            activity.etAge = null;
            activity.tvEarliestAbnormalBloodPressureTime = null;
            activity.tvBloodPressureHistory = null;
            activity.tvFamilyHistory = null;
            activity.tvMeasuringApparatus = null;
            activity.tvMeasurementMode = null;
            activity.etHighPressure = null;
            activity.etLowPressure = null;
            activity.etHeartRate = null;
            activity.etConsultTitle = null;
            activity.tvConsultTitleUseCount = null;
            activity.etConditionReport = null;
            activity.tvUseCount = null;
            activity.tvAllergicHistory = null;
            activity.rvImage = null;
            activity.tvCommit = null;
        }
    }
}
