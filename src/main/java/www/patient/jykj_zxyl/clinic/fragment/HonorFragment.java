/*
 * Shows a doctor's honor description and a two-column grid of honor images, both taken from a
 * DoctorExeDetailBean passed as the "result" argument. initView creates the image list and reads
 * the bean, then initRecyclerView copies the bean's images into that list and wires the adapter.
 * Tapping a child view of a cell opens ShowBigImageActivity on the full list of image URLs,
 * starting at the tapped position.
 */
package www.patient.jykj_zxyl.clinic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;
import www.patient.jykj_zxyl.base.base_bean.DoctorExeDetailBean;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment;
import www.patient.jykj_zxyl.clinic.adapter.HonorAwardsListAdapter;
import www.patient.jykj_zxyl.util.FullyGridLayoutManager;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;

/**
 * 医生荣誉奖项
 */

public class HonorFragment extends BaseLazyFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList; // list列表
    private HonorAwardsListAdapter adapter;

    @BindView(R.id.tv_award)
    TextView tvAward; // 奖项名称
    private DoctorExeDetailBean doctorDetail;
    /**
     * Backing list for the adapter, created in initView before initRecyclerView fills it; it is
     * also the source of URLs for the full-screen viewer.
     */
    private List<DoctorExeDetailBean.HonorImgBean> honorImgs;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_honor;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Passes the start index as "pos" and the URL list as "urls"; the cast holds because
     * collectImgUrls returns an ArrayList. requireNonNull throws if the fragment is no longer
     * attached to a context.
     */
    private void showBigImage(int checkPosition, List<String> images) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", checkPosition);
        bundle.putSerializable("urls", (Serializable) images);
        Intent intent = new Intent(getContext(), ShowBigImageActivity.class);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtras(bundle);
        Objects.requireNonNull(getContext()).startActivity(intent);
    }

    /**
     * Keeps the input order, so an adapter position maps to the same index in the returned list.
     */
    private List<String> collectImgUrls(List<DoctorExeDetailBean.HonorImgBean> honorImages) {
        List<String> imgs = new ArrayList<>();
        for (DoctorExeDetailBean.HonorImgBean bean : honorImages) {
            imgs.add(bean.getImgUrl());
        }
        return imgs;
    }

    private void initRecyclerView() {
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        //添加Item分割线
        rvList.addItemDecoration(new SpacesItemDecoration(15));

        List<DoctorExeDetailBean.HonorImgBean> honorImgList = doctorDetail.getHonorImg();
        // Copies only when ListUtils reports the list non-empty; otherwise the adapter starts with
        // no cells.
        if (!ListUtils.isEmpty(honorImgList)) {
            honorImgs.addAll(honorImgList);
        }
        adapter = new HonorAwardsListAdapter(R.layout.item_wards_honor, honorImgs);
        rvList.setAdapter(adapter);

        // 处理子控件点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                showBigImage(position, collectImgUrls(honorImgs));
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Created first so that the list exists before initRecyclerView adds to it.
        honorImgs = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            doctorDetail = (DoctorExeDetailBean) bundle.getSerializable("result");
            tvAward.setText(doctorDetail.getHonorDescribe());
            initRecyclerView();
        }
    }

}
