/*
 * Reports one Luban compression as a status code plus a path: 0 with an empty path at start, 2
 * with the compressed absolute path, and 1 with an empty path on error.
 */
package www.patient.jykj_zxyl.base.base_utils

import android.util.Log
import java.io.File
import top.zibin.luban.OnCompressListener

/**
 * 单张图片压缩的监听器
 * @param callback 压缩结果回调
 */
class CompressSingleListener(
    private val callback: (Int, String) -> Unit
) : OnCompressListener {

    override fun onStart() {
        // 压缩开始前调用，可以在方法内启动 loading UI
        callback.invoke(0, "")
    }

    /**
     * A null file or path skips the callback, so no code 2 is sent.
     */
    override fun onSuccess(file: File?) {
        // 压缩成功后调用，返回压缩后的图片文件
        file?.absolutePath?.let { callback.invoke(2, it) }
    }

    override fun onError(e: Throwable?) {
        // 当压缩过程出现问题时调用
        Log.e("===========","压缩失败啊   "+e?.message)
        callback.invoke(1, "")
    }


}
