/*
 * Renders a prescription card from a JSON string stored in the message's prescription attribute,
 * using the same layout whichever way the message went. onSetUpView parses patient details,
 * diagnosis, date and gender into the header and fills a RecyclerView with the medicine list. It
 * also makes both the pay and prescription labels open the prescription detail screen for the
 * order code. A JSONException stops the setup at the failing field and is only logged.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.MedicineAdapter;
import com.hyphenate.easeui.entity.ImInteractOrderPrescribeVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import www.patient.jykj_zxyl.base.base_utils.CurLinearLayoutManager;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;

public class EaseChatPrescription extends EaseChatRow {
    private AppCompatTextView nameIv,diagnosisTv,timeTv,payTv,presTv,sexTv;
    private AppCompatImageView sexIv;
    private RecyclerView recyclerView;
    private View viewBg;
    private Context mContext;

    public EaseChatPrescription(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        this.mContext=context;
    }
    @Override
    protected void onFindViewById() {
        nameIv = (AppCompatTextView) findViewById(R.id.nameIv);
        diagnosisTv = (AppCompatTextView) findViewById(R.id.diagnosisTv);
        timeTv = (AppCompatTextView) findViewById(R.id.timeTv);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        payTv = (AppCompatTextView) findViewById(R.id.payTv);
        presTv = (AppCompatTextView) findViewById(R.id.presTv);
        sexIv = (AppCompatImageView) findViewById(R.id.sexIv);
        sexTv = (AppCompatTextView) findViewById(R.id.sexTv);
        viewBg = (View) findViewById(R.id.viewBg);
    }

    @Override
    protected void onInflateView() {
        // Both branches pick im_pres_layout, so sent and received prescriptions look the same and
        // all views exist for either direction.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.im_pres_layout : R.layout.im_pres_layout, this);
    }

    @Override
    protected void onSetUpView() {
        // A missing attribute gives an empty string, which JSONObject rejects with a
        // JSONException, so none of the views below are filled.
        String prescription=message.getStringAttribute("prescription","");
        try {
            JSONObject jsonObject=new JSONObject(prescription);
            // patientName, prescribeDate, patientAge and patientCode are required: getString
            // throws when any is absent, and the catch then leaves every later view unset.
            String patientName=jsonObject.getString("patientName");
            String prescribeDate=jsonObject.getString("prescribeDate");
            String patientAge=jsonObject.getString("patientAge");
            String patientCode=jsonObject.getString("patientCode");
            // diagnosisName is the one optional text field, with a fallback shown when the key is
            // missing.
            String diagnosisName="暂无诊断";
            if (jsonObject.has("diagnosisName")){
                diagnosisName=jsonObject.getString("diagnosisName");
            }
            // Gender 1 selects the ease_bg_4386f0_6 background with sexIv unselected; any other
            // number, for example 2, selects ease_bg_eb6877_6 and sets sexIv selected. Without the
            // key the layout's defaults stay.
            if (jsonObject.has("patientGender")){
                int patientGender=jsonObject.getInt("patientGender");
                if (patientGender==1){
                    viewBg.setBackgroundResource(R.drawable.ease_bg_4386f0_6);
                    sexIv.setSelected(false);
                }else {
                    viewBg.setBackgroundResource(R.drawable.ease_bg_eb6877_6);
                    sexIv.setSelected(true);
                }
            }
            sexTv.setText(patientAge);
            nameIv.setText(String.format("患者：%s",patientName));
            diagnosisTv.setText(String.format("诊断：%s",diagnosisName));
            timeTv.setText(String.format("开方时间：%s",prescribeDate));
            // The list arrives as a JSON array string parsed by JsonUtils; a new adapter and
            // layout manager are attached each time this runs.
            if (jsonObject.has("imInteractOrderPrescribeVOS")){
                String lis=jsonObject.getString("imInteractOrderPrescribeVOS");
                List<ImInteractOrderPrescribeVO> datas = JsonUtils.parseList(lis, ImInteractOrderPrescribeVO.class);
                MedicineAdapter mMedicineAdapter=new MedicineAdapter();
                recyclerView.setLayoutManager(new CurLinearLayoutManager(mContext));
                recyclerView.setAdapter(mMedicineAdapter);
                mMedicineAdapter.setNewData(datas);
            }
            // Both labels launch the same implicit PrescriptionDetActivity action with the order
            // code as recordCode; without orderCode they get no click handler. startActivity
            // throws ActivityNotFoundException if nothing handles the action.
            if (jsonObject.has("orderCode")){
                String orderCode=jsonObject.getString("orderCode");
                    payTv.setOnClickListener(v -> {
                        Intent intent = new Intent();
                        intent.setAction("PrescriptionDetActivity");
                        intent.putExtra("recordCode", orderCode);
                        mContext.startActivity(intent);
                    });
                presTv.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.setAction("PrescriptionDetActivity");
                    intent.putExtra("recordCode", orderCode);
                    mContext.startActivity(intent);
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }


}
