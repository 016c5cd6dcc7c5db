package www.patient.jykj_zxyl.base.base_activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import butterknife.ButterKnife;
import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_utils.ActivityStack;
import www.patient.jykj_zxyl.base.base_utils.SettingsUtil;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.CommonProgressDialog;

/**
 * Base of the app's screens: onBeforeSetContentLayout, the font scale, setContentView(setLayoutId()),
 * ButterKnife, then initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The font scale the user chose in the settings ("字体大小调整"); 1 is the normal size. */
    public float fontSizeScale = 1f;
    protected Context context;
    private CommonProgressDialog progressDialog;
    private SpeechRecognizer speechRecognizer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityStack.getInstance().addActivity(this);
        onBeforeSetContentLayout();
        if (isEnableSettingFontSize()) {
            fontSizeScale = (Float) SettingsUtil.getSetting(this, "字体大小调整", 1f);
            Resources res = getResources();
            Configuration config = res.getConfiguration();
            config.fontScale = fontSizeScale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        setContentView(setLayoutId());
        if (isImmersionBarEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int setLayoutId();

    protected void onBeforeSetContentLayout() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected boolean isEnableSettingFontSize() {
        return false;
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void setStatusBarDarkFont(boolean dark) {
        ImmersionBar.with(this).statusBarDarkFont(dark).init();
    }

    /** Shows the title in the common title bar (BaseToolBar, id toolbar), whose left button finishes. */
    protected void initTitle(String title) {
        View view = findViewById(R.id.toolbar);
        if (view instanceof BaseToolBar) {
            BaseToolBar toolBar = (BaseToolBar) view;
            toolBar.setMainTitle(title);
            toolBar.setLeftTitleClickListener(v -> finish());
        }
    }

    protected void showDialogLoading() {
        if (progressDialog == null) {
            progressDialog = new CommonProgressDialog(this);
        }
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    protected void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startActivity(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Starts speech recognition; the recognised text goes to getSoundRecordMsg. */
    protected void startRecordListening() {
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            recordResponseNoData();
            return;
        }
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            speechRecognizer.setRecognitionListener(new RecognitionListener() {
                @Override public void onReadyForSpeech(Bundle params) { }
                @Override public void onBeginningOfSpeech() { }
                @Override public void onRmsChanged(float rmsdB) { }
                @Override public void onBufferReceived(byte[] buffer) { }
                @Override public void onEndOfSpeech() { }
                @Override public void onPartialResults(Bundle partialResults) { }
                @Override public void onEvent(int eventType, Bundle params) { }

                @Override
                public void onError(int error) {
                    recordResponseNoData();
                }

                @Override
                public void onResults(Bundle results) {
                    ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                    if (texts == null || texts.isEmpty()) {
                        recordResponseNoData();
                    } else {
                        getSoundRecordMsg(texts.get(0));
                    }
                }
            });
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        speechRecognizer.startListening(intent);
    }

    protected void stopRecordListening() {
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
        }
    }

    /** The text recognised after startRecordListening. */
    protected void getSoundRecordMsg(String msg) {
    }

    /** Recognition ended without text. */
    protected void recordResponseNoData() {
    }

    /** Keeps the focused input of scrollView above the soft keyboard while it is shown. */
    protected void initKeyBoardListener(View scrollView) {
        final View root = getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int keyboardHeight = root.getRootView().getHeight() - visible.bottom;
                View focused = getCurrentFocus();
                if (keyboardHeight > root.getRootView().getHeight() / 4 && focused != null) {
                    int[] location = new int[2];
                    focused.getLocationInWindow(location);
                    int overlap = location[1] + focused.getHeight() - visible.bottom;
                    if (overlap > 0) {
                        scrollView.scrollBy(0, overlap);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
