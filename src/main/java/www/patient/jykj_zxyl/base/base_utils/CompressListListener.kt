/*
 * Gathers Luban compression results for a batch: each success appends to compressedPaths, the
 * callback fires once that size matches sourcePaths, and an error hands back the uncompressed
 * sourcePaths instead.
 */
package www.patient.jykj_zxyl.base.base_utils

import java.io.File
import top.zibin.luban.OnCompressListener

/**
 * 压缩图片的监听器
 * @param compressedPaths 压缩后的图片路径集合
 * @param sourcePaths 源图片路径集合
 * @param callback 压缩结果回调
 */
class CompressListListener(
    private val compressedPaths: ArrayList<String>,
    private val sourcePaths: List<String>,
    private val callback: (List<String>) -> Unit
) :
    OnCompressListener {
    override fun onStart() {
        // 开始压缩
    }

    override fun onSuccess(file: File?) {
        file?.absolutePath?.let { compressedPaths.add(it) }
        // For example, with three sources the third successful file triggers the callback.
        if (compressedPaths.size == sourcePaths.size) {
            callback(compressedPaths)
        }
    }

    override fun onError(e: Throwable?) {
        callback.invoke(sourcePaths)
    }
}
