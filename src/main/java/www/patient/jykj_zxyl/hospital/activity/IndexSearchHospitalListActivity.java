/*
 * Shows the hospitals grouped by province, with a side index bar, and records the hospital the
 * user picks. On start it either locates the device (GPS on and the launching "result" extra true)
 * or asks the presenter for the list with empty coordinates. The presenter replies through
 * showHospitals, which flattens the groups into rows, adds pinyin search keys, builds one index
 * entry per group and shows the current hospital. List scrolling and index taps are kept in step
 * by matching province names. Tapping a row opens a confirm dialog; confirming sends the hospital
 * code and, on success, saves the row as JSON under "hospital" and closes.
 */
package www.patient.jykj_zxyl.hospital.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allin.commlibrary.location.OnLocationListener;
import com.blankj.utilcode.util.SPUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tuacy.fuzzysearchlibrary.PinyinUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.HospitalListBean;
import www.patient.jykj_zxyl.base.base_bean.IndexHospitalListBean;
import www.patient.jykj_zxyl.base.base_bean.IndexSearchBarBean;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.LocationHelper;
import www.patient.jykj_zxyl.base.base_utils.PermissionUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.hospital.adapter.IndexBarAdapter;
import www.patient.jykj_zxyl.hospital.adapter.SearchHospitalListAdapter;
import www.patient.jykj_zxyl.hospital.contract.HomeHospitalContract;
import www.patient.jykj_zxyl.hospital.contract.HomeHospitalPresenter;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * Acts as the presenter's view: the presenter drives showLoading, hideLoading and showHospitals.
 */
public class IndexSearchHospitalListActivity extends AbstractMvpBaseActivity<HomeHospitalContract.HomeHospitalView, HomeHospitalPresenter> implements HomeHospitalContract.HomeHospitalView {

    @BindView(R.id.iv_arrow_left_btn)
    ImageView ivArrowLeftBtn;
    @BindView(R.id.rl_search_root)
    RelativeLayout rlSearchRoot;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.rv_index_list)
    RecyclerView rvIndexList;

    //列表
    private SearchHospitalListAdapter searchAdapter;
    //索引
    private IndexBarAdapter indexAdapter;

    /**
     * Shared by scrollToIndexSection, which jumps to a row, and the scroll listener, which reads
     * the first visible row.
     */
    private LinearLayoutManager layoutManager;

    /**
     * One row per hospital across all groups; the same list instance is handed to searchAdapter,
     * so clearing and refilling it and then notifying refreshes the list without a new adapter.
     */
    private List<IndexHospitalListBean> hospitalList;

    /**
     * Holds the same row objects as hospitalList with search fields filled in; it is null until
     * the first showHospitals call.
     */
    private List<IndexHospitalListBean> searchResultList;

    /**
     * One entry per province group in server order, so entry i matches group i; it is null until
     * showHospitals runs.
     */
    private List<IndexSearchBarBean> indexBarList;

    @BindView(R.id.rl_location_root)
    @SuppressLint("NonConstantResourceId")
    RelativeLayout rlLocationRoot;

    @BindView(R.id.tv_current_hospital)
    @SuppressLint("NonConstantResourceId")
    TextView mTvCurrentHospital;
    private LocationManager locationManager;


    private JYKJApplication application;

    /**
     * Set when a row is tapped, then read by submitSelectedHospital and, on success, saved by
     * onSubmitResult.
     */
    private IndexHospitalListBean itemHopital;

    private CommonConfirmDialog confirmDialog;

    private LocationHelper locationHelper;

    /**
     * Taken from the "result" extra in initView; it stays false when the intent has no extras, and
     * then the list loads without coordinates.
     */
    private boolean locateOnStart;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_hospital;
    }

    @Override
    protected void initData() {
        super.initData();

        // Relies on locationManager from initView; a location is tried only when both GPS is on
        // and the caller asked for it, and empty strings tell the presenter that no coordinates
        // are known.
        if (isGpsEnabled() && locateOnStart) {
            requestLocation();
        } else {
            mPresenter.sendListGetHomeHospitalRequest("", "");
        }

        // The list adapter is rebuilt here over the same hospitalList, and the index adapter is
        // created only here, while showHospitals and the scroll listener both call into
        // indexAdapter.
        initListRecycler();
        initIndexRecycler();
    }

    private void initIndexRecycler() {
        rvIndexList.setLayoutManager(new LinearLayoutManager(this));

        indexAdapter = new IndexBarAdapter(this);

        // The tapped position is an index into indexBarList, turned into the first hospital row of
        // that province.
        indexAdapter.setOnIndexClickListener(index -> {
//                滚到指定位置
            scrollToIndexSection(index);
        });

        rvIndexList.setAdapter(indexAdapter);
    }

    private void requestLocation() {
        // A successful fix saves the coordinates and loads the list, later updates only refresh
        // the static lastLocation that onActivityResult reads, and a failure falls back to the
        // saved coordinates.
        locationHelper.startLocation(new OnLocationListener() {
            @Override
            public void onLocationResult(Location location) {
                // Saved as floats so the failure path can reuse them; the list request itself uses
                // the full double values.
                SPUtils.getInstance().put("lastLongitude", (float) location.getLongitude());
                SPUtils.getInstance().put("lastLatitude", (float) location.getLatitude());
                mPresenter.sendListGetHomeHospitalRequest(
                        location.getLongitude() + "",
                        location.getLatitude() + "");
            }

            @Override
            public void onLocationChanged(Location location) {
                JYKJApplication.lastLocation = location;
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        }, new LocationHelper.LocationFallbackCallback() {
            @Override
            public void onLocationFailed() {
                // 定位失败时使用上次保存的经纬度
                if (!SPUtils.getInstance().contains("lastLongitude")
                        || !SPUtils.getInstance().contains("lastLatitude")) {
                    mPresenter.sendListGetHomeHospitalRequest("", "");
                    return;
                }
                // The 0f defaults are never used, because both keys were just checked; a stored
                // 116.4f becomes the string "116.4".
                float longitude = SPUtils.getInstance().getFloat("lastLongitude", 0f);
                float latitude = SPUtils.getInstance().getFloat("lastLatitude", 0f);
                mPresenter.sendListGetHomeHospitalRequest(
                        longitude + "",
                        latitude + "");
            }
        });
    }

    @Override
    public void showLoading(int resid) {
        showDialogLoading();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Must run after hospitalList exists, since the adapter keeps that reference; a row tap goes
     * to the confirm dialog instead of selecting at once.
     */
    private void initListRecycler() {
        layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        rvList.setHasFixedSize(true);

        searchAdapter = new SearchHospitalListAdapter(R.layout.item_hospital_second_2, hospitalList);
        searchAdapter.setOnItemClickListener(item -> {
            showEnterConfirm(item);
        });

        rvList.setAdapter(searchAdapter);
    }

    @Override
    protected void initView() {
        super.initView();
        // Read before anything else so initData knows whether to locate on start.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            locateOnStart = bundle.getBoolean("result");
        }

        application = (JYKJApplication) getApplication();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        confirmDialog = new CommonConfirmDialog(this);
        locationHelper = new LocationHelper(this);
        // Created before initListRecycler so the adapter receives a non-null list.
        hospitalList = new ArrayList<>();

        initListRecycler();
        addListener();
    }

    private boolean isGpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Callback from ApiClient.selectHospital; the JSON saved under "hospital" is what
     * showHospitals and the search screen read back as the current hospital.
     */
    private void onSubmitResult(boolean success, String message) {
        dismissLoading();
        if (success) {
            SPUtils.getInstance().put("hospital", JsonUtils.toJson(itemHopital));
            finish();
        } else {
            ToastUtils2.showToast(message);
        }
    }

    private void submitSelectedHospital() {
        showDialogLoading();
        // Sends the code of the row stored by showEnterConfirm, so a row must have been tapped
        // first.
        ApiClient.getInstance().selectHospital(itemHopital.getHospitalInfoCode(), this::onSubmitResult);
    }

    /**
     * Offset 0 puts the group's first row at the top; if no row matches, findHospitalPosition
     * gives 0 and the list goes to the top.
     */
    private void scrollToIndexSection(int index) {

        int position = findHospitalPosition(indexBarList.get(index), hospitalList);

        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    private void showEnterConfirm(IndexHospitalListBean item) {
        // Stored before the dialog shows, because the confirm listener set in addListener submits
        // this field.
        itemHopital = item;
        confirmDialog.show();
        confirmDialog.setTitleText("是否进入");
        confirmDialog.setMessage(item.getHospitalName());
        confirmDialog.setConfirmTextColor(ContextCompat.getColor(this, R.color.color_799dfe));
        confirmDialog.setConfirmText("进入");
    }

    private void addListener() {

        ivArrowLeftBtn.setOnClickListener(v -> {
            // The label is filled only in showHospitals when a saved or last-selected hospital
            // exists; while it is empty, leaving is refused with a toast.
            if (TextUtils.isEmpty(mTvCurrentHospital.getText().toString())) {
                ToastUtils2.showToast("请选择医院");
                return;
            }
            finish();
        });

        rlSearchRoot.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The search screen reads this "result" extra before setting its layout; before the
            // first showHospitals call the value sent is null.
            bundle.putSerializable("result", (Serializable) searchResultList);
            startActivity(SearchHospitalListResultActivity.class, bundle);
        });

        rlLocationRoot.setOnClickListener(v -> {
            requestLocationPermission();
        });

        // The shared dialog's confirm always submits whatever itemHopital holds at that moment.
        confirmDialog.setConfirmListener(this::submitSelectedHospital);

        // When the scroll state changes, the first visible row's province is looked up in
        // indexBarList, and that entry is highlighted and scrolled into view; the size check keeps
        // an empty list from being read.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 获取第一个可见项
                int firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition();

                if (hospitalList.size() > 0) {
                    IndexHospitalListBean hospitalListBean = hospitalList.get(firstVisibleItemIndex);

                    int bindex = findIndexBarPosition(hospitalListBean, indexBarList);

                    // 更新索引列表的选中状态
                    indexAdapter.selectIndex(bindex);
                    indexAdapter.notifyDataSetChanged();

                    if (rvIndexList != null) {
                        rvIndexList.smoothScrollToPosition(bindex);
                    }
                }
            }

        });
    }

    /**
     * With permission and GPS off, it opens the system location settings under request code 1000,
     * which onActivityResult handles; with GPS on, it locates now; without permission, it offers
     * to open the app settings.
     */
    private void onLocationPermissionResult(Boolean granted) {
        if (granted) {
            if (!isGpsEnabled()) {
                startActivityForResult(
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        1000
                );
            } else {
                requestLocation();
            }
        } else {
            // A separate local dialog, so its confirm listener does not replace the
            // hospital-confirm listener on the field dialog.
            CommonConfirmDialog confirmDialog = new CommonConfirmDialog(this);
            confirmDialog.setConfirmListener(new CommonConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    PermissionUtils.openAppSettings(IndexSearchHospitalListActivity.this);
                }
            });
            confirmDialog.show();
            confirmDialog.setCancelText("取消");
            confirmDialog.setConfirmText("去开启");
            confirmDialog.setMessage("您还没开启相机和存储权限，是否开启权限？");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the location button after returning from settings. The list is reloaded from
        // lastLocation if an earlier location update set it; otherwise a location request is
        // started when GPS is now on.
        if (requestCode == 1000) {
            updateLocationButton();
            if (JYKJApplication.lastLocation != null) {
                mPresenter.sendListGetHomeHospitalRequest(
                        JYKJApplication.lastLocation.getLongitude() + "",
                        JYKJApplication.lastLocation.getLatitude() + "");
            } else if (isGpsEnabled()) {
                requestLocation();
            }
        }
    }

    @Override
    public void showHospitals(List<HospitalListBean> dataList) {
        // Order matters: rows are refilled before search keys are built and the adapter is
        // notified, and the index list is rebuilt from the same dataList so its positions match
        // the groups.
        hospitalList.clear();

        List<IndexHospitalListBean> resultList = buildHospitalItems(dataList);

        hospitalList.addAll(resultList);

        searchResultList = buildSearchKeys(hospitalList);

        searchAdapter.notifyDataSetChanged();

        indexBarList = buildIndexBars(dataList);

        indexAdapter.setData(indexBarList);

        IndexHospitalListBean hospitalBean = JsonUtils.fromJson(SPUtils.getInstance().getString("hospital"), IndexHospitalListBean.class);

        String hospitalName = application.getUserInfo().getLastSelectedHospitalInfoName();

        // A hospital saved on this device wins over the name in the user info; if both are missing
        // the label is hidden.
        if (hospitalBean != null) {
            mTvCurrentHospital.setVisibility(View.VISIBLE);
            mTvCurrentHospital.setText(String.format("当前医院：%s", hospitalBean.getHospitalName()));
        } else if (StringUtils.isNotEmpty(hospitalName)) {
            mTvCurrentHospital.setVisibility(View.VISIBLE);
            mTvCurrentHospital.setText(String.format("当前医院：%s", hospitalName));
        } else {
            mTvCurrentHospital.setVisibility(View.GONE);
        }

    }

    /**
     * Flattens groups into rows, marking each group's first row for a title and its last for a
     * bottom line. For groups A with 3 hospitals and B with 1, rows 0 and 3 show titles and rows 2
     * and 3 show lines; a one-hospital group's row gets both.
     */
    private List<IndexHospitalListBean> buildHospitalItems(List<HospitalListBean> dataList) {
        List<IndexHospitalListBean> resultList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            List<HospitalListBean.HospitalListChildBean> childBeanList = dataList.get(i).getHospitalList();
            for (int j = 0; j < childBeanList.size(); j++) {
                IndexHospitalListBean bean = new IndexHospitalListBean();
                if (j == 0) {
                    bean.setShowTitle(true); // 每个索引下的第一家医院显示索引标题
                } else {
                    bean.setShowTitle(false); // 如果不是第一家医院则不显示标题
                }
                if (j == childBeanList.size() - 1) {
                    bean.setShowButtomLine(true); // 最后一家医院显示底部分割线
                } else {
                    bean.setShowButtomLine(false); // 否则不显示底部分割线
                }

                bean.setHospitalInfoCode(childBeanList.get(j).getHospitalInfoCode());
                bean.setHospitalName(childBeanList.get(j).getHospitalName());
                bean.setHospitalTypeName(childBeanList.get(j).getHospitalTypeName());
                bean.setIntroduce(childBeanList.get(j).getIntroduce());
                bean.setLatitude(childBeanList.get(j).getLatitude());
                bean.setLongitude(childBeanList.get(j).getLongitude());
                bean.setLogoImg(childBeanList.get(j).getLogoImg());

                // The row's province name must equal its group's name for the index lookups to
                // match.
                bean.setProvinceName(childBeanList.get(j).getProvinceName());
                bean.setDistance(childBeanList.get(j).getDistance());

                resultList.add(bean);
            }
        }

        return resultList;
    }

    /**
     * The first entry starts selected, and each label is the group's province name, the same
     * string the rows carry.
     */
    private List<IndexSearchBarBean> buildIndexBars(List<HospitalListBean> dataList) {
        List<IndexSearchBarBean> indexList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            IndexSearchBarBean city = new IndexSearchBarBean();
            if (i == 0) {
                city.setChoosed(true);
            } else {
                city.setChoosed(false);
            }
            city.setIndexStr(dataList.get(i).getProvinceName());
            indexList.add(city);
        }
        return indexList;
    }

    /**
     * Linear search for the first entry whose label equals the row's province; it returns 0 when
     * nothing matches.
     */
    private int findIndexBarPosition(IndexHospitalListBean hospitalItem, List<IndexSearchBarBean> indexBarList) {
        int index = 0;
        for (int i = 0; i < indexBarList.size(); i++) {
            if (indexBarList.get(i).getIndexStr().equals(hospitalItem.getProvinceName())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Rows of a province are contiguous, so the first match is that group's first row; it returns
     * 0 when nothing matches.
     */
    private int findHospitalPosition(IndexSearchBarBean indexBar, List<IndexHospitalListBean> hospitalList) {
        int index = 0;
        for (int i = 0; i < hospitalList.size(); i++) {
            if (hospitalList.get(i).getProvinceName().equals(indexBar.getIndexStr())) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates so the listener no longer calls into this screen after it is
        // destroyed.
        locationHelper.stopLocation();
    }

    /**
     * 构建搜索关键字
     */
    private List<IndexHospitalListBean> buildSearchKeys(List<IndexHospitalListBean> data) {
        // Each item is changed in place, so the returned list holds the same objects as
        // hospitalList.
        List<IndexHospitalListBean> goodsSearchs = new ArrayList<>();
        for (IndexHospitalListBean goodsSearch : data) {
            String keyword = goodsSearch.getHospitalName();
            List<String> keys = PinyinUtil.getPinYinList(keyword);
            String letter = "#";
            // The sort letter is the upper-cased first character of the first pinyin key: a key
            // starting with "b" gives "B", while no keys or a first character outside A–Z gives
            // "#".
            if (keys == null || keys.isEmpty()) {
            } else {
                //最终只保留第一个维度的特征码
                List<String> zimuKeys = keys;
                String zimuKey = zimuKeys.get(0);
                //提取第一个字母
                letter = zimuKey.substring(0, 1);
                letter = letter.toUpperCase();
                if (!letter.matches("[A-Z]")) {
                    letter = "#";
                }
                letter = letter.toUpperCase();
            }
            //搜索显示的内容
            goodsSearch.setmValue(goodsSearch.getHospitalName());
            //搜索的首字母
            goodsSearch.setmSortLetters(letter);
            //匹配的哪些字符串集合
            goodsSearch.setmFuzzySearchKey(keys);
            goodsSearchs.add(goodsSearch);
        }
        return goodsSearchs;

    }

    private void requestLocationPermission() {
        // RxPermissions emits a single Boolean, true only when both location permissions are
        // granted.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(this::onLocationPermissionResult);
    }

    /**
     * The "locate" row is shown only while GPS is off; it is rechecked on resume and after
     * returning from the settings screen.
     */
    private void updateLocationButton() {
        if (isGpsEnabled()) {
            rlLocationRoot.setVisibility(View.GONE);
        } else {
            rlLocationRoot.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        updateLocationButton();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            // Same rule as the back arrow; returning true consumes the key so the screen stays
            // open.
            case KeyEvent.KEYCODE_BACK:
                if (TextUtils.isEmpty(mTvCurrentHospital.getText().toString())) {
                    ToastUtils2.showToast("请选择医院");
                    return true;
                }
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
