/*
 * Renders a prescription card. The patient name comes from the current user's profile via
 * UserInfoRouter, while the doctor name, interaction type and order code come from the message's
 * string attributes. Tapping the card starts an activity through the implicit action
 * "PrescriptionDetActivity" and passes the order code as recordCode. The profile is fetched again
 * on each setup, so the card shows the user info as it is at that moment.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.ExtEaseUtils;

import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;

public class EaseChatRowPrescription extends EaseChatRow {

    private LinearLayout mLlRootView;
    private TextView mTvDoctorName,tvUserName;
    private TextView mTvPatientName;
    private TextView mTvPatientType;

    private ProvideViewSysUserPatientInfoAndRegion mProvideViewSysUserPatientInfoAndRegion;
    /**
     * Stored from the constructor so the click listener can start the detail activity.
     */
    private Context mContext;

    public EaseChatRowPrescription(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        this.mContext = context;
    }

    @Override
    protected void onFindViewById() {
        tvUserName = findViewById(R.id.tv_user_name);
        mTvPatientName = findViewById(R.id.tv_patient_name);
        mTvDoctorName = findViewById(R.id.tv_doctor_name);
        mTvPatientType = findViewById(R.id.tv_patient_type);
        mLlRootView = findViewById(R.id.ll_root_view);
    }

    @Override
    protected void onInflateView() {
        // Both directions inflate the received-prescription layout, so sent and received cards
        // look the same and share view ids.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_prescription : R.layout.ease_row_received_prescription, this);
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
    }

    @Override
    protected void onSetUpView() {
        mProvideViewSysUserPatientInfoAndRegion = UserInfoRouter.getUserInfo();
        if (message.direct() == EMMessage.Direct.SEND) {
            EaseUserUtils.setUserNick(ExtEaseUtils.getInstance().getNickName(), tvUserName);
        } else {
            EaseUserUtils.setUserNick(message.getStringAttribute("nickName", ""), tvUserName);
        }
        // Shows the name returned by getDesensitizationName on the current user's profile, not a
        // value carried by the message.
        mTvPatientName.setText(mProvideViewSysUserPatientInfoAndRegion.getDesensitizationName());
        final String nickName = message.getStringAttribute("nickName", "");
        mTvDoctorName.setText(nickName);
        String interactType = message.getStringAttribute("interactType", "");
        // Declared final so the anonymous listener can capture it; an absent attribute sends an
        // empty recordCode.
        final String orderCode = message.getStringAttribute("orderCode", "");
        mTvPatientType.setText(interactType);
        mLlRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("PrescriptionDetActivity");
                intent.putExtra("recordCode", orderCode);
                mContext.startActivity(intent);
            }
        });
    }
}
