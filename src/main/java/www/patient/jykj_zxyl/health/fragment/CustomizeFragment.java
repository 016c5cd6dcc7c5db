/*
 * Lists the user's own foods in pages, requested with user type 2. A row can be logged with a
 * scaled quantity, or deleted after confirmation, and a footer opens AddCustomzeActivity to add an
 * entry. Loading follows the same cycle as the common list: refresh, load-more, search events and
 * onResume set pageNum or the name filter, loadFoodList sends the JSON request, and showFoodList
 * or showFoodListError update the list and the refresh widget. Deletion passes selectedPosition
 * from the row's child click through the confirm dialog to showDeleteSuccess, which removes that
 * row once the presenter reports success.
 */
package www.patient.jykj_zxyl.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.health.activity.AddCustomzeActivity;
import www.patient.jykj_zxyl.health.adapter.ChooseFoodAdapter;
import www.patient.jykj_zxyl.health.bean.ChooseFoodBean;
import www.patient.jykj_zxyl.health.bean.FoodSearchBean;
import www.patient.jykj_zxyl.health.contract.ChooseFoodContract;
import www.patient.jykj_zxyl.health.contract.ChooseFoodPresenter;
import www.patient.jykj_zxyl.health.dialog.CommConfirmButtomDialog;
import www.patient.jykj_zxyl.health.weiget.ChooseFoodDialog;

public class CustomizeFragment extends AbstractMvpBaseFragment<ChooseFoodContract.ChooseFoodView, ChooseFoodPresenter> implements ChooseFoodContract.ChooseFoodView {

    @BindView(R.id.choose_food_recycleview)
    RecyclerView myRecycleview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    private ArrayList<ChooseFoodBean> foodList;
    private ChooseFoodAdapter adapter;
    private ChooseFoodDialog chooseFoodDialog;

    private String menuType;

    private int pageNum = 1;
    private int pageSize = 10;
    private CommConfirmButtomDialog confirmDialog;
    /**
     * Row chosen for deletion; it must still point at the same item when showDeleteSuccess runs,
     * because removal is by index.
     */
    private int selectedPosition;
    private String dietMenuName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customize;
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadFoodList();
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            menuType = arguments.getString("menuType");
        }
        EventBus.getDefault().register(this);
        myRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));

        foodList = new ArrayList<>();
        adapter = new ChooseFoodAdapter(R.layout.item_choose_foot, foodList, getActivity(), true);
        myRecycleview.setAdapter(adapter);

        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            //添加饮食
            showQuantityDialog(12, foodList.get(position));
        });

        // Only saves the position and asks for confirmation; the delete request is sent from the
        // dialog.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            //删除自定义美食
            selectedPosition = position;
            showConfirmDialog();
        });

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            loadFoodList();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            loadFoodList();
        });
        // The footer opens the add screen; the new entry shows up through the first-page reload in
        // onResume.
        View footer = View.inflate(getActivity(), R.layout.foot_customfood, null);
        adapter.addFooterView(footer);
        footer.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AddCustomzeActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收刷新数据的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(FoodSearchBean refreshEvent) {
        pageNum = 1;
        dietMenuName = refreshEvent.getSearchMsg();
        // Clears the no-more-data flag that an earlier short page set, so load-more works again
        // for the new search.
        smartRefreshLayout.setNoMoreData(false);
        loadFoodList();
    }

    @Override
    public void showFoodList(List<ChooseFoodBean> listBeans) {

        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
        }
        LogUtils.e("xxx    " + listBeans.size());
        // Page 1 replaces the rows and later pages append; a reply shorter than pageSize, e.g. 6
        // of 10, switches load-more off.
        if (pageNum == 1) {
            foodList.clear();
        }

        foodList.addAll(listBeans);
        adapter.notifyDataSetChanged();

        if (listBeans.size() < pageSize) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and again on return from AddCustomzeActivity, reloading the first
        // page so a newly added food appears.
        pageNum = 1;
        loadFoodList();
    }

    @Override
    public void showFoodListError() {
        smartRefreshLayout.finishRefresh();
        // A failed first page empties the list instead of keeping stale rows; both branches stop
        // load-more.
        if (pageNum == 1) {
            foodList.clear();
            adapter.notifyDataSetChanged();
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void loadFoodList() {
        String data = buildRequestParams();
        presenter.getFoodList(data);
    }

    private String buildRequestParams() {
        HashMap<String, Object> paramsMap = RequestParams.create();
        // User type 2 separates this request from the common list, which sends 1.
        paramsMap.put("userType", 2);
        paramsMap.put("dietMenuName", dietMenuName);
        paramsMap.put("rowNum", pageSize);
        paramsMap.put("pageNum", pageNum);
        paramsMap.put("menuType", menuType);
        return RequestBodyUtils.toJson(paramsMap);
    }

    /**
     * Scales energy, oil and salt of the food to the entered quantity and posts the result.
     */
    private void showQuantityDialog(int num, ChooseFoodBean foodBean) {
        chooseFoodDialog = new ChooseFoodDialog(getActivity(), num);
        // Scales as in CommonlyFragment: quantity divided by foodAmount gives the factor applied
        // to energy, oil and salt. For example, 50 of a food with amount 100 halves each value,
        // and a zero quantity only closes the dialog.
        chooseFoodDialog.setOnValueConfirmListener(quantity -> {
            if (Double.parseDouble(quantity) == 0) {
                chooseFoodDialog.dismiss();
                return;
            }
            DecimalFormat df = new DecimalFormat("######0.0");
            // US symbols keep '.' as the decimal separator, so the two-decimal strings parse back
            // with Double.parseDouble whatever the device locale.
            DecimalFormat df1 = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
            double tempNum = Double.parseDouble(quantity) / Double.parseDouble(foodBean.getFoodAmount());
            double mEnery = Double.parseDouble(foodBean.getFoodEnergy()) * tempNum;
            double mOil = 0.0;
            if (!TextUtils.isEmpty(foodBean.getOil()) && Double.parseDouble(foodBean.getOil()) != 0) {
                mOil = tempNum * Double.parseDouble(foodBean.getOil());
            }

            double mSalt = 0.0;
            if (!TextUtils.isEmpty(foodBean.getSalt()) && Double.parseDouble(foodBean.getSalt()) != 0) {
                mSalt = tempNum * Double.parseDouble(foodBean.getSalt());
            }

            ChooseFoodBean chosenFood = new ChooseFoodBean();
            chosenFood.setChooseEnergy(Double.parseDouble(df1.format(mEnery)));
            chosenFood.setFoodUnit(foodBean.getFoodUnit());
            chosenFood.setFoodAmount(foodBean.getFoodAmount());
            chosenFood.setDietMenuCode(foodBean.getDietMenuCode());
            chosenFood.setDietMenuName(foodBean.getDietMenuName());
            chosenFood.setFoodUnit(foodBean.getFoodUnit());
            chosenFood.setFoodUnitName(foodBean.getFoodUnitName());
            chosenFood.setImgUrl(foodBean.getImgUrl());

            chosenFood.setChooseNum(Double.parseDouble(quantity));
            chosenFood.setFoodEnergy(String.valueOf(Double.parseDouble(df1.format(mEnery))));
            chosenFood.setOil(String.valueOf(Double.parseDouble(df1.format(mOil))));
            chosenFood.setSalt(String.valueOf(Double.parseDouble(df1.format(mSalt))));

            EventBus.getDefault().post(chosenFood);
        });
        chooseFoodDialog.show();
        // Unlike the common list, the unit label comes from the food's own unit name.
        chooseFoodDialog.setTitleAndUnit(foodBean.getFoodUnitName(), "数量");
    }

    private void showConfirmDialog() {
        // The dialog is created once and reused; its listener is set again on every show, and
        // onConfirm reads selectedPosition at the moment it is pressed.
        if (confirmDialog == null) {
            confirmDialog = new CommConfirmButtomDialog(getActivity());
        }
        confirmDialog.show();
        confirmDialog.setListener(new CommConfirmButtomDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The delete request identifies the row by its dietMenuCode, not by its position.
                String data = buildDeleteParams(foodList.get(selectedPosition).getDietMenuCode());
                presenter.delFoot(data);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private String buildDeleteParams(String dietMenuCode) {
        HashMap<String, Object> paramsMap = RequestParams.create();
        paramsMap.put("dietMenuCode", dietMenuCode);
        return RequestBodyUtils.toJson(paramsMap);
    }

    @Override
    public void showDeleteSuccess() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        // adapter.remove works on the same list instance, so foodList shrinks too and the
        // positions after it shift down by one.
        adapter.remove(selectedPosition);
    }
}
