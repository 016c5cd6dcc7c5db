package www.patient.jykj_zxyl.activity.home.patient;

import java.util.HashMap;
import java.util.Map;

import www.patient.jykj_zxyl.base.base_bean.ProvideBasicsRegion;

/**
 * 推荐专家 (recommended experts): the doctor list screen, ProficientRecommendActivity, under the
 * name the health screens start and ProvincePicker (mode 6) fills. A region picked there
 * ("provice", "city"; "全部" entries have the id "" or "sqb") filters the recommended-experts tab.
 */
public class TJZJActivity extends ProficientRecommendActivity {

    public Map<String, ProvideBasicsRegion> regionMap = new HashMap<>();

    public void updateRegionText() {
        ProvideBasicsRegion province = regionMap.get("provice");
        ProvideBasicsRegion city = regionMap.get("city");
        boolean wholeProvince = city == null || "sqb".equals(city.getRegion_id());
        String provinceId = province == null ? "" : province.getRegion_id();
        String provinceName = province == null ? "" : province.getRegion_name();
        allFragment.selectRegion(provinceId, wholeProvince ? "" : city.getRegion_id(),
                wholeProvince ? provinceName : city.getRegion_name());
    }
}
