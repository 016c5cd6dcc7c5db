/*
 * Binds one health-record row per HealthListBean.ListBean, and the integer type given to the
 * constructor picks which views get filled. Types 13, 12 and 9 fill diet, exercise and sleep
 * layouts and return at once. Types 13 and 12 also nest a second RecyclerView of the bean's child
 * records, which a tap on its title row expands or collapses while an arrow rotates. Every other
 * type shows one measured value with a unit and a status icon chosen from the bean's abnormal
 * flag, then falls through to a shared step that sets the entry-method icon, date and time. Taps
 * on diet, exercise and sleep entries go to two listener interfaces that the host registers
 * through the setters.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.bean.HealthListBean;

/**
 * 称重及脉搏适配器
 */
public class PulseNomalAdapter extends BaseQuickAdapter<HealthListBean.ListBean, BaseViewHolder> {
    /**
     * Selects the branch of convert for every row; the constructor always overwrites this starting
     * value, so one adapter instance renders a single record type.
     */
    private int healthType = 1;

    /**
     * Used only to build the LinearLayoutManager for each nested list.
     */
    private Context context;
    /**
     * Stays null until setSleepClickListener is called; the exercise-child and sleep-row handlers
     * call it without a null check, so it must be set before the user can tap those rows.
     */
    private SleepClickListener sleepClickListener;
    /**
     * Also null until setFoodClickListener is called, and it is required before a nested diet
     * entry is tapped.
     */
    private FoodClickListener foodClickListener;


    /**
     * Each branch of convert looks up its own view ids, so the layout passed as layoutResId has to
     * contain the ids used by the branch for type.
     */
    public PulseNomalAdapter(int layoutResId, @Nullable List<HealthListBean.ListBean> data, int type, Context context) {
        super(layoutResId, data);
        healthType = type;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthListBean.ListBean bean) {
        // Status icon for the single-value types; it stays 0 when the flag matches no case.
        int resId = 0;
        // Types 13, 12 and 9 return from inside this switch, so they skip the shared record-type
        // icon and item_tv_date/item_tv_time step below it; all other types break out and reach
        // it.
        switch (healthType) {
            // Diet row: an empty oil or salt amount shows "0g", but an empty energy amount shows a
            // bare "0" without the 千卡 unit; the three unit views are blanked because the units are
            // appended to the numbers.
            case 13:
                helper.setGone(R.id.iv_oil_state, false);
                helper.setGone(R.id.iv_salt_state, false);
                helper.setGone(R.id.iv_energy_state, false);

                //饮食日志列表
                helper.setText(R.id.tv_date, bean.getRecordDate())
                        .setText(R.id.tv_oil_num, TextUtils.isEmpty(bean.getOil()) ? "0" + "g" : bean.getOil() + "g")
                        .setText(R.id.tv_salt_num, TextUtils.isEmpty(bean.getSalt()) ? "0" + "g" : bean.getSalt() + "g")
                        .setText(R.id.tv_energy_num, TextUtils.isEmpty(bean.getFoodEnergy()) ? "0" + "" : bean.getFoodEnergy() + "千卡")
                        .setText(R.id.tv_oil_un, "")
                        .setText(R.id.tv_salt_un, "")
                        .setText(R.id.tv_energy_un, "");

                // 脂肪
                int oil = R.mipmap.iv_oil_blue;
                // 热量
                int energy = R.mipmap.iv_energy_blue;
                // 盐
                int salt = R.mipmap.iv_salt_blue;

                // All three icons start blue before their switches, so a flag outside -1, 0 and 1
                // shows the same blue icon as -1.
                switch (bean.getOilFlagAbnormal()) {
                    case -1:
                        oil = R.mipmap.iv_oil_blue;
                        break;
                    case 0:
                        oil = R.mipmap.iv_oil_green;
                        break;
                    case 1:
                        oil = R.mipmap.iv_oil_red;
                        break;
                    default:
                        break;
                }

                switch (bean.getEnergyFlagAbnormal()) {
                    case -1:
                        energy = R.mipmap.iv_energy_blue;
                        break;
                    case 0:
                        energy = R.mipmap.iv_energy_green;
                        break;
                    case 1:
                        energy = R.mipmap.iv_energy_red;
                        break;
                    default:
                        break;
                }

                switch (bean.getSaltFlagAbnormal()) {
                    case -1:
                        salt = R.mipmap.iv_salt_blue;
                        break;
                    case 0:
                        salt = R.mipmap.iv_salt_green;
                        break;
                    case 1:
                        salt = R.mipmap.iv_salt_red;
                        break;
                    default:
                        break;
                }

                helper.setImageResource(R.id.iv_oil_state, oil)
                        .setImageResource(R.id.iv_salt_state, salt)
                        .setImageResource(R.id.iv_energy_state, energy);

                // The layout manager is created again on every bind because the row view may be a
                // reused one.
                List<HealthListBean.ChildBean> foodChild = bean.getChild();
                RecyclerView foodRecyclerView = helper.getView(R.id.recycle_view);
                foodRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                ImageView foodArrow = helper.getView(R.id.iv_arrow);
                // A list height of 0 counts as collapsed: a tap then sets MATCH_PARENT by
                // WRAP_CONTENT and turns the arrow from 180 to 360, and otherwise it shrinks the
                // list to 0 by 0 and turns the arrow from 0 to 180. convert never resets these
                // params, so a reused row keeps the expanded or collapsed state it last had.
                helper.getView(R.id.recy_tittle_lin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup.LayoutParams params = foodRecyclerView.getLayoutParams();
                        if (params.height == 0) {
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            rotateArrowBack(foodArrow);
                        } else {
                            params.width = 0;
                            params.height = 0;
                            rotateArrowForward(foodArrow);
                        }
                        // Writing the params back with setLayoutParams requests the new layout;
                        // changing the object alone would not resize the list.
                        foodRecyclerView.setLayoutParams(params);
                    }
                });
                // A new FoodSecAdapter is built on each bind over the bean's child list.
                BaseQuickAdapter adapter = new FoodSecAdapter(R.layout.item_food_sec, foodChild);
                foodRecyclerView.setAdapter(adapter);
                // Whichever child row is tapped, the callback gets the parent bean's record date
                // and food code, and the tapped position is ignored.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String recordDate = bean.getRecordDate();
                        String foodCode = bean.getFoodCode();
                        foodClickListener.onFoodClick(recordDate, foodCode);
                    }
                });
                return;
            // Exercise row: flags -1, 0 and 1 pick three icons and any other flag leaves resId 0.
            // The duration shows the MET value followed by 千步当量, so 3.5 becomes "3.5千步当量", and the
            // state text is cleared.
            case 12:
                helper.setGone(R.id.iv_sleep_state, false);
                switch (bean.getFlagAbnormal()) {
                    case -1:
                        resId = R.mipmap.iv_yd_bdb;
                        break;
                    case 0:
                        resId = R.mipmap.iv_yd_db;
                        break;
                    case 1:
                        resId = R.mipmap.iv_yd_cfh;
                        break;
                    default:
                        break;
                }
                helper.setImageResource(R.id.iv_sleep_state, resId)
                        .setText(R.id.tv_date, bean.getRecordDate())
                        .setText(R.id.tv_duration, bean.getMontionMetValue() + "千步当量")
                        .setText(R.id.tv_state, "");

                // Uses the same collapse toggle as the diet branch, here around a SportSecAdapter.
                List<HealthListBean.ChildBean> child = bean.getChild();
                RecyclerView recyclerView = helper.getView(R.id.recycle_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                ImageView arrow = helper.getView(R.id.iv_arrow);
                helper.getView(R.id.recy_tittle_lin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                        if (params.height == 0) {
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            rotateArrowBack(arrow);
                        } else {
                            params.width = 0;
                            params.height = 0;
                            rotateArrowForward(arrow);
                        }
                        recyclerView.setLayoutParams(params);
                    }
                });
                BaseQuickAdapter sportAdapter = new SportSecAdapter(R.layout.item_sleep_sec, child);
                recyclerView.setAdapter(sportAdapter);
                // Unlike the diet branch, this reports the code of the tapped child itself, and it
                // goes through the sleep listener.
                sportAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        sleepClickListener.onSleepClick(child.get(position).getCode());
                    }
                });
                return;
            // Sleep row: the date, total minutes and second-level sleep type name go straight into
            // their text views.
            case 9:
                helper.<TextView>getView(R.id.tv_input_date).setText(bean.getRecordDate());
                helper.<TextView>getView(R.id.tv_sleep_time).setText(bean.getSumMins());
                helper.<TextView>getView(R.id.tv_sleep_status).setText(bean.getSleepTypeSecondName());

                // addOnClickListener puts the library's own click listener on ll_sleep_root. The
                // call below replaces it because a View keeps only one OnClickListener, so taps
                // reach onSleepClick rather than an item-child click listener.
                helper.addOnClickListener(R.id.ll_sleep_root);
                helper.<LinearLayout>getView(R.id.ll_sleep_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the first child's code is sent, and an empty child list makes
                        // get(0) throw IndexOutOfBoundsException on the tap.
                        List<HealthListBean.ChildBean> child = bean.getChild();
                        sleepClickListener.onSleepClick(child.get(0).getCode());
                    }
                });
                return;
            // Weight: flags -1 to 3 map to five icons and the value gets "Kg", so 65.5 shows as
            // "65.5Kg".
            case 11:
                helper.setGone(R.id.img_position, false);
                switch (bean.getFlagAbnormal()) {
                    case -1:
                        resId = R.mipmap.iv_tz_gq;
                        break;
                    case 0:
                        resId = R.mipmap.iv_tz_zc;
                        break;
                    case 1:
                        resId = R.mipmap.iv_tz_gz;
                        break;
                    case 2:
                        resId = R.mipmap.iv_tz_mfp;
                        break;
                    case 3:
                        resId = R.mipmap.iv_tz_zfp;
                        break;
                    default:
                        break;
                }
                helper.setText(R.id.item_state, "");
                helper.setImageResource(R.id.img_position, resId);
                helper.setText(R.id.item_tv_data, bean.getWeightNum() + "Kg");
                break;
            // Temperature: flags -1 to 4 map to six icons and the value gets "℃".
            case 10:
                helper.setGone(R.id.img_position, false);
                switch (bean.getFlagAbnormal()) {
                    case -1:
                        resId = R.mipmap.iv_tw_pd;
                        break;
                    case 0:
                        resId = R.mipmap.iv_tw_zc;
                        break;
                    case 1:
                        resId = R.mipmap.iv_tw_dr;
                        break;
                    case 2:
                        resId = R.mipmap.iv_tw_zr;
                        break;
                    case 3:
                        resId = R.mipmap.iv_tw_gr;
                        break;
                    case 4:
                        resId = R.mipmap.iv_tw_cgr;
                        break;
                    default:
                        break;
                }
                helper.setText(R.id.item_state, "");
                helper.setImageResource(R.id.img_position, resId);
                helper.setText(R.id.item_tv_data, bean.getTemperatureNum() + "℃");
                break;
            // Pulse: flags -1, 0 and 1 map to three icons, so a rate of 72 with flag 0 shows the
            // normal icon and "72次/分钟".
            case 3:
                helper.setGone(R.id.img_position, false);
                switch (bean.getFlagAbnormal()) {
                    case -1:
                        resId = R.mipmap.iv_maibo_low;
                        break;
                    case 0:
                        resId = R.mipmap.iv_maibo_nomal;
                        break;
                    case 1:
                        resId = R.mipmap.iv_maibo_high;
                        break;

                    default:
                        break;
                }
                helper.setImageResource(R.id.img_position, resId);
                helper.setText(R.id.item_tv_data, bean.getPulseRateNum() + "次/分钟");
                helper.setText(R.id.item_state, "");
                break;
            // Blood glucose: flags -1 to 4 pick six icons, and the period text comes from the
            // record's time type name.
            case 4:
                helper.setGone(R.id.img_position, true);
                // This call overrides the one just before it, so only the false setting takes
                // effect.
                helper.setGone(R.id.img_position, false);
                switch (bean.getFlagAbnormal()) {
                    case -1:
                        resId = R.mipmap.iv_slog_low;
                        break;
                    case 0:
                        resId = R.mipmap.iv_slog_nom;
                        break;
                    case 1:
                        resId = R.mipmap.iv_slog_good;
                        break;
                    case 2:
                        resId = R.mipmap.iv_slog_sm;
                        break;
                    case 3:
                        resId = R.mipmap.iv_slog_bl;
                        break;
                    case 4:
                        resId = R.mipmap.iv_slog_jjbl;
                        break;
                    default:
                        break;
                }
                helper.setText(R.id.item_tv_data, bean.getBloodGlucoseNum() + "mmol/L")
                        .setText(R.id.item_tv_period, bean.getRecordTimeTypeName())
                        .setText(R.id.item_tv_state, "");
                helper.setImageResource(R.id.img_position, resId);
                break;
            // Blood pressure: the high and low values are joined with a slash, so 130 and 85 give
            // "130/85mmHg", and the state text comes from getAbnormalText.
            case 1:
                helper.setGone(R.id.img_position, true);
                helper.setText(R.id.item_tv_data, bean.getHighPressureNum() + "/" + bean.getLowPressureNum() + "mmHg")
                        .setText(R.id.item_tv_period, "高/低压值")
                        .setText(R.id.item_tv_state, bean.getAbnormalText());
                int blood = 0;
                // Flags 1 to 4 all use the same red icon, and this switch has no default, so any
                // other value leaves blood at 0.
                switch (bean.getFlagAbnormal()) {
                    case -1:
                        blood = R.mipmap.iv_blood_blue;
                        break;
                    case 0:
                        blood = R.mipmap.iv_blood_green;
                        break;
                    case 1:
                        blood = R.mipmap.iv_blood_red;
                        break;
                    case 2:
                        blood = R.mipmap.iv_blood_red;
                        break;
                    case 3:
                        blood = R.mipmap.iv_blood_red;
                        break;
                    case 4:
                        blood = R.mipmap.iv_blood_red;
                        break;
                }
                helper.setImageResource(R.id.img_position, blood);
                break;
            // Blood lipids: total cholesterol is shown in mmol/L under the label 总胆固醇, and flags
            // -1 to 2 map to four icons.
            case 5:
                helper.setGone(R.id.img_position, true);
                helper.setGone(R.id.img_position, false);

                helper.setText(R.id.item_tv_data, bean.getTotalCholesterol() + "mmol/L")
                        .setText(R.id.item_tv_period, "总胆固醇")
                        .setText(R.id.item_tv_state, "");
                switch (bean.getFlagAbnormal()) {
                    case -1:
                        resId = R.mipmap.iv_lipids_low;
                        break;
                    case 0:
                        resId = R.mipmap.iv_lipids_nomal;
                        break;
                    case 1:
                        resId = R.mipmap.iv_lipids_zero;
                        break;
                    case 2:
                        resId = R.mipmap.iv_lipids_high;
                        break;
                    default:
                        break;
                }
                helper.setImageResource(R.id.img_position, resId);
                break;
            // Urine glucose: flag 0 has an empty case, so resId stays 0 just as it does for an
            // unknown flag.
            case 6:
                helper.setGone(R.id.img_position, true);
                switch (bean.getFlagAbnormal()) {
                    case -1:
                        resId = R.mipmap.iv_pee0;
                        break;
                    case 0:
                        break;
                    case 1:
                        resId = R.mipmap.iv_pee2;
                        break;
                    case 2:
                        resId = R.mipmap.iv_pee3;
                        break;
                    case 3:
                        resId = R.mipmap.iv_pee4;
                        break;
                    default:
                        break;
                }


                // An empty glycosuria value shows "一" without a unit, and otherwise the value gets
                // "mg/dl". The state text is given a fixed hex color on every bind.
                helper.setText(R.id.item_tv_data, TextUtils.isEmpty(bean.getGlycosuriaNum()) ? "一" : bean.getGlycosuriaNum() + "mg/dl")
                        .setText(R.id.item_tv_state, bean.getAbnormalText())
                        .setText(R.id.item_tv_period, bean.getRecordTimeTypeName());
                helper.setTextColor(R.id.item_tv_state, Color.parseColor("#D81E06"));
                helper.setImageResource(R.id.img_position, resId);
                break;
            // Types not listed show no status value and only pass resId 0, then go on to the
            // shared step.
            default:
                helper.setGone(R.id.img_position, true);
                helper.setImageResource(R.id.img_position, resId);
                break;
        }
        // 录入方式图标：手动或自动
        int imgResId2 = 0;
        // Record types 0 and 1 both map to the manual icon sd and 2 maps to iv_auto; any other
        // value passes 0.
        switch (bean.getRecordType()) {
            case 0:
                imgResId2 = R.mipmap.sd;
                break;
            case 1:
                imgResId2 = R.mipmap.sd;
                break;
            case 2:
                imgResId2 = R.mipmap.iv_auto;
                break;

            default:
                break;
        }
        // Only types that broke out of the switch above reach this, because 13, 12 and 9 have
        // already returned.
        helper.setImageResource(R.id.item_img, imgResId2)
                .setText(R.id.item_tv_date, bean.getRecordDate())
                .setText(R.id.item_tv_time, bean.getRecordTime());

    }

    /**
     * 展开动画
     *
     * @param view 动画对象view
     */
    public void rotateArrowBack(View view) {
        // 计算动画的中心 x，y 坐标，让view去控制
        final float centerX = view.getWidth() / 2.0f;
        // The pivot is the view's centre in its own pixels, so a 48 by 48 arrow turns around (24,
        // 24); before layout both sizes are 0 and the pivot falls on the top-left corner.
        final float centerY = view.getHeight() / 2.0f;

        // Always starts at 180 degrees, not at the arrow's current drawn angle, which undoes the 0
        // to 180 turn of rotateArrowForward, since 360 degrees looks the same as 0.
        RotateAnimation a = new RotateAnimation(180, 360, centerX, centerY);
        a.setDuration(200);// 设置动画时间
        // 保持动画结束状态
        a.setFillAfter(true);
        // fillAfter keeps the last frame on screen, but a view animation changes only how the view
        // is drawn, not its rotation property.
        view.startAnimation(a);// 开始动画
    }

    /**
     * The exercise branch's child taps also use this listener, not only sleep rows.
     */
    public void setSleepClickListener(SleepClickListener sleepClickListener) {
        this.sleepClickListener = sleepClickListener;
    }

    public void setFoodClickListener(FoodClickListener foodClickListener) {
        this.foodClickListener = foodClickListener;
    }

    /**
     * Receives the code of a child record from exercise rows or sleep rows.
     */
    public interface SleepClickListener {
        void onSleepClick(String code);
    }

    /**
     * Receives the parent diet record's date and food code.
     */
    public interface FoodClickListener {
        void onFoodClick(String date, String code);
    }

    /**
     * 折叠动画
     *
     * @param view 动画对象view
     */
    public void rotateArrowForward(View view) {
        // 计算动画的中心 x，y 坐标，让view去控制
        final float centerX = view.getWidth() / 2.0f;
        final float centerY = view.getHeight() / 2.0f;

        // Turns from 0 to 180 degrees around the centre, and fillAfter keeps the arrow flipped
        // until rotateArrowBack runs.
        RotateAnimation a = new RotateAnimation(0, 180, centerX, centerY);
        a.setDuration(200);// 设置动画时间
        // 保持动画结束状态
        a.setFillAfter(true);
        view.startAnimation(a);// 开始动画
    }

}
