/*
 * Binds thirteen view fields of a LiveProgromFragment2 to widgets found by resource id under a
 * root view passed in by the caller, and clears them again on unbind. Only the two-argument
 * constructor exists, so the caller must supply the view tree to search. The fields are filled in
 * order at construction and all nulled together when unbinding.
 */
package www.patient.jykj_zxyl.activity.liveroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.util.CircleImageView;

public class LiveProgromFragment2_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is how unbind detects a repeat call.
     */
    private LiveProgromFragment2 target;

    @UiThread
    public LiveProgromFragment2_ViewBinding(LiveProgromFragment2 target, View source) {
        // Stored before the lookups so that unbind can reach the fragment later.
        this.target = target;

        // Each lookup throws if its id is missing under source or belongs to a view of another
        // class, naming the field in the message. source must therefore contain all thirteen ids,
        // and a failure leaves the earlier fields assigned.
        target.ivLiveUserHead = Utils.findRequiredViewAsType(source, R.id.iv_live_user_head, "field 'ivLiveUserHead'", CircleImageView.class);
        target.tvAcademicTitle = Utils.findRequiredViewAsType(source, R.id.tv_academic_title, "field 'tvAcademicTitle'", TextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        target.tvConsultBtn = Utils.findRequiredViewAsType(source, R.id.tv_consult_btn, "field 'tvConsultBtn'", TextView.class);
        target.tvAreasExpertise = Utils.findRequiredViewAsType(source, R.id.tv_areas_expertise, "field 'tvAreasExpertise'", TextView.class);
        target.tvLiveTheme = Utils.findRequiredViewAsType(source, R.id.tv_live_theme, "field 'tvLiveTheme'", TextView.class);
        target.tvLiveCategory = Utils.findRequiredViewAsType(source, R.id.tv_live_category, "field 'tvLiveCategory'", TextView.class);
        target.tvRiskFactor = Utils.findRequiredViewAsType(source, R.id.tv_risk_factor, "field 'tvRiskFactor'", TextView.class);
        target.tvLiveKeywords = Utils.findRequiredViewAsType(source, R.id.tv_live_keywords, "field 'tvLiveKeywords'", TextView.class);
        target.rvLiveProtromList = Utils.findRequiredViewAsType(source, R.id.rv_live_protrom_list, "field 'rvLiveProtromList'", RecyclerView.class);
        target.rvLivePictureList = Utils.findRequiredViewAsType(source, R.id.rv_live_picture_list, "field 'rvLivePictureList'", RecyclerView.class);
        target.llTopRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'llTopRoot'", LinearLayout.class);
        target.ivLeftBtn = Utils.findRequiredViewAsType(source, R.id.iv_left_btn, "field 'ivLeftBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveProgromFragment2 target = this.target;
        // Calling unbind twice throws IllegalStateException, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding views after its view tree is
        // discarded; code that reads them afterward gets null.
        target.ivLiveUserHead = null;
        target.tvAcademicTitle = null;
        target.tvHospital = null;
        target.tvConsultBtn = null;
        target.tvAreasExpertise = null;
        target.tvLiveTheme = null;
        target.tvLiveCategory = null;
        target.tvRiskFactor = null;
        target.tvLiveKeywords = null;
        target.rvLiveProtromList = null;
        target.rvLivePictureList = null;
        target.llTopRoot = null;
        target.ivLeftBtn = null;
    }
}
