/*
 * Lays two equal-width, 800-pixel scrolling columns side by side in a horizontal LinearLayout
 * through FilterPopupWindow.column. showProvince redraws both columns each time a province is
 * tapped. It also writes the click flag on every province object, so the caller's list remembers
 * the last province shown. The city highlight stays fixed to the cityId passed in.
 */
package www.patient.jykj_zxyl.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.ProvideBasicsRegion;

/**
 * The region drop-down under a doctor list's filter bar: provinces on the left, the chosen
 * province's cities on the right. A city whose parent id is "0" (the "不限" entry) belongs to every
 * province. Tapping a city reports province id, city id, city name and province name.
 */
public class RegionPopupWindow extends PopupWindow {

    public interface OnRegionSelectedListener {
        void onRegionSelected(String provinceId, String cityId, String cityName, String provinceName);
    }

    private final Context context;
    private final List<ProvideBasicsRegion> provinces;
    private final List<ProvideBasicsRegion> cities;
    private final LinearLayout provinceColumn;
    private final LinearLayout cityColumn;
    private final String selectedCityId;
    private OnRegionSelectedListener listener;

    public RegionPopupWindow(Context context, List<ProvideBasicsRegion> provinces, List<ProvideBasicsRegion> cities,
                             String provinceId, String cityId) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.provinces = provinces;
        this.cities = cities;
        this.selectedCityId = cityId;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        provinceColumn = FilterPopupWindow.column((LinearLayout) getContentView());
        cityColumn = FilterPopupWindow.column((LinearLayout) getContentView());
        ProvideBasicsRegion current = null;
        for (ProvideBasicsRegion province : provinces) {
            // With no provinceId, the last province whose click flag is set wins; otherwise the
            // last one whose region id matches. If none is found the first province is shown, or
            // none for an empty list.
            if (TextUtils.isEmpty(provinceId) ? province.isClick() : provinceId.equals(province.getRegion_id())) {
                current = province;
            }
        }
        showProvince(current != null ? current : provinces.isEmpty() ? null : provinces.get(0));
    }

    private void showProvince(ProvideBasicsRegion chosen) {
        provinceColumn.removeAllViews();
        for (ProvideBasicsRegion province : provinces) {
            // This changes the caller's beans: a later popup built from the same list with an
            // empty provinceId reopens on this province.
            province.setClick(province == chosen);
            provinceColumn.addView(FilterPopupWindow.optionView(context, province.getRegion_name(), province == chosen,
                    v -> showProvince(province)));
        }
        cityColumn.removeAllViews();
        if (chosen == null) return;
        for (ProvideBasicsRegion city : cities) {
            // A city with parent "0" is listed under every province, so its row appears whichever
            // province is open.
            if ("0".equals(city.getRegion_parent_id()) || TextUtils.equals(city.getRegion_parent_id(), chosen.getRegion_id())) {
                cityColumn.addView(FilterPopupWindow.optionView(context, city.getRegion_name(),
                        TextUtils.equals(city.getRegion_id(), selectedCityId), v -> {
                            if (listener != null) {
                                // chosen is the province this column was built for, so the
                                // reported province always matches the list the tapped city came
                                // from.
                                listener.onRegionSelected(chosen.getRegion_id(), city.getRegion_id(), city.getRegion_name(), chosen.getRegion_name());
                            }
                        }));
            }
        }
    }

    public void setOnRegionSelectedListener(OnRegionSelectedListener listener) {
        this.listener = listener;
    }
}
