/*
 * Binds ScientificFragment's refresh layout, list, save button and date button to views found by
 * id, and nulls them on unbind. The refresh layout's id comes from the base module's R and the
 * rest from the app module's R, matching the fragment's annotations.
 */
package www.patient.jykj_zxyl.clinic.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.base.R;

public class ScientificFragment_ViewBinding implements Unbinder {
    private ScientificFragment target;

    @UiThread
    public ScientificFragment_ViewBinding(ScientificFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or not of the given class, naming the field in
        // the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvSaveBtn = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_save_btn, "field 'tvSaveBtn'", TextView.class);
        target.tvChooseDateBtn = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.R.id.tv_choose_date_btn, "field 'tvChooseDateBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScientificFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rvList = null;
        target.tvSaveBtn = null;
        target.tvChooseDateBtn = null;
    }
}
