/*
 * Shows an analysis result in a full-screen dialog, reads it aloud with the platform
 * text-to-speech engine, and lets the user confirm or cancel either by tapping or by recognized
 * speech. The host passes recognition results to onRecognized and prompt ticks to onPromptNext. A
 * SpeechCallback lets the dialog pause and resume the host's listening around each utterance. When
 * an utterance finishes, a small state machine over successCount, failCount, firstSpeech and
 * firstShow decides when the speak panel appears and when to fall back to manual operation.
 * Confirming posts linkType, the result bean and userCode to the server; on success it sets the
 * host activity's result to 1001 and calls onFinish. setResultData must come before the first
 * utterance ends and before an unmatched recognition, because those paths read resultData without
 * a null check.
 */
package www.patient.jykj_zxyl.health.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.AnalysisResultBean;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_view.CommonProgressDialog;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * 分析结果弹窗
 */

public class AnalysisResultDialog extends Dialog implements TextToSpeech.OnInitListener {
    private static final String TAG = "AnalysisResultDialog";
    private TextView cancelButton;
    private TextView confirmButton;
    private ImageView closeButton;
    private TextView contentText;
    private RelativeLayout speakRoot;
    private TextView playerText;
    private String linkType;
    private AnalysisResultBean.ResultBean resultBean;
    private CommonProgressDialog progressDialog;
    private String userCode;
    private AnalysisResultBean resultData;
    private TextToSpeech tts;
    private Context context;
    private SpeechCallback callback;
    /**
     * Counts onPromptNext ticks while the speak panel is visible. It goes 1, then 2, then back to
     * 0. It also drops to 0 on any non-empty hypothesis heard while the engine is silent.
     */
    private int promptCount;
    /**
     * While true, the next finished utterance starts reading resultData's analysis text. It is
     * cleared at that point, so the read happens at most once.
     */
    public boolean firstSpeech = true;
    /**
     * Lets the speak panel be revealed only once, on the second finished utterance.
     */
    public boolean firstShow = true;


    /**
     * Set once a confirm or cancel phrase is recognized. After that, unmatched phrases no longer
     * speak a tip. Nothing in this class sets it back to false.
     */
    private boolean answered;

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public AnalysisResultDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setCanceledOnTouchOutside(true);
        //设置背景透明度为0
        Objects.requireNonNull(getWindow()).setDimAmount(0f);
        initView(context);
        bindClicks();
        // The engine gets the application context rather than the dialog's context. Initialization
        // is asynchronous and reports to onInit.
        tts = new TextToSpeech(context.getApplicationContext(), this);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                Log.e(TAG, "start.........");

                if (callback != null) {
                    callback.pauseListening();
                }
            }

            @Override
            public void onDone(String utteranceId) {
                Log.e(TAG, "stop.........");

                if (callback != null) {
                    callback.startListening();
                }
                ((Activity) context).runOnUiThread(() -> playerText.setText("请说"));
                // successCount counts finished utterances. On the second one, if firstShow is
                // still set, the panel appears and the count resets. Example: speakResult ends
                // (count 1) and triggers the analysis read; that read ends (count 2) and the panel
                // shows.
                successCount++;
                if (successCount == 2) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (firstShow) {
                                speakRoot.setVisibility(View.VISIBLE);
                                successCount = 0;
                                firstShow = false;
                            }
                        }
                    });
                }
                // The analysis text replaces anything queued (QUEUE_FLUSH). It is skipped if the
                // engine is already busy, but firstSpeech is cleared either way.
                if (firstSpeech) {
                    if (!tts.isSpeaking()) {
                        // From API 21 the four-argument speak with an utterance id is used; older
                        // devices use the three-argument overload.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            tts.speak(resultData.getAnalysisResults(), TextToSpeech.QUEUE_FLUSH, null, "UniqueID");
                        } else {
                            tts.speak(resultData.getAnalysisResults(), TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                    firstSpeech = false;
                }
                // failCount is raised in onRecognized. Once it reaches 3, the next finished
                // utterance announces manual operation, hides the speak panel, resets failCount
                // and pauses listening.
                if (failCount >= 3) {
                    if (!tts.isSpeaking()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            tts.speak("小一正在学习中，请手动操作", TextToSpeech.QUEUE_FLUSH, null, "UniqueID");
                        } else {
                            tts.speak("小一正在学习中，请手动操作", TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            speakRoot.setVisibility(View.GONE);
                            failCount = 0;
                            if (callback != null) {
                                callback.pauseListening();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String utteranceId) {

            }
        });
    }

    private void bindClicks() {
        closeButton.setOnClickListener(view -> AnalysisResultDialog.this.onCloseClick(view));
        cancelButton.setOnClickListener(view -> AnalysisResultDialog.this.onCancelClick(view));
        confirmButton.setOnClickListener(view -> AnalysisResultDialog.this.onConfirmClick(view));
    }

    @SuppressLint("InflateParams")
    private void initView(Context context) {
        // The view is inflated with a null parent, so the window attributes set below, not root
        // layout params, make the dialog full screen.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_analysis_result, null);
        setContentView(view);
        findViews(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
        }
        bindClicks();
    }

    private void findViews(View view) {
        closeButton = (ImageView) view.findViewById(R.id.iv_close_btn);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel_btn);
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm_btn);
        contentText = (TextView) view.findViewById(R.id.tv_content_msg);
        speakRoot = (RelativeLayout) view.findViewById(R.id.rl_speak_root);
        playerText = (TextView) view.findViewById(R.id.tv_player_msg);
    }

    /**
     * Exact match via List.contains, so a phrase must equal a list entry character for character.
     */
    private boolean containsItem(List<String> list, String string) {
        return list.contains(string);
    }

    private void onCloseClick(View view) {
        // Speech is stopped before dismissing so the engine does not keep talking after the dialog
        // closes.
        stopSpeaking();
        dismiss();

        if (callback != null) {
            callback.pauseListening();
        }

    }

    /**
     * Tells the host about the cancellation first, then pauses listening, stops speech and closes.
     */
    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onCancel();
        }


        if (callback != null) {
            callback.pauseListening();
        }

        stopSpeaking();
        dismiss();
    }

    /**
     * Submits only when a callback is set. Without one, tapping confirm just stops speech and the
     * dialog stays open.
     */
    private void onConfirmClick(View view) {
        stopSpeaking();
        if (callback != null) {
            submitResult(linkType, resultBean);
        }
    }

    /**
     * When StringUtils.isEmpty(linkType) is false, linkType must be a decimal integer, or parseInt throws
     * NumberFormatException. Otherwise 0 is sent.
     */
    private void submitResult(String linkType, AnalysisResultBean.ResultBean resultBean) {
        int linkTypeNum = 0;
        if (!StringUtils.isEmpty(linkType)) {
            linkTypeNum = Integer.parseInt(linkType);
        }
        // Besides whatever RequestParams.create starts with, the body carries linkType as an int,
        // the whole result bean under "content", and userCode.
        HashMap<String, Object> params = RequestParams.create();
        params.put("linkType", linkTypeNum);
        params.put("content", resultBean);
        params.put("userCode", userCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().submitAnalysisResult(requestBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        hideLoading();
                    }

                    @Override
                    public void showLoadingView() {
                        showLoading();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        // Every error shows the same network-interruption toast, whatever errorMsg
                        // says.
                        ToastUtils2.showToast("当前网络中断，请稍后再试！");
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        // resCode 1 counts as success: listening pauses, the dialog closes, and
                        // the host activity gets result 1001 with the server message under "msg"
                        // before onFinish runs. Any other code toasts the server message and
                        // closes without setting a result.
                        if (baseBean.getResCode() == 1) {

                            if (callback != null) {
                                callback.pauseListening();
                            }

                            dismiss();
                            Intent intent = new Intent();
                            Bundle b = new Bundle();
                            b.putString("msg", baseBean.getResMsg());
                            intent.putExtras(b);
                            ((Activity) AnalysisResultDialog.this.context).setResult(1001, intent);
                            if (callback != null) {
                                callback.onFinish();
                            }

                        } else {
                            ToastUtils2.showToast(baseBean.getResMsg());
                            dismiss();
                        }
                    }
                });
    }

    /**
     * Public counters. successCount is explained in onDone; failCount counts unmatched
     * recognitions and resets after the manual-operation fallback.
     */
    public int successCount;
    public int failCount;

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setCallback(SpeechCallback callback) {
        this.callback = callback;
    }

    public void setResultBean(AnalysisResultBean.ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    /**
     * Acts only while the dialog is showing.
     */
    public void hideSpeakRoot() {
        if (isShowing()) {
            speakRoot.setVisibility(View.GONE);
        }
    }


    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    protected void showLoading() {
        // Creates one progress dialog on first use and reuses it; the isShowing checks keep
        // repeated calls from showing it twice.
        if (progressDialog == null) progressDialog = new CommonProgressDialog(context);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void stopSpeaking() {
        if (null != tts) {
            tts.stop();
        }
    }

    public void release() {
        // Shuts the engine down. The same TextToSpeech instance cannot be used afterwards, so call
        // this last.
        tts.shutdown();
    }

    protected void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }


    public TextToSpeech getTts() {
        return tts;
    }

    @Override
    public void onInit(int status) {
        // Chinese is set only on successful initialization; on failure the engine's language is
        // left as it is.
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.CHINESE);
        }

    }

    public boolean isSpeaking() {
        return tts.isSpeaking();
    }

    /**
     * Does nothing until resultData is set and the speak panel is visible. Tick 1 shows and speaks
     * the first prompt. Tick 2 speaks the second prompt, resets the count, pauses listening and
     * hides the panel, which stops later ticks. The text is updated even when the engine is busy
     * and the speech is skipped.
     */
    public void onPromptNext() {
        if (resultData != null && speakRoot.getVisibility() == View.VISIBLE) {
            promptCount++;
            if (promptCount == 1) {
                playerText.setText(resultData.getFirstPromptContent());
                if (!tts.isSpeaking()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tts.speak(resultData.getFirstPromptContent(), TextToSpeech.QUEUE_FLUSH, null, "UniqueID");
                    } else {
                        tts.speak(resultData.getFirstPromptContent(), TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            } else if (promptCount == 2) {
                promptCount = 0;
                if (!tts.isSpeaking()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tts.speak(resultData.getSecondPromptContent(), TextToSpeech.QUEUE_FLUSH, null, "UniqueID");
                    } else {
                        tts.speak(resultData.getSecondPromptContent(), TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
                
                if (callback != null) {
                    callback.pauseListening();
                }

                if (callback != null) {
                    callback.pauseListening();
                }


                speakRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any non-empty hypothesis is displayed, but it is acted on only while the engine is silent. A
     * confirm phrase stops speech, pauses listening and submits. A cancel phrase notifies the host
     * and dismisses. Anything else counts as a failure, speaks a random tip and resumes listening.
     * If a phrase is in both lists, confirm wins.
     */
    public void onRecognized(List<String> confirmList, List<String> cancelList, String hypothesis) {
        if (!StringUtils.isEmpty(hypothesis))
            playerText.setText(hypothesis);
        if (!StringUtils.isEmpty(hypothesis) && !isSpeaking()) {
            promptCount = 0;
            if (containsItem(confirmList, hypothesis)) {
                tts.stop();

                if (callback != null) {
                    callback.pauseListening();
                }

                answered = true;
                submitResult(linkType, resultBean);
            } else if (containsItem(cancelList, hypothesis)) {
                if (callback != null) {
                    callback.onCancel();
                }

                answered = true;
                dismiss();
            } else {
                failCount++;
                playerText.setText(hypothesis);
                List<String> promptList = resultData.getTipsForSuccess();
                if (!ListUtils.isEmpty(promptList)) {
                    // Math.random() is in [0,1), so randomSize runs from 1 to size and index from
                    // 0 to size-1. Example: with 3 tips, 0.7 gives 3.1, which truncates to 3, so
                    // index is 2.
                    int randomSize = (int) (Math.random() * promptList.size() + 1);
                    int index = randomSize - 1;
                    if (index >= 0 && index < promptList.size()) {
                        playerText.setText(promptList.get(index));
                        // No tip is spoken once an answer has been recognized.
                        if (!tts.isSpeaking() && !answered) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                tts.speak(promptList.get(index), TextToSpeech.QUEUE_FLUSH, null, "UniqueID");
                            } else {
                                tts.speak(promptList.get(index), TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }
                    }
                }
                
                if (callback != null) {
                    callback.startListening();
                }

                
            }
        }
    }

    public void setResultData(AnalysisResultBean resultData) {
        this.resultData = resultData;
    }

    public void setContentText(String content) {
        contentText.setText(content);
    }

    /**
     * Host hooks: onFinish after a successful submit, onCancel on a tapped or spoken cancel, and
     * pauseListening/startListening to gate the host's recognizer around speech.
     */
    public interface SpeechCallback {
        void onFinish();

        void onCancel();

        void pauseListening();

        void startListening();
    }


    /**
     * Flushes queued speech and speaks the result after a fixed prefix. When it ends, onDone reads
     * the full analysis text if firstSpeech is still set.
     */
    public void speakResult(String speakContent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.speak("分析结果" + speakContent, TextToSpeech.QUEUE_FLUSH, null, "UniqueID");
        } else {
            tts.speak("分析结果" + speakContent, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
