package www.patient.jykj_zxyl.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import www.patient.jykj_zxyl.activity.MainActivity;
import www.patient.jykj_zxyl.activity.news.bean.MessageList;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity;

/**
 * Where a pushed message leads: the main screen, a doctor's page, an order or record list, or the
 * page the push names.
 */
public class JumpUtils {

    /** The order list and the records hub, started by name: they belong to the order and appointment parts. */
    static final String ORDER_LIST = "www.patient.jykj_zxyl.activity.myself.order.activity.MyOrderListActivity";
    static final String RECORD_LIST = "www.patient.jykj_zxyl.myappointment.activity.ReadReportActivity";

    /** Back to the main screen, on the tab it shows. */
    public static void toHome(Context context) {
        context.startActivity(new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The message centre is the main screen's messages tab. */
    public static void toMsgCenter(Context context) {
        toHome(context);
    }

    /** My doctors: the main screen's home tab lists them. */
    public static void toDoctorList(Context context) {
        toHome(context);
    }

    public static void toOrderList(Context context) {
        startByName(context, ORDER_LIST);
    }

    public static void toRecordList(Context context) {
        startByName(context, RECORD_LIST);
    }

    /** A doctor's page; index is the tab it opens on. */
    public static void toPushPage(Context context, String doctorCode, int index) {
        NewDoctorInfoActivity.start(context, doctorCode, true, index);
    }

    public static void toPushCodePage(Context context, String doctorCode) {
        toPushPage(context, doctorCode, 0);
    }

    public static void toPushPageWithIndex(Context context, String doctorCode, int index) {
        toPushPage(context, doctorCode, index);
    }

    /** A pushed link opens in the H5 screen. */
    public static void toPushLink(Context context, String url) {
        H5WebActivity.Companion.startUrl(context, url, "");
    }

    /** A pushed article: its H5 page by its code. */
    public static void toPushDetail(Context context, String relationCode) {
        H5WebActivity.Companion.startWithRelation(context, "", "", relationCode);
    }

    /** A push handled in the app: a doctor's code with its page, else the link. */
    public static void toPushWithApp(Context context, String code, String parm, JYKJApplication app) {
        if (parm != null && parm.startsWith("http")) {
            toPushLink(context, parm);
        } else {
            toPushPage(context, code, 0);
        }
    }

    /**
     * A pushed message of a category (e.g. "4000310") opens the screen that its row's button in the
     * message centre opens (MessageListAdapter): by its push type, code and parameter.
     */
    public static void toPushMessage(Context context, String category, MessageList message, JYKJApplication app) {
        String code = message.getPushParmCode();
        switch (category + "/" + message.getPushMsgType()) {
            case "4000302/3": case "4000302/4": case "4000302/5":
                toDoctorList(context);
                break;
            case "4000302/1": case "4000302/8":
                toMsgCenter(context);
                break;
            case "4000302/6":
                toPushWithApp(context, code, message.getPushParm(), app);
                break;
            case "4000310/3":
                toRecordList(context);
                break;
            case "4000310/2": case "4000310/5":
                toOrderList(context);
                break;
            case "4000305/1": case "4000305/3": case "4000305/5":
                toHome(context);
                break;
            case "4000305/6":
                toPushPage(context, code, 0);
                break;
            case "4000305/7":
                toPushCodePage(context, code);
                break;
            case "4000308/1":
                toPushPageWithIndex(context, code, "true".equals(message.getPushParm()) ? 1 : 2);
                break;
            case "4000309/2": case "4000309/4":
                toPushLink(context, code);
                break;
            case "4000309/3":
                toPushDetail(context, code);
                break;
            case "4000309/1":
                toPushPage(context, code == null ? "" : code, 4);
                break;
            default:
                if ("4000311".equals(category)) {
                    H5WebActivity.Companion.startDoctorUrl(context, "量化表", 0, "");
                }
        }
    }

    private static void startByName(Context context, String className) {
        context.startActivity(new Intent().setComponent(new ComponentName(context.getPackageName(), className))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
