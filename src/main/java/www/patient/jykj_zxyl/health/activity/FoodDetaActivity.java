/*
 * Shows the diet details of one health record. It reads the record keys from the launching Intent
 * and fetches the record from the server each time the screen resumes. The result fills four meal
 * sections (breakfast, lunch, dinner, extra meal), each with oil, salt and energy amounts, state
 * icons, abnormal texts and a food list. Tapping a meal header collapses or expands that section
 * and rotates its arrow. The commit button opens an operation dialog that either deletes the
 * record, using the same request parameters as the fetch, or opens the edit screen with the loaded
 * record.
 */
package www.patient.jykj_zxyl.health.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.health.adapter.FoodDetAdapter;
import www.patient.jykj_zxyl.health.bean.ChooseFoodBean;
import www.patient.jykj_zxyl.health.bean.HealthDetBean;
import www.patient.jykj_zxyl.health.bean.HealthNewBean;
import www.patient.jykj_zxyl.health.dialog.OperDialog;

/**
 * Screen for one diet record. The four food lists created in initView are dereferenced by
 * clearFoodLists in onResume, so initView must have run before the first resume.
 */
public class FoodDetaActivity extends BaseActivity {
    /**
     * State icons, one each for oil, salt and energy per meal, set in showDetail from that meal's
     * abnormal flags via the get*StateIcon helpers.
     */
    @BindView(R.id.iv_oil_state_breakfast)
    ImageView ivOilStateBreakfast;
    @BindView(R.id.iv_salt_state_breakfast)
    ImageView ivSaltStateBreakfast;
    @BindView(R.id.iv_energy_state_breakfast)
    ImageView ivEnergyStateBreakfast;
    @BindView(R.id.iv_oil_state_lunch)
    ImageView ivOilStateLunch;
    @BindView(R.id.iv_salt_state_lunch)
    ImageView ivSaltStateLunch;
    @BindView(R.id.iv_energy_state_lunch)
    ImageView ivEnergyStateLunch;
    @BindView(R.id.iv_oil_state_dinner)
    ImageView ivOilStateDinner;
    @BindView(R.id.iv_salt_state_dinner)
    ImageView ivSaltStateDinner;
    @BindView(R.id.iv_energy_state_dinner)
    ImageView ivEnergyStateDinner;
    @BindView(R.id.iv_oil_state_add)
    ImageView ivOilStateAdd;
    @BindView(R.id.iv_salt_state_add)
    ImageView ivSaltStateAdd;
    @BindView(R.id.iv_energy_state_add)
    ImageView ivEnergyStateAdd;
    /**
     * Abnormal texts shown beside the state icons; the server's text is set as is, with no
     * default.
     */
    @BindView(R.id.tv_bre_oil_un)
    TextView tvBreOilUn;
    @BindView(R.id.tv_bre_salt_un)
    TextView tvBreSaltUn;
    @BindView(R.id.tv_energy_salt_un)
    TextView tvBreEnergyUn;
    @BindView(R.id.tv_lun_oil_un)
    TextView tvLunOilUn;
    @BindView(R.id.tv_lun_salt_un)
    TextView tvLunSaltUn;
    @BindView(R.id.tv_lun_energy_un)
    TextView tvLunEnergyUn;
    @BindView(R.id.tv_din_oil_un)
    TextView tvDinOilUn;
    @BindView(R.id.tv_din_salt_un)
    TextView tvDinSaltUn;
    @BindView(R.id.tv_din_energy_un)
    TextView tvDinEnergyUn;
    @BindView(R.id.tv_add_oil_un)
    TextView tvAddOilUn;
    @BindView(R.id.tv_add_salt_un)
    TextView tvAddSaltUn;
    @BindView(R.id.tv_add_energy_un)
    TextView tvAddEnerygUn;
    /**
     * Label for how the record was entered, chosen from recordType in showDetail.
     */
    @BindView(R.id.tv_input_type)
    TextView tvInputType;
    @BindView(R.id.et_remark)
    TextView remark;
    @BindView(R.id.lin_remark_type)
    LinearLayout remarkLayout;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    /**
     * These fields are bound to ids whose names differ from their use: tv_jg shows the record
     * date, tv_intelligent the total food energy and tv_voice_msg the fixed energy unit.
     */
    @BindView(R.id.tv_jg)
    TextView tvDate;
    @BindView(R.id.tv_intelligent)
    TextView tvEngery;
    @BindView(R.id.tv_voice_msg)
    TextView tvTypeUint;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_high)
    TextView tvHigh;
    @BindView(R.id.tv_highpressure)
    TextView tvHighpressure;
    /**
     * Per-meal oil, salt and energy amounts; showDetail writes "0" when the server value is empty.
     */
    @BindView(R.id.break_oil)
    TextView tvBreakOil;
    @BindView(R.id.breaK_salt)
    TextView tvBreaksalt;
    @BindView(R.id.break_energy)
    TextView tvBreakEnergy;
    @BindView(R.id.lunch_oil)
    TextView tvLunchakOil;
    @BindView(R.id.lunch_salt)
    TextView tvLunchsalt;
    @BindView(R.id.lunch_energy)
    TextView tvLunchEnergy;
    @BindView(R.id.dinner_oil)
    TextView tvDinnerOil;
    @BindView(R.id.dinner_salt)
    TextView tvDinnersalt;
    @BindView(R.id.dinner_energy)
    TextView tvDinnerEnergy;
    @BindView(R.id.add_oil)
    TextView tvAddOil;
    @BindView(R.id.add_salt)
    TextView tvAddsalt;
    @BindView(R.id.add_energy)
    TextView tvAddEnergy;
    /**
     * Each recycler view is backed by one meal's list and adapter, built in initView.
     */
    @BindView(R.id.recycle_breakfast)
    RecyclerView breakRecycleview;
    @BindView(R.id.recycle_lunch)
    RecyclerView lunchRecycleview;
    @BindView(R.id.recycle_dinner)
    RecyclerView dinnerRecycleview;
    @BindView(R.id.recycle_add)
    RecyclerView addRecycleview;
    /**
     * Collapsible detail containers, toggled by the meal headers in onClick.
     */
    @BindView(R.id.lin_break_det)
    LinearLayout linBreakDet;
    @BindView(R.id.lin_lunch_det)
    LinearLayout linLunckDet;
    @BindView(R.id.lin_dinner_det)
    LinearLayout linDinner;
    @BindView(R.id.lin_dinner_add)
    LinearLayout linAdd;

    /**
     * Header arrows, rotated by showAnimation and endAnimation when their section opens or closes.
     */
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.iv_lunch)
    ImageView ivLunch;
    @BindView(R.id.iv_dinner)
    ImageView ivDinner;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * Whole-section containers, hidden in showDetail when the record has no data for that meal.
     */
    @BindView(R.id.lin_all_add)
    LinearLayout linAllAdd;

    @BindView(R.id.lin_all_bre)
    LinearLayout linAllBre;

    @BindView(R.id.lin_all_lunch)
    LinearLayout linAllLunch;
    @BindView(R.id.lin_all_dinner)
    LinearLayout linAllDinner;

    /**
     * From the "type" extra, defaulting to 0; sent in every request and forwarded to the edit
     * screen.
     */
    private int linkType;
    private String conditionCode;
    private String recordDate;
    /**
     * These lists are handed to the adapters in initView, so they must be cleared and refilled in
     * place; assigning new lists would leave the adapters showing the old ones.
     */
    private ArrayList<ChooseFoodBean> breakfastFoods;
    private ArrayList<ChooseFoodBean> lunchFoods;
    private ArrayList<ChooseFoodBean> dinnerFoods;
    private ArrayList<ChooseFoodBean> extraMealFoods;
    private FoodDetAdapter foodAdapter;
    private FoodDetAdapter breakfastAdapter;
    private FoodDetAdapter lunchAdapter;
    private FoodDetAdapter dinnerAdapter;
    private FoodDetAdapter extraMealAdapter;
    private String userCode;
    /**
     * Created on the first commit tap and reused afterwards.
     */
    private OperDialog operDialog;
    /**
     * Null until the first successful load; the edit action does nothing while it is null.
     */
    private HealthDetBean detail;
    /**
     * Optional; stays null when the launching Intent has no "devData" extra and is then not
     * forwarded to the edit screen.
     */
    private HealthNewBean.BindingPeripheralBean devData;

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_food_det;
    }

    @Override
    protected void initData() {
        super.initData();
        // The four keys read here are the only inputs to buildParams; a missing string extra
        // leaves its field null.
        linkType = getIntent().getIntExtra("type", 0);
        conditionCode = getIntent().getStringExtra("conditionCode");
        recordDate = getIntent().getStringExtra("date");
        userCode = getIntent().getStringExtra("userCode");
        // Checking hasExtra first keeps devData null rather than casting a missing extra.
        if (getIntent().hasExtra("devData")) {
            devData = (HealthNewBean.BindingPeripheralBean) getIntent().getSerializableExtra("devData");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets the screen title; the toolbar's left title acts as the back button.
        toolbar.setMainTitle("饮食详情");
        toolbar.setLeftTitleClickListener(this::onBackClick);
        // Each meal list gets its own vertical layout manager, because a RecyclerView cannot share
        // one.
        breakRecycleview.setLayoutManager(new LinearLayoutManager(this));
        lunchRecycleview.setLayoutManager(new LinearLayoutManager(this));
        dinnerRecycleview.setLayoutManager(new LinearLayoutManager(this));
        addRecycleview.setLayoutManager(new LinearLayoutManager(this));
        // Each list is created before its adapter so that the adapter and the activity hold the
        // same list object.
        breakfastFoods = new ArrayList<>();
        breakfastAdapter = new FoodDetAdapter(R.layout.item_det_food, breakfastFoods, this);
        breakRecycleview.setAdapter(breakfastAdapter);
        lunchFoods = new ArrayList<>();
        lunchAdapter = new FoodDetAdapter(R.layout.item_det_food, lunchFoods, this);
        lunchRecycleview.setAdapter(lunchAdapter);
        dinnerFoods = new ArrayList<>();
        dinnerAdapter = new FoodDetAdapter(R.layout.item_det_food, dinnerFoods, this);
        dinnerRecycleview.setAdapter(dinnerAdapter);
        extraMealFoods = new ArrayList<>();
        extraMealAdapter = new FoodDetAdapter(R.layout.item_det_food, extraMealFoods, this);
        addRecycleview.setAdapter(extraMealAdapter);
    }

    /**
     * Back only closes this screen; nothing is saved.
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * Handles the commit button and the four meal headers; each header toggles its own detail
     * container independently of the others.
     */
    @OnClick({R.id.tv_commit, R.id.lin_break, R.id.lin_lunch, R.id.lin_dinner, R.id.lin_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                showOperDialog();
                break;

            case R.id.lin_break:
                // The visibility is flipped first and then read back, so the arrow turns to 180
                // when the section has just opened and back to 360 when it has just closed.
                linBreakDet.setVisibility(linBreakDet.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (linBreakDet.getVisibility() == View.VISIBLE) {
                    showAnimation(ivBreak);
                } else {
                    endAnimation(ivBreak);
                }
                break;

            case R.id.lin_lunch:
                linLunckDet.setVisibility(linLunckDet.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (linLunckDet.getVisibility() == View.VISIBLE) {
                    showAnimation(ivLunch);
                } else {
                    endAnimation(ivLunch);
                }
                break;

            case R.id.lin_dinner:
                linDinner.setVisibility(linDinner.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (linDinner.getVisibility() == View.VISIBLE) {
                    showAnimation(ivDinner);
                } else {
                    endAnimation(ivDinner);
                }
                break;

            case R.id.lin_add:
                linAdd.setVisibility(linAdd.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (linAdd.getVisibility() == View.VISIBLE) {
                    showAnimation(ivAdd);
                } else {
                    endAnimation(ivAdd);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // The record is refetched on every resume, so changes made in the edit screen appear on
        // return. The lists are emptied first so the reload's addAll does not duplicate foods.
        super.onResume();
        clearFoodLists();
        loadDetail();
    }

    /**
     * Clears the data only. The adapters are not notified here; they are notified when showDetail
     * refills each list.
     */
    private void clearFoodLists() {
        breakfastFoods.clear();
        lunchFoods.clear();
        dinnerFoods.clear();
        extraMealFoods.clear();
    }

    /**
     * Sends the same keys as loadDetail to the delete endpoint. On resCode 1 it shows a toast and
     * closes the screen; otherwise it shows the server's message and stays open.
     */
    private void deleteRecord() {
        ApiClient.getApi().deleteHealthRecord(buildParams())
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {

                    }

                    @Override
                    public void hideLoadingView() {

                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return "";
                    }

                    // Transport or parse failures are only logged after the base handling; the
                    // screen stays as it is.
                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        LogUtils.e("录入血糖  " + msg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (baseBean.getResCode() == 1) {
                            ToastUtils2.show("删除成功");
                            finish();
                        } else {
                            ToastUtils2.show(baseBean.getResMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the record for the current keys. On resCode 1 it parses resJsonData into a
     * HealthDetBean and renders it. Any other code shows a generic failure toast and leaves the
     * previous display and detail untouched.
     */
    private void loadDetail() {
        ApiClient.getApi().getHealthRecordDetail(buildParams())
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {

                    }

                    @Override
                    public void hideLoadingView() {

                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return "";
                    }

                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        LogUtils.e("录入血糖  " + msg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (baseBean.getResCode() == 1) {
                            String resJsonData = baseBean.getResJsonData();
                            LogUtils.e("xxx    "+resJsonData);
                            // The parsed bean goes straight to showDetail, which reads its fields
                            // without a null check.
                            HealthDetBean healthBean = JsonUtils.fromJson(resJsonData, HealthDetBean.class);
                            showDetail(healthBean);
                        } else {
                            ToastUtils2.show("获取失败");
                        }
                    }
                });
    }

    /**
     * Builds a fresh body from the four Intent values on each call, so load and delete always
     * address the same record. Null values go into the map as they are.
     */
    private RequestBody buildParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("linkType", linkType);
        map.put("conditionCode", conditionCode);
        map.put("recordDate", recordDate);
        map.put("userCode", userCode);
        return RequestBodyUtils.toRequestBody(map);
    }

    /**
     * The dialog is created once and reused. Cancel does nothing, confirm deletes the record, and
     * the action button opens the edit screen.
     */
    private void showOperDialog() {
        if (operDialog == null) {
            operDialog = new OperDialog(this);
        }
        operDialog.show();
        // The listener is set again on every show, replacing the previous one; all three callbacks
        // read the activity's current fields.
        operDialog.setListener(new OperDialog.OperationListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                deleteRecord();
            }

            @Override
            public void onAction() {
                // Returns early until loadDetail has stored a record, so a tap before the first
                // response opens nothing.
                if (detail == null) {
                    return;
                }
                // Opens the edit screen in update mode ("updata") with the loaded record, the same
                // type and the record date as "code". devData is added only when this screen
                // received it.
                Intent intent = new Intent(FoodDetaActivity.this, AdaptationInputActivity.class);
                intent.putExtra("detbean", detail);
                intent.putExtra("type", linkType);
                intent.putExtra("operating", "updata");
                intent.putExtra("code", detail.getRecordDate());
                if (devData != null) {
                    intent.putExtra("devData", devData);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Renders one fetched record. The record is stored for the edit action, and each meal section
     * is either filled or hidden depending on whether the record carries that meal.
     */
    private void showDetail(HealthDetBean healthBean) {

        // 根據 type 值給textview賦值
        int type = healthBean.getRecordType();
        // recordType 0, 1 and 2 map to unclassified, manual entry and device capture; any other
        // value leaves the label's previous text.
        switch (type) {
            case 0:
                tvInputType.setText("未分类");
                break;
            case 1:
                tvInputType.setText("手动输入");
                break;
            case 2:
                tvInputType.setText("设备采集");
                break;
        }

        // Stored after the type label so the edit action always forwards the most recently
        // rendered record.
        detail = healthBean;
        tvEngery.setText(healthBean.getCountFoodEnergy());
        tvDate.setText(healthBean.getRecordDate());
        // 将备注显示在textview中
        remarkLayout.setVisibility(TextUtils.isEmpty(healthBean.getRemark()) ? View.GONE : View.VISIBLE);
        // The remark container is hidden when the remark is empty, so an empty text never leaves a
        // blank row.
        remark.setText(healthBean.getRemark());
        tvTypeUint.setText("千卡");
        // Height and weight are shown with fixed units appended to the server values, with no
        // formatting.
        tvHigh.setText(healthBean.getHeightNum() + "CM");
        tvWeight.setText(healthBean.getWeightNum() + "Kg");
        // An empty value or "0" shows "否" (no); any other value, such as "1", shows "是" (yes).
        tvHighpressure.setText(TextUtils.isEmpty(healthBean.getHighPressure()) || healthBean.getHighPressure().equals("0") ? "否" : "是");

        // Breakfast section: icons from the three flags, the three abnormal texts, then the
        // amounts, each defaulting to "0", and the food list.
        HealthDetBean.BreakfastBean breakfast = healthBean.getBreakfast();
        if (breakfast != null) {
            ivOilStateBreakfast.setImageResource(getOilStateIcon(breakfast.getOilFlagAbnormal()));
            ivSaltStateBreakfast.setImageResource(getSaltStateIcon(breakfast.getSaltFlagAbnormal()));
            ivEnergyStateBreakfast.setImageResource(getEnergyStateIcon(breakfast.getEnergyFlagAbnormal()));

            tvBreOilUn.setText(breakfast.getOilAbnormalText());
            tvBreSaltUn.setText(breakfast.getSaltAbnormalText());
            tvBreEnergyUn.setText(breakfast.getFoodEnergyAbnormalText());
            linAllBre.setVisibility(View.VISIBLE);
            // Breakfast clears its list here as well as in onResume; the other three meals rely
            // only on the clear in onResume.
            breakfastFoods.clear();
            tvBreakOil.setText(TextUtils.isEmpty(breakfast.getOil()) ? "0" : breakfast.getOil());
            tvBreaksalt.setText(TextUtils.isEmpty(breakfast.getSalt()) ? "0" : breakfast.getSalt());
            tvBreakEnergy.setText(TextUtils.isEmpty(breakfast.getFoodEnergy()) ? "0" : breakfast.getFoodEnergy());
            List<ChooseFoodBean> foodArray = breakfast.getFoodArray();
            // addAll copies the returned foods into the adapter's list, and notifyDataSetChanged
            // redraws it; a null food array would fail here.
            breakfastFoods.addAll(foodArray);
            breakfastAdapter.notifyDataSetChanged();
        } else {
            linAllBre.setVisibility(View.GONE);
        }


        // Lunch section; the bean returned by getChinesefood feeds the lunch views and follows the
        // same steps as breakfast.
        HealthDetBean.ChinesefoodBean chinesefood = healthBean.getChinesefood();
        if (chinesefood != null) {
            ivOilStateLunch.setImageResource(getOilStateIcon(chinesefood.getOilFlagAbnormal()));
            ivSaltStateLunch.setImageResource(getSaltStateIcon(chinesefood.getSaltFlagAbnormal()));
            ivEnergyStateLunch.setImageResource(getEnergyStateIcon(chinesefood.getEnergyFlagAbnormal()));

            tvLunEnergyUn.setText(chinesefood.getFoodEnergyAbnormalText());
            tvLunSaltUn.setText(chinesefood.getSaltAbnormalText());
            tvLunOilUn.setText(chinesefood.getOilAbnormalText());
            linAllLunch.setVisibility(View.VISIBLE);
            tvLunchakOil.setText(TextUtils.isEmpty(chinesefood.getOil()) ? "0" : chinesefood.getOil());
            tvLunchsalt.setText(TextUtils.isEmpty(chinesefood.getSalt()) ? "0" : chinesefood.getSalt());
            tvLunchEnergy.setText(TextUtils.isEmpty(chinesefood.getFoodEnergy()) ? "0" : chinesefood.getFoodEnergy());
            List<ChooseFoodBean> foodArray = chinesefood.getFoodArray();
            lunchFoods.addAll(foodArray);
            lunchAdapter.notifyDataSetChanged();
        } else {
            linAllLunch.setVisibility(View.GONE);
        }

        // Dinner section, same steps as breakfast; when dinner is missing, only its outer
        // container is hidden.
        HealthDetBean.DinnerBean dinner = healthBean.getDinner();
        if (dinner != null) {
            ivOilStateDinner.setImageResource(getOilStateIcon(dinner.getOilFlagAbnormal()));
            ivSaltStateDinner.setImageResource(getSaltStateIcon(dinner.getSaltFlagAbnormal()));
            ivEnergyStateDinner.setImageResource(getEnergyStateIcon(dinner.getEnergyFlagAbnormal()));

            tvDinEnergyUn.setText(dinner.getFoodEnergyAbnormalText());
            tvDinSaltUn.setText(dinner.getSaltAbnormalText());
            tvDinOilUn.setText(dinner.getOilAbnormalText());
            linAllDinner.setVisibility(View.VISIBLE);
            tvDinnerOil.setText(TextUtils.isEmpty(dinner.getOil()) ? "0" : dinner.getOil());
            tvDinnersalt.setText(TextUtils.isEmpty(dinner.getSalt()) ? "0" : dinner.getSalt());
            tvDinnerEnergy.setText(TextUtils.isEmpty(dinner.getFoodEnergy()) ? "0" : dinner.getFoodEnergy());
            List<ChooseFoodBean> foodArray = dinner.getFoodArray();
            dinnerFoods.addAll(foodArray);
            dinnerAdapter.notifyDataSetChanged();
        } else {
            linAllDinner.setVisibility(View.GONE);
        }

        // Extra meal section, same steps as breakfast; its list and adapter feed the recycle_add
        // view.
        HealthDetBean.ExtramealBean extramealBean = healthBean.getExtrameal();
        if (extramealBean != null) {
            ivOilStateAdd.setImageResource(getOilStateIcon(extramealBean.getOilFlagAbnormal()));
            ivSaltStateAdd.setImageResource(getSaltStateIcon(extramealBean.getSaltFlagAbnormal()));
            ivEnergyStateAdd.setImageResource(getEnergyStateIcon(extramealBean.getEnergyFlagAbnormal()));

            tvAddEnerygUn.setText(extramealBean.getFoodEnergyAbnormalText());
            tvAddSaltUn.setText(extramealBean.getSaltAbnormalText());
            tvAddOilUn.setText(extramealBean.getOilAbnormalText());
            linAllAdd.setVisibility(View.VISIBLE);
            tvAddOil.setText(TextUtils.isEmpty(extramealBean.getOil()) ? "0" : extramealBean.getOil());
            tvAddsalt.setText(TextUtils.isEmpty(extramealBean.getSalt()) ? "0" : extramealBean.getSalt());
            tvAddEnergy.setText(TextUtils.isEmpty(extramealBean.getFoodEnergy()) ? "0" : extramealBean.getFoodEnergy());
            List<ChooseFoodBean> foodArray = extramealBean.getFoodArray();
            extraMealFoods.addAll(foodArray);
            extraMealAdapter.notifyDataSetChanged();
        } else {
            linAllAdd.setVisibility(View.GONE);
        }

    }

    // 根据油的异常情况显示不同的图标
    private int getOilStateIcon(int oilFlagAbnormal) {
        // Flag 0 gives the green icon and 1 the red one; any other value, for example 2 or -1,
        // falls to the blue icon.
        switch (oilFlagAbnormal) {
            case 0:
                return R.mipmap.iv_oil_green;
            case 1:
                return R.mipmap.iv_oil_red;
            default:
                // 其他情况显示蓝色图标
                return R.mipmap.iv_oil_blue;
        }
    }

    // 根据盐的异常情况显示不同的图标
    private int getSaltStateIcon(int saltFlagAbnormal) {
        // Same mapping as the oil icon: 0 green, 1 red, anything else blue.
        switch (saltFlagAbnormal) {
            case 0:
                return R.mipmap.iv_salt_green;
            case 1:
                return R.mipmap.iv_salt_red;
            default:
                // 其他情况显示蓝色图标
                return R.mipmap.iv_salt_blue;
        }
    }

    // 根据能量的异常情况显示不同的图标
    private int getEnergyStateIcon(int energyFlagAbnormal) {
        // Same mapping as the oil and salt icons: 0 green, 1 red, anything else blue.
        switch (energyFlagAbnormal) {
            case 0:
                return R.mipmap.iv_energy_green;
            case 1:
                return R.mipmap.iv_energy_red;
            default:
                // 其他情况显示蓝色图标
                return R.mipmap.iv_energy_blue;
        }
    }


    /**
     * Rotates the arrow from 0 to 180 degrees about its center over 200 ms. For a 48 by 48 pixel
     * icon the pivot is 24, 24, in the view's own coordinates.
     */
    public void showAnimation(View v) {
        float pivotX = v.getWidth() / 2.f;
        float pivotY = v.getHeight() / 2.f;
        RotateAnimation rotate = new RotateAnimation(
                0, 180,
                pivotX, pivotY
        );
        rotate.setDuration(200);
        // fillAfter keeps the arrow at 180 degrees after the animation ends, so it stays flipped
        // while the section is open.
        rotate.setFillAfter(true);
        v.startAnimation(rotate);
    }

    /**
     * Continues from the 180 degrees left by showAnimation up to 360, which looks the same as 0,
     * so the arrow ends upright while fillAfter holds the final frame.
     */
    public void endAnimation(View v) {
        float pivotX = v.getWidth() / 2.f;
        float pivotY = v.getHeight() / 2.f;
        RotateAnimation rotate = new RotateAnimation(
                180, 360,
                pivotX, pivotY
        );
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        v.startAnimation(rotate);
    }
}
