/*
 * Shows a team QR-code screen from three intent extras set by start. initData loads the team image
 * with Glide and shows the name. A worker thread then downloads the same image, shrinks it to
 * 50x50, and passes it with codeUrl to QrCodeEncoder, whose result is shown in codeIv on the main
 * thread. Saving and sharing both read what codeIv currently displays rather than codeBitmap.
 */
package www.patient.jykj_zxyl.team.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zhj.bluetooth.zhjbluetoothsdk.util.ToastUtil
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.android.synthetic.main.activity_team_code.*
import qrcode.QrCodeEncoder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.MainThreadRunner
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_utils.ShareUtils
import www.patient.jykj_zxyl.user.login.activity.LoginActivity

class TeamCodeActivity : BaseActivity() {

    /**
     * A missing extra becomes an empty string, so later code never gets null from these.
     */
    private val name by lazy { intent.getStringExtra("name") ?: "" }
    private val codeUrl by lazy { intent.getStringExtra("codeUrl") ?: "" }
    private val imageUrl by lazy { intent.getStringExtra("imageUrl") ?: "" }

    /**
     * Both bitmaps are written on the worker thread in getLogoBitMap and cleared in onDestroy.
     */
    private var imageBitmap : Bitmap?= null
    private var codeBitmap : Bitmap?= null

    override fun setLayoutId(): Int {
        return R.layout.activity_team_code
    }

    override fun initView() {
        initListener()
    }

    override fun initData() {
        // The applied options set RESOURCE, and the later diskCacheStrategy call sets ALL. The
        // later call is the one that takes effect, while centerCrop still comes from the options.
        Glide.with(this)
            .load(imageUrl)
            .placeholder(R.mipmap.docter_heard)
            .apply(RequestOptions.centerCropTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(teamImageIv)

        teamNameTv.text = name

        getLogoBitMap()
    }

    override fun onDestroy() {
        super.onDestroy()
        imageBitmap = null
        codeBitmap = null
    }

    private fun getLogoBitMap(){
        // The dialog is dismissed by the main-thread block below. downloadBitmap returns null
        // instead of throwing, so a failed download still reaches it, and QrCodeEncoder then gets
        // a null logo.
        showDialogLoading()
        object : Thread() {
            override fun run() {
                imageBitmap = downloadBitmap(imageUrl)
                codeBitmap = QrCodeEncoder.createQrCode(codeUrl, 200, 200, imageBitmap)
                // Views may only be changed on the main thread, so showing the code and closing
                // the dialog are posted there.
                MainThreadRunner.runOnMain {
                    codeIv.setImageBitmap(codeBitmap)
                    dismissLoading()
                }
            }
        }.start()
    }

    private fun initListener() {
        backIv.setOnClickListener {
            finish()
        }

        saveTv.setOnClickListener {
            saveCodeImage()
        }

        shareTv.setOnClickListener {
            showShareDialog()
        }
    }

    private fun saveCodeImage(){
        // Captures codeIv as drawn and saves it to the album as a PNG. The success toast appears
        // only when the returned file exists.
        var bitmap = ImageUtils.view2Bitmap(codeIv)
        var file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)
        if(null!=file && file.exists()){
            ToastUtil.showToast(this, "保存成功")
        }
        dismissLoading()
    }

    private fun showShareDialog(){
        var dialog = Dialog(context, R.style.BottomDialog)
        var view = LayoutInflater.from(context).inflate(R.layout.bottom_dialog_dynamic, null)
        dialog?.setContentView(view)
        val friendLayout = view.findViewById<LinearLayout>(R.id.llWeChatFriend)
        val circleLayout = view.findViewById<LinearLayout>(R.id.llWeChatCircle)
        // The friend option passes 0 and the circle option passes 1. ShareUtils decides what those
        // values mean.
        friendLayout.setOnClickListener {
            shareToWeChat(0)
            dialog.dismiss()
        }
        circleLayout.setOnClickListener {
            shareToWeChat(1)
            dialog.dismiss()
        }
        // layoutParams is non-null here only because setContentView has already attached the view.
        // Moving these lines above it would leave it null. Setting the width to the screen width
        // makes the sheet span the bottom edge.
        val layoutParams = view.layoutParams
        layoutParams.width = context.resources.displayMetrics.widthPixels
        view.layoutParams = layoutParams
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.getWindow()!!
        window.setGravity(Gravity.BOTTOM)
        dialog.show()
    }

    private fun shareToWeChat(flag: Int){
        // Sharing is attempted only when WeChat is installed. Otherwise a toast asks the user to
        // install it.
        if (LoginActivity.isWeChatInstalled(this)){
            ShareUtils.shareImageToWeChat(this, codeIv, flag)
        }else{
            ToastUtil.showToast(this, "您还没有安装微信，请先安装微信客户端")
        }
    }

    /**
     * Blocking network call that returns the image at url scaled to exactly 50 by 50 pixels, or
     * null if any step throws. For example, a 400x200 image gets scale factors 0.125 and 0.25. It
     * must run off the main thread, as getLogoBitMap does.
     */
    fun downloadBitmap(url: String?): Bitmap? {
        var bitmap: Bitmap? = null
        var con: HttpURLConnection? = null
        try {
            val url2 = URL(url)
            con = url2.openConnection() as HttpURLConnection
            val lenghtOfFile = con.contentLength
            con.connect()
            val inputStream = con.inputStream
            // the length is unknown (-1) for chunked responses
            val imageInputStream = if (lenghtOfFile > 0) BufferedInputStream(inputStream, lenghtOfFile) else BufferedInputStream(inputStream)
            bitmap = imageInputStream.use { BitmapFactory.decodeStream(it) }
            val matrix = Matrix()
            // decodeStream gives null for data it cannot decode. The !! then throws, and the catch
            // turns that into a null result.
            val scaleW = 50 / (bitmap!!.width * 1f)
            val scaleH = 50 / (bitmap.height * 1f)
            matrix.postScale(scaleW, scaleH)
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (e: Exception) {
            e.printStackTrace()

        } finally {
            // Runs on success and failure alike, so the connection is always released.
            con?.disconnect()
        }
        return bitmap
    }

    companion object {
        /**
         * The key strings must match the ones the lazy name, codeUrl and imageUrl properties read
         * back.
         */
        fun start(context: Context, codeUrl: String, name: String, imageUrl: String) {
            val intent = Intent(context, TeamCodeActivity::class.java)
            intent.putExtra("codeUrl", codeUrl)
            intent.putExtra("name", name)
            intent.putExtra("imageUrl", imageUrl)
            context.startActivity(intent)
        }
    }
}
