/*
 * Uploads local images as multipart parts named "imgArray" through the app's API client, with the
 * request passed through Transformer.switchSchedulers. The BaseBean answer is then unpacked:
 * result code 1 means success, and its JSON payload is read as a list of strings for
 * UploadCallback. Any other code, and any transport error, reaches onFailure with a message.
 */
package www.patient.jykj_zxyl.base.base_utils;

import com.allen.library.interceptor.Transformer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.MultipartBuilder;
import www.patient.jykj_zxyl.base.http.RequestParams;

/**
 * Uploads local pictures to the server (uploadFiles, part "imgArray"); the callback gets the URLs
 * the server keeps them under, or the error message.
 */
public class ImageUploadUtil {

    public static void upload(List<String> paths, UploadCallback callback) {
        List<MultipartBody.Part> parts = MultipartBuilder.buildParts("imgArray", null, paths);
        ApiClient.getApi().uploadFiles(parts, RequestParams.create())
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        // Any result code other than 1 is a failure and carries the server's
                        // message.
                        if (bean.getResCode() == 1) {
                            // A payload that is empty or is not a JSON array gives an empty list,
                            // so success can arrive with no URLs.
                            callback.onSuccess(new ArrayList<>(JsonUtils.parseList(bean.getResJsonData(), String.class)));
                        } else {
                            callback.onFailure(bean.getResMsg());
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        super.onError(message);
                        callback.onFailure(message);
                    }
                });
    }

    public interface UploadCallback {
        void onSuccess(ArrayList<String> uploadedPaths);

        void onFailure(String errorMessage);
    }
}
