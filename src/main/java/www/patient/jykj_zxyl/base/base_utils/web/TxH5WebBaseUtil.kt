/*
 * Drives a Tencent X5 WebView page for an activity. Chained setters record title, share, relation,
 * listener and url options; setupWebView installs the settings and clients; load then picks how
 * the page is reached. A fixed url is loaded directly, except that a .pdf url is first downloaded
 * and shown through a local asset page, while dynamic mode asks the server for a url by type. Each
 * url load from load, fetchUrl or a retry passes through loadUrlWithEnv, a url check, a 60-second
 * timer and loadUrl. The WebView callbacks then share the loadFailed, timedOut, pageLoaded and
 * progress flags to decide whether setState shows the page or the error layout.
 */
package www.patient.jykj_zxyl.base.base_utils.web

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.allen.library.interceptor.Transformer
import com.lxj.xpopup.XPopup
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.net.URL
import java.util.Timer
import java.util.TimerTask
import webvideo.VideoChromeCallback
import webvideo.VideoChromeClient
import www.patient.jykj_zxyl.base.MainThreadRunner
import www.patient.jykj_zxyl.base.R
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.PlatformData
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog
import www.patient.jykj_zxyl.base.base_dialog.LoadingPopupDialog
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2
import www.patient.jykj_zxyl.base.base_utils.FileDownloader
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.base.base_utils.PermissionUtil2
import www.patient.jykj_zxyl.base.base_utils.RelationHelper
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.base_utils.UrlValidator
import www.patient.jykj_zxyl.base.base_utils.WebErrorViewUtil
import www.patient.jykj_zxyl.base.base_utils.WebSettingsUtil
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.HttpConfig
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.base.setVisibleOrGone

/*****
 ***  腾讯
 *****/
class TxH5WebBaseUtil(
    private val activity: Activity,
    private val webView: WebView,
    private val progressBar: ProgressBar,
    private val webLayout: View
) {
    /**
     * Built on first use by setState, which hands it the numeric state and a retry callback.
     */
    private val webErrorLayout by lazy {
        WebErrorViewUtil(activity)
    }

    /**
     * Holds the 60-second load timeout; startTime replaces it and dismissAndCancelTimer cancels
     * and clears it.
     */
    private var timer: Timer? = null
    /**
     * Set by a main-frame error in onReceivedError and cleared only by the retry actions in
     * setState; while set, onPageFinished stops before marking the page loaded.
     */
    private var loadFailed = false  //加载失败
    private var timedOut = false    //是否定时器超时
    /**
     * Set only in onPageFinished when the timer has not fired and progress is 100; onReceivedError
     * reads it to skip showing the error state for a page that already loaded.
     */
    private var pageLoaded = false   //完成加载
    /**
     * Last progress reported by either chrome client, read by onPageFinished to require 100 before
     * treating the page as done.
     */
    private var progress = 0
    private var showShare = false
    private var editVisible = false
    private var useDynamicUrl = false//是否使用平台动态配置的url
    private var needRelation = false
    private var longClickEnabled = false
    private var customFileChooser = false
    private var customView: FrameLayout? = null
    private var titleView: AppCompatTextView? = null
    private var stateListener: ((Int) -> Unit)? = null
    private var errorListener: (() -> Unit)? = null
    private var fileChooserListener: ((WebView, ValueCallback<Array<Uri>>, WebChromeClient.FileChooserParams) -> Unit)? =
        null
    private var urlListener: ((String) -> Unit)? = null
    private var url = ""
    private var title = ""
    private var relationCode = ""
    private var env = ""
    private var param = ""
    /**
     * -1 means unset; load refuses dynamic mode with -1, and fetchUrl chooses the request and the
     * PlatformData field from this value.
     */
    private var type = -1//type类型 ，传参使用

    /**
     * Kept after dismiss rather than destroyed, so both chrome clients can show and dismiss the
     * same instance repeatedly; back press and outside touch cannot close it.
     */
    private val loadingDialog by lazy {
        XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(false)
            .maxWidth(400)
            .hasStatusBarShadow(false)
            .maxHeight(400)
            .asCustom(LoadingPopupDialog(activity)) as LoadingPopupDialog
    }

    /**
     * Installed by setupWebView only when customView is set, so video full-screen views go into
     * that container.
     */
    private val chromeClient by lazy {
        VideoChromeClient(ChromeClientCallback(this))
    }

    inner class ChromeClientCallback(private val util: TxH5WebBaseUtil) : VideoChromeCallback {
        override fun onCustomViewToggled(fullScreen: Boolean) {
            if (fullScreen) {
                // Entering full screen applies systemUiFlags to the decor view; the script result
                // is ignored by the empty callback.
                activity.window.decorView.systemUiVisibility = systemUiFlags
                webView.evaluateJavascript(videoRectScript) {
                }
            }
        }

        override fun getVideoContainer(): ViewGroup {
            // setupWebView installs chromeClient only when customView was non-null, which this
            // non-null assertion relies on.
            return customView!!
        }

        /**
         * Same rule as the default client: any progress below 100 shows the loading dialog if
         * hidden, and 100 dismisses it, always on the UI thread.
         */
        override fun onProgress(newProgress: Int) {
            progress = newProgress
            ThreadUtils.getInstance().runOnUiThread {
                if (newProgress == 100) {
                    loadingDialog.dismiss()
                } else {
                    if (!loadingDialog.isShow)
                        loadingDialog.show()
                }
            }
        }
    }

    /**
     * Used when no custom view is set; besides progress it routes file choosers to
     * fileChooserListener when customFileChooser is on.
     */
    private val defaultChromeClient =
        object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progress = newProgress
                ThreadUtils.getInstance().runOnUiThread {
                    if (newProgress == 100) {
                        loadingDialog.dismiss()
                    } else {
                        if (!loadingDialog.isShow)
                            loadingDialog.show()
                    }
                }
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Returning true tells the WebView the callback will be answered; openFileChooser
                // only forwards it to the listener, which then owns the ValueCallback.
                return if (customFileChooser) {
                    openFileChooser(webView, filePathCallback, fileChooserParams)
                    true
                } else {
                    super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                }
            }
        }


    private val clientListener =
        object : WebViewClient() {
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
            }

            // The loading dialog and timer are only dismissed here if the timer has not already
            // fired, since the timer task dismisses them itself.
            override fun onPageFinished(view: WebView?, url: String?) {
                if (!timedOut) {
                    dismissLoadingAsync()
                }
                if (loadFailed) return
                super.onPageFinished(view, url)
                Log.i("==============", "结束加载了.... $timedOut ==== $progress")
                // Example: if the 60-second timer fired before the page finished, timedOut is
                // true, so the page is not shown even at progress 100 and the error state set by
                // the timer stays.
                if (!timedOut && progress == 100) {
                    pageLoaded = true
                    MainThreadRunner.runOnMain { setState(0) }
                }
                notifyUrlListener(view, url)
            }

            // Each new page start clears the timeout and loaded flags; loadFailed is left as it
            // is.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                timedOut = false
                this@TxH5WebBaseUtil.pageLoaded = false
                super.onPageStarted(view, url, favicon)
                Log.i("==============", "开始加载了....")
                onPageStartedHook(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Sub-resource errors only reach the error listener; a null request gives null ==
                // false, which is false, so it is handled as a main-frame error.
                if (request?.isForMainFrame == false) {
                    MainThreadRunner.runOnMain { notifyErrorListener(view, request, error) }
                    return
                }
                dismissLoadingAsync()
                loadFailed = true
                Log.i(
                    "===========",
                    "加载失败  ${error?.errorCode}  ${error?.description} 是否结束 ${this@TxH5WebBaseUtil.pageLoaded}"
                )
                MainThreadRunner.runOnMain {
                    // With network available, only codes -12, -14 and -8 before the page has
                    // loaded switch to state 1; other codes leave the current view. Without
                    // network, state 1 is shown for any code.
                    if (PermissionUtil2.isNetworkAvailable(activity)) {
                        if (!this@TxH5WebBaseUtil.pageLoaded) {
                            when (error?.errorCode) {
                                // 地址错误、文件不存在
                                -12,
                                -14 -> {
                                    setState(1)
                                }
                                // 超时
                                -8 -> {
                                    setState(1)
                                }
                                else -> {
                                }
                            }
                        }
                    } else {
                        setState(1)
                    }
                    notifyErrorListener(view, request, error)
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                // Every SSL error cancels the request, so such pages never load.
                handler?.cancel()
            }

            // Legacy overload: every navigation is loaded by this same WebView and reported as
            // handled; a null url loads an empty string.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url ?: "")
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

    /**
     * Reads title and editVisible, so setTitle and setEditVisible must run first; the back icon
     * runs the given callback instead of a back press. Nothing happens if the activity has no
     * titleLayout.
     */
    fun webInitFinish(
        show: Boolean = true,
        call: () -> Unit
    ): TxH5WebBaseUtil {
        activity.findViewById<RelativeLayout>(R.id.titleLayout)?.let {
            if (show) {
                val iv = activity.findViewById<AppCompatImageView>(R.id.backIv)
                val tv = activity.findViewById<AppCompatTextView>(R.id.titleTv)

                if (editVisible) {
                    titleView = activity.findViewById(R.id.editTv)
                    titleView?.run {
                        setVisibleOrGone(this@TxH5WebBaseUtil.editVisible)
                    }
                }

                tv.text = title
                setOnClickNoRepeatAll(iv) {
                    call.invoke()
                }
            } else {
                it.setGone()
            }
        }
        return this
    }


    /**
     * Same title-bar setup as webInitFinish, but back calls onBackPressed and, when setShareConfig
     * enabled it, a share icon opens the share dialog.
     */
    fun webInitView(
        show: Boolean = false,
    ): TxH5WebBaseUtil {
        activity.findViewById<RelativeLayout>(R.id.titleLayout)?.let {
            if (show) {
                val iv = activity.findViewById<AppCompatImageView>(R.id.backIv)
                val tv = activity.findViewById<AppCompatTextView>(R.id.titleTv)

                if (showShare) {
                    val shareIv: AppCompatImageView = activity.findViewById(R.id.shareIv)
                    shareIv.setVisible()
                    setOnClickNoRepeatAll(shareIv) {
                        // The build counts as test when env is non-empty and differs from the
                        // default env; the same rule appears in loadUrlWithEnv.
                        val isTest = StringUtils.isNotEmpty(env) && env != HttpConfig.getDefaultEnv()
                        AgreementDialog.showShareDialog(activity, 3, relationCode, isTest, env) {}
                    }
                }

                if (editVisible) {
                    titleView = activity.findViewById(R.id.editTv)
                    titleView?.run {
                        setVisibleOrGone(this@TxH5WebBaseUtil.editVisible)
                    }
                }

                tv.text = title
                setOnClickNoRepeatAll(iv) {
                    activity.onBackPressed()
                }
            } else {
                it.setGone()
            }
        }
        return this
    }

    fun setTitle(actTitle: String): TxH5WebBaseUtil {
        title = actTitle
        return this
    }

    fun setStateListener(call: (Int) -> Unit): TxH5WebBaseUtil {
        stateListener = call
        return this
    }

    fun setErrorListener(call: () -> Unit): TxH5WebBaseUtil {
        errorListener = call
        return this
    }


    fun setFileChooserListener(call: (WebView, ValueCallback<Array<Uri>>, WebChromeClient.FileChooserParams) -> Unit): TxH5WebBaseUtil {
        fileChooserListener = call
        return this
    }

    fun setUrlChangeListener(call: (String) -> Unit): TxH5WebBaseUtil {
        urlListener = call
        return this
    }

    fun setCustomView(layout: FrameLayout? = null): TxH5WebBaseUtil {
        customView = layout
        return this
    }

    /**
     * Writes relationCode, which setRelation also writes; whichever is called last wins.
     */
    fun setShareConfig(
        show: Boolean,
        relationCode: String,
        env: String
    ): TxH5WebBaseUtil {
        showShare = show
        this.relationCode = relationCode
        this.env = env
        return this
    }

    fun setEditVisible(show: Boolean): TxH5WebBaseUtil {
        editVisible = show
        return this
    }

    /**
     * Stays null until webInitFinish or webInitView runs with editVisible true.
     */
    fun getTitleView(): AppCompatTextView? {
        return titleView
    }

    fun setUseDynamicUrl(use: Boolean): TxH5WebBaseUtil {
        this.useDynamicUrl = use
        return this
    }

    fun setCustomFileChooser(enabled: Boolean): TxH5WebBaseUtil {
        this.customFileChooser = enabled
        return this
    }

    fun setLongClickEnabled(enabled: Boolean): TxH5WebBaseUtil {
        this.longClickEnabled = enabled
        return this
    }

    fun setRelation(need: Boolean, relation: String): TxH5WebBaseUtil {
        needRelation = need
        relationCode = relation
        return this
    }

    /**
     * Order matters: settings first, then the caller's callback, then the clients. Clients set
     * inside the callback are replaced here, and setCustomView must already have run to pick the
     * video client.
     */
    fun setupWebView(
        call: (WebView) -> Unit
    ): TxH5WebBaseUtil {
        WebSettingsUtil.initSettings(activity, webView)
        if (longClickEnabled) {
            webView.apply {
                // The listener returning true consumes every long press, so the page gets no
                // default long-press menu.
                isLongClickable = true
                //消耗长按事件
                setOnLongClickListener { true }
            }
        }
        call.invoke(webView)
        if (customView == null) {
            webView.webChromeClient = defaultChromeClient
        } else {
            webView.webChromeClient = chromeClient
        }
        webView.webViewClient = clientListener
        // Binding happens only when setRelation turned it on and a relation code is present.
        if (StringUtils.isNotEmpty(relationCode) && needRelation)
            RelationHelper.getInstance().bind(relationCode, null)
        return this
    }

    /**
     * Identical to setupWebView except that settings come from initSettingsAlt.
     */
    fun setupWebViewAlt(
        call: (WebView) -> Unit
    ): TxH5WebBaseUtil {
        WebSettingsUtil.initSettingsAlt(activity, webView)
        if (longClickEnabled) {
            webView.apply {
                isLongClickable = true
                //消耗长按事件
                setOnLongClickListener {
                    true
                }
            }
        }
        call.invoke(webView)
        if (customView == null) {
            webView.webChromeClient = defaultChromeClient
        } else {
            webView.webChromeClient = chromeClient
        }
        webView.webViewClient = clientListener
        if (StringUtils.isNotEmpty(relationCode) && needRelation)
            RelationHelper.getInstance().bind(relationCode, null)
        return this
    }

    fun setType(t: Int = -1): TxH5WebBaseUtil {
        type = t
        return this;
    }

    /**
     * Ignored in dynamic mode, where fetchUrl overwrites url with the server's value.
     */
    fun setUrl(u: String): TxH5WebBaseUtil {
        url = u
        return this;
    }


    /**传参使用**/
    fun setTypeAndParam(t: Int = -1, p: String): TxH5WebBaseUtil {
        // param is appended after "?" for most dynamic types in fetchUrl; an empty param leaves a
        // trailing "?".
        type = t
        param = p
        return this;
    }


    /**
     * 开始加载
     * **/
    fun onPageStartedHook(view: WebView?, url: String?, favicon: Bitmap?) {}

    /**
     * stateListener receives 1 when a server request ends and 0 from showLoading when it starts;
     * these numbers differ from the setState states.
     */
    private fun notifyFinish() {
        stateListener?.invoke(1)
    }

    private fun showLoading() {
        stateListener?.invoke(0)
    }


    /**
     * Entry point after setup. Dynamic mode needs a type and network, otherwise shows state 3.
     * Static mode shows state 1 for no network or an empty url. The .pdf test is case-sensitive
     * and fails when a query string follows the extension.
     */
    fun load() {
        if (useDynamicUrl) {
            if (type == -1) {
                ToastUtils2.show("请设置动态类型")
                return
            }
            if (PermissionUtil2.isNetworkAvailable(activity)) {
                fetchUrl()
            } else {
                setState(3)
            }
        } else {
            if (PermissionUtil2.isNetworkAvailable(activity)) {
                if (url.endsWith(".pdf")) {
                    download()
                } else {
                    if (StringUtils.isNotEmpty(url)) {
                        loadUrlWithEnv(url)
                    } else {
                        setState(1)
                    }
                }
            } else {
                setState(1)
            }
        }
    }

    /**
     * The web layout is visible only for state 0. The error layout's callback maps its action: 0
     * reloads the stored url, 1 closes the activity, 2 refetches the dynamic url; the two retries
     * clear both failure flags first.
     */
    private fun setState(state: Int) {
        webLayout.setVisibleOrGone(state == 0)
        webErrorLayout.setUi(state) { s ->
            if (s == 0) {
                if (StringUtils.isNotEmpty(url)) {
                    loadFailed = false
                    timedOut = false
                    loadUrlWithEnv(url)
                }
            } else if (s == 1) {
                activity.finish()
            } else if (s == 2) {
                loadFailed = false
                timedOut = false
                fetchUrl()
            }
        }
    }

    /**
     * Always saves to the same cache file, so each download overwrites the previous one.
     */
    private fun download() {
        FileDownloader.download(
            url,
            activity.cacheDir.toString() + "/temp.pdf",
            object : FileDownloader.DownloadCallback {
                override fun onDownloadSuccess(path: String) {
                    Log.d("MainActivity", "onDownloadSuccess: $path")
                    // Download callbacks may arrive off the main thread, so the timer start and
                    // load are posted to it. The local asset page receives the file path as its
                    // query string.
                    MainThreadRunner.runOnMain {
                        startTime()
                        webView.loadUrl("file:///android_asset/index.html?$path")
                    }
                }

                override fun onDownloadFailed(msg: String) {
                    Log.d("MainActivity", "onDownloadFailed: $msg")
                    MainThreadRunner.runOnMain { setState(1) }
                }

                override fun onDownloading(progress: Int) {
                    Log.d("MainActivity", "onDownloading: $progress")
                }
            })
    }


    private fun openFileChooser(
        webView: WebView,
        callback: ValueCallback<Array<Uri>>,
        params: WebChromeClient.FileChooserParams
    ) {
        fileChooserListener?.invoke(webView, callback, params)
    }


    /**
     * Scans every installed package for the given package name; it returns false if none matches.
     */
    private fun isWeChatInstalled(): Boolean {
        val pm = activity.packageManager
        val packages = pm.getInstalledPackages(0)
        for (packageInfo in packages) {
            if (packageInfo.packageName == "com.tencent.mm") {
                return true
            }
        }
        return false
    }

    private fun hasQuery(url: String): Boolean {
        // java.net.URL throws MalformedURLException for a string it cannot parse, so this can
        // throw inside loadUrlWithEnv.
        return !URL(url).query.isNullOrBlank()
    }

    /**
     * Posted through ThreadUtils so that callers on WebView or timer threads never touch the
     * dialog directly.
     */
    private fun dismissLoadingAsync() {
        ThreadUtils.getInstance().post {
            dismissAndCancelTimer()
        }
    }

    //移除定时器并隐藏加载动画
    private fun dismissAndCancelTimer() {
        if (loadingDialog.isShow) {
            loadingDialog.dismiss()
        }
        // Canceling, purging and clearing the reference lets the next startTime build a fresh
        // Timer.
        timer?.run {
            cancel()
            timer?.purge()
            timer = null
        }

    }

    /**
     * Each call clears timedOut and schedules a single task 60000 ms later that marks a timeout
     * and shows state 1 unless the timer is cancelled first by onPageFinished or a main-frame
     * error.
     */
    private fun startTime() {
        timedOut = false
        val timerTask = object : TimerTask() {
            override fun run() {
                Log.i("============", "定时器结束了....")
                timedOut = true
                dismissLoadingAsync()
                // TimerTask runs on the Timer's own thread, so the view change is posted to the
                // main thread.
                MainThreadRunner.runOnMain { setState(1) }
            }
        }
        if (timer == null) {
            timer = Timer()
        } else {
            timer?.cancel()
            // 已取消的 Timer 不能再调度任务
            timer = Timer()
        }
        timer?.schedule(timerTask, 60000)
    }


    /**
     * Only test builds get the env parameter. Example: a url whose query is x=1 becomes
     * url&env=<env>, and one without a query becomes url?env=<env>. The validator checks the
     * extended url, and the callback keeps the plain url for logging.
     */
    private fun loadUrlWithEnv(url: String) {
        val isTest = StringUtils.isNotEmpty(env) && env != HttpConfig.getDefaultEnv()
        val finalUrl: String
        if (isTest) {
            finalUrl = if (hasQuery(url)) {
                "$url&env=$env"
            } else {
                "$url?env=$env"
            }
        } else {
            finalUrl = url
        }
        UrlValidator.check(finalUrl, UrlVerifyCallback(finalUrl, this, url))
    }

    /**
     * 加载网络
     * */
    private fun fetchUrl() {
        // Type 2 asks for a patient url using the current user's patientCode, which is null when
        // no user info exists. Every other type reads the platform configuration for the app env.
        if (type == 2) {
            val map = RequestParams.create()
            val bean: ProvideViewSysUserPatientInfoAndRegion? = UserInfoRouter.getUserInfo()
            map["patientCode"] = bean?.patientCode
            val requestBody = RequestBodyUtils.toRequestBody(map)
            showLoading()
            ApiClient.getApi().getPatientH5Url(requestBody)
                .compose(Transformer.switchSchedulers<BaseBean>()).subscribe(object : BaseObserver() {
                    override fun onError(errorMsg: String?) {
                        // Any request failure or a resCode other than 1 shows state 3.
                        // notifyFinish runs in every outcome.
                        setState(3)
                        notifyFinish()
                    }

                    override fun onSuccessResult(baseBean: BaseBean) {
                        if (baseBean.resCode == 1) {
                            if (type == 2) {
                                url = baseBean.resJsonData
                                Log.i("=============", "当前显示的url : $url")
                                if (StringUtils.isNotEmpty(url)) {
                                    loadUrlWithEnv(url)
                                } else {
                                    setState(1)
                                }
                            }
                        } else {
                            setState(3)
                        }
                        notifyFinish()
                    }

                })
        } else {
            val env = AppInfoUtils2.getEnv()
            val map = RequestParams.create()
            map["env"] = env
            val requestBody = RequestBodyUtils.toRequestBody(map)
            showLoading()
            ApiClient.getApi().getPlatformData(requestBody)
                .compose(Transformer.switchSchedulers<BaseBean>()).subscribe(object : BaseObserver() {
                    override fun onError(errorMsg: String?) {
                        setState(3)
                        notifyFinish()
                    }

                    override fun onSuccessResult(baseBean: BaseBean) {
                        if (baseBean.resCode == 1) {
                            val data = JsonUtils.fromJson(
                                baseBean.resJsonData,
                                PlatformData::class.java
                            )
                            // With type -1 nothing is loaded and only notifyFinish runs. Example:
                            // type 5 with param id=7 gives withdrawalDetailUrl?id=7, while types 4
                            // and 6 use the field unchanged.
                            if (type != -1) {
                                when (type) {
                                    0 -> {
                                        url = data.scalePatientUrl + "?$param"
                                    }

                                    1 -> {
                                        url = data.scl90Url + "?$param"
                                    }

                                    2 -> {
                                        url = data.signTgSurveyUrl + "?$param"
                                    }

                                    3 -> {
                                        url = data.changeDetailUrl + "?userType=0"
                                    }

                                    4 -> {
                                        url = data.frozenDetailUrl
                                    }

                                    5 -> {
                                        url = data.withdrawalDetailUrl + "?$param"
                                    }

                                    6 -> {
                                        url = data.drugMarketUrl
                                    }

                                    7 -> {
                                        // A null field becomes an empty url, which then shows
                                        // state 1.
                                        url = data.writeOffList ?: ""
                                    }

                                    8 -> {
                                        url = data.writeOffOrderDetail + "?$param"
                                    }

                                    else -> {
                                        url = ""
                                    }
                                }
                                Log.i("=============", "当前显示的url : $url")
                                if (StringUtils.isNotEmpty(url)) {
                                    loadUrlWithEnv(url)
                                } else {
                                    setState(1)
                                }
                            }
                        } else {
                            setState(3)
                        }
                        notifyFinish()
                    }

                })
        }
    }

    /**
     * The WebView, request and error arguments are dropped; the listener only learns that an error
     * occurred.
     */
    fun notifyErrorListener(
        webView: WebView?,
        webResourceRequest: WebResourceRequest?,
        webResourceError: WebResourceError?
    ) {
        errorListener?.invoke()
    }

    fun notifyUrlListener(webView: WebView?, url: String?) {
        // A null url is reported as an empty string.
        urlListener?.invoke(url ?: "")
    }

    fun reloadClearingCache() {
        // Passing true also clears cached files on disk, so the reload fetches resources again.
        webView.clearCache(true)
        webView.reload()
    }


    /**
     * Clients are detached first so that stopping and destroying the view sends no more callbacks
     * here. destroy comes last because the WebView cannot be used after it.
     */
    fun destroyWebView() {
        webView.apply {
            webChromeClient = null
            webViewClient = null
            stopLoading()
            clearHistory()
            clearCache(false)
            removeAllViews()
            destroy()
        }
    }

    fun getTimer(): Timer? {
        return timer
    }

    /**
     * Replaces the stored timer without cancelling the previous one; later startTime and
     * dismissAndCancelTimer calls act on whichever timer is stored.
     */
    fun setTimer(timer: Timer?) {
        this.timer = timer
    }

    /**
     * Reports the intrinsic width and height of the page's first video element, or an empty object
     * if the page has none.
     */
    private val videoRectScript = """
        function getVideoRect() {
            let tags = document.getElementsByTagName('video');
            if (tags.length > 0) {
                let video = tags[0];
                return {
                    'width': video.videoWidth,
                    'height': video.videoHeight
                };
            }
            return {};
        }
        getVideoRect();
    """

    /**
     * Keeps the layout stable and drawn behind the status bar, hides the status bar, and lets it
     * return only briefly on swipe.
     */
    private val systemUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY


    /**
     * Nested rather than inner, so it reaches the page and its private members only through the
     * util reference it is given.
     */
    class UrlVerifyCallback(
        private val url: String,
        private val util: TxH5WebBaseUtil,
        private val original: String
    ) : UrlValidator.UrlValidatorListener {
        override fun onVerifyResult(success: Boolean) {
            // A valid url starts the 60-second timeout before loading it; a rejected url or a
            // validator exception both show state 1.
            if (success) {
                Log.i("=============", "当前显示的url : $url")
                util.startTime()
                util.webView.loadUrl(url)
            } else {
                Log.i("==============", "验证地址错误....走自己的方法${url}")
                util.setState(1)
            }
        }

        override fun onVerifyError(e: java.lang.Exception?) {
            Log.i("==============", "验证地址错误2....$original")
            util.setState(1)
        }
    }
}
