/*
 * Runs a chat screen for one consultation conversation, keyed by consultationId. It logs in to IM,
 * loads the message history and pages older messages on pull-down. It sends text (after a
 * sensitive-word check done through the view model), images and voice, and shows incoming messages
 * and commands. For single chats it meters sends against a check result fetched through the view
 * model. Each successful send is reported through recordIM. Shared state includes mIMCheckResult,
 * the isChatMenu, isKeyboard and isVoice flags, and itemMessageData, which click handlers set and
 * later result observers read. onCreate must set the layout before initView, and initView must run
 * before initData, because the later callbacks use the views and adapters wired there.
 */
package com.hyphenate.easeui.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.utils.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.adapter.IMChatMenuAdapter
import com.hyphenate.easeui.adapter.IMMessageNewAdapter
import com.hyphenate.easeui.dialog.ChatVoiceDialog
import com.hyphenate.easeui.entity.IMCheckResult
import com.hyphenate.easeui.entity.IMMessageData
import com.hyphenate.easeui.entity.IMSensitiveWordData
import com.hyphenate.easeui.entity.InputBean
import com.hyphenate.easeui.entity.TabItemUtil
import com.hyphenate.easeui.model.ChatViewModel
import com.hyphenate.easeui.utils.IMRepository
import com.hyphenate.easeui.utils.MessageBus
import com.hyphenate.easeui.utils.RecordConfigDialog
import com.hyphenate.easeui.widget.EaseVoiceRecorderView
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.therouter.TheRouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import www.patient.jykj_zxyl.base.base_bean.OrderMessage
import www.patient.jykj_zxyl.base.base_db.entity.MedicalOpeEntity
import www.patient.jykj_zxyl.base.base_dialog.LoadingPopupDialog
import www.patient.jykj_zxyl.base.base_router.ArouterHelper
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.ActivityStack
import www.patient.jykj_zxyl.base.base_utils.CurGridLayoutManager
import www.patient.jykj_zxyl.base.base_utils.ImageSelectUtil
import www.patient.jykj_zxyl.base.base_utils.PermissionUtil
import www.patient.jykj_zxyl.base.base_utils.RecyclerHDecoration
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils
import www.patient.jykj_zxyl.util.ClickUtils
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.base_utils.KeyboardUtils3
import www.patient.jykj_zxyl.base.base_db.DbManager
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.base.setVisibleOrGone
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import java.io.File
import java.util.Locale

class ChatNewActivity : AppCompatActivity() {

    /**
     * Scoped to this activity. Its LiveData results are observed once in initObserver, and again
     * by per-action observers that each click handler re-attaches.
     */
    private val viewModel: ChatViewModel by lazy { ViewModelProvider(this)[ChatViewModel::class.java] }
    /**
     * Starts empty. The item at index 0 is the oldest message and serves as the paging anchor on
     * pull-down. messageNumVisible finds sent messages again with indexOf on this same list.
     */
    private val messageAdapter: IMMessageNewAdapter by lazy { IMMessageNewAdapter(mutableListOf()) }
    /**
     * Filled either in initData for group chats or in setChatMenu once a check result arrives.
     */
    private val chatMenuAdapter: IMChatMenuAdapter by lazy { IMChatMenuAdapter() }
    //问诊id
    private val consultationId by lazy { intent.getStringExtra("consultationId") ?: "" }
    /**
     * Shown as the screen title. It is also passed with consultationId to getCheckNumRequest and
     * updateMedicalAuth, and used as doctorName for the inquiry screen.
     */
    private val chatTitle by lazy { intent.getStringExtra("title")  ?: "" }
    private val avatarUrl by lazy { intent.getStringExtra("avatarUrl") ?: "" }
    private val teamCode by lazy { intent.getStringExtra("teamCode")  ?: ""}
    //不为空时进入会发送一条订单消息
    private val orderJson by lazy { intent.getStringExtra("orderJson") ?: "" }
    //0单聊 其他为群聊
    private val chatType by lazy { intent.getIntExtra("chatType", 0) }
    /**
     * Type of the last command handled by cmdListener; -1 means none has been handled yet.
     */
    private var cmdMessageType = -1
    /**
     * Whether the menu grid is visible. Only menuChat flips it, so callers check it first when
     * they only want to close the menu.
     */
    private var isChatMenu = false
    /**
     * Mirrors the keyboard state reported by the ImmersionBar listener.
     */
    private var isKeyboard = false
    /**
     * True while the input box acts as a hold-to-talk button. It stops the send button from
     * toggling and lets voice() take touches.
     */
    private var isVoice = false
    /**
     * The message item last touched in the list. agreeEnd and updateMedicalAuth change its fields
     * when their results arrive.
     */
    private var itemMessageData: IMMessageData? = null
    /**
     * Offered after the consultation is ended; showRecord wires its buttons.
     */
    private val recordDialog by lazy { RecordConfigDialog(this) }
    /**
     * Ignores outside touches and the back key, so it closes only through dismissLoading. It is
     * destroyed on dismiss.
     */
    private val loadingDialog  by lazy {
        XPopup
            .Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .maxWidth(400)
            .hasStatusBarShadow(false)
            .maxHeight(400)
            .asCustom(LoadingPopupDialog(this)) as LoadingPopupDialog
    }
    /**
     * Set when menu item 2 is picked. The EventBus handlers feed text into it while it is showing.
     */
    private var voiceDialog: ChatVoiceDialog? = null
    /**
     * Last text built by spannable. Once it is non-null, afterTextChanged strips colour spans on
     * any non-deleting edit.
     */
    private var mSpan: SpannableString? = null
    /**
     * Set by beforeTextChanged when characters are being removed or replaced (count > 0).
     */
    private var isDeleting = false
    /**
     * Null until getCheckNum delivers a result, and replaced on each delivery. checkNum raises its
     * useDuration locally between fetches.
     */
    private var mIMCheckResult: IMCheckResult? = null

    //预约中且限次时 已用次数是否达到总次数
    private fun isUsageLimitReached(): Boolean {
        // A check result not loaded (or failed) gives false. It is true only while reserving and
        // limited and the used count has reached the total; for example useDuration 5 with
        // sumDuration 5 gives true, and 4 with 5 gives false.
        return mIMCheckResult?.isReserving() == true && mIMCheckResult?.reserve()!! && mIMCheckResult?.isLimit()!! &&
                mIMCheckResult?.useDuration!! >= mIMCheckResult?.sumDuration!!
    }

    /**
     * The lint check is suppressed because the activity fixes itself to portrait below.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TheRouter.inject(this)
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, so registration is guarded.
            EventBus.getDefault().register(this)
        }
        ActivityStack.getInstance().addActivity(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The layout must be set before initView, because every later step uses findViewById.
        setContentView(R.layout.im_activity_new_chat)

        // initView runs first so that the adapters are attached before initData's callbacks add
        // data to them.
        initView()
        initData()
    }




    /**
     * Sets the title, status bar and keyboard listener, the pull-down paging, the message list and
     * the four-column menu grid.
     */
    fun initView() {
        findViewById<AppCompatTextView>(R.id.titleTv).text = chatTitle
        ImmersionBar.with(this)
            .statusBarColor(R.color.base_white)
            .statusBarDarkFont(true)
            .fullScreen(false)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .setOnKeyboardListener { isKeyboard, keyboardHeight ->
                this.isKeyboard = isKeyboard
                // Keeps the newest message in view when the keyboard pushes the layout up.
                if (isKeyboard) findViewById<RecyclerView>(R.id.listRv).scrollToPosition(messageAdapter.itemCount - 1)
                // The keyboard and the menu are not shown together. menuChat toggles, so it runs
                // only when the menu is open.
                if (isKeyboard && isChatMenu) menuChat()
                Log.i("============", isKeyboard.toString() + " 键盘高度：" + keyboardHeight.toString())
            }
            .init()
        // Pull-down asks for messages older than the first item. With an empty list no request is
        // made.
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        //下拉刷新
        refreshLayout.setOnRefreshListener {
            val messageData = messageAdapter.data
            if (messageData.isNotEmpty()) {
                // The oldest message's msgId is the anchor; getMessageList prepends what comes
                // back.
                getMessageList(messageData[0].msgId)
                refreshLayout.finishRefresh(500)
            }
        }
        // Only pull-down paging is used; newer messages arrive through addMessage.
        refreshLayout.setEnableLoadMore(false)
        val listRv = findViewById<RecyclerView>(R.id.listRv)
        listRv.layoutManager = LinearLayoutManager(this)
        listRv.adapter = messageAdapter
        listRv.addItemDecoration(RecyclerHDecoration(listRv.resources.getDimensionPixelOffset(R.dimen.size_10) , 1))

        val chatMenuRv = findViewById<RecyclerView>(R.id.chatMenuRv)
        // The menu grid has four columns.
        chatMenuRv.layoutManager = CurGridLayoutManager(this, 4)
        chatMenuRv.adapter = chatMenuAdapter

        //发送
        findViewById<AppCompatTextView>(R.id.sendTv).setGone()
    }


    /**
     * Only a login callback value of 1 goes on to load the conversation; any other value shows a
     * toast. In the success case, a pending order card is sent before the history is fetched.
     */
    fun initData() {
        IMRepository.loginIM { isCached ->
            when (isCached) {
                1 ->{
                    if (StringUtils.isNotEmpty(orderJson)) {
                        // orderJson is parsed into an OrderMessage and sent once, on entry, as a
                        // card.
                        sendOrderCardMsg(JsonUtils.fromJson(orderJson, OrderMessage::class.java))
                    }
                    getMessageList()
                }
                else -> ToastUtils2.show("暂时无法使用IM相关功能...")
            }
        }
        // The observers and listeners are set up here whatever the login outcome, so sends and
        // clicks are wired even if IM is unavailable.
        initObserver()
        initListener()
        //获取IM消息
        if (chatType == 0) {
            // A single chat builds its menu later, in setChatMenu, once the check result arrives.
            // Group chats get the menu built with false at once and are never metered.
            viewModel.getCheckNumRequest(consultationId, chatTitle)
        } else {
            chatMenuAdapter.setNewData(TabItemUtil.chatMenuList(false))
        }
    }

    //获取历史消息
    private fun getMessageList(timeTamp: String = "") {
        // An empty timeTamp means a first load, which replaces the list. A non-empty one is the
        // oldest msgId, and the results are inserted at index 0. For example, with m5..m9 shown,
        // passing m5 and getting back m1..m4 gives m1..m9. The callback is moved to the UI thread;
        // a null or empty result, or a destroyed activity, changes nothing.
        IMRepository.getMessageList(consultationId, timeTamp) {
            if (it.isNullOrEmpty() || isDestroyed) return@getMessageList
            ThreadUtils.getInstance().runOnUiThread {
                when {
                    StringUtils.isNotEmpty(timeTamp) -> messageAdapter.addData(0, it)
                    else -> {
                        messageAdapter.setNewData(it)
                    }
                }
            }
        }
    }

    //初始化监听
    private fun initListener() {
        // A one-shot layout listener. It keeps firing until a layout happens with at least one
        // item, then scrolls to the bottom after 200 ms and removes itself.
        findViewById<RecyclerView>(R.id.listRv).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                messageAdapter.let {
                    if (it.itemCount > 0) {
                        findViewById<RecyclerView>(R.id.listRv).postDelayed({ findViewById<RecyclerView>(R.id.listRv).scrollToPosition(messageAdapter.itemCount - 1) }, 200)
                        findViewById<RecyclerView>(R.id.listRv).viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        })
        findViewById<AppCompatEditText>(R.id.inputMessageEt).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                isDeleting = count > 0
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // In voice mode the text is the placeholder, so the send button is left as it is.
                if (!isVoice) {
                    findViewById<AppCompatTextView>(R.id.sendTv).setVisibleOrGone(StringUtils.isNotEmpty(s.toString()))
                }
                // After a highlight, the first typed (non-deleting) change removes every colour
                // span, so the warning colours vanish as the user edits.
                if (mSpan != null && !isDeleting) {
                    s.getSpans(0, s.length, ForegroundColorSpan::class.java)?.forEach {
                        s.removeSpan(it)
                    }
                }
            }
        })
        // Returns voice()'s result. It is false outside voice mode, so the EditText handles the
        // touch as usual.
        findViewById<AppCompatEditText>(R.id.inputMessageEt).setOnTouchListener { v, event -> voice(v, event) }
        // A single handler serves five views, told apart by comparing the clicked view with each
        // lookup.
        setOnClickNoRepeatAll(findViewById<AppCompatImageView>(R.id.backIv), findViewById<AppCompatImageView>(R.id.voiceIv),
            findViewById<AppCompatImageView>(R.id.moreIv), findViewById<AppCompatTextView>(R.id.sendTv), findViewById<AppCompatTextView>(R.id.reportTv)) {
            when (it) {
                findViewById<AppCompatImageView>(R.id.backIv) -> finish()
                findViewById<AppCompatImageView>(R.id.voiceIv) -> voiceIsText()
                findViewById<AppCompatImageView>(R.id.moreIv) -> menuChat()
                findViewById<AppCompatTextView>(R.id.sendTv) -> {
                    // Only single chats are metered.
                    if (chatType == 0) {
                        Log.i("+++++++++++", "点击的使用消息数量：" + mIMCheckResult?.useDuration + " 总数量 " + mIMCheckResult?.sumDuration)
                        if (isUsageLimitReached()) {
                            ToastUtils.showToast("图文消息次数已用完")
                            return@setOnClickNoRepeatAll
                        }
                    }
                    // The loading dialog opens before the check. The text goes out only from the
                    // getSensitiveWordResult observer, which also closes the loading dialog.
                    showLoading()
                    val text = findViewById<AppCompatEditText>(R.id.inputMessageEt).text.toString()
                    if (StringUtils.isNotEmpty(text)) {
                        viewModel.getSensitiveWord(text)
                    }
                }
                findViewById<AppCompatTextView>(R.id.reportTv)->{
                    // Opens the report page through the router.
                    ArouterHelper.build("http://www.jiuyiteck.com/app/message/report").navigation()
                }
            }
        }
        findViewById<RecyclerView>(R.id.listRv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any vertical scroll closes an open menu.
                if (Math.abs(dy) > 0 && isChatMenu) {
                    menuChat()
                }
            }
        })
        // itemMessageData is set before dispatch, so the result observers started here act on this
        // item.
        messageAdapter.setOnItemChildClickListener { _, view, position ->
            itemMessageData = messageAdapter.getItem(position)
            this.itemMessageData?.let {
                when (view.id) {
                    //消息重发
                    R.id.im_message_error -> resend(it)
                    R.id.itemLayout -> if (isChatMenu) menuChat()
                    //同意结束
                    R.id.agreeTv -> {
                        // Acts only while operationType is 0. agreeEnd sets it to 2 on success, so
                        // the button stops acting.
                        if (it.operationType == 0) agreeEnd(it.orderCode ?: "", position, it.msgId)
                    }
                    R.id.historyAgreeTv -> {
                        // 1 means agree and 0 means refuse; updateMedicalAuth stores historyType 2
                        // for agree and 1 for refuse.
                        updateMedicalAuth(1, position, it.msgId)
                    }
                    R.id.refuseTv -> {
                        updateMedicalAuth(0, position, it.msgId)
                    }
                    //大图展示图片消息
                    R.id.messageIv -> {
                        // Passes the message id and the local image path to the full-screen
                        // viewer.
                        val intent = Intent(this, EaseShowBigImageActivity::class.java)
                        intent.putExtra("messageId", it.msgId)
                        intent.putExtra("localUrl", it.oImage)
                        startActivity(intent)
                    }
                    //点击跳转图文订单详情
                    R.id.messageAppointmentLayout -> {
                        // The card's messageState picks the target: "medicalRecord" opens the
                        // record screen by implicit action, "receiveTreatment" opens the order
                        // details route, and any other value does nothing.
                        it.appointmentData?.apply {
                            if (messageState == "medicalRecord") {
                                val intent = Intent()
                                intent.action = "android.intent.action.Med"
                                intent.putExtra("reserveCode", it.orderCode)
                                intent.putExtra("doctorCode", consultationId)
                                startActivity(intent)
                            } else if (messageState == "receiveTreatment") {
                                ArouterHelper.build("http://www.jiuyiteck.com/order/orderDetails").withString("orderID", it.orderCode).navigation()
                            }
                        }
                    }
                    //点击跳转问诊订单详情
                    R.id.replayTv, R.id.messageDoctorReminderLayout -> {
                        // Both views open the inquiry screen by implicit action, with
                        // treatmentType "1".
                        val intent = Intent()
                        intent.action = "android.intent.action.Inquiry"
                        intent.putExtra("order", it.orderCode)
                        intent.putExtra("doctorCode", consultationId)
                        intent.putExtra("doctorName", it.nickName)
                        intent.putExtra("treatmentType", "1")
                        startActivity(intent)
                    }
                    //病历/发送病历卡片的二次确认
                    R.id.stateTextTv -> {
                        // Only item type 103 cards with messageState "medicalRecord" are confirmed
                        // here. isConfirm "1" marks one already confirmed, and the tap is ignored.
                        if (it.itemType == 103) {
                            it.appointmentData?.apply {
                                if (messageState == "medicalRecord") {
                                    if (isConfirm == "1") {
                                        return@setOnItemChildClickListener
                                    }
                                    // Observers from earlier taps are removed before this one is
                                    // attached, so each result is handled by the latest tap's
                                    // position and message.
                                    viewModel.checkMedicalSendImCard(it.orderCode ?: "")
                                    viewModel.medicalSendImCardResult.removeObservers(this@ChatNewActivity)
                                    viewModel.medicalSendImCardResult.observe(this@ChatNewActivity) { result ->
                                        result?.let { bean ->
                                            val entity = MedicalOpeEntity()
                                            // The outcome is stored locally keyed by orderCode:
                                            // messageOpe 1 for confirmed, 0 for failed.
                                            entity.messageId = it.orderCode
                                            entity.messageType = 1
                                            if (bean.resCode == 1) {
                                                // On success the counts are refreshed, the stored
                                                // message is updated, and isConfirm is set so the
                                                // card redraws as confirmed.
                                                viewModel.getCheckNumRequest(consultationId, chatTitle)
                                                IMRepository.updateCaseMessage(consultationId, it.msgId)
                                                entity.messageOpe = 1
                                                DbManager.getInstance().medicalOpeDao().insert(entity)
                                                isConfirm = "1"
                                                messageAdapter.notifyItemChanged(position)
                                            } else {
                                                entity.messageOpe = 0
                                                DbManager.getInstance().medicalOpeDao().insert(entity)
                                                ToastUtils.showToast(bean.resMsg)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }

        //菜单点击监听
        chatMenuAdapter.setOnItemClickListener { _, _, position ->
            chatMenuAdapter.getItem(position)?.let {
                when (it.id) {
                    // Menu ids 0 and 1 pass their id as the picker type to camera. Id 2 opens the
                    // voice dialog, whose result is sent as text. Id 3 opens one-key inquiry
                    // unless the click came too fast.
                    0 -> camera(0)
                    1 -> camera(1)
                    2 -> voiceDialog = ChatVoiceDialog.dialogUtil(this) { msg -> sendMessage(msg, 0, 0, 0, MESSAGE_TYPE_TEXT) }
                    3 -> if (!ClickUtils.isFastClick()) oneKeyInquiry()
                }
            }

        }
        // Routes incoming messages to addMessage and commands to cmdListener until onDestroy calls
        // removeChatListener.
        IMRepository.callIM(::addMessage, ::cmdListener)
    }

    //获取回调消息后展示
    private fun addMessage(it: IMMessageData) {
        // Messages from other conversations are ignored.
        if (it.conversationId == consultationId) {
            messageAdapter.addData(it)
            findViewById<RecyclerView>(R.id.listRv).scrollToPosition(messageAdapter.itemCount - 1)
            //阅读消息
            IMRepository.asRead(consultationId)
            //带回次数
            if (it.appointmentData?.messageState == "receiveTreatment") {
                // A "receiveTreatment" card or a stateUi of 3 means the server-side counts may
                // have changed, so the check result is fetched again.
                viewModel.getCheckNumRequest(consultationId, chatTitle)
            }
            if (it.stateUi == 3) {
                viewModel.getCheckNumRequest(consultationId, chatTitle)
            }
        }
    }

    /**
     * Handles commands for this conversation. Type 0 shows the "viewing materials" hint; the
     * countdown views show only when countDown is non-empty. Type 1 shows the "writing record"
     * hint, but only while reserving. Type 4 stores a confirmed record locally. Type 5 refetches
     * the counts. Other types are only remembered.
     */
    private fun cmdListener(type: Int, msgId: String, conversationId: String) {
        Log.i("============", "cmd 会话ID : $conversationId")
        if (conversationId == consultationId) {
            // A hint command (0 to 3) of the same type as the last one handled is ignored, so
            // repeated identical hints update it only once; each record-confirmed (4) and
            // count-refresh (5) command is handled. Because cmdMessageType starts at -1, the first
            // command is always handled.
            if (this.cmdMessageType == type && type < 4) return
            when (type) {
                1 -> if (mIMCheckResult?.isReserving() == true) {
                    findViewById<AppCompatTextView>(R.id.messageTextTv).text = "医生填写病历中"
                    findViewById<LinearLayoutCompat>(R.id.messageHintLayout).setVisible()
                }
                5 -> viewModel.getCheckNumRequest(consultationId, chatTitle)
                0 -> {
                    findViewById<LinearLayoutCompat>(R.id.messageHintLayout).setVisible()
                    findViewById<AppCompatTextView>(R.id.messageTextTv).text = "医生查看问诊资料中"
                    findViewById<AppCompatTextView>(R.id.countDownTv).apply {
                        setVisibleOrGone(StringUtils.isNotEmpty(mIMCheckResult?.countDown))
                    }
                    findViewById<AppCompatTextView>(R.id.endTv).apply {
                        setVisibleOrGone(StringUtils.isNotEmpty(mIMCheckResult?.countDown))
                    }
                }
                //确认病历成功cmd
                4 -> {
                    val entity = MedicalOpeEntity()
                    entity.messageId = msgId
                    entity.messageType = 1
                    entity.messageOpe = 1
                    DbManager.getInstance().medicalOpeDao().insert(entity)
                }
            }
            // The type is stored even when nothing was shown. For example, a 1 that arrives when
            // not reserving is recorded, so a later 1 is skipped.
            this.cmdMessageType = type
        }
    }


    //发送消息
    private fun sendMessage(msg: String, width: Int, height: Int, duration: Int, type: Int) {
        // The local val shadows the Int field and maps 0 to a single chat; any other value maps to
        // a group chat.
        val chatType = when (chatType) {
            0 -> EMMessage.ChatType.Chat
            else -> EMMessage.ChatType.GroupChat
        }
        showLoading()
        when (type) {
            // Each send callback reports code 0 (added, pending), 1 (sent) or 2 (failed);
            // messageNumVisible handles all three. The text path closes the loading dialog at once
            // and clears the input.
            MESSAGE_TYPE_TEXT -> IMRepository.sendMessage(
                msg,
                consultationId,
                mIMCheckResult,
                chatType
            ) { message, code ->
                dismissLoading(false)
                findViewById<AppCompatEditText>(R.id.inputMessageEt).setText("")
                messageNumVisible(message, type, code)
            }
            MESSAGE_TYPE_IMAGE -> {
                IMRepository.sendImageMessage(
                    msg,
                    consultationId,
                    width,
                    height,
                    mIMCheckResult,
                    chatType
                ) { message, code ->
                    menuChat()
                    messageNumVisible(message, type, code)
                }
            }
            MESSAGE_TYPE_VOICE -> IMRepository.sendVoiceMessage(msg, duration, consultationId, mIMCheckResult, chatType) { message, code ->
                messageNumVisible(message, type, code)
            }
        }
    }



    /**
     * Resends the failed message with the current check result. The IM messageType is mapped back
     * to the local type: 10 to text, 12 to image, 14 to voice. Other types leave the callback with
     * nothing to do.
     */
    private fun resend(itemMessageData: IMMessageData) {
        val chatType = when (chatType) {
            0 -> EMMessage.ChatType.Chat
            else -> EMMessage.ChatType.GroupChat
        }
        IMRepository.resendMessage(itemMessageData, consultationId, mIMCheckResult, chatType) { message, code ->
            when (message.messageType) {
                10 -> messageNumVisible(message, MESSAGE_TYPE_TEXT, code)
                12 -> messageNumVisible(message, MESSAGE_TYPE_IMAGE, code)
                14 -> messageNumVisible(message, MESSAGE_TYPE_VOICE, code)
            }
        }
    }

    /**
     * Code 0 appends the pending message. Code 1 hides its progress bar, reports it and may meter
     * it. Code 2 hides the progress bar and shows the error icon. Views are looked up by index
     * after 500 ms; an item off screen has no view, and the ?. skips it.
     */
    private fun messageNumVisible(messageData: IMMessageData, type: Int, code: Int) {
        dismissLoading(true)
        when (code) {
            //消息新增
            0 -> {
                messageAdapter.addData(messageData)
                findViewById<RecyclerView>(R.id.listRv).scrollToPosition(messageAdapter.itemCount - 1)
            }
            //发送成功
            1 -> {
                // indexOf finds the same object that code 0 appended; -1 yields no view.
                val indexOf = messageAdapter.data.indexOf(messageData)
                findViewById<RecyclerView>(R.id.listRv).postDelayed({ messageAdapter.getViewByPosition(findViewById(R.id.listRv), indexOf, R.id.progress_bar)?.setGone() }, 500)
                // Only successful sends are reported.
                recordIM(messageData, type)
                // Group chats are never metered.
                if (chatType != 0) return
                // Only reserving and limited consultations submit a use; none without a check result.
                if (mIMCheckResult?.isReserving() == true && mIMCheckResult?.isLimit()!!) {
                    //减一
                    Log.i("+++++++++++", "你看看 这个数字33333333 ：${messageData.surplusDuration}")
                    // Submits one use, and checkNum raises the local count when the server accepts
                    // it.
                    checkNum()
                }
            }
            //发送失败
            2 -> {
                val indexOf = messageAdapter.data.indexOf(messageData)
                findViewById<RecyclerView>(R.id.listRv).postDelayed({
                    messageAdapter.getViewByPosition(findViewById(R.id.listRv), indexOf, R.id.progress_bar)?.setGone()
                    messageAdapter.getViewByPosition(findViewById(R.id.listRv), indexOf, R.id.im_message_error)?.setVisible()
                }, 500)
            }
        }
    }

    //结束问诊
    private fun agreeEnd(orderCode: String, position: Int, msgId: String) {
        // The request uses itemMessageData's orderCode. The orderCode parameter comes from the
        // same item through the click handler and is used for showRecord.
        viewModel.confirmPatientRecord(itemMessageData?.orderCode ?: "", consultationId)
        viewModel.confirmPatientRecordResult.removeObservers(this)
        viewModel.confirmPatientRecordResult.observe(this) {
            it?.let { bean ->
                if (bean.resCode == 1) {
                    // On success the stored message is marked and operationType is set to 2, so
                    // the agree button stops acting. The counts are refreshed and the rating
                    // dialog is offered.
                    IMRepository.updateEndMessage(consultationId, msgId)
                    itemMessageData?.operationType = 2
                    messageAdapter.notifyItemChanged(position)
                    viewModel.getCheckNumRequest(consultationId, chatTitle)
                    showRecord(orderCode)
                } else {
                    ToastUtils2.show(bean.resMsg)
                }
            }
        }
    }

    /**
     * type is 1 for agree and 0 for refuse. On success, historyType becomes 2 for agree and 1 for
     * refuse, both in the IM store and in the shown item.
     */
    private fun updateMedicalAuth(type: Int, position: Int, msgId: String) {
        viewModel.updateMedicalAuth(consultationId, chatTitle, type)
        viewModel.updateMedicalAuthResult.removeObservers(this)
        viewModel.updateMedicalAuthResult.observe(this) {
            it?.apply {
                if (resCode == 1) {
                    IMRepository.updateHistoryMessage(consultationId, msgId, if (type == 0) 1 else 2)
                    itemMessageData?.historyType = if (type == 0) 1 else 2
                    messageAdapter.notifyItemChanged(position)
                } else {
                    ToastUtils2.show(resMsg)
                }
            }
        }
    }

    private fun showRecord(orderCode: String) {
        // The dialog is shown once. The three handlers are set again on each call, each time for
        // the current orderCode.
        if (!recordDialog.isShowing) {
            recordDialog.show()
        }
        setOnClickNoRepeatAll(recordDialog.findViewById<View>(R.id.lin_message)) {
            // This button opens the evaluation screen only after commentInfo returns resCode 1;
            // otherwise the server message is toasted.
            viewModel.commentInfo(orderCode)
            viewModel.commentInfoResult.removeObservers(this)
            viewModel.commentInfoResult.observe(this) { result ->
                if (result != null && result.resCode == 1) {
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putString("ordercode", orderCode)
                    bundle.putString("doccode", consultationId)
                    intent.action = "android.intent.action.EvaluationActivity"
                    intent.putExtras(bundle)
                    startActivity(intent)
                    recordDialog.dismiss()
                } else {
                    ToastUtils2.show(result?.resMsg)
                }
            }
        }
        // This button opens the same evaluation screen straight away, with no server check.
        setOnClickNoRepeatAll(recordDialog.findViewById<View>(R.id.lin_comment)) {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putString("ordercode", orderCode)
            bundle.putString("doccode", consultationId)
            intent.action = "android.intent.action.EvaluationActivity"
            intent.putExtras(bundle)
            startActivity(intent)
            recordDialog.dismiss()
        }
        setOnClickNoRepeatAll(recordDialog.findViewById<View>(R.id.iv_close)) {
            recordDialog.dismiss()
        }
    }

    //发送订单类型的卡片
    private fun sendOrderCardMsg(message: OrderMessage) {
        // The card is appended as soon as the repository returns it. It is reported with type 0,
        // the same value as MESSAGE_TYPE_TEXT, so it is logged as a text message.
        val chatType = when (chatType) {
            0 -> EMMessage.ChatType.Chat
            else -> EMMessage.ChatType.GroupChat
        }
        IMRepository.sendCardMessage(consultationId, message, chatType) {
            messageAdapter.addData(it)
            findViewById<RecyclerView>(R.id.listRv).scrollToPosition(messageAdapter.itemCount - 1)
            recordIM(it, 0)
        }
    }

    /**
     * Opens one-key inquiry by implicit action, for this doctor code and title.
     */
    private fun oneKeyInquiry() {
        val intent = Intent()
        intent.putExtra("doctorCode", consultationId)
        intent.putExtra("doctorName", chatTitle)
        intent.action = "www.patient.OneKeyInquiryActivity"
        startActivity(intent)
    }

    //录音按钮的切换
    private fun voiceIsText() {
        // isVoice is flipped and the input reconfigured only once the permission is granted.
        PermissionUtil.requestAudioPermission(this) { if (!it) return@requestAudioPermission
            // Voice mode makes the box unfocusable and sets TYPE_NULL so no keyboard opens. The
            // centred placeholder text replaces any typed text. Leaving voice mode clears the box,
            // which hides the send button.
            isVoice = !isVoice
            findViewById<AppCompatEditText>(R.id.inputMessageEt).apply {
                isFocusable = !isVoice
                isFocusableInTouchMode = !isVoice
                inputType = if (isVoice) InputType.TYPE_NULL else InputType.TYPE_CLASS_TEXT
                gravity = if (isVoice) Gravity.CENTER else Gravity.NO_GRAVITY
                setText(if (isVoice) "按住 说话" else "")
            }
            if (isKeyboard) KeyboardUtils3.hideSoftInput(this)
            if (isChatMenu) menuChat()
        }
    }

    private fun voice(v: View, event: MotionEvent): Boolean {
        if (!isVoice) return false
        // The recorder view handles the press. Its callback gets the file path and length in
        // seconds, checks the limit again, and sends a voice message.
        return findViewById<EaseVoiceRecorderView>(R.id.voiceRecorderView).onPressToSpeakBtnTouch(v, event) { voiceFilePath, voiceTimeLength ->
            Log.i("=========", "语音消息：$voiceFilePath  时长 ： $voiceTimeLength")
            if (chatType == 0 && isUsageLimitReached()) {
                ToastUtils.showToast("图文消息次数已用完")
                return@onPressToSpeakBtnTouch

            }
            sendMessage(voiceFilePath, 0, 0, voiceTimeLength, MESSAGE_TYPE_VOICE)
        }
    }

    //去拍照
    private fun camera(type: Int) {
        // The limit is checked before the picker opens, so no photo is taken once the uses run
        // out.
        if (chatType == 0 && isUsageLimitReached()) {
            ToastUtils.showToast("图文消息次数已用完")
            return
        }
        ImageSelectUtil.takePhotoOrPickImage(this, type) { url, width, height ->
            sendMessage(url, width, height, 0, MESSAGE_TYPE_IMAGE)
        }
    }

    //菜单展示
    private fun menuChat() {
        // Opening the menu hides the keyboard and scrolls to the newest message; closing it only
        // hides the grid.
        isChatMenu = !isChatMenu
        findViewById<RecyclerView>(R.id.chatMenuRv).setVisibleOrGone(isChatMenu)
        if (isChatMenu && isKeyboard) KeyboardUtils3.hideSoftInput(this)
        if (isChatMenu) findViewById<RecyclerView>(R.id.listRv).scrollToPosition(messageAdapter.itemCount - 1)
    }

    //上报消息记录
    private fun recordIM(messageData: IMMessageData, type: Int) {
        // For single chats, the report carries the reserving flag and orderCode from the check
        // result, or false and "" if there is none.
        val params = HashMap<String, Any>()
        if (chatType == 0) {
            val toSeeDoctorType = mIMCheckResult?.isReserveing ?: false
            params["toSeeDoctorType"] = toSeeDoctorType
            params["orderCode"] = mIMCheckResult?.orderCode ?: ""
        }
        val curUserInfo = UserInfoRouter.getUserInfo()
        Log.i("==========", "上报中的from : ${messageData.fromUser} ===本地ID： ${curUserInfo?.patientCode}")
        Log.i("==========", "上报中的to : ${messageData.toUser} ===使用的： $consultationId")
        params["fromCode"] = messageData.fromUser
        params["toCode"] = consultationId
        params["sendMessageTime"] = messageData.messageTime
        // The message's own ext map is reused when it is a mutable map, so the keys added below
        // also land in that map. Otherwise a fresh map is used.
        val ext = messageData.ext as? MutableMap<String, Any> ?: mutableMapOf()
        when (type) {
            MESSAGE_TYPE_TEXT -> {
                // Report types are 1 for text, 2 for image and 4 for voice. Text is sent at once.
                // Images go through compressionImage first. Voice uploads the recorded file with
                // file type 2.
                params["messageType"] = 1
                ext["messageText"] = messageData.messageContent
                params["message"] = ext
                viewModel.recordIM(params)
            }
            MESSAGE_TYPE_IMAGE -> {
                params["messageType"] = 2
                params["message"] = ext
                compressionImage(params, messageData.image)
            }
            MESSAGE_TYPE_VOICE -> {
                params["messageType"] = 4
                ext["voiceLength"] = messageData.duration
                params["message"] = ext
                val file = FileUtils.getFileByPath(messageData.voice)
                viewModel.upLoadFile(params, file, 2)
            }
            else -> viewModel.recordIM(params)
        }
    }

    //压缩图片后上传 gif不压缩
    private fun compressionImage(params: HashMap<String, Any>, imagePath: String) {
        // Files under 100 KB are not compressed, and the filter keeps empty paths and GIFs out of
        // compression. A compression error is only logged, so no report is uploaded for that
        // image.
        Luban.with(this)
            .load(imagePath)
            .ignoreBy(100)
            .filter { path -> !TextUtils.isEmpty(path) && !path.lowercase(Locale.getDefault()).endsWith(".gif") }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}

                override fun onSuccess(file: File) {
                    viewModel.upLoadFile(params, file, 1)
                }

                override fun onError(e: Throwable) {
                    LogUtils.e("压缩失败   $e")
                }
            })
            .launch()
    }

    //展示Loading
    fun showLoading() {
        // Calling this again while the dialog is open does nothing, so both the send button and
        // sendMessage can call it.
        if (!loadingDialog.isShow) {
            loadingDialog.show()
        }
    }

    //消失loading
    fun dismissLoading(dismiss:Boolean = false) {
        // true closes the dialog after a 300 ms delay and false closes it at once; if it is
        // already closed, nothing happens.
        if (loadingDialog.isShow) {
            if (dismiss) {
                loadingDialog.delayDismiss(300)
            }else {
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Submits one use for the current order. On resCode 1, useDuration is raised locally, so
     * isUsageLimitReached sees it before the next fetch. For example, 4 of 5 becomes 5 of 5 and
     * blocks further sends.
     */
    private fun checkNum() {
        val map = HashMap<String, Any>()
        map["orderCode"] = mIMCheckResult?.orderCode ?: ""
        map["useDuration"] = 1
        map["mainPatientCode"] = UserInfoRouter.getUserInfo()?.patientCode?:""
        viewModel.submitCheckNumRequest(map)
        viewModel.submitCheckNum.observe(this) {
            it?.apply {
                if (resCode == 1) {
                    mIMCheckResult?.useDuration = (mIMCheckResult?.useDuration ?: 0) + 1
                    Log.i("+++++++++++++++", "提交剩余次数成功 ： 已使用 ：  ${mIMCheckResult?.useDuration}")
                }
            }
        }
    }

    /**
     * The menu is built with true only when isSigning is 1 and seeDoctorOpenStatus is "1". A
     * non-empty status shows the hint bar with status and countDown; otherwise the bar is hidden.
     */
    private fun setChatMenu() {
        mIMCheckResult?.apply {
            chatMenuAdapter.setNewData(TabItemUtil.chatMenuList(isSigning == 1 && seeDoctorOpenStatus == "1"))
            if (StringUtils.isNotEmpty(status)) {
                findViewById<LinearLayoutCompat>(R.id.messageHintLayout).setVisible()
                findViewById<AppCompatTextView>(R.id.messageTextTv).text = status
                findViewById<AppCompatTextView>(R.id.countDownTv).text = countDown
            } else {
                findViewById<LinearLayoutCompat>(R.id.messageHintLayout).setGone()
            }
        }
    }

    //接受到消息实体
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBus(msg: InputBean) {
        // Forwards the text to the voice dialog only while it is showing; events at other times
        // are dropped.
        LogUtils.e("收到修改了  ")
        if (voiceDialog?.isShow == true) {
            voiceDialog?.setData(msg.msg)
        }
    }

    /**
     * Same forwarding as the InputBean handler, for MessageBus events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBus(msg: MessageBus) {
        LogUtils.e("收到修改了  ")
        if (voiceDialog?.isShow == true) {
            voiceDialog?.setData(msg.messgae)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A result for request code 100 with a "msg" extra is sent as text through
            // sendMessage.
            100 -> data?.getStringExtra("msg")?.let { sendMessage(it, 0, 0, 0, MESSAGE_TYPE_TEXT) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes onCreate's registration and the IM listeners set up by callIM.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        IMRepository.removeChatListener()
    }

    /**
     * These local codes differ from the IM message types 10, 12 and 14 that resend maps back to
     * them.
     */
    private val MESSAGE_TYPE_TEXT = 0//文字
    private val MESSAGE_TYPE_IMAGE = 1//图片
    private val MESSAGE_TYPE_VOICE = 2//语音


    /**
     * mSpan is created anew for each other text, so the calls for one text add their spans onto it.
     * Only the first case-sensitive occurrence of key is coloured.
     */
    fun spannable(text: String, key: String) {
        if (mSpan?.toString() != text) {
            mSpan = SpannableString(text)
        }
        // If the input holds the text, setText below replaces it with count > 0, so
        // beforeTextChanged sets isDeleting. afterTextChanged then keeps the new spans.
        val index = text.indexOf(key, 0, false)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this@ChatNewActivity, R.color.baseColorStarText))
        mSpan?.setSpan(colorSpan, index, index + key.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        findViewById<AppCompatEditText>(R.id.inputMessageEt).setText(mSpan)
    }

    private fun initObserver() {

        // Text is only sent from here, after the sensitive-word check. If there are no keywords, no
        // list or no data, the message is sent. If keywords are found, each one is highlighted in
        // the input and nothing is sent. A null result or a resCode other than 1 only closes the
        // loading dialog.
        viewModel.getSensitiveWordResult.observe(this) { bean ->
            bean?.apply {
                if (bean.resCode == 1) {
                    if (StringUtils.isNotEmpty(bean.resJsonData)) {
                        val list = JsonUtils.parseList(bean.resJsonData, IMSensitiveWordData::class.java)
                        if (!list.isNullOrEmpty()) {
                            // Only the first element of the list is checked for keywords.
                            val imSensitiveWordData = list[0]
                            val keywords = imSensitiveWordData?.sensitive
                            if (keywords.isNullOrEmpty()) {
                                sendMessage(bean.content, 0, 0, 0, MESSAGE_TYPE_TEXT)
                                return@observe
                            } else {
                                dismissLoading(false)
                                ToastUtils2.show("您提交的信息包含敏感词汇")
                                // Each keyword is coloured on the same content. Because mSpan is
                                // kept for equal text, the highlights add up; for example, "abc
                                // def" with keys "abc" and "def" ends with both coloured.
                                for (keyword in keywords) {
                                    spannable(bean.content, keyword)
                                }
                            }
                        } else {
                            sendMessage(bean.content, 0, 0, 0, MESSAGE_TYPE_TEXT)
                        }
                    } else {
                        sendMessage(bean.content, 0, 0, 0, MESSAGE_TYPE_TEXT)
                    }
                } else {
                    dismissLoading(false)
                }
            } ?: dismissLoading(false)
        }

        viewModel.getCheckNum.observe(this) {
            it?.apply {
                // Replaces the check result, so any local useDuration increments give way to the
                // server values. The menu and hint bar are then rebuilt.
                mIMCheckResult = JsonUtils.fromJson(it.resJsonData, IMCheckResult::class.java)
                Log.i("============", "获取IM消息${it.resJsonData}")
                setChatMenu()
            }
        }

        // A successful report is only logged; failures are not acted on.
        viewModel.recordResult.observe(this) {
            it?.apply {
                if (resCode == 1) {
                    Log.i("===========", "IM 消息上报成功....")
                }
            }
        }
    }

}
