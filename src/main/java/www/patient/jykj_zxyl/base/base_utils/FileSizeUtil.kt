package www.patient.jykj_zxyl.base.base_utils

import java.io.File

/** A file's size in the given unit: 1 B, 2 KB, 3 MB, 4 GB (0 when the file is missing). */
object FileSizeUtil {

    @JvmStatic
    fun getFileSize(path: String?, unit: Int): Double {
        val size = if (path == null) 0L else File(path).length()
        return when (unit) {
            2 -> size / 1024.0
            3 -> size / 1024.0 / 1024.0
            4 -> size / 1024.0 / 1024.0 / 1024.0
            else -> size.toDouble()
        }
    }
}
