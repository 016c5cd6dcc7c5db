/*
 * Shows one picture full screen and closes on a tap of the close icon. onCreate sets the layout
 * and reads the "picUrl" string extra from the launching Intent. initViews then finds both image
 * views, starts the Glide load into the picture view and wires the icon's click to onDeleteClick.
 * The URL must be put in the Intent by the caller before this activity starts.
 */
package www.patient.jykj_zxyl.invoice.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import www.patient.jykj_zxyl.R;

public class PictureAllScreenActivity extends Activity {

    private String picUrl;
    ImageView picImage;
    ImageView deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_all_screen);
        // Read before initViews, because the Glide call there uses picUrl; if the extra is
        // missing, getStringExtra returns null.
        picUrl = getIntent().getStringExtra("picUrl");
        initViews();
    }

    private void initViews() {
        picImage = findViewById(R.id.iv_pic);
        deleteButton = findViewById(R.id.iv_delete);

        // The placeholder shows until the image arrives, and DiskCacheStrategy.ALL caches both the
        // original and the resized data, so reopening the same URL can be served from disk.
        Glide.with(this).load(picUrl)
                .apply(RequestOptions.placeholderOf(R.mipmap.bg_default_pic).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(picImage);

        deleteButton.setOnClickListener(this::onDeleteClick);
    }

    private void onDeleteClick(View view) {
        // Only finishes the activity; no picture or data is removed here.
        finish();
    }
}
