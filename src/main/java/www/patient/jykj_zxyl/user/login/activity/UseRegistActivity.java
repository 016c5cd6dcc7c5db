/*
 * Registers a patient account: the form collects phone, SMS code, password, Chinese name, ID
 * number and gender, and then posts them to the view model. Getting a code runs in order. An
 * environment lookup for the phone resets the global HTTP base URL, then the SMS request runs, and
 * a successful reply stores the SMS token and starts a one-second countdown driven by a Timer and
 * a main-thread Handler. Registration checks every field and the agreement flag, then posts the
 * data. Its success path stores tokens that a later face-capture screen receives if the user
 * agrees and grants camera and storage permissions.
 */
package www.patient.jykj_zxyl.user.login.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhj.bluetooth.zhjbluetoothsdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.FinishActivityData;
import www.patient.jykj_zxyl.base.base_bean.RegisterResultBean;
import www.patient.jykj_zxyl.base.base_bean.WebRvBean;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_dialog.VerifiedDialog;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_router.ArouterHelper;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.KeyboardHeightUtils;
import www.patient.jykj_zxyl.base.base_utils.PermissionUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_utils.ChineseTextValidator;
import www.patient.jykj_zxyl.base.base_utils.StatusBarUtils;
import www.patient.jykj_zxyl.base.base_view.CommonProgressDialog;
import www.patient.jykj_zxyl.base.base_view.PasswordToggleEditText;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.user.R;
import www.patient.jykj_zxyl.user.bean.FindEnvBean;
import www.patient.jykj_zxyl.user.viewModel.UseRegisterViewModel;

/**
 * 使用者注册页面
 */
public class UseRegistActivity extends BaseActivity implements PasswordToggleEditText.OnDrawableRightClickListener {
	// 功能标志：记录用户是否同意了协议
	private boolean agreed = false;
	// 协议布局
	private LinearLayout agreementLayout;

	/**
	 * Built in initData. Its confirm button starts the permission request for face capture, and
	 * its cancel button closes this activity.
	 */
	private CommonConfirmDialog confirmDialog;
	// 注册返回的令牌
	private String verifyToken;
	// 注册验证码
	private String registerVerify;
	// 短信验证码令牌
	private String token;
	// 获取验证码
	private TextView vCodeText;
	// 注册按钮
	private Button registButton;
	// 协议勾选图标
	private ImageView agreeImage;

	/**
	 * Created in initView. initView must run before loadAgreementList and before any click
	 * handler, because these call it.
	 */
	private UseRegisterViewModel viewModel;
	// 验证码倒计时更新文字
	private Handler handler;
	/**
	 * Replaced on each countdown start. It is cancelled when the countdown reaches zero or a new
	 * countdown begins.
	 */
	private Timer timer;
	private TimerTask timerTask;
	// 验证码倒计时
	private int countdown = 60;
	// 加载框
	private CommonProgressDialog progressDialog;

	// 名字编辑框
	private EditText nameEdit;
	// 身份证编辑框
	private EditText idCardEdit;
	// 选择男
	private LinearLayout maleRoot;
	// 女 √
	private ImageView femaleImage;
	// 选择女
	private LinearLayout femaleRoot;
	// 男 √
	private ImageView maleImage;
	// 性别,默认选中男,1男，2女
	private int gender = 1;

	/**
	 * Builds an explicit intent for the given class and copies any bundle into its extras. A null
	 * bundle starts the class with no extras.
	 */
	@Override
	protected void startActivity(Class pClass, Bundle pBundle) {
		Intent intent = new Intent();
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		intent.setClass(this, pClass);
		startActivity(intent);
	}

	/**
	 * Same as the two-argument form, but starts the activity for a result. onActivityResult then
	 * receives it under pRequestCode.
	 */
	@Override
	protected void startActivity(Class pClass_, Bundle pBundle, int pRequestCode) {
		Intent _Intent = new Intent();
		if (pBundle != null) {
			_Intent.putExtras(pBundle);
		}
		_Intent.setClass(this, pClass_);
		startActivityForResult(_Intent, pRequestCode);
	}

	@Override
	protected void showDialogLoading() {
		// The dialog is created lazily on first use and reused after that. The isShowing check
		// keeps repeated calls from showing it twice.
		if (progressDialog == null) {
			progressDialog = new CommonProgressDialog(this);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}

	}

	@Override
	protected void dismissLoading() {
		// The null check covers calls made before any loading dialog was ever shown.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected int setLayoutId() {
		// Locks the screen to portrait as a side effect, before the layout id is handed back for
		// inflation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		return R.layout.activity_regist;
	}

	@Override
	protected void initData() {
		// 加载协议列表数据
		loadAgreementList();
		// 用户协议布局
		agreementLayout = findViewById(R.id.ll_agreement_root);
		// 采集人脸确认框
		confirmDialog = new CommonConfirmDialog(this);
		// Agreeing to face capture leads to requestPermissions. onPermissionResult then either
		// opens the face page or offers the system settings.
		confirmDialog.setConfirmListener(() -> {
			requestPermissions();
		});
		// Declining face capture closes the registration page instead of returning to the form.
		confirmDialog.setCancelListener(() -> finish());

	}

	/**
	 * 监听键盘布局
	 */
	private void addListener() {
		// Whenever the soft keyboard appears, for example when the user focuses any field, a 15-
		// or 18-character ID number decides the gender. This overwrites any earlier male or female
		// tap. Lengths outside those two leave gender unchanged.
		KeyboardHeightUtils.setListener(this, new KeyboardHeightUtils.KeyboardListener() {
			@Override
			public void onKeyboardShow(int keyboardHeight) {
				String idCard = idCardEdit.getText().toString();
				// 校验身份证是否正确
				if (StringUtils.isNotEmpty(idCard) && (idCard.length() == 15 || idCard.length() == 18)) {
					// 根据身份证号获取性别
					int genderByIdCard = getGenderFromIdCard(idCard);
					// getGenderFromIdCard returns 0 for a non-digit in the sex position, which
					// leaves gender as it is.
					if (genderByIdCard != 0) {
						gender = genderByIdCard;
						// 更新 UI
						updateGenderImage(gender);
					}
				}
			}

			@Override
			public void onKeyboardHide(int keyboardHeight) {
			}
		});
	}

	/**
	 * 通过身份证号获取性别
	 */
	private int getGenderFromIdCard(String idCard) {
		// Reads the sex digit of the ID number: the second-to-last character for 18 characters,
		// the last for 15. An odd digit gives 1 (male) and an even digit gives 2 (female). For
		// example, an 18-character ID ending in "...1234" reads '3', which is odd, so it returns
		// 1. A non-digit in that position gives 0.
		if (!Character.isDigit(idCard.charAt(idCard.length() == 18 ? idCard.length() - 2 : idCard.length() - 1))) {
			return 0;
		}
		int positon;
		if (idCard.length() == 18){
			positon = Integer.parseInt(String.valueOf(idCard.charAt(idCard.length()-2)));
		}else{
			positon = Integer.parseInt(String.valueOf(idCard.charAt(idCard.length()-1)));
		}
		if (positon % 2 != 1){
			return 2;
		}else{
			return 1;
		}
	}

	@NonNull
	private VerifiedDialog createVerifiedDialog(String name, RegisterResultBean registerResultBean) {
		VerifiedDialog verifiedDialog = new VerifiedDialog(this);
		// Greets the entered name. Confirming passes the parsed result to onVerifiedConfirmed,
		// which handles a null result as well.
		verifiedDialog.setMessage("祝贺" + name + "认证成功\n呵护健康  我们常在", name.length());
		verifiedDialog.setListener(() -> onVerifiedConfirmed(registerResultBean));
		return verifiedDialog;
	}

	/**
	 * 协议列表
	 */
	private List<WebRvBean> agreementList = new ArrayList<>();
	/**
	 * 用户协议地址
	 */
	private String userAgreementUrl = "https://portal.example/AppAssembly/userAgreement.html";
	/**
	 * 隐私政策地址
	 */
	private String privacyUrl = "https://portal.example/AppAssembly/privacy.html";
	/**
	 * 协议分页页码和每页条数
	 */
	private int pageNum = 1, pageSize = 10;

	/**
	 * 拼接用户协议
	 */
	private String buildAgreementText(List<WebRvBean> webBeanList) {
		// The fixed 7-character prefix comes first, then the titles joined by single spaces with
		// no trailing space. buildAgreementSpannable relies on that layout to place its spans. For
		// example, titles "AB" and "CDE" give the prefix followed by "AB CDE".
		StringBuilder textBuilder = new StringBuilder();
		textBuilder.append("我已阅读并同意");
		for (int index = 0; index < webBeanList.size(); index++) {
			// 取出协议名
			if (index == webBeanList.size() - 1) {
				textBuilder.append(webBeanList.get(index).getTitle());
			} else {
				textBuilder.append(webBeanList.get(index).getTitle());
				textBuilder.append(" ");
			}
		}
		return textBuilder.toString();
	}

	/**
	 * 加载分页协议列表
	 */
	private void loadAgreementList() {
		// Requests the first page of up to 10 agreement entries. openWebList calls this again when
		// the list is still empty.
		HashMap<String, Object> requestParams = RequestParams.create();
		// 协议类型
		requestParams.put("businessType", "USER_REGISTER_LOGIN_");
		requestParams.put("appType", "1");
		requestParams.put("pageNum", pageNum);
		requestParams.put("pageSize", pageSize);
		// 请求加载协议分页列表
		viewModel.postRegister(requestParams);
		// The observer fires when the result LiveData is set. It fills agreementList and the
		// clickable agreement text.
		viewModel.getRegisterResult().observe(this, baseBean -> onAgreementListLoaded(baseBean));
	}

	private void onAgreementListLoaded(BaseBean baseBean) {
		// Only a result code of 1 replaces the list. On any other code the list keeps its old
		// value, which is empty until a load succeeds, so a link tap asks for a reload.
		if (baseBean.getResCode() == 1) {
			agreementList = JsonUtils.parseList(baseBean.getResJsonData(), WebRvBean.class);
			setupAgreementLinks(agreementList);
		}
	}

	/**
	 * Makes each title in userAgreementText a separate clickable span. The text has no prefix, so
	 * the first span starts at 0.
	 */
	private void setupAgreementLinks(List<www.patient.jykj_zxyl.base.base_bean.WebRvBean> agreementList) {
		// 用户协议
		SpannableString agreementText = new SpannableString(joinTitles(agreementList));
		// 开始下标
		int startIndex = 0;
		// 结束下标
		int endIndex = 0;
		// 循环遍历出来设置点击事件
		for (int i = 0; i < agreementList.size(); i++) {
			// Each later title starts one past the previous end, skipping the space. For titles
			// "AB" and "CDE" the spans are [0,2) and [3,6) of "AB CDE".
			if (i != 0) {
				startIndex = endIndex + 1;
				endIndex = startIndex + agreementList.get(i).getTitle().length();
			} else {
				endIndex = agreementList.get(i).getTitle().length();
			}
			// Each span keeps its index, so a click opens that same entry of agreementList.
			AgreementLinkSpan mAgreementLinkSpan = new AgreementLinkSpan(i, agreementList.get(i).getTitle(), agreementList.get(i).getLinkUrl());
			agreementText.setSpan(mAgreementLinkSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		userAgreementText.setText(agreementText);
		userAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private String joinTitles(List<WebRvBean> agreementList) {
		StringBuilder agreementText = new StringBuilder();
		for (int i = 0; i < agreementList.size(); i++) {
			// 取出协议名
			if (i == agreementList.size() - 1) {
				agreementText.append(agreementList.get(i).getTitle());
			} else {
				agreementText.append(agreementList.get(i).getTitle());
				agreementText.append(" ");
			}
		}
		return agreementText.toString();
	}

	private SpannableString buildAgreementSpannable(List<WebRvBean> agreementList) {
		// The text begins with the 7-character prefix from buildAgreementText, so the first span
		// starts at index 7.
		SpannableString agreementText = new SpannableString(buildAgreementText(agreementList));
		// 开始下标
		int startIndex = 7;
		// 结束下标
		int endIndex = 0;
		// 循环遍历出来设置点击事件
		for (int i = 0; i < agreementList.size(); i++) {
			// Titles "AB" and "CDE" give spans [7,9) and [10,13). The first span starts after the
			// prefix, and each later one starts one past the previous end, after the separating
			// space.
			if (i != 0) {
				startIndex = endIndex + 1;
			}
			endIndex = startIndex + agreementList.get(i).getTitle().length();
			AgreementLinkSpan mAgreementLinkSpan = new AgreementLinkSpan(i, agreementList.get(i).getTitle(), agreementList.get(i).getLinkUrl());
			agreementText.setSpan(mAgreementLinkSpan, startIndex, endIndex,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return agreementText;
	}

	/**
	 * 协议超链接点击事件
	 */
	public class AgreementLinkSpan extends ClickableSpan {
		private String title;
		private String linkUrl;
		private int position = 0;// 第几个链接

		/**
		 * position is the index into agreementList that this link opens when clicked.
		 */
		public AgreementLinkSpan(int position, String title, String linkUrl) {
			this.title = title;
			this.linkUrl = linkUrl;
			this.position = position;
		}

		@Override
		public void onClick(@NonNull View widget) {
			// Opens the agreement at this span's position with request code 1001, so any reply
			// arrives in onActivityResult.
			openWebList(1001, position);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// 去掉超文本蓝色下划线
			ds.setUnderlineText(false);
			// Links are drawn in the app's main color with no underline, in place of the default
			// link look.
			ds.setColor(ContextCompat.getColor(UseRegistActivity.this, R.color.main_color));
		}
	}

	private void openWebList(int requestCode, int position) {
		// An empty list means no successful load yet. The user gets a toast, the load is retried
		// and nothing is opened.
		if (agreementList.isEmpty()) {
			ToastUtils2.show("网络开小差了，请稍后再试");
			// 加载协议列表数据
			loadAgreementList();
			return;
		}
		// Only the clicked entry is passed, as a one-element list under "urlList".
		ArrayList<WebRvBean> list = new ArrayList<>();
		list.add(agreementList.get(position));
		// 协议合集页
		ArouterHelper.build("http://www.jiuyiteck.com/app/webList")
				.fillParams(bundle -> { bundle.putParcelableArrayList("urlList", list); return kotlin.Unit.INSTANCE; })
				.navigation(this, requestCode);

	}

	@SuppressLint("HandlerLeak")
	private void initHandler() {
		// Created in initView, so it handles messages on the main thread. The Timer thread only
		// posts messages, and every change to vCodeText happens here.
		handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				switch (message.what) {
					// Message 10 is one tick: it lowers countdown by one, shows it, and blocks new
					// taps while the count runs.
					case 10:
						countdown--;
						vCodeText.setText(countdown + "");
						vCodeText.setClickable(false);
						break;
					// Message 11 ends the countdown. It restores the button, and it stops the
					// timer and task so ticks cease.
					case 11:
						vCodeText.setText("重新获取");
						vCodeText.setClickable(true);
						// Countdowns after the first start from 120, while the first starts from
						// the field's initial 60.
						countdown = 120;
						timer.cancel();
						timerTask.cancel();
						break;
				}
			}
		};
	}

	/**
	 * 监听按钮
	 */
	class ViewClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			int id = view.getId();
			// The code button first looks up the environment for the phone number. The SMS request
			// itself comes later, from onEnvLoaded.
			if (id == R.id.tv_activityRetist_getVCodeText) {
				// 获取环境
				HashMap<String, Object> hashMap = RequestParams.create();
				hashMap.put("phone", phoneEdit.getText().toString());
				hashMap.put("userType", "6");
				viewModel.postCode(hashMap);
				viewModel.getCodeResult().observe(UseRegistActivity.this, baseBean -> onEnvLoaded(baseBean));
			} else if (id == R.id.bt_activityRegist_registBt) {
				validateAndRegister();
			} else if (id == R.id.iv_activityRegist_agreeImg) {
				agreed = !agreed;
				refreshAgreeImage();
			}
		}

		/**
		 * On success it stores the returned environment, cancels all pending RxHttp requests,
		 * switches HttpConfig.baseUrl to the returned address and resets the HTTP config. Only
		 * then does it request the SMS code, so that request goes to the new base URL. A failed
		 * lookup only shows the server message.
		 */
		private void onEnvLoaded(BaseBean baseBean) {
			if (baseBean.getResCode() == 1) {
				FindEnvBean bean = JsonUtils.fromJson(baseBean.getResJsonData(), FindEnvBean.class);
				if (bean != null) {
					AppInfoUtils2.setEnv(bean.getEnv());
					com.allen.library.manage.RxHttpManager.get().cancelAll();
					HttpConfig.baseUrl = bean.getDnsUrl();
					HttpConfig.reset();
					requestSmsCode();
				}
			} else {
				ToastUtils.showShort(baseBean.getResMsg());
			}
		}
	}

	/**
	 * 请求获取验证码
	 */
	private void requestSmsCode() {
		// An empty phone number is caught here, after the environment lookup has already run.
		if ("".equals(phoneEdit.getText().toString())) {
			ToastUtils2.show("请先输入手机号");
		} else {
			HashMap<String, Object> requestParamMap = new HashMap<>();
			// 登录端标识
			requestParamMap.put("loginPatientPosition", RequestParams.loginPatientPosition);
			// 请求客户端标识
			requestParamMap.put("requestClientType", "1");
			// 手机号
			requestParamMap.put("sendUserLinkPhone", phoneEdit.getText().toString());
			viewModel.postSms(requestParamMap);
			viewModel.getSmsResult().observe(this, baseBean -> onSmsCodeResult(baseBean));
		}
	}

	/**
	 * 请求验证码回调
	 */
	private void onSmsCodeResult(BaseBean baseBean) {
		// On success the countdown starts and the returned token is kept. validateAndRegister
		// requires this token, and submitRegister sends it as tokenSmsVerify.
		if (baseBean.getResCode() == 1) {
			startCountdown();
			// 验证码令牌
			token = baseBean.getResTokenData();
			ToastUtils2.show("获取成功，请注意接收短信");
		} else {
			ToastUtils2.show(baseBean.getResMsg());
		}
	}

	/**
	 * 倒计时验证码
	 */
	private void startCountdown() {
		// Cancelling the old timer first stops two timers from ticking against the same countdown
		// when a code is requested again.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				if (countdown > 0) {
					handler.sendEmptyMessage(10);
				} else {
					handler.sendEmptyMessage(11);
				}
			}
		};
		// The first tick runs at once, then one runs each second. Starting from 60, ticks show 59
		// down to 0, and the tick after that sends message 11.
		timer.schedule(timerTask, 0, 1000);
	}

	/**
	 * 验证协议、输入项，并发起注册请求
	 */
	private void validateAndRegister() {
		// The checks run in a fixed order, and only the first failure is reported. Phone, SMS
		// token, code and password come first, then the name, then the ID number, and last the
		// agreement flag.
		if (phoneEdit.getText().toString() == null || "".equals(phoneEdit.getText().toString())) {
			phoneEdit.requestFocus();
			ToastUtils2.show("请先输入手机号");
		} else if (!TextUtils.isEmpty(token) == false) {
			vCodeEdit.requestFocus();
			ToastUtils2.show("请获取验证码");
		} else if (vCodeEdit.getText().toString() == null || "".equals(vCodeEdit.getText().toString())) {
			vCodeEdit.requestFocus();
			ToastUtils2.show("请先输入验证码");
		} else if (passwordEdit.getText().toString() == null || "".equals(passwordEdit.getText().toString())) {
			passwordEdit.requestFocus();
			ToastUtils2.show("请先输入密码");
		}else if (ChineseTextValidator.containsChinese(passwordEdit.getText().toString())) {
			// 判断输入框中的密码是否包含中文字符
			ToastUtils2.show("密码不可输入中文");
		}else if (!ChineseTextValidator.isValidPassword(passwordEdit.getText().toString())) {
			//判断密码是否为8~12位字母数字特殊符号组合
			ToastUtils2.show("密码必须是8~12位字母数字特殊符号组合");
		} else {
			// The name must be non-empty, Chinese only, and 2 to 10 characters long. Each rule has
			// its own message.
			String name = nameEdit.getText().toString();
			if (!StringUtils.isNotEmpty(name)){
				nameEdit.requestFocus();
				ToastUtils2.show("请输入姓名");
			}else if (ChineseTextValidator.containsNonChinese(name)){
				//判断输入框中的姓名是否包含除中文之外的字符
				ToastUtils2.show("姓名只能输入中文");
			}else if ( name.length() < 2){
				ToastUtils2.show("姓名不能小于两个字符");
			}else if (name.length() > 10){
				ToastUtils2.show("姓名不能大于10个字符");
			}else {
				String idCard = idCardEdit.getText().toString();
				if (!StringUtils.isNotEmpty(idCard)) {
					idCardEdit.requestFocus();
					ToastUtils2.show("请输入身份证号");
				} else if (idCard.length() != 18 && idCard.length() != 15) {
					ToastUtils2.show("请输入正确的身份证号码");
				} else {
					// Without agreement the keyboard is hidden and an agreement dialog is shown
					// with clickable titles. Registration goes ahead only from that dialog's
					// accept callback.
					if (!agreed) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						if (imm != null) {
							imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
						}
						AgreementDialog.INSTANCE.show(this, buildAgreementSpannable(agreementList), agreed -> {
							// this.agreed is needed because the lambda parameter has the same name
							// as the field. The field is set and the checkbox icon is updated
							// before submitting.
							this.agreed = true;
							agreeImage.setImageResource(R.mipmap.choice);
							submitRegister(name);
							return Unit.INSTANCE;
						});
					}else {
						submitRegister(name);
					}
				}
			}
		}
	}
	/**
	 * 提交注册请求
	 */
	private void submitRegister(String userName) {
		// Sends the current field values, the chosen or ID-derived gender, the SMS token and the
		// push device token. The loading dialog stays up until onRegisterResult.
		String deviceToken = AppInfoUtils2.getDeviceToken();
		HashMap<String, Object> registerParams = new HashMap();
		// 登录来源
		registerParams.put("loginPatientPosition", RequestParams.loginPatientPosition);
		// 请求客户端标识
		registerParams.put("requestClientType", "1");
		// 手机号
		registerParams.put("userPhone", phoneEdit.getText().toString());
		// 短信验证码
		registerParams.put("userRegisterSmsVerify", vCodeEdit.getText().toString());
		// 登录密码
		registerParams.put("userPwd", passwordEdit.getText().toString());
		// 手机验证码令牌
		registerParams.put("tokenSmsVerify", token);
		// 登录端
		registerParams.put("loginClient", "2");
		// 用户类型
		registerParams.put("userType", "6");
		// 姓名
		registerParams.put("userName", nameEdit.getText().toString());
		// 性别
		registerParams.put("gender", gender);
		// 身份证
		registerParams.put("idNumber", idCardEdit.getText().toString());
		// 推送设备号
		registerParams.put("deviceToken", deviceToken);
		// 展示加载框
		showDialogLoading();
		// 发起注册请求
		viewModel.postLogin(registerParams);
		// userName is kept for the success dialog. The request itself reads the name field again
		// in this method. An earlier attempt's observer is dropped first, or it would take this
		// result and show that attempt's name.
		viewModel.getLoginResult().removeObservers(this);
		viewModel.getLoginResult().observe(this, loginMapBaseBean -> onRegisterResult(userName, loginMapBaseBean));
	}

	private void onRegisterResult(String userName, BaseBean loginMapBaseBean) {
		// The loading dialog is dismissed first, so it closes on both success and failure.
		dismissLoading();
		if (loginMapBaseBean.getResCode() == 1) {
			// registerVerify is kept only when the JSON parses. verifyToken is always taken from
			// the reply. onPermissionResult later forwards both, with the phone, to the face page.
			RegisterResultBean registerResultBean = JsonUtils.fromJson(loginMapBaseBean.getResJsonData(), RegisterResultBean.class);
			if (registerResultBean != null){
				registerVerify = registerResultBean.getUserRegisterSmsVerify();
			}
			// This token, not the earlier SMS token, is what the face page later receives as
			// tokenSmsVerify.
			verifyToken = loginMapBaseBean.getResTokenData();
			VerifiedDialog verifiedDialog = createVerifiedDialog(userName, registerResultBean);
			verifiedDialog.show();
		} else {
			ToastUtils2.show(loginMapBaseBean.getResMsg());
		}
	}

	/**
	 * 刷新协议勾选按钮
	 */
	private void refreshAgreeImage() {
		if (agreed) {
			// 选中样式
			agreeImage.setImageResource(R.mipmap.choice);
		} else {
			// 未选中样式
			agreeImage.setImageResource(R.mipmap.nochoice);
		}
	}

	/**
	 * 更新性别选择样式
	 */
	private void updateGenderImage(int pGender) {
		// Values other than 1 and 2 leave both icons unchanged.
		if (pGender == 1) {
			maleImage.setImageResource(R.drawable.bg_circle_18d42e);
			femaleImage.setImageResource(R.drawable.bg_circle_e5e5e5);
		} else if (pGender == 2) {
			maleImage.setImageResource(R.drawable.bg_circle_e5e5e5);
			femaleImage.setImageResource(R.drawable.bg_circle_18d42e);
		}
	}

	/**
	 * 触发协议错误动画
	 */
	private void shakeAgreement() {
		Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		agreementLayout.startAnimation(shakeAnimation);
	}

	// 手机号
	private EditText phoneEdit;
	// 验证码
	private EditText vCodeEdit;
	// 密码
	private PasswordToggleEditText passwordEdit;
	// 密码是否可见
	private boolean passwordVisible = false;
	// 小眼睛点击事件，切换密码显示
	@Override
	public void onDrawableRightClick() {
		// passwordVisible starts false, matching the hidden password type set in bindViews. Each
		// tap swaps the eye icon and the input type, then flips the flag.
		if (passwordVisible) {
			passwordEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bg_close_eye, 0);
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			passwordEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bg_open_eye, 0);
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		passwordVisible = !passwordVisible;
	}

	private TextView userAgreementText, privacyText;

	@Override
	protected void initView() {
		// The isRegistered check keeps a second initView call from registering twice. onDestroy
		// unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// The view model must exist before the views are bound, because click handlers and
		// loadAgreementList call it.
		viewModel = new UseRegisterViewModel(getApplication());
		StatusBarUtils.setStatusBar(this);
		bindViews();
		// The handler is created before any countdown can post to it. addListener runs after
		// bindViews because it reads idCardEdit.
		initHandler();
		addListener();
	}

	/**
	 * Finds every form view and connects the click handlers. Each button gets its own
	 * ViewClickListener, and the listener dispatches on view id.
	 */
	private void bindViews() {// 女 √
		femaleImage = findViewById(R.id.iv_choose_female);
		maleImage = findViewById(R.id.iv_choose_male);
		// 选择男
		maleRoot = findViewById(R.id.ll_male_root);
		femaleRoot = findViewById(R.id.ll_female_root);
		// 协议布局
		agreementRoot = findViewById(R.id.ll_agreement_root);
		// 名字
		nameEdit = findViewById(R.id.ed_input_user_name);
		// 身份证
		idCardEdit = findViewById(R.id.ed_input_user_id_card);
		// 手机号
		phoneEdit = findViewById(R.id.et_activityRegist_phoneNumEdit);

		vCodeEdit = findViewById(R.id.et_activityRegist_vCodeEdit);
		passwordEdit = findViewById(R.id.et_activityRegist_passwordEdit);
		// 输入类型设置为密码类型
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordEdit.setDrawableRightListener(this);
		agreeImage = findViewById(R.id.iv_activityRegist_agreeImg);
		// Shows the unchecked icon at start, because agreed is initially false.
		refreshAgreeImage();
		agreeImage.setOnClickListener(new ViewClickListener());
		registButton = findViewById(R.id.bt_activityRegist_registBt);

		vCodeText = findViewById(R.id.tv_activityRetist_getVCodeText);
		vCodeText.setOnClickListener(new ViewClickListener());
		registButton.setOnClickListener(new ViewClickListener());

		backLayout = findViewById(R.id.back);
		backLayout.setOnClickListener(v -> onBackClick(v));

		userAgreementText = findViewById(R.id.tv_yhxy);
		privacyText = findViewById(R.id.tv_yszc);
		userAgreementText.setOnClickListener(v -> onUserAgreementClick(v));
		privacyText.setOnClickListener(v -> onPrivacyClick(v));

		maleRoot.setOnClickListener(v -> onMaleClick(v));

		femaleRoot.setOnClickListener(v -> onFemaleClick(v));
	}

	private RelativeLayout backLayout;
	private LinearLayout agreementRoot;

	/**
	 * 返回按钮点击事件
	 */
	private void onBackClick(View v) {
		finish();
	}

	/**
	 * 用户协议按钮点击事件
	 */
	private void onUserAgreementClick(View v) {
		// Opens the fixed user-agreement page in the in-app web screen, using the link's own text
		// as the title.
		H5WebActivity.Companion.startUrl(this, userAgreementUrl, userAgreementText.getText().toString());
	}

	/**
	 * 隐私政策按钮点击事件
	 */
	private void onPrivacyClick(View v) {
		H5WebActivity.Companion.startUrl(this, privacyUrl, privacyText.getText().toString());
	}

	/**
	 * 男生按钮点击事件
	 */
	private void onMaleClick(View v) {
		// A manual choice lasts only until the keyboard next appears with a 15- or 18-character ID
		// number, which sets gender again.
		gender = 1;
		updateGenderImage(gender);
	}

	/**
	 * 女生按钮点击事件
	 */
	private void onFemaleClick(View v) {
		gender = 2;
		updateGenderImage(gender);
	}

	/**
	 * 认证成功对话框的确认按钮点击事件
	 */
	private void onVerifiedConfirmed(RegisterResultBean registerResultBean) {
		// Only a parsed result with status 1 offers face capture. A null result or any other
		// status shows a toast telling the user to log in again.
		if (registerResultBean != null && registerResultBean.getStatus() == 1) {
			confirmDialog.show();
			confirmDialog.setMessage("您是否要采集人脸信息，方便个人信息精准登录，防止信息泄漏");
		} else {
			ToastUtil.showToast(this, "注册成功，请重新登录");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent _Intent) {
		super.onActivityResult(requestCode, resultCode, _Intent);
		// Any started activity that returns result code 2 marks the agreement as accepted and runs
		// the register button's click. That runs validateAndRegister again with agreed already
		// true.
		if (resultCode == 2) {
			agreed = true;
			agreeImage.setImageResource(R.mipmap.choice);
			// 触发注册按钮点击
			registButton.performClick();
		}
	}

	/**
	 * 请求权限
	 */
	private void requestPermissions() {
		// Asks for camera and both storage permissions together. RxPermissions emits true only if
		// all three are granted.
		RxPermissions rxPermission = RxPermissions.getInstance(this);
		rxPermission.request(Manifest.permission.CAMERA,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(b -> onPermissionResult(b));
	}

	/**
	 * 权限请求结果处理
	 */
	private void onPermissionResult(Boolean b) {
		// If any permission is denied, a dialog offers the app's system settings page. Otherwise
		// the face route opens with the phone number and the two values stored in
		// onRegisterResult.
		if (!b) {
			// 若用户拒绝权限，则提示用户前往应用设置页面手动开启
			CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(this);
			commonConfirmDialog.setConfirmListener(() -> openAppSettings());
			// 展示
			commonConfirmDialog.show();
			commonConfirmDialog.setCancelText("取消");
			commonConfirmDialog.setConfirmButtonText("去开启");
			commonConfirmDialog.setMessage("您还没开启相机和存储权限，是否开启权限？");
		} else {
			// 跳转到人脸识别页面，并传递注册信息
			ArouterHelper.build("http://www.jiuyiteck.com/app/face")
					.withString("phoneNum", phoneEdit.getText().toString())
					.withString("tokenSmsVerify", verifyToken)
					.withString("userRegisterSmsVerify", registerVerify)
					.withString("from", "UseRegistActivity")
					.navigation();
		}
	}

	private void openAppSettings() {
		PermissionUtils.openAppSettings(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMain(FinishActivityData finishActivityData) {
		// Type 1 closes this page. Other types are ignored.
		if (finishActivityData.getType() == 1) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView, so events stop reaching this activity after it
		// is destroyed.
		EventBus.getDefault().unregister(this);
	}
}
