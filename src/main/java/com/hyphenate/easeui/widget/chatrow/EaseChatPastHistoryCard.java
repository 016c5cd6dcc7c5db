/*
 * Renders a received card in which a doctor asks for access to the patient's past history, with
 * refuse and agree buttons whose state is the message's type attribute (0 pending, 1 refused, 2
 * agreed). Each button sends the decision to the server through ApiClient.authorizePastHistory. On
 * success it stores the new type on the message, saves it through the conversation and posts a
 * PastHistoryBean on the EventBus; on failure it shows the server's message as a toast.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.entity.PastHistoryBean;
import com.hyphenate.easeui.utils.EaseUserUtils;

import org.greenrobot.eventbus.EventBus;

import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

public class EaseChatPastHistoryCard extends EaseChatRow {

    private TextView tvUserName;
    private TextView tvDoctorName;
    private TextView tvRefuseBtn;
    private TextView tvAgreeBtn;
    private RelativeLayout rlOperationBar;
    private TextView tvOperationMsg;

    /**
     * Current user's profile, read at click time for the patient code, user name and logo url.
     */
    private ProvideViewSysUserPatientInfoAndRegion mProvideViewSysUserPatientInfoAndRegion;

    public EaseChatPastHistoryCard(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onFindViewById() {
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvDoctorName = (TextView) findViewById(R.id.tv_doctor_name);
        rlOperationBar = (RelativeLayout) findViewById(R.id.rl_operation_bar);
        tvRefuseBtn = (TextView) findViewById(R.id.tv_refuse_btn);
        tvAgreeBtn = (TextView) findViewById(R.id.tv_agree_btn);
        tvOperationMsg = (TextView) findViewById(R.id.tv_operation_msg);
    }

    @Override
    protected void onInflateView() {
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            inflater.inflate(R.layout.ease_chat_past_history, this);
        }
    }

    @Override
    protected void onSetUpView() {
        mProvideViewSysUserPatientInfoAndRegion = UserInfoRouter.getUserInfo();
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // The nickName attribute is the requesting doctor's name, shown in two views and sent
            // with the decision; it defaults to an empty string.
            String doctorName = message.getStringAttribute("nickName", "");
            int status = message.getIntAttribute("type", 0);
            EaseUserUtils.setUserNick(doctorName, tvUserName);
            tvDoctorName.setText(doctorName);
            // Any status other than 0, 1 or 2 leaves both views at the layout's default
            // visibility.
            if (status == 0) {
                rlOperationBar.setVisibility(VISIBLE);
                tvOperationMsg.setVisibility(GONE);
            } else if (status == 1) {
                rlOperationBar.setVisibility(GONE);
                tvOperationMsg.setVisibility(VISIBLE);
                tvOperationMsg.setText("您已拒绝");
            } else if (status == 2) {
                rlOperationBar.setVisibility(GONE);
                tvOperationMsg.setVisibility(VISIBLE);
                tvOperationMsg.setText("您已同意");
            }
            // The server flag and the stored status differ: refusing sends 0 and stores type 1,
            // agreeing sends 1 and stores type 2. Neither handler changes the views directly; the
            // new text shows once onSetUpView reads the attribute again.
            tvRefuseBtn.setOnClickListener(view -> {
                ApiClient.getInstance().authorizePastHistory(message.getFrom(), doctorName, mProvideViewSysUserPatientInfoAndRegion.getPatientCode(), mProvideViewSysUserPatientInfoAndRegion.getUserName(), 0, "", (success, info) -> {
                    if (success) {
                        message.setAttribute("type", 1);
                        // A received message's conversation is keyed by its sender; if none exists
                        // the attribute changes in memory only.
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getFrom());
                        if (conversation != null) {
                            conversation.updateMessage(message);
                        }
                        // The event carries the doctor's id, the new status 1 and the patient's
                        // logo url for subscribers.
                        EventBus.getDefault().post(new PastHistoryBean(message.getFrom(), 1, mProvideViewSysUserPatientInfoAndRegion.getUserLogoUrl()));
                    } else {
                        ToastUtils2.show(info);
                    }
                });
            });
            tvAgreeBtn.setOnClickListener(view -> {
                ApiClient.getInstance().authorizePastHistory(message.getFrom(), doctorName, mProvideViewSysUserPatientInfoAndRegion.getPatientCode(), mProvideViewSysUserPatientInfoAndRegion.getUserName(), 1, "", (success, info) -> {
                    if (success) {
                        message.setAttribute("type", 2);
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getFrom());
                        if (conversation != null) {
                            conversation.updateMessage(message);
                        }
                        // Same as the refuse path, but the event carries status 2.
                        EventBus.getDefault().post(new PastHistoryBean(message.getFrom(), 2, mProvideViewSysUserPatientInfoAndRegion.getUserLogoUrl()));
                    } else {
                        ToastUtils2.show(info);
                    }
                });
            });
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }

}
