/*
 * Displays a read-only summary of a patient's consultation record taken from a
 * PatientConsultDetailsBean: identity, blood-pressure readings, histories and uploaded images. The
 * constructor loads a font from assets, inflates the layout and applies that font to every text
 * field. It sizes the window to the screen height less 300 pixels. bindData fills the fields only
 * while the dialog is showing, so callers show it first and then bind. Image URLs arrive as one
 * caret-separated string and become a four-column grid, where a tap opens ShowBigImageActivity at
 * the tapped position.
 */
package www.patient.jykj_zxyl.freeclinic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.adapter.patient.fragmentShouYe.ImageViewRecycleAdapter;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;
import www.patient.jykj_zxyl.base.base_bean.PatientConsultDetailsBean;
import www.patient.jykj_zxyl.base.base_utils.CurGridLayoutManager;
import www.patient.jykj_zxyl.base.base_utils.ScreenUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_view.GridDividerItemDecoration;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.entity.patientapp.Photo_Info;

public class ConsultationDataDialog extends Dialog {
    private Context context;
    private Typeface typeface;
    private TextView userName;
    private TextView gender;
    private TextView age;
    private TextView abnormalTime;
    private TextView hasFamilyHistory;
    private TextView hasMedicalHistory;
    private TextView measureInstrument;
    private TextView measurePosition;
    private TextView lowPressure;
    private TextView highPressure;
    private TextView stateOfIllness;
    private TextView developProcess;
    private TextView otherDiseaseHistory;
    private TextView surgeryHistory;
    private TextView heartRate;
    private ImageView iv_close_btn;
    private RecyclerView rv_imageView;
    private TextView tv_upload_img;

    public ConsultationDataDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(true);
        Objects.requireNonNull(getWindow()).setDimAmount(0);
        this.context = context;
        // Created before initView because findViews applies this typeface to each text field as it
        // looks them up.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/kaiti.ttc");
        initView(context);
        // Only the close button needs a handler here; image taps are wired later in
        // setupImageList.
        setListeners();
    }

    private void setListeners() {
        iv_close_btn.setOnClickListener(this::onCloseClick);
    }

    @NonNull
    private List<String> getValidPhotoUrls(List<Photo_Info> photoList) {
        List<String> urls = new ArrayList<>();
        if(!ListUtils.isEmpty(photoList)) {
            for(Photo_Info photo : photoList) {
                if(StringUtils.isNotEmpty(photo.getPhotoUrl())) {
                    urls.add(photo.getPhotoUrl());
                }
            }
        }
        return urls;
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_consultation_data, null);
        setContentView(rootView);
        findViews(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Leaves a 300-pixel gap above the sheet; for example, a reported screen height of 2340
        // gives a window 2040 pixels tall.
        params.height = ScreenUtils.getScreenHeight(context) - 300;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.BOTTOM);

    }

    private void findViews(View rootView) {
        tv_upload_img = rootView.findViewById(R.id.tv_upload_img);
        rv_imageView = rootView.findViewById(R.id.rv_imageView);
        // This id is resolved through the base module's R class rather than the app's, but must
        // still exist in the inflated layout.
        userName = rootView.findViewById(www.patient.jykj_zxyl.base.R.id.tv_user_name);
        userName.setTypeface(typeface);
        gender = rootView.findViewById(R.id.tv_gender);
        gender.setTypeface(typeface);
        age = rootView.findViewById(R.id.tv_age);
        age.setTypeface(typeface);
        measurePosition = rootView.findViewById(R.id.tv_measure_position);
        measurePosition.setTypeface(typeface);
        abnormalTime = rootView.findViewById(R.id.tv_abnormal_time);
        abnormalTime.setTypeface(typeface);
        hasFamilyHistory = rootView.findViewById(R.id.tv_has_family_history);
        hasFamilyHistory.setTypeface(typeface);
        measureInstrument = rootView.findViewById(R.id.tv_measure_instrument);
        measureInstrument.setTypeface(typeface);
        hasMedicalHistory = rootView.findViewById(R.id.tv_has_medical_history);
        hasMedicalHistory.setTypeface(typeface);
        lowPressure = rootView.findViewById(R.id.tv_low_pressure);
        lowPressure.setTypeface(typeface);
        heartRate = rootView.findViewById(R.id.tv_heart_rate);
        heartRate.setTypeface(typeface);
        highPressure = rootView.findViewById(R.id.tv_high_pressure);
        highPressure.setTypeface(typeface);
        stateOfIllness = rootView.findViewById(R.id.tv_state_of_illness);
        stateOfIllness.setTypeface(typeface);
        otherDiseaseHistory = rootView.findViewById(R.id.tv_other_disease_history);
        otherDiseaseHistory.setTypeface(typeface);
        developProcess = rootView.findViewById(R.id.tv_develop_process);
        developProcess.setTypeface(typeface);
        surgeryHistory = rootView.findViewById(R.id.tv_surgery_history);
        surgeryHistory.setTypeface(typeface);
        // The close control uses the iv_left_btn id, the same id the input dialogs use for their
        // close control.
        iv_close_btn = rootView.findViewById(R.id.iv_left_btn);
    }


    private void onCloseClick(View v) {
        dismiss();
    }

    private void setupImageList(List<Photo_Info> imageDatas) {
        // CurGridLayoutManager is held as a LinearLayoutManager, which it extends; the 4 puts four
        // images in each row, and vertical orientation stacks the rows downward.
        LinearLayoutManager layoutManager = new CurGridLayoutManager(context, 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The same list is given both to the constructor and to setData; the second constructor
        // argument is passed as null.
        ImageViewRecycleAdapter adapter = new ImageViewRecycleAdapter(imageDatas, null);
        adapter.setData(imageDatas);
        adapter.setImageClickListener(new ImageViewRecycleAdapter.ImageClickListener() {
            @Override
            public void onImageClick(int position) {
                // URLs are rebuilt from the current list on every tap, skipping empty ones, and
                // sent with the tapped index under the keys pos and urls.
                List<String> urls = getValidPhotoUrls(imageDatas);
                Bundle bundle = new Bundle();
                bundle.putInt("pos", position);
                // The cast holds because getValidPhotoUrls returns an ArrayList, which is
                // Serializable.
                bundle.putSerializable("urls", (Serializable) urls);
                openActivity(ShowBigImageActivity.class, bundle);
            }

            @Override
            public void onImageLongClick(int position) {

            }
        });
        // Spaces the grid cells with a white divider of size 20, in the unit
        // GridDividerItemDecoration uses.
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(20, Color.parseColor("#FFFFFF"));
        rv_imageView.addItemDecoration(decoration);
        rv_imageView.setLayoutManager(layoutManager);
        rv_imageView.setAdapter(adapter);

    }

    private void openActivity(Class activityClass, Bundle bundle) {
        Intent intent = new Intent();
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starts the activity from the context given to the constructor.
        intent.setClass(context, activityClass);
        context.startActivity(intent);
    }

    public void bindData(PatientConsultDetailsBean bean) {

        // Calls made before show() change nothing, and the data is not kept for later display.
        if (isShowing()) {
            userName.setText(bean.getPatientName());
            gender.setText(TextUtils.isEmpty(bean.getGenderName()) ? "--" : bean.getGenderName());
            // The age is formatted as text with a 岁 suffix; for example, 45 becomes 45岁.
            age.setText(String.format("%s岁", bean.getAge()));
            String abnormalTimeStr = bean.getBloodPressureAbnormalDate();
            if (TextUtils.isEmpty(abnormalTimeStr)) {
                abnormalTime.setText("--");
            } else {
                abnormalTime.setText(abnormalTimeStr);
            }

            if (TextUtils.isEmpty(bean.getFlagFamilyHtn())) {
                hasFamilyHistory.setText("--");
            } else {
                // "0" is shown as 否 and any other value as 是.
                hasFamilyHistory.setText("0".equals(bean.getFlagFamilyHtn()) ? "否" : "是");
            }
            measureInstrument.setText(TextUtils.isEmpty(bean.getMeasureInstrumentName()) ? "--" : bean.getMeasureInstrumentName());
            measurePosition.setText(TextUtils.isEmpty(bean.getMeasureModeName()) ? "--" : bean.getMeasureModeName());

            // Unlike the family flag, this history flag is numeric and has no "--" case: 0 shows 否
            // and any other value shows 是.
            hasMedicalHistory.setText((bean.getFlagHtnHistory() == 0 ? "否" : "是"));
            // Zero readings count as not recorded and show "--"; for example, a low pressure of 80
            // shows 80mmhg and a heart rate of 72 shows 72次/分钟.
            lowPressure.setText(bean.getLowPressureNum() == 0 ? "--" : bean.getLowPressureNum() + "mmhg");
            highPressure.setText(bean.getHighPressureNum() == 0 ? "--" : bean.getHighPressureNum() + "mmhg");
            heartRate.setText(bean.getHeartRateNum() == 0 ? "--" : bean.getHeartRateNum() + "次/分钟");
            developProcess.setText(TextUtils.isEmpty(bean.getHistoryNew()) ? "--" : bean.getHistoryNew());
            stateOfIllness.setText(TextUtils.isEmpty(bean.getStateOfIllness()) ? "--" : bean.getStateOfIllness());
            otherDiseaseHistory.setText(TextUtils.isEmpty(bean.getHistoryPast()) ? "--" : bean.getHistoryPast());
            // The surgery-history field is filled from the bean's allergic-history name.
            surgeryHistory.setText(TextUtils.isEmpty(bean.getAllergicHistoryName()) ? "--" : bean.getAllergicHistoryName());

            // imgUrl
            String imgUrlString = bean.getImgUrl();
            List<Photo_Info> imgList = new ArrayList<>();
            if (StringUtils.isNotEmpty(imgUrlString)) {
                // Splits on a literal caret, escaped because split takes a regex; for example,
                // "a.jpg^b.jpg" yields two Photo_Info entries in order.
                String[] imgUrls = imgUrlString.split("\\^");
                for (String imgUrl : imgUrls) {
                    Photo_Info info = new Photo_Info();
                    info.setPhotoUrl(imgUrl);
                    imgList.add(info);
                }
            }
            // The upload label is shown only when at least one image entry exists; the grid is set
            // up either way, and is empty when there are none.
            if(!ListUtils.isEmpty(imgList)) {
                tv_upload_img.setVisibility(View.VISIBLE);
            } else{
                tv_upload_img.setVisibility(View.GONE);
            }
            setupImageList(imgList);
        }
    }
}
