/*
 * Downloads an image over HTTP on an IO coroutine and stores it as a JPEG named fileName in the
 * shared image collection through MediaStore. The response bytes are decoded to a Bitmap, whose
 * width and height go into the ContentValues. On API 29 (Q) and later, the entry is placed under a
 * Pictures relative path and marked pending until the bytes are written, after which the flag is
 * cleared. saveImage returns at once: results and errors are only printed, and no value or
 * callback reaches the caller.
 */
package www.patient.jykj_zxyl.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

object DownLoadImage {
    fun saveImage(context: Context, imageUrl: String, fileName: String) {
        // A new scope is created for each call and no reference to it is kept, so the launched job
        // cannot be cancelled from outside.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val client = OkHttpClient()
                val request = Request.Builder().url(imageUrl).build()
                // execute() blocks until the response arrives, and here it runs on an IO thread.
                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    // A null body ends the coroutine without saving anything.
                    val bytes = response.body?.bytes() ?: return@launch
                    // If the bytes are not a decodable image, decodeByteArray returns null, and
                    // the width access below throws, which the catch prints.
                    val imageBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        put(MediaStore.MediaColumns.WIDTH, imageBitmap.width)
                        put(MediaStore.MediaColumns.HEIGHT, imageBitmap.height)

                        // 保存在 Pictures 目录下
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/MyApp")
                            put(MediaStore.MediaColumns.IS_PENDING, 1) // 标记为挂起状态
                        }
                    }

                    val contentResolver = context.contentResolver
                    // If insert returns null, the let block is skipped, so nothing is written or
                    // printed.
                    val uri: Uri? = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

                    uri?.let {
                        // use closes the stream even if compress throws. A null stream skips the
                        // write but still clears the pending flag.
                        contentResolver.openOutputStream(it).use { outputStream ->
                            if (outputStream != null) {
                                // At quality 100, the decoded bitmap is re-encoded as JPEG
                                // whatever the downloaded format was, which matches the declared
                                // MIME type.
                                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                            }
                        }

                        // 清除挂起标记（用于 Android 10+）
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // The same ContentValues is cleared and reused, so the update changes
                            // only IS_PENDING.
                            contentValues.clear()
                            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                            contentResolver.update(it, contentValues, null, null)
                        }
                        System.out.println("图片保存成功：$uri")
                    }
                } else {
                    System.out.println("图片下载失败：${response.code}")
                    response.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
