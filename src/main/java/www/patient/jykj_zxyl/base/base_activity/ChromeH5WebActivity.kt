/*
 * Shows a web page in this activity, set up from the intent extras that the companion launchers
 * write. initView reads those extras and builds a query parameter when type is 0. It then passes
 * everything through H5WebBaseUtil's chained setters, registers an H5JsKit bridge under
 * "jiuyiAndroid" and calls load last. Page script uses the bridge to close the activity or to ask
 * for the token. onDestroy passes web view teardown to the same helper.
 */
package www.patient.jykj_zxyl.base.base_activity

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import www.patient.jykj_zxyl.base.R
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils
import www.patient.jykj_zxyl.base.base_utils.web.H5WebBaseUtil

/**
 * 自定义基础H5Web
 */
class ChromeH5WebActivity : BaseActivity() {
    /**
     * 获取URL
     */
    private val url by lazy { intent.getStringExtra("url")?:"" }
    /**
     * A missing extra becomes an empty string, so later code tests isNotEmpty instead of null.
     */
    private val doctorCode by lazy { intent.getStringExtra("doctorCode")?:"" }
    private val relationCode by lazy { intent.getStringExtra("relationCode")?:"" }
    /**
     * 标题
     */
    private val pageTitle by lazy { intent.getStringExtra("title")?:"" }
    /**
     * 需要动态输入的URL
     */
    private val isDynamicUrl by lazy { intent.getBooleanExtra("isDynamicUrl",false) }

    /**
     * 是否需要长按事件
     */
    private val isHealth by lazy { intent.getBooleanExtra("isHealth",false) }

    /**
     * Reads -1 when the extra is absent, and only 0 makes initView build a parameter;
     * startDynamicPage defaults it to 0.
     */
    private val type by lazy { intent.getIntExtra("type",-1) }

    private val isShare by lazy { intent.getBooleanExtra("isShare",false) }

    /**
     * Being lazy, the three views are looked up when initView first touches webBase, not when the
     * activity is constructed.
     */
    private val webBase by lazy {
        H5WebBaseUtil(this, findViewById<WebView>(R.id.web), findViewById<ProgressBar>(R.id.progressBar), findViewById<RelativeLayout>(R.id.webLayout))
    }

    override fun initView() {
        // With type 0 and doctorCode "D1", param becomes "doctorCode=D1"; with type 0 and no code
        // it is "from=1"; any other type leaves it empty.
        var param=""
        if(type==0){
            param= if (doctorCode.isNotEmpty()){
                "doctorCode=$doctorCode"
            }else{
                "from=1"
            }
        }
        webBase.setRelationWithShare(isShare,relationCode)
                .setActTitle(pageTitle)
                .setDynamic(isDynamicUrl)
                .setUrl(url)
                .setLayout(findViewById<FrameLayout>(R.id.flVideo))
                .setTypeAndParam(type,param)
                .setRelation(true,relationCode)
                .setLongClickable(isHealth)
                .setCallback { finalState ->
                    if (finalState == 0) {
                        // The callback shows the loading dialog for state 0, and any other state
                        // dismisses it.
                        showDialogLoading()
                    } else {
                        dismissLoading()
                    }
        }.initTitleView(!isDynamicUrl)
                .initWebView {
                    // The token and font scale are read once here, so this bridge keeps passing
                    // those values to the page.
                    it.addJavascriptInterface(H5JsKit(it,AppInfoUtils2.getToken(),fontSizeScale.toString(),this), "jiuyiAndroid")//设置Js监听
                }.load()
    }


    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the superclass teardown so the helper can release its web view.
        webBase.destroyWebView()
    }

    override fun setLayoutId() = R.layout.base_activity_h5_chrome_web

    companion object Launcher{
        /**
         * 通过URL跳转至当前Activity
         * @param type web类型 默认为0
         */
        fun startDynamicPage(context: Context, title: String?,type: Int=0, doctorCode:String=""){
            // No "url" extra is put here, so url reads as "" and the helper is put in dynamic mode
            // instead.
            val intent=Intent(context,ChromeH5WebActivity::class.java).apply {
                putExtra("isDynamicUrl",true)
                putExtra("type",type)
                putExtra("doctorCode",doctorCode)
                putExtra("title",title)
            }
            context.startActivity(intent)
        }
        /**
         * 通过URL跳转至当前Activity
         * @param title 标题
         */
        fun startPage(context: Context,url: String?,title: String?){
            // No "type" is put, so it reads -1 and initView builds no parameter.
            val intent=Intent(context,ChromeH5WebActivity::class.java).apply {
                putExtra("url",url)
                putExtra("title",title)
                putExtra("isDynamicUrl",false)
            }
            context.startActivity(intent)
        }
        fun startRelationPage(context: Context,url: String?,title: String?,relationCode:String){
            val intent=Intent(context,ChromeH5WebActivity::class.java).apply {
                putExtra("url",url)
                putExtra("title",title)
                putExtra("relationCode",relationCode)
                putExtra("isDynamicUrl",false)
            }
            context.startActivity(intent)
        }
        /**
         * 通过URL跳转至当前Activity
         * @param isHealth 是否是我的健康相关连接
         * @param title 标题
         */
        fun startHealthPage(context: Context,url: String?,title: String?,relationCode:String,isHealth:Boolean){
            val intent=Intent(context,ChromeH5WebActivity::class.java).apply {
                putExtra("url",url)
                putExtra("title",title)
                putExtra("relationCode",relationCode)
                putExtra("isDynamicUrl",false)
                putExtra("isHealth",isHealth)
            }
            context.startActivity(intent)
        }
    }
    /**
     * 和h5之间交互的js
     */
    class H5JsKit(private val web: WebView,private var token:String,private var fontSizeScale:String, var activity: ChromeH5WebActivity) {
        /**
         * 用户信息
         */
        private val doctorInfo: ProvideViewSysUserPatientInfoAndRegion? by lazy { UserInfoRouter.getUserInfo() }
        /**
         * 结束当前Activity
         */
        private fun finishActivity(){
            // Reached only through BackPage, which posts it to the UI thread.
            activity.finish()
        }
        private fun pushToken(){
                // Methods marked @JavascriptInterface are not called on the UI thread, so loadUrl
                // is posted there.
                ThreadUtils.getInstance().runOnUiThread {
                    // Joins the fields with '^' in this order: token, patientCode, userName,
                    // "android", fontSizeScale, userLogoUrl. A null user info fills its slots with
                    // the text "null".
                    web.loadUrl("javascript:getIosToken('$token^${doctorInfo?.patientCode}^${doctorInfo?.userName}^android^$fontSizeScale^${doctorInfo?.userLogoUrl}')")
                }
        }

        /**
         * The message argument is ignored, and any call closes the page.
         */
        @JavascriptInterface
        fun BackPage(message: String){
            ThreadUtils.getInstance().runOnUiThread {
                finishActivity()
            }
        }

        @JavascriptInterface
        fun getToken(){
            pushToken()
        }
    }
}
