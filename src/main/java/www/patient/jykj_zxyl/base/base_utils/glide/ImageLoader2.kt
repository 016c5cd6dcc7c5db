package www.patient.jykj_zxyl.base.base_utils.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/** Loads a picture from an address into an image view through Glide, with a placeholder (0: none). */
object ImageLoader2 {

    @JvmStatic
    fun load(context: Context, imageView: ImageView, url: String?, placeholder: Int) {
        val options = if (placeholder != 0) RequestOptions.placeholderOf(placeholder).error(placeholder) else RequestOptions()
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    /** The same, cut to a circle (avatars). */
    @JvmStatic
    fun loadCircular(context: Context, imageView: ImageView, url: String?, placeholder: Int) {
        var options = RequestOptions.circleCropTransform()
        if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder)
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    /** The same, with its corners rounded by radius pixels (thumbnails). */
    @JvmStatic
    fun loadRoundImage(context: Context, imageView: ImageView, url: String?, placeholder: Int, radius: Int) {
        var options = RequestOptions.bitmapTransform(RoundedCorners(radius))
        if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder)
        Glide.with(context).load(url).apply(options).into(imageView)
    }
}
