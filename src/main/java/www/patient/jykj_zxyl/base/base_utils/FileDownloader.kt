/*
 * Streams a URL's body to a file on a new thread for each call, and all downloads share one
 * OkHttpClient that is built on first use. While bytes are written the callback hears progress
 * percentages, and at the end it hears either the file's absolute path or a failure message. Every
 * callback runs on that worker thread, so a caller who touches views must move to the main thread
 * itself.
 */
package www.patient.jykj_zxyl.base.base_utils

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/** Downloads a file to a path on a worker thread, telling the callback its progress and result. */
object FileDownloader {

    interface DownloadCallback {
        fun onDownloadSuccess(path: String)
        fun onDownloadFailed(msg: String)
        fun onDownloading(progress: Int)
    }

    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun download(url: String, path: String, callback: DownloadCallback) {
        Thread {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) {
                        callback.onDownloadFailed("HTTP ${response.code}")
                        // This leaves the whole thread lambda, and use still closes the response.
                        return@Thread
                    }
                    val total = body.contentLength()
                    val file = File(path)
                    file.parentFile?.mkdirs()
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            var done = 0L
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                // Progress is reported only when the server sent a length; with an
                                // unknown length (-1) no progress calls happen. For example, 4096
                                // of 8192 bytes gives 4096 * 100 / 8192 = 50.
                                if (total > 0) callback.onDownloading((done * 100 / total).toInt())
                            }
                        }
                    }
                    callback.onDownloadSuccess(file.absolutePath)
                }
            } catch (e: Exception) {
                // Network and file errors both arrive here; a failure part way through leaves the
                // partial file on disk.
                callback.onDownloadFailed(e.message ?: e.toString())
            }
        }.start()
    }
}
