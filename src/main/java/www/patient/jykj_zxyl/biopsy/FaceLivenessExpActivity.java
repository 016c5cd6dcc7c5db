/*
 * Runs a face liveness check with the Baidu face SDK, uploads the best captured image, and sends
 * the returned URL to a server request chosen by the "from" extra. On creation it reads the
 * caller's extras, fills the shared liveness action list, copies quality thresholds into the SDK
 * config and initializes the SDK. When the inherited detection reports success, it picks an image
 * and posts it as multipart data. The upload's reply then triggers one follow-up request: a face
 * update, a registration, a password-reset check, a face check or a face login. On a rejected
 * follow-up, navigateBack starts a fresh copy of this screen with extras rebuilt from the fields.
 * A single progress dialog is opened by the upload and closed by whichever follow-up request runs.
 */
package www.patient.jykj_zxyl.biopsy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.therouter.TheRouter;
import com.zhj.bluetooth.zhjbluetoothsdk.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import callback.InitCallback;
import com.allen.library.interfaces.ILoadingView;
import manager.QualityConfigManager;
import model.QualityConfig;
import preference.SharedPreferencesUtil;
import utils.BitmapUtils;
import www.patient.jykj_zxyl.base.http.ListUtils;

import www.patient.jykj_zxyl.activity.MainActivity;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.FinishActivityData;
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
import www.patient.jykj_zxyl.base.base_view.CommonProgressDialog;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.util.Base64Utils;

/**
 * 活体检测界面
 */
public class FaceLivenessExpActivity extends FaceLivenessActivity implements CommonConfirmDialog.ConfirmListener {
    /**
     * Created anew on each timeout by showTimeoutDialog; onConfirm dismisses it only when it is
     * non-null.
     */
    private CommonConfirmDialog confirmDialog;
    private JYKJApplication app;
    private File tempFile;
    /**
     * Created lazily by showProgress and reused, so one dialog object serves every upload on this
     * screen.
     */
    private CommonProgressDialog progressDialog;
    /**
     * Holds the first URL from the upload reply, which is the value every follow-up request sends
     * as "url".
     */
    private String uploadedUrl;
    private boolean sdkInitialized;

    /**
     * Selects the follow-up request in uploadImage and the extras navigateBack forwards; onCreate
     * and onNewIntent may rewrite it to "SettingActivity".
     */
    private String from;
    private String phoneNum;
    /**
     * Its emptiness decides how many liveness actions setupLivenessTypes adds; it is also sent
     * with the registration and login requests.
     */
    private String tokenSmsVerify;
    private String userRegisterSmsVerify;
    /**
     * Kept as the string "1" or "0"; submitDiscernResult writes it and navigateBack forwards it
     * only in the DiscernSucessActivity branch.
     */
    private String isDiscern;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The inherited onCreate runs first, and the inherited title setters below are called
        // after it.
        super.onCreate(savedInstanceState);
        TheRouter.inject(this);
        // With no extras, every field stays null, so the title is hidden and an upload later falls
        // to the face login branch.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phoneNum = bundle.getString("phoneNum");
            tokenSmsVerify = bundle.getString("tokenSmsVerify");
            userRegisterSmsVerify = bundle.getString("userRegisterSmsVerify");
            from = bundle.getString("from");
            isDiscern = bundle.getString("isDiscern");
        }

        // Example: from "DiscernSucessActivity" with isDiscern "1" shows the re-collection title
        // and turns from into "SettingActivity", so the upload goes to updateFace. With isDiscern
        // "0" or null the title shows its default text and the upload goes to submitDiscernResult.
        if (StringUtils.isNotEmpty(from) && from.equals("DiscernSucessActivity")) {
            setTitleVisible(true);

            if (StringUtils.isNotEmpty(isDiscern) && isDiscern.equals("1")) {
                setTitleText("人脸重新采集");

                // The rewritten value also changes navigateBack, so a rejected update reopens this
                // screen as the settings flow rather than the recognition flow.
                from = "SettingActivity";
            }
        } else {
            setTitleVisible(false);
        }

        // Kept so loginWithRecord can read the stored user info after saving the login reply.
        app = (JYKJApplication) getApplication();
        ActivityStack.getInstance().addActivity(this);
        StatusBarUtils.setStatusBar(this);
        // Must run before initFaceSdk, because configureFaceSdk hands JYKJApplication.livenessList
        // to the SDK config, and that list depends on tokenSmsVerify read just above.
        setupLivenessTypes();
        initFaceSdk();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The extras and title are refreshed here, but the liveness actions and SDK config from
        // onCreate are not rebuilt. When a new bundle is present, any key it lacks sets its field
        // to null, since Bundle.getString returns null for an absent key.
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            phoneNum = bundle.getString("phoneNum");
            tokenSmsVerify = bundle.getString("tokenSmsVerify");
            userRegisterSmsVerify = bundle.getString("userRegisterSmsVerify");
            from = bundle.getString("from");
            // isDiscern is read from the extras here and in onCreate. submitDiscernResult sets it and
            // navigateBack forwards it, so a reopened screen can switch to the re-collection flow.
            isDiscern = bundle.getString("isDiscern");
        }

        if (StringUtils.isNotEmpty(from) && from.equals("DiscernSucessActivity")) {
            setTitleVisible(true);

            if (StringUtils.isNotEmpty(isDiscern) && isDiscern.equals("1")) {
                setTitleText("人脸重新采集");

                from = "SettingActivity";
            }
        } else {
            setTitleVisible(false);
        }
    }

    // 根据是否有短信验证令牌设置活体检测动作
    private void setupLivenessTypes() {
        // The list is static and shared through JYKJApplication. Clearing it first stops a second
        // creation of this screen from appending the same actions again.
        JYKJApplication.livenessList.clear();
        // Example: a login entry without an SMS token gets only the blink action, while an entry
        // carrying tokenSmsVerify gets blink, open mouth and turn right, in that order.
        if (TextUtils.isEmpty(tokenSmsVerify)) {
            // 只有眨眼活体
            JYKJApplication.livenessList.add(LivenessTypeEnum.Eye);
        } else {
            // 眨眼+张嘴+向右转头
            JYKJApplication.livenessList.add(LivenessTypeEnum.Eye);
            JYKJApplication.livenessList.add(LivenessTypeEnum.Mouth);
            JYKJApplication.livenessList.add(LivenessTypeEnum.HeadRight);
        }
    }

    // 提交并完成当前界面
    private void submitAndFinish(String url) {
        // Used by the ChatActivity branch. It sends only the uploaded URL to submitFaceCheck, and
        // its hideLoadingView closes the dialog that uploadImage opened.
        HashMap<String, Object> map = RequestParams.create();
        map.put("url", url);
        RequestBody uploadBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().submitFaceCheck(uploadBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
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
                    protected void onSuccessResult(BaseBean loginMode) {
                        // A result code of 1 counts as success and closes this screen. Any other
                        // code shows the server message and starts a new copy of the screen
                        // through navigateBack.
                        if (loginMode.getResCode() == 1) {
                            finish();
                        } else {
                            ToastUtil.showToast(FaceLivenessExpActivity.this, loginMode.getResMsg());
                            navigateBack();
                        }
                    }
                });
    }

    // 判读照片地址
    private void submitDiscernResult(String url) {
        // Uses the same endpoint as submitAndFinish, but stores the outcome in isDiscern and
        // always calls navigateBack instead of finishing, so the screen is reopened in either
        // case.
        HashMap<String, Object> map = RequestParams.create();
        map.put("url", url);
        RequestBody uploadBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().submitFaceCheck(uploadBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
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
                    protected void onSuccessResult(BaseBean loginMode) {
                        // Example: code 1 sets isDiscern to "1". navigateBack then forwards from
                        // "DiscernSucessActivity" with that value, and the new instance switches
                        // to the re-collection title and the settings flow.
                        if (loginMode.getResCode() == 1) {
                            isDiscern = "1";
                        } else {
                            isDiscern = "0";
                            ToastUtil.showToast(FaceLivenessExpActivity.this, loginMode.getResMsg());
                        }

                        navigateBack();
                    }
                });
    }

    /**
     * Used by the Forget_activity branch. It sends the URL, phone and user type to
     * verifyFaceForPassword; on success it opens FaceSettingPwdActivity without finishing this
     * screen.
     */
    private void submitRegisterAndNavigate(String url, String phone, String type) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("url", url);
        map.put("linkPhone", phone);
        map.put("userType", type);
        RequestBody uploadBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().verifyFaceForPassword(uploadBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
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
                    protected void onSuccessResult(BaseBean loginMode) {
                        if (loginMode.getResCode() == 1) {
                            Intent intent = new Intent(FaceLivenessExpActivity.this, FaceSettingPwdActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("linkPhone", phoneNum);
                            // The reply's token data and data fields become the tokenSmsVerify and
                            // userRegisterSmsVerify extras of the password screen.
                            bundle.putString("tokenSmsVerify", loginMode.getResTokenData());
                            bundle.putString("userRegisterSmsVerify", loginMode.getResData());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(FaceLivenessExpActivity.this, loginMode.getResMsg());

                            navigateBack();
                        }
                    }
                });
    }

    // 挑选最佳图片
    private void pickBestImage(HashMap<String, ImageInfo> images, HashMap<String, ImageInfo> bestImages) {
        if (images != null && images.size() > 0) {
            List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(images.entrySet());
            Collections.sort(list, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    // 降序
                    return Float.valueOf(o2.getKey().split("_")[2])
                            .compareTo(Float.valueOf(o1.getKey().split("_")[2]));
                }
            });
        }
        String photoStr = null;
        // Only bestImages decides the uploaded photo. Entries are sorted in descending order of
        // the number after the second underscore in each key, and the first entry's base64 is
        // used. Example: keys "x_y_0.8" and "x_y_0.95" put the 0.95 entry first. Each key needs at
        // least three underscore-separated parts with a float third part; otherwise the split
        // index or Float.valueOf throws.
        if (bestImages != null && bestImages.size() > 0) {
            List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(bestImages.entrySet());
            Collections.sort(list, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    // 降序
                    return Float.valueOf(o2.getKey().split("_")[2])
                            .compareTo(Float.valueOf(o1.getKey().split("_")[2]));
                }
            });
            photoStr = list.get(0).getValue().getBase64();
        }
        // The chosen base64 string is decoded to a bitmap and turned into the bytes that
        // uploadImage sends. When bestImages is null or empty, photoStr stays null and is still
        // passed on.
        Bitmap photo = Base64Utils.toBitmap(photoStr);
        byte[] photoByte = BitmapUtils.toBytes(photo);

        uploadImage(photoByte);
    }

    // 上传图片
    private void uploadImage(byte[] photo) {
        // The fixed "type" and "userType" values are serialized to JSON and passed as the first
        // argument of uploadFile. The image goes in the form field "imgArray", with a file name
        // built from the current time in milliseconds plus ".jpg" and the media type image/jpg.
        HashMap<String, Object> params = RequestParams.create();
        params.put("type", "1");
        params.put("userType", "6");
        String mSign = RequestBodyUtils.toJson(params);
        // 创建要上传的文件 接口里面解析的文件数据是 imgArray
        MultipartBody.Part photoMultipartBody = MultipartBody.Part.createFormData("imgArray", FileNameUtils.getFileName(System.currentTimeMillis() + ".jpg"), RequestBody.create(MediaType.parse("image/jpg"), photo));

        ApiClient.getApi().uploadFile(mSign, photoMultipartBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        // Only showProgress is wired here, and this request's hideLoadingView is
                        // empty. The follow-up request in the switch below calls hideProgress,
                        // so one dialog spans the upload and the submission; without one, the
                        // branches below close it.
                        showProgress();
                    }

                    @Override
                    public void hideLoadingView() {

                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean loginMode) {
                        // On code 1, the reply's JSON data is parsed as a list of URLs and only
                        // the first one is used.
                        if (loginMode.getResCode() == 1) {
                            ArrayList<String> mUrlList = JsonUtils.fromJson(loginMode.getResJsonData(), ArrayList.class);
                            // An empty or null list closes the dialog with no follow-up request
                            // and no message, so the user stays on this screen.
                            if (!ListUtils.isEmpty(mUrlList)) {
                                uploadedUrl = mUrlList.get(0);
                                // The device token is read here but used only by the face login
                                // branches.
                                String deviceToken = AppInfoUtils2.getDeviceToken();

                                // Dispatch by entry point: SettingActivity goes to updateFace,
                                // UseRegistActivity to registerFace, Forget_activity to
                                // verifyFaceForPassword, and ChatActivity and
                                // DiscernSucessActivity to submitFaceCheck. Any other value, such
                                // as LoginActivity, VerificationCodeActivity or
                                // PhoneLoginActivity, falls to face login, and so does an empty
                                // from.
                                if (StringUtils.isNotEmpty(from)) {
                                    switch (from) {
                                        case "SettingActivity": // 从设置界面进入
                                            submitUrlAndFinish(uploadedUrl);
                                            break;
                                        case "UseRegistActivity": // 从注册界面进入
                                            submitVerifiedUser(uploadedUrl, phoneNum, tokenSmsVerify, userRegisterSmsVerify, "6");

                                            break;
                                        case "Forget_activity": // 从忘记密码界面进入
                                            submitRegisterAndNavigate(uploadedUrl, phoneNum, "6");

                                            break;
                                        case "ChatActivity": // 从聊天界面进入
                                            submitAndFinish(uploadedUrl);
                                            break;
                                        case "DiscernSucessActivity":
                                            submitDiscernResult(uploadedUrl);
                                            break;
                                        default:
                                            // User type "6" and login client "2" are the same
                                            // fixed values used in the else branch below.
                                            loginWithRecord(phoneNum, "6", uploadedUrl, "2", deviceToken, tokenSmsVerify, userRegisterSmsVerify);
                                            break;
                                    }
                                } else {
                                    loginWithRecord(phoneNum, "6", uploadedUrl, "2", deviceToken, tokenSmsVerify, userRegisterSmsVerify);
                                }
                            } else {
                                hideProgress();
                            }
                        } else {
                            hideProgress();
                            ToastUtil.showToast(FaceLivenessExpActivity.this, loginMode.getResMsg());
                        }
                    }

                    @Override
                    protected void onError(String str) {
                        super.onError(str);
                        hideProgress();
                        ToastUtil.showToast(FaceLivenessExpActivity.this, str);
                    }

                    @Override
                    protected String setTag() {
                        return "updata";
                    }
                });
    }

    // 提交并完成当前界面
    private void submitUrlAndFinish(String url) {
        // Used by the SettingActivity branch, which includes a DiscernSucessActivity entry whose
        // isDiscern was "1". It sends the URL to updateFace; on success it finishes, otherwise it
        // shows the message and reopens the screen.
        HashMap<String, Object> map = RequestParams.create();
        map.put("url", url);
        RequestBody uploadBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().updateFace(uploadBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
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
                    protected void onSuccessResult(BaseBean loginMode) {
                        if (loginMode.getResCode() == 1) {
                            finish();
                        } else {
                            ToastUtil.showToast(FaceLivenessExpActivity.this, loginMode.getResMsg());
                            navigateBack();
                        }
                    }
                });
    }

    // 完成认证
    private void submitVerifiedUser(String url, String phone, String token, String verify, String type) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("url", url);
        map.put("linkPhone", phone);
        map.put("tokenSmsVerify", token);
        map.put("userRegisterSmsVerify", verify);
        map.put("userType", type);
        RequestBody uploadBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().registerFace(uploadBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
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
                    protected void onSuccessResult(BaseBean loginMode) {
                        if (loginMode.getResCode() == 1) {
                            // On success it posts a FinishActivityData(1) event on the default
                            // EventBus before finishing this screen.
                            EventBus.getDefault().post(new FinishActivityData(1));

                            finish();
                        } else {
                            ToastUtil.showToast(FaceLivenessExpActivity.this, loginMode.getResMsg());
                            navigateBack();
                        }
                    }
                });
    }

    /**
     * 失败后重新打开人脸采集界面
     */
    private void navigateBack() {
        // An empty from starts nothing, and so does a from value not listed below. Every branch
        // forwards phoneNum and the current from. Only the VerificationCodeActivity and
        // UseRegistActivity branches forward the SMS tokens, so a reopened copy in any other flow
        // has an empty tokenSmsVerify and runs only the blink action.
        if (StringUtils.isNotEmpty(from)) {
            Bundle bundle = new Bundle();
            bundle.putString("phoneNum", phoneNum);
            Intent intent = new Intent(FaceLivenessExpActivity.this, FaceLivenessExpActivity.class);
            switch (from) {
                case "LoginActivity":
                    bundle.putString("from", "LoginActivity");

                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "VerificationCodeActivity":
                    bundle.putString("tokenSmsVerify", tokenSmsVerify);
                    bundle.putString("userRegisterSmsVerify", userRegisterSmsVerify);
                    bundle.putString("from", "VerificationCodeActivity");

                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "SettingActivity": // 从设置界面进入
                    bundle.putString("from", "SettingActivity");

                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "UseRegistActivity": // 从注册界面进入
                    bundle.putString("from", "UseRegistActivity");
                    bundle.putString("tokenSmsVerify", tokenSmsVerify);
                    bundle.putString("userRegisterSmsVerify", userRegisterSmsVerify);

                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "Forget_activity": // 从忘记密码界面进入
                    bundle.putString("from", "Forget_activity");

                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "ChatActivity": // 从聊天界面进入
                    bundle.putString("from", "ChatActivity");

                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "DiscernSucessActivity":
                    // Re-puts the phone number already stored in the bundle above, with the same
                    // value.
                    bundle.putString("phoneNum", phoneNum);
                    // This is the only branch that forwards isDiscern, which lets the new instance
                    // pick the re-collection title and the settings flow.
                    bundle.putString("isDiscern", isDiscern);
                    bundle.putString("from", "DiscernSucessActivity");

                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "PhoneLoginActivity":
                    bundle.putString("from", "PhoneLoginActivity");

                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        }
    }

    // 登录
    private void loginWithRecord(String phone, String type, String url, String app, String token, String phoneVerify, String userRegisterVerify) {
        // The parameter named app is a login client string that shadows the application field;
        // this is why the callback below reaches the field through
        // FaceLivenessExpActivity.this.app.
        HashMap<String, Object> map = RequestParams.create();
        map.put("linkPhone", phone);
        map.put("userType", type);
        map.put("url", url);
        map.put("loginClient", app);
        map.put("deviceToken", token);
        map.put("tokenSmsVerify", phoneVerify);
        map.put("userRegisterSmsVerify", userRegisterVerify);

        RequestBody uploadBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().faceLogin(uploadBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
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
                    protected void onSuccessResult(BaseBean loginMode) {
                        // On success, the user JSON, phone, user info and token are stored, a
                        // login record is added, MainActivity is started, a finish event is posted
                        // and this screen closes.
                        if (loginMode.getResCode() == 1) {
                            UserInfo userInfo = new UserInfo();
                            // The user JSON is saved before app.getUserInfo() is read on the next
                            // line. It is saved again further down.
                            AppInfoUtils2.saveUserJson(loginMode.getResJsonData());
                            // Both the phone and password of the stored UserInfo take the link
                            // phone read back from the application's user info.
                            userInfo.setUserPhone(FaceLivenessExpActivity.this.app.getUserInfo().getLinkPhone());
                            userInfo.setUserPwd(FaceLivenessExpActivity.this.app.getUserInfo().getLinkPhone());
                            AppInfoUtils2.savePhone(phoneNum);
                            AppInfoUtils2.saveUserInfo(JsonUtils.toJson(userInfo));
                            AppInfoUtils2.saveToken(loginMode.getResTokenData());
                            AppInfoUtils2.saveUserJson(loginMode.getResJsonData());
                            LoginRecordEntity record = new LoginRecordEntity();
                            record.setUserAccount(phoneNum);
                            // The record carries only the account, which is set from phoneNum.
                            DbManager.getInstance().getLoginRecordDao().insert(record);

                            startActivity(new Intent(FaceLivenessExpActivity.this, MainActivity.class));
                            EventBus.getDefault().post(new FinishActivityData(1));
                            finish();
                        } else {
                            ToastUtil.showToast(FaceLivenessExpActivity.this, loginMode.getResMsg());
                            navigateBack();
                        }
                    }
                });
    }

    /**
     * 初始化人脸识别SDK
     */
    private void initFaceSdk() {
        // When no quality config can be loaded, SDK initialization is skipped and sdkInitialized
        // keeps its default false.
        if (!configureFaceSdk()) {
            return;
        }
        // Both callbacks move onto the UI thread with runOnUiThread before logging and setting
        // sdkInitialized.
        FaceSDKManager.getInstance().initialize(
                FaceLivenessExpActivity.this,
                "YOUR_LICENSE_ID",
                "idl-license.faceexample-face-android-1",
                new InitCallback() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(FaceLivenessActivity.TAG, "初始化成功");
                                sdkInitialized = true;
                            }
                        });

                    }

                    @Override
                    public void onFailure(final int code, final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(FaceLivenessActivity.TAG, "初始化失败 = " + code + " " + msg);
                                sdkInitialized = false;
                            }
                        });
                    }
                });
    }

    // 配置人脸识别SDK
    private boolean configureFaceSdk() {
        // The SDK's current config object is changed in place and then written back with
        // setFaceConfig at the end.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 质量等级
        int mQualityLevel = (Integer) new SharedPreferencesUtil(this)
                .get("quality_save", -1);
        if (mQualityLevel == -1) {
            // 未保存时使用JYKJApplication里的默认值
            mQualityLevel = JYKJApplication.qualityLevel;
        }

        QualityConfigManager faceEnum = QualityConfigManager.getInstance();
        // 根据质量等级读取配置
        faceEnum.load(getApplicationContext(), mQualityLevel);
        QualityConfig faceInfo = faceEnum.getConfig();
        if (faceInfo == null) {
            return false;
        }
        // 设置质量检测阈值
        config.setBlurnessValue(faceInfo.getBlur());
        config.setBrightnessValue(faceInfo.getMinIllum());
        config.setBrightnessMaxValue(faceInfo.getMaxIllum());
        config.setOcclusionLeftEyeValue(faceInfo.getLeftEyeOcclusion());
        config.setOcclusionRightEyeValue(faceInfo.getRightEyeOcclusion());
        config.setOcclusionNoseValue(faceInfo.getNoseOcclusion());
        config.setOcclusionMouthValue(faceInfo.getMouthOcclusion());
        config.setOcclusionLeftContourValue(faceInfo.getLeftContourOcclusion());
        config.setOcclusionRightContourValue(faceInfo.getRightContourOcclusion());
        config.setOcclusionChinValue(faceInfo.getChinOcclusion());
        config.setHeadPitchValue(faceInfo.getPitch());
        config.setHeadYawValue(faceInfo.getYaw());
        config.setHeadRollValue(faceInfo.getRoll());
        // The face size, face and eye thresholds, cache count, crop and ratio settings that follow
        // are fixed values, not taken from the quality level.
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setEyeClosedValue(0.7f);
        config.setCacheImageNum(3);
        // 设置检测动作顺序及类型
        config.setLivenessTypeList(JYKJApplication.livenessList);

        // The random-order flag and the sound switch come from static fields on JYKJApplication.
        config.setLivenessRandom(JYKJApplication.livenessRandom);


        config.setSound(JYKJApplication.openSound);
        config.setScale(1.0f);
        config.setCropHeight(640);
        config.setCropWidth(480);
        config.setEnlargeRatio(1.5f);
        config.setSecType(0);
        config.setTimeDetectModule(15000L);
        config.setFaceFarRatio(0.4f);
        config.setFaceClosedRatio(1.0f);
        FaceSDKManager.getInstance().setFaceConfig(config);

        return true;
    }

    /**
     * 显示超时重试对话框
     */
    private void showTimeoutDialog() {
        // The screen itself is the confirm listener, so pressing the retry button runs onConfirm.
        confirmDialog = new CommonConfirmDialog(this);
        confirmDialog.setConfirmListener(this);
        confirmDialog.show();
        // The button text and message are set after show() is called.
        confirmDialog.setConfirmButtonText("重试");
        confirmDialog.setMessage("未能识别面孔，超时提醒\n请再试一次");

        // Calls the inherited onPause hook directly; onConfirm pairs this call with a direct
        // onResume.
        onPause();
    }

    /**
     * 弹出加载框
     */
    protected void showProgress() {
        // The isShowing check means repeated calls leave a single visible dialog.
        if (progressDialog == null) {
            progressDialog = new CommonProgressDialog(this);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    protected void hideProgress() {
        // Does nothing if showProgress never ran or the dialog is already hidden, so several
        // requests can each call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                HashMap<String, ImageInfo> base64ImageCropMap,
                                HashMap<String, ImageInfo> base64ImageSrcMap,
                                int currentLivenessCount) {
        // The inherited handler runs first; then status is checked together with the inherited
        // mIsCompletion flag.
        super.onLivenessCompletion(status, message, base64ImageCropMap,
                base64ImageSrcMap, currentLivenessCount);
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            // 完成活体检测
            pickBestImage(base64ImageCropMap, base64ImageSrcMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            // On timeout, the inherited background view is shown behind the retry dialog;
            // onConfirm hides it again.
            if (mViewBg != null) {
                mViewBg.setVisibility(View.VISIBLE);
            }

            showTimeoutDialog();
        }
    }

    @Override
    public void onConfirm() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        if (mViewBg != null) {
            mViewBg.setVisibility(View.GONE);
        }

        // Calls the inherited onResume hook directly after closing the dialog, pairing with the
        // onPause in showTimeoutDialog.
        onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK after the inherited teardown. onNewIntent does not initialize it again,
        // so each instance initializes once in onCreate and releases here.
        FaceSDKManager.getInstance().release();
    }
}
