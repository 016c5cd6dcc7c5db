/*
 * Lists a course's chapters and either plays a chapter or takes the user through a balance payment
 * for it. Each step is a request on VideoChapterViewModel, and each result arrives in a LiveData
 * observer set up in observe(). payingChapter carries the chapter being bought from the tap
 * through the balance check, the password check and the payment. It is cleared once the payment
 * result arrives. A successful payment marks the chapter as bought locally and starts playback at
 * once.
 */
package www.patient.jykj_zxyl.chapter.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.json.JSONObject
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.myself.model.VideoChapterViewModel
import www.patient.jykj_zxyl.activity.hyhd.VideoDetialPlayerActivity
import www.patient.jykj_zxyl.base.base_dialog.CommonInputConfirmDialog
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.chapter.bean.ChapterBean

/**
 * 课程章节列表（extra courseWareCode、state、type）：免费或已购章节进入播放；付费章节先查余额，
 * 输入支付密码校验通过后用余额支付，成功后进入播放。
 */
class VideoChapterActivity : AppCompatActivity() {
    private val viewModel by lazy { ViewModelProvider(this)[VideoChapterViewModel::class.java] }
    /**
     * A missing extra becomes an empty code rather than null, so the request maps always hold a
     * string.
     */
    private val courseWareCode by lazy { intent.getStringExtra("courseWareCode") ?: "" }
    private val adapter = object : BaseQuickAdapter<ChapterBean, BaseViewHolder>(R.layout.item_video_chapter) {
        override fun convert(helper: BaseViewHolder, item: ChapterBean) {
            helper.setText(R.id.tv_chapter_title, item.title)
            // The branches are tried in order, so a chapter whose flagPay is not 1 shows as free
            // even if isPay is 1. A paid chapter that is not bought shows its price to two
            // decimals, e.g. 12.5 becomes ¥12.50.
            helper.setText(R.id.tv_chapter_price, when {
                item.flagPay != 1 -> "免费"
                item.isPay == 1 -> "已购买"
                else -> String.format("¥%.2f", item.price)
            })
        }
    }
    private var payingChapter: ChapterBean? = null
    private val passwordDialog by lazy { CommonInputConfirmDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_chapter)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.rv_chapter)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position)?.let { onChapter(it) } }
        // The dialog's input is only sent for checking here; the payment itself starts from the
        // checkPassword observer.
        passwordDialog.setOnInputListener { password ->
            viewModel.checkPasswordRequest(mapOf("patientCode" to patientCode(), "password" to password))
        }
        observe()
        loadChapters()
    }

    /**
     * An absent user gives an empty patient code.
     */
    private fun patientCode() = UserInfoRouter.getUserInfo()?.patientCode ?: ""

    private fun loadChapters() {
        viewModel.listGetCourseWareWebRequest(mapOf("courseWareCode" to courseWareCode, "patientCode" to patientCode()))
    }

    private fun onChapter(chapter: ChapterBean) {
        if (chapter.canPlay()) {
            play(chapter)
        } else {
            payingChapter = chapter
            viewModel.searchAccountPatientAssetsInfoRequest(mapOf("patientCode" to patientCode()))
        }
    }

    private fun play(chapter: ChapterBean) {
        val intent = Intent(this, VideoDetialPlayerActivity::class.java)
        intent.putExtra("playUrl", chapter.linkUrl)
        intent.putExtra("courseWareCode", chapter.courseWareCode)
        // The course's own code goes as fatherCode, while courseWareCode carries the chapter's
        // code.
        intent.putExtra("fatherCode", courseWareCode)
        // state and type are passed on as received, or as 0 when absent.
        intent.putExtra("state", getIntent().getIntExtra("state", 0))
        intent.putExtra("type", getIntent().getIntExtra("type", 0))
        startActivity(intent)
    }

    private fun observe() {
        viewModel.listGetCourseWareWeb.observe(this) {
            if (it.resCode == 1) adapter.setNewData(JsonUtils.parseList(it.resJsonData, ChapterBean::class.java))
            else ToastUtils2.show(it.resMsg)
        }
        viewModel.searchAccountPatientAssetsInfo.observe(this) {
            // A result that arrives with no chapter in progress is ignored.
            val chapter = payingChapter ?: return@observe
            // A failed balance query counts as a zero balance, so any chapter priced above zero
            // then ends in the insufficient-balance message. For example, price 9.9 with balance
            // 5.0 shows the message, and with balance 20.0 it opens the password dialog.
            val balance = if (it.resCode == 1) JSONObject(it.resJsonData).optDouble("accountBalance", 0.0) else 0.0
            if (balance < chapter.price) {
                ToastUtils2.show("余额不足")
            } else {
                passwordDialog.show()
            }
        }
        viewModel.checkPassword.observe(this) {
            if (it.resCode == 1) {
                passwordDialog.dismiss()
                // On a wrong password the dialog stays open and payingChapter stays set, so the
                // user can try again for the same chapter.
                payingChapter?.let { chapter ->
                    viewModel.go2payChapterRequest(mapOf("patientCode" to patientCode(),
                        "courseWareCode" to chapter.courseWareCode, "price" to chapter.price))
                }
            } else {
                ToastUtils2.show(it.resMsg)
            }
        }
        viewModel.go2payChapter.observe(this) {
            val chapter = payingChapter ?: return@observe
            if (it.resCode == 1) {
                // Setting isPay to 1 makes canPlay true and shows the row as bought without
                // reloading the list.
                chapter.isPay = 1
                adapter.notifyDataSetChanged()
                play(chapter)
            } else {
                ToastUtils2.show(it.resMsg)
            }
            // Cleared on success and on failure alike, so a later result has no chapter to act on.
            payingChapter = null
        }
    }
}
