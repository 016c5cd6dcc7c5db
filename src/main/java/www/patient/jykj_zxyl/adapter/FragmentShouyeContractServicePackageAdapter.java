/*
 * Provides ViewPager pages for contract service packages; each page shows a label, title, doctor
 * avatar, price and duration, and taps on the page root are passed on by position. instantiateItem
 * inflates and adds the page view and returns it as the page key. isViewFromObject matches by
 * identity, and destroyItem removes that view. setPackages swaps the list, and since
 * getItemPosition returns POSITION_NONE, every page is destroyed and rebuilt.
 */
package www.patient.jykj_zxyl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.bean.ContractServicePackageBean;

public class FragmentShouyeContractServicePackageAdapter extends PagerAdapter {

    private Context context;
    private List<ContractServicePackageBean> packages;

    public FragmentShouyeContractServicePackageAdapter(Context context, List<ContractServicePackageBean> packages) {
        this.context = context;
        this.packages = packages;
    }

    /**
     * Does nothing when no listener is set. The field is read at tap time, so a listener set after
     * the pages exist still receives clicks.
     */
    private void dispatchItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    public List<ContractServicePackageBean> getPackages() {
        return packages;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and getPackages returns that same
     * list.
     */
    public void setPackages(List<ContractServicePackageBean> packages) {
        this.packages = packages;

        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because instantiateItem returns the inflated View itself as the page
        // object.
        container.removeView((View) object);
    }


    public interface PackageItemClickListener {
        void onItemClick(int position);
    }

    private PackageItemClickListener itemClickListener;

    public void setOnItemClickListener(PackageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent and then added to the container here, since a PagerAdapter
        // must attach its own page view.
        View view = View.inflate(context, R.layout.item_vp_fragment_shouye_contrack_service_package, null);
        container.addView(view);
        // The captured position stays correct for this page, because any data change rebuilds all
        // pages.
        view.findViewById(R.id.rl_root).setOnClickListener(v -> dispatchItemClick(position, v));

        // This title id comes from the easeui library's R class, not the app's own R.
        TextView titleTv = view.findViewById(com.hyphenate.easeui.R.id.tv_title);

        TextView labelTv = view.findViewById(R.id.labelTv);
        ImageView doctorImageIv = view.findViewById(R.id.iv_doctor_image);
        TextView priceTv = view.findViewById(R.id.tv_price);
        TextView signDurationTv = view.findViewById(R.id.tv_sign_duration);
        TextView signDurationUnitTv = view.findViewById(R.id.tv_sign_duration_unit);

        ContractServicePackageBean packageBean = packages.get(position);
        // Package type 0 is shown as a personal package with green styling; any other value is
        // shown as a team package.
        if (packageBean.getContractPackageType() == 0) {
            labelTv.setText("个人");
            labelTv.setTextColor(ContextCompat.getColor(context,R.color.color_12d996));
            labelTv.setBackgroundResource(R.drawable.background_12d96_rad_5);
        } else {
            labelTv.setText("团队");
            labelTv.setTextColor(ContextCompat.getColor(context,R.color.baseColorHint));
            labelTv.setBackgroundResource(R.drawable.background_ff6008_rad_5);
        }
        titleTv.setText(packageBean.getSignConfigName());
        Glide.with(context)
                .load(packageBean.getUserLogoUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.nhtx).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(doctorImageIv);
        // String concatenation turns the price into text; passing an int straight to setText would
        // make Android read it as a string resource id.
        priceTv.setText(packageBean.getSignPrice() + "");
        signDurationTv.setText(packageBean.getSignDurationName());
        // The unit is followed by a fixed suffix, which forms the validity-period label.
        signDurationUnitTv.setText(packageBean.getSignDurationUnit() + "有效期");

        return view;
    }

    /**
     * 返回POSITION_NONE，使notifyDataSetChanged()时所有页面都重新创建
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because the page view is itself the key object.
        return view == object;
    }

}
