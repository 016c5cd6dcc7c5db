/*
 * Lists one user's abnormal health records of a single kind, chosen by the integer "type" extra,
 * and lets the user delete them. initData reads the type and the user code, sets the title and
 * asks the presenter for page 1. Results come back through showHealthList, or through
 * showFoodList, which fills foodList; foodList is created only for type 13. Refresh resets pageNum
 * to 1, load-more increments it, and showRetry undoes that increment if the request fails. A
 * delete goes through a confirm dialog that sets conditionCode (and recordDate for food) before
 * calling delRecord, and onDeleteSuccess reloads from page 1.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.StatusBarUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.SimpleDividerItemDecoration;
import www.patient.jykj_zxyl.base.base_view.SlideRecyclerView;
import www.patient.jykj_zxyl.base.base_view.SwipeItemLayout;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.health.adapter.AdaptationAbnormalAdapter;
import www.patient.jykj_zxyl.health.adapter.FootAbnomalAdapter;
import www.patient.jykj_zxyl.health.bean.FoodUnBean;
import www.patient.jykj_zxyl.health.bean.HealthListBean;
import www.patient.jykj_zxyl.health.contract.AdaptationAbnormalContract;
import www.patient.jykj_zxyl.health.contract.AdaptationAbnormalPresenter;
import www.patient.jykj_zxyl.health.dialog.CommConfirmButtomDialog;

public class AdaptationAbnormalActivity extends AbstractMvpBaseActivity<AdaptationAbnormalContract.View2, AdaptationAbnormalPresenter> implements AdaptationAbnormalContract.View2 {

    /**
     * Read from the intent, with 0 when the extra is missing. It selects the title, the item
     * layout, the request's linkType and the delete path.
     */
    private int type;
    private LinearLayout addLayout;

    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.health_rv)
    SlideRecyclerView mRecycleview;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;

    /**
     * Sent as rowNum; showFoodList compares replies against it, while showHealthList compares
     * against a literal 20 of the same value.
     */
    private int pageSize = 20;
    /**
     * One-based. When it is 1, the next reply replaces the list instead of being appended.
     */
    private int pageNum = 1;

    private ArrayList<HealthListBean.ListBean> listData;

    private AdaptationAbnormalAdapter adapter;

    /**
     * Set by the click handlers just before the confirm dialog opens, then read by
     * buildRequestParams modes 1 and 2.
     */
    private String conditionCode = "";//记录编码（心跳，血糖）
    private String userCode;
    private MoreMenuPopup addPopup;
    /**
     * Created in initData only when type is 13; for any other type it stays null.
     */
    private ArrayList<MultiItemEntity> foodList;
    /**
     * Sent together with conditionCode when a food record is deleted.
     */
    private String recordDate = "";//日期
    private FootAbnomalAdapter footAdapter;
    private CommConfirmButtomDialog confirmDialog;

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    public void showLoading(int loadType) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_adaotation_abnormal;
    }

    @Override
    protected void initData() {
        super.initData();
        type = getIntent().getIntExtra("type", 0);
        userCode = getIntent().getStringExtra("userCode");
        setTitleByType();
        // Both branches send the same request; for type 13, foodList must exist first because the
        // food reply fills it.
        if (type != 13) {
            mPresenter.getAbnormalList(type, buildRequestParams(0));
        } else {
            foodList = new ArrayList<>();
            mPresenter.getAbnormalList(type, buildRequestParams(0));
        }
        listData = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        addLayout = findViewById(R.id.lin_add);
        addLayout.setOnClickListener(v -> showAddPopup(v));

        //侧滑监听
        mRecycleview.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        SimpleDividerItemDecoration decoration = new SimpleDividerItemDecoration(this, LinearLayoutManager.VERTICAL, true);
        decoration.setDrawable(getResources().getDrawable(R.drawable.bg_recycleview_de));
        mRecycleview.addItemDecoration(decoration);

        // Both listeners change pageNum and then request again through the presenter.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));


    }

    private boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        //长按监听
        if (view.getId() == R.id.recy_tittle_lin) {
            // Passes 0 because the adapter listener has already stored conditionCode; position
            // only matters when deleting food.
            showDeleteConfirm(0);
        }
        return false;
    }


    private void showAddPopup(View view) {
        addPopup = new MoreMenuPopup(this);
        addPopup.setActivity(this);
        if (addPopup != null && !addPopup.isShowing()) {
            // Anchored directly below the add button, with no offset.
            addPopup.showAsDropDown(addLayout, 0, 0);
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Back to the first page so the reply replaces the list.
        pageNum = 1;
        mPresenter.getAbnormalList(type, buildRequestParams(0));
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request is sent; showRetry moves it back if the request fails while
        // loading.
        pageNum = pageNum + 1;
        mPresenter.getAbnormalList(type, buildRequestParams(0));
    }

    /**
     * Types without a case, for example 0, 2 or 7, leave the title empty.
     */
    private void setTitleByType() {
        String titleStr = "";
        switch (type) {
            case 1://血压
                titleStr = "血压异常记录";
                break;
            case 3://脉搏
                titleStr = "脉搏异常记录";
                break;
            case 4://血糖
                titleStr = "血糖异常记录";
                break;
            case 5://血脂
                titleStr = "血脂异常记录";
                break;
            case 6://尿糖
                titleStr = "尿糖异常记录";
                break;
            case 9://睡眠
                titleStr = "睡眠异常记录";
                break;
            case 12://运动
                titleStr = "运动异常记录";
                break;
            case 10://体温
                titleStr = "体温异常记录";
                break;
            case 11://体重
                titleStr = "体重异常记录";
                break;
            case 13://饮食
                titleStr = "饮食异常记录";
                break;
            case 15://不健康习惯
                titleStr = "异常记录";
                break;
            default:
                break;
        }
        tittle.setText(titleStr);
    }

    @Override
    public void showHealthList(HealthListBean bean) {
        List<HealthListBean.ListBean> list = bean.getList();
        // A non-empty page stops whichever indicator is running, then either rebuilds the list or
        // appends to it.
        if (list != null && list.size() > 0) {
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
            }
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadMore();
            }
            //不等于1就是加载更多走的回调，走else改变数据
            if (pageNum == 1) {
                //1.左侧滑RecycleView
                int layoutId = 0;
                // The first page replaces the data and builds a new adapter with this type's row
                // layout; a type without a case keeps layoutId 0.
                listData.clear();
                listData.addAll(list);

                switch (type) {
                    case 1://血压
                        layoutId = R.layout.item_blood_suger_abnomal;
                        break;
                    case 3://脉搏
                        layoutId = R.layout.item_pulse_abnomal;
                        break;
                    case 6://尿糖
                    case 5://血脂
                    case 4://血糖
                        layoutId = R.layout.item_blood_suger_abnomal;
                        break;
                    case 9://睡眠
                    case 12://运动
                        layoutId = R.layout.item_sleep_abnomal;
                        break;
                    case 10://体温
                    case 11://体重
                        layoutId = R.layout.item_pulse_abnomal;
                        break;

                    case 15://不健康习惯
                        layoutId = R.layout.item_unhealthy_abnomal;
                        break;
                    default:
                        break;
                }
                emptyLayout.setVisibility(View.GONE);
                // A new adapter is built for each first page, so every listener is attached to it
                // again below.
                adapter = new AdaptationAbnormalAdapter(layoutId, listData, type);
                mRecycleview.setAdapter(adapter);

                //长按事件
                adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));

                //点击事件
                adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

                //睡眠 运动 另外使用适配器自己的回调
                if (type == 9 || type == 12) {
                    adapter.setListener(new AdaptationAbnormalAdapter.OnItemActionListener() {
                        @Override
                        public void onDelete(String position) {
                            conditionCode = position;
                            showDeleteConfirm(0);
                        }

                        @Override
                        public void onLongPress(String position) {
                            conditionCode = position;
                            showDeleteConfirm(0);
                        }
                    });

                    adapter.setOnItemChildLongClickListener((adapter, view, position) -> onItemChildLongClick(adapter, view, position));

                }
            } else {
                // Later pages add to the same list and redraw the existing adapter.
                listData.addAll(list);
                adapter.notifyDataSetChanged();
            }

            // A page shorter than 20 rows counts as the last one: 7 rows, for example, turns off
            // further load-more.
            if (list != null && list.size() < 20) {//数据不足一页的时候禁止掉再次加载更多
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

        } else {
            // Empty reply: on page 1, show the empty view and clear any old rows; on later pages,
            // only report that there is no more data.
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
            }
            if (pageNum == 1) {
                emptyLayout.setVisibility(View.VISIBLE);
                // The size check skips the notify when nothing is shown, so an adapter that was
                // never created is not touched.
                if (listData.size() > 0) {
                    listData.clear();
                    adapter.notifyDataSetChanged();
                }
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Unhealthy-habit records (type 15) are identified by a different code field than other
        // records.
        if (type == 15) {
            conditionCode = listData.get(position).getUnhealthyHabitsCode();
        } else {
            conditionCode = listData.get(position).getCode();
        }
        showDeleteConfirm(position);
        return false;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Same record-code choice as the long-press handler.
        if (type == 15) {
            conditionCode = listData.get(position).getUnhealthyHabitsCode();
        } else {
            conditionCode = listData.get(position).getCode();
        }
        showDeleteConfirm(position);
    }

    @Override
    public void showFoodList(FoodUnBean bean) {
        // Here a page is counted in top-level groups, not in individual foods.
        if (bean.getList().size() > 0) {
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
            }
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadMore();
            }
            if (bean.getList().size() < pageSize) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            // Page 1 starts from an empty foodList; later pages keep adding groups to it.
            if (pageNum == 1) {
                foodList.clear();
            }
            emptyLayout.setVisibility(View.GONE);
            List<FoodUnBean.ListBean> list = bean.getList();
            // Builds a three-level tree in which each group gets its children and each child gets
            // its food entries, so the expandable adapter can nest them.
            for (int i = 0; i < list.size(); i++) {
                //父节点数据
                FoodUnBean.ListBean parentItem = list.get(i);
                //子节点数据
                List<FoodUnBean.ListBean.ChildBean> child = list.get(i).getChild();

                //子项数据
                for (int j = 0; j < child.size(); j++) {
                    FoodUnBean.ListBean.ChildBean cListItem = child.get(j);
                    List<FoodUnBean.ListBean.ChildBean.FoodArrayBean> smallChild = child.get(j).getFoodArray();
                    for (int x = 0; x < smallChild.size(); x++) {
                        cListItem.addSubItem(smallChild.get(x));
                    }
                    parentItem.addSubItem(cListItem);
                }

                //循环一个添加一个
                foodList.add(parentItem);
            }

            // The adapter is created once. Later responses notify it and expand the new groups.
            if (footAdapter == null) {
                footAdapter = new FootAbnomalAdapter(foodList);
                mRecycleview.setAdapter(footAdapter);
                footAdapter.expandAll();
            } else {
                footAdapter.notifyDataSetChanged();
                footAdapter.expandAll();
            }
            //点击事件
            footAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    LogUtils.e("xxx" + "   点击了");
                    // Only rows of view type 0 respond, and only when the delete icon was tapped.
                    if (adapter.getItemViewType(position) == 0) {
                        if (view.getId() == R.id.iv_del) {
                            showDeleteConfirm(position);
                        }
                    }
                }
            });
        } else {
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
            }
            if (pageNum == 1) {
                emptyLayout.setVisibility(View.VISIBLE);
                // foodList is checked for null because only type 13 creates it.
                if (foodList != null && foodList.size() > 0) {
                    foodList.clear();
                    footAdapter.notifyDataSetChanged();
                }
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

    }

    @Override
    public void showErrorMessage(String message) {
        // Runs showRetry first, which stops the indicators and undoes a load-more page step, then
        // shows the toast.
        showRetry();
        ToastUtils2.showToast(message);
    }

    @Override
    public void showRetry() {
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadMore();
            // Undoes the step taken in onLoadMore so the same page is asked for next time; a
            // refresh already has pageNum 1.
            pageNum = pageNum - 1;
        }
    }

    /**
     * Mode 0 builds a page query, mode 2 a food delete using the record code and date, and any
     * other value a delete by record code; every mode sends linkType and userCode.
     */
    private RequestBody buildRequestParams(int jkdahoute) {
        Map map = new HashMap();
        map.put("linkType", type);
        map.put("userCode", userCode);
        if (jkdahoute == 0) {
            map.put("flagAbnormalType", 1);
            map.put("rowNum", pageSize);//每页行数
            map.put("pageNum", pageNum);//页码
        } else if (jkdahoute == 2) {
            map.put("conditionCode", conditionCode);//记录编码
            map.put("recordDate", recordDate);//饮食时间
        } else {
            map.put("conditionCode", conditionCode);//记录编码
        }
        return RequestBodyUtils.toRequestBody(map);
    }

    /**
     * 点击返回
     */
    @OnClick(R.id.ri_back)
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ri_back) {
            finish();
        }
    }

    private void showDeleteConfirm(int position) {
        // One dialog is reused, but its listener is replaced on every call, so onConfirm uses this
        // call's position.
        if (confirmDialog == null) {
            confirmDialog = new CommConfirmButtomDialog(this);
        }
        confirmDialog.show();
        confirmDialog.setListener(new CommConfirmButtomDialog.ConfirmListener() {
            @Override
            public void onConfirm() {

                // Other record types are deleted by the conditionCode set before the dialog
                // opened; food records take their code and date from the foodList item at
                // position.
                if (type != 13) {
                    mPresenter.delRecord(buildRequestParams(1));
                } else {
                    FoodUnBean.ListBean item = (FoodUnBean.ListBean) foodList.get(position);
                    conditionCode = item.getFoodCode();
                    recordDate = item.getRecordDate();
                    mPresenter.delRecord(buildRequestParams(2));
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils2.showToast("删除成功");
        //刷新列表
        pageNum = 1;
        mPresenter.getAbnormalList(type, buildRequestParams(0));

    }
}
