/*
 * Shows a series of web pages in a vertical list, one WebRvBean per row, starting at the index
 * passed in the intent, with a page counter and title that follow scrolling. A ten-second
 * countdown keeps the agree button unclickable. The screen closes with result 2 on agree, or with
 * result 1 from either close control. Each row's load reports an integer state through the adapter
 * callback. After as many reports as there are pages, a nonzero total replaces the list with an
 * error view, whose retry control resets the counters and rebinds the rows.
 */
package www.patient.jykj_zxyl.weblist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.WebRvBean;
import www.patient.jykj_zxyl.base.base_dialog.LoadingPopupDialog;
import www.patient.jykj_zxyl.base.base_utils.WebErrorViewUtil;
import www.patient.jykj_zxyl.util.ClickUtils;
import www.patient.jykj_zxyl.weblist.adapter.WebRvAdapter;

public class WebViewListActivity extends BaseActivity {
    private TextView tv_num_page;
    private TextView tv_title;
    private TextView nozzleTv;
    private Button btn_agree;
    private TextView beagreedTv;
    private View view_line;
    private TextView tv_read;
    private RecyclerView recyclerView;
    private AppCompatTextView errorBackTv;
    private WebErrorViewUtil errorViewUtil;
    /**
     * Zero-based index read from the intent's "position" extra; it must lie within the list,
     * because it is used directly to index the list for the first title.
     */
    private int locationIndex = 0;//当前浏览到得位置
    private int readState = 0;//挂起 readState!=0
    private WebRvAdapter rvAdapter;

    private LoadingPopupDialog popupDialog;
    private ArrayList<WebRvBean> webRvBeanArrayList = new ArrayList<>();
    /**
     * Number of state reports received in the current round; when it reaches the list size the
     * round is judged, and both it and readState return to 0.
     */
    private int bn = 0;

    /**
     * Ten-second countdown with one-second ticks; the agree button stays unclickable until
     * onFinish runs.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so adding 1 rounds up: 9500 ms left shows 10s and 400 ms
            // shows 1s, so the label never reads 0s.
            long seconds = millisUntilFinished / 1000 + 1;
            if (seconds != 0) {
                btn_agree.setText("我已阅读（" + seconds + "s）");
                btn_agree.setClickable(false);
            }
        }

        @Override
        public void onFinish() {
            btn_agree.setText("我已阅读");
            btn_agree.setClickable(true);
        }
    };

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The serialized list replaces the empty default before the adapter is built, so the
            // adapter holds this same list object.
            webRvBeanArrayList = (ArrayList<WebRvBean>) bundle.getSerializable("urlList");
            locationIndex = bundle.getInt("position", 0);
        }
        tv_num_page = findViewById(R.id.tv_num_page);
        tv_title = findViewById(R.id.tv_title);
        nozzleTv = findViewById(R.id.tv_close);
        btn_agree = findViewById(R.id.btn_agree);
        beagreedTv = findViewById(R.id.tv_agree_private);
        view_line = findViewById(R.id.view_line);
        tv_read = findViewById(R.id.tv_read);
        recyclerView = findViewById(R.id.web_rv);

        errorBackTv = findViewById(R.id.errorBackTv);
        popupDialog = (LoadingPopupDialog) new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .maxWidth(400)
                .hasStatusBarShadow(false)
                .maxHeight(400)
                .asCustom(new LoadingPopupDialog(this));
        errorViewUtil = new WebErrorViewUtil(this);
        rvAdapter = new WebRvAdapter(webRvBeanArrayList, this);
        recyclerView.setAdapter(rvAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With an empty list nothing is indexed, so the counter and title keep their layout text.
        if (!webRvBeanArrayList.isEmpty()) {
            String title = webRvBeanArrayList.get(locationIndex).getTitle();
            tv_title.setText(title);
            // Shown one-based, e.g. locationIndex 2 with 5 pages gives "3/5".
            String s = locationIndex + 1 + "/" + webRvBeanArrayList.size();
            highlightText(tv_num_page, 0, 1, s, ContextCompat.getColor(this, R.color.color_799dfe));
            recyclerView.scrollToPosition(locationIndex);
        }

        // Once every page has reported its state, show the list only if all states sum to 0
        rvAdapter.setOnItemClickListener(position -> {
            bn++;
            // The lambda argument is the state value forwarded by the adapter, not a row position;
            // e.g. three pages reporting 0, 0, 0 keep the list, while 0, 1, 0 sum to 1 and show
            // the error view.
            readState = readState + position;
            if (bn == webRvBeanArrayList.size()) {
                if (readState == 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    errorViewUtil.hide();
                } else {
                    errorViewUtil.show();
                    recyclerView.setVisibility(View.GONE);
                }
                bn = 0;
                readState = 0;
            }
        });
        // Retry zeroes the current round so that fresh reports are counted from scratch, then
        // rebinds the rows, which reloads their pages and fires their state callbacks again.
        errorBackTv.setOnClickListener(v -> {
            if (popupDialog != null) {
                popupDialog.show();
            }
            bn = 0;
            readState = 0;
            rvAdapter.notifyDataSetChanged();
            // The loading dialog is asked to close after 200 ms, whatever the outcome of the
            // reloads.
            popupDialog.delayDismiss(200);
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The counter and title update only when the scroll state changes, not on every
                // scrolled pixel, since onScrolled does nothing extra.
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Last visible row, or -1 when none is laid out; -1 gives a counter of "0/n"
                    // and leaves the title unchanged.
                    int currentVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    String sn = currentVisibleItem + 1 + "/" + webRvBeanArrayList.size();
                    highlightText(tv_num_page, 0, 1, sn, ContextCompat.getColor(WebViewListActivity.this, R.color.color_799dfe));
                    if (currentVisibleItem > -1)
                        tv_title.setText(webRvBeanArrayList.get(currentVisibleItem).getTitle());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        /**倒计时为读取*/
        countDownTimer.start();

        nozzleTv.setOnClickListener(v -> {
            // Result code 1 is shared by both close controls; 2 comes only from the agree button.
            setResult(1, new Intent());
            finish();
        });

        btn_agree.setOnClickListener(v -> {
            // isFastClick filters out repeated taps, so setResult and finish do not run twice for
            // one quick double tap.
            if (!ClickUtils.isFastClick(R.id.btn_agree)) {
                setResult(2, new Intent());
                finish();
            }
        });

        beagreedTv.setOnClickListener(v -> {
            setResult(1, new Intent());
            finish();
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web_view_list;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks; onFinish is then called directly, so the button ends
        // with its final label and is clickable before the timer reference is cleared.
        countDownTimer.cancel();
        countDownTimer.onFinish();
        countDownTimer = null;
        super.onDestroy();
    }

    /**
     * start:起始位置
     * end:结束位置
     * color:颜色*/
    private void highlightText(TextView tv_num, int start, int end, String text, int color) {
        // Colors only the characters from start up to but not including end; with 0 and 1 that is
        // just the first character, e.g. the "3" in "3/5".
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_num.setText(spannableString);
    }
}
