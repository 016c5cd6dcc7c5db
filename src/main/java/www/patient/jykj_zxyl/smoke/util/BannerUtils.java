package www.patient.jykj_zxyl.smoke.util;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import www.patient.jykj_zxyl.base.base_adapter.BannerImageAdapter2;
import www.patient.jykj_zxyl.base.base_bean.BannerBean;

/**
 * Fills a banner with the banners' pictures (iconUrl) and ties its auto-play to the owner's
 * lifecycle. The caller sets the click listener; it gets the BannerBean of the page tapped.
 */
public class BannerUtils {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setBanner(Banner banner, List<BannerBean> banners, LifecycleOwner owner) {
        banner.setAdapter(new BannerImageAdapter2<BannerBean>(banners) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                Glide.with(holder.imageView).load(data.getIconUrl()).into(holder.imageView);
            }
        }).addBannerLifecycleObserver(owner);
    }
}
