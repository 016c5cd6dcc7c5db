/*
 * Looks up the list screen's four views by ID, stores them in its fields, and clears those fields
 * again on unbind. Each lookup fails at once if the view is missing or has another type, and the
 * error names the field.
 */
package www.patient.jykj_zxyl.servicepackage.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class ContractServicePackageListActivity_ViewBinding implements Unbinder {
    private ContractServicePackageListActivity target;

    @UiThread
    public ContractServicePackageListActivity_ViewBinding(ContractServicePackageListActivity target) {
        // Without an explicit root, the views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContractServicePackageListActivity_ViewBinding(ContractServicePackageListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        target.rvServicePackage = Utils.findRequiredViewAsType(source, R.id.rv_service_package, "field 'rvServicePackage'", RecyclerView.class);
        // The refresh layout's ID comes from the base module's R class, not the app's.
        target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractServicePackageListActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvServicePackage = null;
        target.refreshLayout = null;
        // Nulling the fields drops the activity's references to its views.
        target.etSearch = null;
    }
}
