/*
 * Shows the live tab: two pager pages under tabs, and a strip of banner images filled from one
 * request. initView builds the pager and starts observing the banner answer for as long as the
 * view lives. initData asks for banners of type 2, and showBanners rebuilds the strip from each
 * answer.
 */
package www.patient.jykj_zxyl.fragment.liveroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.MyLiveRoomViewModel;
import www.patient.jykj_zxyl.activity.myself.couponFragment.FragmentAdapter;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.LiveRoomBannerBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment;

/**
 * The main screen's live tab: the live-room banners (each opens its page) over the hot and the
 * special (专题) rooms.
 */
public class MyLiveRoomFragment extends BaseLazyFragment {

    private MyLiveRoomViewModel viewModel;
    private LinearLayout banners;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_live_room;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        banners = view.findViewById(R.id.ll_live_banner);
        // The pages are copied into an ArrayList, while the titles stay a fixed-size list; both
        // are in the same order, hot then special.
        List<Fragment> fragments = new ArrayList<>(Arrays.asList(new HotRoomFragment(), new SubjectRoomFragment()));
        List<String> titles = Arrays.asList(getString(R.string.home_live_hot), getString(R.string.home_live_subject));
        ViewPager pager = view.findViewById(R.id.vp_live_room);
        pager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments, titles));
        ((TabLayout) view.findViewById(R.id.tab_live_room)).setupWithViewPager(pager);
        viewModel = new MyLiveRoomViewModel(requireActivity().getApplication());
        // The view's lifecycle owner stops delivery of answers once the view is destroyed.
        viewModel.getGetBanner().observe(getViewLifecycleOwner(), this::showBanners);
    }

    @Override
    protected void initData() {
        super.initData();
        HashMap<String, Object> params = new HashMap<>();
        params.put("bannerType", 2);
        viewModel.getBannerRequest(params);
    }

    private void showBanners(BaseBean bean) {
        List<LiveRoomBannerBean> list = bean.getResCode() == 1 ? JsonUtils.parseList(bean.getResJsonData(), LiveRoomBannerBean.class) : null;
        // Old images are removed first, so a repeated answer replaces the strip and a refused
        // answer leaves it empty.
        banners.removeAllViews();
        if (list == null) {
            return;
        }
        for (LiveRoomBannerBean banner : list) {
            ImageView image = (ImageView) getLayoutInflater().inflate(R.layout.item_live_banner, banners, false);
            // Glide.with(this) ties each image load to this fragment's lifecycle.
            Glide.with(this).load(banner.getFilePath()).into(image);
            // The tapped banner opens its content URL with an empty title.
            image.setOnClickListener(v -> H5WebActivity.Companion.startUrl(requireContext(), banner.getContentUrl(), ""));
            banners.addView(image);
        }
    }
}
