/*
 * Renders a received chat card asking the patient to confirm the end of a consultation, with
 * refuse and agree buttons whose state lives in the message's operationType attribute. onSetUpView
 * reads that attribute to choose between the button bar and a status line, and it wires the
 * buttons. Refusing stores 1 on the message. Agreeing first confirms through ConsultManager with a
 * loading dialog shown, then stores 2, posts events and opens a dialog that leads to the
 * evaluation screen. Each stored change goes through conversation.updateMessage so the local copy
 * of the message keeps the new state.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.entity.RecordBean;
import com.hyphenate.easeui.entity.RefreshBean;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.RecordConfigDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_manager.ConsultManager;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.util.ClickUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.CommonProgressDialog;

public class EaseChatConsultationEndCard extends EaseChatRow {

    private TextView tvUserName;
    private TextView tvRefuseBtn;
    private TextView tvAgreeBtn;
    private RelativeLayout rlOperationBar;
    private TextView tvOperationMsg;

    /**
     * Last state read from the message: 0 pending, 1 refused, 2 confirmed; any other value leaves
     * the layout's default visibility.
     */
    private int operationType;
    /**
     * Guards the agree button. It is set before the confirm request and cleared only if that
     * request fails, so a second tap cannot send another request while one is in flight or after
     * success.
     */
    private boolean isOperationEnd;
    /**
     * Current user's profile, fetched in onSetUpView and read at click time for the patient code
     * and user name sent with the confirmation.
     */
    private ProvideViewSysUserPatientInfoAndRegion mProvideViewSysUserPatientInfoAndRegion;
    private String nickName;
    private String orderId;
    /**
     * Constructor context; it is cast to Activity for the ConsultManager calls, so this row must
     * be built with an Activity context.
     */
    private Context mContext;
    /**
     * Single loading dialog, created on first use by showDialogLoading and reused afterwards.
     */
    private CommonProgressDialog dialog;

    public EaseChatConsultationEndCard(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        this.mContext=context;
    }

    /**
     * Called after a successful confirmation: builds a map describing the end-of-consultation
     * record (order code, sender, recipient, local message time) and posts a RecordBean keyed by
     * the sender's id on the default EventBus for subscribers.
     */
    private void imprtMessage(){
        Map<String,Object> reqMap=  new HashMap<>();
        reqMap.put("projectType",1);
        reqMap.put("terminalType",1);
        reqMap.put("userType",2);
        reqMap.put("toSeeDoctorType",1);
        reqMap.put("message", "123");
        reqMap.put("orderCode",orderId);
        reqMap.put("messageType",9);
        reqMap.put("fromCode",message.getFrom());
        reqMap.put("toCode",message.getTo());
        reqMap.put("sendMessageTime",message.localTime());
        EventBus.getDefault().post(new RecordBean(message.getFrom()));
    }
    /**
     * Shows the follow-up dialog after a confirmation; both entries open the evaluation screen
     * through the implicit action with ordercode and doccode extras, and each path that leaves the
     * dialog dismisses it.
     */
    private void showMsgDia() {
       final RecordConfigDialog  recordConfigDialog = new RecordConfigDialog(mContext);
        if (!recordConfigDialog.isShowing()) {
            recordConfigDialog.show();
        }
        recordConfigDialog.findViewById(R.id.lin_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the order first and passes the orderCode returned by the server, not the
                // local orderId, to the evaluation screen; on failure the dialog stays open and a
                // toast reports it.
                ConsultManager.getInstance().getOrderInfo(orderId, (Activity) mContext,(success, time, text, type, orderCode) -> {
                    if (success) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("ordercode", orderCode);
                        bundle.putString("doccode", message.getFrom());
                        intent.setAction("android.intent.action.EvaluationActivity");
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        recordConfigDialog.dismiss();
                    } else
                        ToastUtils2.show("获取信息失败");
                });
            }
        });
        recordConfigDialog.findViewById(R.id.lin_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the lin_message entry, this one skips the server lookup and uses the
                // orderCode read from the message attribute.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("ordercode", orderId);
                bundle.putString("doccode", message.getFrom());
                intent.setAction("android.intent.action.EvaluationActivity");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                recordConfigDialog.dismiss();
            }
        });
        recordConfigDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordConfigDialog.dismiss();
            }
        });
    }
    @Override
    protected void onFindViewById() {
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvRefuseBtn = (TextView) findViewById(R.id.tv_refuse_btn);
        tvAgreeBtn = (TextView) findViewById(R.id.tv_agree_btn);
        rlOperationBar = (RelativeLayout) findViewById(R.id.rl_operation_bar);
        tvOperationMsg = (TextView) findViewById(R.id.tv_operation_msg);
    }

    @Override
    protected void onInflateView() {
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            inflater.inflate(R.layout.ease_consultation_end, this);
        }
    }

    @Override
    protected void onSetUpView() {
        // orderCode and nickName fall back to empty strings when the message lacks them; an empty
        // orderId is still passed on to the server calls.
        orderId= message.getStringAttribute("orderCode", "");
        mProvideViewSysUserPatientInfoAndRegion = UserInfoRouter.getUserInfo();
        nickName  = message.getStringAttribute("nickName", "");
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            EaseUserUtils.setUserNick(nickName, tvUserName);
            // 0: pending, 1: refused, 2: confirmed
            operationType = message.getIntAttribute("operationType", 0);
            if (operationType == 0) {
                rlOperationBar.setVisibility(VISIBLE);
                tvOperationMsg.setVisibility(GONE);
            } else if (operationType == 1) {
                rlOperationBar.setVisibility(GONE);
                tvOperationMsg.setVisibility(VISIBLE);
                tvOperationMsg.setText("您已拒绝");
            } else if (operationType == 2) {
                rlOperationBar.setVisibility(GONE);
                tvOperationMsg.setVisibility(VISIBLE);
                tvOperationMsg.setText("已确定");
            }
            // Refusing makes no server call and does not touch the views: it posts RefreshBean and
            // saves operationType 1, so the status line only appears when onSetUpView next reads
            // the attribute.
            tvRefuseBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new RefreshBean());
                    message.setAttribute("operationType", 1);
                    // For a received one-to-one message the conversation id is the sender's id; a
                    // null result skips the save but leaves the in-memory attribute changed.
                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getFrom());
                    if (conversation != null) {
                        conversation.updateMessage(message);
                    }

                }
            });
            tvAgreeBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Two guards: isOperationEnd blocks repeat requests, and isFastClick drops
                    // taps that come too soon after the previous one.
                    if (isOperationEnd) {
                        return;
                    }
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    isOperationEnd = true;
                    String patientCode = mProvideViewSysUserPatientInfoAndRegion.getPatientCode();
                    String userName = mProvideViewSysUserPatientInfoAndRegion.getUserName();
                    // The status line is hidden only in the pending state (operationType 0), so
                    // the confirmation request is sent only while the card is still pending.
                    if (tvOperationMsg.getVisibility() == GONE) {
                        showDialogLoading();
                        ConsultManager.getInstance().confirmEndConsultation(userName, patientCode, message.getFrom(), orderId, (Activity) mContext, new ConsultManager.ConsultResultCallback() {
                            @Override
                            public void onResult(boolean success, String msg) {
                                dismissLoading();
                                // On success the views are switched at once, and the attribute is
                                // set before updateMessage so the saved message already holds 2;
                                // the record event and the follow-up dialog come last.
                                if (success) {
                                    rlOperationBar.setVisibility(GONE);
                                    tvOperationMsg.setVisibility(VISIBLE);
                                    tvOperationMsg.setText("已确定");
                                    EventBus.getDefault().post(new RefreshBean());
                                    message.setAttribute("operationType", 2);
                                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getFrom());
                                    if (conversation != null) {
                                        conversation.updateMessage(message);
                                    }
                                    imprtMessage();
                                    showMsgDia();

                                } else {
                                    // Clearing the guard lets the user retry after a failed
                                    // confirmation.
                                    isOperationEnd = false;
                                    ToastUtils2.show(msg);
                                }
                            }
                        });
                    }
                }
            });
        }


    }


    /**
     * Lazily creates the dialog and shows it only if not already visible, so repeated calls do not
     * stack dialogs.
     */
    protected void showDialogLoading() {
        if (dialog == null) {
            dialog = new CommonProgressDialog(mContext);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden.
     */
    protected void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }

}
