package www.patient.jykj_zxyl.base.base_utils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_bean.ProvideBasicsRegion;
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;

/**
 * What the app keeps on this device between runs: the login token, the logged-in patient, the
 * saved credentials and phone, the server environment, the region list, and the app's names and
 * feature switches.
 */
public class AppInfoUtils2 {

    private static final String TOKEN = "token";
    private static final String USER_JSON = "userJson";
    private static final String USER_INFO = "userInfo";
    private static final String PHONE = "usephone";
    private static final String ENV = "env";
    private static final String DEVICE_TOKEN = "deviceToken";
    private static final String UPGRADE_CLOSE_TIME = "upgradeCloseTime";

    private static List<ProvideBasicsRegion> regions;
    private static List<ProvideBasicsRegion> provinces;
    private static List<ProvideBasicsRegion> cities;
    private static List<ProvideBasicsRegion> districts;

    private static SPUtils sp() {
        return SPUtils.getInstance("app_info");
    }

    public static String getToken() {
        return sp().getString(TOKEN, "");
    }

    public static void saveToken(String token) {
        sp().put(TOKEN, token == null ? "" : token, true);
    }

    /** Saves the logged-in patient, as the login answer's resJsonData gives it. */
    public static void saveUserJson(String json) {
        sp().put(USER_JSON, json == null ? "" : json, true);
    }

    /** The logged-in patient, or null when nobody is logged in. */
    public static ProvideViewSysUserPatientInfoAndRegion getPatientInfo() {
        String json = sp().getString(USER_JSON, "");
        if (json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, ProvideViewSysUserPatientInfoAndRegion.class);
    }

    /** Saves the credentials (UserInfo as JSON). */
    public static void saveUserInfo(String json) {
        sp().put(USER_INFO, json == null ? "" : json, true);
    }

    /** The phone lies in the default store, where the face-login dialog and the package screen read it. */
    public static void savePhone(String phone) {
        SPUtils.getInstance().put(PHONE, phone == null ? "" : phone, true);
    }

    public static String getLastPhone() {
        return SPUtils.getInstance().getString(PHONE, "");
    }

    public static String getDeviceToken() {
        return sp().getString(DEVICE_TOKEN, "");
    }

    public static void setEnv(String env) {
        sp().put(ENV, env == null ? "" : env, true);
    }

    public static String getEnv() {
        return sp().getString(ENV, "");
    }

    public static void setUpgradeCloseTime(String time) {
        sp().put(UPGRADE_CLOSE_TIME, time, true);
    }

    /** Forgets the token and the logged-in patient (logout). */
    public static void clearLogin() {
        sp().remove(TOKEN, true);
        sp().remove(USER_JSON, true);
    }

    /**
     * The region list: the provinces, cities and districts of GB/T 2260, read once from the app's
     * assets/regions.csv (code and name a line). A code tells its level and its parent: a province
     * ends in 0000 (parent "0"), a city in 00 (parent its province), a district's parent is its city.
     */
    public static List<ProvideBasicsRegion> getRegions() {
        if (regions == null) {
            regions = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    Utils.getApp().getAssets().open("regions.csv"), StandardCharsets.UTF_8))) {
                reader.readLine();
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    String[] fields = line.split(",");
                    boolean province = fields[0].endsWith("0000");
                    boolean city = !province && fields[0].endsWith("00");
                    ProvideBasicsRegion region = new ProvideBasicsRegion();
                    region.setRegion_id(fields[0]);
                    region.setRegion_name(fields[1]);
                    region.setRegion_level(province ? 1 : city ? 2 : 3);
                    region.setRegion_parent_id(province ? "0" : fields[0].substring(0, city ? 2 : 4) + (city ? "0000" : "00"));
                    regions.add(region);
                }
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }
        return regions;
    }

    public static List<ProvideBasicsRegion> getProvinces() {
        if (provinces == null) {
            provinces = regionsOfLevel(1);
        }
        return provinces;
    }

    public static List<ProvideBasicsRegion> getCities() {
        if (cities == null) {
            cities = regionsOfLevel(2);
        }
        return cities;
    }

    public static List<ProvideBasicsRegion> getDistricts() {
        if (districts == null) {
            districts = regionsOfLevel(3);
        }
        return districts;
    }

    private static List<ProvideBasicsRegion> regionsOfLevel(int level) {
        List<ProvideBasicsRegion> list = new ArrayList<>();
        for (ProvideBasicsRegion region : getRegions()) {
            if (region.getRegion_level() != null && region.getRegion_level() == level) {
                list.add(region);
            }
        }
        return list;
    }

    public static String getAppName() {
        return Utils.getApp().getString(R.string.app_name);
    }

    public static String getLogoText() {
        return getAppName();
    }

    public static String getTechSupportName() {
        return getAppName();
    }

    // Feature switches of this build: every part of the app is on.

    public static int getAccountNumberState() {
        return 1;
    }

    public static Boolean isSigningEnabled() {
        return true;
    }

    public static Boolean getShowFlag() {
        return true;
    }

    public static Boolean isPriceEnabled() {
        return true;
    }

    public static Boolean isAllowSignAppointment() {
        return true;
    }

    public static Boolean isShowSignAppointment() {
        return true;
    }

    public static Boolean isShowSignedAppointment() {
        return true;
    }

    public static Boolean isExclusiveComboHave() {
        return true;
    }

    public static Boolean isCheckReportEnabled() {
        return true;
    }

    public static Boolean isShowRecommend() {
        return true;
    }

    public static Boolean isShowAllItems() {
        return true;
    }

    public static Boolean shouldShowTabs() {
        return true;
    }
}
