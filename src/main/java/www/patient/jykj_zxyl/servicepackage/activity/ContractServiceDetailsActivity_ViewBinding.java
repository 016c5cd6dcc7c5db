/*
 * Binds each view of the contract service details screen into the activity's fields, and clears
 * those fields again on unbind. The one-argument constructor searches the activity's window decor
 * view, and the two-argument one searches any given root. Each lookup fails at once if the layout
 * has no view with that id. After a single unbind() every bound field is null, and a second call
 * throws.
 */
package www.patient.jykj_zxyl.servicepackage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;

public class ContractServiceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; this field being null is what makes a repeated unbind throw.
   */
  private ContractServiceDetailsActivity target;

  @UiThread
  public ContractServiceDetailsActivity_ViewBinding(ContractServiceDetailsActivity target) {
    // Searching from the decor view reaches every view in the activity's window, including its
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractServiceDetailsActivity_ViewBinding(ContractServiceDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup also casts the found view to the given class, so a view of another type fails
    // the bind with the quoted field description in the message.
    target.tvBackBg = Utils.findRequiredViewAsType(source, R.id.tv_back_bg, "field 'tvBackBg'", TextView.class);
    target.noSignTv = Utils.findRequiredViewAsType(source, R.id.noSignTv, "field 'noSignTv'", TextView.class);
    // This id comes from a different module's R class, so the inflated layout must contain a view
    // carrying that module's id.
    target.titleTv = Utils.findRequiredViewAsType(source, com.tencent.qcloud.tuikit.tuicallkit.R.id.titleTv, "field 'titleTv'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContractServiceName = Utils.findRequiredViewAsType(source, R.id.tv_contract_service_name, "field 'tvContractServiceName'", TextView.class);
    target.tvServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'tvServiceNum'", TextView.class);
    target.tvByConsultingNum = Utils.findRequiredViewAsType(source, R.id.tv_by_consulting_num, "field 'tvByConsultingNum'", TextView.class);
    target.tvAudioConsultingNum = Utils.findRequiredViewAsType(source, R.id.tv_audio_consulting_num, "field 'tvAudioConsultingNum'", TextView.class);
    target.tvVideoConsultingNum = Utils.findRequiredViewAsType(source, R.id.tv_video_consulting_num, "field 'tvVideoConsultingNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvServiceContent = Utils.findRequiredViewAsType(source, R.id.tv_service_content, "field 'tvServiceContent'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    // The quoted description only labels failure messages, which is why it can differ from the
    // m-prefixed field it fills.
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.mLlProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
    target.llAgreementRoot = Utils.findRequiredViewAsType(source, R.id.ll_agreement_root, "field 'llAgreementRoot'", LinearLayout.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractServiceDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call stops at the check above.
    this.target = null;

    // Dropping these references means the views are no longer reachable through the activity
    // object once the bindings are released.
    target.tvBackBg = null;
    target.noSignTv = null;
    target.titleTv = null;
    target.ivBack = null;
    target.tvName = null;
    target.tvContractServiceName = null;
    target.tvServiceNum = null;
    target.tvByConsultingNum = null;
    target.tvAudioConsultingNum = null;
    target.tvVideoConsultingNum = null;
    target.tvPrice = null;
    target.tvDuration = null;
    target.tvServiceContent = null;
    target.tvRule = null;
    target.btnBuy = null;
    target.tvFrequency = null;
    target.mTvProtocol = null;
    target.mCbProtocol = null;
    target.mLlProtocol = null;
    target.llAgreementRoot = null;
    target.tvTimes = null;
    target.stateTv = null;
  }
}
