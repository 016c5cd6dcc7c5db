/*
 * Shows one broadcast's programme. onCreateView binds the views, wires the back and consult
 * buttons, and posts the detailsCode argument to getLiveProgram. The reply comes back on the
 * schedulers set by Transformer.switchSchedulers and is parsed into LiveProtromDetialBean. show()
 * then writes the doctor and four numbered programme lines into the views. show() also stores
 * doctorCode, the one piece of state the consult button reads later, so the button does nothing
 * until a reply with a doctor has arrived.
 */
package www.patient.jykj_zxyl.activity.liveroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;

import butterknife.Unbinder;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.LiveProtromDetialBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity;
import www.patient.jykj_zxyl.util.CircleImageView;
import www.patient.jykj_zxyl.util.ImageLoader;

/**
 * A live room's programme over the video: the speaking doctor (with a button to consult them) and
 * the broadcast's theme, category, risk factors and keywords, from getLiveProgram.
 */
public class LiveProgromFragment2 extends Fragment {
    CircleImageView ivLiveUserHead;
    TextView tvAcademicTitle;
    TextView tvHospital;
    TextView tvConsultBtn;
    TextView tvAreasExpertise;
    TextView tvLiveTheme;
    TextView tvLiveCategory;
    TextView tvRiskFactor;
    TextView tvLiveKeywords;
    RecyclerView rvLiveProtromList;
    RecyclerView rvLivePictureList;
    LinearLayout llTopRoot;
    ImageView ivLeftBtn;

    /**
     * Set in each onCreateView for the view just inflated, so that onDestroyView can release that
     * view's bindings.
     */
    private Unbinder unbinder;
    /**
     * Stays null until show() gets a doctor; the consult click checks it before opening the doctor
     * page.
     */
    private String doctorCode;

    /**
     * Puts detailsCode under the same key that onCreateView reads back. A subclass's factory uses
     * it to build the fragment's arguments.
     */
    protected static Bundle arguments(String detailsCode) {
        Bundle bundle = new Bundle();
        bundle.putString("detailsCode", detailsCode);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_progrom, container, false);
        unbinder = new LiveProgromFragment2_ViewBinding(this, view);
        ivLeftBtn.setOnClickListener(v -> requireActivity().onBackPressed());
        tvConsultBtn.setOnClickListener(v -> {
            if (doctorCode != null) NewDoctorInfoActivity.Companion.start(requireContext(), doctorCode, false);
        });
        // With no arguments at all, the request goes out with an empty detailsCode. If the
        // arguments lack the key, getString gives null instead.
        loadProgram(getArguments() == null ? "" : getArguments().getString("detailsCode"));
        return view;
    }

    private void loadProgram(String detailsCode) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("detailsCode", detailsCode);
        ApiClient.getApi().getLiveProgram(RequestBodyUtils.toRequestBody(params))
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        // unbind() in onDestroyView sets the bound fields back to null. A reply
                        // that arrives after the view is gone is therefore dropped here instead of
                        // writing into dead views. A resCode other than 1 leaves the panel as
                        // inflated.
                        if (baseBean.getResCode() == 1 && tvLiveTheme != null) {
                            show(JsonUtils.fromJson(baseBean.getResJsonData(), LiveProtromDetialBean.class));
                        }
                    }
                });
    }

    private void show(LiveProtromDetialBean detail) {
        // A payload that did not parse leaves every view as it was.
        if (detail == null) return;
        LiveProtromDetialBean.DoctorInfoBean doctor = detail.getDoctorInfo();
        // Without doctorInfo the doctor rows stay empty, but the four programme lines below are
        // still filled.
        if (doctor != null) {
            doctorCode = doctor.getDoctorCode();
            ImageLoader.load(requireContext(), doctor.getUserLogoUrl(), ivLiveUserHead);
            // A name X with title Y reads "X：Y" with a full-width colon. With no title, only the
            // name shows.
            tvAcademicTitle.setText(StringUtils.isNotEmpty(doctor.getDoctorTitleName())
                    ? String.format("%s：%s", doctor.getUserName(), doctor.getDoctorTitleName()) : doctor.getUserName());
            tvHospital.setText(doctor.getHospitalInfoName());
            tvAreasExpertise.setText(StringUtils.isNotEmpty(doctor.getGoodAtRealm()) ? doctor.getGoodAtRealm() : "无");
        }
        tvLiveTheme.setText(String.format("01.直播主题：%s", detail.getBroadcastTitle()));
        tvLiveCategory.setText(String.format("02.直播类目：%s", detail.getClassName()));
        tvRiskFactor.setText(String.format("03.危险因素：%s", detail.getRiskName()));
        tvLiveKeywords.setText(String.format("04.直播关键字：%s", detail.getAttrName()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
