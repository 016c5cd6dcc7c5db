/*
 * Connects ProficientRecommendFragment1's view fields to the inflated layout and disconnects them
 * later. The constructor looks up each view in source by resource id, casts it to the field's type
 * and stores it on the target. unbind must be called at most once; it clears target and every one
 * of those fields, so the fragment keeps no views.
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

public class ProficientRecommendFragment1_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks the binding as cleared.
     */
    private ProficientRecommendFragment1 target;

    @UiThread
    public ProficientRecommendFragment1_ViewBinding(ProficientRecommendFragment1 target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent or
        // of another type, so each id here must exist in the layout.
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
        // This id is read from the base module's R class, unlike the others, so the refresh layout
        // id lives there.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llFiltrateRoot = Utils.findRequiredViewAsType(source, R.id.ll_filtrate_root, "field 'llFiltrateRoot'", LinearLayout.class);
        // The loading layout is stored in loadingLayout here; the sibling fragment's binding uses
        // mLoadingLayout for the same id.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local before clearing the field, so the view fields can still be
        // nulled below.
        ProficientRecommendFragment1 target = this.target;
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
        target.loadingLayout = null;
    }
}
