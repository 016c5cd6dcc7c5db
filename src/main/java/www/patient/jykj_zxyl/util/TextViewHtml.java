/*
 * A text view that renders HTML and fetches each image from its source URL in the background.
 * setHtmlText parses the markup with imageGetter, which returns a LevelListDrawable showing the
 * default drawable at level 0 and starts an ImageDownloadTask for that source. When the bitmap
 * arrives, the task adds it at level 1, sets bounds capped by maxWidth and maxHeight, switches to
 * level 1 and sets the text again so the view redraws.
 */
package www.patient.jykj_zxyl.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import www.patient.jykj_zxyl.R;

public class TextViewHtml extends AppCompatTextView {

	private int maxWidth;
	private int maxHeight;

	//设置TextView显示图片时出错或默认图片
	private Drawable defaultDrawable;
	public Drawable getDefaultDrawable() {
		return defaultDrawable;
	}
	//设置默认图片
	public void setDefaultDrawable(Drawable defaultDrawable) {
		this.defaultDrawable = defaultDrawable;
	}
	//设置默认图片
	public void setDefaultDrawableRes(int defaultDrawableRes) {
		this.defaultDrawable = getResources().getDrawable(defaultDrawableRes);
	}

	//可以设置显示图片或默认drawable
	public void setHtmlText(CharSequence text){
		setText(Html.fromHtml(text.toString(), imageGetter, null));
	}

	public TextViewHtml(Context context) {
		super(context);
	}

	public TextViewHtml(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	private Html.ImageGetter imageGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			LevelListDrawable d = new LevelListDrawable();
			// With no default set, R.drawable.ic_launcher is loaded and kept in defaultDrawable,
			// so later images reuse it.
			if(defaultDrawable == null){
				defaultDrawable = getResources().getDrawable(R.drawable.ic_launcher);//设置默认图片
			}
			Drawable empty = defaultDrawable;
			d.addLevel(0, 0, empty);
			// Bounds start at the placeholder's intrinsic size, so each image takes that space
			// until its bitmap loads.
			d.setBounds(0, 0, empty.getIntrinsicWidth(),
					empty.getIntrinsicHeight());

			// The drawable is passed to the task so the task updates the very object the parsed
			// text already holds.
			new ImageDownloadTask().execute(source, d);

			return d;
		}
	};

	class ImageDownloadTask extends AsyncTask<Object, Void, Bitmap> {
		private LevelListDrawable mDrawable;

		@Override
		protected Bitmap doInBackground(Object... params) {
			String source = (String) params[0];
			mDrawable = (LevelListDrawable) params[1];
			try (InputStream is = new URL(source).openStream()) {

				return BitmapFactory.decodeStream(is);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Any failure to open or decode yields null, and onPostExecute then leaves the
			// placeholder in place.
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null) {
				BitmapDrawable d = new BitmapDrawable(bitmap);

				// 最大宽高为0时不限制
				int width = maxWidth > 0 && bitmap.getWidth() > maxWidth ? maxWidth : bitmap
						.getWidth();
				// Each side is capped on its own: maxWidth 300 with maxHeight 0 turns an 800 by
				// 600 bitmap into bounds of 300 by 600.
				int height = maxHeight > 0 && bitmap.getHeight() > maxHeight ? maxHeight
						: bitmap.getHeight();

				mDrawable.addLevel(1, 1, d);
				mDrawable.setBounds(0, 0, width, height);
				mDrawable.setLevel(1);

				setText(getText());
			}
		}
	}

}
