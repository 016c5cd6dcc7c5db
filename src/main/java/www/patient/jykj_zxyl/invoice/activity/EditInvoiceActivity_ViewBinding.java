/*
 * Binds the edit-invoice activity's views. The constructor looks up each view by id under a root
 * view and assigns it to the activity field of the same name, and unbind clears those fields
 * again. The one-argument constructor uses the window's decor view as the root, so the activity's
 * layout must already be set when it runs.
 */
package www.patient.jykj_zxyl.invoice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class EditInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind, which sets it to null.
     */
    private EditInvoiceActivity target;

    @UiThread
    public EditInvoiceActivity_ViewBinding(EditInvoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: ButterKnife's Utils throws when an id is missing or the view has
     * the wrong type, and the quoted field text goes into that error's message.
     */
    @UiThread
    public EditInvoiceActivity_ViewBinding(EditInvoiceActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        target.checkCompany = Utils.findRequiredViewAsType(source, R.id.check_company, "field 'checkCompany'", CheckBox.class);
        target.checkPerson = Utils.findRequiredViewAsType(source, R.id.check_person, "field 'checkPerson'", CheckBox.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.rlCompanyDutyParagraph = Utils.findRequiredViewAsType(source, R.id.rl_company_duty_paragraph, "field 'rlCompanyDutyParagraph'", RelativeLayout.class);
        target.tvMoreContent = Utils.findRequiredViewAsType(source, R.id.tv_more_content, "field 'tvMoreContent'", TextView.class);
        // This lookup is untyped because the field is a plain View, so any view class is accepted.
        target.viewCompanyDutyParagraph = Utils.findRequiredView(source, R.id.view_company_duty_paragraph, "field 'viewCompanyDutyParagraph'");
        target.etCompanyDutyParagraph = Utils.findRequiredViewAsType(source, R.id.et_company_duty_paragraph, "field 'etCompanyDutyParagraph'", EditText.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.ivInvoiceMenu = Utils.findRequiredViewAsType(source, R.id.ivInvoiceMenu, "field 'ivInvoiceMenu'", ImageView.class);
        target.rlPriceOrders = Utils.findRequiredViewAsType(source, R.id.rlPriceOrders, "field 'rlPriceOrders'", RelativeLayout.class);
        target.tvOrders = Utils.findRequiredViewAsType(source, R.id.tvOrders, "field 'tvOrders'", TextView.class);
    }

    /**
     * May run only once, since a second call finds target null and throws. Clearing target first,
     * and then each field, drops every view reference that was set in the constructor.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditInvoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.checkCompany = null;
        target.checkPerson = null;
        target.etName = null;
        target.rlCompanyDutyParagraph = null;
        target.tvMoreContent = null;
        target.viewCompanyDutyParagraph = null;
        target.etCompanyDutyParagraph = null;
        target.tvPrice = null;
        target.etEmail = null;
        target.btnSubmit = null;
        target.ivInvoiceMenu = null;
        target.rlPriceOrders = null;
        target.tvOrders = null;
    }
}
