/*
 * Plays one video course item in a VideoView with the standard controller, and fills in the title
 * and description from the course detail reply. The "playUrl" extra, when present, plays at once.
 * The detail request carries courseWareCode and fatherCode, and its linkUrl is used only when no
 * playUrl was given. onPause, onResume and onDestroy keep the player in step with the screen, and
 * back presses go to the player first.
 */
package www.patient.jykj_zxyl.activity.hyhd

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.json.JSONObject
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.myself.model.VideoDetailViewModel
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

/**
 * 单个视频课件（extra playUrl、courseWareCode、fatherCode、state、type）：播放视频，
 * 并显示 getCourseWareDetail 返回的标题与简介；没有 playUrl 时播放详情里的 linkUrl。
 */
class VideoDetialPlayerActivity : AppCompatActivity() {
    private val viewModel by lazy { ViewModelProvider(this)[VideoDetailViewModel::class.java] }
    lateinit var videoView: VideoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_detial_player)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { finish() }
        videoView = findViewById(R.id.video_view)
        val controller = StandardVideoController(this)
        controller.addDefaultControlComponent("", false)
        videoView.setVideoController(controller)
        val playUrl = intent.getStringExtra("playUrl")
        if (StringUtils.isNotEmpty(playUrl)) play(playUrl!!)
        viewModel.getCourseWareDetail.observe(this) {
            // A failed reply shows its message and leaves the title, description and video
            // unchanged.
            if (it.resCode != 1) {
                ToastUtils2.show(it.resMsg)
                return@observe
            }
            val detail = JSONObject(it.resJsonData)
            findViewById<TextView>(R.id.tv_video_title).text = detail.optString("title")
            findViewById<TextView>(R.id.tv_video_desc).text = detail.optString("content")
            val linkUrl = detail.optString("linkUrl")
            // For example, with no playUrl extra and a linkUrl in the detail, the linkUrl plays.
            // With a playUrl extra, the detail's linkUrl is ignored.
            if (!StringUtils.isNotEmpty(playUrl) && StringUtils.isNotEmpty(linkUrl)) play(linkUrl)
        }
        viewModel.getCourseWareDetailRequest(mapOf("courseWareCode" to intent.getStringExtra("courseWareCode"),
            "fatherCode" to intent.getStringExtra("fatherCode")))
    }

    private fun play(url: String) {
        // Releasing first lets play load a new address into the same VideoView.
        videoView.release()
        videoView.setUrl(url)
        videoView.start()
    }

    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView.release()
    }

    override fun onBackPressed() {
        // The VideoView gets the back press first. Only when it reports the press as unhandled
        // does the activity handle it.
        if (!videoView.onBackPressed()) super.onBackPressed()
    }
}
