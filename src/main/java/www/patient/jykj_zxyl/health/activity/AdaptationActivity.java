/*
 * Shows one health metric for a patient: the metric code passed in the launching Intent decides
 * the header layout, units, status icons and list row layout. initData reads the extras and calls
 * refreshTitleUi to set placeholders, and initView wires the list and the pull-to-refresh layout,
 * whose autoRefresh starts the first load. onRefresh, onLoadMore and onRestart set pageNum, then
 * ask the presenter for a page built by buildRequestParams. The presenter answers through
 * showDataList, which fills the header from the newest record and appends rows, or through
 * showErrorMessage/showRetry, which roll paging back. Click handlers open input, history, detail,
 * trend and tutorial screens, forwarding type, userCode and the optional device data.
 */
package www.patient.jykj_zxyl.health.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;
import www.patient.jykj_zxyl.activity.home.patient.TJZJActivity;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_utils.StatusBarUtils;
import www.patient.jykj_zxyl.base.base_utils.LogUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.SimpleDividerItemDecoration;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.health.adapter.PulseNomalAdapter;
import www.patient.jykj_zxyl.health.bean.HealthListBean;
import www.patient.jykj_zxyl.health.bean.HealthNewBean;
import www.patient.jykj_zxyl.health.contract.AdaptationContract;
import www.patient.jykj_zxyl.health.contract.AdaptationPresenter;
import www.patient.jykj_zxyl.myappointment.dialog.MessageOnlineDialog;
import www.patient.jykj_zxyl.service.SpeechIntentService;

/**
 * 适配界面
 */

public class AdaptationActivity extends AbstractMvpBaseActivity<AdaptationContract.View2, AdaptationPresenter> implements AdaptationContract.View2 {

    /**
     * ButterKnife binds these views from activity_adaotation. Several field names do not match
     * their ids (tvNomalValue is tv_low_num, tvType0 is tv_high_num), so find a view by its id in
     * the layout rather than by its field name.
     */
    @BindView(R.id.iv_nomal_type)
    ImageView ivNomal;
    @BindView(R.id.tv_uint_0)
    TextView tvUint0;
    @BindView(R.id.tv_uint_height)
    TextView tvUintHeight;
    @BindView(R.id.tv_des)
    TextView tvDesNomal;
    @BindView(R.id.tv_uint)
    TextView tvUnit;
    @BindView(R.id.tv_update_time)
    TextView tvUpdataTime;
    @BindView(R.id.type_tv)
    TextView tvTypeMsg;
    /**
     * tvType0, tvNomalValue and tvType2 are the three header value slots and change meaning with
     * type: high/low pressure for 1, weight/body fat/height for 11, and oil/energy/salt for 13.
     */
    @BindView(R.id.tv_high_num)
    TextView tvType0;
    @BindView(R.id.tv_low_num)
    TextView tvNomalValue;
    @BindView(R.id.tv_height)
    TextView tvType2;
    @BindView(R.id.tv_msg_0)
    TextView tvMsg0;
    @BindView(R.id.tv_top_msg_1)
    TextView tvTopMsg1;
    @BindView(R.id.lin_part_2)
    LinearLayout linPart2;
    @BindView(R.id.tv_top_msg_2)
    TextView topMsg2;
    @BindView(R.id.iv_blood_type)
    ImageView stateIv;
    @BindView(R.id.lin_top_0)
    LinearLayout linTop;
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.lin_state)
    LinearLayout stateLin;
    @BindView(R.id.lin_food_state)
    LinearLayout linFoodState;
    @BindView(R.id.lin_tw_state)
    LinearLayout linTwState;
    @BindView(R.id.tv_oil_state)
    TextView tvOilState;
    @BindView(R.id.tv_energy_state)
    TextView tvEnergyState;
    @BindView(R.id.tv_salt_state)
    TextView tvSaltState;
    @BindView(R.id.iv_oil_state)
    ImageView ivOilState;
    @BindView(R.id.iv_energy_state)
    ImageView ivEnergyState;
    @BindView(R.id.iv_salt_state)
    ImageView ivSaltState;
    @BindView(R.id.rl_nomal)
    RelativeLayout rlNomal;
    @BindView(R.id.rl_tw)
    RelativeLayout rlTw;
    @BindView(R.id.lin_nomal)
    LinearLayout lin_nomal;
    @BindView(R.id.tvTypeState)
    TextView tvTypeState;
    @BindView(R.id.tv_nomal_name)
    TextView tvStateNomal;
    @BindView(R.id.tv_tw_name)
    TextView tvTwName;
    @BindView(R.id.tv_vaule)
    TextView tvValueNomal;
    @BindView(R.id.tv_tiwen)
    TextView tvTw;
    @BindView(R.id.iv_tw_type)
    ImageView ivTw;
    @BindView(R.id.ll_lessons)
    LinearLayout llLessons;
    @BindView(R.id.tittle_tv)
    TextView tittleTv;
    @BindView(R.id.ll_jilu)
    LinearLayout llJILU;

    @BindView(R.id.recycler_view)
    RecyclerView myRecycleview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout linEmpty;

    @BindView(R.id.lin_add)
    LinearLayout lin_add;


    //适配器
    private PulseNomalAdapter adapter;

    /**
     * Metric code parsed from the "type" extra. It selects the branch in showDataList and
     * refreshTitleUi, the list row layout, and the linkType request field, and it is forwarded to
     * each child screen.
     */
    private int type;
    /**
     * Raw "msg" extra, passed unchanged to the input and detail screens and not read here.
     */
    private String msg;

    /**
     * Bound peripheral from the "devData" extra. It stays null when the extra is absent, and each
     * launcher adds it only when non-null.
     */
    private HealthNewBean.BindingPeripheralBean devData;
    /**
     * Backing list handed to the adapter on page 1. It is cleared on each page-1 result and
     * appended to on later pages, and the item click handler indexes into it by adapter position.
     */
    private ArrayList<HealthListBean.ListBean> dataList;
    /**
     * Trend page URL from "charturl". When it is null or empty, the trend button shows
     * MessageOnlineDialog instead.
     */
    private String chartUrl;
    private String imageUrl;
    /**
     * A reminderType of "1" shows the tutorial entry, which opens reminderUrl.
     */
    private String reminderType, reminderUrl;

    /**
     * Rows per page, sent as rowNum. A page shorter than this marks the end of the data.
     */
    private int pageSize = 10;
    /**
     * One-based page index. Refresh and onRestart reset it to 1, load-more increments it, and
     * showRetry steps it back after a failed load-more.
     */
    private int pageNum = 1;
    private String flagIntelligentVoice;
    /**
     * Default of "7" is replaced in initData by the "dataInterval" extra, which is null when the
     * caller omits it.
     */
    private String dataInterval = "7";
    private String userCode;//为空时使用当前登录患者的编码
    /**
     * Set in initView and used only to fall back to the logged-in patient's code in
     * buildRequestParams.
     */
    private JYKJApplication app;

    /**
     * One handler for every clickable header and toolbar view, dispatched on view id. Each
     * navigation branch passes its own subset of type, userCode, msg, devData, dataInterval and
     * flagIntelligentVoice.
     */
    @OnClick({R.id.ll_back, R.id.ll_luru, R.id.ll_qushi, R.id.lin_top_part, R.id.tv_advisory_doctor, R.id.ll_jilu, R.id.lin_add, R.id.ll_lessons})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.lin_add:
                // A new popup is built on each click and anchored under the add button at offset
                // 0,0.
                MoreMenuPopup moreMenuPopup = new MoreMenuPopup(this);
                moreMenuPopup.setActivity(this);
                if (!moreMenuPopup.isShowing()) {
                    moreMenuPopup.showAsDropDown(lin_add,0,0);
                }
                break;
            case R.id.lin_top_part:
                // The viewer expects a list under "urls", so the single image URL is wrapped in a
                // one-element ArrayList.
                if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {

                    Intent bigImageIntent = new Intent(this, ShowBigImageActivity.class);
                    bigImageIntent.putExtra("urls", new ArrayList<>(Collections.singletonList(imageUrl)));
                    startActivity(bigImageIntent);
                }
                break;
            case R.id.ll_lessons:
                H5WebActivity.Companion.startUrl(this, reminderUrl, "教程");
                break;
            case R.id.ll_jilu://历史记录
                Intent intent = new Intent(this, AdaptationAbnormalActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("userCode", userCode);
                startActivity(intent);
                break;
            case R.id.ll_luru:
                // Input is offered only for the ten metric codes that showDataList handles (1, 3,
                // 4, 5, 6, 9, 10, 11, 12, 13); any other type makes this button do nothing. It is
                // started for result with request code 1000, while onActivityResult checks only
                // resultCode.
                if (type == 4 || type == 6 || type == 1 || type == 3 || type == 9 || type == 10 || type == 11 || type == 12 || type == 5 || type == 13) {
                    Intent inputIntent = new Intent(this, AdaptationInputActivity.class);
                    inputIntent.putExtra("type", type);
                    if (devData != null) {
                        inputIntent.putExtra("devData", devData);
                    }
                    inputIntent.putExtra("msg", msg);
                    inputIntent.putExtra("userCode", userCode);
                    inputIntent.putExtra("dataInterval", dataInterval);
                    inputIntent.putExtra("flagIntelligentVoice", flagIntelligentVoice);
                    startActivityForResult(inputIntent, 1000);
                }
                break;
            case R.id.ll_qushi:
                if (chartUrl != null && !TextUtils.isEmpty(chartUrl)) {
                    // Page title is the current header title plus "趋势", for example "血压趋势" for
                    // type 1.
                    H5WebActivity.Companion.startHealth(this, chartUrl, tittleTv.getText().toString() + "趋势", "", true);
                } else {
                    new MessageOnlineDialog(this).show();
                }
                break;
            case R.id.tv_advisory_doctor:
                Intent doctorIntent = new Intent(this, TJZJActivity.class);
                startActivity(doctorIntent);
                break;
        }
    }

    /**
     * Builds the list request from type, pageSize, pageNum and userCode, with flagAbnormalType
     * fixed at 0. When userCode is null or empty, the logged-in patient's code is used, so app
     * must already be set. For example, page 2 of type 4 sends linkType 4, rowNum 10 and pageNum
     * 2.
     */
    private RequestBody buildRequestParams() {
        HashMap map = new HashMap<>();
        map.put("linkType", type);
        map.put("flagAbnormalType", 0);
        map.put("rowNum", pageSize);
        map.put("pageNum", pageNum);
        map.put("userCode", StringUtils.isNotEmpty(userCode)?userCode:app.getUserInfo().getPatientCode());
        return RequestBodyUtils.toRequestBody(map);
    }

    @Override
    public void showLoading(int state) {

    }

    /**
     * Presenter callback for a page. It first ends whichever refresh or load-more animation is
     * running, then fills the header from getFirst and appends getList to dataList. The paging
     * footer is set from the page size.
     */
    @Override
    public void showDataList(HealthListBean bean) {
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
        }
        // A null bean only stops the animations; the header, list and pageNum stay as they were.
        if (bean == null) {
            return;
        }
        // With no newest record, page 1 shows the empty view and refreshTitleUi puts the header
        // back to placeholders. On later pages the method returns and leaves the rows already
        // loaded.
        if (bean.getFirst() == null) {
            if (pageNum == 1) {
                linEmpty.setVisibility(View.VISIBLE);
                myRecycleview.setVisibility(View.GONE);
                refreshTitleUi();
            }
            return;
        }
        linEmpty.setVisibility(View.GONE);
        myRecycleview.setVisibility(View.VISIBLE);
        //最新的状态
        HealthListBean.FirstBean firstBean = bean.getFirst();
        String flag;
        // Both stay 0 when type or flag matches no case. A resId of 0 is also what refreshTitleUi
        // uses to clear the icons, and a layout of 0 is passed on to the adapter as is.
        int resId = 0;//mipmap 图片ID
        int layout = 0;//列表布局ID
        // Each branch writes the newest values into the header views that refreshTitleUi left
        // visible for this type, maps the string flag to an icon, and picks the row layout:
        // item_blood_suger for 1, 4, 5 and 6, item_pulse_nomal for 3, 10 and 11, and
        // item_sleep_normal_2, item_sleep_nomal and item_food_nomal for 9, 12 and 13.
        switch (type) {
            case 1:
                tvType0.setText(firstBean.getHighPressureNum());
                String lowBlood = firstBean.getLowPressureNum();
                tvNomalValue.setText(StringUtils.isNotEmpty(lowBlood) ? lowBlood : "一");
                // A null second-level name shows "正常". An empty low pressure value on the line
                // above shows the "一" placeholder.
                tvTypeState.setText(firstBean.getBloodTypeSecondName() == null ? "正常" : firstBean.getBloodTypeSecondName());
                flag = firstBean.getFlagAbnormal();
                if (StringUtils.isNotEmpty(flag)) {
                    switch (flag) {
                        case "0":
                            resId = R.mipmap.iv_blood_green;
                            break;
                        case "1":
                        case "2":
                        case "3":
                        case "4":
                            resId = R.mipmap.iv_blood_red;
                            break;
                        case "-1":
                            resId = R.mipmap.iv_blood_blue;
                            break;
                    }
                    // setImageResource runs only when the flag is non-empty. An unlisted flag such
                    // as "5" therefore sets resource 0, while an empty flag leaves the previous
                    // icon in place.
                    stateIv.setImageResource(resId);
                }
                layout = R.layout.item_blood_suger;
                break;
            case 3:
                String pulseRate = firstBean.getPulseRateNum();//最新的状态
                tvNomalValue.setText(StringUtils.isNotEmpty(pulseRate) ? pulseRate : "一");
                tvStateNomal.setText(firstBean.getAbnormalText());

                flag = firstBean.getFlagAbnormal();
                if (StringUtils.isNotEmpty(flag)) {
                    switch (flag) {
                        case "0":
                            resId = R.mipmap.iv_maibo_nomal;
                            break;
                        case "1":
                            resId = R.mipmap.iv_maibo_high;
                            break;
                        case "-1":
                            resId = R.mipmap.iv_maibo_low;
                            break;
                    }
                    ivNomal.setImageResource(resId);
                }
                layout = R.layout.item_pulse_nomal;
                break;
            case 4: //血糖
                tvValueNomal.setText(firstBean.getBloodGlucoseNum());

                tvStateNomal.setText(firstBean.getAbnormalText());

                flag = firstBean.getFlagAbnormal();

                if (StringUtils.isNotEmpty(flag)) {
                    switch (flag) {
                        case "0":
                            resId = R.mipmap.iv_slog_nom;
                            break;
                        case "1":
                            resId = R.mipmap.iv_slog_good;
                            break;
                        case "2":
                            resId = R.mipmap.iv_slog_sm;
                            break;
                        case "3":
                            resId = R.mipmap.iv_slog_bl;
                            break;
                        case "4":
                            resId = R.mipmap.iv_slog_jjbl;
                            break;
                        case "-1":
                            resId = R.mipmap.iv_slog_low;
                            break;
                    }
                    ivNomal.setImageResource(resId);
                }
                layout = R.layout.item_blood_suger;
                break;
            case 5: //血脂
                tvValueNomal.setText(firstBean.getTotalCholesterol());

                tvStateNomal.setText(firstBean.getAbnormalText());

                flag = firstBean.getFlagAbnormal();

                if (StringUtils.isNotEmpty(flag)) {
                    switch (flag) {
                        case "0":
                            resId = R.mipmap.iv_lipids_nomal;
                            break;
                        case "1":
                            resId = R.mipmap.iv_lipids_zero;
                            break;
                        case "-1":
                            resId = R.mipmap.iv_lipids_low;
                            break;
                        case "2":
                            resId = R.mipmap.iv_lipids_high;
                            break;
                    }
                    ivNomal.setImageResource(resId);
                }
                layout = R.layout.item_blood_suger;
                break;
            case 6: //尿糖
                tvValueNomal.setText(!TextUtils.isEmpty(firstBean.getGlycosuriaNum()) ? firstBean.getGlycosuriaNum() : "一");
                tvStateNomal.setText(firstBean.getAbnormalText());

                flag = firstBean.getFlagAbnormal();
                if (StringUtils.isNotEmpty(flag)) {
                    switch (flag) {
                        case "0":
                            resId = R.mipmap.iv_pee1;
                            break;
                        case "1":
                            resId = R.mipmap.iv_pee2;
                            break;
                        case "2":
                            resId = R.mipmap.iv_pee3;
                            break;
                        case "3":
                            resId = R.mipmap.iv_pee4;
                            break;
                        case "-1":
                            resId = R.mipmap.iv_pee0;
                            break;
                    }
                    ivNomal.setImageResource(resId);
                }
                layout = R.layout.item_blood_suger;
                break;
            case 9: //睡眠
                tvTw.setText(firstBean.getSumMins());
                tvTwName.setText(firstBean.getAbnormalText());

                tvTopMsg1.setVisibility(View.GONE);
                // For sleep, the header bean's record date is replaced by the sleep end time and
                // its record time is blanked. The update line below reads getFirstDate, not these
                // fields.
                firstBean.setRecordDate(firstBean.getSleepEndTime());
                firstBean.setRecordTime("");

                flag = firstBean.getFlagAbnormal();
                if (StringUtils.isNotEmpty(flag)) {
                    switch (flag) {
                        case "0":
                            resId = R.mipmap.iv_sm_zc;
                            break;
                        case "1":
                            resId = R.mipmap.iv_sm_gd;
                            break;
                        case "-1":
                            resId = R.mipmap.iv_sm_bz;
                            break;
                    }
                    ivTw.setImageResource(resId);
                }
                layout = R.layout.item_sleep_normal_2;
                break;
            case 10: //体温
                // The suffix is appended as is, so a null temperature shows "null℃".
                tvTw.setText(firstBean.getTemperatureNum() + "℃");
                tvTwName.setText(firstBean.getAbnormalText());

                tvTopMsg1.setVisibility(View.GONE);
                flag = firstBean.getFlagAbnormal();
                if (StringUtils.isNotEmpty(flag)) {
                    switch (flag) {
                        case "0":
                            resId = R.mipmap.iv_tw_zc;
                            break;
                        case "1":
                            resId = R.mipmap.iv_tw_dr;
                            break;
                        case "2":
                            resId = R.mipmap.iv_tw_zr;
                            break;
                        case "3":
                            resId = R.mipmap.iv_tw_gr;
                            break;
                        case "4":
                            resId = R.mipmap.iv_tw_cgr;
                            break;
                        case "-1":
                            resId = R.mipmap.iv_tw_pd;
                            break;
                    }
                    ivTw.setImageResource(resId);
                }
                layout = R.layout.item_pulse_nomal;
                break;
            case 11: //体重

                flag = firstBean.getFlagAbnormal();
                if (StringUtils.isNotEmpty(flag)) {
                    switch (flag) {
                        case "0":
                            resId = R.mipmap.iv_tz_zc;
                            break;
                        case "1":
                            resId = R.mipmap.iv_tz_gz;

                            break;
                        case "2":
                            resId = R.mipmap.iv_tz_mfp;
                            break;
                        case "3":
                            resId = R.mipmap.iv_tz_zfp;
                            break;
                        case "-1":
                            resId = R.mipmap.iv_tz_gq;
                            break;
                    }
                    stateIv.setImageResource(resId);
                }
                // Weight fills the three slots as weight, body fat rate (shown as "一" when empty)
                // and height. The state text comes from getAbnormalText rather than a second-level
                // name.
                tvType0.setText(firstBean.getWeightNum());
                tvNomalValue.setText(StringUtils.isNotEmpty(firstBean.getBodyFatRate()) ? firstBean.getBodyFatRate() : "一");
                tvType2.setText(firstBean.getHeightNum());
                tvTypeState.setText(firstBean.getAbnormalText());
                layout = R.layout.item_pulse_nomal;
                break;
            case 12:
                flag = firstBean.getFlagAbnormal();
                if (StringUtils.isNotEmpty(flag)) {
                    switch (flag) {
                        case "-1": //不达标
                            resId = R.mipmap.iv_yd_bdb;
                            break;
                        case "0": //达标
                            resId = R.mipmap.iv_yd_db;
                            break;
                        case "1": //超
                            resId = R.mipmap.iv_yd_cfh;

                            break;
                    }
                    ivNomal.setImageResource(resId);
                }
                tvValueNomal.setText(firstBean.getMontionMetValue());
                tvStateNomal.setText(firstBean.getAbnormalText());
                layout = R.layout.item_sleep_nomal;
                tvDesNomal.setText("千步当量");
                tvTopMsg1.setVisibility(View.GONE);
                break;
            case 13: //饮食
                tvType0.setText(firstBean.getOil());
                String energy = firstBean.getFoodEnergy();
                tvNomalValue.setText(StringUtils.isNotEmpty(energy) ? energy : "一");
                tvType2.setText(firstBean.getSalt());

                tvOilState.setText(firstBean.getOilAbnormalText());
                tvEnergyState.setText(firstBean.getFoodEnergyAbnormalText());
                tvSaltState.setText(firstBean.getSaltAbnormalText());

                // Food flags are ints, not strings. Each of oil, energy and salt starts at its
                // blue icon, becomes green for 0 or red for 1, and stays blue for any other value.
                int foodFlag = firstBean.getOilFlagAbnormal();
                int oilResId = R.mipmap.iv_oil_blue;//mipmap 图片ID
                switch (foodFlag) {
                    case 0:
                        oilResId = R.mipmap.iv_oil_green;
                        break;
                    case 1:
                        oilResId = R.mipmap.iv_oil_red;
                        break;
                }
                foodFlag = firstBean.getEnergyFlagAbnormal();
                int energyResId = R.mipmap.iv_energy_blue;//mipmap 图片ID
                switch (foodFlag) {
                    case 0:
                        energyResId = R.mipmap.iv_energy_green;
                        break;
                    case 1:
                        energyResId = R.mipmap.iv_energy_red;
                        break;
                }
                foodFlag = firstBean.getSaltFlagAbnormal();
                int saltResId = R.mipmap.iv_salt_blue;//mipmap 图片ID
                switch (foodFlag) {
                    case 0:
                        saltResId = R.mipmap.iv_salt_green;
                        break;
                    case 1:
                        saltResId = R.mipmap.iv_salt_red;
                        break;
                }
                ivOilState.setImageResource(oilResId);
                ivEnergyState.setImageResource(energyResId);
                ivSaltState.setImageResource(saltResId);
                layout = R.layout.item_food_nomal;
                break;
        }
        linEmpty.setVisibility(View.GONE);
        myRecycleview.setVisibility(View.VISIBLE);

        // For example, a first date of "2024-01-05" displays as "数据更新: 2024-01-05".
        tvUpdataTime.setText(String.format("数据更新: %s", firstBean.getFirstDate()));
        //最新数据
        List<HealthListBean.ListBean> list = bean.getList();
        // On page 1 an empty list shows the empty view, while the header keeps the first record's
        // values set above. On later pages only finishLoadMoreWithNoMoreData() is called, the same call used below when a
        // page comes back short.
        if (list == null || list.size() <= 0) {
            if (pageNum == 1) {
                linEmpty.setVisibility(View.VISIBLE);
                myRecycleview.setVisibility(View.GONE);
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {

            // The adapter is created only on page 1, so later pages reuse it and the listeners
            // below are set again on the same adapter for each non-empty page.
            if (pageNum == 1) {
                dataList.clear();
                adapter = new PulseNomalAdapter(layout, dataList, type, this);
                myRecycleview.setAdapter(adapter);
            }
            dataList.addAll(list);
            // Sleep (9) and exercise (12) rows report a date, which is sent as conditionCode. Food
            // (13) rows report both a date and a code and open FoodDetaActivity. All other types
            // use the plain item click.
            if (type == 9 || type == 12 || type == 13) {
                if (type == 13) {
                    adapter.setFoodClickListener(new PulseNomalAdapter.FoodClickListener() {
                        @Override
                        public void onFoodClick(String date, String conditionCode) {
                            Intent intent = new Intent(AdaptationActivity.this, FoodDetaActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("conditionCode", conditionCode);
                            intent.putExtra("date", date);
                            intent.putExtra("userCode", userCode);
                            if (devData != null) {
                                intent.putExtra("devData", devData);
                            }
                            startActivity(intent);

                        }
                    });
                } else {
                    adapter.setSleepClickListener(new PulseNomalAdapter.SleepClickListener() {
                        @Override
                        public void onSleepClick(String date) {
                            Intent intent = new Intent(AdaptationActivity.this, AdaptationDetActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("conditionCode", date);
                            intent.putExtra("userCode", userCode);
                            intent.putExtra("flagIntelligentVoice", flagIntelligentVoice);
                            if (devData != null) {
                                intent.putExtra("devData", devData);
                            }
                            startActivity(intent);
                        }
                    });
                }

            } else {
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                        Intent intent = new Intent(AdaptationActivity.this, AdaptationDetActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("msg", msg);
                        // The record code is read from dataList at the clicked position, which is
                        // valid because the adapter displays dataList itself.
                        intent.putExtra("conditionCode", dataList.get(position).getCode());
                        intent.putExtra("flagIntelligentVoice", flagIntelligentVoice);
                        intent.putExtra("userCode", userCode);
                        if (devData != null) {
                            intent.putExtra("devData", devData);
                        }
                        startActivity(intent);
                    }
                });
            }

            adapter.notifyDataSetChanged();

            // For example, with pageSize 10, a page of 7 rows ends paging, while a page of 10
            // clears any earlier no-more-data state so load-more works again.
            if (list.size() < pageSize) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                smartRefreshLayout.setNoMoreData(false);
            }
        }
    }

    /**
     * Called by the refresh layout, including the initial autoRefresh. It requests page 1, and
     * showDataList clears and rebuilds the list when that page arrives.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        mPresenter.getDataList(buildRequestParams());
    }

    /**
     * The page number is raised before the request. If the request fails, showRetry lowers it
     * again so the next pull retries the same page.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        mPresenter.getDataList(buildRequestParams());
    }

    /**
     * Paging is rolled back before the error text is shown as a toast.
     */
    @Override
    public void showErrorMessage(String msg) {
        showRetry();
        ToastUtils2.show(msg);
    }

    /**
     * The list and the header are left as they are. A failed load-more steps pageNum back so the
     * same page is requested again; otherwise only the refresh layout state changes.
     */
    @Override
    public void showRetry() {
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        if (smartRefreshLayout.isLoading()) {
            if (pageNum > 1) {
                pageNum--;
            }
            smartRefreshLayout.finishLoadMore();
        }
    }


    /**
     * Runs when the user comes back from another screen, such as input or detail, and reloads page
     * 1 so the header and list reflect new records.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        pageNum = 1;
        mPresenter.getDataList(buildRequestParams());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_adaotation;
    }

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // The caller must pass "type" as a numeric string. A missing or non-numeric extra makes
        // parseInt throw here.
        type = Integer.parseInt(getIntent().getStringExtra("type"));
        msg = getIntent().getStringExtra("msg");
        dataInterval = getIntent().getStringExtra("dataInterval");
        flagIntelligentVoice = getIntent().getStringExtra("flagIntelligentVoice");
        userCode = getIntent().getStringExtra("userCode");
        // The extra is read only when present, so devData keeps null otherwise.
        if (getIntent().hasExtra("devData")) {
            devData = (HealthNewBean.BindingPeripheralBean) getIntent().getSerializableExtra("devData");
        }
        chartUrl = getIntent().getStringExtra("charturl");
        imageUrl = getIntent().getStringExtra("imageurl");
        reminderType = getIntent().getStringExtra("reminderType");
        reminderUrl = getIntent().getStringExtra("reminderUrl");
        // Only the exact string "1" shows the tutorial entry; null or any other value hides it.
        if ("1".equals(reminderType)) {
            llLessons.setVisibility(View.VISIBLE);
        } else {
            llLessons.setVisibility(View.GONE);
        }
        LogUtils.d("图片url   " + imageUrl);
        refreshTitleUi();
    }

    /**
     * Configures the header for the current type by toggling view visibility and setting the
     * title, labels and unit. It then resets every value, state text, update time and icon to the
     * "一" placeholder or resource 0. Every branch, default included, assigns both title and des.
     * The method is called once in initData and again when page 1 has no newest record.
     */
    @SuppressLint("SetTextI18n")
    private void refreshTitleUi() {
        String title = "体重";
        String des = "mmol/L";
        // The visibility changes here are one-way, and nothing restores them. This holds because
        // type is fixed for the life of the screen.
        switch (type) {
            case 1:
                llJILU.setVisibility(View.VISIBLE);

                title = "血压";
                des = "mmHg";
                break;
            case 3:
                tvTopMsg1.setVisibility(View.GONE);
                rlNomal.setVisibility(View.GONE);
                stateLin.setVisibility(View.GONE);
                linTop.setVisibility(View.GONE);
                llJILU.setVisibility(View.GONE);
                title = "脉搏";
                des = "次/分钟";
                break;
            case 4:
                linTop.setVisibility(View.GONE);
                tvTopMsg1.setVisibility(View.GONE);
                rlNomal.setVisibility(View.VISIBLE);
                lin_nomal.setVisibility(View.GONE);
                stateLin.setVisibility(View.GONE);
                linTop.setVisibility(View.GONE);
                llJILU.setVisibility(View.GONE);
                title = "血糖";
                des = "mmol/L";
                break;
            case 5: //血脂
                linTop.setVisibility(View.GONE);
                tvTopMsg1.setVisibility(View.GONE);
                stateLin.setVisibility(View.GONE);
                linTop.setVisibility(View.GONE);
                llJILU.setVisibility(View.GONE);

                rlNomal.setVisibility(View.VISIBLE);
                lin_nomal.setVisibility(View.GONE);
                title = "血脂";
                des = "mmol/L";
                break;
            case 6: //尿糖
                linTop.setVisibility(View.GONE);
                tvTopMsg1.setVisibility(View.GONE);
                rlNomal.setVisibility(View.VISIBLE);
                stateLin.setVisibility(View.GONE);
                linTop.setVisibility(View.GONE);
                llJILU.setVisibility(View.VISIBLE);
                title = "尿糖";
                des = "mg/dl";
                break;
            case 9:
                linTop.setVisibility(View.GONE);
                tvTopMsg1.setVisibility(View.GONE);
                rlTw.setVisibility(View.VISIBLE);
                stateLin.setVisibility(View.GONE);
                linTwState.setVisibility(View.GONE);
                llJILU.setVisibility(View.GONE);
                title = "睡眠";
                des = "";
                break;
            case 10:
                linTop.setVisibility(View.GONE);
                tvTopMsg1.setVisibility(View.GONE);
                rlTw.setVisibility(View.VISIBLE);
                stateLin.setVisibility(View.GONE);
                linTwState.setVisibility(View.GONE);
                llJILU.setVisibility(View.GONE);
                title = "体温";
                des = "";
                break;
            case 11: //体重
                linPart2.setVisibility(View.VISIBLE);
                topMsg2.setText("身高");
                tvUintHeight.setText("Cm");
                title = "体重";
                tvTopMsg1.setText("BMI");
                tvMsg0.setText("体重");
                tvUint0.setText("Kg");
                stateLin.setVisibility(View.GONE);
                llJILU.setVisibility(View.GONE);

                rlNomal.setVisibility(View.GONE);
                linTwState.setVisibility(View.GONE);
                des = "Kg/m\u00B2";
                break;
            case 12:
                linTop.setVisibility(View.GONE);
                tvTopMsg1.setVisibility(View.GONE);
                rlNomal.setVisibility(View.VISIBLE);
                lin_nomal.setVisibility(View.GONE);
                stateLin.setVisibility(View.GONE);
                linTop.setVisibility(View.GONE);
                llJILU.setVisibility(View.GONE);
                linTwState.setVisibility(View.GONE);
                title = "运动";
                des = "";
                break;
            case 13:
                linPart2.setVisibility(View.VISIBLE);
                linFoodState.setVisibility(View.GONE);
                stateLin.setVisibility(View.GONE);
                llJILU.setVisibility(View.GONE);
                title = "饮食";
                topMsg2.setText("盐");
                tvUintHeight.setText("g");
                tvTopMsg1.setText("热量");
                tvMsg0.setText("油");
                tvUint0.setText("g");
                des = "千卡";
                break;
            default:
                title = "";
                des = "";
                break;
        }
        // The title also builds the input label and the history label, for example "血糖录入" and
        // "历史血糖记录" for type 4.
        tittleTv.setText(String.format("%s", title));
        tvInput.setText(String.format("%s录入", title));
        tvTypeState.setText("一");
        tvTypeMsg.setText(String.format("历史%s记录", title));
        // Resource 0 clears the three status icons until showDataList sets them from the newest
        // flag.
        stateIv.setImageResource(0);
        ivTw.setImageResource(0);
        ivNomal.setImageResource(0);
        tvDesNomal.setText(des);
        tvUnit.setText(des);
        tvUpdataTime.setText("数据更新: 一");
        tvType0.setText("一");
        tvValueNomal.setText("一");
        tvType2.setText("一");
        tvNomalValue.setText("一");
        tvTw.setText("一");
    }

    @Override
    protected void initView() {
        super.initView();
        app = (JYKJApplication) getApplication();
        StatusBarUtils.setStatusBar(this);


        // The list's layout manager refuses vertical scrolling, so the RecyclerView itself never
        // scrolls vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        myRecycleview.setLayoutManager(layoutManager);

        //分割线
        SimpleDividerItemDecoration itemDecoration = new SimpleDividerItemDecoration(this,
                LinearLayoutManager.VERTICAL, true);
        // 获取drawable
        Drawable drawable = getResources().getDrawable(R.drawable.bg_recycleview_de);
        itemDecoration.setDrawable(drawable);
        myRecycleview.addItemDecoration(itemDecoration);

        // Both listeners only adjust pageNum and call the presenter; the results arrive in
        // showDataList or showErrorMessage.
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // Starts the first load through the refresh listener, that is, onRefresh with pageNum 1.
        smartRefreshLayout.autoRefresh();


        // dataList must exist before the first page-1 result, because showDataList clears it and
        // passes it to the adapter.
        dataList = new ArrayList<>();
    }

    /**
     * Only resultCode 1001 with a non-null Intent and extras is handled; the request code is not
     * checked. The returned "msg" string is enqueued to SpeechIntentService under the "MESSAGE"
     * key.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 1001) {
                Bundle b = data.getExtras();
                if (b != null) {
                    String msg = b.getString("msg");
                    Intent intent = new Intent(this,SpeechIntentService.class);
                    intent.putExtra("MESSAGE",msg);
                    SpeechIntentService.enqueue(this,intent);
                }
            }
        }
    }
}
