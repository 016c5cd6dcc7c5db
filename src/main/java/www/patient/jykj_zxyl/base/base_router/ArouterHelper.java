package www.patient.jykj_zxyl.base.base_router;

import android.app.Application;
import android.content.pm.ProviderInfo;

import com.blankj.utilcode.util.Utils;
import com.therouter.InnerTheRouterContentProvider;
import com.therouter.InnerTheRouterContentProviderKt;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

/**
 * Opens the app's route strings through TheRouter. The screens carry no @Route annotations, so the
 * route table is registered here, by class name. TheRouter gets its context from its content
 * provider (declared in the manifest); a host that creates no providers (Robolectric) gets it
 * started here, as the platform would at process start.
 */
public class ArouterHelper {

    private static final String HOST = "http://www.jiuyiteck.com/";
    private static final String[][] ROUTES = {
            {"app/main", "www.patient.jykj_zxyl.activity.MainActivity"},
            {"app/face", "www.patient.jykj_zxyl.biopsy.FaceLivenessExpActivity"},
            {"app/faceChild", "www.patient.jykj_zxyl.biopsy.FaceLivenessExpChildActivity"},
            {"app/webList", "www.patient.jykj_zxyl.weblist.activity.WebViewListActivity"},
            {"app/user/verified", "www.patient.jykj_zxyl.myappointment.activity.VerifiedActivity"},
            {"order/orderDetails", "www.patient.jykj_zxyl.order.activity.OrderDetailsActivity"},
    };

    private static boolean registered;

    public static synchronized void registerRoutes() {
        if (registered) {
            return;
        }
        registered = true;
        if (InnerTheRouterContentProviderKt.getApplicationContext() == null) {
            Application app = Utils.getApp();
            ProviderInfo info = new ProviderInfo();
            info.authority = app.getPackageName() + ".therouter.TheRouteContentProvider";
            new InnerTheRouterContentProvider().attachInfo(app, info);
        }
        for (String[] route : ROUTES) {
            RouteMapKt.addRouteItem(new RouteItem(HOST + route[0], route[1], "", ""));
        }
    }

    public static Navigator build(String url) {
        registerRoutes();
        return TheRouter.build(url);
    }
}
