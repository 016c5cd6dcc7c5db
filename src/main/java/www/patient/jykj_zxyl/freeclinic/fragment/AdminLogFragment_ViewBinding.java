/*
 * Binds the four views of AdminLogFragment by id and releases them on unbind.
 * Utils.findRequiredViewAsType throws when an id is missing or holds another view type, and the
 * message names the field.
 */
package www.patient.jykj_zxyl.freeclinic.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;

public class AdminLogFragment_ViewBinding implements Unbinder {
    private AdminLogFragment target;

    @UiThread
    public AdminLogFragment_ViewBinding(AdminLogFragment target, View source) {
        this.target = target;
        target.rvMultipleItem = Utils.findRequiredViewAsType(source, R.id.rv_multiple_item, "field 'rvMultipleItem'", RecyclerView.class);
        target.filtrateRv = Utils.findRequiredViewAsType(source, R.id.filtrate_rv, "field 'filtrateRv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.edInputContent = Utils.findRequiredViewAsType(source, R.id.ed_input_content, "field 'edInputContent'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdminLogFragment target = this.target;
        // unbind works once: target is cleared first, so a second call throws instead of clearing
        // the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvMultipleItem = null;
        target.filtrateRv = null;
        target.refreshLayout = null;
        target.edInputContent = null;
    }
}
