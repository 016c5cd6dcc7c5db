package www.patient.jykj_zxyl.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.therouter.InnerTheRouterContentProviderKt;
import com.therouter.TheRouter;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;

/**
 * The application the activities get: started by SophixStubApplication (its @SophixEntry), it holds
 * the logged-in patient and the session state the screens share.
 */
public class JYKJApplication extends Application {

    private static JYKJApplication instance;

    public static Context appContext;

    /** Face liveness check settings, read by the face screens. */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    public static boolean livenessRandom = true;
    public static boolean openSound = true;
    public static int qualityLevel = 0;

    public static Location lastLocation;

    private ProvideViewSysUserPatientInfoAndRegion userInfo;

    public String loginPatientPosition = "";
    public String loginUserPosition = "";
    public String loginInfo = "";
    public String orderCode;
    public String payOrderCode;
    public Map<Integer, List<ProvideBasicsDomain>> basicDataMap = new HashMap<>();
    public List<Activity> activityList = new ArrayList<>();

    public static JYKJApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        MMKV.initialize(this);
        initRouter();
    }

    /** TheRouter, as its own content provider starts it on a device (routes, actions, interceptors). */
    private void initRouter() {
        InnerTheRouterContentProviderKt.setContext(this);
        TheRouter.init(this);
    }

    /** The logged-in patient, or null when no one is logged in. */
    public ProvideViewSysUserPatientInfoAndRegion getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ProvideViewSysUserPatientInfoAndRegion userInfo) {
        this.userInfo = userInfo;
    }
}
