/*
 * Runs a spoken question-and-answer session in a full-screen dialog anchored to the bottom of the
 * screen. Each reminder question from a list of health items is read aloud with a
 * SpeechSynthesizer, and when reading ends the caller's VoiceListener is told to start listening.
 * Recognized text arrives through appendText, and the caller then calls playNext. playNext either
 * hands the answer to OnSendListener for a follow-up, which comes back through insertFollowUp, or
 * records it and moves on through playCurrent. Recorded answers go both into the summary list
 * shown by the adapter and into an AiVoiceCommitBean grouped by type key, which the commit button
 * passes to OnCommitListener. onCommitResult stores statuses and keeps a copy of the original
 * items without the types that returned status 0, and dismissing reloads that copy, so the next
 * show starts from the reduced list, or from the full originals when it is empty.
 */
package www.patient.jykj_zxyl.health.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.speech.SynthesizerListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.AiRecodBean;
import www.patient.jykj_zxyl.base.base_utils.LogUtils;
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils;
import www.patient.jykj_zxyl.base.base_view.VoiceWaveLine;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.health.adapter.IntelligenceRecordAdapter;
import www.patient.jykj_zxyl.health.bean.AiVoiceCommitBean;
import www.patient.jykj_zxyl.health.bean.CommitVoiceSucessBean;

public class IntelligenceRecordDialog extends Dialog {
    /**
     * Play queue walked by playPosition. It holds the caller's objects, so play flags set here
     * also change dataList's items. Follow-up items are inserted into it, and it is cleared and
     * refilled on dismiss.
     */
    private List<AiRecodBean> chatBeans=new ArrayList<>();
    private Context context;
    private View contentView;
    private RecyclerView recyclerView;
    private VoiceWaveLine waveLine;
    private TextView questionView;
    private TextView answerView;
    private LinearLayout talkLayout;
    private TextView completeButton;
    private TextView commitButton;
    private Window dialogWindow;
    private RelativeLayout failedLayout;
    private TextView titleView;
    private LinearLayout partLayout;
    private OnSendListener sendListener;
    /**
     * Shared with the adapter built in initAdapter, so it is only cleared and appended to after
     * that point, never reassigned.
     */
    private List<AiRecodBean.RemindDTO> answerItems = new ArrayList();
    private VoiceListener voiceListener;
    /**
     * Index into chatBeans of the item being asked. Once it passes the last index, playCurrent
     * shows the summary.
     */
    private int playPosition = 0;
    private String currentType;
    /**
     * Reminder whose question is on screen. buildParams, saveAnswer, playNext and insertFollowUp
     * all read or change it.
     */
    private AiRecodBean.RemindDTO currentRemind;
    /**
     * Spoken by the complete button just before the dialog closes. onCommitResult replaces it with
     * the server message.
     */
    private String welcomeText = "关注健康，我们与您同在！";
    private SpeechSynthesizer synthesizer;
    /**
     * When true, the end of the current speech dismisses the dialog instead of asking the
     * VoiceListener to listen. Cancel and complete set it, and each show clears it.
     */
    private boolean finishAfterSpeak = false;
    private OnCommitListener commitListener;
    /**
     * Answers grouped by type key. It is replaced with an empty bean on each show and each
     * restart, and handed as-is to OnCommitListener.
     */
    private AiVoiceCommitBean commitBean;
    /**
     * Serialized deep copy of the constructor's list, made before any play flag changes. It is the
     * template for refills and for savedBeans.
     */
    private List<AiRecodBean> originalBeans;
    /**
     * Null until the first onCommitResult. After that it holds the originals minus the types that
     * were accepted, and dismiss reloads chatBeans from a copy of it.
     */
    private List<AiRecodBean> savedBeans;
    private int position;
    private IntelligenceRecordAdapter adapter;
    /**
     * Implements the com.iflytek.speech listener with every callback empty and asBinder returning
     * null. speak() passes its own com.iflytek.cloud listener rather than this one.
     */
    public SynthesizerListener synthesizerListener = new SynthesizerListener() {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) throws RemoteException {

        }

        @Override
        public void onCompleted(int i) throws RemoteException {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) throws RemoteException {

        }

        @Override
        public void onSpeakBegin() throws RemoteException {

        }

        @Override
        public void onSpeakPaused() throws RemoteException {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) throws RemoteException {

        }

        @Override
        public void onSpeakResumed() throws RemoteException {

        }
    };
    /**
     * Order matters here. initContentView must run before bindCompleteButton and initAdapter,
     * because both use views it binds. answerItems must be reassigned before initAdapter, so the
     * adapter holds the same list that saveAnswer fills. dataList must have at least one item, or
     * chatBeans.get(0) throws. A failed copy leaves originalBeans null after printing the stack
     * trace.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public IntelligenceRecordDialog(@NonNull Context context, List<AiRecodBean> dataList, SpeechSynthesizer synthesizer) {
        super(context, R.style.DialogTheme);
        this.setCanceledOnTouchOutside(true);
        Objects.requireNonNull(this.getWindow()).setDimAmount(0F);
        initContentView(context);
        bindCompleteButton();
        this.synthesizer = synthesizer;
        chatBeans.addAll(dataList);

        // 深拷贝
        try {
            originalBeans = copyBeans(dataList);
            LogUtils.d("fuzhimCopyBeans  "+originalBeans.size());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        answerItems = new ArrayList<>();
        commitBean = new AiVoiceCommitBean();
        List<AiRecodBean.RemindDTO> firstRemindList = chatBeans.get(0).getRemind();
        AiRecodBean.RemindDTO firstRemindDTO = ListUtils.isEmpty(firstRemindList) ? null : firstRemindList.get(0);
        initAdapter();
        // The first reminder is captured here for the first show. Later shows take it from the
        // refilled chatBeans.
        setOnShowListener((v)->onShowDialog(firstRemindList,firstRemindDTO,v));
        setOnDismissListener(v->onDismissDialog(v));
    }

    // 深拷贝方法
    private List<AiRecodBean> copyBeans(List<AiRecodBean> originalBeans) throws IOException, ClassNotFoundException {
        // A serialization round trip gives a copy that shares no objects with the source. Every
        // object reachable from the list must be Serializable, or writeObject throws an
        // IOException.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
        objectOutputStream.writeObject(originalBeans);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
        ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
        return (List<AiRecodBean>) objectInputStream.readObject();
    }
    /**
     * Request for a follow-up question: the question and answer text as shown, the type key
     * derived from the visible title, and the current reminder's tag.
     */
    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("enquire", this.questionView.getText().toString());
        param.put("type", this.toTypeKey(this.titleView.getText().toString()));
        param.put("tag", this.currentRemind.getTag());
        param.put("reply", this.answerView.getText().toString());
        return param;
    }
    /**
     * Maps the fixed Chinese titles to commit keys, for example "血压" to "bloodPressure". Any other
     * title gives "", which matches no bucket in saveAnswer.
     */
    private String toTypeKey(String title) {
        String typeKey;
        switch (title) {
            case "睡眠":
                typeKey = "sleep";
                break;
            case "服药":
                typeKey = "taking";
                break;
            case "不健康习惯":
                typeKey = "unhealthy";
                break;
            case "脉搏":
                typeKey = "pulse";
                break;
            case "心情":
                typeKey = "mood";
                break;
            case "体重":
                typeKey = "weight";
                break;
            case "血压":
                typeKey = "bloodPressure";
                break;
            case "体温":
                typeKey = "temperature";
                break;
            default:
                typeKey = "";
        }

        return typeKey;
    }

    /**
     * The window is stretched to full width and height with bottom gravity. The summary screens
     * later shrink the height.
     */
    private void initContentView(Context context) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.dialog_intelligence_record, null);
        this.setContentView(this.contentView);
        this.bindViews(this.contentView);
        this.dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = this.dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.dialogWindow.setAttributes(params);
        this.dialogWindow.setGravity(Gravity.BOTTOM);
    }

    /**
     * The answer-change callback is left empty, so edits in the list are not pushed back here.
     */
    private void initAdapter() {
        this.adapter = new IntelligenceRecordAdapter(R.layout.dialog_intelligence_item, this.answerItems);
        this.adapter.setListener(new IntelligenceRecordAdapter.AnswerChangeListener() {
            @Override
            public void onAnswerChanged(String value) {

            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Looks up all views and wires the pause, cancel, reply-input and commit buttons. The rest of
     * the class assumes these fields are non-null.
     */
    private void bindViews(View contentView) {
        this.recyclerView = contentView.findViewById(R.id.rv_list);
        this.waveLine = contentView.findViewById(R.id.play_line);
        questionView=contentView.findViewById(R.id.tv_questions_content);
        answerView=contentView.findViewById(R.id.tv_answer_content);
        talkLayout=contentView.findViewById(R.id.ll_talk_root);
        completeButton=contentView.findViewById(R.id.tv_complate_btn);
        commitButton=contentView.findViewById(R.id.tv_commit);
        partLayout=contentView.findViewById(R.id.lin_part_0);
        titleView=contentView.findViewById(R.id.tv_tittle_content);
        failedLayout=contentView.findViewById(R.id.rl_hasfailed);

        // 停止播报，展示已录入的回答
        contentView.findViewById(R.id.tv_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops speech before deciding, so a running question does not finish and trigger
                // startListening behind the summary.
                stopSpeaking();
                if (!TextUtils.isEmpty(IntelligenceRecordDialog.this.answerView.getText().toString().trim())) {// 判断有上一次信息需要保存
                    // Keeps a half-answered question. Blank text is skipped so no empty row is
                    // added.
                    saveAnswer();
                }
                if (IntelligenceRecordDialog.this.answerItems.size() > 0) {
                    if (voiceListener != null) {
                        voiceListener.onSpeakStart();
                    }
                    waveLine.setVisibility(View.GONE);
                    talkLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    partLayout.setVisibility(View.GONE);
                    commitButton.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    WindowManager.LayoutParams params = dialogWindow.getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    // Same summary layout as at the end of playCurrent: the height is 200 pixels
                    // less than the value ScreenUtils.getScreenHeight() returns.
                    params.height = ScreenUtils.getScreenHeight() - 200;
                    dialogWindow.setAttributes(params);
                    ToastUtils.showShort("录入完成");
                }else {
                    dismiss();
                }
            }
        });

        // 取消
        contentView.findViewById(com.hyphenate.easeui.R.id.tv_cancel).setOnClickListener(v -> onCancelClick(v));

        // 输入
        contentView.findViewById(R.id.tv_reply_input).setOnClickListener(v -> onReplyInputClick(v));

        commitButton.setOnClickListener(v -> onCommitClick(v));
    }

    /**
     * Counts played flags against the list size. An empty list returns true (0 == 0), so
     * playCurrent(true) moves past an item with no reminders.
     */
    private boolean allPlayed(List<AiRecodBean.RemindDTO> remind){
        int playedCount=0;
        for (AiRecodBean.RemindDTO remindDTO:remind) {
            if (remindDTO.isPlay()){
                playedCount++;
            }
        }
        return playedCount ==remind.size();
    }

    /**
     * Setting finishAfterSpeak first means any speech still completing also ends in dismiss rather
     * than in listening.
     */
    private void onCancelClick(View v){
        finishAfterSpeak = true;
        this.dismiss();
    }

    // 输入事件
    private void onReplyInputClick(View v) {
        // Re-asks from the very first question and throws away the answers collected so far.
        restartRecord();
    }

    /**
     * Sends whatever commitBean has gathered since the last show or restart. Nothing happens when
     * no listener is set.
     */
    private void onCommitClick(View view){
        if (commitListener != null) {
            commitListener.onCommit(commitBean);
        }
    }

    /**
     * Acts only when the reminder list captured at construction is non-empty. When dismiss left
     * chatBeans empty, because no commit result yet or because every type was accepted, the list
     * is refilled from a fresh copy of the originals. The live first reminder then replaces the
     * captured one. The first question gets playCount 1, which lets playNext send it for a
     * follow-up even without an answer.
     */
    private void onShowDialog(List<AiRecodBean.RemindDTO> firstRemindList,AiRecodBean.RemindDTO currentRemindDTO,DialogInterface dialog){
        if (!ListUtils.isEmpty(firstRemindList)){
            finishAfterSpeak = false;

            LogUtils.d("xxx    开始播放了么   ");
            if (chatBeans.size() == 0) {
                try {
                    chatBeans.addAll(copyBeans(originalBeans));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            List<AiRecodBean.RemindDTO> liveRemindList = chatBeans.get(0).getRemind();
            if (!ListUtils.isEmpty(liveRemindList)) {
                currentRemindDTO = liveRemindList.get(0);
            }
            this.titleView.setText(chatBeans.get(this.playPosition).getTitle());
            this.answerItems.clear();
            commitBean = new AiVoiceCommitBean();
            speak(currentRemindDTO.getEnquire());
            currentRemindDTO.setPlay(true);
            this.answerView.setText("");
            currentRemindDTO.setPlayCount(1);
            this.currentRemind = currentRemindDTO;
            questionView.setText(currentRemindDTO.getEnquire());
            talkLayout.setVisibility(View.VISIBLE);
            partLayout.setVisibility(View.VISIBLE);
            commitButton.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

        }
    }

    /**
     * Resets position and buttons, stops speech, and rebuilds chatBeans from a copy of savedBeans
     * so savedBeans stays intact for later dismissals. Example: if sleep and pulse were asked and
     * only pulse returned status 0, the next show starts with just the sleep items.
     */
    private void onDismissDialog(DialogInterface v){
        failedLayout.setVisibility(View.GONE);
        completeButton.setVisibility(View.GONE);
        commitButton.setVisibility(View.GONE);
        playPosition = 0;
        chatBeans.clear();
        stopSpeaking();
        if (savedBeans != null) {
            try {
                this.chatBeans.addAll(copyBeans(savedBeans));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (this.adapter != null) {
            adapter.setEditMode(false);
        }
        if (voiceListener != null) {
            voiceListener.onSpeakStart();
        }
    }

    /**
     * The title is applied only when non-empty, so a blank title keeps the previous one on screen.
     * That title also decides the type key that saveAnswer uses.
     */
    private void showQuestion(String question, String title) {
        this.questionView.setText(question);
        this.answerView.setText("");
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
            this.currentType = this.toTypeKey(title);
        }

        speak(question);
    }

    /**
     * With isLastOneFinished true, the position advances only once every reminder of the current
     * item is played. With false, the same reminder's playCount is bumped and it is asked again.
     * Example: for [A(r1,r2), B(r3)] with r1 answered, the first call stays on A and asks r2. The
     * next call moves to B and asks r3. The one after moves past the end, saves r3's answer and
     * shows the summary.
     */
    private void playCurrent(boolean isLastOneFinished) {
        if (isLastOneFinished) {
            AiRecodBean item = this.chatBeans.get(this.playPosition);
            List<AiRecodBean.RemindDTO> remindList = item.getRemind();
            if (allPlayed(remindList)) {
                playPosition++;
            }
        } else {
            this.currentRemind.setPlayCount(this.currentRemind.getPlayCount() + 1);
        }
        if (this.playPosition > chatBeans.size() - 1) {
            stopSpeaking();
            // The last question's answer is saved here, because no later question will save it.
            saveAnswer();
            if (voiceListener != null) {
                voiceListener.onSpeakStart();
            }
            waveLine.setVisibility(View.GONE);
            talkLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            partLayout.setVisibility(View.GONE);
            commitButton.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            WindowManager.LayoutParams params = this.dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = ScreenUtils.getScreenHeight() - 200;
            this.dialogWindow.setAttributes(params);
            ToastUtils.showShort("录入完成");
        }else {
            AiRecodBean item = this.chatBeans.get(this.playPosition);
            List<AiRecodBean.RemindDTO> remind = item.getRemind();
            if (remind.size() > 1) {
                // Picks the first unplayed reminder of a multi-reminder item. The previous answer
                // is saved before currentRemind is replaced, since saveAnswer reads it.
                for(int i = 0; i < remind.size(); ++i) {
                    if (!remind.get(i).isPlay()) {
                        AiRecodBean.RemindDTO currentRemind = remind.get(i);
                        if (isLastOneFinished) {
                            saveAnswer();
                        }
                        this.currentRemind = currentRemind;
                        currentRemind.setPlay(true);
                        this.showQuestion(remind.get(i).getEnquire(), item.getTitle());
                        return;
                    }
                }
            } else if (remind.size() != 0) {
                // A single-reminder item is asked whether or not it was already played, which is
                // how playCurrent(false) repeats a question.
                if (isLastOneFinished) {
                    this.saveAnswer();
                }
                AiRecodBean.RemindDTO currentRemind = remind.get(0);
                this.currentRemind = currentRemind;
                remind.get(0).setPlay(true);
                showQuestion(remind.get(0).getEnquire(), item.getTitle());
            } else {
                // An item with no reminders has nothing to ask, so playNext is called to decide
                // the next step from the current answer.
                this.playNext();
            }
        }
    }

    /**
     * Walks savedBeans by index and removes items whose getType() equals the condition's type key.
     * This relies on the items' types using the same keys as toTypeKey.
     */
    private void removeSavedType(String tag) {
        for (int i = 0; i < savedBeans.size(); ++i) {
            AiRecodBean item = savedBeans.get(i);
            if (item.getType().equals(tag)) {
                savedBeans.remove(i);
            }
        }
    }

    /**
     * Starts again from the first item. The first item must have at least one reminder, or get(0)
     * throws. commitBean starts empty again, like the summary list.
     */
    private void restartRecord() {
        if (this.chatBeans.size() > 0) {
            answerItems.clear();
            commitBean = new AiVoiceCommitBean();
            adapter.setEditMode(false);
            adapter.notifyDataSetChanged();
            playPosition = 0;
            // Clears every play flag, including those of inserted follow-ups, so allPlayed treats
            // every question as pending again.
            for (AiRecodBean bean : chatBeans) {
                if (bean.getRemind() != null) {
                    for (AiRecodBean.RemindDTO remindDTO : bean.getRemind()) {
                        remindDTO.setPlay(false);
                    }
                }
            }
            AiRecodBean item = this.chatBeans.get(playPosition);
            List<AiRecodBean.RemindDTO> remind = item.getRemind();
            AiRecodBean.RemindDTO firstRemind = remind.get(0);
            this.titleView.setText(chatBeans.get(this.playPosition).getTitle());
            failedLayout.setVisibility(View.GONE);

            speak(firstRemind.getEnquire());
            this.answerView.setText("");
            firstRemind.setPlay(true);
            firstRemind.setPlayCount(1);
            currentRemind = firstRemind;
            questionView.setText(firstRemind.getEnquire());
            talkLayout.setVisibility(View.VISIBLE);
            partLayout.setVisibility(View.VISIBLE);
            commitButton.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Each call starts a new synthesis with its own callbacks. The callback bodies touch views
     * only inside runOnUiThread, and completion either dismisses or asks the VoiceListener to
     * listen, which drives the question-answer loop.
     */
    private void speak(String content) {
        synthesizer.startSpeaking(content, new com.iflytek.cloud.SynthesizerListener() {
            @Override
            public void onSpeakResumed() {

            }
            @Override
            public void onBufferProgress(int i, int i1, int i2, String s) {

            }
            @Override
            public void onSpeakPaused() {

            }
            @Override
            public void onSpeakProgress(int i, int i1, int i2) {

            }
            @Override
            public void onSpeakBegin() {
                ThreadUtils.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The wave line is hidden while the question is spoken and shown again on
                        // completion, while the dialog waits for the reply.
                        waveLine.setVisibility(View.GONE);
                        completeButton.setVisibility(View.GONE);
                        completeButton.setText("正在问答");
                    }
                });
                if (voiceListener != null) {
                    voiceListener.onSpeakStart();
                }
            }
            @Override
            public void onCompleted(SpeechError speechError) {
                ThreadUtils.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        waveLine.setVisibility(View.VISIBLE);
                        completeButton.setVisibility(View.GONE);
                    }
                });
                if (finishAfterSpeak) {
                    IntelligenceRecordDialog.this.dismiss();
                } else if (voiceListener != null) {
                    voiceListener.startListening();
                }
            }
            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });
    }

    /**
     * Null-guarded because stopSpeaking also runs from the dismiss listener.
     */
    private void stopSpeaking() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
    }

    /**
     * Builds one answer row from the text on screen, not from the reminder's own question. The
     * result falls back to "0" when the reminder has none. The title is blanked for follow-up
     * reminders (isSecond != 0). The row goes to the summary list and is appended to commitBean's
     * list for the title's type key, which is created on first use.
     */
    private void saveAnswer() {
        AiRecodBean.RemindDTO answer = new AiRecodBean.RemindDTO();
        answer.setEnquire(this.questionView.getText().toString());
        answer.setType(this.toTypeKey(this.titleView.getText().toString()));// 类型
        answer.setAnswerContent(this.answerView.getText().toString());
        answer.setReply(this.answerView.getText().toString());// 答案
        answer.setTag(this.currentRemind.getTag());
        answer.setResult(TextUtils.isEmpty( this.currentRemind.getResult())?"0": this.currentRemind.getResult());
        if ( this.currentRemind == null) {
            answer.setTitle( this.titleView.getText().toString());
        }else {
            answer.setTitle(this.currentRemind.getIsSecond()==0? this.titleView.getText().toString():"");
        }
        answerItems.add(answer);
        // A title outside toTypeKey's table gives "", so the answer appears in the summary but
        // goes into no commitBean list.
        switch (toTypeKey(this.titleView.getText().toString())) {
            case "sleep":
                if (commitBean.getSleep() != null) {
                    commitBean.getSleep().add(answer);
                } else {
                    List<AiRecodBean.RemindDTO> remindList = new ArrayList();
                    remindList.add(answer);
                    commitBean.setSleep(remindList);
                }
                break;
            case "taking":
                if (commitBean.getTaking() != null) {
                    commitBean.getTaking().add(answer);
                } else {
                    List<AiRecodBean.RemindDTO> remindList = new ArrayList();
                    remindList.add(answer);
                    commitBean.setTaking(remindList);
                }
                break;
            case "unhealthy":
                if (commitBean.getUnhealthy() != null) {
                    commitBean.getUnhealthy().add(answer);
                } else {
                    List<AiRecodBean.RemindDTO> remindList = new ArrayList();
                    remindList.add(answer);
                    commitBean.setUnhealthy(remindList);
                }
                break;
            case "pulse":
                if (commitBean.getPulse() != null) {
                    commitBean.getPulse().add(answer);
                } else {
                    List<AiRecodBean.RemindDTO> remindList = new ArrayList();
                    remindList.add(answer);
                    commitBean.setPulse(remindList);
                }
                break;
            case "mood":
                if (commitBean.getMood() != null) {
                    commitBean.getMood().add(answer);
                } else {
                    List<AiRecodBean.RemindDTO> remindList = new ArrayList();
                    remindList.add(answer);
                    commitBean.setMood(remindList);
                }
                break;
            case "weight":
                if (commitBean.getWeight() != null) {
                    commitBean.getWeight().add(answer);
                } else {
                    List<AiRecodBean.RemindDTO> remindList = new ArrayList();
                    remindList.add(answer);
                    commitBean.setWeight(remindList);
                }
                break;
            case "bloodPressure":
                if (commitBean.getBloodPressure() != null) {
                    commitBean.getBloodPressure().add(answer);
                } else {
                    List<AiRecodBean.RemindDTO> remindList = new ArrayList();
                    remindList.add(answer);
                    commitBean.setBloodPressure(remindList);
                }
                break;
            case "temperature":
                if (commitBean.getTemperature() != null) {
                    commitBean.getTemperature().add(answer);
                } else {
                    List<AiRecodBean.RemindDTO> remindList = new ArrayList();
                    remindList.add(answer);
                    commitBean.setTemperature(remindList);
                }
                break;
        }
    }

    /**
     * Marks the session to end, then speaks the current welcomeText. The dismiss happens in
     * speak()'s onCompleted.
     */
    private void bindCompleteButton() {
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAfterSpeak = true;
                IntelligenceRecordDialog.this.speak(welcomeText);
            }
        });
    }

    /**
     * Called once the reply for currentRemind is complete. With a real answer, ask "1" sends it
     * for a follow-up and anything else advances. With no answer, ask "1" either sends the
     * placeholder (when playCount is 1 or more) or re-asks through playCurrent(false), and any
     * other ask value stores the placeholder and advances. After sending, this method does not
     * advance by itself.
     */
    public void playNext() {
        com.blankj.utilcode.util.LogUtils.e("xxx  xiayitiao");
        String content = answerView.getText().toString();
        String ask = this.currentRemind.getAsk();// 是否需要追问
        if (!TextUtils.isEmpty(content) && !content.equals("暂无回答")) {
            if (ask.equals("1")) {
                if (this.sendListener != null) {
                    this.sendListener.onSend(buildParams());
                }
            } else {
                this.playCurrent(true);
            }
        } else if (this.currentRemind != null) {
            if (ask.equals("1")) {
                if (currentRemind.getPlayCount() >= 1) {
                    currentRemind.setPlay(true);
                    answerView.setText("暂无回答");
                    sendListener.onSend(buildParams());
                } else {
                    currentRemind.setPlay(false);
                    playCurrent(false);
                }
            } else {
                currentRemind.setPlay(true);
                answerView.setText("暂无回答");
                this.playCurrent(true);
            }
        }
        LogUtils.d("xxx   mPlayPosition  " + playPosition);
        LogUtils.d("xxx   intelligentChatBeans  " + chatBeans.size());
    }


    /**
     * Applies the server result. Each condition's status is copied onto the answers of the same
     * type, and status 0 removes that type from a fresh copy of the originals held in savedBeans.
     * The failed banner is shown if any condition has a non-zero status. Example: [sleep:0,
     * pulse:2] sets hasFailed at pulse, and the later checks are skipped once it is true.
     * Otherwise the complete button appears.
     */
    public void onCommitResult(CommitVoiceSucessBean conditons) {
        welcomeText = conditons.getMessage();
        List<CommitVoiceSucessBean.ConditionsDTO> conditions = conditons.getConditions();
        try {
            savedBeans = copyBeans(originalBeans);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        boolean hasFailed = false;
        for (int i = 0; i < conditions.size(); i++) {
            for (int j = 0; j < answerItems.size(); j++) {//遍历本地的记录数据
                String typeKey = conditions.get(i).getType();
                //对比 每个种类 调整 它的状态
                if (answerItems.get(j).getType().equals(typeKey)) {
                    int status = conditions.get(i).getStatus();
                    answerItems.get(j).setStatus(status);
                    if (status == 0 && savedBeans != null) {
                        removeSavedType(typeKey);
                    }
                }
            }
            //如果现看到转了一条数据状态不成功
            if (!hasFailed) {
                if (conditions.get(i).getStatus() != 0) {
                    hasFailed = true;
                } else {
                    hasFailed = false;
                }
            }
        }

        if (hasFailed) {
            failedLayout.setVisibility(View.VISIBLE);
            commitButton.setVisibility(View.GONE);
        } else {
            commitButton.setVisibility(View.GONE);
            partLayout.setVisibility(View.VISIBLE);
            completeButton.setVisibility(View.VISIBLE);
            completeButton.setText("完成");
        }
        adapter.setEditMode(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives buildParams output whenever the current reminder asks for a follow-up.
     */
    public void setOnSendListener(OnSendListener listener) {
        this.sendListener = listener;
    }

    public void setOnCommitListener(OnCommitListener listener) {
        this.commitListener = listener;
    }

    /**
     * Required for the loop to go on after each question: without it nothing ever calls
     * startListening.
     */
    public void setVoiceListener(VoiceListener listener) {
        this.voiceListener = listener;
    }

    /**
     * Appends each recognized fragment to the answer on screen. playNext later reads the whole
     * text from that view.
     */
    public void appendText(String text) {
        LogUtils.d("xxx    第几次拼接" + text + "  pos   " + this.position);
        this.answerView.setText(String.format("%s%s", answerView.getText().toString(), text));
    }

    /**
     * setAsk("0") must come before playNext, so the same reminder is not sent again. setResult
     * must also come first, so the answer saved next carries the follow-up's result. The follow-up
     * item goes in at playPosition + 1, so it is asked right after the current item's reminders
     * are done. With no reminders, only the playNext call happens.
     */
    public void insertFollowUp(AiRecodBean droidRemindBeans) {
        currentRemind.setAsk("0");
        if (droidRemindBeans.getRemind() != null){// 判断下如果没有 remind 就不要插入了
            droidRemindBeans.setTitle(currentRemind.getTitle());
            droidRemindBeans.setType(currentRemind.getType());
            for (int i = 0; i < droidRemindBeans.getRemind().size(); i++) {
                droidRemindBeans.getRemind().get(i).setIsSecond(1);
            }
            currentRemind.setResult(droidRemindBeans.getResult());
            this.chatBeans.add(this.playPosition + 1, droidRemindBeans);// 下一轮需要播放的是追问内容
        }
        playNext();
    }

    /**
     * startListening is called when a question finishes speaking and the session is not ending.
     * onSpeakStart is called when speech begins, when the summary is shown, and on dismiss.
     */
    public interface VoiceListener{
        void startListening();
        void onSpeakStart();
    }

    /**
     * Receives commitBean when the commit button is tapped. Results are expected back through
     * onCommitResult.
     */
    public interface OnCommitListener{
        void onCommit(AiVoiceCommitBean bean);
    }

    /**
     * Follow-up requests built by buildParams. insertFollowUp is the call that continues the
     * session after one.
     */
    public interface OnSendListener{
        void onSend(HashMap<String, Object> param);
    }
}
