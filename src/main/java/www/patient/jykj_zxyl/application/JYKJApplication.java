package www.patient.jykj_zxyl.application;

import www.patient.jykj_zxyl.im.action.TencentKitAction;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.blankj.utilcode.util.Utils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.therouter.InnerTheRouterContentProviderKt;
import com.therouter.TheRouter;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.http.RequestParams;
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

    public String loginPatientPosition = RequestParams.loginPatientPosition;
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
        Utils.init(this);
        MMKV.initialize(this);
        // A refresh layout the screens give no header gets this one, so its pull and autoRefresh() refresh.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        initRouter();
    }

    /** TheRouter, as its own content provider starts it on a device (routes, actions, interceptors). */
    private void initRouter() {
        InnerTheRouterContentProviderKt.setContext(this);
        TheRouter.init(this);
        TencentKitAction.loginEaseIm();
        TencentKitAction.loginIm();
        TencentKitAction.loginOut();
    }

    /** The logged-in patient as the login stored it, or null when no one is logged in. */
    public ProvideViewSysUserPatientInfoAndRegion getUserInfo() {
        return UserInfoRouter.getUserInfo();
    }
}
