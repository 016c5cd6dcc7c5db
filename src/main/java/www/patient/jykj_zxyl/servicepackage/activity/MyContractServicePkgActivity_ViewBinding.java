/*
 * Looks up this screen's back label, back icon, package list and recommend button by ID into its
 * fields, and nulls them on unbind. A missing view, or one of another type, makes the lookup fail,
 * and the error names the field.
 */
package www.patient.jykj_zxyl.servicepackage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;

public class MyContractServicePkgActivity_ViewBinding implements Unbinder {
    private MyContractServicePkgActivity target;

    @UiThread
    public MyContractServicePkgActivity_ViewBinding(MyContractServicePkgActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyContractServicePkgActivity_ViewBinding(MyContractServicePkgActivity target, View source) {
        this.target = target;

        target.tvBackBg = Utils.findRequiredViewAsType(source, R.id.tv_back_bg, "field 'tvBackBg'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rvMyContractServicePkg = Utils.findRequiredViewAsType(source, R.id.rv_my_contract_service_pkg, "field 'rvMyContractServicePkg'", RecyclerView.class);
        target.btnServiceRecommend = Utils.findRequiredViewAsType(source, R.id.btn_service_recommend, "field 'btnServiceRecommend'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyContractServicePkgActivity target = this.target;
        // Throws on a second unbind, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbind.
        target.tvBackBg = null;
        target.ivBack = null;
        target.rvMyContractServicePkg = null;
        target.btnServiceRecommend = null;
    }
}
