/*
 * Binds the views of InvoiceDetailsActivity by id into its package-visible fields and clears them
 * again. The one-argument constructor searches the activity's decor view, and the two-argument one
 * accepts any root. Each lookup goes through ButterKnife's Utils, which throws with the quoted
 * field name when a view is missing or has the wrong type. A layout change must therefore keep
 * every id and type listed here. unbind may run only once, and afterwards the activity's bound
 * fields are null.
 */
package www.patient.jykj_zxyl.invoice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class InvoiceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null means the bindings were already cleared.
   */
  private InvoiceDetailsActivity target;

  @UiThread
  public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.rlCompanyDutyParagraph = Utils.findRequiredViewAsType(source, R.id.rl_company_duty_paragraph, "field 'rlCompanyDutyParagraph'", RelativeLayout.class);
    // Uses the untyped lookup because the field is declared as a plain View, so no cast is needed.
    target.viewCompanyDutyParagraph = Utils.findRequiredView(source, R.id.view_company_duty_paragraph, "field 'viewCompanyDutyParagraph'");
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.openOrClose = Utils.findRequiredViewAsType(source, R.id.open_or_close, "field 'openOrClose'", LinearLayout.class);
    target.tvInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'tvInvoiceStatus'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompanyDutyParagraph = Utils.findRequiredViewAsType(source, R.id.tv_company_duty_paragraph, "field 'tvCompanyDutyParagraph'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvCompanyPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_company_phone_num, "field 'tvCompanyPhoneNum'", TextView.class);
    target.tvCompanyBank = Utils.findRequiredViewAsType(source, R.id.tv_company_bank, "field 'tvCompanyBank'", TextView.class);
    target.tvCompanyBankNum = Utils.findRequiredViewAsType(source, R.id.tv_company_bank_num, "field 'tvCompanyBankNum'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlOrders = Utils.findRequiredViewAsType(source, R.id.rlOrders, "field 'rlOrders'", RelativeLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailsActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer holds the activity.
    this.target = null;

    // Nulling each field drops the activity's references to the view tree; code that touches these
    // fields after unbind will find them null.
    target.toolbar = null;
    target.rlCompanyDutyParagraph = null;
    target.viewCompanyDutyParagraph = null;
    target.tvMore = null;
    target.ivMore = null;
    target.openOrClose = null;
    target.tvInvoiceStatus = null;
    target.btnSubmit = null;
    target.etEmail = null;
    target.tvName = null;
    target.tvCompanyDutyParagraph = null;
    target.tvPrice = null;
    target.tvCompanyAddress = null;
    target.tvCompanyPhoneNum = null;
    target.tvCompanyBank = null;
    target.tvCompanyBankNum = null;
    target.tvRemark = null;
    target.tvTime = null;
    target.rlOrders = null;
    target.tvOrderNum = null;
  }
}
