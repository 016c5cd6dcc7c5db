/*
 * Holds the fragment and, when created, looks up the four views in the given layout and assigns
 * them to the fragment's bound fields; unbind later clears those fields and releases the fragment.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;

public class PrescriptionPadFragment_ViewBinding implements Unbinder {
    private PrescriptionPadFragment     target;

    @UiThread
    public PrescriptionPadFragment_ViewBinding(PrescriptionPadFragment target, View source) {
        this.target = target;

        target.filtrateRv = Utils.findRequiredViewAsType(
                source, R.id.filtrate_rv, "field 'filtrateRv'", RecyclerView.class);
        target.nomalRecycleview = Utils.findRequiredViewAsType(
                source, R.id.nomal_recycleview, "field 'nomalRecycleview'", RecyclerView.class);
        target.edInputContent = Utils.findRequiredViewAsType(
                source, R.id.ed_input_content, "field 'edInputContent'", ClearEditText.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(
                source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind a second time throws IllegalStateException, because the first call nulls
        // target.
        PrescriptionPadFragment     target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.filtrateRv = null;
        target.nomalRecycleview = null;
        target.edInputContent = null;
        target.mSmartRefresh = null;
    }
}
