/*
 * Shows a paged list of foods fetched through the presenter, filtered by the menu type from the
 * fragment arguments and by a search name delivered as a FoodSearchBean event. Pull-to-refresh,
 * load-more and search events set pageNum and the name filter, then call loadFoodList, which turns
 * the current state into a JSON request. The presenter answers through showFoodList or
 * showFoodListError, which settle the refresh widget and either replace or append rows. Tapping a
 * row opens a quantity dialog. Its confirmed value scales the food's nutrients, and the result is
 * posted as a new ChooseFoodBean on the default EventBus.
 */
package www.patient.jykj_zxyl.health.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import www.patient.jykj_zxyl.health.adapter.ChooseFoodAdapter;
import www.patient.jykj_zxyl.health.bean.ChooseFoodBean;
import www.patient.jykj_zxyl.health.bean.FoodSearchBean;
import www.patient.jykj_zxyl.health.contract.ChooseFoodContract;
import www.patient.jykj_zxyl.health.contract.ChooseFoodPresenter;
import www.patient.jykj_zxyl.health.weiget.ChooseFoodDialog;

public class CommonlyFragment extends AbstractMvpBaseFragment<ChooseFoodContract.ChooseFoodView, ChooseFoodPresenter> implements ChooseFoodContract.ChooseFoodView {

    @BindView(R.id.choose_food_recycleview)
    RecyclerView myRecycleview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The same list instance is handed to the adapter, so rows change by mutating this list in
     * place and then calling notifyDataSetChanged.
     */
    private ArrayList<ChooseFoodBean> foodList;
    private ChooseFoodAdapter adapter;
    private ChooseFoodDialog chooseFoodDialog;

    /**
     * Read from the "menuType" argument; it stays null when no arguments were supplied and is then
     * sent as null in every request.
     */
    private String menuType;
    private String searchText = "";

    /**
     * One-based page index sent with each request; refresh and search reset it to 1, and load-more
     * increments it.
     */
    private int pageNum = 1;
    /**
     * Sent as rowNum and also used to detect the last page: a reply with fewer rows than this ends
     * paging.
     */
    private int pageSize = 10;
    @BindView(R.id.ll_empty)
    LinearLayout emptyLayout;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Name filter sent with every request; each search event replaces it.
     */
    private String dietMenuName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commonly;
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
        // Registration is needed for onMainEventBus to receive FoodSearchBean events and is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        myRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        foodList = new ArrayList<>();

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts at page 1 so that showFoodList replaces the list instead of
            // appending to it.
            pageNum = 1;
            loadFoodList();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageNum is advanced before the request so buildRequestParams asks for the next page.
            pageNum++;
            loadFoodList();
        });

        adapter = new ChooseFoodAdapter(R.layout.item_choose_foot, foodList, getActivity(), false);
        myRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showQuantityDialog(12, foodList.get(position));
            }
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
        // A search starts a fresh first page; setNoMoreData(false) re-enables load-more in case an
        // earlier short page had switched it off.
        pageNum = 1;
        dietMenuName = refreshEvent.getSearchMsg();
        smartRefreshLayout.setNoMoreData(false);
        loadFoodList();
    }

    @Override
    public void showFoodList(List<ChooseFoodBean> listBeans) {

        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        rlContent.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
        }
        // Page 1 replaces the contents and later pages append. For example, a first reply of 10
        // rows followed by a load-more reply of 4 gives 14 rows, and since 4 < 10, load-more is
        // switched off.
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
    public void showFoodListError() {
        // A failed first page hides the list area in favour of the empty view; a failed later page
        // only stops load-more.
        smartRefreshLayout.finishRefresh();
        if (pageNum == 1) {
            rlContent.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void loadFoodList() {
        String data = buildRequestParams();
        presenter.getFoodList(data);
    }

    /**
     * The map from RequestParams.create() is extended with user type 1 (CustomizeFragment sends
     * 2), the name filter, page size, page index and menu type, then serialized into the JSON
     * string the presenter takes.
     */
    private String buildRequestParams() {
        HashMap<String, Object> paramsMap = RequestParams.create();
        paramsMap.put("userType", 1);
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
        // A new dialog is built on each tap, so its listener always closes over the food that was
        // tapped.
        chooseFoodDialog = new ChooseFoodDialog(getActivity(), num);
        chooseFoodDialog.setOnValueConfirmListener(new ChooseFoodDialog.OnValueConfirmListener() {
            @Override
            public void onConfirm(String quantity) {
                // A zero quantity closes the dialog without posting anything; a string that is not
                // a number makes parseDouble throw here before any posting.
                if (Double.parseDouble(quantity) == 0) {
                    chooseFoodDialog.dismiss();
                    return;
                }
                DecimalFormat df = new DecimalFormat("######0.0");
                DecimalFormat df1 = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
                // Ratio of the entered quantity to the reference amount the nutrient values refer
                // to. For example, 150 entered for a food with amount 100 and energy 200 gives
                // 1.5, so energy becomes 300 and oil 5 becomes 7.5.
                double tempNum = Double.parseDouble(quantity) / Double.parseDouble(foodBean.getFoodAmount());

                double mEnery = Double.parseDouble(foodBean.getFoodEnergy()) * tempNum;

                double mOil = 0.0;
                // Empty or zero oil leaves mOil at 0.0, so the posted oil reads "0.0"; salt below
                // follows the same rule.
                if (!TextUtils.isEmpty(foodBean.getOil()) && Double.parseDouble(foodBean.getOil()) != 0) {
                    mOil = tempNum * Double.parseDouble(foodBean.getOil());
                }

                double mSalt = 0.0;
                if (!TextUtils.isEmpty(foodBean.getSalt()) && Double.parseDouble(foodBean.getSalt()) != 0) {
                    mSalt = tempNum * Double.parseDouble(foodBean.getSalt());
                }
                ChooseFoodBean chosenFood = new ChooseFoodBean();
                // df1 rounds to two decimals with US symbols, so the text uses '.' and parses back
                // with Double.parseDouble on any device locale; for example, 123.456 becomes
                // "123.46" and then 123.46.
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

                // Subscribers to ChooseFoodBean on the default bus receive this scaled copy, while
                // the source row in foodList is left unchanged.
                EventBus.getDefault().post(chosenFood);
            }
        });
        chooseFoodDialog.show();
        chooseFoodDialog.setTitleAndUnit("g", "数量");
    }

    @Override
    public void showDeleteSuccess() {

    }
}
