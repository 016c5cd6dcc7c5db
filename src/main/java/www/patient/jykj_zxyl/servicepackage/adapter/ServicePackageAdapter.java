/*
 * Binds each doctor's contract-service entry into a list row. The row header shows the doctor's
 * avatar, name, title, department, hospital and specialty, and a nested horizontal RecyclerView
 * shows up to three of that doctor's service packages. Tapping a package opens
 * ContractServiceDetailsActivity, with that package's fields copied into Intent extras. When a
 * doctor has more than three packages, pulling the nested list past its end notifies the
 * OnPackageSelectListener with the row position; the pull loads no data. A ViewPager variant,
 * bindPager, raises the same callback once the fourth page or a later one is selected.
 */
package www.patient.jykj_zxyl.servicepackage.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.util.DensityUtil;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.freeclinic.util.ScalePageTransformer;
import www.patient.jykj_zxyl.servicepackage.activity.ContractServiceDetailsActivity;
import www.patient.jykj_zxyl.servicepackage.bean.ContractServiceBean;
import www.patient.jykj_zxyl.util.CircleImageView;

/**
 * Rows come from ContractServiceBean. The owner receives taps on ll_get_all_list and root through
 * the base adapter's child-click listener, and receives overflow requests through
 * setSelectListener.
 */
public class ServicePackageAdapter extends BaseQuickAdapter<ContractServiceBean, BaseViewHolder> {

    /**
     * Shared by every row's load-more and page-change callbacks. It is read when the callback
     * runs, so setting it after binding still takes effect; while it is null the event is dropped.
     */
    private OnPackageSelectListener selectListener;

    public ServicePackageAdapter(int layoutResId, @Nullable ArrayList<ContractServiceBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for each bound row and builds a fresh inner adapter every time, so a recycled row never
     * keeps the previous doctor's packages.
     */
    @Override

    protected void convert(BaseViewHolder helper, ContractServiceBean item) {
        // The placeholder shows while the avatar loads. DiskCacheStrategy.ALL keeps both the
        // source image and the resized image on disk, which lets a row that is scrolled back into
        // view reuse the cached image.
        Glide.with(mContext)
                .load(item.getUserLogoUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.nhtx)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into((CircleImageView) helper.getView(R.id.iv_head_view));
        helper.setText(R.id.tv_name, item.getMainDoctorName());
        // Joins the two parts with " | ", giving for example "Chief | Cardiology". String
        // concatenation prints a null part as the text "null".
        helper.setText(R.id.tv_professional_department,
                item.getDoctorTitleName() + " | " + item.getDepartmentName());
        helper.setText(R.id.tv_hospital, item.getHospitalName());

        // TextUtils.isEmpty is true for both null and "", so either case falls through to the
        // fallback text.
        if(!TextUtils.isEmpty(item.getGoodAtRealm())){
            helper.setText(R.id.tv_info, "擅长：" + item.getGoodAtRealm());
        }
        else {
            helper.setText(R.id.tv_info, "擅长：暂无");
        }

        // The layout position is captured now and later handed to the select listener, so it
        // identifies the row as it was at bind time.
        int pos = helper.getLayoutPosition();
        bindPackageItems(helper, item.getSignDoctorConfigItemList(), pos);

        // 点击事件
        helper.addOnClickListener(R.id.ll_get_all_list);

        helper.addOnClickListener(R.id.root);
    }

    /**
     * 绑定服务包 RecyclerView
     */
    private void bindPackageItems(BaseViewHolder helper, List<ContractServiceBean.SignDoctorConfigItemListDTO> dataList, final int pos) {
        // Both views are looked up by id and must exist in the row layout given to the
        // constructor.
        SmartRefreshHorizontal refreshLayout = helper.getView(R.id.smartRefreshLayout);
        RecyclerView recyclerView = helper.getView(R.id.rv_item_service_package);

        ServicePackageItemAdapter adapter = new ServicePackageItemAdapter();
        // A horizontal, non-reversed layout, so packages scroll sideways inside the vertical outer
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh at the start is switched off; only the pull at the end is used, and only
        // as a gesture.
        refreshLayout.setEnableRefresh(false);

            // 点击事件处理
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                // position indexes the inner adapter, which holds either dataList or its first
                // three items. In both cases it indexes dataList directly and points at the same
                // package.
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    Intent intent = new Intent(mContext, ContractServiceDetailsActivity.class);

                    // Each extra is read from the tapped package bean; the detail screen receives
                    // copies of the values as extras, not the bean itself.
                    intent.putExtra("mainDoctorName", dataList.get(position).getMainDoctorName());
                    intent.putExtra("mainDoctorCode", dataList.get(position).getMainDoctorCode());
                    intent.putExtra("departmentName", dataList.get(position).getDepartmentName());
                    intent.putExtra("doctorTitleName", dataList.get(position).getDoctorTitleName());
                    intent.putExtra("signConfigName", dataList.get(position).getSignConfigName());
                    // Counts are turned into Strings by appending "", so the receiver must read
                    // them with getStringExtra; for example, 12 buyers arrives as "12".
                    intent.putExtra("buyers", dataList.get(position).getBuyers() + "");
                    intent.putExtra("figureTextTotle", dataList.get(position).getFigureTextTotle() + "");
                    intent.putExtra("audioTotle", dataList.get(position).getAudioTotle() + "");
                    intent.putExtra("videoTotle", dataList.get(position).getVideoTotle() + "");
                    // signPrice is a double, so a price of 199 arrives as the String "199.0".
                    intent.putExtra("signPrice", dataList.get(position).getSignPrice() + "");
                    intent.putExtra("signDuration", dataList.get(position).getSignDuration() + "");
                    intent.putExtra("signDurationName", dataList.get(position).getSignDurationName());
                    intent.putExtra("signDurationUnit", dataList.get(position).getSignDurationUnit());
                    intent.putExtra("rule", dataList.get(position).getRule());
                    intent.putExtra("serviceInclusion", dataList.get(position).getServiceInclusion());
                    intent.putExtra("signConfigCode", dataList.get(position).getSignConfigCode());
                    // The key says frequencyStr, but getGuideRate returns an int, so this extra is
                    // an int and must be read with getIntExtra. The same holds for overPackageNum
                    // and contractPackageType below.
                    intent.putExtra("frequencyStr", dataList.get(position).getGuideRate());  // 指导频次显示
                    intent.putExtra("applicationType", dataList.get(position).getApplicationType());
                    intent.putExtra("overPackageNum", dataList.get(position).getOverPackageNum());
                    intent.putExtra("contractPackageType", dataList.get(position).getContractPackageType());    //服务包类型

                    mContext.startActivity(intent);
                }
            });


        // With more than three packages, only the first three are shown and load-more is enabled;
        // for example, with 5 packages, items 0–2 are shown and pulling past the end fires the
        // callback. With three or fewer, all are shown and the pull is disabled, so the callback
        // cannot fire.
        if (dataList.size() > 3) {
            // subList returns a view backed by dataList, not a copy, so it holds the same bean
            // objects that the click handler reads by index.
            adapter.setNewData(dataList.subList(0, 3));
            refreshLayout.setEnableLoadMore(true);
        } else {
            adapter.setNewData(dataList);
            refreshLayout.setEnableLoadMore(false);
        }

        // The pull fetches nothing: it reports this row's captured position to the listener and
        // then closes the footer.
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            if(selectListener != null) selectListener.onPackageSelected(pos);
            // finishLoadMore(500) ends the loading state after a 500 ms delay. Without this call
            // the footer would stay in its loading state.
            refreshLayout.finishLoadMore(500);
        });
    }

    /**
     * 绑定 ViewPager 视图
     */
    private void bindPager(BaseViewHolder helper, List<ContractServiceBean.SignDoctorConfigItemListDTO> dataList, final int pos) {
        // Shows the same package data as swipeable pages instead of a list. The view id
        // vp_contract_service_package must exist in the row layout.
        ViewPager viewPager = helper.getView(R.id.vp_contract_service_package);
        ContractServicePackageListVpAdapter vpAdapter = new ContractServicePackageListVpAdapter(mContext, dataList);
        viewPager.setAdapter(vpAdapter);

        // 设置页边距和背景
        viewPager.setPageMargin(DensityUtil.dip2px(mContext, 14));
        // The 14 dp gap set just above is converted to pixels for the screen density (42 px at
        // density 3.0) and filled with the white color resource.
        viewPager.setPageMarginDrawable(R.color.white);

        // 缩放效果
        viewPager.setPageTransformer(false, new ScalePageTransformer(false));

        // 滑到第 4 个（index 3）时触发回调
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // position > 2 means the fourth page (index 3) or later. Every selection of such a
                // page calls the listener again, so swiping from index 4 back to 3 fires it a
                // second time.
                if (position > 2 && selectListener != null) {
                    selectListener.onPackageSelected(pos);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * 回调监听器
     */
    public interface OnPackageSelectListener {
        /**
         * position is the outer row's layout position captured at bind time, not the index of a
         * package.
         */
        void onPackageSelected(int position);
    }

    /**
     * Passing null turns off both the load-more and the page-change callbacks; no other state
     * changes.
     */
    public void setSelectListener(OnPackageSelectListener listener) {
        this.selectListener = listener;
    }
}
