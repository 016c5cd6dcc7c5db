/*
 * Binds the ten views of InvoiceMoreContentActivity by id into its fields and clears them on
 * unbind. The one-argument constructor uses the activity's decor view as the search root. Every
 * lookup is required: a missing id or a view of another type throws with the quoted field name, so
 * the layout must keep each id and type listed here. unbind works once, and later calls throw.
 */
package www.patient.jykj_zxyl.invoice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class InvoiceMoreContentActivity_ViewBinding implements Unbinder {
  private InvoiceMoreContentActivity target;

  @UiThread
  public InvoiceMoreContentActivity_ViewBinding(InvoiceMoreContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceMoreContentActivity_ViewBinding(InvoiceMoreContentActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
    target.tvCompanyAddressCount = Utils.findRequiredViewAsType(source, R.id.tv_company_address_count, "field 'tvCompanyAddressCount'", TextView.class);
    target.etCompanyBank = Utils.findRequiredViewAsType(source, R.id.et_company_bank, "field 'etCompanyBank'", EditText.class);
    target.tvCompanyBankCount = Utils.findRequiredViewAsType(source, R.id.tv_company_bank_count, "field 'tvCompanyBankCount'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvRemarkCount = Utils.findRequiredViewAsType(source, R.id.tv_remark_count, "field 'tvRemarkCount'", TextView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'etBankNum'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceMoreContentActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the activity stops referencing its views after unbind.
    target.toolbar = null;
    target.etCompanyAddress = null;
    target.tvCompanyAddressCount = null;
    target.etCompanyBank = null;
    target.tvCompanyBankCount = null;
    target.etRemark = null;
    target.tvRemarkCount = null;
    target.etPhoneNum = null;
    target.etBankNum = null;
    target.btnSubmit = null;
  }
}
