/*
 * Every public method has the same shape: params() turns its arguments into a request body, the
 * like-named ApiService method builds the call, and send() subscribes and turns the BaseBean
 * answer into a single callback invocation. The class shares its simple name with the HTTP client
 * in the http package, which api() therefore names in full. No state is kept between calls.
 */
package www.patient.jykj_zxyl.base.base_utils;

import android.content.Context;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.http.ApiService;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;

/**
 * The small actions the screens fire and forget, with a plain callback: likes, follows, collections,
 * share and view records, live access checks, deletes. Each posts its arguments to the endpoint of
 * its own name (through the Retrofit client) and reports success (resCode 1) with the payload JSON,
 * or failure with the server's or the transport's message.
 */
public class ApiClient {

    public interface ResultCallback {
        void onResult(boolean success, String dataOrMsg);
    }

    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    private static ApiService api() {
        return www.patient.jykj_zxyl.base.http.ApiClient.getApi();
    }

    /**
     * Arguments alternate key and value: params("dynamicId", id, "pageSize", 20) puts dynamicId
     * and pageSize into the map RequestParams.create() returns. Keys must be Strings, and an odd
     * count makes the last key read past the array end and throw ArrayIndexOutOfBoundsException.
     */
    private static RequestBody params(Object... keysAndValues) {
        HashMap<String, Object> params = RequestParams.create();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return RequestBodyUtils.toRequestBody(params);
    }

    /**
     * A null callback is allowed: both paths check it, so the request still runs and its outcome
     * is dropped, as uploadDeviceInfo relies on.
     */
    private static void send(Observable<BaseBean> call, final ResultCallback callback) {
        call.compose(Transformer.switchSchedulers()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if (callback != null) {
                    // Only resCode 1 is success: resCode 0 with resMsg "x" reports (false, "x"),
                    // while resCode 1 reports the raw resJsonData string, which the caller parses
                    // itself.
                    boolean success = baseBean.getResCode() == 1;
                    callback.onResult(success, success ? baseBean.getResJsonData() : baseBean.getResMsg());
                }
            }

            @Override
            protected void onError(String msg) {
                if (callback != null) {
                    callback.onResult(false, msg);
                }
            }
        });
    }

    public void addBrowseRecord(String relationCode, String parentCode, String state, ResultCallback callback) {
        // The three strings go out under their own names with no checks; a null value is put into
        // the map as null.
        send(api().addBrowseRecord(params("relationCode", relationCode, "parentCode", parentCode,
                "state", state)), callback);
    }

    public void addShareRecord(String relationCode, String parentCode, String state, ResultCallback callback) {
        // Same three keys as addBrowseRecord, sent to the share-record endpoint instead.
        send(api().addShareRecord(params("relationCode", relationCode, "parentCode", parentCode,
                "state", state)), callback);
    }

    public void addFollow(String followPatientCode, String relationCode, String followGroupCode, String patientCode,
                          String patientName, String linkUserCode, String linkUserName, ResultCallback callback) {
        // addFollow and addCollection send the identical seven keys; only the endpoint differs.
        send(api().addFollow(params("followPatientCode", followPatientCode, "relationCode", relationCode,
                "followGroupCode", followGroupCode, "patientCode", patientCode, "patientName", patientName,
                "linkUserCode", linkUserCode, "linkUserName", linkUserName)), callback);
    }

    public void addCollection(String followPatientCode, String relationCode, String followGroupCode, String patientCode,
                              String patientName, String linkUserCode, String linkUserName, ResultCallback callback) {
        send(api().addCollection(params("followPatientCode", followPatientCode, "relationCode", relationCode,
                "followGroupCode", followGroupCode, "patientCode", patientCode, "patientName", patientName,
                "linkUserCode", linkUserCode, "linkUserName", linkUserName)), callback);
    }

    public void collect(String relationCode, String channelId, String parentId, String patientCode, String patientName,
                        String targetCode, String targetTypeName, ResultCallback callback) {
        // Seven keys, of which targetCode and targetTypeName set it apart from like below, which
        // sends two cover URLs in their place.
        send(api().collect(params("relationCode", relationCode, "channelId", channelId, "parentId", parentId,
                "patientCode", patientCode, "patientName", patientName, "targetCode", targetCode,
                "targetTypeName", targetTypeName)), callback);
    }

    public void like(String relationCode, String channelId, String parentId, String patientCode, String patientName,
                     String coverUrl, String coverUrl1, ResultCallback callback) {
        send(api().like(params("relationCode", relationCode, "channelId", channelId, "parentId", parentId,
                "patientCode", patientCode, "patientName", patientName, "coverUrl", coverUrl,
                "coverUrl1", coverUrl1)), callback);
    }

    public void addLike(String relationCode, Context context, ResultCallback callback) {
        // Only relationCode is sent; the patient is not named in the body.
        send(api().addLike(params("relationCode", relationCode)), callback);
    }

    public void cancelLike(String relationCode, Context context, ResultCallback callback) {
        // Mirror of addLike on the cancel endpoint, with the same single key.
        send(api().cancelLike(params("relationCode", relationCode)), callback);
    }

    /** May the logged-in patient watch this item (the token names the patient)? */
    public void checkAccess(String relationCode, Context context, ResultCallback callback) {
        // Only the item code goes out; unlike checkLiveAccess, no patientCode is sent.
        send(api().checkAccess(params("relationCode", relationCode)), callback);
    }

    /** May this patient watch this live or video item? The answer's payload is a LiveCheckResultBean. */
    public void checkLiveAccess(String patientCode, String relationCode, ResultCallback callback) {
        // The payload arrives as a JSON string in dataOrMsg; turning it into the bean is the
        // caller's job.
        send(api().checkLiveAccess(params("patientCode", patientCode, "relationCode", relationCode)), callback);
    }

    public void checkLiveRoomPermission(String patientCode, String detailsCode, ResultCallback callback) {
        // Keyed by detailsCode, as enterLiveRoom is, rather than by relationCode.
        send(api().checkLiveRoomPermission(params("patientCode", patientCode, "detailsCode", detailsCode)), callback);
    }

    /** Is the patient signed with this doctor or team (its code), so that its logs may be read? */
    public void checkSignPermission(String relationCode, String patientCode, ResultCallback callback) {
        send(api().checkSignPermission(params("relationCode", relationCode, "patientCode", patientCode)), callback);
    }

    /** May this resource be shared? The answer's payload is a ShareAuthData. */
    public void shareAuth(String shareCode, int shareType, ResultCallback callback) {
        // shareType goes into the map as an Integer, not a string, unlike most keys here.
        send(api().shareAuth(params("shareCode", shareCode, "shareType", shareType)), callback);
    }

    public void enterLiveRoom(String detailsCode, Context context, ResultCallback callback) {
        send(api().enterLiveRoom(params("detailsCode", detailsCode)), callback);
    }

    public void likeDynamic(String dynamicId, ResultCallback callback) {
        // likeDynamic and cancelLikeDynamic send the same dynamicId key to paired endpoints.
        send(api().likeDynamic(params("dynamicId", dynamicId)), callback);
    }

    public void cancelLikeDynamic(String dynamicId, ResultCallback callback) {
        send(api().cancelLikeDynamic(params("dynamicId", dynamicId)), callback);
    }

    public void comment(String dynamicId, ResultCallback callback) {
        // Sends only dynamicId; no comment text goes in this body.
        send(api().comment(params("dynamicId", dynamicId)), callback);
    }

    public void deleteDynamic(String dynamicId, ResultCallback callback) {
        send(api().deleteDynamic(params("dynamicId", dynamicId)), callback);
    }

    public void deleteComment(String commentId, ResultCallback callback) {
        // Overload keyed by commentId; the one below sends code and state through the same
        // endpoint method instead.
        send(api().deleteComment(params("commentId", commentId)), callback);
    }

    public void deleteComment(String code, String state, ResultCallback callback) {
        send(api().deleteComment(params("code", code, "state", state)), callback);
    }

    public void getReplies(String commentId, int pageSize, String lastCommentId, ResultCallback callback) {
        // lastCommentId is passed as given, null included, together with pageSize as an Integer.
        send(api().getReplies(params("commentId", commentId, "pageSize", pageSize,
                "lastCommentId", lastCommentId)), callback);
    }

    public void deleteCondition(String code, String linkType, String patientCode, ResultCallback callback) {
        send(api().deleteCondition(params("code", code, "linkType", linkType, "patientCode", patientCode)), callback);
    }

    public void deleteEgcRecord(String code, String type, String userCode, ResultCallback callback) {
        send(api().deleteEgcRecord(params("code", code, "type", type, "userCode", userCode)), callback);
    }

    public void selectHospital(String hospitalInfoCode, ResultCallback callback) {
        send(api().selectHospital(params("hospitalInfoCode", hospitalInfoCode)), callback);
    }

    public void authorizePastHistory(String doctorCode, String doctorName, String patientCode, String patientName,
                                     int type, String remark, ResultCallback callback) {
        // type travels as an Integer beside the five strings.
        send(api().authorizePastHistory(params("doctorCode", doctorCode, "doctorName", doctorName,
                "patientCode", patientCode, "patientName", patientName, "type", type, "remark", remark)), callback);
    }

    public void uploadDeviceInfo(String userAccount, String deviceToken, String deviceId, String brand, String channel,
                                 int userType) {
        // Fire and forget: the null callback makes send drop both the result and any error.
        send(api().uploadDeviceInfo(params("userAccount", userAccount, "deviceToken", deviceToken, "deviceId", deviceId,
                "brand", brand, "channel", channel, "userType", userType)), null);
    }
}
