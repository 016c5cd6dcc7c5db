package www.patient.jykj_zxyl.freeclinic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.activity.DoctorHomePageViewModel;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorDetailBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.freeclinic.contract.DoctorHomePageContract;
import www.patient.jykj_zxyl.freeclinic.presenter.DoctorHomePagePresenter;
import www.patient.jykj_zxyl.util.CircleImageView;

    /**
     * Shows one doctor's profile for the "doctorCode" extra. Any failed load offers retry.
     */
    public class DoctorHomePageActivity extends AbstractMvpBaseActivity<DoctorHomePageContract.View2, DoctorHomePagePresenter>
    implements DoctorHomePageContract.View2{
   @BindView(R.id.toolbar)BaseToolBar toolbar;
   @BindView(R.id.iv_head_view)CircleImageView ivHeadView;
   @BindView(R.id.tv_doctor_name)TextView tvDoctorName;
   @BindView(R.id.tv_professional_department)TextView tvProfessionalDepartment;
   @BindView(R.id.tv_hospital)TextView tvHospital;
   @BindView(R.id.tv_excellent_area)TextView tvExcellentArea;
   @BindView(R.id.tv_person_intro)TextView tvPersonIntro;
   @BindView(R.id.ll_content_root)LinearLayout llContentRoot;
    private DoctorHomePageViewModel viewModel;
    private LoadingLayoutManager loadingManager;
    /**
     * Null when the activity starts without extras. The request is still sent with it.
     */
    private String doctorCode;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_doctor_home_page;
    }

    @Override
    protected void initData() {
        super.initData();
        loadDoctorDetail(doctorCode);
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBar();
        viewModel = new DoctorHomePageViewModel(getApplication());
        initLoadingAndRetryManager();
    }


    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            doctorCode = bundle.getString("doctorCode");
        }
    }

    /**
     * Left empty because progress is shown by the loading layout set up in
     * initLoadingAndRetryManager.
     */
    @Override
    public void showLoading(int type) {

    }

    @Override
    public void showRetry() {
        super.showRetry();
        loadingManager.showRetry();
    }

    /**
     * 设置toolBar
     */
    private void setToolBar() {
        toolbar.setMainTitle("\u533b\u751f\u4e3b\u9875");
        toolbar.setLeftTitleClickListener(this::onBackClick);
        toolbar.setRightTitleSearchBtnVisible(false);
    }

    /**
     * 初始化加载视图
     */
    private void initLoadingAndRetryManager(){
        loadingManager = LoadingLayoutManager.wrap(llContentRoot);
        // Retry shows the loading view again, then repeats the request with the same doctorCode.
        loadingManager.setRetryListener(view -> {
            loadingManager.showLoading();
            loadDoctorDetail(doctorCode);
        });
        loadingManager.showLoading();
    }


    /**
     * 关闭当前页面
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 加载主页
     * @param doctorCode 医生编码
     */
    private void loadDoctorDetail(String doctorCode) {
        HashMap<String,Object> params = RequestParams.create();
        params.put("doctorCode",doctorCode);
        viewModel.loadHomePage(params);
        viewModel.getHomePageLiveData().observe(this, this::onDoctorDetailLoaded);
    }

    /**
     * 接口返回处理方法
     */
    private void onDoctorDetailLoaded(BaseBean result) {
        // resCode 1 is the only success value. Any other code goes to the retry view, whereas the
        // consultation screen shows the empty view.
        if (result.getResCode() == 1){
            showDoctorDetail(JsonUtils.fromJson(result.getResJsonData(), DoctorDetailBean.class));
        }else {
            showRetry();
        }
    }

    /**
     * 展示医生详情内容
     */
    @Override
    public void showDoctorDetail(DoctorDetailBean result) {
        Glide.with(this)
                .load(result.getUserLogoUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.nhtx).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(ivHeadView);
        tvDoctorName.setText(result.getUserName());
        // The title and second-level department are joined by a bar, e.g. "Chief
        // Physician|Cardiology". A null part prints as "null".
        tvProfessionalDepartment.setText(String.format("%s|%s",result.getDoctorTitleName(),result.getDepartmentSecondName()));
        tvHospital.setText(result.getHospitalName());
        String excellentAreaStr = result.getGoodAtRealm();
        // When StringUtils.isNotEmpty rejects the text, a fixed placeholder is shown so the field
        // is never blank.
        if (!StringUtils.isNotEmpty(excellentAreaStr)){
            excellentAreaStr = "\u65e0";
        }
        tvExcellentArea.setText(excellentAreaStr);
        String personIntroStr = result.getSynopsis();
        // The introduction follows the same placeholder rule.
        if (!StringUtils.isNotEmpty(personIntroStr)){
            personIntroStr = "\u65e0";
        }
        tvPersonIntro.setText(personIntroStr);
        // Content replaces the loading view only after every field is set.
        loadingManager.showContent();
    }
}
