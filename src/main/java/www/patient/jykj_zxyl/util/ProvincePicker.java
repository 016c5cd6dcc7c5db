/*
 * A bottom-anchored dialog with three linked wheels that pick a province, a city in it and a
 * district in that city, all drawn from the region lists held by AppInfoUtils2. The constructor
 * inflates the layout and fills the wheels at once. Turning the province wheel rebuilds the city
 * list and then the districts, and turning the city wheel rebuilds only the districts; the current
 * picks are kept in selectedProvice, selectedCity and selectedDist. The integer mode decides which
 * '全部' entries are added and which activity gets the result. bindActivity must register the caller
 * under the same mode before confirm, which writes the picks into that activity's regionMap, asks
 * it to refresh and closes the dialog.
 */
package www.patient.jykj_zxyl.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.JDDAJBJKXXActivity;
import www.patient.jykj_zxyl.activity.home.patient.TJZJActivity;
import www.patient.jykj_zxyl.activity.home.patient.WDYSActivity;
import www.patient.jykj_zxyl.activity.scientific.ScientificUserInfoActivity;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.ProvideBasicsRegion;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.medicine.activity.AddAddressActivity;
import www.patient.jykj_zxyl.util.widget.OnWheelChangedListener;
import www.patient.jykj_zxyl.util.widget.WheelView;
import www.patient.jykj_zxyl.util.widget.adapters.ListWheelAdapter;

/**
 * 简单公用的地区选择dialog
 */
public class ProvincePicker extends Dialog implements OnWheelChangedListener, View.OnClickListener {
    //wheel view
    private WheelView wvProvice, wvCity, wvDist;
    private Button btnConfirm;

    protected String[] areaNames;
    protected Map<String, String[]> cityMap = new HashMap<String, String[]>();
    protected Map<String, String[]> distMap = new HashMap<String, String[]>();
    /**
     * Current picks, rebuilt by updateCities and updateDists; selectedCity and selectedDist are
     * null while the city list is empty.
     */
    protected ProvideBasicsRegion selectedProvice, selectedCity, selectedDist;
    /**
     * Lists shown by the city and district wheels; wheel indexes map straight into them, so each
     * is replaced together with its wheel's adapter.
     */
    protected List<ProvideBasicsRegion> cities = new ArrayList<>(), dists = new ArrayList<>();
    // This picker's own copy of the provinces, so a "全部" inserted here reaches no other picker.
    protected List<ProvideBasicsRegion> provinces = new ArrayList<>(AppInfoUtils2.getProvinces());

    /**
     * Set first by the constructor, whose value setupWheels reads when deciding on the
     * province-level '全部'; bindActivity overwrites it for modes 4 to 8, and later wheel rebuilds
     * and applySelection use that newer value.
     */
    private int mode;   //调用界面类型

    private Context context;

    protected String selData = "";

    /**
     * Result targets filled by bindActivity; applySelection dereferences only the one matching
     * mode, so that one must be set before confirm.
     */
    private AddAddressActivity addAddressActivity;
    private ScientificUserInfoActivity userCenterActivity;
    private TJZJActivity tjzjActivity;
    private WDYSActivity wdysActivity;
    /**
     * Cleared by setupWheels when no provinces are loaded; updateCities then returns at once, so
     * no wheel gets an adapter and the picks stay null.
     */
    private boolean hasLocalMsg = true;
    private JYKJApplication app;

    private JDDAJBJKXXActivity jddajbjkxxActivity;

    /**
     * Builds the whole picker right away through initView, so the mode given here is the one that
     * shapes the province list.
     */
    public ProvincePicker(Context context, int mode) {
        super(context, R.style.mydialogstyle);
        this.mode = mode;
        this.context = context;
        this.app = (JYKJApplication) context.getApplicationContext();
        initView(context);
    }

    private void setupWheels(Context context) {
        if (provinces.isEmpty()) {
            hasLocalMsg = false;
            return;
        }
        // Modes other than 4 and 5 get a "全部" province at index 0 of this picker's list.
        if (mode != 5   //我的定制、我的资料等中不做此限定
                && mode != 4    //添加地址处不做此限定
                && !provinces.get(0).getRegion_name ().equals("全部")) {
            // The inserted entry has an empty region id, so updateCities pairs it only with cities
            // whose parent id is the empty string; the check on index 0 stops a second '全部' when
            // the list already starts with one.
            ProvideBasicsRegion allProvice = new ProvideBasicsRegion();
            allProvice.setRegion_name("全部");
            allProvice.setRegion_parent_id("");
            allProvice.setRegion_id("");
            allProvice.setRegion_level(2);
            provinces.add(0, allProvice);
        }
        // Only the province adapter is set here; updateCities sets the city adapter and then calls
        // updateDists, which reads the cities list it just built.
        wvProvice.setViewAdapter(new ListWheelAdapter<>(context, provinces));
        wvProvice.setVisibleItems(7);
        wvCity.setVisibleItems(7);
        wvDist.setVisibleItems(7);
        updateCities(context);
        updateDists(context);
    }

    /**
     * Registers this dialog for changes on all three wheels and for clicks on confirm;
     * onWheelChanged and onClick tell the sources apart by reference and by id.
     */
    private void bindListeners() {
        wvProvice.addChangingListener(this);
        wvCity.addChangingListener(this);
        wvDist.addChangingListener(this);
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Clears the bound activity's regionMap first, so a level that is null now leaves no stale
     * value from an earlier pick, then stores the picks under the keys provice, city and dist,
     * calls that activity's refresh method and dismisses; a mode outside 4 to 8 only dismisses.
     */
    private void applySelection(Context context) {
        switch (mode) {
            case 4:
                addAddressActivity.regionMap.clear();
                if (this.selectedProvice != null) {
                    addAddressActivity.regionMap.put("provice", this.selectedProvice);
                }
                if (this.selectedCity != null) {
                    addAddressActivity.regionMap.put("city", this.selectedCity);
                }
                // dist is stored only when its name is non-null; selectedDist may be the unnamed
                // entry that updateDists appends last.
                if (this.selectedDist != null && this.selectedDist.getRegion_name() != null) {
                    addAddressActivity.regionMap.put("dist", this.selectedDist);
                }
                addAddressActivity.updateRegionText();
                break;
            case 5:
                userCenterActivity.regionMap.clear();
                if (this.selectedProvice != null) {
                    userCenterActivity.regionMap.put("provice", this.selectedProvice);
                }
                if (this.selectedCity != null) {
                    userCenterActivity.regionMap.put("city", this.selectedCity);
                }
                if (this.selectedDist != null && this.selectedDist.getRegion_name() != null) {
                    userCenterActivity.regionMap.put("dist", this.selectedDist);
                }
                userCenterActivity.refreshRegion();
                break;
            case 6:
                tjzjActivity.regionMap.clear();
                if (this.selectedProvice != null) {
                    tjzjActivity.regionMap.put("provice", this.selectedProvice);
                }
                if (this.selectedCity != null) {
                    tjzjActivity.regionMap.put("city", this.selectedCity);
                }
                if (this.selectedDist != null && this.selectedDist.getRegion_name() != null) {
                    tjzjActivity.regionMap.put("dist", this.selectedDist);
                }
                tjzjActivity.updateRegionText();
                break;
            case 7:
                wdysActivity.regionMap.clear();
                if (this.selectedProvice != null) {
                    wdysActivity.regionMap.put("provice", this.selectedProvice);
                }
                if (this.selectedCity != null) {
                    wdysActivity.regionMap.put("city", this.selectedCity);
                }
                if (this.selectedDist != null && this.selectedDist.getRegion_name() != null) {
                    wdysActivity.regionMap.put("dist", this.selectedDist);
                }
                wdysActivity.updateRegionText();
                break;
            case 8:
                jddajbjkxxActivity.regionMap.clear();
                if (this.selectedProvice != null) {
                    jddajbjkxxActivity.regionMap.put("provice", this.selectedProvice);
                }
                if (this.selectedCity != null) {
                    jddajbjkxxActivity.regionMap.put("city", this.selectedCity);
                }
                if (this.selectedDist != null && this.selectedDist.getRegion_name() != null) {
                    jddajbjkxxActivity.regionMap.put("dist", this.selectedDist);
                }
                jddajbjkxxActivity.updateRegionText();
                break;
        }
        this.dismiss();
    }


    /**
     * Updates the district wheel
     */
    private void updateDists(Context context) {
        // The city wheel's index is used directly on cities, so the city adapter must already hold
        // this same list, as updateCities ensures.
        int pCurrent = wvCity.getCurrentItem();
        this.selectedCity = null;
        this.selectedDist = null;
        // With no cities, selectedCity and selectedDist are null and the district wheel is emptied,
        // so no district of the previous province stays picked.
        if (cities.size() == 0) {
            this.dists = new ArrayList<>();
            wvDist.setViewAdapter(new ListWheelAdapter<>(context, dists));
            return;
        }
        selectedCity = cities.get(pCurrent);

        List<ProvideBasicsRegion> areas = new ArrayList<>();
        // A district-level '全部' (id qqb) leads the list unless the selected city is the city-level
        // '全部' (id sqb) or mode is 4. Example: in mode 6 with the city wheel at index 0,
        // selectedCity is the sqb entry, so the list holds no qqb entry, only districts whose
        // parent id equals sqb, then the blank entry.
        if (!selectedCity.getRegion_id().equals("sqb") && mode != 4) {
            ProvideBasicsRegion allCities = new ProvideBasicsRegion();
            allCities.setRegion_name("全部");
            allCities.setRegion_parent_id(this.selectedProvice.getRegion_parent_id());
            allCities.setRegion_id("qqb");
            allCities.setRegion_level(2);
            areas.add(allCities);
        }
        // Districts join the list when their parent id equals the city's region id; null entries
        // and empty parent ids are skipped, and an empty city id matches nothing.
        List<ProvideBasicsRegion> all = AppInfoUtils2.getDistricts();
        for (int i = 0; i < all.size(); i++) {
            if (selectedCity != null && all.get(i) != null) {
                String areaFatherId = all.get(i).getRegion_parent_id();
                String cityId = selectedCity.getRegion_id();
                if (StringUtils.isNotEmpty(areaFatherId) && StringUtils.isNotEmpty(cityId) && areaFatherId.equals(cityId)) {
                    areas.add(all.get(i));
                }
            }
        }
        System.out.println(JsonUtils.toJson(areas));
        // dists and areas name the same list, so the blank entry added next is in dists too and
        // onWheelChanged indexes line up with the wheel.
        this.dists = areas;
        ProvideBasicsRegion addSaved= new ProvideBasicsRegion();        //增加名称为空的选项
        areas.add(addSaved);
        wvDist.setViewAdapter(new ListWheelAdapter<>(context, areas));
        // The wheel is reset to index 0, so the first entry, the qqb '全部' when present, becomes
        // selectedDist.
        wvDist.setCurrentItem(0);
        int pQua = wvDist.getCurrentItem();
        if (areas.size() >= 1) {
            this.selectedDist = areas.get(pQua);
        }
    }

    /**
     * Updates the city wheel
     */
    private void updateCities(Context context) {
        if (!hasLocalMsg) {
            return;
        }
        int pCurrent = wvProvice.getCurrentItem();
        // The wheel index maps straight into provinces, including the "全部" entry when one was
        // inserted.
        this.selectedProvice = provinces.get(pCurrent);
        // City-level '全部' (id sqb) leads the list in every mode but 4, which keeps cities
        // non-empty, so once this has run the empty branch of updateDists is reached only in mode
        // 4.
        List<ProvideBasicsRegion> cityList = new ArrayList<>();
        if (mode != 4) {
            ProvideBasicsRegion allCities = new ProvideBasicsRegion();
            allCities.setRegion_name("全部");
            allCities.setRegion_parent_id(this.selectedProvice.getRegion_parent_id());
            allCities.setRegion_id("sqb");
            allCities.setRegion_level(2);
            cityList.add(allCities);
        }
        List<ProvideBasicsRegion> citys = AppInfoUtils2.getCities();
        for (int i = 0; i < citys.size(); i++) {
            ProvideBasicsRegion city = citys.get(i);
            ProvideBasicsRegion province = provinces.get(pCurrent);
            if (city != null && province != null) {
                String cityFatherID = city.getRegion_parent_id();
                String provinceId = province.getRegion_id();
                if (cityFatherID.equals(provinceId)) {
                    cityList.add(citys.get(i));
                }
            }
        }
        this.cities = cityList;
        wvCity.setViewAdapter(new ListWheelAdapter<>(context, cityList));
        // Resetting to index 0 before rebuilding districts ties the city and district picks to the
        // new province.
        wvCity.setCurrentItem(0);
        updateDists(context);
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // Province changes cascade through updateCities into updateDists, city changes rebuild
        // only districts, and a district change just takes the entry at newValue from dists, which
        // is the district adapter's list.
        if (wheel == wvProvice) {
            updateCities(context);
        } else if (wheel == wvCity) {
            updateDists(context);
        } else if (wheel == wvDist) {
            this.selectedDist = dists.get(newValue);
            if (selectedCity == null) {
                System.out.println("");
            }
        }
    }

    /**
     * Binds listeners and fills the wheels before setContentView, then places the dialog's window
     * at the bottom at full width with the R.style.DialogAnimation animations.
     */
    public void initView(Context context) {
        View mainView = LayoutInflater.from(context)
                .inflate(R.layout.activity_region, null);

        wvProvice = mainView.findViewById(R.id.id_province);
        wvCity = mainView.findViewById(R.id.id_city);
        wvDist = mainView.findViewById(R.id.id_district);
        btnConfirm = mainView.findViewById(R.id.btn_confirm);
        bindListeners();
        setupWheels(context);
        setContentView(mainView);

        //设置布局位置
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;    //底部显示
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;     //宽度铺满
            window.setAttributes(wl);
            window.setWindowAnimations(R.style.DialogAnimation);
        }
    }

    /**
     * Stores the activity that receives the result and switches mode to match; the cast throws
     * ClassCastException when reporter is not the class tied to that mode, and any other mode
     * changes nothing.
     */
    public void bindActivity(Activity reporter, int mode) {
        switch (mode) {
            case 4:
                this.addAddressActivity = (AddAddressActivity) reporter;
                this.mode = mode;
                break;
            case 5:
                this.userCenterActivity = (ScientificUserInfoActivity) reporter;
                this.mode = mode;
                break;
            case 6:
                this.tjzjActivity = (TJZJActivity) reporter;
                this.mode = mode;
                break;
            case 7:
                this.wdysActivity = (WDYSActivity) reporter;
                this.mode = mode;
                break;
            case 8:
                this.jddajbjkxxActivity = (JDDAJBJKXXActivity) reporter;
                this.mode = mode;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button has this listener, so other ids fall through with no effect.
        switch (v.getId()) {
            case R.id.btn_confirm:
                applySelection(context);
        }
    }

}
