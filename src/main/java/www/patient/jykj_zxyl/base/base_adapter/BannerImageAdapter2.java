/*
 * Builds each banner page as a bare ImageView and leaves subclasses to fill it for their item type
 * T.
 */
package www.patient.jykj_zxyl.base.base_adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public abstract class BannerImageAdapter2<T> extends BannerAdapter<T, BannerImageHolder> {

    public BannerImageAdapter2(List<T> bannerItemList) {
        super(bannerItemList);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // One new ImageView per holder, sized to fill the page; FIT_XY stretches the image to
        // those bounds without keeping its aspect ratio.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerImageHolder(imageView);
    }

}
