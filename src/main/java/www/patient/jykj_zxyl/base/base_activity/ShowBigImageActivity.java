/*
 * Shows a full-screen pager of the URLs passed in the launching intent. A URL ending in ".mp4"
 * becomes a video page and any other URL becomes a zoomable image page. onBeforeSetContentLayout
 * reads the "urls" list and the "pos" start index, initView binds the views, and initData writes
 * the total count and builds the pager. Every page is inflated up front in setupPager, and the
 * videoView field points at the player of the selected video page. The pause, resume and back
 * calls act on that player, and destroy releases every page's player.
 */
package www.patient.jykj_zxyl.base.base_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_adapter.ViewPageAdapter;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.VideoProgressManager;
import www.patient.jykj_zxyl.base.base_view.photoview.EasePhotoView;
import www.patient.jykj_zxyl.base.http.ListUtils;

import xyz.doikki.videoplayer.player.VideoView;

public class ShowBigImageActivity extends BaseActivity {
    /**
     * Filled from the "urls" extra. It stays null when the intent has no extras.
     */
    private List<String> imageUrls;
    private TextView pageNumText;
    private TextView totalText;
    private ViewPager viewPager;
    private VideoView videoView;
    private final List<VideoView> videoViews = new ArrayList<>();
    private RelativeLayout backLayout;
    /**
     * Zero-based page to open first, read from the "pos" extra. It defaults to 0.
     */
    private int startPosition = 0;

    /**
     * Inflates one page and picks its content by URL suffix. For example, "clip.mp4" shows the
     * player, which starts when its page is selected, while "a.jpg", an empty URL or null goes
     * through Glide with default_image. Each page's player is kept in videoViews.
     */
    private View createPageView(String url) {
        View pageView = View.inflate(this, R.layout.item_show_big_image, null);
        EasePhotoView imageView = pageView.findViewById(R.id.image);
        videoView = pageView.findViewById(R.id.video_view);
        videoViews.add(videoView);
        // The suffix test is case-sensitive, so "CLIP.MP4" takes the image branch.
        if (StringUtils.isNotEmpty(url) && url.endsWith(".mp4")) {
            videoView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(url)
                    .apply(RequestOptions.placeholderOf(R.mipmap.default_image).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageView);
        }
        return pageView;
    }

    /**
     * Builds a view for every URL before creating the adapter. A null or empty list gives the
     * adapter an empty view list.
     */
    private void setupPager(final List<String> urls) {
        List<View> views = new ArrayList<>();
        if (!ListUtils.isEmpty(urls)) {
            for (String url : urls) {
                views.add(createPageView(url));
            }
        }
        ViewPageAdapter adapter = new ViewPageAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the third page shows "3" next to a total text of, for
                // example, "/5".
                pageNumText.setText(String.format("%d", position + 1));

                selectPage(urls, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // An out-of-range "pos" is ignored. With 3 URLs and pos 5, the pager stays on page 0.
        if (!ListUtils.isEmpty(urls) && startPosition < urls.size()) {
            viewPager.setCurrentItem(startPosition);
        }
        if (!ListUtils.isEmpty(urls)) {
            selectPage(urls, viewPager.getCurrentItem());
        }
    }

    /**
     * Pauses every player, then starts or resumes the selected page's player if it is a video.
     */
    private void selectPage(List<String> urls, int position) {
        for (VideoView view : videoViews) {
            view.pause();
        }
        videoView = null;
        String url = urls.get(position);
        if (StringUtils.isNotEmpty(url) && url.endsWith(".mp4")) {
            videoView = videoViews.get(position);
            if (videoView.getCurrentPlayState() == VideoView.STATE_IDLE) {
                playVideo(url);
            } else {
                videoView.resume();
            }
        }
    }


    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Gives the selected player its URL and a new VideoProgressManager, then starts it, so start()
     * runs with both already set.
     */
    private void playVideo(String url) {
        videoView.setUrl(url);
        videoView.setProgressManager(new VideoProgressManager());
        videoView.start();
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void initData() {
        super.initData();
        // With a null or empty list, the total text keeps whatever the layout defines.
        if (!ListUtils.isEmpty(imageUrls)) {
            totalText.setText(String.format("/%d", imageUrls.size()));
        }
        setupPager(imageUrls);
    }

    @Override
    protected void initView() {
        super.initView();
        pageNumText = findViewById(R.id.tv_current_page_num);
        totalText = findViewById(R.id.tv_total_page_num);
        viewPager = findViewById(R.id.view_pager);
        backLayout = findViewById(R.id.rl_back);
        backLayout.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void onBackPressed() {
        // If the player handles the back press (returns true), the activity stays open. With no
        // player, or a false result, normal back handling closes it.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // This is an unchecked cast, so a non-list value stored under "urls" throws
            // ClassCastException here.
            imageUrls = (List<String>) bundle.getSerializable("urls");
            startPosition = bundle.getInt("pos");
        }
    }

    @Override
    protected void onDestroy() {
        // Releases every player before the activity's own teardown.
        for (VideoView view : videoViews) {
            view.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ties playback to the activity lifecycle: the player pauses when the screen leaves the
        // foreground.
        if (videoView != null) videoView.pause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the same player on return. It does not restart it.
        if (videoView != null) videoView.resume();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_show_big_image;
    }
}
