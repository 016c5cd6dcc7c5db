// Stand-in for a helper class of the Baidu face SDK's sample project (used with faceplatform; not
// served), under the package the app imports it from. The face SDK's initialization
// callback under the sample's method names.
package callback;

import com.baidu.idl.face.platform.listener.IInitCallback;

public abstract class InitCallback implements IInitCallback {
    public abstract void onSuccess();

    public abstract void onFailure(int code, String msg);

    @Override
    public void initSuccess() {
        onSuccess();
    }

    @Override
    public void initFailure(int errCode, String errMsg) {
        onFailure(errCode, errMsg);
    }
}
