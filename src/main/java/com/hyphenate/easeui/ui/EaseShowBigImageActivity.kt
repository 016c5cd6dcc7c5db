/*
 * Full-screen view of a message image: the path from the localUrl extra is handed to ImageLoader2
 * for the single image view, along with the default avatar drawable, and any tap on the image
 * closes the screen.
 */
package com.hyphenate.easeui.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.hyphenate.easeui.R
import www.patient.jykj_zxyl.base.base_utils.glide.ImageLoader2

/** 图片消息大图（extra localUrl），点击关闭。 */
class EaseShowBigImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_activity_show_big_image)
        val imageIv = findViewById<AppCompatImageView>(R.id.imageIv)
        ImageLoader2.load(this, imageIv, intent.getStringExtra("localUrl"), R.drawable.ease_default_avatar)
        imageIv.setOnClickListener { finish() }
    }
}
