/*
 * Records one uric acid measurement, or shows or deletes an existing one, set through a ruler
 * value, a date and time, up to three photos, a remark and an optional voice dialog. On save, date
 * and time are checked first. If local photos exist, they are compressed and uploaded, and
 * handleUploadResult then submits. Otherwise the remote photo URLs are joined and the record is
 * submitted at once. When a uricAcidCode extra is present, initView requests the stored record,
 * and handleDetailResult binds it into the same views; editingType 1 then makes the screen
 * read-only. photoList is shared with imageAdapter and normally ends with an "ADDPHOTO"
 * placeholder. uricAcidNum, recordType and imgUrl hold the values buildSaveRequestBody sends, and
 * recognized speech is routed to whichever dialog is showing.
 */
package www.patient.jykj_zxyl.health.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.chiului.ScaleView
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import okhttp3.RequestBody
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.application.JYKJApplication
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.AnalysisResultBean
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.UploadVideoBean
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog
import www.patient.jykj_zxyl.base.base_utils.DateUtils2
import www.patient.jykj_zxyl.base.base_utils.ImageSelectUtil
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils2
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.base_utils.LogUtils
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.entity.patientapp.Photo_Info
import www.patient.jykj_zxyl.health.adapter.ImageAddAdapter
import www.patient.jykj_zxyl.health.bean.ListDTOChild
import www.patient.jykj_zxyl.health.dialog.AnalysisResultDialog
import www.patient.jykj_zxyl.health.dialog.IntelligentVoiceDialog
import www.patient.jykj_zxyl.health.util.StringJoinUtils
import www.patient.jykj_zxyl.health.viewModel.InputUricAcidViewModel
import www.patient.jykj_zxyl.util.ListUtil

class InputUricAcidActivity :  BaseActivity() {

    /**
     * Set only by handleDetailResult from the server JSON; bindRecordDetail dereferences it with
     * !!, so it must be filled before that call.
     */
    private var recordDetail: ListDTOChild? = null
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // create() builds a new instance directly from the factory, so it is not kept in this
        // activity's ViewModelStore; the observers in initObserver belong to this instance only.
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(InputUricAcidViewModel::class.java)
    }
    /**
     * Selects the ruler's starting value in initRuler: 300 when gender is 1, otherwise 260.
     */
    private val gender: Int by lazy(LazyThreadSafetyMode.NONE) {
        (application as JYKJApplication).getUserInfo().gender
    }
    private val flagIntelligentVoice by lazy(LazyThreadSafetyMode.NONE) {
        // Only the value "1" makes initView show the voice group; a missing extra becomes "" and
        // hides it.
        intent.getStringExtra("flagIntelligentVoice") ?: ""
    }
    private var jykjApp: JYKJApplication? = null
    /**
     * 0, the default, lets a photo click open the picker; 1 makes bindRecordDetail lock every
     * input.
     */
    private val editingType by lazy(LazyThreadSafetyMode.NONE) { intent.getIntExtra("editingType", 0) }
    /**
     * Photo URLs joined into one string, set right before each submit; bindRecordDetail splits
     * stored values on "^", the separator handleUploadResult joins with.
     */
    private var imgUrl: String? = null
    /**
     * Holds the existing record's uricAcidCode; onResult copies it onto each voice analysis
     * result, and it stays null for a new record.
     */
    private var analysisCode: String? = null
    private var voiceDialog: IntelligentVoiceDialog? = null
    private var analysisResultDialog: AnalysisResultDialog? = null
    /**
     * Latest voice analysis; getSoundRecordMsg passes its confirm and re-record keyword lists to
     * the result dialog.
     */
    private var analysisResult: AnalysisResultBean? = null
    /**
     * Routes each recognized phrase. If the voice input dialog is showing, the phrase is appended
     * there and the method returns; otherwise, a showing result dialog gets it. If neither dialog
     * is showing, the phrase is dropped.
     */
    override fun getSoundRecordMsg(msg: String) {
        // 语音录入弹窗显示时，将识别结果拼接到输入框中
        voiceDialog?.let { dialog ->
            if (dialog.isShowing) {
                val etInput = dialog.findViewById<EditText>(R.id.ed_input_content)
                val currentText = etInput.text.toString()
                // Strips leading and trailing whitespace or control characters and every "。". For
                // example, " 350。" becomes "350" and is appended right after the current text with
                // no separator.
                val cleanMsg = msg.trim { it <= ' ' }.replace("。", "")
                val result = String.format("%s%s", currentText, cleanMsg)
                etInput.setText(result)
                // Puts the cursor after the appended text so the next fragment continues from the
                // end.
                etInput.setSelection(result.length)
                return
            }
        }

        // 在分析结果弹窗中处理特殊指令
        analysisResultDialog?.let { dialog ->
            if (dialog.isShowing && analysisResult != null) {
                // analysisResult was checked non-null in the condition above; the dialog compares
                // msg against the two keyword lists.
                dialog.onRecognized(
                    analysisResult!!.confirmKeywords,
                    analysisResult!!.reRecordKeywords,
                    msg
                )
            }
        }
    }

    override fun onDestroy() {
        // Each dialog is dismissed if showing, released and nulled, so later ?. calls on it do
        // nothing.
        super.onDestroy()
        // 清除语音弹窗
        voiceDialog?.let {
            if (it.isShowing) it.dismiss()
            it.release()
            voiceDialog = null
        }
        // 清除分析结果弹窗
        analysisResultDialog?.let {
            if (it.isShowing) it.dismiss()
            it.release()
            analysisResultDialog = null
        }
    }

    override fun initData() {
        super.initData()
        initObserver()
    }

    private fun initObserver() {
        // Detail, upload, submit and saveLiveData responses each have their own handler;
        // saveLiveData is handled as a deletion because the delete confirmation is this screen's
        // only caller of saveUricAcid.
        viewModel.updateLiveData.observe(this) { bean -> handleDetailResult(bean) }
        viewModel.uploadImagesLiveData.observe(this) { bean -> handleUploadResult(bean) }
        viewModel.submitLiveData.observe(this) { bean -> onSaveFinished(bean) }
        viewModel.saveLiveData.observe(this) { bean -> onDeleteFinished(bean) }
    }

    private fun handleDetailResult(bean: BaseBean?) {
        // Only a resCode of 1 with data is bound; any other response leaves the form unchanged.
        if (bean != null && bean.resCode == 1 && bean.resJsonData != null) {
            recordDetail = GsonUtils.fromJson(bean.resJsonData, ListDTOChild::class.java)
            bindRecordDetail()
        }
    }
    private fun handleUploadResult(bean: BaseBean?) {
        if (bean == null || bean.resCode != 1 || bean.resJsonData == null) return
        // A response that fails or parses to null stops here, so nothing is submitted.
        val uploadBean = GsonUtils.fromJson(bean.resJsonData, UploadVideoBean::class.java) ?: return
        // Cleared first so a repeated save does not keep URLs from an earlier upload.
        imageUrlList.clear()
        imageUrlList.addAll(ListUtil.getVideoUrls(uploadBean.urlList) ?: arrayListOf())
        imageUrlList.addAll(getRemotePhotoUrls(photoList))
        // Newly uploaded URLs come first, then kept remote ones. For example, uploads a and b plus
        // remote c give "a^b^c".
        imgUrl = imageUrlList.joinToString("^") { it }
        // 上传成功后再提交保存
        viewModel.submitUricAcid(buildSaveRequestBody())
    }
    /**
     * Shows the server message either way; only resCode 1 closes the screen, so a failed save can
     * be retried.
     */
    private fun onSaveFinished(bean: BaseBean?) {
        bean ?: return
        ToastUtils2.showToast(bean.resMsg)
        if (bean.resCode == 1) {
            finish()
        }
    }
    /**
     * Same handling as a save: the toast always shows, and only success finishes the activity.
     */
    private fun onDeleteFinished(bean: BaseBean?) {
        bean ?: return
        ToastUtils2.showToast(bean.resMsg)
        if (bean.resCode == 1) {
            finish()
        }
    }

    /**
     * Date and time are read straight from the displayed text, and the value from uricAcidNum,
     * which the ruler or the loaded record last set.
     */
    private fun buildSaveRequestBody(): RequestBody {
        val params = RequestParams.create().apply {
            this["recordDate"] = findViewById<AppCompatTextView>(R.id.dateSelectTv).text.toString()
            this["recordTime"] = findViewById<AppCompatTextView>(R.id.timeSelectTv).text.toString()
            this["recordType"] = recordType
            this["uricAcidNum"] = uricAcidNum
            this["imgUrl"] = imgUrl
            this["remark"] = findViewById<AppCompatEditText>(R.id.etRemark).text.toString()
            this["userCode"] = patientCode
            // Taken from the intent extra; startWithVoice passes none, so it is "" there.
            this["uricAcidCode"] = uricAcidCode
        }
        return RequestBodyUtils.toRequestBody(params)
    }

    /**
     * The same three fields also serve initView's detail request, not only deletion.
     */
    private fun buildDeleteRequestBody(): RequestBody {
        val params = RequestParams.create().apply {
            this["uricAcidCode"] = uricAcidCode
            this["linkType"] = linkType
            this["userCode"] = patientCode
        }
        return RequestBodyUtils.toRequestBody(params)
    }

    private fun initPicRecycler() {
        // The list starts with just the placeholder tile; real photos are inserted at index 0, so
        // the placeholder stays last.
        val addPhoto = Photo_Info().apply { photoID = "ADDPHOTO" }
        photoList.add(addPhoto)

        val recyclerView = findViewById<RecyclerView>(R.id.addPicRc)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = imageAdapter

        imageAdapter.setListener(object : ImageAddAdapter.PhotoActionListener {
            override fun onPhotoClick(position: Int) {
                // Outside editingType 0, clicks do nothing; only the placeholder tile opens the
                // picker.
                if (editingType != 0) return
                if ("ADDPHOTO" == photoList[position].photoID) {
                    selectImage()
                }
            }

            // Long-press deletion is not gated by editingType, unlike a click.
            override fun onPhotoLongClick(position: Int) {
                val dialog = AlertDialog.Builder(this@InputUricAcidActivity)
                    .setMessage("删除该照片")

                dialog.setPositiveButton("是") { _, _ ->

                    photoList.removeAt(position)
                    // Removing the last entry leaves an empty list, so the add tile is put back.
                    if (photoList.size == 0) {
                        val addPhoto = Photo_Info().apply { photoID = "ADDPHOTO" }
                        photoList.add(addPhoto)
                    }

                    // 确保添加按钮存在
                    if (photoList.size < 3 && (photoList[photoList.size - 1].photoID == null || photoList[photoList.size - 1].photoID != "ADDPHOTO")) {
                        val addPhoto = Photo_Info().apply { photoID = "ADDPHOTO" }
                        photoList.add(photoList.size, addPhoto)
                    }

                    imageAdapter.setPhotos(photoList)
                    imageAdapter.notifyDataSetChanged()

                }.setNegativeButton("否") { _, _ ->

                }.show()
            }

            override fun onDeleteClick(position: Int) {}
        })
    }

    private fun initRuler() {
        // Both defaults lie within the 100 to 800 range set below, and the value is also stored as
        // the number to submit.
        rulerValue = if (gender == 1) 300.0 else 260.0
        uricAcidNum = rulerValue.toInt().toString()
        findViewById<ScaleView>(R.id.rulerView).apply {
            setNowIndex(rulerValue)
            setMaxIndex(this@InputUricAcidActivity.maxIndex)
            setMinIndex(this@InputUricAcidActivity.minIndex)
            // Each move truncates the value toward zero, so 356.8 is stored and shown as "356".
            setOnScaleChangeListener { distance -> updateRulerValue(distance) }
        }
    }

    private fun updateRulerValue(distance: Double) {
        uricAcidNum = distance.toInt().toString()
        findViewById<AppCompatTextView>(R.id.tvValue).text = uricAcidNum
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSaveClick(view: View) {
        // initView pre-fills both fields, but bindRecordDetail can write "" into them when the
        // record has no date or time.
        if (findViewById<AppCompatTextView>(R.id.dateSelectTv).text.isEmpty()) {
            ToastUtils2.showToast("请选择测量日期")
            return
        }
        if (findViewById<AppCompatTextView>(R.id.timeSelectTv).text.isEmpty()) {
            ToastUtils2.showToast("请选择测量时间")
            return
        }
        // 上传图片后再提交
        if (hasLocalPhoto(photoList)) {
            compressAndUpload(getLocalPhotoPaths(photoList))
        } else {
            imgUrl = StringJoinUtils.join(getRemotePhotoUrls(photoList))
            viewModel.submitUricAcid(buildSaveRequestBody())
        }
    }

    private fun onDeleteClick(view: View) {
        // Only the confirm button sends the delete request; closing the dialog otherwise does
        // nothing.
        AgreementDialog.showTipDialog(this, "温馨提醒", "您确定要删除这条记录吗？", "确定") {
            viewModel.saveUricAcid(buildDeleteRequestBody())
        }
    }

    private fun onDateClick(view: View) {
        showDatePicker()
    }

    private fun onTimeClick(view: View) {
        showTimePicker()
    }

    private fun onVoiceClick(view: View) {
        voiceDialog?.show()
        voiceDialog?.setHint(intelligentVoiceContent)
    }

    private fun onRemarkTouch(view: View?, event: MotionEvent?): Boolean {
        // While the finger is down or moving, the parent is told not to intercept, so drags scroll
        // the remark field instead of the page; UP hands control back.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            view?.parent?.requestDisallowInterceptTouchEvent(true)
        }
        if (event?.action == MotionEvent.ACTION_MOVE) {
            view?.parent?.requestDisallowInterceptTouchEvent(true)
        }
        if (event?.action == MotionEvent.ACTION_UP) {
            view?.parent?.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false lets the EditText still handle the touch for focus and cursor placement.
        return false
    }

    private fun selectImage() {
        // The count includes the placeholder, so a size of 4 means three real photos.
        if (photoList.size >= 4) {
            ToastUtils2.showToast("最多可以上传3张图片")
        } else {
            // For example, [p1, ADD] has size 2, so 3 - 1 = 2 more may be picked.
            val maxSelection = 3 - (photoList.size - 1)
            ImageSelectUtil.selectImages(this, maxSelection, 1) { results ->
                for (result in results) {
                    val photo = Photo_Info().apply {
                        photoUrl = result
                    }
                    // Each result goes to the front, keeping the tile last but reversing the pick
                    // order.
                    photoList.add(0, photo)
                }
                imageAdapter.setPhotos(photoList)
                if (photoList.size == 4) {
                    // With three photos plus the tile, the adapter hides the add tile.
                    imageAdapter.removeAddButton()
                }
                imageAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun updateWordCount(s: CharSequence, textView: TextView, maxLength: Int) {
        // This plain count is replaced when create() writes the span into the same TextView.
        textView.text = s.toString().length.toString()
        val spanUtils = SpanUtils.with(textView)

        // Below maxLength the count is blue; at or above it, it is red. For example, 100
        // characters with a max of 100 show red.
        if (s.length < maxLength) {
            spanUtils.append(s.length.toString())
                .setForegroundColor(resources.getColor(R.color.color_799dfe))
        } else {
            spanUtils.append(s.length.toString())
                .setForegroundColor(resources.getColor(R.color.color_D00000))
        }
        spanUtils.create()
    }

    private fun bindRecordDetail() {
        recordDetail?.let { detail ->
            findViewById<ScaleView>(R.id.rulerView).setNowIndex(detail.uricAcidNum.toDouble())
        }

        findViewById<AppCompatTextView>(R.id.dateSelectTv).text = recordDetail?.recordDate ?: ""
        findViewById<AppCompatTextView>(R.id.timeSelectTv).text = recordDetail?.recordTime ?: ""
        findViewById<AppCompatEditText>(R.id.etRemark).setText(recordDetail?.remark ?: "")

        // Both !! require recordDetail to be set, which handleDetailResult ensures before calling
        // this method.
        recordType = recordDetail?.recordType!!
        uricAcidNum = recordDetail!!.uricAcidNum.toString()

        // 图片列表
        val imgUrl = recordDetail?.imgUrl
        if (!imgUrl.isNullOrEmpty()) {
            val urls = ArrayList<String>()
            if (imgUrl.contains("^")) {
                urls.addAll(imgUrl.split("^"))
            } else {
                urls.add(imgUrl)
            }

            for (url in urls.indices) {
                val photo = Photo_Info().apply { photoUrl = urls[url] }
                // Inserting each at 0 reverses the order and keeps the tile last. For example,
                // "a^b^c" gives [c,b,a,ADD].
                photoList.add(0, photo)
            }

            LogUtils.d("图片大小   " + photoList.size)
            // With three stored photos the list holds four entries, so the trailing tile is
            // removed to cap the list at three.
            if (photoList.size > 3) {
                photoList.removeAt(photoList.size - 1)
            }
            imageAdapter.setPhotos(photoList)
            imageAdapter.notifyDataSetChanged()
        }
        // Read-only view: the ruler consumes every touch, the voice, picker, delete, remark, save
        // and counter controls are disabled or hidden, and the add tile is dropped.
        if (editingType == 1) {
            // 查看模式，禁用交互
            findViewById<ScaleView>(R.id.rulerView).setOnTouchListener { _, _ ->
                true
            }
            findViewById<Group>(R.id.voiceGroup).visibility = View.GONE
            findViewById<View>(R.id.dateOfSurvey).isClickable = false
            findViewById<View>(R.id.timeOfSurvey).isClickable = false
            imageAdapter.setShowDelete(false)
            findViewById<AppCompatEditText>(R.id.etRemark).isFocusable = false
            findViewById<AppCompatTextView>(R.id.tvSave).visibility = View.GONE
            findViewById<TextView>(R.id.tvNum).visibility = View.GONE

            // 移除添加图片按钮
            photoList.removeAll({ it.photoID == "ADDPHOTO" })
            imageAdapter.notifyDataSetChanged()
        }
    }
    private lateinit var datePickerView: TimePickerView
    private fun showDatePicker() {
        LogUtils.d("展示   $flagRecordDate")
        // The range starts flagRecordDate - 1 days back. For example, "7" gives six days ago, so
        // seven calendar days including today are selectable. A non-numeric extra makes toInt
        // throw.
        val minTime = TimeUtils.millis2String(
            TimeUtils.getMillisByNow(
                (-(flagRecordDate.toInt()) + 1).toLong(),
                24 * 60 * 60 * 1000
            ), "yyyy-MM-dd"
        )
        val maxTime = TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyy-MM-dd")

        // Converting through the date string truncates both ends of the range to midnight.
        val startDate = TimeUtils.string2Date(minTime, "yyyy-MM-dd")
        val endDate = TimeUtils.string2Date(maxTime, "yyyy-MM-dd")

        val startCalendar = Calendar.getInstance().apply { setTime(startDate) }
        val endCalendar = Calendar.getInstance().apply { setTime(endDate) }
        var textSize = 0
        var subCalSize = 0
        // Sizes change only for scales above 1. For example, 1.2 gives 18 * 1.2 = 21 after
        // truncation.
        if (fontSizeScale > 1.0f) {
            textSize = (18 * fontSizeScale).toInt()
            subCalSize = (18 * fontSizeScale).toInt()
        }
        // The selected date is written to dateSelectTv only when returnData fires this callback.
        datePickerView = TimePickerBuilder(this) { date, v ->
            findViewById<AppCompatTextView>(R.id.dateSelectTv).text =
                DateUtils2.formatDate(date)
        }.isCenterLabel(false).setTitleSize(textSize).setSubCalSize(subCalSize).isCenterLabel(true)

            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLayoutRes(R.layout.layout_datapick) { v ->
                val tvSubmit = v.findViewById<TextView>(R.id.btnSubmit)

                val ivCancel = v.findViewById<TextView>(R.id.btnCancel)
                // The custom layout's submit button must call returnData itself, then dismiss. The
                // lateinit field is already assigned, because build() finishes before any click.
                tvSubmit.setOnClickListener {
                    datePickerView.returnData()
                    datePickerView.dismiss()
                }
                ivCancel.setOnClickListener { datePickerView.dismiss() }
            }
            .setDate(endCalendar)
            .setRangDate(startCalendar, endCalendar)
            .setLabel("年", "月", "日", "", "", "")
            .build()

        datePickerView.show()
    }
    private lateinit var timePickerView: TimePickerView
    private fun showTimePicker() {
        var textSize = 0
        var subCalSize = 0
        if (fontSizeScale > 1.0f) {
            textSize = (18 * fontSizeScale).toInt()
            subCalSize = (18 * fontSizeScale).toInt()
        }
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())
        calendar.set(Calendar.HOUR_OF_DAY, 10)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        val builder = TimePickerBuilder(this) { date, v->
            findViewById<AppCompatTextView>(R.id.timeSelectTv).text = DateUtils2.formatTime(date)
        }
        // Only hours and minutes are shown, with ":" as the label between them.
        builder.setType(booleanArrayOf(false, false, false, true, true, false)).isCenterLabel(true)

            .setLayoutRes(R.layout.layout_time_pick) { v->
                val tvSubmit = v.findViewById<TextView>(R.id.btnSubmit)
                val ivCancel = v.findViewById<TextView>(R.id.btnCancel)

                tvSubmit.setOnClickListener {
                    timePickerView.returnData()
                    timePickerView.dismiss()
                }
                ivCancel.setOnClickListener { timePickerView.dismiss() }
            }
            .setTitleSize(textSize)
            .setSubCalSize(subCalSize)
            .setLabel("", "", "", ":", "", "")
            .isDialog(true)

        // Assigned before show(), so the button listeners above find it initialized.
        timePickerView = builder.build()
        timePickerView.show()
    }

    private fun compressAndUpload(paths: List<String>) {
        val compressedPaths = ArrayList<String>()
        // Files smaller than 100 KB are passed through by Luban without recompression, and GIFs
        // and empty paths are excluded by the filter.
        Luban.with(this)
            .load(paths)
            .ignoreBy(100)
            .setTargetDir(ThreadUtils2.getCompressDir())
            .filter { path ->
                !TextUtils.isEmpty(path) && !path.lowercase(Locale.getDefault()).endsWith(".gif")
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    // A loading dialog covers compression and upload; onError below dismisses it.
                    showDialogLoading()
                }

                override fun onSuccess(file: File) {
                    compressedPaths.add(file.absolutePath)
                    // Upload starts only after every path in paths has produced a compressed file.
                    // Completion is counted by number, not matched by name.
                    if (compressedPaths.size == paths.size) {
                        viewModel.uploadImages(compressedPaths)
                    }
                }

                override fun onError(e: Throwable) {
                    dismissLoading()
                    ToastUtils2.showToast("图片压缩失败")
                }
            }).launch()
    }

    private fun hasLocalPhoto(list: List<Photo_Info>): Boolean {
        // An entry counts as local when its photoUrl is non-empty and does not start with "http",
        // which also covers "https".
        return list.any { item ->
            val photoUrl = item.photoUrl
            if (!StringUtils.isNotEmpty(photoUrl)) return@any false
            if (photoUrl!!.startsWith("http")) false else true
        }
    }

    /**
     * Applies the same local rule as hasLocalPhoto, keeping list order, so compression gets
     * exactly the paths that triggered it.
     */
    private fun getLocalPhotoPaths(list: List<Photo_Info>): List<String> {
        val paths = ArrayList<String>()
        for (info in list) {
            val photoUrl = info.photoUrl
            if (StringUtils.isNotEmpty(photoUrl) && !photoUrl!!.startsWith("http")) {
                paths.add(photoUrl)
            }
        }
        return paths
    }

    /**
     * The complement of the local rule: non-empty URLs starting with "http" are treated as already
     * uploaded.
     */
    private fun getRemotePhotoUrls(list: List<Photo_Info>): List<String> {
        val urls = ArrayList<String>()
        for (info in list) {
            val photoUrl = info.photoUrl
            if (StringUtils.isNotEmpty(photoUrl) && photoUrl!!.startsWith("http")) {
                urls.add(photoUrl)
            }
        }
        return urls
    }

    companion object {
        /**
         * Opens a blank entry: no uricAcidCode, so no detail request or delete button, and
         * editingType defaults to 0.
         */
        fun startWithVoice(
            context: Context,
            intelligentVoiceContent: String,
            flagIntelligentVoice: String,
            flagRecordDate: String,
            linkType: String
        ) {
            val intent = Intent(context, InputUricAcidActivity::class.java).apply {
                putExtra("intelligentVoiceContent", intelligentVoiceContent)
                putExtra("flagIntelligentVoice", flagIntelligentVoice)
                putExtra("flagRecordDate", flagRecordDate)
                putExtra("linkType", linkType)
            }
            context.startActivity(intent)
        }

        /**
         * Opens an existing record by uricAcidCode; editingType decides whether it can be changed.
         */
        fun startForEdit(
            context: Context,
            uricAcidCode: String,
            linkType: String,
            intelligentVoiceContent: String,
            flagIntelligentVoice: String,
            editingType: Int,
            flagRecordDate: String
        ) {
            val intent = Intent(context, InputUricAcidActivity::class.java).apply {
                putExtra("uricAcidCode", uricAcidCode)
                putExtra("linkType", linkType)
                putExtra("intelligentVoiceContent", intelligentVoiceContent)
                putExtra("flagIntelligentVoice", flagIntelligentVoice)
                putExtra("editingType", editingType)
                putExtra("flagRecordDate", flagRecordDate)

            }
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        // Both dialogs are created before any listener is attached to them below.
        voiceDialog = IntelligentVoiceDialog(this)
        analysisResultDialog = AnalysisResultDialog(this)
        // 初始显示当前日期时间
        findViewById<AppCompatTextView>(R.id.dateSelectTv).text = DateUtils2.getCurrentDate()
        // These defaults are overwritten if a stored record is bound later.
        findViewById<AppCompatTextView>(R.id.timeSelectTv).text = DateUtils2.getCurrentTime()
        findViewById<AppCompatImageView>(R.id.backIv).setOnClickListener(this::onBackClick)
        // A non-empty uricAcidCode means an existing record. Its detail is requested, a voice
        // analysis carries its code, and the delete button is shown further down.
        if (uricAcidCode.isNotEmpty()) {
            analysisCode = uricAcidCode
            viewModel.updateUricAcid(buildDeleteRequestBody())
        }
        // 初始化核心组件
        initRuler()
        initPicRecycler()

        // 根据上下文进行UI调整
        if (uricAcidCode.isNotEmpty()) {
            findViewById<AppCompatTextView>(R.id.tvDelete).visibility = View.VISIBLE
        }
        findViewById<AppCompatTextView>(R.id.tvSave).setOnClickListener(this::onSaveClick)
        findViewById<AppCompatTextView>(R.id.tvDelete).setOnClickListener(this::onDeleteClick)
        findViewById<View>(R.id.dateOfSurvey).setOnClickListener(this::onDateClick)
        findViewById<View>(R.id.timeOfSurvey).setOnClickListener(this::onTimeClick)

        voiceDialog?.setLinkType(linkType)
        // The voice dialog gets the same linkType and prompt text that onVoiceClick later shows as
        // its hint.
        voiceDialog?.setContent(intelligentVoiceContent)

        if (flagIntelligentVoice == "1") {
            findViewById<Group>(R.id.voiceGroup).visibility = View.VISIBLE
        } else {
            findViewById<Group>(R.id.voiceGroup).visibility = View.GONE
        }

        findViewById<View>(R.id.voiceBg).setOnClickListener(this::onVoiceClick)

        findViewById<AppCompatEditText>(R.id.etRemark).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val tvNum = findViewById<TextView>(R.id.tvNum)
                    // The counter recolors against a limit of 100 characters.
                    updateWordCount(it, tvNum, 100)

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<AppCompatEditText>(R.id.etRemark).setOnTouchListener(this::onRemarkTouch)

        // Statuses 0 and 1 open the result dialog, reset its counters and flags, speak the
        // analysis and start listening, so spoken replies reach getSoundRecordMsg. Other statuses
        // are ignored.
        voiceDialog!!.setListener(object : IntelligentVoiceDialog.VoiceListener {
            override fun onConfirm() {

            }

            override fun onCancel() {

            }

            override fun onResult(analysisResultBean: AnalysisResultBean) {
                analysisResult = analysisResultBean
                when (analysisResultBean.status) {
                    0 -> {
                        // Attaches the current record's code, which is null for a new entry.
                        analysisResultBean.result.code = analysisCode

                        analysisResultDialog!!.setResultBean(analysisResultBean.result)
                        analysisResultDialog!!.setUserCode(userCode)
                        analysisResultDialog!!.setLinkType(linkType)
                        analysisResultDialog!!.show()
                        analysisResultDialog!!.firstSpeech = true
                        analysisResultDialog!!.firstShow = true
                        analysisResultDialog!!.hideSpeakRoot()
                        analysisResultDialog!!.successCount = 0
                        analysisResultDialog!!.failCount = 0
                        analysisResultDialog!!.findViewById<TextView>(R.id.tv_player_msg).setText("")
                        analysisResultDialog!!.setContentText(analysisResultBean.result.analysis)
                        analysisResultDialog!!.speakResult(analysisResultBean.result.analysis)
                        analysisResultDialog!!.setResultData(analysisResultBean)
                        startRecordListening()
                    }

                    1 -> {
                        analysisResultBean.result.code = analysisCode

                        analysisResultDialog!!.setResultBean(analysisResultBean.result)
                        analysisResultDialog!!.setUserCode(userCode)
                        analysisResultDialog!!.setLinkType(linkType)
                        analysisResultDialog!!.show()
                        analysisResultDialog!!.firstSpeech = true
                        analysisResultDialog!!.firstShow = true
                        analysisResultDialog!!.hideSpeakRoot()
                        analysisResultDialog!!.successCount = 0
                        analysisResultDialog!!.failCount = 0
                        analysisResultDialog!!.findViewById<TextView>(R.id.tv_player_msg).setText("")
                        analysisResultDialog!!.setContentText(analysisResultBean.result.analysis)
                        analysisResultDialog!!.speakResult(analysisResultBean.result.analysis)
                        analysisResultDialog!!.setResultData(analysisResultBean)
                        startRecordListening()
                    }

                    else -> {

                    }
                }
            }

            override fun startListening() {
                // Stops any speech output of the result dialog before recording resumes.
                analysisResultDialog!!.tts?.stop()
                startRecordListening()
            }

            override fun stopListening() {
                stopRecordListening()
            }
        })

        analysisResultDialog!!.setCallback(object : AnalysisResultDialog.SpeechCallback {
            override fun startListening() {
                startRecordListening()
            }

            override fun pauseListening() {
                stopRecordListening()
            }

            override fun onFinish() {
                TODO("Not yet implemented")
            }

            override fun onCancel() {
                // Cancelling the result reopens the voice dialog with empty input and no speech
                // playing.
                voiceDialog!!.show()
                voiceDialog!!.clearInput()
                voiceDialog!!.stopSpeaking()
            }
        })
    }
    /**
     * Sent with detail and delete requests and passed to both dialogs; "" when absent.
     */
    private val linkType by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("linkType") ?: "" }
    override fun isEnableSettingFontSize(): Boolean {
        return true
    }
    private val uricAcidCode by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("uricAcidCode") ?: "" }

    /**
     * Overwritten from a loaded record; new entries submit 1.
     */
    private var recordType = 1
    private var rulerValue = 300.0
    /**
     * Bounds applied to the ruler in initRuler.
     */
    private val maxIndex = 800.0
    private val minIndex = 100.0
    private var uricAcidNum: String = ""
    private val intelligentVoiceContent by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("intelligentVoiceContent") ?: ""
    }

    /**
     * Request bodies send this value, while the result dialog gets userCode, which reads the same
     * patientCode.
     */
    private val patientCode by lazy(LazyThreadSafetyMode.NONE) {
        (application as JYKJApplication).getUserInfo().patientCode
    }
    private val userCode by lazy(LazyThreadSafetyMode.NONE) {
        (application as JYKJApplication).getUserInfo().patientCode
    }
    private val photoList: ArrayList<Photo_Info> = ArrayList<Photo_Info>()
    /**
     * Built over the same photoList instance, so list edits show after notifyDataSetChanged.
     */
    private val imageAdapter: ImageAddAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ImageAddAdapter(
            photoList,
            application as JYKJApplication
        )
    }

    private val flagRecordDate2 = 28
    // 录入时间权限，默认7
    private val flagRecordDate by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("flagRecordDate") ?: "7"
    }
    /**
     * Rebuilt in handleUploadResult for every upload before it is joined into imgUrl.
     */
    private val imageUrlList = ArrayList<String>()

    override fun setLayoutId(): Int {
        return R.layout.activity_input_uric_acid
    }

}
