/*
 * A screen reached after recognition that offers a way to start the update flow again. It reads
 * the phone number from its launch extras. Tapping the update button shows a dialog with three
 * routes. A verification code opens PhoneVerficationActivity with no extras, face verification
 * opens FaceLivenessExpActivity with the number and this screen's name as "from", and account and
 * password opens AccountVerficationActivity with no extras. Each route dismisses the dialog first,
 * and this screen stays open underneath.
 */
package www.patient.jykj_zxyl.biopsy;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.biopsy.dialog.FaceVerificationDialog;

public class DiscernSucessActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;

    private FaceVerificationDialog faceDialog;

    private String phoneNum;

    private void setToolBar() {
        toolbar.setMainTitle("生物识别");
        toolbar.setRightTitleSearchBtnVisible(false);
        toolbar.setLeftTitleClickListener(v -> finish());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_discern_sucess;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Extras can be absent. In that case phoneNum stays null, and null is what the face route
        // passes on.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            phoneNum = bundle.getString("phoneNum");
        }
        setToolBar();

        // Created once here and reused by every later button tap, so onClick depends on initView
        // having run.
        faceDialog = new FaceVerificationDialog(this);
        faceDialog.setListener(new FaceVerificationDialog.FaceVerificationListener() {
            @Override
            public void onVerificationCodeClick() {
                // Dismissed before launching so the dialog is not still showing when the user
                // comes back.
                faceDialog.dismiss();
                startActivity(PhoneVerficationActivity.class,null);
            }

            @Override
            public void onFaceVerificationClick() {
                faceDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("phoneNum",phoneNum);
                bundle.putString("from","DiscernSucessActivity");
                startActivity(FaceLivenessExpActivity.class,bundle);
            }

            @Override
            public void onAccountPwdClick() {
                faceDialog.dismiss();
                startActivity(AccountVerficationActivity.class,null);
            }
        });
    }

    @OnClick({R.id.tv_update_btn})
    public void onClick(View view) {
        // The dialog is shown again on each tap, keeping the same listener set in initView.
        if(view.getId() == R.id.tv_update_btn){
            faceDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
