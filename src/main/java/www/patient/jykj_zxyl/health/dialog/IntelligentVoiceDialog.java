/*
 * Shows a panel where the user either holds the voice button to record or types text, then
 * confirms to send the text to the analyzeVoiceContent API for parsing. Recording itself is left
 * to the VoiceListener's startListening and stopListening calls. A TextToSpeech engine is built in
 * the constructor and switched to Chinese in onInit; it reads out the example prompt and the
 * server's failure tips. Each touch on the voice button passes a record-audio permission check
 * before updateVoiceState swaps the static and animated icons. A parsed result with status 0 or 1
 * goes to onResult and closes the dialog, while status 2 keeps the dialog open.
 */
package www.patient.jykj_zxyl.health.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;

import okhttp3.RequestBody;

import pl.droidsonroids.gif.GifImageView;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.AnalysisResultBean;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_view.CommonProgressDialog;
import www.patient.jykj_zxyl.base.base_view.RippleImageView;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

public class IntelligentVoiceDialog extends Dialog implements TextToSpeech.OnInitListener {

    /**
     * Sent as the linkType field with every upload, and stays null until setLinkType is called.
     */
    private String linkType;
    private TextToSpeech tts;
    private Context context;
    //是否需要显示录音权限说明，多次点击录入按钮时只提示一次
    //显示说明前赋值为false，说明弹窗回调后重新赋值为true
    private boolean permissionPromptPending = true;
    private EditText inputEdit;
    private TextView useCountText;
    private ImageView closeButton;
    private TextView titleTip;
    private TextView cancelButton;
    private TextView confirmButton;
    private ImageView playVoiceButton;
    private ImageView staticVoiceView;
    private GifImageView dynamicVoiceView;
    private RippleImageView voiceButton;

    /**
     * Example phrase appended to the spoken prompt when the play button is tapped; it is set
     * through setContent.
     */
    private String content;
    /**
     * Created on the first showLoading call and reused for later uploads.
     */
    private CommonProgressDialog progressDialog;
    private VoiceListener listener;

    public IntelligentVoiceDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // This zero dim does not last: initLayout runs next and sets a 0.5 dim with
        // FLAG_DIM_BEHIND.
        Objects.requireNonNull(window).setDimAmount(0f);
        initLayout(context);
        bindListeners();
        // Created after the views are bound. The engine reports that it is ready through onInit
        // below.
        tts = new TextToSpeech(context.getApplicationContext(), this);
    }

    /**
     * 更新录音状态视图
     * @param action,
     */
    private void updateVoiceState(int action){
        // Only ACTION_DOWN and ACTION_UP change the state; move and any other actions leave the
        // views and listener untouched.
        if (action == MotionEvent.ACTION_DOWN) {
            // Any prompt being read aloud is cut off first, so playback does not run while the
            // user is recording.
            stopSpeaking();
            staticVoiceView.setVisibility(View.GONE);
            dynamicVoiceView.setVisibility(View.VISIBLE);
            voiceButton.startRipple();
            if(listener != null) listener.startListening();
        } else if (action == MotionEvent.ACTION_UP) {
            staticVoiceView.setVisibility(View.VISIBLE);
            dynamicVoiceView.setVisibility(View.GONE);
            voiceButton.stopRipple();
            if(listener != null) listener.stopListening();
        }
    }

    /**
     * 绑定所有监听器
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // 关闭按钮点击监听
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before dismiss leaves the field empty the next time the dialog is
                // shown. Unlike the cancel button, this does not notify the listener.
                inputEdit.setText("");
                dismiss();
            }
        });
        // 取消按钮点击监听
        cancelButton.setOnClickListener(this::onCancelClick);
        // 确定按钮点击监听
        confirmButton.setOnClickListener(this::onConfirmClick);
        // 语音按钮触摸监听
        voiceButton.setOnTouchListener(this::onVoiceTouch);
        // 输入内容变化监听
        inputEdit.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // 当EditText内容变化后，更新已输入字数
                String text = s.toString();
                int length = text.length();
                // Shows the character count after each edit; for example, 12 typed characters
                // display as 12.
                useCountText.setText(length + "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The tip is visible only while the field is empty, and is hidden as soon as any
                // character is present.
                if (StringUtils.isNotEmpty(inputEdit.getText().toString())) {
                    titleTip.setVisibility(View.GONE);
                } else {
                    titleTip.setVisibility(View.VISIBLE);
                }
            }
        });
        // 播放按钮点击监听
        playVoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four-argument speak overload exists only from API 21, so older devices use
                // the HashMap form. QUEUE_FLUSH drops anything still queued, so repeated taps
                // restart the prompt instead of stacking it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tts.speak("请开始说话，您可以试试这么说" + content, TextToSpeech.QUEUE_FLUSH, null, null);
                } else {
                    tts.speak("请开始说话，您可以试试这么说" + content, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });
    }

    /**
     * 初始化布局
     * @param context
     */
    @SuppressLint("InflateParams")
    private void initLayout(Context context) {
        // Kept for the permission check, the permission prompt and the lazily built progress
        // dialog.
        this.context = context;
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_intelligent_voice, null);
        // 将布局添加到对话框中
        setContentView(view);
        // 查找视图
        findViews(view);

        // 设置对话框参数
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置对话框宽度
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置对话框高度
            // Together with FLAG_DIM_BEHIND below, this replaces the zero dim set in the
            // constructor.
            layoutParams.dimAmount = 0.5f;// 设置背景遮罩透明度
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 显示背景遮罩
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER); // 设置对话框内容居中
        }
    }

    /**
     * 查找界面中的控件
     * @param view
     */
    private void findViews(View view) {
        // Must run before bindListeners, which uses every view looked up here.
        useCountText = view.findViewById(R.id.tv_use_count);
        cancelButton = view.findViewById(R.id.tv_cancel_btn);
        confirmButton = view.findViewById(R.id.tv_confirm_btn);
        staticVoiceView = view.findViewById(R.id.iv_voice_static);
        dynamicVoiceView = view.findViewById(R.id.iv_voice_dynamic);
        closeButton = view.findViewById(R.id.iv_close_btn);
        inputEdit = view.findViewById(R.id.ed_input_content);
        voiceButton = view.findViewById(R.id.iv_voice_btn);
        playVoiceButton = view.findViewById(R.id.iv_play_voice_btn);
        titleTip = view.findViewById(R.id.tv_title_tip);
    }

    /**
     * 取消按钮点击事件
     * @param view
     */
    private void onCancelClick(View view) {
        // Only clears the text and notifies the listener; closing the dialog is left to the
        // listener.
        inputEdit.setText("");
        if(listener != null) listener.onCancel();
    }

    /**
     * 确定按钮点击事件
     * @param view
     */
    private void onConfirmClick(View view) {
        // The listener is told before the empty check, so onConfirm fires even when nothing is
        // uploaded.
        if (listener != null) listener.onConfirm();
        // This local holds the typed text and hides the content field that the play button speaks.
        String content = inputEdit.getText().toString();
        if (StringUtils.isNotEmpty(content))
            uploadContent(linkType, content);
        else ToastUtils2.show("内容不能为空");
    }

    /**
     * 权限申请结果
     * @param action,
     * @param integer
     * @return
     */
    private Unit onPermissionResult(int action, Integer integer) {
        // The prompt is re-armed whatever the result. A press captured when the prompt opened is
        // not replayed, because its release has already passed. The result value itself is not read.
        permissionPromptPending = true;
        if (action != MotionEvent.ACTION_DOWN) updateVoiceState(action);
        // Returning Unit.INSTANCE satisfies the Kotlin function type that the prompt's callback
        // expects.
        return Unit.INSTANCE;
    }

    /**
     * 语音按钮触摸事件
     * @param v
     * @param event
     * @return
     */
    private boolean onVoiceTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Each touch event is checked separately; once the permission is granted, the action goes
        // straight to updateVoiceState.
        if(RxPermissions.getInstance(context).isGranted("android.permission.RECORD_AUDIO")) {
            updateVoiceState(action);
        }else {
            // Without the permission, only the first event opens the explanation prompt. Later
            // events, including the release of the same press, are dropped until
            // onPermissionResult sets the flag back.
            if(permissionPromptPending){
                // The lambda captures this event's action, which is usually ACTION_DOWN because
                // the prompt opens on the first event of a gesture.
                AgreementDialog.INSTANCE.show(context,"我们访问您的录音权限，为您进行智能语音录入、识别、语音读写等", result -> onPermissionResult(action, result));
                // Cleared after showing, so the move and up events of the same gesture do not open
                // a second prompt.
                permissionPromptPending = false;
            }
        }
        // Consuming every event keeps the button receiving the rest of the gesture, including
        // ACTION_UP. Returning false on ACTION_DOWN would stop further events.
        return true;
    }

    /**
     * 向服务器提交需要解析的内容
     * @param linkType
     * @param content
     */
    private void uploadContent(String linkType, String content) {
        // Starts from the base parameters returned by RequestParams.create, then adds linkType and
        // the typed content.
        HashMap<String, Object> objectHashMap = RequestParams.create();
        objectHashMap.put("linkType", linkType);
        objectHashMap.put("content", content);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(objectHashMap);
        // The loading callbacks given to switchSchedulers map onto showLoading and hideLoading
        // below.
        ApiClient.getApi().analyzeVoiceContent(requestBody).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void hideLoadingView() {
                hideLoading();
            }

            @Override
            public void showLoadingView() {
                showLoading();
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onError(String error) {
                super.onError(error);
                ToastUtils2.show("当前网络中断，请稍后再试！");
                // A failed request closes the dialog instead of leaving it open for another try.
                dismiss();
            }

            @SuppressLint("NewApi")
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                // resCode 1 is the only success path. Any other code shows the server's resMsg and
                // keeps the dialog open.
                if (baseBean.getResCode() == 1) {
                    // Without a listener, the response is not even parsed, so a successful reply
                    // has no effect; a null parse result is ignored the same way.
                    if (listener != null) {
                        AnalysisResultBean resultBean = JsonUtils.fromJson(baseBean.getResJsonData(), AnalysisResultBean.class);
                        if (resultBean != null) {
                            // Status 0 and 1 both deliver the result and close the dialog. Status
                            // 2 reads the tip aloud and shows it as a toast. Any other status does
                            // nothing and leaves the dialog open.
                            switch (resultBean.getStatus()) {
                                case 0:
                                case 1:
                                    listener.onResult(resultBean);
                                    dismiss();
                                    break;
                                case 2: // 语音识别失败
                                    String tip = resultBean.getResult().getTip();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        tts.speak(tip, TextToSpeech.QUEUE_FLUSH, null, null);
                                    } else {
                                        tts.speak(tip, TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                    // An empty tip falls back to the generic failure text in the
                                    // toast, although the empty tip was still passed to speak.
                                    ToastUtils2.show(!StringUtils.isNotEmpty(tip) ? "识别失败" : tip);
                            }
                        }
                    }
                } else {
                    ToastUtils2.show(baseBean.getResMsg());
                }
            }
        });
    }

    /**
     * 停止语音播放
     */
    public void stopSpeaking() {
        // Stops the current utterance and discards queued ones. Every voice-button press also
        // calls this.
        if (tts != null) tts.stop();
    }

    /**
     * 清除内容
     */
    public void clearInput() {
        // Does nothing while the dialog is hidden, so a hidden dialog keeps its text.
        if (isShowing()) inputEdit.setText("");
    }

    /**
     * 释放资源
     */
    public void release() {
        // Frees the speech engine. No new engine is created afterwards, so call this only once the
        // dialog is finished with.
        tts.shutdown();
    }

    /**
     * 隐藏加载弹窗
     */
    protected void hideLoading() {
        // Does nothing until showLoading has created the progress dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 初始化文本转语音
     * @param status The status of the initialization.
     * {@link TextToSpeech#SUCCESS}: Successful initialization.
     * {@link TextToSpeech#ERROR}: Initialization failed.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Only a successful init sets Chinese; on an error the engine is left as it was.
            tts.setLanguage(Locale.CHINESE);
        }
    }

    /**
     * 设置hint
     * @param content
     */
    public void setHint(String content) {
        // Ignored while the dialog is hidden, so set the hint after show.
        if (isShowing()) inputEdit.setHint(content);
    }

    /**
     * 设置语音类型
     * @param type
     */
    public void setLinkType(String type) {
        linkType = type;
    }

    /**
     * 设置监听器
     * @param listener
     */
    public void setListener(VoiceListener listener) {
        this.listener = listener;
    }

    public void setContent(String content) {
        // Appended after the fixed spoken prefix; for example, content 血压120 makes the play button
        // say 请开始说话，您可以试试这么说血压120.
        this.content = content;
    }

    /**
     * 显示加载视图
     */
    protected void showLoading() {
        // Built lazily from the stored context and kept for reuse.
        if (progressDialog == null) {
            progressDialog = new CommonProgressDialog(context);
        }
        // The isShowing check avoids showing the dialog a second time when overlapping requests
        // both call this.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 语音监听接口
     */
    public interface VoiceListener {

        /**
         * Sent by the cancel button, which does not dismiss the dialog itself.
         */
        void onCancel();

        /**
         * Sent on every confirm tap, before the empty check and the upload.
         */
        void onConfirm();

        /**
         * Called on ACTION_DOWN, and only after the record-audio permission check passes.
         */
        void startListening();

        /**
         * Called on ACTION_UP, either directly or after the permission prompt returns.
         */
        void stopListening();

        /**
         * Receives only results with status 0 or 1, and the dialog dismisses right after.
         */
        void onResult(AnalysisResultBean resultBean);

    }

}
