/*
 * Shows a bottom popup for speech-to-text input: holding the microphone icon starts cloud
 * dictation, and each recognition result is appended to a shared buffer and shown in voiceTextTv.
 * Clear, send, setData and the recognizer listener keep the buffer and the text view in step, and
 * the title group is hidden whenever text is shown. Send passes the text to the callback given to
 * dialogUtil and closes the popup, while tapping the text opens EditVoiceActivity with it. The
 * recognizer is created lazily on first use and destroyed in onDestroy only if it was created.
 */
package com.hyphenate.easeui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.LogUtils
import com.hyphenate.easeui.R
import com.hyphenate.easeui.ui.EditVoiceActivity
import com.hyphenate.easeui.utils.JsonParser
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import www.patient.jykj_zxyl.base.base_utils.PermissionUtil
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setVisible

class ChatVoiceDialog(private val context: Context) :BottomPopupView(context){
    companion object{
        fun dialogUtil(context:Context,call:(String) -> Unit):ChatVoiceDialog{
            // Builds and shows the popup in one step. Destroy-on-dismiss means onDestroy runs
            // after each dismissal and frees the recognizer. The cast holds because asCustom is
            // given a ChatVoiceDialog.
            return XPopup.Builder(context).isDestroyOnDismiss(true).enableDrag(false).
            asCustom(ChatVoiceDialog(context,call)).show() as ChatVoiceDialog
        }
    }
    /**
     * Stores the callback that receives the sent text; without it, send only clears the text and
     * dismisses.
     */
    constructor(context: Context, call:(String) -> Unit) :this(context){
        this.call=call
    }

    private var call:((String) -> Unit)?=null
    /**
     * Accumulates recognized text across results and listening sessions until clear, send or
     * setData resets it.
     */
    private val textBuffer: StringBuffer by lazy {
        StringBuffer()
    }
    override fun getImplLayoutId(): Int {
        return R.layout.im_dialog_layout_voice_input_layout
    }
    override fun onCreate() {
        setOnClickNoRepeatAll(
            findViewById<AppCompatImageView>(R.id.backIv),
            findViewById<AppCompatTextView>(R.id.clearTv),
            findViewById<AppCompatTextView>(R.id.sendTv),
            findViewById<AppCompatTextView>(R.id.voiceTextTv),
        ) {
            // Matches the clicked view against each looked-up view to pick the action.
            when(it){
                findViewById<AppCompatImageView>(R.id.backIv)->{
                    dismiss()
                }
                // Clear empties both the view and the buffer and brings the title back.
                findViewById<AppCompatTextView>(R.id.clearTv)->{
                    findViewById<AppCompatTextView>(R.id.voiceTextTv).text=""
                    findViewById<AppCompatTextView>(R.id.voiceTextTv).setGone()
                    textBuffer.setLength(0)
                    findViewById<Group>(R.id.titleGroup).setVisible()
                }
                findViewById<AppCompatTextView>(R.id.sendTv)->{
                    val value = findViewById<AppCompatTextView>(R.id.voiceTextTv).text.toString()
                    // Empty text does nothing, so the dialog stays open; otherwise the state is
                    // reset before the callback runs.
                    if(StringUtils.isNotEmpty(value)){
                        findViewById<AppCompatTextView>(R.id.voiceTextTv).text=""
                        findViewById<AppCompatTextView>(R.id.voiceTextTv).setGone()
                        textBuffer.setLength(0)
                        findViewById<Group>(R.id.titleGroup).setVisible()
                        call?.invoke(value)
                        dismiss()
                    }
                }
                // Tapping the text opens EditVoiceActivity with it under the "data" extra.
                findViewById<AppCompatTextView>(R.id.voiceTextTv)->{
                    val value = findViewById<AppCompatTextView>(R.id.voiceTextTv).text.toString()
                    if(StringUtils.isNotEmpty(value)){
                        val intent= Intent(context,EditVoiceActivity::class.java)
                        intent.putExtra("data",value)
                        context.startActivity(intent)
                    }
                }
            }
        }

        findViewById<AppCompatImageView>(R.id.inputVoiceIv).setOnClickListener {
            startCallAudio()
        }
        // Returning false leaves the long press unconsumed, so on release the click listener above
        // also runs and stops listening; pressing and holding therefore dictates until the finger
        // lifts.
        findViewById<AppCompatImageView>(R.id.inputVoiceIv).setOnLongClickListener {
            voiceInput()
            false
        }

    }

    private fun startCallAudio() {
        PermissionUtil.requestAudioPermission(context as Activity){
            // Stops only when permission is granted and a session is running; reading mIat here
            // creates the recognizer if it does not exist yet.
            if (it && mIat.isListening) {
                findViewById<AppCompatImageView>(R.id.inputVoiceIv).isSelected=false
                mIat.stopListening()
            }
        }
    }

    private fun voiceInput() {
        PermissionUtil.requestAudioPermission(context as Activity){
            if (it) {
                findViewById<AppCompatImageView>(R.id.inputVoiceIv).isSelected=true
                // Only a blank view makes the title hide and the text view appear; clear and send
                // appear only if the buffer already holds text.
                if(findViewById<AppCompatTextView>(R.id.voiceTextTv).text.toString().trim().isEmpty()){
                    findViewById<Group>(R.id.titleGroup).setGone()
                    findViewById<AppCompatTextView>(R.id.voiceTextTv).setVisible()
                    if(textBuffer.toString().isNotEmpty()){
                        findViewById<AppCompatTextView>(R.id.clearTv).setVisible()
                        findViewById<AppCompatTextView>(R.id.sendTv).setVisible()
                    }
                }
                mIat.startListening(mRecognizerListener)
            }
        }

    }

    /**
     * Set by the lazy initializer so that onDestroy can tell whether mIat exists without creating
     * it just to destroy it.
     */
    private var iatCreated = false
    /**
     * 语音识别对象
     */
    private val mIat: SpeechRecognizer by lazy {
        iatCreated = true
        // mInitListener is declared below, but it is already set when this block first runs,
        // because lazy runs only on first access after construction.
        SpeechRecognizer.createRecognizer(context, mInitListener).apply {
            // 清空语法
            setParameter("cloud_grammar", null)
            setParameter("subject", null);
            // 设置返回结果格式
            setParameter("result_type", "json");
            // 设置识别引擎
            setParameter("engine_type", "cloud")
            // 设置语音输入语言，zh_cn为简体中文
            setParameter("language", "zh_cn");
            // 设置方言
            setParameter("accent", "mandarin");
            // 设置语音前端点:静音超时时间
            setParameter("vad_bos", "4000");
            // 设置语音后端点:后端点静音检测时间
            setParameter("vad_eos", "1000");
            // 设置听写结果是否带标点符号,0:无,1:有
            setParameter("asr_ptt", "1");
        }
    }
    private val mInitListener = InitListener { code ->
        if (code != 0) {
            LogUtils.e("初始化失败，错误码：$code")
        }
    }


    /**
     * Only onResult reacts; the other callbacks have empty bodies.
     */
    private val mRecognizerListener = object : RecognizerListener {
        override fun onBeginOfSpeech() {}
        override fun onError(error: SpeechError?) {}
        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {}
        override fun onVolumeChanged(volume: Int, data: ByteArray?) {}

        // 语音听写返回结果
        override fun onResult(recognizerResult: RecognizerResult?, isLast: Boolean) {
            // A null result is skipped. Each parsed piece is appended, so the results "hello "
            // then "world" show "hello world". The controls are forced visible because the first
            // result may arrive while the title is still showing.
            recognizerResult?.let {
                LogUtils.e(recognizerResult.resultString)
                var text=JsonParser.parseIatResult(recognizerResult.resultString)
                textBuffer.append(text)
                findViewById<AppCompatTextView>(R.id.clearTv).setVisible()
                findViewById<AppCompatTextView>(R.id.sendTv).setVisible()
                findViewById<AppCompatTextView>(R.id.voiceTextTv).setVisible()
                findViewById<Group>(R.id.titleGroup).setGone()
                findViewById<AppCompatTextView>(R.id.voiceTextTv).text=textBuffer.toString()
            }
        }

        override fun onEndOfSpeech() {}
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any running session before releasing the engine.
        if (iatCreated) {
            mIat.cancel()
            mIat.destroy()
        }
    }

    /**
     * Replaces the buffer and the shown text with the given text, so later dictation appends after
     * it; the visibility of clear and send is left unchanged.
     */
    fun setData(text:String){
        textBuffer.setLength(0)
        textBuffer.append(text)
        findViewById<AppCompatTextView>(R.id.voiceTextTv).text=text
        findViewById<AppCompatTextView>(R.id.voiceTextTv).setVisible()
        findViewById<Group>(R.id.titleGroup).setGone()

    }

}
