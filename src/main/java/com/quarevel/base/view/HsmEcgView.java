/*
 * Draws a live scrolling ECG trace on a SurfaceView from samples streamed by the connected device,
 * and sends the device its start-up commands. start2 registers a listener that pushes the data of
 * type-51 packets through a Timer into sampleQueue. A separate draw thread, started in
 * surfaceCreated, polls that queue and gathers pointsPerFrame samples at a time. It paints each
 * batch into a narrow dirty strip that moves left to right over a millimetre grid and wraps at the
 * right edge. Device commands are posted from Timer threads to messageHandler, and stop ends the
 * device session while surfaceDestroyed ends drawing.
 */
package com.quarevel.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quarevel.base.callback.DataReceiveListener;
import com.quarevel.base.event.DataEvent;

import com.quarevel.base.R;
import com.quarevel.base.common.ReceivedDataCache;
import com.quarevel.base.model.BluetoothLeDevice;
import com.quarevel.base.model.MessageType;
import com.quarevel.base.utils.Preferences;
import com.quarevel.open.HsmDeviceManager;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class HsmEcgView extends SurfaceView implements
		SurfaceHolder.Callback {
	private SurfaceHolder holder;
	private Canvas canvas;
	private Context context;
	private int viewWidth;
	private int viewHeight;
	public boolean running;

	private Paint wavePaint;
	private float lastY;
	/**
	 * Pixels per raw sample unit, set in computeGridMetrics; valueToY subtracts value times this
	 * from centerY, so positive samples plot upward.
	 */
	private float amplitudeScale;
	/**
	 * Vertical baseline in pixels; computeGridMetrics replaces the 4096 start value with half the
	 * display height, and onSizeChanged replaces it again with half the view height.
	 */
	private float centerY = 4096;

	private String backgroundColor = "#ffffff";
	private int gridDensity = 25;
	/**
	 * Rounded pixel width of one gridDensity-millimetre grid cell, from computeGridMetrics;
	 * drawGrid divides it by 25 to get the spacing of the finest lines.
	 */
	private int gridSpacing = 0;
	/**
	 * Left edge in pixels of the strip the next batch is drawn into; it advances by gridScale per
	 * drawn batch and returns to 0 once it passes viewWidth.
	 */
	private int scrollX;

	/**
	 * Pixels the trace advances per batch: sweepStep times pointsPerFrame.
	 */
	private float gridScale;
	private Rect dirtyRect;

	private Paint minorGridPaint;
	private Paint mediumGridPaint;
	private Paint majorGridPaint;
	private Paint textPaint;
	private Paint minorPaint;
	private Paint mediumPaint;
	private Paint majorPaint;

	/**
	 * Target milliseconds per drawLoop iteration.
	 */
	private int frameIntervalMs = 10;
	private int pointsPerFrame = 20;
	/**
	 * Horizontal pixels between consecutive samples.
	 */
	private double sweepStep = 1;
	private volatile ConcurrentLinkedQueue<Integer> sampleQueue;
	private List<Integer> pendingSamples = new ArrayList<>(); // 从队列中取出的数据
	/**
	 * Set by resetScroll so that the next frame's dirty rectangle reaches the full width, wiping
	 * the old trace to the right of scrollX.
	 */
	private boolean clearPending;

	private BluetoothLeDevice connectedDevice;
	private Timer scheduler;

	private static final int MSG_START_RECORD = 1;
	private static final int MSG_DRAW = 2;
	/**
	 * Extra pixels added to the right of each frame's dirty strip beyond gridScale.
	 */
	private int timeOffset = 6;
	private static final int MSG_DEVICE_ALL = 3;
	private static final int MSG_DEVICE_SN = 4;
	private static final int MSG_LEAD_NUM = 5;
	private static final int MSG_TRANSFER_START = 6;

	/**
	 * computeGridMetrics can run here because it needs only display metrics, not the view size;
	 * nothing is drawn until the surface exists.
	 */
	public HsmEcgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.sampleQueue = new ConcurrentLinkedQueue<>();
		this.context = context;
		holder = getHolder();
		holder.addCallback(this);
		dirtyRect = new Rect();
		computeGridMetrics();
	}

	// 方法1：计算相关配置
	private void computeGridMetrics() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int w = dm.widthPixels;
		int h = dm.heightPixels;
		// Pixel diagonal divided by physical diagonal in millimetres, so per reduces to densityDpi
		// / 25.4 pixels per millimetre; at 440 dpi that is about 17.32.
		double dia = Math.sqrt(w * w + h * h);
		double dip = dm.densityDpi;
		double inch = dia / dip;
		double mm = inch * 2.54 * 10d;
		double per = Math.sqrt(w * w + h * h) / mm;
		// With gridDensity 25 and per 17.32, cellSize is about 433.07, so gridSpacing is 433,
		// sweepStep is 4.33 and gridScale is 86.61; 100 samples span one cell.
		double cellSize = per * gridDensity;
		DecimalFormat df = new DecimalFormat("0");
		String format = df.format(cellSize);
		gridSpacing = Integer.parseInt(format);
		sweepStep = cellSize / 100d;
		gridScale = (float) sweepStep * pointsPerFrame;
		centerY = h / 2.0f;
		// At 17.32 pixels per millimetre this gives about 0.00826 pixels per raw unit.
		amplitudeScale = ((float) per * 10) / (float) 20971;
	}

	// 方法2：初始化网格画笔
	private void initGridPaints() {
		minorGridPaint = new Paint();
		minorGridPaint.setColor(getResources().getColor(R.color.colorF0E8E9));
		minorGridPaint.setStrokeWidth(1f);
		minorGridPaint.setAntiAlias(true);

		mediumGridPaint = new Paint();
		mediumGridPaint.setColor(getResources().getColor(R.color.colorE1CED1));
		mediumGridPaint.setStrokeWidth(2f);
		mediumGridPaint.setAntiAlias(true);

		majorGridPaint = new Paint();
		majorGridPaint.setColor(getResources().getColor(R.color.colorD49BAC));
		majorGridPaint.setStrokeWidth(2f);
		majorGridPaint.setAntiAlias(true);

		minorPaint = new Paint();
		minorPaint.setColor(getResources().getColor(R.color.colorF0E8E9));
		minorPaint.setStrokeWidth(1f);
		minorPaint.setAntiAlias(true);

		mediumPaint = new Paint();
		mediumPaint.setColor(getResources().getColor(R.color.colorE1CED1));
		mediumPaint.setStrokeWidth(2f);
		mediumPaint.setAntiAlias(true);

		majorPaint = new Paint();
		majorPaint.setColor(getResources().getColor(R.color.colorD49BAC));
		majorPaint.setStrokeWidth(2f);
		majorPaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setTextSize(15 * 3);
		textPaint.setColor(getResources().getColor(R.color.colorPrimary));
	}

	// 方法3：按规则画网格线
	private void drawGrid(Canvas canvas) {
		// One millimetre in pixels from the rounded cell size. Lines start one step in from 0,
		// every fifth line uses mediumGridPaint and every gridDensity-th uses majorGridPaint,
		// which wins at multiples of both.
		float delta = gridSpacing / 25f;

		int colCount = 0;
		int rowCount = 0;
		for (float y = delta; y < viewHeight; y += delta) {
			rowCount += 1;
			if (rowCount % gridDensity == 0) {
				canvas.drawLine(0, y, viewWidth, y, majorGridPaint);
			} else if (rowCount % 5 == 0) {
				canvas.drawLine(0, y, viewWidth, y, mediumGridPaint);
			} else {
				canvas.drawLine(0, y, viewWidth, y, minorGridPaint);
			}
		}
		for (float x = delta; x < viewWidth; x += delta) {
			colCount += 1;
			if (colCount % gridDensity == 0) {
				canvas.drawLine(x, 0, x, viewHeight, majorGridPaint);
			} else if (colCount % 5 == 0) {
				canvas.drawLine(x, 0, x, viewHeight, mediumGridPaint);
			} else {
				canvas.drawLine(x, 0, x, viewHeight, minorGridPaint);
			}
		}
	}

	Runnable drawLoop = new Runnable() {
		@Override
		public void run() {
			// Aims at one frame per frameIntervalMs; a frame that takes longer gets no sleep. The
			// loop ends only after running turns false and the frame in progress finishes.
			while (running) {
				long start = System.currentTimeMillis();
				drawFrame();
				long spent = System.currentTimeMillis() - start;
				if (spent < frameIntervalMs) {
					try {
						Thread.sleep(frameIntervalMs - spent);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

	/**
	 * Draws exactly pointsPerFrame segments from pendingSamples, starting at scrollX and
	 * continuing from the previous batch's last y so batches join; drawFrame calls it only when
	 * pendingSamples holds pointsPerFrame values.
	 */
	private void drawWave() {
		try {
			float currentX = scrollX;
			for (int i = 0; i < pointsPerFrame; i++) {

				float nextX = (float) (currentX + sweepStep);
				float nextY = valueToY(pendingSamples.get(i));
				canvas.drawLine(currentX, lastY, nextX, nextY, wavePaint);
				lastY = nextY;
				currentX = nextX;
			}
		} catch (NoSuchElementException e) {
			return;
		}
	}

	/** 将原始值映射到屏幕坐标 */
	private float valueToY(int value) {
		// Example: centerY 500, value 12000 and amplitudeScale 0.00826 give 500 - 99.1 = 400.9.
		return centerY - value * amplitudeScale;
	}

	private void initWavePaint() {
		wavePaint = new Paint();
		wavePaint.setColor(getResources().getColor(R.color.colorF34558));
		wavePaint.setStrokeWidth(2f);
		// The first segment starts at the baseline.
		lastY = centerY;
		initGridPaints();
	}

	// 计时绘图
	private void drawFrame() {
		// Called both from drawLoop's thread and from messageHandler while running is false, and
		// both share canvas, pendingSamples and scrollX. Normally only the strip from scrollX to
		// the rounded scrollX + gridScale + timeOffset is locked: at scrollX 0 with gridScale
		// 86.61 the right edge is 93.
		if (clearPending) {
			dirtyRect.set(scrollX, 0, viewWidth, viewHeight);
			clearPending = false;
		} else {
			DecimalFormat df = new DecimalFormat("0");
			double i = scrollX + gridScale + timeOffset;
			String rightStr = df.format(i);
			dirtyRect.set(scrollX, 0, Integer.parseInt(rightStr), viewHeight);
		}
		// lockCanvas returns null when the surface is unavailable; the frame is then skipped
		// before any sample leaves the queue.
		canvas = holder.lockCanvas(dirtyRect);
		if (canvas == null)
			return;

		// Background and grid are repainted inside the dirty strip only, which erases the trace
		// drawn there on the previous sweep.
		canvas.drawColor(Color.parseColor(backgroundColor));
		drawGrid(canvas);

		// Takes at most pointsPerFrame samples; with a short queue the partial batch stays in
		// pendingSamples for later frames, and nothing is drawn and scrollX stays put until a full
		// batch exists.
		for (int i = 0; i < pointsPerFrame; i++) {
			Integer valuex = sampleQueue.poll();
			if (valuex != null) {
				pendingSamples.add(valuex);
			}
			int size = pendingSamples.size();
			if (size == pointsPerFrame) {
				break;
			}
		}
		int size = pendingSamples.size();
		if (size == pointsPerFrame) {
			drawWave();
			DecimalFormat wholeNumber = new DecimalFormat("0");
			// DecimalFormat "0" rounds half-even, so 0 + 86.61 becomes 87; each step is rounded
			// separately.
			double nextScrollX = scrollX + gridScale;
			String nextScrollXText = wholeNumber.format(nextScrollX);
			scrollX = Integer.parseInt(nextScrollXText);
			pendingSamples.clear();
		}

		holder.unlockCanvasAndPost(canvas);

		// The wrap happens after posting, so the next frame starts at the left edge; lastY is
		// kept, so the first segment there begins at the previous height.
		if (scrollX > viewWidth) {
			scrollX = 0;
		}
	}

	/**
	 * Posts MSG_DEVICE_SN, MSG_LEAD_NUM, MSG_DEVICE_ALL and MSG_START_RECORD once each at 100,
	 * 300, 500 and 700 ms, in that order. MSG_TRANSFER_START follows at 800 ms and repeats every 4
	 * s until stop cancels scheduler. scheduler must already exist, which start2 ensures by
	 * creating it first.
	 */
	private void scheduleMessages() {
		TimerTask deviceSn = new TimerTask() {

			@Override
			public void run() {
				messageHandler.sendEmptyMessage(MSG_DEVICE_SN);
			}
		};
		TimerTask leadNum = new TimerTask() {

			@Override
			public void run() {
				messageHandler.sendEmptyMessage(MSG_LEAD_NUM);
			}
		};
		TimerTask deviceAll = new TimerTask() {

			@Override
			public void run() {
				messageHandler.sendEmptyMessage(MSG_DEVICE_ALL);
			}
		};
		TimerTask startRecod = new TimerTask() {

			@Override
			public void run() {
				messageHandler.sendEmptyMessage(MSG_START_RECORD);
			}
		};
		TimerTask transferStart = new TimerTask() {

			@Override
			public void run() {
				messageHandler.sendEmptyMessage(MSG_TRANSFER_START);
			}
		};
		scheduler.schedule(deviceSn, 100L);
		scheduler.schedule(leadNum, 300L);
		scheduler.schedule(deviceAll, 500L);
		scheduler.schedule(startRecod, 700L);
		scheduler.schedule(transferStart, 800L, 4 * 1000L);
	}

	/**
	 * Each call starts a new thread that runs drawLoop.
	 */
	private void startDrawing() {
		running = true;
		new Thread(drawLoop).start();
	}

	private void stopDrawing() {
		// The draw thread sees this at its next loop check; queued samples are dropped so that a
		// new surface does not draw stale data.
		running = false;
		sampleQueue.clear();
	}

	/**
	 * Every element must be an Integer; otherwise the cast throws ClassCastException after the
	 * earlier elements are already queued.
	 */
	public void addSamples(List<Number> samples) {
		for (Number number : samples) {
			int value = ((Integer) number).intValue();
			sampleQueue.add(value);
		}
	}

	public void addSampleArray(int[] samples) {
		for (int value : samples) {
			sampleQueue.add(value);
		}
	}

	public void resetScroll() {
		scrollX = 0;
		clearPending = true;
	}

	/**
	 * Returns false and registers nothing when the manager has no connected device. Otherwise it
	 * replaces the manager's data listener, creates a fresh scheduler and starts the command
	 * sequence; commands go to the connectedDevice argument. The previous scheduler is not
	 * cancelled here, so stop should come before a second call.
	 */
	public boolean start2(BluetoothLeDevice connectedDevice, long SDKFileTime) throws IOException {
		if (HsmDeviceManager.getInstance().getConnectedDevice() == null) {
			return false;
		}
		HsmDeviceManager.getInstance().setFileTime(SDKFileTime);
		this.connectedDevice = connectedDevice;
		scheduler = new Timer();
		HsmDeviceManager.getInstance().setDataListener(new DataReceiveListener() {
			@Override
			public void onDataReceived(final DataEvent dex) {
				// Only packets of type 51 are queued; every other type is ignored.
				if (dex.getPacket().getType() != 5 && dex.getPacket().getType() == 51) {
					// Samples are queued on the Timer thread, not the listener's thread, and
					// MSG_DRAW then draws a frame unless the draw thread is running.
					TimerTask dotsTask = new TimerTask() {

						@Override
						public void run() {
							addSamples(dex.getPacket().getData());
							messageHandler.sendEmptyMessage(MSG_DRAW);
						}
					};
					scheduler.schedule(dotsTask, 1L);
				}
			}
		});
		scheduleMessages();
		return true;
	}

	/**
	 * Created without a Looper, so it handles messages on the thread that constructed the view;
	 * each command case does nothing when start2 has not set connectedDevice.
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_START_RECORD: {
				if (connectedDevice != null) {
					HsmDeviceManager.getInstance().sendCommand(connectedDevice, MessageType.S_RECORD_START);
				}
				break;
			}
			case MSG_DRAW: {
				// While running is true the draw thread already paints frames, so this path draws
				// only when that thread is stopped.
				if (!running) {
					drawFrame();
				}
				break;
			}
			case MSG_DEVICE_ALL: {
				// send S_DEVICE_ALL
				if (connectedDevice != null) {
					HsmDeviceManager.getInstance().sendCommand(connectedDevice, MessageType.S_DEVICE_ALL);
				}
				break;
			}
			case MSG_DEVICE_SN: {
				// send S_DEVICE_SN
				if (connectedDevice != null) {
					HsmDeviceManager.getInstance().sendCommand(connectedDevice, MessageType.S_DEVICE_SN);
				}
				break;
			}
			case MSG_LEAD_NUM: {
				// send S_DEVICE_LEADNUM
				if (connectedDevice != null) {
					HsmDeviceManager.getInstance().sendCommand(connectedDevice, MessageType.S_DEVICE_LEADNUM);
				}
				break;
			}
			case MSG_TRANSFER_START: {
				// send S_TRANSFER_START
				if (connectedDevice != null) {
					HsmDeviceManager.getInstance().sendCommand(connectedDevice, MessageType.S_TRANSFER_START);
				}
				break;
			}
			}
		}
	};

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		centerY = (h / 2);
		// Because running is set here, MSG_DRAW triggers no drawing until surfaceDestroyed clears
		// it; initWavePaint also resets lastY to the new baseline.
		running = true;
		initWavePaint();
	}

	/**
	 * Sends S_RECORD_END when a device is given, releases the manager, clears Preferences and
	 * ReceivedDataCache, and cancels the scheduler's pending and repeating commands. Drawing
	 * continues until surfaceDestroyed.
	 */
	public void stop(BluetoothLeDevice connectedDevice2) {
		if (connectedDevice2 != null) {
			HsmDeviceManager.getInstance().sendCommand(connectedDevice2, MessageType.S_RECORD_END);
		}
		HsmDeviceManager.getInstance().release();
		Preferences.getInstance().clear();
		ReceivedDataCache.entries.clear();
		if (scheduler != null) {
			scheduler.cancel();
			scheduler.purge();
			scheduler = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Paints the whole surface once before the loop starts, since later frames repaint only
		// their dirty strip.
		Canvas canvas2 = holder.lockCanvas();
		canvas2.drawColor(Color.parseColor(backgroundColor));
		drawGrid(canvas2);
		holder.unlockCanvasAndPost(canvas2);
		startDrawing();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stopDrawing();
	}
}
