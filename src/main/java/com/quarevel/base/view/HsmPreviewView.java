/*
 * Shows recorded ECG pages in a WebView that hosts a bundled HTML drawer. After each page load,
 * onPageFinished runs initDrawer, and the page reports a lead count through the AndroidJs bridge's
 * showCount. showCount sizes and counts the pages, then schedules a load. A Timer thread reads the
 * page and passes it to previewHandler, which on the main thread either switches to the device URL
 * or runs drawOverviewEcg; handleNext and handlePre move pageIndex within the page range and
 * schedule the same load.
 */
package com.quarevel.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.quarevel.base.model.PreviewData;
import com.quarevel.base.utils.Logger;
import com.quarevel.base.utils.PreviewDataLoader;
import com.quarevel.base.utils.PreviewUrlBuilder;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class HsmPreviewView extends WebView {

	private static final String LOG_TAG = "HsmPreviewView";
	private Context context;

	private void initWebView() {
		WebSettings webSettings = this.getSettings();
		webSettings.setJavaScriptEnabled(true);
		String webUrl = "file:///android_asset/health/index.html?param=" + System.currentTimeMillis();

		webSettings.setDefaultTextEncodingName("utf-8");
		loadUrl(webUrl);
		setWebViewClient(new PreviewWebClient());
		addJavascriptInterface(new PreviewJsBridge(context), "AndroidJs");
	}

	public HsmPreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initWebView();
	}

	public HsmPreviewView(Context context) {
		super(context);
		this.context = context;
		initWebView();
	}

	@SuppressWarnings("unused")
	public class PreviewJsBridge {
		private Context context;

		public PreviewJsBridge(Context context) {
			this.context = context;
		}

		@JavascriptInterface // must add
		public void handleNext() {
			// Advances only while pageIndex is below pageCount - 1; scheduling failures are
			// ignored, which leaves pageIndex moved.
			if (pageIndex < pageCount - 1) {
				pageIndex += 1;
				try {
					schedulePageLoad();
				} catch (Exception e) {
				}
			} else {
				Toast.makeText(context, "已到最后一页", Toast.LENGTH_SHORT).show();
			}
			Logger.d("next");
		}

		@JavascriptInterface // must add
		public void handlePre() {

			// At page 0 only the toast shows and nothing reloads.
			if (pageIndex > 0) {
				pageIndex -= 1;
				try {
					schedulePageLoad();
				} catch (Exception e) {
				}
			} else {
				Toast.makeText(context, "已到第一页", Toast.LENGTH_SHORT).show();
			}
		}

		@JavascriptInterface
		public void showCount(int count) {
			leadCount = count;
			// Integer arithmetic: 12 leads give a page size of 18, and 3 leads give 4.
			pageSize = leadCount * 3 / 2;
			try {
				pageCount = PreviewDataLoader.countPages(dataFilePath, pageSize);
				// Clamps the index to the new range, or to 0 when the file has no pages.
				if (pageIndex > pageCount - 1) {
					pageIndex = (int) Math.max(0, pageCount - 1);
				}
				schedulePageLoad();
			} catch (Exception e) {
				Logger.d("showCount failed: " + e);
			}
			Logger.d("showCount:" + count);
		}

	}

	class PreviewWebClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			loadUrl("javascript:initDrawer();");
			super.onPageFinished(view, url);
		}
	}

	private static final int MSG_PREVIEW_DATA = 1;
	private int leadCount = 0;
	private int pageSize = 0;
	private int pageIndex = 0;
	private long pageCount = 0;
	/**
	 * Start time passed to PreviewDataLoader.loadPage; setDataSource sets it together with the
	 * path.
	 */
	private long sessionStart;
	/**
	 * Replaced by setDataSource; showCount reads it, so the data source must be set before the
	 * page calls showCount.
	 */
	private String dataFilePath = "/storage/emulated/0/ecgRaw/2020112014080001/202101211603/user.dat";
	private Timer pageTimer;

	private boolean schedulePageLoad() throws IOException {
		// Each load cancels the previous Timer and creates a new one. pageIndex and
		// pageSize are read when the task runs.
		if (pageTimer != null) {
			pageTimer.cancel();
		}
		pageTimer = new Timer();
		TimerTask dotsTask = new TimerTask() {
			@Override
			public void run() {
				try {
					PreviewData pageData = PreviewDataLoader.loadPage(sessionStart, dataFilePath, pageSize, pageIndex);
					Message msg = Message.obtain();
					msg.what = MSG_PREVIEW_DATA;
					msg.obj = pageData;
					previewHandler.sendMessage(msg);
				} catch (Exception e) {
					Logger.d("haha");
				}
			}
		};
		// The load runs on the Timer's thread 1 ms later; loader failures are only logged, and no
		// message reaches previewHandler.
		pageTimer.schedule(dotsTask, 1L);
		return true;
	}

	@SuppressLint("HandlerLeak")
	private Handler previewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Rebuilt on each message from the values passed to setUrlParams.
			String previewUrlByDevice = PreviewUrlBuilder.build(urlParamA, urlParamB, urlParamC, urlParamD);
			switch (msg.what) {
			case MSG_PREVIEW_DATA: {
				// When the device URL is valid and not already shown it is loaded instead of the drawing
				// script, which would act on the page it replaces; its finished load calls initDrawer
				// again, which asks for the page again.
				if (PreviewUrlBuilder.isValid(previewUrlByDevice) && !previewUrlByDevice.equals(getUrl())) {
					loadUrl(previewUrlByDevice);
					break;
				}
				PreviewData data = (PreviewData) msg.obj;
				String dotsText = data.getDots();
				String beginStr = data.getBeginStr();
				String endStr = data.getEndStr();
				// dotsText is inserted unquoted as a script literal, while the begin and end
				// strings are wrapped in single quotes.
				String js = "javascript:drawer.drawOverviewEcg({data:" + dotsText + ",startTime:'" + beginStr
						+ "',endTime:'" + endStr + "'})";
				loadUrl(js);
				break;
			}
			default:
				break;
			}
		}
	};

	private String urlParamA;
	private String urlParamB;
	private String urlParamC;
	private String urlParamD;

	/**
	 * These four values feed PreviewUrlBuilder.build each time a page message is handled.
	 */
	public void setUrlParams(String a, String b, String c, String d) {
		urlParamA = a;
		urlParamB = b;
		urlParamC = c;
		urlParamD = d;
	}

	public void setDataSource(String dataFilePath, long sessionStart) {
		this.dataFilePath = dataFilePath;
		this.sessionStart = sessionStart;
	}

	/**
	 * Cancels a pending load; a later schedulePageLoad creates a new Timer.
	 */
	public void stopTimer() {
		if (pageTimer != null) {
			pageTimer.cancel();
		}
	}

}
