package www.patient.jykj_zxyl.base.base_utils

import android.app.Activity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

internal class CameraResultCallback(
    private val compress: Boolean,
    private val activity: Activity,
    private val callback: (List<String>) -> Unit
) : OnResultCallbackListener<LocalMedia> {
    /**
     * Same handling as MultiResultCallback. The realPath list is passed through compressPictures
     * when compress is true.
     */
    override fun onResult(result: ArrayList<LocalMedia>) {
        val paths = result.map { it.realPath }.toMutableList()
        if (compress) {
            ImageSelectUtil.compressPictures(activity, paths, callback)
        } else {
            callback(paths)
        }
    }

    override fun onCancel() {
        // 用户取消
    }
}
