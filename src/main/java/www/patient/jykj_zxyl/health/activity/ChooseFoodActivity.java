/*
 * Lets the user pick foods from two pager tabs and returns the picks to the calling screen.
 * Fragments post ChooseFoodBean events on the default EventBus. onEvent appends a food with a new
 * diet menu code to chosenFoods, or adds its amounts into the existing entry when the code is
 * already there. Search text is posted as FoodSearchBean events when typed, submitted or cleared.
 * Finishing, or agreeing to save when leaving, sets result code 10 with the list under
 * "choosedata" and the incoming type under "type".
 */
package www.patient.jykj_zxyl.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.tabs.TabLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.myself.couponFragment.FragmentAdapter;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;
import www.patient.jykj_zxyl.health.bean.ChooseFoodBean;
import www.patient.jykj_zxyl.health.bean.FoodSearchBean;
import www.patient.jykj_zxyl.health.dialog.ChooseFoodListDialog;
import www.patient.jykj_zxyl.health.fragment.CommonlyFragment;
import www.patient.jykj_zxyl.health.fragment.CustomizeFragment;

public class ChooseFoodActivity extends BaseActivity {

    @BindView(R.id.tv_food_num)
    TextView tvFoodNum;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.page)
    ViewPager pager;
    @BindView(R.id.ed_input_content)
    ClearEditText searchEt;
    /**
     * 选择的列表
     */
    public ArrayList<ChooseFoodBean> chosenFoods;
    /**
     * Echoed back unchanged in the result under "type"; it is 0 when the intent carries no "type"
     * extra.
     */
    private int selectType;
    private ArrayList<Fragment> pageFragments;
    private ArrayList<String> pageTitles;
    private FragmentAdapter pagerAdapter;
    /**
     * Read from the intent extras and handed to both tab fragments as their "menuType" argument;
     * it stays null when there are no extras.
     */
    private String menuType;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /***
     * 搜索实体
     */
    private FoodSearchBean searchBean = new FoodSearchBean();


    @Override
    protected void initData() {
        super.initData();
        // Created before the optional preload below so addAll has a list to fill.
        chosenFoods = new ArrayList<>();
        //上页传递过来的类型
        selectType = getIntent().getIntExtra("type", 0);

        //已经选择的数据
        if (getIntent().hasExtra("alredyChoose")) {
            // Entries passed in by the caller are kept as they are and counted, so returning
            // without changes sends them back.
            ArrayList<ChooseFoodBean> alredyChoose = (ArrayList<ChooseFoodBean>) getIntent().getSerializableExtra("alredyChoose");
            chosenFoods.addAll(alredyChoose);
            tvFoodNum.setText("" + chosenFoods.size());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            menuType = extras.getString("menuType");
        }
        // Registration must come before any fragment posts a ChooseFoodBean, because posts with no
        // subscriber are dropped; onDestroy undoes it.
        EventBus.getDefault().register(this);
        pageFragments = new ArrayList<Fragment>();
        pageTitles = new ArrayList<String>();
        // Titles and fragments are added in the same order, so index 0 pairs "常用" with
        // CommonlyFragment and index 1 pairs "自定义" with CustomizeFragment.
        pageTitles.add("常用");
        pageTitles.add("自定义");
        Fragment commonlyFragment = new CommonlyFragment();
        Bundle commonlyArgs = new Bundle();
        commonlyArgs.putString("menuType", menuType);
        commonlyFragment.setArguments(commonlyArgs);
        Fragment customizeFragment = new CustomizeFragment();
        Bundle customizeArgs = new Bundle();
        customizeArgs.putString("menuType", menuType);
        customizeFragment.setArguments(customizeArgs);
        pageFragments.add(commonlyFragment);
        pageFragments.add(customizeFragment);
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), pageFragments, pageTitles);
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);
        tvFoodNum.setText("0");


        // Runs on the send action or an Enter key and posts a fresh FoodSearchBean rather than the
        // shared field; returning false leaves the key to its default handling.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String s = v.getText().toString();
                FoodSearchBean searchBean = new FoodSearchBean();
                searchBean.setSearchMsg(s);
                EventBus.getDefault().post(searchBean);

            }
            return false;
        });
        // Clearing resends the shared bean with an empty message and then hides the soft keyboard.
        searchEt.setOnClearListen(() -> {
            searchBean.setSearchMsg("");
            EventBus.getDefault().post(searchBean);
            KeyboardUtils.hideSoftInput(ChooseFoodActivity.this);
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit posts the shared bean, including deletions down to empty; text that
                // StringUtils.isValid rejects is sent as an empty message.
                String keyword = s.toString();
                if (StringUtils.isValid(keyword)) {
                    searchBean.setSearchMsg(keyword);
                } else {
                    searchBean.setSearchMsg("");

                }
                EventBus.getDefault().post(searchBean);
            }
        });
    }

    /**
     * 返回提示 是否保存
     */
    @Override
    public void onBackPressed() {
        // With picks pending the user is asked whether to save before leaving; with an empty list
        // the normal back handling runs.
        if (chosenFoods.size() > 0) {
            confirmExitWithoutSaving();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choose_food;
    }

    @OnClick({R.id.rl_choose_root, R.id.tv_finsh_choose, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Follows the same rule as the system back key: ask only when the list is not empty.
            case R.id.back://关闭
                //退出的时候提示
                if (chosenFoods.size() > 0) {
                    confirmExitWithoutSaving();
                } else {
                    finish();
                }
                break;
            case R.id.rl_choose_root://已选择的食物 列表
                // The list dialog opens only when there is at least one food.
                if (chosenFoods.size() > 0) {
                    showChooseFoodDialog();
                }

                break;

            // Returns the list without asking; result code 10 and both extras match the save
            // branch of confirmExitWithoutSaving.
            case R.id.tv_finsh_choose://完成选择
                Intent intent = new Intent();
                intent.putExtra("choosedata", chosenFoods);
                intent.putExtra("type", selectType);
                setResult(10, intent);
                finish();
                break;
        }
    }

    /**
     * 显示已经选择的列表
     */
    private void showChooseFoodDialog() {
        // The dialog is shown first, then given its listener and the list. Its callback removes
        // selectPos from chosenFoods, which is the same list object handed to setFoods, and
        // refreshes the counter.
        ChooseFoodListDialog chooseFoodListDialog = new ChooseFoodListDialog(this);
        chooseFoodListDialog.show();
        chooseFoodListDialog.setListener(selectPos -> {
            chosenFoods.remove(selectPos);
            tvFoodNum.setText(String.valueOf(chosenFoods.size()));
        });
        chooseFoodListDialog.setFoods(chosenFoods);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, ChooseFoodBean events no longer reach this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every posted ChooseFoodBean. An unseen diet menu code is appended and the counter
     * rises. A repeated code is merged into the existing entry and the count stays the same.
     */
    @Subscribe
    public void onEvent(ChooseFoodBean foodBean) {
        if (!isAlreadyChosen(foodBean)) {
            chosenFoods.add(foodBean);
            tvFoodNum.setText(String.valueOf(chosenFoods.size()));
        } else {
            accumulateFood(foodBean);
        }


    }

    /**
     * 当前列表里面是否已经添加过
     */
    private boolean isAlreadyChosen(ChooseFoodBean foodBean) {
        // Checks every entry without stopping early; a null diet menu code on the incoming bean
        // throws NullPointerException.
        boolean isExist = false;
        for (int i = 0; i < chosenFoods.size(); i++) {
            if (foodBean.getDietMenuCode().equals(chosenFoods.get(i).getDietMenuCode())) {
                isExist = true;
            }
        }
        return isExist;
    }

    /***
     * 相同的食物 添加
     * @param foodBean
     */
    private void accumulateFood(ChooseFoodBean foodBean) {
        // Adds the incoming oil, salt, energy and quantity to each entry with the same diet menu
        // code. The string values are parsed as doubles, so a non-numeric one throws
        // NumberFormatException. Example: oil "1.5" plus "2.25" gives 3.75, stored as "3.75";
        // quantity 1 plus 0.5 gives 1.5, formatted as "1.50" and parsed back to 1.5.
        String oil;
        String salt;
        String energy;
        double num;
        oil = foodBean.getOil();
        salt = foodBean.getSalt();
        energy = foodBean.getFoodEnergy();
        num = foodBean.getChooseNum();
        // Locale.US fixes the decimal separator to a dot, so the results parse back with
        // Double.parseDouble; the pattern always keeps two decimals, for example 0.5 becomes
        // "0.50".
        DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));

        for (int i = 0; i < chosenFoods.size(); i++) {
            if (foodBean.getDietMenuCode().equals(chosenFoods.get(i).getDietMenuCode())) {

                // set data
                ChooseFoodBean chooseFoodBean = chosenFoods.get(i);
                String oilStr = chooseFoodBean.getOil();
                String saltStr = chooseFoodBean.getSalt();
                String energyStr = chooseFoodBean.getFoodEnergy();
                double numStr = chooseFoodBean.getChooseNum();

                double oilValue = Double.parseDouble(oilStr) + Double.parseDouble(oil);
                double saltValue = Double.parseDouble(saltStr) + Double.parseDouble(salt);
                double energyValue = Double.parseDouble(energyStr) + Double.parseDouble(energy);
                double numValue = numStr + num;

                chooseFoodBean.setOil(df.format(oilValue));
                chooseFoodBean.setSalt(df.format(saltValue));
                chooseFoodBean.setFoodEnergy(df.format(energyValue));
                chooseFoodBean.setChooseNum(Double.parseDouble(df.format(numValue)));

            }

        }
    }


    /**
     * 退出不保存提示
     */
    private void confirmExitWithoutSaving() {
        // The callback gets an Integer. A value of 1 writes the same result as the finish button,
        // any other value skips it, and the activity finishes either way. The callback returns
        // Unit.INSTANCE because it is a Kotlin function type.
        AgreementDialog.showTipDialog(this, "温馨提示"
                , "您选择的食物未保存， 是否保存？"
                , "取消", "保存", integer -> {
                    if (integer == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("choosedata", chosenFoods);
                        intent.putExtra("type", selectType);
                        setResult(10, intent);
                    }//取消
                    finish();
                    return Unit.INSTANCE;
                });
    }


}
