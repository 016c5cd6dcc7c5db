/*
 * Connects the six annotated fields of the hospital list screen to their views. The one-argument
 * constructor looks them up under the window's decor view and hands off to the two-argument one,
 * which fails at once if any required id is missing or has the wrong type. unbind nulls the fields
 * and may be called only once.
 */
package www.patient.jykj_zxyl.hospital.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;

public class IndexSearchHospitalListActivity_ViewBinding implements Unbinder {
    private IndexSearchHospitalListActivity target;

    @UiThread
    public IndexSearchHospitalListActivity_ViewBinding(IndexSearchHospitalListActivity target) {
        // Uses the whole window as the lookup root, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndexSearchHospitalListActivity_ViewBinding(IndexSearchHospitalListActivity target, View source) {
        this.target = target;

        target.ivArrowLeftBtn = Utils.findRequiredViewAsType(source, R.id.iv_arrow_left_btn, "field 'ivArrowLeftBtn'", ImageView.class);
        target.rlSearchRoot = Utils.findRequiredViewAsType(source, R.id.rl_search_root, "field 'rlSearchRoot'", RelativeLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.rvIndexList = Utils.findRequiredViewAsType(source, R.id.rv_index_list, "field 'rvIndexList'", RecyclerView.class);
        target.rlLocationRoot = Utils.findRequiredViewAsType(source, R.id.rl_location_root, "field 'rlLocationRoot'", RelativeLayout.class);
        target.mTvCurrentHospital = Utils.findRequiredViewAsType(source, R.id.tv_current_hospital, "field 'mTvCurrentHospital'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexSearchHospitalListActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivArrowLeftBtn = null;
        target.rlSearchRoot = null;
        target.rvList = null;
        target.rvIndexList = null;
        target.rlLocationRoot = null;
        target.mTvCurrentHospital = null;
    }
}
