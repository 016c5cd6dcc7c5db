/*
 * Looks up the fragment's four view fields by id in the inflated layout, and sets them back to
 * null on unbind.
 */
package www.patient.jykj_zxyl.freeclinic.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.patient.jykj_zxyl.R;

public class SigningClinicFragment_ViewBinding implements Unbinder {
    private SigningClinicFragment target;

    @UiThread
    public SigningClinicFragment_ViewBinding(SigningClinicFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or of the wrong type; the quoted
        // field name appears in that message.
        target.filtrateRv = Utils.findRequiredViewAsType(source, R.id.filtrate_rv, "field 'filtrateRv'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_signing_clinic, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, www.patient.jykj_zxyl.base.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.btn_one_key = Utils.findRequiredViewAsType(source, R.id.btn_one_key, "field 'btn_one_key'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SigningClinicFragment target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the fragment.
        this.target = null;

        target.filtrateRv = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.btn_one_key = null;
    }
}
