/*
 * Hosts a drug-selection web page in a WebView and lets that page use native features: scanning,
 * picking and uploading images, receiving the login token, and handing a chosen drug back to the
 * caller. The public entry points post their work to the UI thread and pass it to private
 * companion helpers. Those helpers check permissions, open the scanner or image picker, and answer
 * the page by running named JavaScript callbacks. Images go through select, Luban compression,
 * upload through HealthWebViewModel, and the uploadLiveData observer, which joins the returned
 * paths with "^". Scanner results come back through onActivityResult with request code 291, and
 * drugMode is static state shared by every instance.
 */
package www.patient.jykj_zxyl.activity.myself

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.allin.commlibrary.StringUtil
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.GsonUtils
import com.tbruyelle.rxpermissions.RxPermissions
import java.io.File
import java.util.Locale
import kotlinx.android.synthetic.main.activity_drug_web.*
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.MainThreadRunner
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog
import www.patient.jykj_zxyl.base.base_dialog.DialogAuthorityHint
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2
import www.patient.jykj_zxyl.base.base_utils.ImageSelectUtil
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils
import www.patient.jykj_zxyl.base.base_utils.web.TxH5WebBaseUtil
import www.patient.jykj_zxyl.health.viewModel.HealthWebViewModel
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import zxing.android.CaptureActivity

class DrugWebActivity:BaseActivity(){
    /**
     * Scoped to this activity; it supplies both uploadImages and the uploadLiveData watched in
     * initObserver.
     */
    private val healthWebViewModel by lazy {
        ViewModelProvider(this).get(HealthWebViewModel::class.java)
    }

    /**
     * Read from the "url" extra that start() puts in, and falls back to an empty string when the
     * extra is missing.
     */
    private val url by lazy {
        intent.getStringExtra("url")?:""
    }

    /**
     * Built on first access in initData, so webView and progressBar from the inflated layout must
     * already exist by then.
     */
    private val webBase by lazy {
        TxH5WebBaseUtil(this,webView,progressBar,webView)
    }
    /**
     * Set in initView. Both sendTokenToWeb and sendUploadedPicToWeb return without acting while it
     * is still null.
     */
    private var userInfo: ProvideViewSysUserPatientInfoAndRegion?=null // 用户信息

    override fun setLayoutId(): Int {
        return R.layout.activity_drug_web
    }

    override fun initView() {
        userInfo = UserInfoRouter.getUserInfo()
        initObserver()
    }

    override fun initData() {
        // "&chooseImage=1" is appended as is, so url must already carry a query string. With an
        // empty url the address becomes just "&chooseImage=1".
        webBase
            .setUrl(url+"&chooseImage=1")
            .setUseDynamicUrl(false)
            .setupWebView {
                // Registers the bridge object so page scripts can reach it as window.jiuyiAndroid.
                it.addJavascriptInterface(DrugWebJsInterface(this),"jiuyiAndroid")
            }.load()
    }

    override fun onDestroy() {
        super.onDestroy()
        webBase.destroyWebView()
    }

    private fun initObserver() {
        // Every non-null emission closes the loading dialog that compression opened. On resCode 1,
        // resJsonData is parsed as a JSON array, so ["a.jpg","b.jpg"] is sent to the page as
        // "a.jpg^b.jpg".
        healthWebViewModel.uploadLiveData.observe(this) {
            if (it!=null){
                dismissLoading()
                if (it.resCode==1){
                    val data = GsonUtils.fromJson(it.resJsonData, ArrayList::class.java)
                    sendUploadedPics(data.joinToString("^"))
                }else{
                    ToastUtils2.show(it.resMsg)
                }
            }
        }
    }

    /**
     * 申请相机和存储权限
     */
    private fun requestCameraAndStorage(callback: DialogAuthorityHint.ResultCallback?) {
        // The callback runs, with true, only when all three permissions are granted. A denial only
        // shows a toast, so the callers never receive false from here.
        RxPermissions.getInstance(this)
        .request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe {
            if (it){
                callback?.onResult(true)
            }else{
                ToastUtils2.show("权限获取失败")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 291 is the request code used by startScanActivity, and the scanner returns its text
        // under "codedContent".
        if (requestCode == 291 && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                val content = data.getStringExtra("codedContent")
                ThreadUtils.getInstance().runOnUiThread { sendScanResult(content,this) }
            }
        }
    }

    /** 添加图片：先询问权限，再选择图片 */
    fun UploadVideoImage(imgNum: Int, src_s: Int, src_x: Int) {
        ThreadUtils.getInstance()
            .runOnUiThread {
                // src_x becomes the chooser's state (0 allows two images) and src_s becomes its
                // operate argument.
                requestPhotoPermission(this, src_x, src_s)
            }
    }

    /** 扫描 */
    fun customDrug() {
        ThreadUtils.getInstance().runOnUiThread {
            startScanWithPermission(this)
        }
    }

    /** 选中药品后把药品信息返回上一页 */
    fun selectDrug(s: String) {
        // Expects "name^unit^spec^drugId", for example "Aspirin^box^100mg^42". Input with fewer
        // than four fields throws when it is indexed inside the posted block.
        MainThreadRunner.runOnMain {
            val split =s.split("^")
            val intent =Intent()
            intent.putExtra("name",split[0])
            intent.putExtra("unit",split[1])
            intent.putExtra("spec",split[2])
            intent.putExtra("drugId",split[3])
            // The result goes to the activity that called start(), which used request code 1.
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }

    fun setModeAndFinish(s: String)  {
        // Any value other than "1", including an empty string, stores mode 0. The value lives in
        // the companion, so it outlasts finish().
        if ("1" == s) {
            setMode(1)
        } else {
            setMode(0)
        }
        finish()
    }

    /**
     * 发送用户关键信息到h5
     */
    fun sendToken() {
        ThreadUtils.getInstance().runOnUiThread { sendTokenToWeb(this) }
    }

    /**
     * 压缩图片
     */
    private fun compressImages(uriList: MutableList<Uri>) {
        // Collects the compressed file paths in the order Luban reports them.
        val outFilePathList: ArrayList<String> = ArrayList()
        // 压缩
        Luban.with(this)
            .load(uriList)
            .ignoreBy(100)
            .filter { path: String ->
                !TextUtils.isEmpty(path) && !path
                    .lowercase(Locale.getDefault())
                    .endsWith(".gif")
            } //lambda表达式
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    showDialogLoading()
                }

                override fun onSuccess(file: File) {
                    // onSuccess fires once per output file, and the upload starts only when the
                    // count matches the number of inputs.
                    outFilePathList.add(file.absolutePath)
                    if (outFilePathList.size == uriList.size){
                        // 上传图片理
                        uploadImages(outFilePathList)
                    }
                }

                override fun onError(e: Throwable) {
                    // A failure closes the loading dialog and shows the exception text.
                    dismissLoading()
                    ToastUtils.showShort(e.toString())
                }
            })
            .launch()
    }

    /**
     * 上传压缩后的图片
     * @param picList 可以多张上传
     */
    private fun uploadImages(picList: MutableList<String>) {
        healthWebViewModel.uploadImages(picList) // 上传
    }

    /**
     * 封装图片选择器，选完后压缩图片
     */
    private fun showFileChooser(state: Int, operate: Int) {
        // State 0 allows two images; any other state allows one.
        val maxNum = when (state) {
            0 -> 2
            else -> 1
        }
        ImageSelectUtil.selectImages(this,
            maxNum,operate) { selectList ->
            val uriList = ArrayList<Uri>()
            for (path in selectList) {
                val file = path?.let { File(it) }
                val uri = Uri.fromFile(file)
                uriList.add(uri)
            }
            compressImages(uriList)
        }
    }


    /**
     * @param toWebPic 上传图片成功后的返回路径 格式：sss.jpg^ssss.jpg^ssss.jpg^ssss.jpg
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun sendUploadedPics(toWebPic: String) {
        // WebView calls have to run on the UI thread, so the send is posted there.
        ThreadUtils.getInstance().runOnUiThread { sendUploadedPicToWeb(this, toWebPic) }
    }

    companion object{
        /**
         * Static, so every instance and anything reading getMode shares it until setMode changes
         * it.
         */
        private var drugMode: Int = 0

        fun getMode(): Int {
            return drugMode
        }

        fun setMode(integer: Int) {
            drugMode = integer
        }

        fun start(context: Activity, url: String?) {
            val intent = Intent(context, DrugWebActivity::class.java)
            intent.putExtra("url", url)
            // Request code 1 lets the caller pick out the drug result sent back by selectDrug.
            context.startActivityForResult(intent,1)
        }

        /** 转义后再放进js的单引号字符串里 */
        private fun escapeJs(value: String?): String? {
            // Backslashes are escaped first; otherwise the backslashes added in front of quotes
            // would be doubled, so it's becomes it\'s. A null value stays null and is interpolated
            // as the text "null".
            return value
                ?.replace("\\", "\\\\")
                ?.replace("'", "\\'")
                ?.replace("\n", "\\n")
                ?.replace("\r", "\\r")
        }

        /**先询问摄像机权限和存储权限，再调用图片选择器*/
        private fun requestPhotoPermission(a: DrugWebActivity, b: Int, c: Int) {
            // Rationale text is added only for permissions not yet granted. If there is any,
            // AgreementDialog is shown and the request happens after the user confirms; if not,
            // the request happens at once.
            val sbPermissions = StringBuilder()
            if (!RxPermissions.getInstance(a).isGranted(Manifest.permission.CAMERA)) {
                sbPermissions.append("我们访问您的相机权限，为了方便您进行照片拍摄")
            }
            if (!RxPermissions.getInstance(a).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !RxPermissions
                    .getInstance(a).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
            ) {
                sbPermissions.append("\n我们访问您的存储权限，为了方便您进行照片存储")
            }
            if (StringUtil.isNotEmpty(sbPermissions.toString())) {
                AgreementDialog
                    .show(a,sbPermissions.toString()){
                        a.requestCameraAndStorage {
                            onImagePermissionResult(a,b, c, it)
                        }
                    }
            } else {
                a.requestCameraAndStorage {
                    onImagePermissionResult(  a,b,c, it)
                }
            }
        }

        /**
         * A false result does nothing, so the picker simply does not open.
         */
        private fun onImagePermissionResult(activity: DrugWebActivity,b: Int, c: Int, result: Boolean) {
            if (result) {
                activity.showFileChooser(b, c)
            }
        }

        /**
         * 发送用户的Token到WebView/js
         */
        private fun sendTokenToWeb(activity: DrugWebActivity) {
            if (activity.userInfo == null) {
                return
            }
            // Produces, for example, "tok^P001^Li^android^1.0". A null patientCode or userName is
            // written as "null", and fontSizeScale comes from BaseActivity.
            val token = (AppInfoUtils2.getToken() + "^" +
                    activity.userInfo?.patientCode + "^" + activity.userInfo
                ?.userName + "^" + "android" + "^" + activity.fontSizeScale)
            // A javascript: URL runs getIosToken in the current page instead of navigating away.
            activity.webView.loadUrl("javascript:getIosToken('${escapeJs(token)}')")
        }

        /**  扫描-询问摄像机和存储权限，再调用开启扫描页面 */
        private fun startScanWithPermission(activity: DrugWebActivity) {
            // Works the same way as requestPhotoPermission but uses different rationale text, and
            // on confirmation it opens the scanner instead of the picker.
            val sbPermissions = StringBuilder()
            if (!RxPermissions.getInstance(activity).isGranted(Manifest.permission.CAMERA)) {
                sbPermissions.append("我们访问您的相机权限，可以方便您拍摄图片")
            }
            if (!RxPermissions.getInstance(activity).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                !RxPermissions.getInstance(activity).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
            ) {
                sbPermissions.append("我们访问您的存储权限，可以方便您存储图片")
            }
            if (StringUtil.isNotEmpty(sbPermissions.toString())) {
                AgreementDialog
                    .show(activity,sbPermissions.toString()){
                    activity.requestCameraAndStorage {
                        startScanActivity(activity, it)
                    }
                }
            } else {
                activity.requestCameraAndStorage{
                    startScanActivity(activity, it)
                }
            }
        }

        /**  扫描-启动扫描页面 */
        private fun startScanActivity(activity: DrugWebActivity, b: Boolean) {
            // The isDrugWeb extra goes to the scanner, and its result returns through
            // onActivityResult under code 291.
            val intent = Intent(activity.context, CaptureActivity::class.java)
            intent.putExtra("isDrugWeb",true)
            activity.startActivityForResult(intent, 291)
        }


        /**  扫描-发送扫描结果到h5 */
        private fun sendScanResult(content: String?, activity: DrugWebActivity) {
            Log.i("-----------------", "扫描结果：$content")
            // The callback is null, so any value returned by customDrug_callback is ignored.
            activity.webView.evaluateJavascript("customDrug_callback('${escapeJs(content)}')", null)
        }

        /**
         * 回调h5添加相关图片，传图片路径
         * @param toWebPic 格式：sss.jpg^ssss.jpg^ssss.jpg^ssss.jpg
         */
        private fun sendUploadedPicToWeb(
            activity: DrugWebActivity,
            toWebPic: String
        ) {
            // The image paths are dropped without notice when no user info was loaded.
            if (activity.userInfo == null) {
                return
            }
            activity.webView.loadUrl("javascript:UploadVideoImage_callback('${escapeJs(toWebPic)}')")
        }
    }
}
