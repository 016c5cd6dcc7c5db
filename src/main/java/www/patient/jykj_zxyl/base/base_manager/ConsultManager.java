/*
 * Two one-shot server calls for a finished consultation, both reached through the shared eager
 * singleton. Each builds a parameter map from RequestParams.create(), posts it through the
 * Retrofit API and reports back once on its callback, from either the observer's error path or its
 * success path. Neither keeps state between calls, so they may run in any order.
 */
package www.patient.jykj_zxyl.base.base_manager;

import android.app.Activity;

import com.allen.library.interceptor.Transformer;

import org.json.JSONObject;

import java.util.HashMap;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;

/** A consultation's end in chat: agreeing that it ends, and the order's evaluation info. */
public class ConsultManager {
    private static final ConsultManager INSTANCE = new ConsultManager();

    public interface ConsultResultCallback {
        void onResult(boolean success, String msg);
    }

    public interface OrderInfoCallback {
        void onResult(boolean success, String time, String text, int type, String orderCode);
    }

    public static ConsultManager getInstance() {
        return INSTANCE;
    }

    /** The patient agrees that the doctor ends the consultation orderId. */
    public void confirmEndConsultation(String userName, String patientCode, String doctorCode, String orderId,
                                       Activity activity, ConsultResultCallback callback) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("requestClientType", "1");
        params.put("orderCode", orderId);
        params.put("doctorCode", doctorCode);
        params.put("operPatientCode", patientCode);
        params.put("operPatientName", userName);
        ApiClient.getApi().confirmPatientRecord(RequestBodyUtils.toRequestBody(params))
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String msg) {
                        // Failures the observer reports land here; success is false and msg
                        // carries the reason.
                        callback.onResult(false, msg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        // Only resCode 1 counts as agreed; resMsg is passed through in both cases
                        // so the caller can show it.
                        callback.onResult(bean.getResCode() == 1, bean.getResMsg());
                    }
                });
    }

    /** The order's evaluation info (commentInfo); the order code to evaluate comes back with it. */
    public void getOrderInfo(String orderId, Activity activity, OrderInfoCallback callback) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("orderCode", orderId);
        ApiClient.getApi().commentInfo(RequestBodyUtils.toRequestBody(params))
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String msg) {
                        // On failure the message rides in the text slot, time is null, type is 0
                        // and the order code falls back to the requested one.
                        callback.onResult(false, null, msg, 0, orderId);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        // Starts empty so that every opt call below has its default when the
                        // payload is missing or unparsable.
                        JSONObject info = new JSONObject();
                        try {
                            // Only an object-shaped payload is parsed; null, an array or plain
                            // text leave info empty, and a malformed object is swallowed by the
                            // catch.
                            if (bean.getResJsonData() != null && bean.getResJsonData().startsWith("{")) {
                                info = new JSONObject(bean.getResJsonData());
                            }
                        } catch (Exception ignored) {
                        }
                        // Missing keys fall back to "" for time and text, 0 for type and the
                        // requested orderId: a null payload with resCode 1 gives (true, "", "", 0,
                        // orderId).
                        callback.onResult(bean.getResCode() == 1, info.optString("time"), info.optString("text"),
                                info.optInt("type"), info.optString("orderCode", orderId));
                    }
                });
    }
}
