/*
 * Fills a list of health-log detail entries, choosing for each entry between a health-log body and
 * a treatment-schedule body by the holder's layout id. convert first fills the patient header and
 * a date view owned by the host screen, then hands each data section to a bind helper that gives
 * its nested RecyclerView a new layout manager and adapter, adding spacing decoration only once
 * per view. Image sections split a caret-separated URL string, show at most three thumbnails, and
 * send the full list to ShowBigImageActivity on a tap; record and history rows open detail screens
 * through startTargetActivity. State shared across binds is the static healthLogCode, the external
 * date view and scheduleList, and each ends up holding the entry bound last. Two sections expand
 * and collapse on click, flipping their label text, content visibility and an arrow rotation
 * together.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allin.commonadapter.recyclerview.MultiItemRecycleViewAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.jyzl.PastMedicalActivity;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_utils.CurGridLayoutManager;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.freeclinic.activity.AdminLogDetailsActivity;
import www.patient.jykj_zxyl.freeclinic.activity.ScheduleActivity;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogDetailsBean;
import www.patient.jykj_zxyl.freeclinic.bean.FindDirectSchemeDetailsBean;
import www.patient.jykj_zxyl.freeclinic.bean.ScheduleBean;
import www.patient.jykj_zxyl.myappointment.activity.MedicalRecordActivity;
import www.patient.jykj_zxyl.myappointment.activity.PrescriptionDetActivity;
import www.patient.jykj_zxyl.util.FullyGridLayoutManager;
import www.patient.jykj_zxyl.util.FullyLinearLayoutManager;
import www.patient.jykj_zxyl.util.SpaceItemDecoration;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;
import www.patient.jykj_zxyl.util.UrlUtils;

/**
 * Binds the entries of a log detail screen. Each entry is an AdminLogDetailsBean shown through one
 * of two layouts: the health log or the therapeutic schedule. scheduleList holds the schedule
 * entry bound last; each entry's button keeps the list built in its own bind.
 */
public class AdminLogDetailsRvAdapter extends MultiItemRecycleViewAdapter<MultiItemEntity> {


    /**
     * Text view that lives outside the list; every bind overwrites it with that entry's create
     * date, so it ends up showing the date of whichever entry was bound last.
     */
    private TextView createDateView;
    /**
     * Pointed at a new list in each schedule-layout bind rather than refilled in place, so lists
     * already captured by earlier click listeners are never emptied or changed by a later bind.
     */
    private List<ScheduleBean> scheduleList = new ArrayList<>();

    /**
     * convert branches on holder.getLayoutId(), so an entry whose layout is neither of the two it
     * checks gets only the shared header. createDateView must not be null, because convert calls
     * setText on it for every entry.
     */
    public AdminLogDetailsRvAdapter(Context context, List<MultiItemEntity> items, TextView createDateView) {
        super(context, items, new LogDetailsItemTypeResolver());
        this.createDateView = createDateView;
    }

    /**
     * Every item is cast to AdminLogDetailsBean, so the list may hold only that type; any other
     * MultiItemEntity fails with ClassCastException before anything is drawn. The header fields
     * are filled before the layout branch, for both layouts.
     */
    @Override
    public void convert(com.allin.commonadapter.ViewHolder holder, MultiItemEntity item, int position) {
        AdminLogDetailsBean logDetailsBean = (AdminLogDetailsBean) item;

        // Static field on the activity, rewritten on every bind with no condition, so after
        // scrolling it holds the code of the entry bound most recently, which need not be the one
        // the user is looking at.
        AdminLogDetailsActivity.healthLogCode = logDetailsBean.getCode();

        // Because this runs inside convert, the date shown depends on bind order, not on which
        // entry is visible.
        createDateView.setText(DateUtils2.formatDate(logDetailsBean.getCreateDate()));
        holder.setText(R.id.tv_name, logDetailsBean.getPatientName());
        // Appending an empty string turns the age value into a String for setText.
        holder.setText(R.id.tv_patient_age, logDetailsBean.getAge() + "");
        // Only gender code 1 gets the blue badge and the male icon; every other value falls to the
        // pink badge and the female icon.
        if (1 == logDetailsBean.getGender()) {
            holder.setBackgroundRes(R.id.ll_sex_bg, R.drawable.bg_2581ff_rad_6);
            holder.setImageResource(R.id.iv_sex, R.mipmap.icon_man);
        } else {
            holder.setBackgroundRes(R.id.ll_sex_bg, R.drawable.bg_eb6877_rad_6);
            holder.setImageResource(R.id.iv_sex, R.mipmap.icon_women);
        }

        // Placeholder used for empty text fields in both layouts; the bone status rows below write
        // the same literal directly.
        String defaultStr = "--";

        // The layout id, not a separate view-type number, decides which of the two bodies below is
        // filled.
        int itemViewType = holder.getLayoutId();

        // Health-log body, bound in this order: template-dependent section visibility, bone data
        // for template 50 only, mood and question text, then each data section, where the sections
        // do not depend on one another.
        if (itemViewType == R.layout.item_health_log_details) {
            //健康日志模板

            RelativeLayout rlHealthDisplayBoard = holder.getView(R.id.rl_health_display_board);
            ImageView ivMood = holder.getView(R.id.iv_mood);
            TextView tvOccupation = holder.getView(R.id.tv_occupation);

            TextView tvEvaluateResult = holder.getView(R.id.tv_evaluate_result);//骨密Item
            TextView tvPainStatus = holder.getView(R.id.tv_pain_status);//骨密Item
            LinearLayout llMorePaintRoot = holder.getView(R.id.ll_more_pain_root);//骨密Item
            LinearLayout llPaintRoot = holder.getView(R.id.ll_pain_root);//骨密Item
            TextView tvPainMsg = holder.getView(R.id.tv_pain_msg);//骨密Item

            //局部发绀
            TextView tvCyanStatus = holder.getView(R.id.tv_cyan_status);//骨密Item
            LinearLayout llMoreCyanRoot = holder.getView(R.id.ll_more_cyan_root);//骨密Item
            LinearLayout llCyanRoot = holder.getView(R.id.ll_cyan_root);//骨密Item
            TextView tvCyanMsg = holder.getView(R.id.tv_cyan_msg);//骨密Item

            //局部水肿
            TextView tvEdemaStatus = holder.getView(R.id.tv_edema_status);//骨密Item
            LinearLayout llMoreEdemaRoot = holder.getView(R.id.ll_more_edema_root);//骨密Item
            LinearLayout llEdemaRoot = holder.getView(R.id.ll_edema_root);//骨密Item
            TextView tvEdemaMsg = holder.getView(R.id.tv_edema_msg);//骨密Item

            //局部活动受限
            TextView tvJointStatus = holder.getView(R.id.tv_joint_status);//骨密Item
            LinearLayout llMoreJointRoot = holder.getView(R.id.ll_more_joint_root);//骨密Item
            LinearLayout llJointRoot = holder.getView(R.id.ll_joint_root);//骨密Item
            TextView tvJointMsg = holder.getView(R.id.tv_joint_msg);//骨密Item

            //骨相关
            RecyclerView rvBoneData = holder.getView(R.id.rv_bone_data);//骨密Item

            //病历
            ImageView ivMoreMedicalRecord = holder.getView(R.id.iv_mecical_record_more);
            RelativeLayout rlMoreMedicalRecordRoot = holder.getView(R.id.rl_more_medical_record_root);
            LinearLayout llMedicalRecordContentRoot = holder.getView(R.id.ll_medical_record_content_root);
            LinearLayout llMoreMedicalRecordRoot = holder.getView(R.id.ll_more_medical_record_root);
            TextView tvMoreMedicalRecord = holder.getView(R.id.tv_medical_record_more);
            // The click handler is replaced on every bind, so it always works on this bind's
            // views; the expanded or collapsed state itself is never reset in convert and carries
            // over from earlier taps on the same recycled views.
            rlMoreMedicalRecordRoot.setOnClickListener(v -> toggleMedicalRecordSection(tvMoreMedicalRecord, llMedicalRecordContentRoot, ivMoreMedicalRecord, v));

            //诊断信息
            LinearLayout llMedicalHistoryContentRoot = holder.getView(R.id.ll_medical_history_content_root);
            RelativeLayout rlMoreMedicalHistoryRoot = holder.getView(R.id.rl_more_medical_history_root);
            LinearLayout llMoreMedicalHistoryRoot = holder.getView(R.id.ll_more_medical_history_root);
            ImageView ivMoreMedicalHistory = holder.getView(R.id.iv_medical_history_more);
            LinearLayout llBoneOutRoot = holder.getView(R.id.ll_bone_out_root);
            LinearLayout llDistalPulseOutRoot = holder.getView(R.id.ll_distal_pulse_out_root);
            LinearLayout llOtherChecklistOutRoot = holder.getView(R.id.ll_other_checklist_out_root);
            TextView tvMoreMedicalHistory = holder.getView(R.id.tv_medical_history_more_text);

            // Same pattern for the diagnosis section: one tap flips the label, the content
            // visibility and the arrow together.
            rlMoreMedicalHistoryRoot.setOnClickListener(v -> toggleMedicalHistorySection(tvMoreMedicalHistory, llMedicalHistoryContentRoot, ivMoreMedicalHistory, v));

            LinearLayout llSymptomOutRoot = holder.getView(R.id.ll_symptom_out_root);
            LinearLayout llBloodOutRoot = holder.getView(R.id.ll_blood_out_root);
            LinearLayout llPulseOutRoot = holder.getView(R.id.ll_pulse_out_root);
            LinearLayout llTemperatureOutRoot = holder.getView(R.id.ll_temperature_out_root);
            LinearLayout llTakeMedicineOutRoot = holder.getView(R.id.ll_take_medicine_out_root);
            LinearLayout llElectrocardiographOutRoot = holder.getView(R.id.ll_electrocardiograph_out_root);
            LinearLayout llRenalFunctionOutRoot = holder.getView(R.id.ll_renal_function_out_root);
            RelativeLayout rlPastMedicalHistoryRootClick = holder.getView(R.id.rl_past_medical_history_root);
            LinearLayout llPastMedicalHistoryRoot = holder.getView(R.id.ll_past_medical_history_root);

            String proFession = logDetailsBean.getProfession();
            String templateType = logDetailsBean.getTemplateType();

            // When StringUtils.isNotEmpty rejects the profession, the literal 无 is shown instead
            // of the "--" placeholder used for other fields.
            tvOccupation.setText(StringUtils.isNotEmpty(proFession) ? proFession : "无");//职业

            //骨密
            if (StringUtils.isNotEmpty(templateType) && templateType.equals("50")) {
                // Template type "50" switches the card to the bone set: bone assessment, distal
                // pulse and other lab sheets appear, while symptom, blood pressure, radial pulse,
                // ECG and renal rows hide. Temperature and medication stay visible in both
                // branches and past medical history is hidden in both. Any other value, including
                // an empty one, takes the general set in the else branch; equals is reached only
                // after the emptiness check.
                llBoneOutRoot.setVisibility(View.VISIBLE);
                llDistalPulseOutRoot.setVisibility(View.VISIBLE);
                llOtherChecklistOutRoot.setVisibility(View.VISIBLE);

                llSymptomOutRoot.setVisibility(View.GONE);
                llBloodOutRoot.setVisibility(View.GONE);
                llPulseOutRoot.setVisibility(View.GONE);
                llTemperatureOutRoot.setVisibility(View.VISIBLE);
                llTakeMedicineOutRoot.setVisibility(View.VISIBLE);
                llElectrocardiographOutRoot.setVisibility(View.GONE);
                llRenalFunctionOutRoot.setVisibility(View.GONE);
                llPastMedicalHistoryRoot.setVisibility(View.GONE);

                //骨相关 评估结果
                tvEvaluateResult.setText(logDetailsBean.getBoneAssessRes());
                //局部疼痛
                String localPainCondition = logDetailsBean.getLcoalPainCondition();

                // Status codes "1", "2" and "3" map to the unchanged, eased and worse labels; an
                // empty code shows "--", and a non-empty code outside those three matches no case
                // and leaves whatever text the view already held. The cyan, swelling and joint
                // blocks below use the same mapping.
                if (StringUtils.isNotEmpty(localPainCondition)) {
                    //状态1-没变化 2-减轻 3-加重
                    switch (localPainCondition) {
                        case "1":
                            tvPainStatus.setText("没变化");
                            break;
                        case "2":
                            tvPainStatus.setText("减轻");
                            break;
                        case "3":
                            tvPainStatus.setText("加重");
                            break;
                    }
                } else {
                    tvPainStatus.setText("--");
                }

                // The remark row and its outer container are shown or hidden as a pair, and only
                // when a remark exists; with no remark the status line stands alone.
                String localPainRemark = logDetailsBean.getLocalPainRemark();
                if (StringUtils.isNotEmpty(localPainRemark)) {
                    llPaintRoot.setVisibility(View.VISIBLE);
                    llMorePaintRoot.setVisibility(View.VISIBLE);
                    tvPainMsg.setText(localPainRemark);
                } else {
                    llMorePaintRoot.setVisibility(View.GONE);
                    llPaintRoot.setVisibility(View.GONE);
                }

                //局部发绀
                String localCyanCondition = logDetailsBean.getLocalCyanCondition();
                if (StringUtils.isNotEmpty(localCyanCondition)) {
                    //状态1-没变化 2-减轻 3-加重
                    switch (localCyanCondition) {
                        case "1":
                            tvCyanStatus.setText("没变化");
                            break;
                        case "2":
                            tvCyanStatus.setText("减轻");
                            break;
                        case "3":
                            tvCyanStatus.setText("加重");
                            break;
                    }
                } else {
                    tvCyanStatus.setText("--");
                }

                String localCyanRemark = logDetailsBean.getLocalCyanRemark();
                if (StringUtils.isNotEmpty(localCyanRemark)) {
                    llCyanRoot.setVisibility(View.VISIBLE);
                    llMoreCyanRoot.setVisibility(View.VISIBLE);
                    tvCyanMsg.setText(localCyanRemark);
                } else {
                    llMoreCyanRoot.setVisibility(View.GONE);
                    llCyanRoot.setVisibility(View.GONE);
                }

                //局部水肿
                String localSwellingCondition = logDetailsBean.getLcoalSwellingCondition();
                if (StringUtils.isNotEmpty(localSwellingCondition)) {
                    //状态1-没变化 2-减轻 3-加重
                    switch (localSwellingCondition) {
                        case "1":
                            tvEdemaStatus.setText("没变化");
                            break;
                        case "2":
                            tvEdemaStatus.setText("减轻");
                            break;
                        case "3":
                            tvEdemaStatus.setText("加重");
                            break;
                    }
                } else {
                    tvEdemaStatus.setText("--");
                }

                String localSwallingRemark = logDetailsBean.getLcoalSwellingRemark();
                if (StringUtils.isNotEmpty(localSwallingRemark)) {
                    llEdemaRoot.setVisibility(View.VISIBLE);
                    llMoreEdemaRoot.setVisibility(View.VISIBLE);
                    tvEdemaMsg.setText(localSwallingRemark);
                } else {
                    llMoreEdemaRoot.setVisibility(View.GONE);
                    llEdemaRoot.setVisibility(View.GONE);
                }

                String localLimitedCondition = logDetailsBean.getLocalLimitedActivityCondition();//局部活动受限
                if (StringUtils.isNotEmpty(localLimitedCondition)) {
                    //1-没变化 2-减轻 3-加重
                    switch (localLimitedCondition) {
                        case "1":
                            tvJointStatus.setText("没变化");
                            break;
                        case "2":
                            tvJointStatus.setText("减轻");
                            break;
                        case "3":
                            tvJointStatus.setText("加重");
                            break;
                    }
                } else {
                    tvJointStatus.setText("--");
                }

                String localLimitedRemark = logDetailsBean.getLocalLimitedActivityRemark();
                if (StringUtils.isNotEmpty(localLimitedRemark)) {
                    llJointRoot.setVisibility(View.VISIBLE);
                    llMoreJointRoot.setVisibility(View.VISIBLE);
                    tvJointMsg.setText(localLimitedRemark);
                } else {
                    llMoreJointRoot.setVisibility(View.GONE);
                    llJointRoot.setVisibility(View.GONE);
                }


                // Bone images arrive as one caret-separated string. When it is empty nothing below
                // runs, so rvBoneData keeps whatever adapter it already had.
                String boneUrl = logDetailsBean.getBoneUrl();

                if (StringUtils.isNotEmpty(boneUrl)) {
                    // String.split takes a regex, hence the escaped caret; trailing empty pieces
                    // are dropped, so "a^b^" gives [a, b]. Arrays.asList wraps the array as a
                    // fixed-size list, which is later handed to the image viewer.
                    List<String> boneData = Arrays.asList(boneUrl.split("\\^"));

                    List<String> realData = new ArrayList<>();

                    // At most three thumbnails are shown: for "a^b^c^d^e", realData becomes [a, b,
                    // c] while setImageCount receives 5, the full count.
                    if (boneData.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            realData.add(boneData.get(i));
                        }
                    } else {
                        realData.addAll(boneData);
                    }

                    BoneImageAdapter boneImageAdapter = new BoneImageAdapter(R.layout.item_bone_img, realData);
                    boneImageAdapter.setImageCount(boneData.size());
                    // A new three-column grid manager and a new adapter are created on every bind,
                    // replacing whatever the recycled view held.
                    FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext, 3);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvBoneData.setLayoutManager(layoutManager);
                    // Decorations pile up on a RecyclerView, so the spacing is added only on the
                    // first bind of this view; without the check each rebind of a recycled row
                    // would add another gap.
                    if (rvBoneData.getItemDecorationCount() == 0) {
                        rvBoneData.addItemDecoration(new SpacesItemDecoration(10));
                    }
                    rvBoneData.setAdapter(boneImageAdapter);


                    // The handler receives boneData, the full list, so tapping thumbnail 2 of
                    // "a^b^c^d^e" opens the viewer at index 2 with all five URLs; positions line
                    // up because the thumbnails are the first three items.
                    boneImageAdapter.setOnItemClickListener((adapter, view, pos) -> onBoneImageClick(boneData, adapter, view, pos));

                }


            } else {
                llBoneOutRoot.setVisibility(View.GONE);
                llDistalPulseOutRoot.setVisibility(View.GONE);
                llOtherChecklistOutRoot.setVisibility(View.GONE);

                llSymptomOutRoot.setVisibility(View.VISIBLE);
                llBloodOutRoot.setVisibility(View.VISIBLE);
                llPulseOutRoot.setVisibility(View.VISIBLE);
                llTemperatureOutRoot.setVisibility(View.VISIBLE);
                llTakeMedicineOutRoot.setVisibility(View.VISIBLE);
                llElectrocardiographOutRoot.setVisibility(View.VISIBLE);
                llRenalFunctionOutRoot.setVisibility(View.VISIBLE);
                llPastMedicalHistoryRoot.setVisibility(View.GONE);
            }


            //心情
            String moodTypes = logDetailsBean.getMoodType();
            // Mood codes 6600001 through 6600006 each pick one mood picture; an empty or unmatched
            // code sets nothing, so ivMood keeps the image from its layout or from an earlier
            // bind.
            if (StringUtils.isNotEmpty(moodTypes)) {
                //设置心情图标
                switch (moodTypes) {
                    case "6600001":
                        ivMood.setImageResource(R.mipmap.bg_mood_happy);
                        break;
                    case "6600002":
                        ivMood.setImageResource(R.mipmap.bg_mood_anger);
                        break;
                    case "6600003":
                        ivMood.setImageResource(R.mipmap.bg_mood_sadness);
                        break;
                    case "6600004":
                        ivMood.setImageResource(R.mipmap.bg_mood_excited);
                        break;
                    case "6600005":
                        ivMood.setImageResource(R.mipmap.bg_mood_impatience);
                        break;
                    case "6600006":
                        ivMood.setImageResource(R.mipmap.bg_mood_fear);
                        break;

                }
            }
            // The symptom text view is filled from the mood content field, falling back to "--"
            // when it is empty.
            String content = TextUtils.isEmpty(logDetailsBean.getMoodContent()) ? defaultStr : logDetailsBean.getMoodContent();
            TextView tvSymptom = holder.getView(R.id.tv_symptom);
            //症状
            tvSymptom.setText(content);

            // The question row uses the same fallback; the non-empty branch reads the same getter
            // again through a second cast of item.
            if (TextUtils.isEmpty(logDetailsBean.getEnquire())) {
                ((TextView) holder.getView(R.id.tv_question)).setText(defaultStr);
            } else {
                ((TextView) holder.getView(R.id.tv_question)).setText(((AdminLogDetailsBean) item).getEnquire());
            }

            // Each data section below follows one pattern: a non-empty list shows its RecyclerView
            // and hides the empty label, then a helper installs a new adapter. These run whatever
            // the template type, so sections hidden by the template branch above are still filled.
            if (!ListUtils.isEmpty(logDetailsBean.getBloodPressureLogsList())) {//血压
                holder.setVisible(R.id.tv_blood_pressure_empty, false);
                holder.setVisible(R.id.rv_blood_pressure, true);
                bindBloodPressureList(holder, logDetailsBean.getBloodPressureLogsList());
            } else {
                holder.setVisible(R.id.tv_blood_pressure_empty, true);
                holder.setVisible(R.id.rv_blood_pressure, false);
            }
            //桡动脉搏
            if (!ListUtils.isEmpty(logDetailsBean.getPulseLogList())) {
                // Radial and distal pulse are both filled from getPulseLogList through matching
                // helpers on different views, so the two sections always show the same entries and
                // share one empty state.
                holder.setVisible(R.id.tv_pulse_empty, false);
                holder.setVisible(R.id.rv_pulse, true);
                bindPulseList(holder, logDetailsBean.getPulseLogList());
                //远端脉搏
                holder.setVisible(R.id.tv_distal_pulse_empty, false);
                holder.setVisible(R.id.rv_distal_pulse, true);
                bindDistalPulseList(holder, logDetailsBean.getPulseLogList());
            } else {
                holder.setVisible(R.id.tv_pulse_empty, true);
                holder.setVisible(R.id.rv_pulse, false);

                holder.setVisible(R.id.tv_distal_pulse_empty, true);
                holder.setVisible(R.id.rv_distal_pulse, false);
            }
            //体温
            if (!ListUtils.isEmpty(logDetailsBean.getTemperatureLogList())) {
                holder.setVisible(R.id.tv_temperature_empty, false);
                holder.setVisible(R.id.rv_temperature, true);
                bindTemperatureList(holder, logDetailsBean.getTemperatureLogList());
            } else {
                holder.setVisible(R.id.tv_temperature_empty, true);
                holder.setVisible(R.id.rv_temperature, false);
            }
            //用药类型
            if (!ListUtils.isEmpty(logDetailsBean.getTakingGroupList())) {
                holder.setVisible(R.id.tv_take_medicine_empty, false);
                holder.setVisible(R.id.rv_take_medicine, true);
                bindTakeMedicineList(holder, logDetailsBean.getTakingGroupList());

            } else {
                holder.setVisible(R.id.tv_take_medicine_empty, true);
                holder.setVisible(R.id.rv_take_medicine, false);
            }
            //心电图
            if (!TextUtils.isEmpty(logDetailsBean.getElectroCardiograph())) {
                // ECG, renal function and other lab sheets are single strings, so emptiness is
                // tested with TextUtils.isEmpty instead of ListUtils; the helpers do the splitting
                // into URLs.
                holder.setVisible(R.id.tv_electrocardiograph_empty, false);
                holder.setVisible(R.id.rv_electrocardiograph, true);
                bindElectrocardiograph(holder, logDetailsBean.getElectroCardiograph());
            } else {
                holder.setVisible(R.id.tv_electrocardiograph_empty, true);
                holder.setVisible(R.id.rv_electrocardiograph, false);
            }
            //肾功能
            if (!TextUtils.isEmpty(logDetailsBean.getRenalFunction())) {
                holder.setVisible(R.id.tv_renal_function_empty, false);
                holder.setVisible(R.id.rv_renal_function, true);
                bindRenalFunction(holder, logDetailsBean.getRenalFunction());
            } else {
                holder.setVisible(R.id.tv_renal_function_empty, true);
                holder.setVisible(R.id.rv_renal_function, false);
            }

            //其他化验单
            if (!TextUtils.isEmpty(logDetailsBean.getOtherInspection())) {
                holder.setVisible(R.id.tv_other_checklist_empty, false);
                holder.setVisible(R.id.rv_other_checklist, true);
                bindOtherChecklist(holder, logDetailsBean.getOtherInspection());
            } else {
                holder.setVisible(R.id.tv_other_checklist_empty, true);
                holder.setVisible(R.id.rv_other_checklist, false);
            }

            //既往病史
            if (!ListUtils.isEmpty(logDetailsBean.getHistorypastLogsList())) {
                holder.setVisible(R.id.tv_past_medical_history_empty, false);
                holder.setVisible(R.id.rv_past_medical_history, true);
                bindPastMedicalHistoryList(holder, logDetailsBean.getHistorypastLogsList());
            } else {
                holder.setVisible(R.id.tv_past_medical_history_empty, true);
                holder.setVisible(R.id.rv_past_medical_history, false);
            }
            //门诊病历
            if (!ListUtils.isEmpty(logDetailsBean.getMedicalRecordVOList())) {
                // The "more" row for outpatient records appears only when at least one record
                // exists; its click handler was attached above regardless.
                holder.setVisible(R.id.tv_medical_record_empty, false);
                holder.setVisible(R.id.rv_medical_records_history, true);
                bindMedicalRecordList(holder, logDetailsBean.getMedicalRecordVOList());
                llMoreMedicalRecordRoot.setVisibility(View.VISIBLE);

            } else {
                holder.setVisible(R.id.tv_medical_record_empty, true);
                holder.setVisible(R.id.rv_medical_records_history, false);
                llMoreMedicalRecordRoot.setVisibility(View.GONE);

            }

            //诊断信息
            if (!ListUtils.isEmpty(logDetailsBean.getDiseaseRecordVOList())) {
                // Same rule for the diagnosis section: the expand row is shown only with a
                // non-empty diagnosis list.
                holder.setVisible(R.id.tv_medical_history_empty, false);
                holder.setVisible(R.id.rv_medical_history, true);
                llMoreMedicalHistoryRoot.setVisibility(View.VISIBLE);
                bindDiseaseRecordList(holder, logDetailsBean.getDiseaseRecordVOList());

            } else {
                holder.setVisible(R.id.tv_medical_history_empty, true);
                holder.setVisible(R.id.rv_medical_history, false);
                llMoreMedicalHistoryRoot.setVisibility(View.GONE);

            }

        } else if (itemViewType == R.layout.item_therapeutic_schedule_details) {
            //治疗方案模板

            //锻炼计划
            if ("1".equals(logDetailsBean.getTemplateType())) {
                // Template type "1" labels the six rows for lifestyle topics and fills five of
                // them from the matching fields; any other value, including null, relabels the
                // same views for the bone rehabilitation plan and fills them from the
                // bone-specific getters. tv_other is filled below from getOtherContent in both
                // cases, so only its title differs.
                holder.setText(R.id.tv_dietary_habit_title, "饮食习惯：");
                holder.setText(R.id.tv_emotion_title, "情绪：");
                holder.setText(R.id.tv_sleep_title, "睡眠：");
                holder.setText(R.id.tv_sport_weight_title, "运动锻炼 体重控制：");
                holder.setText(R.id.tv_no_health_title, "不健康习惯：");
                holder.setText(R.id.tv_other_title, "其他：");
                holder.setText(R.id.tv_dietary_habit, TextUtils.isEmpty(logDetailsBean.getEatingHabitsContent()) ? defaultStr : logDetailsBean.getEatingHabitsContent());
                holder.setText(R.id.tv_emotion, TextUtils.isEmpty(logDetailsBean.getMoodContent()) ? defaultStr : logDetailsBean.getMoodContent());
                holder.setText(R.id.tv_sleep, TextUtils.isEmpty(logDetailsBean.getSleepContent()) ? defaultStr : logDetailsBean.getSleepContent());
                holder.setText(R.id.tv_sport_weight, TextUtils.isEmpty(logDetailsBean.getSportsWeightContent()) ? defaultStr : logDetailsBean.getSportsWeightContent());
                holder.setText(R.id.tv_no_health, TextUtils.isEmpty(logDetailsBean.getUnhealthyHabitsContent()) ? defaultStr : logDetailsBean.getUnhealthyHabitsContent());
            } else {
                //骨密度
                holder.setText(R.id.tv_dietary_habit_title, "跨病变肌肉群等长肌力训练：");
                holder.setText(R.id.tv_emotion_title, "受限附近关节尽量运动锻炼：");
                holder.setText(R.id.tv_sleep_title, "非受限其他区域关机增加活动：");
                holder.setText(R.id.tv_sport_weight_title, "全身其他部位锻炼：");
                holder.setText(R.id.tv_no_health_title, "饮食习惯：");
                holder.setText(R.id.tv_other_title, "注意事项：");
                holder.setText(R.id.tv_dietary_habit, TextUtils.isEmpty(logDetailsBean.getKbbjrqdcjlxl()) ? defaultStr : logDetailsBean.getKbbjrqdcjlxl());
                holder.setText(R.id.tv_emotion, TextUtils.isEmpty(logDetailsBean.getSxfjgjjlyddl()) ? defaultStr : logDetailsBean.getSxfjgjjlyddl());
                holder.setText(R.id.tv_sleep, TextUtils.isEmpty(logDetailsBean.getFsxqtqygjzjhd()) ? defaultStr : logDetailsBean.getFsxqtqygjzjhd());
                holder.setText(R.id.tv_sport_weight, TextUtils.isEmpty(logDetailsBean.getQsqtbwdl()) ? defaultStr : logDetailsBean.getQsqtbwdl());
                // In the bone plan the eating-habits field moves to the fifth row, the one titled
                // for unhealthy habits in the other template.
                holder.setText(R.id.tv_no_health, TextUtils.isEmpty(logDetailsBean.getEatingHabitsContent()) ? defaultStr : logDetailsBean.getEatingHabitsContent());

            }


            //结束锻炼计划
            List<ScheduleBean> entryScheduleList = new ArrayList<>();
            // The field now points at a list no listener has seen yet, so lists captured in
            // earlier binds stay as they were; the clear() below acts on this new, still empty
            // list.
            scheduleList = entryScheduleList;
            // With no sign logs the list stays empty and tv_end_schedule is not written, so it
            // keeps its layout text or a name set by an earlier bind of this view.
            if (!ListUtils.isEmpty(logDetailsBean.getSignLogList())) {

                // The first sign log's name becomes the end-schedule label; logs [A, B, C] show A.
                holder.setText(R.id.tv_end_schedule, logDetailsBean.getSignLogList().get(0).getSignLogName());

                scheduleList.clear();
                // Each sign log is copied field by field into a ScheduleBean, the type put into
                // the intent below; order is kept, so index i here matches index i in the source
                // list.
                for (int i = 0; i < logDetailsBean.getSignLogList().size(); i++) {
                    ScheduleBean scheduleBean = new ScheduleBean();
                    scheduleBean.setCreateDate(logDetailsBean.getSignLogList().get(i).getCreateDate());
                    scheduleBean.setSignLogCode(logDetailsBean.getSignLogList().get(i).getSignLogCode());
                    scheduleBean.setSignLogDesc(logDetailsBean.getSignLogList().get(i).getSignLogDesc());
                    scheduleBean.setSignLogName(logDetailsBean.getSignLogList().get(i).getSignLogName());
                    scheduleBean.setSignLogStatus(logDetailsBean.getSignLogList().get(i).getSignLogStatus());
                    List<ScheduleBean.SignLogExpertDTO> signLogExpertDTOList = new ArrayList<>();
                    // Experts are copied only when the log has some; otherwise setSignLogExpert is
                    // never called and the bean keeps its default expert value.
                    if (!ListUtils.isEmpty(logDetailsBean.getSignLogList().get(i).getSignLogExpert())) {
                        for (int j = 0; j < logDetailsBean.getSignLogList().get(i).getSignLogExpert().size(); j++) {
                            ScheduleBean.SignLogExpertDTO expert = new ScheduleBean.SignLogExpertDTO();
                            expert.setExpertCode(logDetailsBean.getSignLogList().get(i).getSignLogExpert().get(j).getExpertCode());
                            expert.setExpertName(logDetailsBean.getSignLogList().get(i).getSignLogExpert().get(j).getExpertName());
                            expert.setStatus(logDetailsBean.getSignLogList().get(i).getSignLogExpert().get(j).getStatus());
                            signLogExpertDTOList.add(expert);
                        }
                        scheduleBean.setSignLogExpert(signLogExpertDTOList);
                    }
                    scheduleList.add(scheduleBean);
                }

            }

            // The listener sends the list built for this entry during this bind.
            holder.getView(R.id.tv_schedule_details).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The list is an ArrayList, so the Serializable cast
                    // holds.
                    bundle.putSerializable("scheduleList", (Serializable) entryScheduleList);
                    // ScheduleActivity receives the list under the key "scheduleList"; an entry
                    // with no sign logs sends an empty list rather than no extra.
                    Intent intent = new Intent(mContext, ScheduleActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            //医嘱建议
            holder.setText(R.id.tv_doctor_suggest, TextUtils.isEmpty(logDetailsBean.getGuidanceContent()) ? defaultStr : logDetailsBean.getGuidanceContent());
            //医嘱用药

            holder.setText(R.id.tv_medical, TextUtils.isEmpty(logDetailsBean.getDrugContent()) ? defaultStr : logDetailsBean.getDrugContent());

            // Text and button share one slot: when the entry carries an order code the
            // prescription button replaces the drug text, otherwise the text shows and the button
            // hides.
            TextView tvMedical = holder.getView(R.id.tv_medical);
            TextView tvMedicalBtn = holder.getView(R.id.tv_medical_btn);

            if (StringUtils.isNotEmpty(logDetailsBean.getOrderCode())) {
                tvMedical.setVisibility(View.GONE);
                tvMedicalBtn.setVisibility(View.VISIBLE);
            } else {
                tvMedical.setVisibility(View.VISIBLE);
                tvMedicalBtn.setVisibility(View.GONE);
            }
            // The listener is set even while the button is hidden; it captures this bind's bean,
            // so a tap opens the prescription of the entry now shown.
            tvMedicalBtn.setOnClickListener(v -> openPrescriptionDetail(logDetailsBean, v));

            holder.setText(R.id.tv_other, !TextUtils.isEmpty(logDetailsBean.getOtherContent()) ? logDetailsBean.getOtherContent() : defaultStr);

            // The invited-expert block is visible only with a non-empty expert list; when it is
            // empty the nested list is not rebound and stays inside the hidden container.
            if (!ListUtils.isEmpty(logDetailsBean.getExpertDirectInfo())) {

                //邀请专家指导
                bindInviteExpertList(holder, logDetailsBean.getExpertDirectInfo());
                //邀请专家指导  进来在收列表 有则显示 没有就隐藏
                holder.setVisible(R.id.ll_display_invited, true);
            } else {
                holder.setVisible(R.id.ll_display_invited, false);
            }

        }

    }

    /**
     * Rotates the arrow from 180 to 360 degrees about its centre over 200 ms; fillAfter keeps the
     * end angle, and 360 looks the same as 0, so the arrow returns to its resting direction. The
     * pivot uses the view's current size in pixels, so a view with width and height 0 would turn
     * about its top-left corner.
     */
    public void collapseArrow(View arrowView) {
        // 计算中心点
        float pivotX = arrowView.getWidth() / 2f;
        float pivotY = arrowView.getHeight() / 2f;

        // 创建动画：从180度旋转到360度
        RotateAnimation rotateAnimation = new RotateAnimation(
                180f, 360f,
                pivotX, pivotY
        );
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true); // 保持动画结束状态
        arrowView.startAnimation(rotateAnimation);
    }

    /**
     * Counterpart of collapseArrow: 0 to 180 degrees, leaving the arrow flipped until the next
     * collapse. Each call starts from its fixed angle, not the current one, so the turns only look
     * continuous when expand and collapse alternate, as toggleExpand does while it is the only
     * code changing the content's visibility.
     */
    public void expandArrow(View arrowView) {
        // 计算中心点
        float pivotX = arrowView.getWidth() / 2f;
        float pivotY = arrowView.getHeight() / 2f;

        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, 180f,
                pivotX, pivotY
        );
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true); // 保持动画结束状态
        arrowView.startAnimation(rotateAnimation);
    }

    /**
     * Flips the label by reading its current text: exactly 展开 becomes 收起, and any other text
     * becomes 展开. The label and the content visibility are flipped separately, so they stay in
     * step only if they start in matching states.
     */
    private void toggleMedicalRecordSection(TextView tvMoreMedicalRecord, LinearLayout llMedicalRecordContentRoot, ImageView ivMoreMedicalRecord, View v) {
        if ("展开".equals(tvMoreMedicalRecord.getText().toString())) {
            tvMoreMedicalRecord.setText("收起");
        } else {
            tvMoreMedicalRecord.setText("展开");
        }

        toggleExpand(llMedicalRecordContentRoot, ivMoreMedicalRecord);
    }

    /**
     * Same label flip as toggleMedicalRecordSection, applied to the diagnosis section's header.
     */
    private void toggleMedicalHistorySection(TextView tvMoreMedicalRecordHistory, LinearLayout llMedicalHistoryContentRoot, ImageView ivMoreMedicalHistory, View v) {
        if ("展开".equals(tvMoreMedicalRecordHistory.getText().toString())) {
            tvMoreMedicalRecordHistory.setText("收起");
        } else {
            tvMoreMedicalRecordHistory.setText("展开");
        }


        toggleExpand(llMedicalHistoryContentRoot, ivMoreMedicalHistory);
    }


    /**
     * 打开大图查看器
     *
     * @param currentIndex 当前图片索引
     * @param imageList    图片列表
     */
    private void openBigImageViewer(int currentIndex, List<String> imageList) {
        // Starts ShowBigImageActivity with the start index under "pos" and the URL list under
        // "urls". Every caller passes an ArrayList from splitToList, which satisfies the
        // Serializable cast; a list type that is not Serializable would throw ClassCastException
        // here.
        Bundle bundle = new Bundle();
        bundle.putInt("pos", currentIndex);
        bundle.putSerializable("urls", (Serializable) imageList);
        Intent intent= new Intent(mContext, ShowBigImageActivity.class);
        // The explicit class already names the target, so the added default category does not
        // change which screen opens.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    /**
     * 跳转页面
     *
     * @param clazz  Class对象
     * @param bundle 参数
     */
    protected void startTargetActivity(Class clazz
            , Bundle bundle) {

        // Builds an explicit intent for clazz; a null bundle just means no extras, not an error.
        // The record and history click handlers all launch through here.
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(mContext, clazz);
        mContext.startActivity(intent);

    }

    /**
     * 根据当前展开状态切换内容区域的可见性和箭头方向
     *
     * @param contentLayout 需要展开或收起的内容布局
     * @param arrowIcon     对应的“更多”箭头图标
     */
    private void toggleExpand(LinearLayout contentLayout, ImageView arrowIcon) {
        // 切换内容区域的显示状态
        contentLayout.setVisibility(
                contentLayout.getVisibility() == View.VISIBLE
                        ? View.GONE
                        : View.VISIBLE
        );

        // 根据新状态更新箭头动画方向
        if (contentLayout.getVisibility() == View.VISIBLE) {
            // toggleExpand treats anything not VISIBLE, GONE or INVISIBLE, as collapsed and makes
            // it VISIBLE, while VISIBLE becomes GONE; the arrow animation is then picked from the
            // new state, so expanding turns the arrow to 180 degrees and collapsing turns it back.
            expandArrow(arrowIcon);
        } else {
            collapseArrow(arrowIcon);
        }
    }

    /**
     * 根据URL字符串拆分并转换为列表
     *
     * @param urlsString 用^分隔的URL字符串
     * @return URL列表
     */
    private List<String> splitToList(String urlsString) {
        // Returns a new mutable list, empty when UrlUtils.toSafeString yields an empty string. The
        // caret is a regex separator and trailing empty pieces are dropped: "u1^u2" gives [u1,
        // u2], "u1^^u2" gives [u1, "", u2], and "u1^" gives [u1].
        List<String> urlList = new ArrayList<>();
        if (UrlUtils.toSafeString(urlsString).length() > 0) {
            String[] splitArray = urlsString.split("\\^");
            for (int i = 0; i < splitArray.length; i++) {
                urlList.add(splitArray[i]);
            }
        }
        return urlList;
    }

    /**
     * Opens PrescriptionDetActivity with the entry's order code under the key "recordCode", plus
     * the patient's name and code.
     */
    private void  openPrescriptionDetail( AdminLogDetailsBean logDetailsBean,View view ){
        Intent intent = new Intent(mContext, PrescriptionDetActivity.class);
        intent.putExtra("recordCode", logDetailsBean.getOrderCode());
        intent.putExtra("patientName", logDetailsBean.getPatientName());
        intent.putExtra("patientCode", logDetailsBean.getPatientCode());
        mContext.startActivity(intent);
    }

    /**
     * OnItemClick
     * @param urls 点击的URL列表
     * @param adapter 适配器
     * @param view 点击的视图
     * @param position 点击的位置
     */
    private void onBoneImageClick(List<String> urls, BaseQuickAdapter adapter, View view, int position) {
        // Same launch as openBigImageViewer, written out inline; position indexes into urls, the
        // full bone list, which works because the three thumbnails are its first three items.
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putSerializable("urls", (Serializable) urls);
        Intent intent= new Intent(mContext, ShowBigImageActivity.class);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtras(bundle);
        mContext.startActivity(intent);

    }

    /**
     * 心电图 OnItemChildClick
     * @param urls 点击的URL列表
     * @param adapter 适配器
     * @param view 点击的视图
     * @param position 点击的位置
     */
    private void onElectrocardiographImageClick(List<String> urls, BaseQuickAdapter adapter, View view, int position) {
        // The tapped thumbnail's position is used directly as the index into the full ECG list;
        // the thumbnails are that list's first items, so positions 0 to 2 line up.
        openBigImageViewer(position, urls);
    }

    /**
     * 其他化验单 OnItemChildClick
     * @param urls 点击的URL列表
     * @param adapter 适配器
     * @param view 点击的视图
     * @param position 点击的位置
     */
    private void onOtherChecklistImageClick(List<String> urls, BaseQuickAdapter adapter, View view, int position) {
        // Same position-to-index mapping as the ECG handler, for the full lab-sheet list.
        openBigImageViewer(position, urls);
    }

    /**
     * 诊断信息 OnItemClick
     * @param diseaseRecordVOList 点击的诊断记录列表
     * @param adapter 适配器
     * @param view 点击的视图
     * @param position 点击的位置
     */
    private void onDiseaseRecordClick(List<AdminLogDetailsBean.DiseaseRecordVOListBean> diseaseRecordVOList, BaseQuickAdapter adapter, View view, int position) {
        // Opens PastMedicalActivity with the diagnosis record's recordId under "id", the same
        // screen and key the past-history rows use with their own id.
        Bundle bundle = new Bundle();
        bundle.putString("id", diseaseRecordVOList.get(position).getRecordId());
        startTargetActivity(PastMedicalActivity.class, bundle);
    }

    /**
     * 肾功能 OnItemChildClick
     * @param urls 点击的URL列表
     * @param adapter 适配器
     * @param view 点击的视图
     * @param position 点击的位置
     */
    private void onRenalFunctionImageClick(List<String> urls, BaseQuickAdapter adapter, View view, int position) {
        // Same position-to-index mapping as the ECG handler, for the full renal-function list.
        openBigImageViewer(position, urls);
    }

    /**
     * 血压
     *
     * @param holder ViewHolder
     * @param list   数据
     */
    private void bindBloodPressureList(com.allin.commonadapter.ViewHolder holder, List<AdminLogDetailsBean.BloodPressureLogsListDTO> list) {
        // Each section helper builds a new layout manager and adapter on every bind, so a recycled
        // row never shows the previous entry's data; auto-measure lets the nested list size itself
        // to its content inside the outer card.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setAutoMeasureEnabled(true);
        RecyclerView rv = holder.getView(R.id.rv_blood_pressure);
        rv.setLayoutManager(manager);
        // The 2 dp spacing is converted to pixels and added once per RecyclerView, because a
        // recycled row would otherwise gain one more decoration on each bind.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(mContext, 2)));
        }
        HealthLogDetailsBloodPressureItemAdapter adapter = new HealthLogDetailsBloodPressureItemAdapter(R.layout.item_health_log_detail_item, list);
        rv.setAdapter(adapter);
    }

    /**
     * 脉象
     *
     * @param holder ViewHolder
     * @param list   数据
     */
    private void bindPulseList(com.allin.commonadapter.ViewHolder holder, List<AdminLogDetailsBean.PulseLogListDTO> list) {
        // Radial pulse rows use the shared detail row layout; bindDistalPulseList runs the same
        // code on rv_distal_pulse, and convert feeds both from getPulseLogList.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setAutoMeasureEnabled(true);
        RecyclerView rv = holder.getView(R.id.rv_pulse);
        rv.setLayoutManager(manager);
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(mContext, 2)));
        }
        HealthLogDetailsPulseItemAdapter adapter = new HealthLogDetailsPulseItemAdapter(R.layout.item_health_log_detail_item, list);
        rv.setAdapter(adapter);
    }

    /**
     * 远端脉搏
     *
     * @param holder ViewHolder
     * @param list   数据
     */
    private void bindDistalPulseList(com.allin.commonadapter.ViewHolder holder, List<AdminLogDetailsBean.PulseLogListDTO> list) {
        // Same list and adapter type as bindPulseList, only the target view differs.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setAutoMeasureEnabled(true);
        RecyclerView rv = holder.getView(R.id.rv_distal_pulse);
        rv.setLayoutManager(manager);
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(mContext, 2)));
        }
        HealthLogDetailsPulseItemAdapter adapter = new HealthLogDetailsPulseItemAdapter(R.layout.item_health_log_detail_item, list);
        rv.setAdapter(adapter);
    }


    /**
     * 体温
     *
     * @param holder ViewHolder
     * @param list   数据
     */
    private void bindTemperatureList(com.allin.commonadapter.ViewHolder holder, List<AdminLogDetailsBean.TemperatureLogListDTO> list) {
        // Temperature readings share the detail row layout used by blood pressure and pulse, with
        // their own item adapter.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setAutoMeasureEnabled(true);
        RecyclerView rv = holder.getView(R.id.rv_temperature);
        rv.setLayoutManager(manager);
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(mContext, 2)));
        }
        HealthLogDetailsTemperatureItemAdapter adapter = new HealthLogDetailsTemperatureItemAdapter(R.layout.item_health_log_detail_item, list);
        rv.setAdapter(adapter);
    }

    /**
     * 用药
     *
     * @param holder ViewHolder
     * @param list   数据
     */
    private void bindTakeMedicineList(com.allin.commonadapter.ViewHolder holder, List<AdminLogDetailsBean.TakingGroupListDTO> list) {
        // Medication groups use a dedicated row layout instead of the shared detail row.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setAutoMeasureEnabled(true);
        RecyclerView rv = holder.getView(R.id.rv_take_medicine);
        rv.setLayoutManager(manager);
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(mContext, 2)));
        }
        HealthLogDetailsItemTakeMedicineAdapter adapter = new HealthLogDetailsItemTakeMedicineAdapter(R.layout.item_health_log_detail_item_take_medicine, list);
        rv.setAdapter(adapter);
    }


    /**
     * 心电图
     *
     * @param holder  ViewHolder
     * @param urlList 数据
     */
    private void bindElectrocardiograph(com.allin.commonadapter.ViewHolder holder, String urlList) {
        RecyclerView rv = holder.getView(R.id.rv_electrocardiograph);
        // CurGridLayoutManager is given 3, matching the three-thumbnail cap below.
        rv.setLayoutManager(new CurGridLayoutManager(mContext, 3));
        if(rv.getItemDecorationCount() == 0) {
            // Spacing of 5 through SpaceItemDecoration, added only on the first bind of this view.
            rv.addItemDecoration(new SpaceItemDecoration(mContext).setSpacing(5));
        }
        List<String> electrocardiograph = splitToList(urlList);
        List<String> imageList;
        // subList returns a view of the first three URLs, not a copy; the adapter gets that view
        // plus the full count, so 7 URLs show 3 thumbnails and report 7.
        if (electrocardiograph.size() > 3) {
            imageList= electrocardiograph.subList(0, 3);
        } else {
            imageList= electrocardiograph;
        }
        HealthLogDetailsItemImageAdapter adapter = new HealthLogDetailsItemImageAdapter(R.layout.item_health_log_details_image, imageList, electrocardiograph.size());
        rv.setAdapter(adapter);
        // Taps arrive as child-view clicks, not item clicks, and always carry the full list, so
        // the viewer receives every URL, not just the three shown.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onElectrocardiographImageClick(electrocardiograph, adapter1, view, position));

    }

    /**
     * 邀请专家指导
     *
     * @param holder ViewHolder
     * @param list   数据
     */
    private void bindInviteExpertList(com.allin.commonadapter.ViewHolder holder, List<AdminLogDetailsBean.ExpertDirectInfoDTO> list) {
        // Converts each invited-expert entry into the FindDirectSchemeDetailsBean type that
        // AdminLogDetailsInviteExpertAdapter takes, copying eleven fields in list order; any field
        // not copied here keeps the target bean's default value.
        List<FindDirectSchemeDetailsBean.ExpertDirectInfoDTO> expertDirectInfoDTOList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FindDirectSchemeDetailsBean.ExpertDirectInfoDTO expertDirectInfoDTO = new FindDirectSchemeDetailsBean.ExpertDirectInfoDTO();
            expertDirectInfoDTO.setAdvise(list.get(i).getAdvise());
            expertDirectInfoDTO.setDoctorCode(list.get(i).getDoctorCode());
            expertDirectInfoDTO.setStatus(list.get(i).getStatus());
            expertDirectInfoDTO.setId(list.get(i).getId());
            expertDirectInfoDTO.setDepartmentName(list.get(i).getDepartmentName());
            expertDirectInfoDTO.setDoctorPosition(list.get(i).getDoctorPosition());
            expertDirectInfoDTO.setHospitalName(list.get(i).getHospitalName());
            expertDirectInfoDTO.setDoctorTitle(list.get(i).getDoctorTitle());
            expertDirectInfoDTO.setSignTextUrl(list.get(i).getSignTextUrl());
            expertDirectInfoDTO.setUserLogoUrl(list.get(i).getUserLogoUrl());
            expertDirectInfoDTO.setUserName(list.get(i).getUserName());
            expertDirectInfoDTOList.add(expertDirectInfoDTO);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setAutoMeasureEnabled(true);
        RecyclerView rv = holder.getView(R.id.rv_invite_expert_guidance);
        rv.setLayoutManager(manager);
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(mContext, 2)));
        }
        // Vertical list with 2 dp spacing added once, like the other record lists.
        AdminLogDetailsInviteExpertAdapter adapter = new AdminLogDetailsInviteExpertAdapter(R.layout.item_rv_invited_experts_guidence, expertDirectInfoDTOList);
        rv.setAdapter(adapter);
    }

    /**
     * 门诊病历
     *
     * @param holder ViewHolder
     * @param list   数据
     */
    private void bindMedicalRecordList(com.allin.commonadapter.ViewHolder holder, List<AdminLogDetailsBean.MedicalRecordVOListBean> list) {
       // Outpatient records use a plain vertical list with no spacing decoration; a tap on a child
       // view opens MedicalRecordActivity.
       MedicalRecordAdapter adapter = new MedicalRecordAdapter(R.layout.item_medical_records, list);
        RecyclerView rv = holder.getView(R.id.rv_medical_records_history);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        //跳转到病历详情
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The record's doctor code and order code are passed, the latter under the key
                // "reserveCode"; position indexes the list captured from this bind, the same one
                // the adapter holds.
                bundle.putString("doctorCode", list.get(position).getDoctorCode());
                bundle.putString("reserveCode", list.get(position).getOrderCode());
                startTargetActivity(MedicalRecordActivity.class, bundle);
            }
        });

    }

    /**
     * 其他化验单
     *
     * @param holder  ViewHolder
     * @param urlList 数据
     */
    private void bindOtherChecklist(com.allin.commonadapter.ViewHolder holder, String urlList) {
        // Horizontal manager with horizontal scrolling switched off, so the row of up to three
        // thumbnails stays fixed.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView rv = holder.getView(R.id.rv_other_checklist);
        rv.setLayoutManager(manager);
        // 3 dp spacing, added only on the first bind of this view.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(mContext, 3)));
        }
        List<String> checklist = splitToList(urlList);
        List<String> imageList;
        // Same three-item cap and full-list click mapping as the ECG section; "p^q" shows both
        // images and reports a count of 2.
        if (checklist.size() > 3) {
            imageList = checklist.subList(0, 3);
        } else {
            imageList = checklist;
        }
        HealthLogDetailsItemImageAdapter adapter = new HealthLogDetailsItemImageAdapter(R.layout.item_health_log_details_image, imageList, checklist.size());
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onOtherChecklistImageClick(checklist, adapter1, view, position));
    }

    /**
     * 既往病史
     *
     * @param holder ViewHolder
     * @param list   数据
     */
    private void bindPastMedicalHistoryList(com.allin.commonadapter.ViewHolder holder, List<AdminLogDetailsBean.HistorypastLogsListDTO> list) {
        // FullyLinearLayoutManager with auto-measure and 8 dp spacing added once; a row tap opens
        // the history detail.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mContext);
        manager.setAutoMeasureEnabled(true);
        RecyclerView rv = holder.getView(R.id.rv_past_medical_history);
        rv.setLayoutManager(manager);
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(mContext, 8)));
        }
        HealthLogDetailsPastMedicalHistoryRvAdapter adapter = new HealthLogDetailsPastMedicalHistoryRvAdapter(R.layout.item_past_medical_history, list);

        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到既往病史详情
                Bundle bundle = new Bundle();
                // getId() is appended to an empty string to form the string extra placed under
                // "id".
                bundle.putString("id", list.get(position).getId() + "");
                startTargetActivity(PastMedicalActivity.class, bundle);
            }
        });
    }

    /**
     * 诊断
     *
     * @param holder ViewHolder
     * @param diseaseRecordVOList 诊断记录
     */
    private void bindDiseaseRecordList(com.allin.commonadapter.ViewHolder holder, List<AdminLogDetailsBean.DiseaseRecordVOListBean> diseaseRecordVOList) {
        // Diagnosis records use PersonalHistoryAdapter on a plain vertical list; item clicks go
        // through onDiseaseRecordClick with the list from this bind.
        PersonalHistoryAdapter adapter = new PersonalHistoryAdapter(R.layout.item_medical_history, diseaseRecordVOList);
        RecyclerView rv = holder.getView(R.id.rv_medical_history);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onDiseaseRecordClick(diseaseRecordVOList, adapter1, view, position));
    }


    /**
     * 肾功能
     *
     * @param holder  ViewHolder
     * @param urlList 数据
     */
    private void bindRenalFunction(com.allin.commonadapter.ViewHolder holder, String urlList) {
        // Renal-function images follow the ECG pattern: three-column grid, spacing of 5 added
        // once, first three URLs as thumbnails, full list to the viewer.
        RecyclerView rv = holder.getView(R.id.rv_renal_function);
        rv.setLayoutManager(new CurGridLayoutManager(mContext, 3));
        if(rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new SpaceItemDecoration(mContext).setSpacing(5));
        }
        List<String> renalFunction = splitToList(urlList);
        List<String> imageList;
        if (renalFunction.size() > 3) {
            imageList = renalFunction.subList(0, 3);
        } else {
            imageList = renalFunction;
        }
        // The adapter gets the capped thumbnail list and the full count; 4 URLs show 3 thumbnails
        // and report 4.
        HealthLogDetailsItemImageAdapter adapter = new HealthLogDetailsItemImageAdapter(R.layout.item_health_log_details_image, imageList, renalFunction.size());
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onRenalFunctionImageClick(renalFunction, adapter1, view, position));
    }
}
