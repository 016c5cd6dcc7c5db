/*
 * Binds IntroductionFragment's two text views, the flow layout, the department container and the
 * divider to views found by id. unbind nulls them again, so the fragment holds no views after its
 * view is gone.
 */
package www.patient.jykj_zxyl.clinic.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.FlowLayout;

import www.patient.jykj_zxyl.R;

public class IntroductionFragment_ViewBinding implements Unbinder {
    private IntroductionFragment target;

    @UiThread
    public IntroductionFragment_ViewBinding(IntroductionFragment target, View source) {
        this.target = target;

        target.tvGoodAtDesc = Utils.findRequiredViewAsType(source, R.id.tv_good_at_desc, "field 'tvGoodAtDesc'", TextView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
        target.fieldFlowLayout = Utils.findRequiredViewAsType(source, R.id.field_flow_layout, "field 'fieldFlowLayout'", FlowLayout.class);
        target.llDoctorExe = Utils.findRequiredViewAsType(source, R.id.ll_doctor_exe, "field 'llDoctorExe'", LinearLayout.class);
        // The divider is bound as a plain View, so any view type with this id is accepted; the
        // other fields must match their declared class or the lookup throws.
        target.lineDoctorExe = Utils.findRequiredView(source, R.id.line_doctor_exe, "field 'lineDoctorExe'");
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroductionFragment target = this.target;
        // Throws on a second call, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoodAtDesc = null;
        target.tvIntroduction = null;
        target.fieldFlowLayout = null;
        target.llDoctorExe = null;
        target.lineDoctorExe = null;
    }
}
