package www.patient.jykj_zxyl.user.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.allen.library.interceptor.Transformer
import com.tbruyelle.rxpermissions.RxPermissions

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import www.patient.jykj_zxyl.user.R
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.WebRvBean
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog
import www.patient.jykj_zxyl.base.base_router.ArouterHelper
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.PermissionUtils
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.user.bean.OptionEvenBusData

/**
 * @describe : 身份认证
 */
class AuthenticationActivity : BaseActivity() {
    /**
     * A missing "type" extra reads as 0, which selects the sub-account tip text; any other value
     * selects the rebind tip.
     */
    private val type by lazy {
        intent.getIntExtra("type", 0)
    }
    /**
     * Missing phone extras become empty strings, so the next screens always receive a non-null
     * value.
     */
    private val linkPhone by lazy {
        intent.getStringExtra("linkPhone") ?: ""
    }
    private val phone by lazy {
        intent.getStringExtra("phone") ?: ""
    }

    /**
     * Caches the agreement entries. Empty means they are not loaded yet, so a tap on the agreement
     * text fetches them first.
     */
    private val list by lazy {
        ArrayList<WebRvBean>()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_authentication
    }

    override fun initData() {
        setOnClickNoRepeatAll(
            findViewById<AppCompatImageView>(R.id.backIv),
            findViewById<View>(R.id.phoneAuthView),
            findViewById<View>(R.id.dataAuthView),
            findViewById<AppCompatTextView>(R.id.treatyTv)
        ) {
            // Each branch looks the view up again and compares it with the clicked one.
            when (it) {
                findViewById<AppCompatImageView>(R.id.backIv) -> {
                    finish()
                }
                findViewById<View>(R.id.phoneAuthView) -> {
                    PhoneAuthActivity.start(
                        this,
                        type,
                        linkPhone,
                        phone
                    )
                }
                findViewById<View>(R.id.dataAuthView) -> {
                    // The face screen opens only when camera and both storage permissions are
                    // granted. Otherwise a dialog offers to open the permission settings.
                    RxPermissions.getInstance(this).request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).subscribe { isGranted ->
                        if (isGranted) { // 表示 全部 同意授权
                            // The phone is passed under "phoneNum", not "phone".
                            ArouterHelper.build("http://www.jiuyiteck.com/app/faceChild")
                                .withString("phoneNum", phone)
                                .withString("linkPhone", linkPhone)
                                .withInt("type", type)
                                .withString("from", "AuthenticationActivity")
                                .navigation()
                        } else {
                            AgreementDialog.showTipDialog(
                                this, "温馨提醒", "您还没开启相机和存储权限，是否开启权限？", "去开启"
                            ) {
                                PermissionUtils.openAppSettings(this)
                            }
                        }
                    }
                }
                findViewById<AppCompatTextView>(R.id.treatyTv) -> {
                    // Reuses the cached entries instead of requesting them again.
                    if (list.isNotEmpty()) {
                        ArouterHelper.build("http://www.jiuyiteck.com/app/webList")
                            .fillParams { it.putParcelableArrayList("urlList", list) }
                            .navigation(this, 1000)
                    } else {
                        loadWebList()
                    }
                }
            }
        }
    }

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so it registers only when
        // needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        findViewById<AppCompatTextView>(R.id.tipTv).text =
            if (type == 0) "您正在设置共享子账号" else "您正在更换绑定手机号"

        findViewById<AppCompatTextView>(R.id.phoneTextTv).text = String.format(
            "通过%s接收短信验证码", linkPhone
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without unregistering, events would keep reaching this finished screen.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(bean: OptionEvenBusData) {
        // Only type 1 closes this screen; other event types are ignored.
        if (bean.type == 1) {
            finish()
        }
    }

    /**
     * 用户协议
     */
    private fun loadWebList() {
        val hashMap = RequestParams.create()
        // Only the first page of up to 10 agreement entries is requested.
        hashMap["businessType"] = "FACE_AUTHENTICATION_"
        hashMap["appType"] = "1"
        hashMap["pageNum"] = 1
        hashMap["pageSize"] = 10
        val requstbody = RequestBodyUtils.toRequestBody(hashMap)

        // LoadingCallback shows no loading state, so the request runs silently.
        ApiClient.getApi().getWebList(requstbody)
            .compose(Transformer.switchSchedulers(LoadingCallback()))
            .subscribe(object : BaseObserver() {
                override fun onError(s: String) {
                    super.onError(s)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    // Other result codes are ignored. An empty result opens nothing and leaves the
                    // cache empty, so the next tap requests again.
                    if (baseBean.resCode == 1) {
                        val urlList = JsonUtils.parseList(baseBean.resJsonData, WebRvBean::class.java)
                        if (urlList.isNotEmpty()) {
                            // Clearing first keeps a repeated load from adding duplicate entries.
                            list.clear()
                            list.addAll(urlList)
                            ArouterHelper.build("http://www.jiuyiteck.com/app/webList")
                                .fillParams { it.putParcelableArrayList("urlList", list) }
                                .navigation(this@AuthenticationActivity, 1000)
                        }
                    }
                }
            })
    }

    companion object {
        fun start(context: Context, type: Int = 0, linkPhone: String, phone: String) {
            val intent = Intent(context, AuthenticationActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("linkPhone", linkPhone)
            intent.putExtra("phone", phone)
            context.startActivity(intent)
        }
    }
}
