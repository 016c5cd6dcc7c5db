/*
 * Fetches the logged-in patient's identification string and draws it as a QR code. initData
 * attaches the observer before it sends the request. showCode either toasts the server message or
 * encodes the whole payload into a bitmap for the image view.
 */
package www.patient.jykj_zxyl.activity.home;

import android.widget.ImageView;

import butterknife.BindView;

import java.util.HashMap;

import qrcode.QrCodeEncoder;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.QRCodeViewModel;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.http.RequestParams;

/**
 * 身份二维码: asks the server for the patient's identification (QRCodeViewModel) and shows it as a QR
 * code.
 */
public class QRCodeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;

    private QRCodeViewModel viewModel;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle("身份二维码");
    }

    @Override
    protected void initData() {
        viewModel = new QRCodeViewModel(getApplication());
        viewModel.getSearchPatientIdentification().observe(this, this::showCode);
        HashMap<String, Object> params = RequestParams.create();
        ProvideViewSysUserPatientInfoAndRegion user = UserInfoRouter.getUserInfo();
        // Without a stored user, the request is sent with no patientCode and the reply decides
        // what is shown.
        if (user != null) {
            params.put("patientCode", user.getPatientCode());
        }
        viewModel.searchPatientIdentificationRequest(params);
    }

    private void showCode(BaseBean bean) {
        // A failing code or an empty payload shows resMsg and returns. The image then keeps
        // whatever the layout gives it.
        if (bean.getResCode() != 1 || !StringUtils.isNotEmpty(bean.getResJsonData())) {
            ToastUtils2.showToast(bean.getResMsg());
            return;
        }
        ImageView code = findViewById(R.id.iv_qr_code);
        // The raw resJsonData string is the QR content, drawn as a 600 by 600 bitmap. The view is
        // looked up on each reply rather than kept in a field.
        code.setImageBitmap(QrCodeEncoder.createQrCode(bean.getResJsonData(), 600, 600, null));
    }
}
