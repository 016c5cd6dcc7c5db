/*
 * Shows the refund progress of one order. The order code is read from the launching intent's
 * extras before the layout is set. initView colours the status bar, and initData posts the code to
 * the refund-detail endpoint. The response is parsed into a RefundDetail, and its refund status
 * decides how the status, date, amount and reason views bound by ButterKnife are filled. The back
 * arrow finishes the activity.
 */
package www.patient.jykj_zxyl.activity.myself.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.interceptor.Transformer;

import www.patient.jykj_zxyl.refund.bean.RefundDetail;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.StatusBarUtils;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.LogUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;

/**
 * <pre>
 *     desc   : 退款进度
 * </pre>
 */
public class RefundProgressActivity extends BaseActivity {

    @BindView(R.id.tv_title_tip)
    TextView tvState;
    @BindView(R.id.tv_title_tip_date)
    TextView tvDate;
    @BindView(R.id.rl_refund_money_root)
    RelativeLayout linMoney;
    @BindView(R.id.tv_refund_money)
    TextView tvMoney;
    @BindView(R.id.tv_refund_path)
    TextView tvPath;
    @BindView(R.id.tv_title)
    TextView tvTittle;

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_refumsg)
    TextView tvRefumshg;

    /**
     * Stays null when the intent has no extras or no orderCode key, and is then put into the
     * request map as null.
     */
    private String orderCode;//订单号

    @Override
    protected void initData() {
        super.initData();
        loadRefundDetail();//获取退款详情

    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBarColor(this,R.color.color_48C2F4);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_refund_process;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            orderCode = bundle.getString("orderCode");
        }
    }

    @OnClick({R.id.iv_back_left})
    public void setOnclick(View view){
        switch (view.getId()){
            case R.id.iv_back_left:
                finish();
                break;
        }
    }

    /**
     * 获取退款原因和详情
     */
    private void loadRefundDetail() {
        HashMap<String, Object> map = RequestParams.create();
        // RequestParams.create starts the parameter map; only the order code is added before the
        // map is serialized into a JSON string body.
        map.put("orderCode",orderCode);
        String jsonBody = RequestBodyUtils.toJson(map);
        ApiClient.getApi()
                .getRefundDetail
                        (jsonBody)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String errorMag) {
                        // Failures are passed to the base observer only, so the screen keeps
                        // whatever its layout shows by default.
                        super.onError(errorMag);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean resultModel) {
                        // Views change only when resCode is 1 and the parsed detail has status 1.
                        // Any other outcome leaves the whole screen untouched, including the
                        // title, and that covers JSON that parses to null.
                        if (resultModel.getResCode() == 1) {
                            LogUtils.d("xxx 退款  " + resultModel.getResJsonData());
                            RefundDetail refundDetail = JsonUtils.fromJson(resultModel.getResJsonData(), RefundDetail.class);
                            if (refundDetail != null) {
                                if (refundDetail.getStatus() == 1) {//状态
                                    tvTittle.setText("退款详情");
                                    switch (refundDetail.getRefundStatus()) {//状态21申请退款,22失败,23退款成功
                                        case 21:
                                            tvState.setText("退款中");
                                            tvRefumshg.setText("平台已处理,请耐心等待");
                                            // INVISIBLE keeps the amount's space in its row,
                                            // whereas the failure and unknown cases remove the
                                            // whole money row with GONE.
                                            tvMoney.setVisibility(View.INVISIBLE);
                                            break;
                                        case 22:
                                            tvState.setText("退款失败");
                                            tvDate.setText(refundDetail.getRefundDate());
                                            linMoney.setVisibility(View.GONE);
                                            // On failure, the label and the tvPath value view are
                                            // reused to show the failure reason.
                                            tvMsg.setText("失败原因");
                                            tvPath.setText(refundDetail.getRefundReason());
                                            break;
                                        case 23:
                                            tvState.setText("退款成功");
                                            tvDate.setText(refundDetail.getRefundDate());
                                            // The amount is shown with a yuan sign in front, so an
                                            // amount of 12.5 displays as ¥12.5.
                                            tvMoney.setText("¥"+refundDetail.getRefundAmount());
                                            break;
                                        // Any other status hides the money row but leaves the
                                        // state and date text as the layout has them.
                                        default:
                                            linMoney.setVisibility(View.GONE);
                                            break;
                                    }
                                }
                            }
                        }
                    }
                });
    }
}
