/*
 * Binds HonorFragment's award text and image list to views found by id in the inflated layout, and
 * clears those fields on unbind. A required view that is missing or of another type makes the
 * constructor throw.
 */
package www.patient.jykj_zxyl.clinic.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;

public class HonorFragment_ViewBinding implements Unbinder {
    private HonorFragment target;

    @UiThread
    public HonorFragment_ViewBinding(HonorFragment target, View source) {
        this.target = target;

        target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HonorFragment target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAward = null;
        target.rvList = null;
    }
}
