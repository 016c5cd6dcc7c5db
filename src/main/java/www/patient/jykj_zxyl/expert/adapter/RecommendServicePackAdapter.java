/*
 * Pages of recommended service packages for a ViewPager. Each page is inflated fresh for its
 * position from the shared list. instantiateItem fills the package name, the main doctor, the
 * price with a 元 suffix and the duration unit. It draws the choose icon from type, state and the
 * item's isChoose flag, and it reports taps on the page root through OnChooseListener. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page, and that
 * rebuild is how changed choose flags reach the screen.
 */
package www.patient.jykj_zxyl.expert.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.InviteExpertDetailBean;

public class RecommendServicePackAdapter extends PagerAdapter {

    private Context context;
    /**
     * After construction this field holds the caller's own list, not a copy, so edits the caller
     * makes to that list show on the next rebuild. The empty list assigned here is replaced by the
     * constructor.
     */
    private List<InviteExpertDetailBean.SignDoctorConfigItem> signConfigItems = new ArrayList<>();

    /**
     * With type 0 the choose icon can show, depending on state. Any other type hides it.
     */
    private int type;
    /**
     * States 2 and 3 replace the choose icon with a grey circle. The order of the checks in
     * instantiateItem decides which image is drawn last.
     */
    private int state;

    public RecommendServicePackAdapter(Context context, List<InviteExpertDetailBean.SignDoctorConfigItem> signDoctorConfigs, int type, int state) {
        this.context = context;
        signConfigItems = signDoctorConfigs;
        this.type = type;
        this.state = state;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
    private OnChooseListener listener;
    public void setListener(OnChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return signConfigItems.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View inflate = View.inflate(context, R.layout.item_recommend_service_pack, null);

        RelativeLayout rlVpItemRoot = inflate.findViewById(R.id.rl_vp_item_root);
        ImageView ivChooseBtn = inflate.findViewById(R.id.iv_choose_btn);
        TextView tvServicePackageName = inflate.findViewById(R.id.tv_service_package_name);
        TextView tvSignDoctor = inflate.findViewById(R.id.tv_sign_doctor);
        TextView tvPriceValue = inflate.findViewById(R.id.tv_price_value);
        TextView tvValidityDate = inflate.findViewById(R.id.tv_validity_date);

        boolean choose = signConfigItems.get(position).isChoose();
        // State 3 greys the icon whatever isChoose says.
        if (state == 3) {
            ivChooseBtn.setImageResource(R.drawable.bg_circle_dbdbdb);
        } else {
            if (choose) {
                ivChooseBtn.setImageResource(R.mipmap.bg_choosed);
            } else {
                ivChooseBtn.setImageResource(R.mipmap.bg_choose_normal);
            }
        }

        if (type != 0) { //  0邀请专家页面 1 签约
            ivChooseBtn.setVisibility(View.GONE);
        } else {
            // For type 0, state 2 also greys the icon and overwrites the image set just above.
            // State 3 was already greyed.
            if (state == 2) {
                ivChooseBtn.setImageResource(R.drawable.bg_circle_dbdbdb);
            } else {
                ivChooseBtn.setVisibility(View.VISIBLE);
            }
        }

        tvServicePackageName.setText(signConfigItems.get(position).getSignConfigName());
        tvSignDoctor.setText(signConfigItems.get(position).getMainDoctorName());
        tvPriceValue.setText(String.format("%s元", signConfigItems.get(position).getSignPrice()));
        tvValidityDate.setText(signConfigItems.get(position).getSignDurationUnit());
        // Each page's listener keeps its own position. A tap made while no listener is set is
        // dropped.
        rlVpItemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChoose(position);
                }
            }
        });
        // The page view itself is the key object returned to ViewPager. That is why
        // isViewFromObject compares by identity and destroyItem casts the object back to a View to
        // remove it.
        container.addView(inflate);
        return inflate;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager destroy and re-instantiate every page on
        // notifyDataSetChanged, at the cost of re-inflating all of them.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    public interface OnChooseListener {
        void onChoose(int position);
    }
}
