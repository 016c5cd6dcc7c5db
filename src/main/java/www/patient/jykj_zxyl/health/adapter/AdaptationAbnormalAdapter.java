/*
 * Binds one list row per health record for a single measurement category chosen at construction,
 * so every row in one adapter instance follows the same branch of convert. Most categories map the
 * record's abnormal flag to a status icon, fill in the value and state text, then call
 * bindCommonItem for the source icon, date, time and the delete child-click. The grouped branches
 * for types 12 and 9 instead show a header over a collapsible nested list of child records. Those
 * branches report long-press and delete through OnItemActionListener, passing the children's codes
 * joined by "^". toggleExpand and the two arrow methods keep the arrow's rotation in step with the
 * nested list's visibility.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.LogUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.health.bean.HealthListBean;

public class AdaptationAbnormalAdapter extends BaseQuickAdapter<HealthListBean.ListBean, BaseViewHolder> {

    /**
     * 1血压
     * 3脉搏
     * 4血糖
     * 5血脂
     * 6尿常规
     * 9睡眠
     * 10体温
     * 11体重
     * 12运动
     * 15吸烟饮酒
     */
    private int itemType = 1;
    /**
     * Receives events only from the branches for types 12 and 9. It is called there without a null
     * check, so setListener must run before those rows can be long-pressed or deleted.
     */
    private OnItemActionListener listener;

    /**
     * The default of 1 is always replaced by the itemType argument, which picks the convert branch
     * for every row of this adapter.
     */
    public AdaptationAbnormalAdapter(int layoutResId, @Nullable List<HealthListBean.ListBean> data, int itemType) {
        super(layoutResId, data);
        this.itemType = itemType;
    }

    /**
     * 设置折叠展开动画
     *
     * @param recyclerView
     * @param imageView
     */
    private void toggleExpand(RecyclerView recyclerView, ImageView imageView) {
        // Flips the nested list between VISIBLE and GONE, then reads the new state back so the
        // arrow matches it: showing the list rotates the arrow to 180 degrees, hiding it rotates
        // the arrow on to 360.
        int newVisibility = recyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        recyclerView.setVisibility(newVisibility);
        if (recyclerView.getVisibility() == View.VISIBLE) {
            expandArrow(imageView);
        } else {
            collapseArrow(imageView);
        }
    }

    /**
     * 绑定Item通用的布局
     *
     * @param helper
     * @param item
     * @param img
     */
    private void bindCommonItem(BaseViewHolder helper, HealthListBean.ListBean item, int img) {
        // Picks the source icon from recordType: 0 and 1 both give the manual icon and 2 the auto
        // icon. Any other value keeps the img argument, which every caller here passes as 0.
        switch (item.getRecordType()) {
            case 0://来自手动
                img = R.mipmap.sd;
                break;
            case 1://来自手动
                img = R.mipmap.sd;
                break;
            case 2://来自自动
                img = R.mipmap.iv_auto;
                break;
        }

        // Date and time are shared by every row that uses this helper. The delete area is
        // registered as a child click, so it reaches the adapter's item-child-click listener, not
        // OnItemActionListener.
        helper.setImageResource(R.id.item_img, img).
                setText(R.id.item_tv_date, item.getRecordDate()).
                setText(R.id.item_tv_time, item.getRecordTime());

        // 刪除数据
        helper.addOnClickListener(R.id.rl_del);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthListBean.ListBean item) {
        // Smoking and drinking rows fill their own views and return before the other branches. A
        // flag string equal to "1" shows 是 and anything else shows 否; only an abnormal flag of 0
        // counts as 正常.
        if (itemType == 15) {//吸烟饮酒
            int img = 0;
            helper.setText(R.id.item_tv_date, item.getRecordDate()) //吸烟饮酒
                    .setText(R.id.item_tv_smork, item.getFlagSmoke().equals("1") ? "是" : "否") //抽烟
                    .setText(R.id.item_tv_data, item.getFlagDrink().equals("1") ? "是" : "否")//饮酒
                    .setText(R.id.item_tv_time, item.getFlagAbnormal() == 0 ? "正常" : "异常") //异常状态
                    .setImageResource(R.id.img_position, item.getFlagAbnormal() == 0 ? R.mipmap.iv_smork_nomal : R.mipmap.iv_smork_un);
            //刪除数据
            helper.addOnClickListener(R.id.rl_del);
            // Repeats bindCommonItem's source-icon choice inline because in this layout
            // item_tv_time holds the abnormal status text rather than the record time.
            switch (item.getRecordType()) {
                case 0://来自手动
                    img = R.mipmap.sd;
                    break;
                case 1://来自手动
                    img = R.mipmap.sd;
                    break;
                case 2://来自自动
                    img = R.mipmap.iv_auto;
                    break;
            }
            helper.setImageResource(R.id.item_img, img);
            return;
        }

        // Flag -1 gives the blue icon, 0 the green one, and 1 through 4 all share the red one; any
        // other flag passes resource 0. The value reads high over low, so 120 and 80 give
        // "120/80mmHg".
        if (itemType == 1) {//血压

            int img = 0;
            switch (item.getFlagAbnormal()) {
                case -1://偏低
                    img = R.mipmap.iv_blood_blue;
                    break;
                case 0://正常
                    img = R.mipmap.iv_blood_green;
                    break;
                case 1://正常偏高
                case 2://偏高
                case 3://重度
                case 4://极重
                    img = R.mipmap.iv_blood_red;
                    break;
                default://空
                    img = 0;
                    break;

            }
            helper.
                    setText(R.id.item_tv_data, item.getHighPressureNum() + "/" + item.getLowPressureNum() + "mmHg").
                    setText(R.id.item_tv_period, "高/低压值").
                    setText(R.id.item_tv_state, item.getAbnormalText()).
                    setImageResource(R.id.img_position, img);
            bindCommonItem(helper, item, 0);
            return;
        }
        // Sport rows use the grouped layout: a header with icon, date, step-equivalent total and
        // state, plus a nested list of child records that a tap on the header expands or
        // collapses. Flags outside -1 to 1 leave ima at 0.
        if (itemType == 12) { //运动
            int ima = 0;
            switch (item.getFlagAbnormal()) {
                case -1:
                    ima = R.mipmap.iv_yd_bdb;
                    break;
                case 0:
                    ima = R.mipmap.iv_yd_db;
                    break;
                case 1:
                    ima = R.mipmap.iv_yd_cfh;
                    break;
            }
            //图标，记录日期，千步当量，状态
            helper.setImageResource(R.id.iv_sleep_state, ima)
                    .setText(R.id.tv_data, item.getRecordDate())
                    .setText(R.id.tv_duration, item.getMontionMetValue() + "千步当量")
                    .setText(R.id.tv_state, item.getAbnormalText());
            // child is captured by the listeners below, so long-press and delete act on the list
            // bound at this moment.
            List<HealthListBean.ChildBean> child = item.getChild();
            // Both views are looked up once and captured by the click listener, so toggleExpand
            // works on this holder's own nested list and arrow.
            RecyclerView recyclerView = helper.getView(R.id.recycle_view);
            ImageView imageView = helper.getView(R.id.iv_arrow);
            // 点击展开/折叠
            helper.getView(R.id.recy_tittle_lin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleExpand(recyclerView, imageView);
                }
            });
            //长按
            helper.getView(R.id.recy_tittle_lin).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Joins the child codes with "^" and no trailing separator: codes A, B and C
                    // give "A^B^C", a single child gives "A", and an empty list gives an empty
                    // string.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < child.size(); i++) {
                        if (i != child.size() - 1) {
                            stringBuffer.append(child.get(i).getCode());
                            stringBuffer.append("^");
                        } else {
                            stringBuffer.append(child.get(i).getCode());
                        }
                    }
                    listener.onLongPress(stringBuffer.toString());
                    // Returning true consumes the long press, so when the finger lifts the click
                    // listener does not also run and toggle the nested list.
                    return true;
                }
            });
            // A new layout manager and child adapter are created on every bind, so the nested list
            // shows this item's children even when the holder was recycled from another row.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));// 设置一个布局管理器
            // 创建适配器
            SportSecAdapter adapter = new SportSecAdapter(R.layout.item_sleep_sec_abnomal, child);
            recyclerView.setAdapter(adapter);
            //刪除数据
            RelativeLayout layout = helper.getView(R.id.rl_del);
            // Unlike the other types, deletion here sets a plain click listener on rl_del instead
            // of a child click. It calls listener.onDelete with the same "^"-joined codes, which
            // covers the whole group at once.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < child.size(); i++) {
                        if (i != child.size() - 1) {
                            stringBuffer.append(child.get(i).getCode());
                            stringBuffer.append("^");
                        } else {
                            stringBuffer.append(child.get(i).getCode());
                        }
                    }
                    LogUtils.d("删除嘛   " + stringBuffer.toString());
                    listener.onDelete(stringBuffer.toString());
                }
            });
            return;
        }
        if (itemType == 12) { //运动
            int img = 0;
            switch (item.getFlagAbnormal()) {
                case -1:
                    img = R.mipmap.iv_yd_bdb;
                    break;
                case 0:
                    img = R.mipmap.iv_yd_db;
                    break;
                case 1:
                    img = R.mipmap.iv_yd_cfh;
                    break;
                default://空
                    img = 0;
                    break;

            }
            helper.
                    setText(R.id.item_tv_data, item.getMontionMetValue() + "ml/(kg.min)").
                    setText(R.id.item_tv_state, item.getAbnormalText())
                    .setText(R.id.item_tv_period, "MET");
            helper.setImageResource(R.id.img_position, img);
            bindCommonItem(helper, item, 0);
            return;
        }

        // Pulse, temperature and weight share one layout. Each picks its own icon and value text,
        // then all three set item_state and the common fields.
        if (itemType == 3 || itemType == 10 || itemType == 11) {//脉搏--体温--体重
            int img = 0;
            if (itemType == 3) {//图片是否显示
                // In this view-holder library, setGone with true makes the view visible, so pulse
                // rows always show the status image.
                helper.setGone(R.id.img_position, true);
                switch (item.getFlagAbnormal()) {
                    case -1:
                        img = R.mipmap.iv_maibo_low;
                        break;
                    case 0:
                        img = R.mipmap.iv_maibo_nomal;
                        break;
                    case 1:
                        img = R.mipmap.iv_maibo_high;
                        break;
                    default://空
                        img = 0;
                        break;

                }
                helper.setImageResource(R.id.img_position, img).setText(R.id.item_tv_data, item.getPulseRateNum() + "次/分钟");
            } else if (itemType == 10) {//体温
                // Temperature uses six icon levels, flags -1 through 4. The value is concatenated
                // as is, so 36.5 shows as "36.5℃".
                switch (item.getFlagAbnormal()) {
                    case -1:
                        img = R.mipmap.iv_tw_pd;
                        break;
                    case 0:
                        img = R.mipmap.iv_tw_zc;
                        break;
                    case 1:
                        img = R.mipmap.iv_tw_dr;
                        break;
                    case 2:
                        img = R.mipmap.iv_tw_zr;
                        break;
                    case 3:
                        img = R.mipmap.iv_tw_gr;
                        break;
                    case 4:
                        img = R.mipmap.iv_tw_cgr;
                        break;
                    default://空
                        img = 0;
                        break;
                }
                helper.setImageResource(R.id.img_position, img);
                helper.setText(R.id.item_tv_data, item.getTemperatureNum() + "℃");//体温数
            } else if (itemType == 11) {//体重
                // Weight uses flags -1 to 3; any other flag passes resource 0, as in the other
                // branches.
                switch (item.getFlagAbnormal()) {
                    case -1:
                        img = R.mipmap.iv_tz_gq;
                        break;
                    case 0:
                        img = R.mipmap.iv_tz_zc;
                        break;
                    case 1:
                        img = R.mipmap.iv_tz_gz;
                        break;
                    case 2:
                        img = R.mipmap.iv_tz_mfp;
                        break;
                    case 3:
                        img = R.mipmap.iv_tz_zfp;
                        break;
                    default://空
                        img = 0;
                        break;

                }
                helper.setImageResource(R.id.img_position, img);
                //体重数
                helper.setText(R.id.item_tv_data, item.getWeightNum() + "Kg");
            }

            helper.setText(R.id.item_state, item.getAbnormalText());
            bindCommonItem(helper, item, 0);
            return;
        }
        // Blood glucose shows the measurement period name next to the mmol/L value, and six flags
        // from -1 to 4 pick the icon.
        if (itemType == 4) {//血糖
            int img = 0;
            switch (item.getFlagAbnormal()) {
                case -1:
                    img = R.mipmap.iv_slog_low;
                    break;
                case 0:
                    img = R.mipmap.iv_slog_nom;
                    break;
                case 1:
                    img = R.mipmap.iv_slog_good;
                    break;
                case 2:
                    img = R.mipmap.iv_slog_sm;
                    break;
                case 3:
                    img = R.mipmap.iv_slog_bl;
                    break;
                case 4:
                    img = R.mipmap.iv_slog_jjbl;
                    break;
                default://空
                    img = 0;
                    break;

            }
            helper.setText(R.id.item_tv_data, item.getBloodGlucoseNum() + "mmol/L").
                    setText(R.id.item_tv_period, item.getRecordTimeTypeName()).
                    setText(R.id.item_tv_state, item.getAbnormalText());
            helper.setImageResource(R.id.img_position, img);
            bindCommonItem(helper, item, 0);
            return;
        }
        // Blood lipids show only the total cholesterol value, under a fixed 总胆固醇 label.
        if (itemType == 5) {//血脂
            int img = 0;
            helper.setText(R.id.item_tv_period, "总胆固醇");
            switch (item.getFlagAbnormal()) {
                case -1:
                    img = R.mipmap.iv_lipids_low;
                    break;
                case 0:
                    img = R.mipmap.iv_lipids_nomal;
                    break;
                case 1:
                    img = R.mipmap.iv_lipids_zero;
                    break;
                case 2:
                    img = R.mipmap.iv_lipids_high;
                    break;
                default://空
                    img = 0;
                    break;

            }
            helper.setText(R.id.item_tv_data, item.getTotalCholesterol() + "mmol/L").
                    setText(R.id.item_tv_state, item.getAbnormalText());
            helper.setImageResource(R.id.img_position, img);
            bindCommonItem(helper, item, 0);
            return;
        }
        if (itemType == 6) {//尿常规
            int img = 0;
            String glycosuriaNum = item.getGlycosuriaNum();//数据
            // An empty glycosuriaNum falls back to the text "0mg/dl". A non-empty value is shown
            // as given, with no unit added.
            helper.setText(R.id.item_tv_data, StringUtils.isNotEmpty(glycosuriaNum) ? glycosuriaNum : "0mg/dl")
                    .setText(R.id.item_tv_state, item.getAbnormalText())
                    .setText(R.id.item_tv_period, item.getRecordTimeTypeName());
            switch (item.getFlagAbnormal()) {
                case -1:
                    img = R.mipmap.iv_pee0;
                    break;
                case 0:
                    img = R.mipmap.iv_pee1;
                    break;
                case 1:
                    img = R.mipmap.iv_pee2;
                    break;
                case 2:
                    img = R.mipmap.iv_pee3;
                    break;
                case 3:
                    img = R.mipmap.iv_pee4;
                    break;
                default://空
                    img = 0;
                    break;

            }
            helper.setImageResource(R.id.img_position, img);
            bindCommonItem(helper, item, 0);
            return;
        }
        // Sleep rows repeat the grouped pattern of type 12, with the sleep day and total minutes
        // in the header and SleepSecAdapter for the nested records. Flags outside -1 to 1 leave
        // ima at 0.
        if (itemType == 9) {//睡眠
            int ima = 0;
            switch (item.getFlagAbnormal()) {
                case 0:
                    ima = R.mipmap.iv_sm_zc;
                    break;
                case -1:
                    ima = R.mipmap.iv_sm_bz;
                    break;
                case 1:
                    ima = R.mipmap.iv_sm_gd;
                    break;
            }
            //图标，，睡眠日期，总时长，状态
            helper.setImageResource(R.id.iv_sleep_state, ima)
                    .setText(R.id.tv_data, item.getSleepDay())
                    .setText(R.id.tv_duration, item.getSumMins())
                    .setText(R.id.tv_state, item.getAbnormalText());
            List<HealthListBean.ChildBean> child = item.getChild();
            RecyclerView recyclerView = helper.getView(R.id.recycle_view);
            ImageView imageView = helper.getView(R.id.iv_arrow);
            // 点击展开/折叠
            helper.getView(R.id.recy_tittle_lin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleExpand(recyclerView, imageView);
                }
            });
            //长按
            helper.getView(R.id.recy_tittle_lin).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Same "^" joining of child codes as the long-press in the type 12 branch.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < child.size(); i++) {
                        if (i != child.size() - 1) {
                            stringBuffer.append(child.get(i).getCode());
                            stringBuffer.append("^");
                        } else {
                            stringBuffer.append(child.get(i).getCode());
                        }
                    }
                    listener.onLongPress(stringBuffer.toString());
                    return true;
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));// 设置一个布局管理器
            // 创建适配器
            SleepSecAdapter adapter = new SleepSecAdapter(R.layout.item_sleep_sec_abnomal, child);
            recyclerView.setAdapter(adapter);
            //刪除数据
            RelativeLayout layout = helper.getView(R.id.rl_del);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < child.size(); i++) {
                        if (i != child.size() - 1) {
                            stringBuffer.append(child.get(i).getCode());
                            stringBuffer.append("^");
                        } else {
                            stringBuffer.append(child.get(i).getCode());
                        }
                    }
                    LogUtils.d("删除嘛   " + stringBuffer.toString());
                    listener.onDelete(stringBuffer.toString());
                }
            });
            return;
        }
        //其他类型
        helper.setImageResource(R.id.img_position, 0);
        // Any other category clears the status image and shows only the common fields.
        bindCommonItem(helper, item, 0);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the "^"-joined codes of a grouped row's children, not a list
     * position.
     */
    public interface OnItemActionListener {
        void onLongPress(String code);

        void onDelete(String code);
    }

    /**
     * Rotates the view about its center from 0 to 180 degrees over 200 ms. setFillAfter keeps the
     * final angle on screen, because a view animation does not change the view's own properties.
     */
    public void expandArrow(View arrowView) {
        float centerX = arrowView.getWidth() / 2f;
        float centerY = arrowView.getHeight() / 2f;
        RotateAnimation rotateAnim = new RotateAnimation(0, 180, centerX, centerY);
        rotateAnim.setDuration(200);
        rotateAnim.setFillAfter(true);
        arrowView.startAnimation(rotateAnim);
    }

    /**
     * Starts at 180, where expandArrow leaves the arrow, so the turn continues. Ending at 360
     * looks the same as the starting angle of 0.
     */
    public void collapseArrow(View arrowView) {
        float centerX = arrowView.getWidth() / 2f;
        float centerY = arrowView.getHeight() / 2f;
        RotateAnimation rotateAnim = new RotateAnimation(180, 360, centerX, centerY);
        rotateAnim.setDuration(200);
        rotateAnim.setFillAfter(true);
        arrowView.startAnimation(rotateAnim);
    }
}
