/*
 * Connects ProficientRecommendFragment's view fields to the inflated layout and disconnects them
 * later. The constructor looks up each view in source by resource id, casts it to the field's type
 * and stores it on the target, including four option views besides the search, filter and list
 * views. unbind must be called at most once; it clears target and every bound field.
 */
package www.patient.jykj_zxyl.activity.home.patient.fragment;

import android.view.View;
import android.widget.EditText;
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
import www.patient.jykj_zxyl.base.base_view.LoadingLayout;

public class ProficientRecommendFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks the binding as cleared.
     */
    private ProficientRecommendFragment target;

    @UiThread
    public ProficientRecommendFragment_ViewBinding(ProficientRecommendFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name when the id is missing or the
        // view has another type, so the layout must contain every id below.
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'edSearch'", EditText.class);
        target.tvSearchBtn = Utils.findRequiredViewAsType(source, R.id.tv_activityJoinDoctorsUnion_searchText, "field 'tvSearchBtn'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
        target.llDepartments = Utils.findRequiredViewAsType(source, R.id.ll_departments, "field 'llDepartments'", LinearLayout.class);
        target.tvDepartments = Utils.findRequiredViewAsType(source, R.id.tv_departments, "field 'tvDepartments'", TextView.class);
        target.llComprehensiveRanking = Utils.findRequiredViewAsType(source, R.id.ll_comprehensive_ranking, "field 'llComprehensiveRanking'", LinearLayout.class);
        target.tvComprehensiveRanking = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive_ranking, "field 'tvComprehensiveRanking'", TextView.class);
        target.llFiltrate = Utils.findRequiredViewAsType(source, R.id.ll_filtrate, "field 'llFiltrate'", LinearLayout.class);
        target.tvFiltrate = Utils.findRequiredViewAsType(source, R.id.tv_filtrate, "field 'tvFiltrate'", TextView.class);
        target.ivArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'ivArea'", ImageView.class);
        target.ivDepartments = Utils.findRequiredViewAsType(source, R.id.iv_departments, "field 'ivDepartments'", ImageView.class);
        target.ivComprehensiveRanking = Utils.findRequiredViewAsType(source, R.id.iv_comprehensive_ranking, "field 'ivComprehensiveRanking'", ImageView.class);
        target.ivFiltrate = Utils.findRequiredViewAsType(source, R.id.iv_filtrate, "field 'ivFiltrate'", ImageView.class);
        // This id comes from the base module's R class, not the app's, so the refresh layout is
        // defined there.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llFiltrateRoot = Utils.findRequiredViewAsType(source, R.id.ll_filtrate_root, "field 'llFiltrateRoot'", LinearLayout.class);
        // These four views (option tip, select-all, option type and option doctor layout) are
        // bound only for this fragment, beyond the set shared with ProficientRecommendFragment1.
        target.optionTipTv = Utils.findRequiredViewAsType(source, R.id.tv_option_tip, "field 'optionTipTv'", TextView.class);
        target.allSelectTv = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'allSelectTv'", TextView.class);
        target.optionTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_option_type, "field 'optionTypeTv'", TextView.class);
        target.optionDoctorLayout = Utils.findRequiredViewAsType(source, R.id.ll_option_doctor, "field 'optionDoctorLayout'", LinearLayout.class);
        // The same loadingLayout id lands in mLoadingLayout for this fragment.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local before clearing the field, so the view fields can still be
        // nulled below.
        ProficientRecommendFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each reference lets the views be garbage-collected while the fragment object
        // itself lives on.
        target.edSearch = null;
        target.tvSearchBtn = null;
        target.tvArea = null;
        target.llArea = null;
        target.llDepartments = null;
        target.tvDepartments = null;
        target.llComprehensiveRanking = null;
        target.tvComprehensiveRanking = null;
        target.llFiltrate = null;
        target.tvFiltrate = null;
        target.ivArea = null;
        target.ivDepartments = null;
        target.ivComprehensiveRanking = null;
        target.ivFiltrate = null;
        target.mRefreshLayout = null;
        target.rvList = null;
        target.llFiltrateRoot = null;
        // The extra option fields are cleared too; a field added to the constructor needs a
        // matching null here.
        target.optionTipTv = null;
        target.allSelectTv = null;
        target.optionTypeTv = null;
        target.optionDoctorLayout = null;
        target.mLoadingLayout = null;
    }
}
