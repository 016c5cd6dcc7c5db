/*
 * Wraps the PictureSelector gallery and camera behind runtime permission requests and hands the
 * chosen file paths to a Kotlin callback. The list-based entry points all go through
 * checkPermissionsAndSelect, which asks for camera and storage permissions via RxPermissions and
 * then, in onSelectPermissionResult, either opens the camera or gallery or shows a confirm dialog
 * leading to app settings. Paths come from LocalMedia.realPath and may be passed through Luban
 * compression before the callback runs. takePhotoOrPickImage is a separate single-image flow that
 * returns path, width and height and drops files that fail a size check. compressImage offers
 * Luban compression of one file with a staged status callback.
 */
package www.patient.jykj_zxyl.base.base_utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tbruyelle.rxpermissions.RxPermissions
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog
import java.io.File
import java.util.Locale

object ImageSelectUtil {
    /**
     * 选择图片并裁剪
     *
     * @param activity
     * @param maxNum 选择图片的最大值
     * @param mediaType 1 图片 2 视频 其他 不定类型
     * @param call 选择图片的结果回调
     */
    fun selectImagesWithCrop(
        activity: Activity,
        maxNum: Int = 1,
        mediaType: Int = 1,
        mCropFileEngine: CropFileEngine? = null,
        call: (pictureList: List<String>) -> Unit
    ) {
        // Cropping happens only when a CropFileEngine is supplied; with the default null this
        // behaves like selectImages. Compression is always off here.
        checkPermissionsAndSelect(activity, false, maxNum, mediaType, false,mCropFileEngine, call)
    }

    /**
     * 选择图片
     *
     * @param activity
     * @param maxNum 选择图片的最大值
     * @param mediaType 1 图片 2 视频 其他 不定类型
     * @param call 选择图片的结果回调
     */
    fun selectImages(
        activity: Activity,
        maxNum: Int = 1,
        mediaType: Int = 1,
        call: (pictureList: List<String>) -> Unit
    ) {
        // Gallery only, with no crop engine and no compression, so the callback receives the
        // picker's realPath values unchanged.
        checkPermissionsAndSelect(activity, false, maxNum, mediaType, false, null, call)
    }

    /**
     * 选择图片并压缩
     *
     * @param activity
     * @param maxNum 选择图片的最大值
     * @param call 选择图片的结果回调
     */
    fun selectImagesAndCompress(
        activity: Activity,
        maxNum: Int = 1,
        needCompress: Boolean,
        call: (pictureList: List<String>) -> Unit
    ) {
        // mediaType is fixed to 1, so this entry point always opens the gallery for images only.
        checkPermissionsAndSelect(activity, false, maxNum, 1, needCompress, null, call)
    }

    /**
     * 检查权限并选择图片或拍照
     *
     * @param activity
     * @param isCamera 是否是拍照
     * @param maxNum 最大选择数量
     * @param mediaType 媒体类型
     * @param needCompress 是否需要压缩
     * @param cropEngine 裁剪引擎
     * @param onResult 结果回调，返回图片路径列表
     */
    private fun checkPermissionsAndSelect(
        activity: Activity,
        isCamera: Boolean = false,
        maxNum: Int = 1,
        mediaType: Int = 1,
        needCompress: Boolean,
        cropEngine: CropFileEngine? = null,
        onResult: (List<String>) -> Unit
    ) {
        // RxPermissions merges the three requests into one Boolean that is true only when every
        // permission is granted, so refusing any one of them, storage included, leads to the
        // settings dialog instead of the picker.
        val rxPermission = RxPermissions.getInstance(activity)
        rxPermission.request(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .subscribe { granted ->
                onSelectPermissionResult(isCamera, mediaType, activity, needCompress, cropEngine, onResult, maxNum, granted)
            }
    }

    /**
     * 拍摄图片并裁剪压缩
     *
     * @param activity
     * @param needCompress 是否需要压缩
     * @param call 选择图片的结果回调
     */
    fun captureImageWithCrop(
        activity: Activity,
        needCompress: Boolean,
        cropEngine: CropFileEngine? = null,
        call: (pictureList: List<String>) -> Unit
    ) {
        // Camera flows always pass maxNum 1 and mediaType 1; cropping runs only when cropEngine is
        // non-null.
        checkPermissionsAndSelect(activity, true, 1, 1, needCompress, cropEngine, call)
    }

    /**
     * 拍摄图片并压缩
     *
     * @param activity
     * @param needCompress 是否需要压缩
     * @param call 选择图片的结果回调
     */
    fun captureImageAndCompress(
        activity: Activity,
        needCompress: Boolean,
        call: (pictureList: List<String>) -> Unit
    ) {
        // Same as captureImageWithCrop but without a crop engine.
        checkPermissionsAndSelect(activity, true, 1, 1, needCompress, null, call)
    }

    /**
     * 拍摄图片
     *
     * @param activity
     * @param call 选择图片的结果回调
     */
    fun captureImage(
        activity: Activity,
        call: (pictureList: List<String>) -> Unit
    ) {
        // No crop and no compression, so the callback receives the raw captured path.
        checkPermissionsAndSelect(activity, true, 1, 1, false, null, call)
    }

    /**
     * 选择图片权限回调
     *
     * @param isCamera 是否是拍照
     * @param mediaType 媒体类型
     * @param activity
     * @param needCompress 是否需要压缩
     * @param cropEngine 裁剪引擎
     * @param onResult 结果回调，返回图片路径列表
     * @param maxNum 最大选择数量
     * @param granted 权限回调
     */
    private fun onSelectPermissionResult(
        isCamera: Boolean,
        mediaType: Int,
        activity: Activity,
        needCompress: Boolean,
        cropEngine: CropFileEngine?,
        onResult: (List<String>) -> Unit,
        maxNum: Int,
        granted: Boolean
    ) {
        if (granted) {
            // isCamera decides the branch; maxNum is only used by the gallery branch and is
            // ignored when capturing.
            if (isCamera) {
                // 不定类型时按图片拍摄
                val inMediaType = if (mediaType == 0) 1 else mediaType
                // openCamera records video only for type 2, so 0, 1 and any other value such as 3
                // all end up taking a photo.
                openCamera(activity, inMediaType, needCompress, cropEngine, onResult)
            } else {
                openGallery(activity, maxNum, mediaType, needCompress, cropEngine, onResult)
            }
        } else {
            // On denial onResult is never invoked, so callers get no callback at all; only the
            // confirm button leads to the system settings page.
            val dialog = CommonConfirmDialog(activity)
            dialog.setConfirmListener {
                goToPermissionSettings(activity)
            }
            dialog.setCancelText("取消")
            dialog.setConfirmText("去开启")
            dialog.setMessage("您还没开启相机和存储权限，是否开启权限？")
            dialog.show()
        }
    }

    /**
     * 跳转到设置页面
     *
     * @param activity
     */
    private fun goToPermissionSettings(activity: Activity) {
        PermissionUtils.openAppSettings(activity)
    }


    /**
     * 拍照或从相册选择图片
     *
     * @param activity
     * @param call 选择图片的结果回调
     */
    fun takePhotoOrPickImage(
        activity: Activity,
        sourceType: Int, // 0: 相机, 其他: 从相册选择
        call: (imgPath: String, width: Int, height: Int) -> Unit
    ) {
        // Only CAMERA is checked here; if it is not yet granted, an explanatory tip is shown first
        // and its callback starts the same request routine, ignoring the value the tip passes
        // back.
        val rxPermission = RxPermissions.getInstance(activity)
        if (!rxPermission.isGranted(Manifest.permission.CAMERA)) {
            AgreementDialog.show(
                activity,
                "我们访问您的相机权限，可以进行拍照发送图片",
            ) { _ ->
                if (sourceType == 0) {
                    requestCameraPermission(activity, call)
                } else {
                    requestGalleryPermission(activity, call)
                }
            }
        } else {
            // Camera already granted, so the tip is skipped and the full three-permission request
            // runs directly.
            if (sourceType == 0) {
                requestCameraPermission(activity, call)
            } else {
                requestGalleryPermission(activity, call)
            }
        }
    }

    /**
     * 压缩图片
     *
     * @param context
     * @param list
     * @param call 压缩完成回调
     */
    internal fun compressPictures(context: Context, list: List<String>, call: (List<String>) -> Unit) {
        // Compressed paths are collected in the order Luban reports them, and the callback fires
        // once every input has been reported: for three inputs, the third onSuccess triggers call
        // with the collected paths. The callback runs at most once.
        val cachedImages = ArrayList<String>()
        var finishedCount = 0
        var delivered = false
        Luban.with(context)
            .load(list)
            .ignoreBy(100)
            .filter { isNotGifPredicate(it) }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}

                override fun onSuccess(file: File?) {
                    // A null file adds no path but still counts as reported.
                    file?.absolutePath?.let { cachedImages.add(it) }
                    finishedCount++
                    if (!delivered && finishedCount == list.size) {
                        delivered = true
                        call(cachedImages)
                    }
                }

                override fun onError(e: Throwable?) {
                    // On an error the caller receives the original, uncompressed input paths
                    // instead of compressed ones.
                    if (!delivered) {
                        delivered = true
                        call(list)
                    }
                }
            })
            .launch()
    }

    /**
     * 相册
     * @param maxNum 最大可选
     * @param call 选择图片结果回调
     * @param mediaType 1 图片 2 视频 其他 不定类型
     */
    private fun openGallery(
        activity: Activity,
        maxNum: Int,
        mediaType: Int = 1,
        needCompress: Boolean,
        cropEngine: CropFileEngine? = null,
        call: (pictureList: List<String>) -> Unit
    ) {
        // Maps 1 to images, 2 to video and every other value to all media types.
        val selectedMediaType = when (mediaType) {
            1 -> {
                SelectMimeType.ofImage()
            }

            2 -> {
                SelectMimeType.ofVideo()
            }

            else -> {
                SelectMimeType.ofAll()
            }
        }

        // cropEngine is passed straight through; PictureSelector crops only when an engine is set.
        // For images the query is limited to JPEG and PNG MIME types.
        val queryMimeTypes = if (mediaType == 1) arrayOf("image/jpeg", "image/png") else arrayOf()
        PictureSelector.create(activity)
            .openGallery(selectedMediaType)
            .setRecordVideoMaxSecond(60) // 录视频最大时间 秒
            .setSelectMaxFileSize(100 * 1024)  // 限制最大尺寸
            .setMaxSelectNum(maxNum)
            .setFilterVideoMaxSecond(61)  // 视频最大时间
            .setQueryOnlyMimeType(*queryMimeTypes)  //展示指定格式
            .setImageEngine(ImageEngineFactory.create())
            .setCropEngine(cropEngine)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    // One path per selected item, in the order PictureSelector returns them.
                    val pictureList = result.map { it.realPath }

                    // With compression the callback runs later from compressPictures' listener
                    // rather than here.
                    if (needCompress) {
                        compressPictures(activity, pictureList, call)
                    } else {
                        call(pictureList)
                    }
                }

                // Cancelling does nothing, so the caller's callback is never invoked when the user
                // backs out.
                override fun onCancel() {
                }

            })
    }

    /**
     * 权限申请相册
     * @param call 回调
     */
    private fun requestGalleryPermission(activity: Activity, call: (imgPath: String, width: Int, height: Int) -> Unit) {
        // Requests the same three permissions as the list-based flow, so the storage permissions
        // must also be granted before the gallery opens.
        val rxPermission = RxPermissions.getInstance(activity)
        rxPermission.request(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe { granted ->
            onGalleryPermissionResult(activity, call, granted)
        }
    }

    /**
     * 权限申请相册回调
     * @param activity
     * @param call 回调
     * @param granted 权限回调
     */
    private fun onGalleryPermissionResult(
        activity: Activity,
        call: (imgPath: String, width: Int, height: Int) -> Unit,
        granted: Boolean
    ) {
        if(granted){
            // Single-image gallery limited to JPEG and PNG; max select is 1, which is why the
            // result handler reads only the first element.
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setRecordVideoMaxSecond(60) // 录视频最大时间 秒
                .setRecordVideoMaxSecond(30) // 录视频最大时间 秒
                .setSelectMaxDurationSecond(30) // 视频最大多少S
                .setSelectMaxFileSize(100 * 1024)  // 限制最大尺寸
                .setMaxSelectNum(1)
                .setFilterVideoMaxSecond(61)  // 视频最大时间
                .setQueryOnlyMimeType("image/jpeg","image/png")  //展示指定格式
                .setImageEngine(ImageEngineFactory.create())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                        val media = result[0]
                        // The selected file's size from FileSizeUtil in mode 2 is compared against
                        // 5000; above it a 5MB toast is shown and the callback is skipped
                        // entirely.
                        if (FileSizeUtil.getFileSize(media.realPath, 2) > 5000) {
                            ToastUtils2.show("发送图片不能大于5MB")
                            return
                        }
                        // Width and height come from the LocalMedia entry as reported by the
                        // picker.
                        call(media.realPath, media.width, media.height)
                    }

                    override fun onCancel() {
                    }

                })
        }else{
            // Denial shows the same settings dialog as the list-based flow and never calls back.
            val dialog = CommonConfirmDialog(activity)
            dialog.setConfirmListener {
               goToGallerySettings(activity)
            }
            dialog.setCancelText("取消")
            dialog.setConfirmText("去开启")
            dialog.setMessage("您还没开启相机和存储权限，是否开启权限？")
            dialog.show()
        }
    }

    /**
     * 跳转到相册设置页面
     * @param activity
     */
    private fun goToGallerySettings(activity: Activity) {
        PermissionUtils.openAppSettings(activity)
    }

    /**
     * 相机
     * @param type 2 视频 其他 图片
     * @param call 选择图片结果回调
     */
    private fun openCamera(
        activity: Activity,
        type: Int = 1,
        needCompress: Boolean,
        cropEngine: CropFileEngine? = null,
        call: (pictureList: List<String>) -> Unit
    ) {
        // Only type 2 records video; every other value captures a photo.
        val selectedMediaType = if (type == 2) {
            SelectMimeType.ofVideo()
        } else {
            SelectMimeType.ofImage()
        }
        // Unlike the gallery path, no image engine, size or MIME limits are configured for the
        // camera.
        PictureSelector.create(activity)
            .openCamera(selectedMediaType)
            .setCropEngine(cropEngine)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    // The captured file's realPath becomes a single-element list for the callback.
                    val pictureList = result.map { it.realPath }

                    if (needCompress) {
                        compressPictures(activity, pictureList, call)
                    } else {
                        call(pictureList)
                    }
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * 权限申请相机
     * @param call 回调
     */
    private fun requestCameraPermission(activity: Activity, call: (imgPath: String, width: Int, height: Int) -> Unit) {
        val rxPermission = RxPermissions.getInstance(activity)
        rxPermission.request(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe { granted ->
            onCameraPermissionResult(activity, call, granted)
        }
    }

    /**
     * 权限申请回调
     * @param activity
     * @param call 回调
     * @param granted 权限回调
     */
    private fun onCameraPermissionResult(
        activity: Activity,
        call: (imgPath: String, width: Int, height: Int) -> Unit,
        granted: Boolean
    ) {
        if(granted){
            // Mirrors the gallery branch of takePhotoOrPickImage: one photo, the same size check,
            // then path, width and height.
            PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                        val media = result[0]
                        // Oversized captures are rejected with a toast and the callback is not
                        // called.
                        if (FileSizeUtil.getFileSize(media.realPath,2) > 5000) {
                            ToastUtils2.show("发送图片不能大于5MB")
                            return
                        }
                        call(media.realPath,media.width,media.height)
                    }

                    override fun onCancel() {
                    }

                })
        }else{
            // As in the gallery branch, denial only offers the settings page and never reaches the
            // callback.
            val dialog = CommonConfirmDialog(activity)
            dialog.setConfirmListener {
                goToCameraSettings(activity)
            }
            dialog.setCancelText("取消")
            dialog.setConfirmText("去开启")
            dialog.setMessage("您还没开启相机和存储权限，是否开启权限？")
            dialog.show()
        }
    }


    /**
     * 跳转到相机设置页面
     * @param activity
     */
    private fun goToCameraSettings(activity: Activity) {
        PermissionUtils.openAppSettings(activity)
    }

    /**
     * 过滤Gif格式图片
     * @param filepath
     */
    private fun isNotGifFilter(filepath: String) = !TextUtils.isEmpty(filepath) && !filepath.toLowerCase(Locale.getDefault()).contains(".gif")

    /**
     * 过滤Gif格式图片
     * @param filepath
     */
    private fun isNotGifPredicate(filepath: String): Boolean {
        // Lowercases with the default locale before the check, so "photo.GIF" and "a.gif.jpg" both
        // return false and are skipped, while "photo.jpg" returns true.
        return !TextUtils.isEmpty(filepath) && !filepath.toLowerCase(Locale.getDefault()).contains(".gif")
    }


    /* 压缩图片*/
    /**
     * 压缩图片
     * @param filepath 压缩图片的地址
     * @param call 压缩结果回调 imgType 0:开始处理 1:失败 2:成功, imgUrl 成功时为压缩后的地址，其他为空
     */
    fun compressImage(context:Context,filepath:String,call: (imgType:Int, imgUrl:String) -> Unit){
        // Reports status through the callback: 0 with an empty path when Luban starts, 2 with the
        // output path on success, 1 with an empty path on error. No scheduler is set here, unlike
        // compressPictures.
        Luban.with(context)
            .load(filepath)
            .ignoreBy(100)
            .filter{ isNotGifFilter(it) }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    call(0, "")
                }

                override fun onSuccess(file: File?) {
                    // When Luban hands back a null file, no success status is delivered, so the
                    // caller only ever sees the start status.
                    file?.absolutePath?.let { call(2,it) }
                }

                override fun onError(e: Throwable?) {
                    // Logs the failure message before reporting status 1 to the caller.
                    Log.e("===========","压缩失败啊   "+e?.message)
                    call(1, "")
                }
            })
            .launch()
    }


}
