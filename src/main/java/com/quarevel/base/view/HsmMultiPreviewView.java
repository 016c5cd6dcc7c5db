/*
 * Shows recorded multi-lead ECG pages in a WebView that loads a bundled HTML drawer. After each
 * page load, onPageFinished runs initDrawer, and the page reports a lead group count through the
 * AndroidJs bridge's showCount. showCount counts the pages in the data file and schedules a load.
 * A Timer thread reads that page and hands it to previewHandler, which on the main thread either
 * switches to the device URL or runs the drawing script; handleNext and handlePre change pageIndex
 * and schedule the same load.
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
import com.quarevel.base.utils.Preferences;
import com.quarevel.base.utils.PreviewUrlBuilder;
import com.quarevel.open.DeviceConfig;
import com.quarevel.open.HsmDeviceType;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class HsmMultiPreviewView extends WebView {

	private static final String LOG_TAG = "HsmMultiPreviewView";
	private Context context;

	public HsmMultiPreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initWebView();
	}

	private void initWebView() {
		WebSettings webSettings = this.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// The current time is appended as a query parameter, so each view loads a distinct URL.
		String webUrl = "file:///android_asset/health/index.html?param=" + System.currentTimeMillis();

		webSettings.setDefaultTextEncodingName("utf-8");
		loadUrl(webUrl);
		setWebViewClient(new MultiPreviewWebClient());
		// The bridge's annotated methods become callable from the page as AndroidJs and run on a
		// WebView background thread, not the main thread.
		addJavascriptInterface(new MultiPreviewJsBridge(context), "AndroidJs");
	}

	public HsmMultiPreviewView(Context context) {
		super(context);
		this.context = context;
		initWebView();
	}

	@SuppressWarnings("unused")
	public class MultiPreviewJsBridge {
		private Context context;

		public MultiPreviewJsBridge(Context context) {
			this.context = context;
		}

		@JavascriptInterface // must add
		public void handleNext() {
			// Moves forward only while another page exists; with pageCount 0 the test fails and
			// the toast shows. Scheduling failures are ignored, and pageIndex stays advanced.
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

			// At page 0 only the toast shows; otherwise the index steps back and the page reloads.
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
			// count 2 gives 24 channels. pageIndex is kept within the new page count. This reads
			// dataFilePath, so setDataSource must come first.
			channelCount = count * SINGLE_CHANNEL_NUMBER;
			try {
				pageCount = PreviewDataLoader.countMultiLeadPages(dataFilePath, channelCount);
				if (pageIndex > pageCount - 1) {
					pageIndex = (int) Math.max(0, pageCount - 1);
				}
				schedulePageLoad();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Logger.d("showCount:" + count);
		}

	}

	class MultiPreviewWebClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			// This runs after every finished page, including the device preview URL loaded by
			// previewHandler, whose drawer then calls showCount for the current page.
			loadUrl("javascript:initDrawer();");
			super.onPageFinished(view, url);
		}
	}

	private static final int MSG_PREVIEW_DATA = 1;
	/**
	 * 12 times the group count reported by showCount.
	 */
	private int channelCount = 0;
	private int pageIndex = 0;
	/**
	 * Set by showCount from the data file; the bridge treats pageCount - 1 as the last index.
	 */
	private long pageCount = 0;
	private long timeBase;
	private long startTimestamp;
	/**
	 * Replaced by setDataSource.
	 */
	private String dataFilePath = "/storage/emulated/0/ecgRaw/2020112014080001/202101211603/user.dat";
	/**
	 * Cleared after the first calibration script, so for HM5222F the script is sent once per view.
	 */
	private boolean needsCalibration = true;
	private Timer pageTimer;

	private boolean schedulePageLoad() throws IOException {
		// Each load cancels the previous Timer and creates a new one. The task reads
		// pageIndex when it runs, not when it is scheduled.
		if (pageTimer != null) {
			pageTimer.cancel();
		}
		pageTimer = new Timer();
		TimerTask dotsTask = new TimerTask() {
			@Override
			public void run() {
				try {
					PreviewData pageData = PreviewDataLoader.loadMultiLeadPage(startTimestamp, dataFilePath, pageIndex,
							channelCount, pageCount);
					Message msg = Message.obtain();
					msg.what = MSG_PREVIEW_DATA;
					msg.obj = pageData;
					previewHandler.sendMessage(msg);
				} catch (Exception e) {
					Logger.d("haha");
				}
			}
		};
		// The read runs on the Timer's thread after 1 ms; loader failures are only logged, and no
		// message is sent.
		pageTimer.schedule(dotsTask, 1L);
		return true;
	}

	@SuppressLint("HandlerLeak")
	private Handler previewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Built again on every message from the four values passed to setUrlParams.
			String previewUrlByDevice = PreviewUrlBuilder.build(urlParamA, urlParamB, urlParamC, urlParamD);
			switch (msg.what) {
			case MSG_PREVIEW_DATA: {
				PreviewData data = (PreviewData) msg.obj;
				String dotsText = data.getDots();
				String beginStr = data.getBeginStr();
				String endStr = data.getEndStr();
				// The device URL, when valid and not yet shown, is loaded instead of the scripts, which
				// would act on the page it replaces; its initDrawer asks for the page again.
				if (PreviewUrlBuilder.isValid(previewUrlByDevice) && !previewUrlByDevice.equals(getUrl())) {
					loadUrl(previewUrlByDevice);
					break;
				}
				// && binds before ||, so HM5220T runs calibration before every page, while HM5222F
				// runs it only while needsCalibration is true; both write 0 to the zm, sr and rv
				// preferences.
				if (DeviceConfig.deviceType == HsmDeviceType.HM5220T
						|| DeviceConfig.deviceType == HsmDeviceType.HM5222F && needsCalibration) {
					Preferences.getInstance().putInt("zm", 0);
					Preferences.getInstance().putInt("sr", 0);
					Preferences.getInstance().putInt("rv", 0);
					int sampleRate = 125;
					int voltage = 2400;
					String zoom = "1";
					String calculateptest = "javascript:drawer.calculateData({sampleRate:" + sampleRate + ",zoom:"
							+ zoom + ",leadNumber:" + 12 + ",voltage:" + voltage + "" + ",leadType:'ALL'" + "});";
					String logForm = "javascript:drawer.calculateData({sampleRate:" + sampleRate + ",zoom:" + zoom
							+ ",leadNumber:" + 12 + ",voltage:'" + voltage + "'});";
					loadUrl(calculateptest);
					needsCalibration = false;
					Logger.e("HsmDrawView", logForm);
				}
				// dotsText is inserted unquoted as a script literal, while the begin and end
				// strings go inside single quotes.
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

	private static final int SINGLE_CHANNEL_NUMBER = 12;

	public void setUrlParams(String a, String b, String c, String d) {
		urlParamA = a;
		urlParamB = b;
		urlParamC = c;
		urlParamD = d;
	}

	/**
	 * Sets the file and start time that the next showCount and page load read.
	 */
	public void setDataSource(String dataFilePath, long startTimestamp) {
		this.dataFilePath = dataFilePath;
		this.startTimestamp = startTimestamp;
	}

	/**
	 * Cancels any pending page load; the next schedulePageLoad creates a new Timer.
	 */
	public void stopTimer() {
		if (pageTimer != null) {
			pageTimer.cancel();
		}
	}

}
