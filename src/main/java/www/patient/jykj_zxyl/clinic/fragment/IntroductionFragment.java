/*
 * Fills a doctor's introduction page from a DoctorExeDetailBean passed as the "result" argument:
 * the good-at text, the synopsis and a flow of department chips. initView sets the two texts and
 * then calls showDepartments. That method either hides the whole department section or rebuilds it
 * from the bean's sub-department list.
 */
package www.patient.jykj_zxyl.clinic.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.DoctorExeDetailBean;
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment;

/**
 * 医生简介
 */

public class IntroductionFragment extends BaseLazyFragment {
    @BindView(R.id.tv_good_at_desc)
    TextView tvGoodAtDesc; // 擅长专业描述
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction; // 医生简介
    @BindView(R.id.field_flow_layout)
    FlowLayout fieldFlowLayout; // 已选专业
    @BindView(R.id.ll_doctor_exe)
    LinearLayout llDoctorExe;
    @BindView(R.id.line_doctor_exe)
    View lineDoctorExe;
    private DoctorExeDetailBean doctorDetail;
    /**
     * Replaced by the bean's own list in showDepartments; the initial empty list is overwritten
     * before use.
     */
    private List<DoctorExeDetailBean.DoctorDepartmentSub> departments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_introduction;
    }

    private void showDepartments() {
        departments = doctorDetail.getDoctorDepartmentSub();
        // An empty list hides the flow layout, its divider and its container together, so a label
        // with zero chips is never shown.
        if (departments.isEmpty()) {
            fieldFlowLayout.setVisibility(View.GONE);
            lineDoctorExe.setVisibility(View.GONE);
            llDoctorExe.setVisibility(View.GONE);
        } else {
            lineDoctorExe.setVisibility(View.VISIBLE);
            llDoctorExe.setVisibility(View.VISIBLE);
            fieldFlowLayout.setVisibility(View.VISIBLE);
            // Cleared first so that calling this again does not append a second label and
            // duplicate chips.
            fieldFlowLayout.removeAllViews();
            ViewGroup.MarginLayoutParams labelParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            // Margin and padding values are raw pixels. The label has no left margin, so it lines
            // up with the row start, while each chip gets 14 on every side.
            labelParams.setMargins(0, 14, 14, 14);
            TextView labelView = new TextView(requireContext());
            labelView.setLayoutParams(labelParams);
            labelView.setPadding(0, 8, 0, 8);
            labelView.setTextColor(ContextCompat.getColor(requireContext(), R.color.baseColorLevel4Text));
            labelView.setText(String.format("%s", "已选专业"));
            fieldFlowLayout.addView(labelView);
            // Adds one rounded chip per department, in list order, after the label; for two
            // departments the layout holds three views.
            for (int i = 0; i < departments.size(); i++) {
                ViewGroup.MarginLayoutParams chipParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                chipParams.setMargins(14, 14, 14, 14);
                TextView tv = new TextView(requireContext());
                tv.setLayoutParams(chipParams);
                tv.setPadding(8, 8, 8, 8);
                tv.setBackgroundResource(R.drawable.bg_round_f5f8ff_3);
                tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.baseColorPrimary));
                // String.format with "%s" turns a null name into the text "null".
                tv.setText(String.format("%s", departments.get(i).getName()));
                fieldFlowLayout.addView(tv);
            }
        }

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            doctorDetail = (DoctorExeDetailBean) bundle.getSerializable("result");
            tvGoodAtDesc.setText(doctorDetail.getGoodAtRealm());
            tvIntroduction.setText(doctorDetail.getSynopsis());
        }
        // Skipped when no doctorDetail was passed in the arguments.
        if (doctorDetail != null) {
            showDepartments();
        }
    }

}
