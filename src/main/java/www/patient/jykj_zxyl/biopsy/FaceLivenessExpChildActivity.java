/*
 * Runs a face liveness check on top of the face SDK's base screen, uploads the best captured face,
 * and sends that image to the server step chosen by the caller. onCreate reads the intent extras,
 * loads the user's name and ID number into the screen, picks the liveness actions and applies the
 * quality settings before the SDK is initialised. When the SDK reports success, pickBestFace
 * uploads the image and uploadFaceImage routes on the "from" extra to a login, register, password,
 * settings, chat, discern or patient-check request. Failed requests call returnToSource, which
 * relaunches this activity with the extras needed to try again.
 */
package www.patient.jykj_zxyl.biopsy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.allen.library.interceptor.Transformer;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessChildActivity;
import com.therouter.TheRouter;
import com.zhj.bluetooth.zhjbluetoothsdk.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.http.ListUtils;
import common.ImageUtils;

import callback.InitCallback;

import com.allen.library.interfaces.ILoadingView;

import model.QualityConfig;

import preference.SharedPreferencesUtil;

import manager.QualityConfigManager;

import www.patient.jykj_zxyl.activity.MainActivity;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.FinishActivityData;
import www.patient.jykj_zxyl.base.base_bean.UserAuthInfoBean;
import www.patient.jykj_zxyl.base.base_bean.UserFaceVerifyBean;
import www.patient.jykj_zxyl.base.base_bean.UserInfo;
import www.patient.jykj_zxyl.base.base_db.DbManager;
import www.patient.jykj_zxyl.base.base_db.entity.LoginRecordEntity;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_utils.ActivityStack;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.FileNameUtils;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StatusBarUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.CommonProgressDialog;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.user.activity.PhoneAuthActivity;
import www.patient.jykj_zxyl.util.Base64Utils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * Acts as its own confirm-dialog listener, so the timeout dialog's retry button comes back to
 * onConfirm.
 */
public class FaceLivenessExpChildActivity extends FaceLivenessChildActivity implements CommonConfirmDialog.ConfirmListener {
    /**
     * Set in onCreate. verifyPatientFace reads the patient code from it and loginWithFace reads
     * the link phone from it, so both rely on onCreate having run.
     */
    private JYKJApplication app;
    private CommonProgressDialog progressDialog;     // 进度条对话框
    private CommonConfirmDialog confirmDialog;      // 确认对话框
    //用户手机号
    private String phoneNum;
    //用户手机号
    private String linkPhone;
    //用户类型
    private int userType;
    //从哪个activity返回过来
    private String from;
    //用户身份证
    private String idCardNumber;
    //用户注册短信验证码
    private String userRegisterSmsVerify;
    //短信验证码凭证
    private String tokenSmsVerify;
    //识别状态
    private String isDiscern;
    //上传之后的url
    private String uploadedImageUrl;

    /**
     * The order matters: the extras are read before configLivenessTypes, because the action list
     * depends on tokenSmsVerify, and configLivenessTypes runs before initLiveness, which copies
     * the list into the SDK config.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TheRouter.inject(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            linkPhone = bundle.getString("linkPhone");
            phoneNum = bundle.getString("phoneNum");
            userType = bundle.getInt("type");
            idCardNumber = bundle.getString("idCardNumber");
            tokenSmsVerify = bundle.getString("tokenSmsVerify");
            userRegisterSmsVerify = bundle.getString("userRegisterSmsVerify");
            from = bundle.getString("from");
        }
        // Runs even when there were no extras, in which case phoneNum is null and is still sent as
        // the phone value. The reply arrives later and only fills the on-screen labels.
        loadUserAuthInfo(phoneNum);

        app = (JYKJApplication) this.getApplication();
        //保持Activity堆栈
        ActivityStack.getInstance().addActivity(this);
        StatusBarUtils.setStatusBar(this);
        // Must come before initLiveness, because applyLivenessConfig hands
        // JYKJApplication.livenessList to the SDK.
        configLivenessTypes();
        // 初始化人脸SDK
        initLiveness();
    }

    /**
     * JYKJApplication.livenessList is static and shared, so it is cleared first. Without the
     * clear, a second launch in the register flow would leave six entries (Eye, Mouth, HeadRight
     * twice) instead of three.
     */
    private void configLivenessTypes() {
        // 配置活体动作
        JYKJApplication.livenessList.clear();
        // An empty or null SMS token means a plain login, which asks only for a blink. Any token
        // from the register or forgot-password flows asks for blink, open mouth and turn head
        // right.
        if (TextUtils.isEmpty(tokenSmsVerify)){
            //登录 眨眼动作活体检测
            JYKJApplication.livenessList.add(LivenessTypeEnum.Eye);
        } else {
            //注册、忘记密码 则三种动作活体检测
            JYKJApplication.livenessList.add(LivenessTypeEnum.Eye);
            JYKJApplication.livenessList.add(LivenessTypeEnum.Mouth);
            JYKJApplication.livenessList.add(LivenessTypeEnum.HeadRight);
        }
    }

    /**
     * 根据手机号获取用户认证信息并显示
     */
    private void loadUserAuthInfo(String phone) {
        // Posts only the phone number. On resCode 1 with a parsable body it fills the inherited
        // name and ID-number labels; any other result leaves them as they were, and no error
        // handling is added here.
        HashMap<String, Object> params = RequestParams.create();
        params.put("phone", phone);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().getUserAuthInfo(body)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean model) {
                        if (model.getResCode() == 1) {
                            UserAuthInfoBean authInfo = JsonUtils.fromJson(model.getResJsonData(), UserAuthInfoBean.class);
                            if (authInfo != null) {
                                FaceLivenessExpChildActivity.this.setUserName(String.format("真实姓名：%s", authInfo.getUserName()));
                                // StringUtils.formatIdNumber shapes the raw ID number before
                                // display, so the label never shows the unformatted value.
                                FaceLivenessExpChildActivity.this.setIdNumber(StringUtils.formatIdNumber(authInfo.getIdNumber()));
                            }
                        }
                    }
                });
    }

    /**
     * super.onDestroy runs first, then the shared FaceSDKManager instance is released. Every new
     * launch of this screen initialises it again in initLiveness.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FaceSDKManager.getInstance().release();
    }

    /**
     * 检测状态回调
     */
    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap, HashMap<String, ImageInfo> base64ImageSrcMap, int currentLivenessCount) {
        // The parent's handling always runs first. This override only adds the upload on success
        // and the retry dialog on timeout; every other status is left to the parent.
        super.onLivenessCompletion(status, message, base64ImageCropMap, base64ImageSrcMap, currentLivenessCount);

        // Upload starts only when the status is OK and the inherited flag mIsCompletion is also set.
        if ((status == FaceStatusNewEnum.OK) && mIsCompletion) {
            pickBestFace(base64ImageCropMap, base64ImageSrcMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            // mViewBg is inherited and may be null, hence the check. It is shown here behind the
            // dialog and hidden again in onConfirm.
            if (mViewBg != null) {
                mViewBg.setVisibility(View.VISIBLE);
            }
            showRetryDialog();
        }
    }

    /**
     * Sorts the SDK's image entries by the score held in each key and uploads the top source
     * image. Only the source map, not the crop map, supplies the bytes that are uploaded.
     */
    private void pickBestFace(HashMap<String, ImageInfo> base64ImageCropMap,
                              HashMap<String, ImageInfo> base64ImageSrcMap) {
        String base64ImageSrc = null;
        // 可根据两种模式分别获取对应的图片处理
        if (base64ImageCropMap != null && base64ImageCropMap.size() > 0) {
            List<HashMap.Entry<String, ImageInfo>> list =
                    new ArrayList<HashMap.Entry<String, ImageInfo>>(
                            base64ImageCropMap.entrySet());

            if (list.size() > 0) {
                Collections.sort(list, new Comparator<HashMap.Entry<String, ImageInfo>>() {
                    @Override
                    public int compare(HashMap.Entry<String, ImageInfo> o1,
                                       HashMap.Entry<String, ImageInfo> o2) {
                        String extInfoString1 = o1.getKey();
                        String extInfoString2 = o2.getKey();
                        String scoreString1 = extInfoString1.split("_")[2];
                        return Float.valueOf(extInfoString2.split("_")[2]).compareTo(Float.valueOf(scoreString1));
                    }
                });
            }
        }

        // Each key must have at least three underscore-separated parts, and the third part must
        // parse as a float. Otherwise split throws ArrayIndexOutOfBoundsException or Float.valueOf
        // throws NumberFormatException.
        if (base64ImageSrcMap != null && base64ImageSrcMap.size() > 0) {
            List<HashMap.Entry<String, ImageInfo>> list =
                    new ArrayList<HashMap.Entry<String, ImageInfo>>(
                            base64ImageSrcMap.entrySet());

            if (list.size() > 0) {
                // Compares o2's score to o1's, which gives descending order. For keys ending in
                // _0.9 and _0.7, compare(0.9 entry, 0.7 entry) returns 0.7.compareTo(0.9) = -1, so
                // the 0.9 entry comes first and list.get(0) picks it as the best face.
                Collections.sort(list, new Comparator<HashMap.Entry<String, ImageInfo>>() {
                    @Override
                    public int compare(HashMap.Entry<String, ImageInfo> o1,
                                       HashMap.Entry<String, ImageInfo> o2) {
                        String extInfoString1 = o1.getKey();
                        String extInfoString2 = o2.getKey();
                        String scoreString1 = extInfoString1.split("_")[2];
                        return Float.valueOf(extInfoString2.split("_")[2]).compareTo(Float.valueOf(scoreString1));
                    }
                });
            }
            // 获取最佳人脸的图片
            base64ImageSrc = list.get(0).getValue().getBase64();
        }
        // The chosen image arrives as Base64 text from ImageInfo.getBase64. It is decoded to raw
        // bytes and passed through ImageUtils.convert before uploading.
        byte[] bytes = Base64Utils.decode(base64ImageSrc);
        byte[] bitmap = ImageUtils.convert(bytes);
        uploadFaceImage(bitmap);
    }

    /**
     * The first step of every flow. It uploads the face bytes, takes the first URL from the reply,
     * and picks the follow-up request from the "from" extra. Each follow-up receives that URL.
     */
    private void uploadFaceImage(byte[] recPortraitBytes) {
        HashMap<String, Object> params = RequestParams.create();
        // The metadata is serialised to JSON by RequestBodyUtils.toJson and passed as the first
        // argument of uploadImage. The image itself travels separately as a multipart part.
        params.put("type", "1");
        params.put("userType", "6");
        String url = RequestBodyUtils.toJson(params);

        // The part name "imgArray" and media type image/jpg go with the bytes. The file name comes
        // from the current time in milliseconds plus ".jpg", passed through
        // FileNameUtils.getFileName.
        MultipartBody.Part body = MultipartBody.Part.createFormData("imgArray", FileNameUtils.getFileName(System.currentTimeMillis() + ".jpg"),
                RequestBody.create(MediaType.parse("image/jpg"), recPortraitBytes));
        // The progress dialog is opened here. When a follow-up request runs, its hideLoadingView
        // closes it, so one dialog covers both calls; otherwise it is closed here.
        ApiClient.getApi().uploadImage(url, body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    // Opens the shared progress dialog as soon as the upload starts. showProgress
                    // reuses one dialog, so calling it again never stacks dialogs.
                    @Override
                    public void showLoadingView() {
                        showProgress();
                    }

                    @Override
                    public void hideLoadingView() {
                    }
                }))
                .subscribe(new BaseObserver() {
                    // A transport failure ends the flow here. The dialog is closed and the error
                    // text shown, and no follow-up request or returnToSource is made.
                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        hideProgress();
                        ToastUtil.showToast(FaceLivenessExpChildActivity.this,errorMsg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean model) {
                        // On resCode 1 the reply's JSON data is read as a list of URL strings;
                        // anything else hides the dialog and shows the server message.
                        if (model.getResCode() == 1) {
                            ArrayList<String> baseUrls = JsonUtils.fromJson(model.getResJsonData(), ArrayList.class);
                            if (!ListUtils.isEmpty(baseUrls)) {
                                // Stored in a field as well as passed on, so the URL outlives this
                                // callback.
                                uploadedImageUrl = baseUrls.get(0);
                                String deviceToken = AppInfoUtils2.getDeviceToken();
                                // -1 stands for "no matching source". It falls through to the
                                // default branch of the second switch, which logs in.
                                int lastInt = -1;
                               // Maps the caller name to a route number. For example,
                               // "UseRegistActivity" gives 1 and leads to registerUser, while
                               // "LoginActivity" matches no case, stays -1 and ends in
                               // loginWithFace.
                               if (StringUtils.isNotEmpty(from)) {
                                   switch (from) {
                                       case "ChatActivity":
                                           lastInt = 2;
                                           break;
                                       case "DiscernSucessActivity":
                                           lastInt = 0;
                                           break;
                                       case "UseRegistActivity":
                                           lastInt = 1;
                                           break;
                                       case "Forget_activity":
                                           lastInt = 3;
                                           break;
                                       case "SettingActivity":
                                           lastInt = 4;
                                           break;
                                       case "AuthenticationActivity":
                                           lastInt = 5;
                                           break;
                                       default:
                                           break;
                                   }
                               } else {
                                   // 重新登录
                                   loginWithFace(phoneNum, "6", uploadedImageUrl, "2", deviceToken,
                                           tokenSmsVerify, userRegisterSmsVerify);
                                   // Returns so the second switch is skipped; otherwise lastInt -1
                                   // would trigger a second login request.
                                   return;
                               }
                               // Each branch starts exactly one request.
                               switch (lastInt){
                                    case 0:
                                        requestDiscern(uploadedImageUrl);
                                        break;
                                    case 1:
                                        registerUser(uploadedImageUrl, phoneNum, tokenSmsVerify, userRegisterSmsVerify, "6");
                                        break;
                                    case 2:
                                        finishAfterUrlRequest(uploadedImageUrl);
                                        break;
                                   case 3:
                                       navigateToSetPassword(uploadedImageUrl, phoneNum, "6");
                                       break;
                                   case 4:
                                       finishAfterRequest(uploadedImageUrl);
                                       break;
                                   case 5:
                                       // Needs a logged-in user held by the application, since the
                                       // patient code comes from app.getUserInfo().
                                       verifyPatientFace(uploadedImageUrl, app.getUserInfo().getPatientCode());
                                       break;
                                   // Reached for any non-empty "from" value not listed above, such
                                   // as "LoginActivity", "PhoneLoginActivity" or
                                   // "VerificationCodeActivity". It sends the same face login as
                                   // an empty "from".
                                   default:
                                       // 重新登录
                                       loginWithFace(phoneNum, "6", uploadedImageUrl, "2", deviceToken, tokenSmsVerify, userRegisterSmsVerify);
                                       break;
                               }
                            } else {
                                // An empty URL list only closes the dialog: no message is shown
                                // and the screen stays as it is.
                                hideProgress();
                            }
                        } else {
                            hideProgress();
                            ToastUtil.showToast(FaceLivenessExpChildActivity.this, model.getResMsg());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return "updata";
                    }
                });
    }

    /**
     * Sends the uploaded face URL for forgot-password checking. On success it opens
     * FaceSettingPwdActivity with the returned token and data as the next step's SMS values; this
     * screen is not finished.
     */
    private void navigateToSetPassword(String uploadedImageUrl, String phoneNumber, String userType) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("url", uploadedImageUrl);
        params.put("linkPhone", phoneNumber);
        params.put("userType", userType);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().forgetPwdFaceVerify(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {

                    }

                    @Override
                    public void hideLoadingView() {
                        hideProgress();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean model) {
                        if (model.getResCode() == 1) {
                            Intent intent = new Intent(FaceLivenessExpChildActivity.this, FaceSettingPwdActivity.class);
                            Bundle bundle = new Bundle();
                            // Uses the phoneNum field rather than the phoneNumber parameter. The
                            // only caller passes phoneNum, so the two hold the same value.
                            bundle.putString("linkPhone", phoneNum);
                            bundle.putString("tokenSmsVerify",model.getResTokenData());
                            bundle.putString("userRegisterSmsVerify",model.getResData());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(FaceLivenessExpChildActivity.this, model.getResMsg());
                            // A rejected check relaunches this screen through returnToSource. With
                            // "from" set to "Forget_activity" the relaunch keeps only the phone
                            // number and "from".
                            returnToSource();
                        }
                    }
                });
    }
    /**
     * The settings flow: on resCode 1 the server's settingFaceVerify accepted the face and this
     * screen simply closes; otherwise the message is shown and the screen relaunches.
     */
    private void finishAfterRequest(String imageUrl) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("url", imageUrl);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().settingFaceVerify(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {

                    }

                    @Override
                    public void hideLoadingView() {
                        hideProgress();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean model) {
                        if (model.getResCode() == 1) {
                            finish();
                        } else {
                            ToastUtil.showToast(FaceLivenessExpChildActivity.this, model.getResMsg());
                            returnToSource();
                        }
                    }
                });
    }
    /**
     * The chat flow: it calls faceVerify and closes on success. It differs from requestDiscern,
     * which calls the same endpoint, in that it does not record isDiscern and does not relaunch
     * after a success.
     */
    private void finishAfterUrlRequest(String imageUrl) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("url", imageUrl);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().faceVerify(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {

                    }

                    @Override
                    public void hideLoadingView() {
                        hideProgress();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean model) {
                        if (model.getResCode() == 1) {
                            finish();
                        } else {
                            ToastUtil.showToast(FaceLivenessExpChildActivity.this, model.getResMsg());
                            returnToSource();
                        }
                    }
                });
    }

    /**
     * Checks the face against a patient code. On success it waits, then opens phone verification
     * with the SMS value from the reply. A failed result only shows a toast, without calling
     * returnToSource.
     */
    private void verifyPatientFace(String imageUrl, String patientCode) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("url", imageUrl);
        params.put("patientCode", patientCode);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().patientFaceVerify(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                    }

                    @Override
                    public void hideLoadingView() {
                        hideProgress();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean model) {
                        if (model.getResCode() == 1) {
                            UserFaceVerifyBean userInfo = JsonUtils.fromJson(model.getResJsonData(), UserFaceVerifyBean.class);
                            if (userInfo != null) {
                                // A null parsed bean ends the flow silently: nothing is scheduled
                                // and the screen stays open. Otherwise completion runs after a
                                // 1000 ms delay.
                                new Handler().postDelayed(() -> scheduleVerifyComplete(userInfo), 1000);
                            }
                        } else {
                            ToastUtils2.show(model.getResMsg());
                        }
                    }

                    // Hands the completion step to ThreadUtils rather than running it straight
                    // from the delayed Handler callback.
                    private void scheduleVerifyComplete(UserFaceVerifyBean userInfo) {
                        ThreadUtils.getInstance().post(() -> completeVerify(userInfo));
                    }

                    // Stops the camera preview before leaving.
                    private void completeVerify(UserFaceVerifyBean userInfo) {
                        FaceLivenessExpChildActivity.this.stopPreview();
                        // userType comes from the "type" extra. Type 0 opens PhoneAuthActivity in
                        // mode 2 and type 1 in mode 3; any other type opens nothing.
                        if (userType == 0) {
                            PhoneAuthActivity.Companion.startWithVerify(FaceLivenessExpChildActivity.this, 2, linkPhone, phoneNum, userInfo.getUserLoginSmsVerify());
                        } else if (userType == 1) {
                            PhoneAuthActivity.Companion.startWithVerify(FaceLivenessExpChildActivity.this, 3, linkPhone, phoneNum, userInfo.getUserLoginSmsVerify());
                        }
                        // Runs for every userType, so an unmatched type closes the screen without
                        // opening the next one.
                        finish();
                    }
                });
    }

    /**
     * The discern flow always ends in returnToSource. The outcome is carried back through
     * isDiscern: "1" on resCode 1, "0" otherwise, together with the server message.
     */
    private void requestDiscern(String imageUrl) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("url", imageUrl);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().faceVerify(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {

                    }

                    @Override
                    public void hideLoadingView() {
                        hideProgress();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean model) {
                        if (model.getResCode() == 1) {
                            // Read by returnToSource's "DiscernSucessActivity" case, which puts it
                            // into the relaunch extras.
                            isDiscern = "1";
                        } else {
                            isDiscern = "0";
                            ToastUtil.showToast(FaceLivenessExpChildActivity.this, model.getResMsg());
                        }
                        // 在请求完成后执行返回操作
                        returnToSource();
                    }
                });
    }
    /**
     * Completes registration with the face URL and the two SMS values from the earlier step.
     */
    private void registerUser(String uploadedImageUrl, String phoneNum, String tokenSmsVerify, String userRegisterSmsVerify, String userType) {

        HashMap<String, Object> params = RequestParams.create();
        // 添加参数
        params.put("url", uploadedImageUrl);
        params.put("linkPhone", phoneNum);
        params.put("tokenSmsVerify",tokenSmsVerify);
        params.put("userRegisterSmsVerify",userRegisterSmsVerify);
        params.put("userType",userType);
        // 将参数转换为 JSON 格式
        RequestBody body = RequestBodyUtils.toRequestBody(params);

        // 执行人脸注册请求
        ApiClient.getApi().faceRegister(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {

                    }

                    @Override
                    public void hideLoadingView() {
                        hideProgress();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean model) {
                        if (model.getResCode() == 1) {
                            // Posts FinishActivityData(1) on the default EventBus before
                            // finishing, so any subscribers can react to the completed
                            // registration.
                            EventBus.getDefault().post(new FinishActivityData(1));
                            ToastUtils2.show("注册成功");
                            finish();
                        }else {
                            // 注册失败
                            ToastUtil.showToast(FaceLivenessExpChildActivity.this, model.getResMsg());
                            // 在请求完成后执行返回操作
                            returnToSource();
                        }
                    }
                });
    }
    /**
     * 根据from返回相应页面
     */
    private void returnToSource() {
        // An empty "from" or a value with no case does nothing, so the user stays on this screen.
        // Each case relaunches this same activity, with "phoneNum", "from" and the case's extra
        // values.
        if (StringUtils.isNotEmpty(from)){
            Bundle bundle = new Bundle();
            bundle.putString("phoneNum", phoneNum);
            // The extras never include "type". On the next read, getInt returns 0, so userType
            // becomes 0 after any relaunch. Cases that leave out the SMS values also reset
            // tokenSmsVerify to null.
            Intent intent = new Intent(this, FaceLivenessExpChildActivity.class);
            switch (from) {
                case "LoginActivity":
                    bundle.putString("from", "LoginActivity");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "PhoneLoginActivity":
                    bundle.putString("from", "PhoneLoginActivity");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "Forget_activity":
                    bundle.putString("from", "Forget_activity");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                // Carries both SMS values forward, so the relaunched screen keeps the token that
                // configLivenessTypes checks and loginWithFace sends.
                case "VerificationCodeActivity":
                    bundle.putString("userRegisterSmsVerify", userRegisterSmsVerify);
                    bundle.putString("tokenSmsVerify", tokenSmsVerify);
                    bundle.putString("from", "VerificationCodeActivity");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                // isDiscern is passed only here; onNewIntent is the only place that reads it back.
                case "DiscernSucessActivity":
                    bundle.putString("phoneNum", phoneNum);
                    bundle.putString("isDiscern", isDiscern);
                    bundle.putString("from",  "DiscernSucessActivity");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "UseRegistActivity":
                    bundle.putString("from", "UseRegistActivity");
                    bundle.putString("tokenSmsVerify", tokenSmsVerify);
                    bundle.putString("userRegisterSmsVerify", userRegisterSmsVerify);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "ChatActivity":
                    bundle.putString("from", "ChatActivity");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                // Keeps the ID-card number across the relaunch; it is the only case that does.
                case "AuthenticationActivity":
                    bundle.putString("phoneNum", phoneNum);
                    bundle.putString("idCardNumber", idCardNumber);
                    bundle.putString("from", "AuthenticationActivity");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "SettingActivity":
                    bundle.putString("from", "SettingActivity");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                // Unlisted sources fall through with no relaunch and no message beyond any toast
                // already shown by the caller.
                default:
                    break;
            }
        }
    }
    /**
     * Face login. userType "6" and loginClient "2" are fixed by both callers. On success the login
     * data is stored, a login record is written, MainActivity opens and this screen closes.
     */
    private void loginWithFace(String phoneNum, String userType, String imageUrl, String loginClient,
                               String deviceToken, String tokenSmsVerify, String userRegisterSmsVerify) {

        HashMap<String, Object> params = RequestParams.create();
        // 添加参数
        params.put("linkPhone", phoneNum);
        params.put("userType", userType);
        params.put("url", imageUrl);
        params.put("loginClient", loginClient);
        params.put("deviceToken", deviceToken);
        params.put("tokenSmsVerify", tokenSmsVerify);
        params.put("userRegisterSmsVerify", userRegisterSmsVerify);

        // 将参数转换为 JSON 格式
        RequestBody body = RequestBodyUtils.toRequestBody(params);

        // 使用 ApiClient 执行登录验证请求
        ApiClient.getApi().faceLogin(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {

                    }

                    @Override
                    public void hideLoadingView() {
                        hideProgress();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean model) {
                        if (model.getResCode() == 1) {
                            // 登录成功，保存登录信息
                            UserInfo info = new UserInfo();
                            // Both values are read from the application's current UserInfo, which
                            // must already be set before this point.
                            info.setUserPhone(app.getUserInfo().getLinkPhone());
                            info.setUserPwd(app.getUserInfo().getLinkPhone());
                            // Token, phone and user JSON are written through AppInfoUtils2 before
                            // MainActivity is started.
                            AppInfoUtils2.savePhone(FaceLivenessExpChildActivity.this.phoneNum);
                            AppInfoUtils2.saveUserInfo(JsonUtils.toJson(info));
                            AppInfoUtils2.saveToken(model.getResTokenData());
                            AppInfoUtils2.saveUserJson(model.getResJsonData());
                            LoginRecordEntity record = new LoginRecordEntity();
                            record.setUserAccount(FaceLivenessExpChildActivity.this.phoneNum);
                            // Inserts a record holding just the phone number as the account.
                            DbManager.getInstance().getLoginRecordDao().insert(record);
                            // FinishActivityData(1) is posted after MainActivity starts, so other
                            // screens can close, and then this one finishes.
                            startActivity(new Intent(FaceLivenessExpChildActivity.this, MainActivity.class));
                            EventBus.getDefault().post(new FinishActivityData(1));
                            finish();
                        }else {
                            // 验证失败
                            ToastUtil.showToast(FaceLivenessExpChildActivity.this, model.getResMsg());
                            // 在请求完成后执行返回操作
                            returnToSource();
                        }
                    }
                });
    }

    /**
     * Returns false, and so skips SDK initialisation in initLiveness, when QualityConfigManager
     * has no config for the chosen level. Otherwise it copies the level's thresholds plus fixed
     * capture settings into the SDK's FaceConfig.
     */
    private boolean applyLivenessConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // A stored "quality_save" wins. The default of -1 marks "never saved" and falls back to
        // JYKJApplication.qualityLevel; for example, a saved value of 1 loads level 1, whatever
        // the application default is.
        int quality = (Integer) (new SharedPreferencesUtil(this).get("quality_save", -1));
        if (quality == -1) {
            quality = JYKJApplication.qualityLevel;
        }

        QualityConfigManager qualityConfigManager = QualityConfigManager.getInstance();
        qualityConfigManager.load(this.getApplicationContext(), quality);
        QualityConfig qualityConfig = qualityConfigManager.getConfig();
        // A null config leaves the SDK's existing FaceConfig untouched.
        if (qualityConfig == null) {
            return false;
        } else {
            config.setBlurnessValue(qualityConfig.getBlur());
            config.setBrightnessValue(qualityConfig.getMinIllum());
            config.setBrightnessMaxValue(qualityConfig.getMaxIllum());
            config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
            config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
            config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
            config.setOcclusionMouthValue(qualityConfig.getMouthOcclusion());
            config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
            config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
            config.setOcclusionChinValue(qualityConfig.getChinOcclusion());
            config.setHeadPitchValue(qualityConfig.getPitch());
            config.setHeadYawValue(qualityConfig.getYaw());
            config.setHeadRollValue(qualityConfig.getRoll());
            // The values from here on are fixed, not taken from the quality level. Crop size is
            // 480 wide by 640 high, and three images are cached.
            config.setMinFaceSize(200);
            config.setNotFaceValue(0.6F);
            config.setEyeClosedValue(0.7F);
            config.setCacheImageNum(3);
            // Reads the shared list filled by configLivenessTypes, which is why that method must
            // run first.
            config.setLivenessTypeList(JYKJApplication.livenessList);
            config.setLivenessRandom(JYKJApplication.livenessRandom);
            config.setSound(JYKJApplication.openSound);
            config.setScale(1.0F);
            config.setCropHeight(640);
            config.setCropWidth(480);
            config.setEnlargeRatio(1.5F);
            config.setSecType(0);
            config.setTimeDetectModule(15000L);
            config.setFaceFarRatio(0.4F);
            config.setFaceClosedRatio(1.0F);
            // The edited config is written back so the SDK uses it.
            FaceSDKManager.getInstance().setFaceConfig(config);
            return true;
        }
    }
    /**
     * Replaces every field from the new extras, including isDiscern, which onCreate never reads.
     * It does not re-run configLivenessTypes, loadUserAuthInfo or initLiveness, so the action list
     * and labels from the earlier launch stay.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null){
            linkPhone=extras.getString("linkPhone");
            phoneNum=extras.getString("phoneNum");
            // A missing "type" gives 0 here, as it does in onCreate.
            userType=extras.getInt("type");
            tokenSmsVerify=extras.getString("tokenSmsVerify");
            userRegisterSmsVerify=extras.getString("userRegisterSmsVerify");
            idCardNumber=extras.getString("idCardNumber");
            from=extras.getString("from");
            isDiscern=extras.getString("isDiscern");
        }
    }
    /**
     * Delegates to the parent unchanged; every success path in the request callbacks ends by
     * calling it.
     */
    @Override
    public void finish() {
        super.finish();
    }
    /**
     * Initialises the SDK only when applyLivenessConfig succeeded. Both callbacks just log on the
     * UI thread, so a failed initialisation is reported only in the log.
     */
    private void initLiveness() {
        /*
         * 设置活体识别参数配置
         */
        boolean result = applyLivenessConfig();
        // Without a quality config the SDK is never initialised on this launch.
        if (!result) {
            return;
        }
        /*
         * 设置算法SDK初始化回调
         */
        FaceSDKManager.getInstance().initialize(FaceLivenessExpChildActivity.this, "htnPatient-face-android", "idl-license.faceexample-face-android-1",
                new InitCallback() {

                    // runOnUiThread is used because the callback may arrive off the main thread;
                    // errorCode and msg are written to the log with the inherited TAG.
                    @Override
                    public void onFailure(int errorCode, final String msg) {
                        FaceLivenessExpChildActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(FaceLivenessChildActivity.TAG, "初始化失败 = " + errorCode + " " + msg);

                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        FaceLivenessExpChildActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(FaceLivenessChildActivity.TAG, "初始化成功");
                            }
                        });
                    }
                });
    }

    /**
     * 设置进度条
     */
    protected void showProgress() {
        // Created lazily and then reused, so the upload and the follow-up request share one dialog
        // instance.
        if (progressDialog == null) {
            progressDialog = new CommonProgressDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭进度条
     */
    protected void hideProgress() {
        // Null-safe and idempotent: calling it twice, or before the dialog was ever created, does
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * A new dialog is built on each timeout, replacing the previous reference. The button text and
     * message are set after show.
     */
    private void showRetryDialog() {
        confirmDialog = new CommonConfirmDialog(this);
        confirmDialog.setConfirmListener(this);
        confirmDialog.show();
        confirmDialog.setConfirmButtonText("重试");
        confirmDialog.setMessage("未能识别面孔，超时提醒\n请再试一次");
        // Calls the inherited onPause directly while the dialog is up; onConfirm pairs it with a
        // direct onResume.
        onPause();
    }
    /**
     * Called by the confirm dialog. It hides the dialog and background, then resumes detection for
     * another attempt.
     */
    @Override
    public void onConfirm() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if (mViewBg != null) {
            mViewBg.setVisibility(View.GONE);
        }
        // Matches the direct onPause call in showRetryDialog.
        onResume();
    }
}
