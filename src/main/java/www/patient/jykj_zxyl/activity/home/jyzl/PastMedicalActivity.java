/*
 * Shows one past medical record: initData reads the record id from the launching intent, asks
 * PastMedicalViewModel for the record, and fills the text views and a four-column photo grid from
 * the parsed PastMedicalBean. initData relies on initView having run first, because initView
 * creates the view model, the imageUrls list and the adapter that the later steps use. Photo urls
 * are appended to the list passed to the adapter, which is then notified. Tapping a photo opens
 * ShowBigImageActivity with the whole url list and the tapped position.
 */
package www.patient.jykj_zxyl.activity.home.jyzl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.adapter.NomalPhotoAdapter;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_utils.StatusBarUtils;
import www.patient.jykj_zxyl.bean.PastMedicalBean;
import www.patient.jykj_zxyl.health.viewModel.PastMedicalViewModel;
import www.patient.jykj_zxyl.util.FullyGridLayoutManager;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;

public class PastMedicalActivity extends BaseActivity {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tvHospitalName)
    TextView tvHospitalName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.lin_photo)
    LinearLayout linPhoto;
    @BindView(R.id.recycle_photo)
    RecyclerView photoRecycle;
    /**
     * Url list backing photoAdapter; it is also passed in full to the big-image screen. Created in
     * initView.
     */
    private ArrayList<String> imageUrls;
    private NomalPhotoAdapter photoAdapter;
    private PastMedicalViewModel viewModel;


    @Override
    protected void initData() {
        // getStringExtra returns null when the "id" extra is absent, and that null is put into the
        // request unchanged.
        String id = getIntent().getStringExtra("id");
        loadRecord(id);
    }

    private void loadRecord(String id) {
        HashMap<String, Object> map = RequestParams.create();
        // recordId is added to the map returned by RequestParams.create.
        map.put("recordId", id);
        viewModel.requestPastMedical(map);
        // The result comes back through getPastMedicalResult, observed with this activity as its
        // lifecycle owner.
        viewModel.getPastMedicalResult().observe(this, this::handleRecordResult);
    }

    /**
     * 处理病历回调
     */
    private void handleRecordResult(BaseBean baseBean) {
        // Only resCode 1 is used; any other code, or a null parse result, leaves the screen
        // unfilled.
        if (baseBean.getResCode() == 1) {
            PastMedicalBean pastMedicalBean = JsonUtils.fromJson(baseBean.getResJsonData(), PastMedicalBean.class);
            if (pastMedicalBean != null) showRecord(pastMedicalBean);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_past_medical;
    }

    /**
     * position is the tapped photo's index in imageUrls; the big-image screen receives it as "pos"
     * and the whole list as "urls".
     */
    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putSerializable("urls",imageUrls);
        Intent intent = new Intent(this, ShowBigImageActivity.class);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onBackClick(View v) {
        finish();
    }


    @SuppressLint("SetTextI18n")
    private void showRecord(PastMedicalBean recordBean) {
        tvDate.setText(recordBean.getTreatmentDate());
        tvName.setText(recordBean.getUserName());
        tvSex.setText(recordBean.getGender());
        // %d needs an integral age, so 42 becomes "42"; an argument of any other type would throw
        // IllegalFormatConversionException.
        tvAge.setText(String.format("%d", recordBean.getAge()));
        tvTittle.setText(recordBean.getDiseaseNames());
        tvHospitalName.setText(recordBean.getHospitalName());
        tvDes.setText(recordBean.getRecordContent());
        // A null or empty imgUrl hides the whole photo section.
        if (TextUtils.isEmpty(recordBean.getImgUrl())) {
            linPhoto.setVisibility(View.GONE);
        } else {
            // Several urls arrive joined by '^'; split takes a regex, hence the escaped caret.
            // "a.jpg^b.jpg" adds two items, while a plain "a.jpg" is added as one.
            if (recordBean.getImgUrl().contains("^")){
                String[] photos = recordBean.getImgUrl().split("\\^");
                imageUrls.addAll(Arrays.asList(photos));
            }else imageUrls.add(recordBean.getImgUrl());
            // notifyDataSetChanged redraws the grid from the adapter's data so the new urls
            // appear.
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        viewModel = new PastMedicalViewModel(getApplication());
        // Four photos per row in a vertical grid, with 8 passed to SpacesItemDecoration as the
        // spacing.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        photoRecycle.setLayoutManager(manager);
        photoRecycle.addItemDecoration(new SpacesItemDecoration(8));
        // imageUrls must exist before the adapter is built from it and before showRecord adds to
        // it.
        imageUrls = new ArrayList<>();
        photoAdapter = new NomalPhotoAdapter(R.layout.item_recycleview_imageview, imageUrls);
        photoRecycle.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener(this::onImageItemClick);
        // The back button is looked up by id rather than bound, and it closes the screen.
        findViewById(R.id.back).setOnClickListener(this::onBackClick);
    }
}
