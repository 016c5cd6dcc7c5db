package www.patient.jykj_zxyl.base.base_router;

import com.therouter.TheRouter;
import com.therouter.router.Navigator;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

/**
 * Opens the app's route strings through TheRouter. The screens carry no @Route annotations, so the
 * route table is registered here, by class name.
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
        for (String[] route : ROUTES) {
            RouteMapKt.addRouteItem(new RouteItem(HOST + route[0], route[1], "", ""));
        }
    }

    public static Navigator build(String url) {
        registerRoutes();
        return TheRouter.build(url);
    }
}
