package www.patient.jykj_zxyl.base.base_utils;

import android.app.Activity;

import www.patient.jykj_zxyl.application.JYKJApplication;

/**
 * Settles an order that a payment app reports paid: the order waiting for a payment result
 * (JYKJApplication.payOrderCode) is no longer waiting, and the caller's follow-up runs.
 */
public class OrderPayManager {
    private static final OrderPayManager INSTANCE = new OrderPayManager();

    public static OrderPayManager getInstance() {
        return INSTANCE;
    }

    public void onPaySuccess(String orderCode, Activity activity, Runnable then) {
        JYKJApplication app = (JYKJApplication) activity.getApplication();
        if (orderCode != null && orderCode.equals(app.payOrderCode)) {
            app.payOrderCode = null;
        }
        if (then != null) {
            then.run();
        }
    }
}
