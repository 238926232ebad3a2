/*
 * A full-screen countdown timer for a match, with optional player, score, close and recover values
 * read from saved settings. A single-thread scheduler calls TimeRunnable every 100 ms. While
 * running is set, each tenth tick shows totalSeconds, recolours it against three saved alarm
 * thresholds and vibrates on each threshold. Touch gestures restart the count, pause it or take a
 * one-time extension that subtracts seconds. The UI thread and the timer thread share
 * totalSeconds, tensSeconds, running and extensionUsed. prepareView must run before buildTimer,
 * which hands mVibrator to the runnable, and before buildGestureDetector, which attaches listeners
 * to the views it found.
 */
package com.midetia.chrono8pool;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * MainActivity for the Chrono8Pool Android application
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Alarm thresholds in seconds, parsed from saved settings; NumberUtils.toInt yields 0 for null
	 * or non-numeric text.
	 */
	private int						firstAlarm;
	private int						secondAlarm;
	private int						thirdAlarm;
	/**
	 * Seconds removed from the count by one extension.
	 */
	private int						extension;
	/**
	 * Set once an extension is taken or the third alarm fires, which blocks further extensions
	 * until a restart clears it.
	 */
	private boolean					extensionUsed;
	private Vibrator				mVibrator;
	private LinearLayout			layoutChrono;
	private LinearLayout			layoutLogo;
	private GestureDetector			chronoGestureDetector;
	private GestureDetector			extensionGestureDetector;
	/**
	 * Tap bounds at 10% and 90% of the display size, filled in prepareView and checked by
	 * isInBoundary.
	 */
	private int						mLowWidth;
	private int						mLowHeight;
	private int						mHighWidth;
	private int						mHighHeight;
	/**
	 * Ticks advance the count only while this is true; written from both the UI thread and the
	 * timer thread.
	 */
	private boolean					running;
	private TextView				mChronometerSec;
	private TextView				mPlayer1;
	private TextView				mPlayer2;
	private TextView				mExtension;
	private TextView				mExtensionWord;
	private TextView				mClose1;
	private TextView				mClose2;
	private TextView				mRecover1;
	private TextView				mRecover2;
	private TextView				mScore1;
	private TextView				mScore2;
	private View					mBlockScore;
	private View					mBlockRecovery1;
	private View					mBlockClose1;
	private View					mBlockRecovery2;
	private View					mBlockClose2;
	private View					mBlockPlayer;

	/**
	 * The next second to display; an extension can push it below zero.
	 */
	private int						totalSeconds;
	private Animation				mAnim;
	private int						mCurrentScreenMode;

	private TimeRunnable			mTimeRunnable;
	private ScheduledExecutorService mExecutorService;

	/**
	 * Tenth-of-second sub-counter. Starting at 9 makes the very next tick roll over to 10, so "00"
	 * appears 100 ms after a start and each later second follows 10 ticks apart.
	 */
	private int						tensSeconds	= 9;
	private static final String		TAG			= MainActivity.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before prepareView looks up views by id.
		setContentView(R.layout.activity_main);

		prepareView();
		buildTimer();
		buildGestureDetector();

		// Keeps the display on while this window is visible, so the clock stays readable during
		// play.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Build gesture detector
	 */
	private void buildGestureDetector() {
		// Double tap inside the boundary restarts the count. A confirmed single tap, which the
		// detector does not fire for the first tap of a double tap, toggles pause.
		chronoGestureDetector = new GestureDetector(this, new MyGestureListener());
		GestureDetector.OnDoubleTapListener doubleTapChronoListener = new GestureDetector.OnDoubleTapListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (isInBoundary(e.getX(), e.getY())) {
					// Pattern of off/on durations: wait 100 ms, buzz 40, wait 100, buzz 40; -1
					// plays it once without repeating.
					mVibrator.vibrate(new long[] { 100, 40, 100, 40 }, -1);
					clickChrono();
				}
				return true;
			}

			@Override
			public boolean onDoubleTapEvent(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (isInBoundary(e.getX(), e.getY())) {
					pauseRequest();
				}
				return true;
			}
		};

		chronoGestureDetector.setOnDoubleTapListener(doubleTapChronoListener);

		extensionGestureDetector = new GestureDetector(this, new MyGestureListener());
		// Only a double tap on the extension view acts, with no boundary check; single taps are
		// consumed and ignored.
		GestureDetector.OnDoubleTapListener doubleTapExtensionListener = new GestureDetector.OnDoubleTapListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				addExtension();
				return true;
			}

			@Override
			public boolean onDoubleTapEvent(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return true;
			}
		};

		extensionGestureDetector.setOnDoubleTapListener(doubleTapExtensionListener);

		View.OnTouchListener chronoListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				chronoGestureDetector.onTouchEvent(event);
				// Returning true keeps the view receiving the move and up events the detector
				// needs to recognise taps.
				return true;
			}
		};

		layoutChrono.setOnTouchListener(chronoListener);
		// The chrono area and the logo share one listener, and so one detector.
		layoutLogo.setOnTouchListener(chronoListener);

		View.OnTouchListener extensionListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				extensionGestureDetector.onTouchEvent(event);
				return true;
			}
		};

		mExtension.setOnTouchListener(extensionListener);
	}

	/**
	 * Test if the x,y coordinates are not on the screen extremities
	 */
	protected boolean isInBoundary(float x, float y) {
		// Strict comparisons: on a 1080-pixel-wide display the x bounds are 108 and 972, so x =
		// 108 is rejected.
		return (x > mLowWidth && x < mHighWidth && y > mLowHeight && y < mHighHeight);
	}

	/**
	 * Build timer
	 */
	private void buildTimer() {
		// Uses mVibrator, which prepareView has already set. The runnable runs on the executor
		// thread starting at once, so its UI changes go through runOnUiThread.
		mTimeRunnable = new TimeRunnable(mVibrator);
		mExecutorService = Executors.newSingleThreadScheduledExecutor();
		mExecutorService.scheduleAtFixedRate(mTimeRunnable, 0, 100, TimeUnit.MILLISECONDS);

		String extensionAlarm = Tools.getSavedExtension(this);
		extension = NumberUtils.toInt(extensionAlarm);

		extensionUsed = false;
	}

	/**
	 * Prepare the view by linking to the view content and custom properties
	 */
	private void prepareView() {
		layoutChrono = (LinearLayout) findViewById(R.id.layoutChrono);
		layoutLogo = (LinearLayout) findViewById(R.id.layoutLogo);
		mExtension = (TextView) findViewById(R.id.TextViewExtension);
		mPlayer1 = (TextView) findViewById(R.id.viewPlayer1);
		mPlayer2 = (TextView) findViewById(R.id.viewPlayer2);
		mScore1 = (TextView) findViewById(R.id.viewScore1);
		mScore2 = (TextView) findViewById(R.id.viewScore2);
		mClose1 = (TextView) findViewById(R.id.viewClose1);
		mClose2 = (TextView) findViewById(R.id.viewClose2);
		mRecover1 = (TextView) findViewById(R.id.viewRecover1);
		mRecover2 = (TextView) findViewById(R.id.viewRecover2);

		mBlockPlayer = findViewById(R.id.layoutBlockPlayer);
		mBlockScore = findViewById(R.id.layoutBlockScore);
		mBlockRecovery1 = findViewById(R.id.layoutRecover1);
		mBlockClose1 = findViewById(R.id.layoutClose1);
		mBlockRecovery2 = findViewById(R.id.layoutRecover2);
		mBlockClose2 = findViewById(R.id.layoutClose2);

		// The condensed font applies to the player, score, close and recover labels; the
		// chronometer, extension and extension word get the second font below.
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/robotocondensed_regular.ttf");
		mPlayer1.setTypeface(typeFace);
		mPlayer2.setTypeface(typeFace);
		mScore1.setTypeface(typeFace);
		mScore2.setTypeface(typeFace);
		mClose1.setTypeface(typeFace);
		mClose2.setTypeface(typeFace);
		mRecover1.setTypeface(typeFace);
		mRecover2.setTypeface(typeFace);

		// Runs before mChronometerSec is looked up; it touches only the views found above.
		refreshProperties();

		typeFace = Typeface.createFromAsset(getAssets(), "fonts/sst_medium.ttf");
		mChronometerSec = (TextView) findViewById(R.id.TextViewChronoSec);

		mChronometerSec.setTextColor(getResources().getColor(R.color.green));
		mChronometerSec.setText("00");
		mExtension.setTypeface(typeFace);

		mExtensionWord = (TextView) findViewById(R.id.TextViewExtensionWord);
		mExtensionWord.setTypeface(typeFace);
		mExtensionWord.setVisibility(View.GONE);

		mChronometerSec.setTypeface(typeFace);

		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		// Example: a 1080x1920 display gives x bounds 108–972 and y bounds 192–1728.
		mLowWidth = (int) (size.x * 0.1f);
		mLowHeight = (int) (size.y * 0.1f);
		mHighWidth = (int) (size.x * 0.9f);
		mHighHeight = (int) (size.y * 0.9f);
		// One Animation instance serves both the chronometer and the extension word as the
		// paused/stopped blink.
		mAnim = Tools.buildPauseAnimation();
		mCurrentScreenMode = Tools.getSavedTheme(this);

	}

	/**
	 * Refresh the properties of the view
	 */
	private void refreshProperties() {

		String player2 = Tools.getSavedPlayer2(MainActivity.this);
		mPlayer2.setText(player2);
		String player1 = Tools.getSavedPlayer1(MainActivity.this);
		mPlayer1.setText(player1);

		// !isNotBlank is isBlank, true for null, empty or whitespace. The player block hides only
		// when both names are blank.
		if (!StringUtils.isNotBlank(player1) && !StringUtils.isNotBlank(player2)) {
			mBlockPlayer.setVisibility(View.GONE);
		} else {
			mBlockPlayer.setVisibility(View.VISIBLE);
		}

		String score1 = Tools.getSavedScore1(MainActivity.this);
		mScore1.setText(score1);
		String score2 = Tools.getSavedScore2(MainActivity.this);
		mScore2.setText(score2);

		if (!StringUtils.isNotBlank(score1) && !StringUtils.isNotBlank(score2)) {
			mScore1.setVisibility(View.GONE);
			mScore2.setVisibility(View.GONE);
		} else {
			mScore1.setVisibility(View.VISIBLE);
			mScore2.setVisibility(View.VISIBLE);
		}

		String close1 = Tools.getSavedClose1(MainActivity.this);
		mClose1.setText(close1);
		String close2 = Tools.getSavedClose2(MainActivity.this);
		mClose2.setText(close2);

		if (!StringUtils.isNotBlank(close1) && !StringUtils.isNotBlank(close2)) {
			mBlockClose1.setVisibility(View.GONE);
			mBlockClose2.setVisibility(View.GONE);
		} else {
			mBlockClose1.setVisibility(View.VISIBLE);
			mBlockClose2.setVisibility(View.VISIBLE);
		}

		String recover1 = Tools.getSavedRecover1(MainActivity.this);
		mRecover1.setText(recover1);
		String recover2 = Tools.getSavedRecover2(MainActivity.this);
		mRecover2.setText(recover2);

		if (!StringUtils.isNotBlank(recover1) && !StringUtils.isNotBlank(recover2)) {
			mBlockRecovery1.setVisibility(View.GONE);
			mBlockRecovery2.setVisibility(View.GONE);
		} else {
			mBlockRecovery1.setVisibility(View.VISIBLE);
			mBlockRecovery2.setVisibility(View.VISIBLE);
		}

		// The whole score block hides only when all six score, close and recover values are blank.
		if (!StringUtils.isNotBlank(score1) && !StringUtils.isNotBlank(score2) && !StringUtils.isNotBlank(close1) && !StringUtils.isNotBlank(close2) && !StringUtils.isNotBlank(recover1) && !StringUtils.isNotBlank(recover2)) {
			mBlockScore.setVisibility(View.GONE);
		} else {
			mBlockScore.setVisibility(View.VISIBLE);
		}

		// Alarms are reread here so changes made in settings take effect on return.
		String sFirstAlarm = Tools.getSavedFirstAlarm(MainActivity.this);
		firstAlarm = NumberUtils.toInt(sFirstAlarm);

		String sSecondAlarm = Tools.getSavedSecondAlarm(MainActivity.this);
		secondAlarm = NumberUtils.toInt(sSecondAlarm);

		String sThirdAlarm = Tools.getSavedThirdAlarm(MainActivity.this);
		thirdAlarm = NumberUtils.toInt(sThirdAlarm);

		String extensionAlarm = Tools.getSavedExtension(this);
		extension = NumberUtils.toInt(extensionAlarm);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Handle item selection
		if (item.getItemId() == R.id.menu_settings) {
			Intent i = new Intent(this, SettingActivity.class);
			// Opens settings with a slide transition; request code 3 is what onActivityResult
			// matches.
			Bundle b = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.trans_left_in, R.anim.trans_left_out).toBundle();
			startActivityForResult(i, 3, b);
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code for request 3, including a cancel, triggers a refresh.
		switch (requestCode) {
		case 3: {
			// Returning from the settings screen
			refreshProperties();
			break;
		}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops ticks while the activity is in the background; the count resumes only after a tap
		// or a restart.
		running = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When not counting, including the first launch, the digits blink to show the stopped
		// state.
		if (!running) {
			mChronometerSec.startAnimation(mAnim);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the timer thread, which would otherwise keep ticking and hold this activity.
		mExecutorService.shutdownNow();
	}

	/**
	 * Click on chronometer
	 */
	private void clickChrono() {
		// Same monitor as TimeRunnable.run, so a tick cannot interleave with this reset.
		synchronized (mTimeRunnable) {
			extensionUsed = false;
			mChronometerSec.setText("00");
			totalSeconds = 0;
			// Reset to 9 so the next tick immediately shows "00", as at first start.
			tensSeconds = 9;
			mChronometerSec.setTextColor(getResources().getColor(R.color.green));
			mExtension.setVisibility(View.VISIBLE);
			running = true;
			mChronometerSec.clearAnimation();
			mExtensionWord.setVisibility(View.GONE);
			mChronometerSec.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Add an extension
	 */
	private void addExtension() {
		// Locks the runnable, so a tick cannot run between reading and updating totalSeconds.
		synchronized (mTimeRunnable) {
			if (!extensionUsed) {
				mExtension.setVisibility(View.INVISIBLE);
				// Example with extension 15: at 40 the count becomes 25; at 5 it becomes -10. The
				// digits are then hidden behind the extension word until the count climbs back to
				// 0.
				totalSeconds = totalSeconds - extension;
				extensionUsed = true;
				if (totalSeconds < 0) {
					mChronometerSec.clearAnimation();
					mChronometerSec.setVisibility(View.GONE);
					mExtensionWord.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Pause called
	 */
	private void pauseRequest() {

		// Only reacts while totalSeconds ≤ thirdAlarm. After the third-alarm tick, totalSeconds is
		// thirdAlarm + 1, so single taps do nothing until a restart.
		if (totalSeconds <= thirdAlarm) {
			mVibrator.vibrate(40);

			// While an extension is running below zero, the extension word blinks instead of the
			// digits.
			if (mExtensionWord.getVisibility() == View.VISIBLE) {
				if (running) {
					mExtensionWord.startAnimation(mAnim);
					running = false;
				} else {
					running = true;
					mExtensionWord.clearAnimation();
				}
			} else {
				if (running) {
					mChronometerSec.startAnimation(mAnim);
					running = false;
				} else {
					running = true;
					mChronometerSec.clearAnimation();
				}
			}
		}
	}

	/**
	 * Runnable managing timer
	 *
	 */
	public class TimeRunnable implements Runnable {
		private Vibrator							vibrator;

		/**
		 * Colours are resolved once, when the runnable is built on the UI thread in onCreate.
		 */
		private final int							green	= getResources().getColor(R.color.green);
		private final int							orange	= getResources().getColor(R.color.orange);
		private final int							red		= getResources().getColor(R.color.red);

		/**
		 * Constructor
		 * 
		 * @param vibrator
		 */
		public TimeRunnable(Vibrator vibrator) {
			this.vibrator = vibrator;
		}

		/**
		 * Synchronized on this runnable, as are clickChrono and addExtension, so a tick cannot
		 * overwrite a restart or an extension made on the UI thread.
		 */
		@Override
		public synchronized void run() {

			// Catching everything matters: an exception thrown out of a scheduleAtFixedRate task
			// cancels all its later runs.
			try {
				if (running) {

					// Each call is one 100 ms tick; the display changes only on every tenth.
					tensSeconds++;

					if (tensSeconds >= 10) {

						tensSeconds = 0;

						String text;
						// Pads single digits, e.g. 7 becomes "07".
						if (totalSeconds < 10) {
							text = "0" + totalSeconds;
						} else {
							text = totalSeconds + "";
						}

						// Below firstAlarm is green, up to secondAlarm orange, up to thirdAlarm
						// red; at thirdAlarm or later the colour is left as it was.
						if (totalSeconds < firstAlarm) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									mChronometerSec.setTextColor(green);
								}
							});
						} else if (totalSeconds < secondAlarm  && totalSeconds >= firstAlarm) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									mChronometerSec.setTextColor(orange);
								}
							});
						} else if (totalSeconds < thirdAlarm  && totalSeconds >= secondAlarm) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									mChronometerSec.setTextColor(red);
								}
							});
						}

						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// Captures text, which is fixed for this tick, so a later tick
								// cannot change what this post displays.
								mChronometerSec.setText(text);
							}
						});

						// Vibrations fire only on the exact second. The checks are exclusive, so
						// if two thresholds are equal, only the first one's pattern plays.
						if (totalSeconds == firstAlarm) {
							vibrator.vibrate(400);
						} else if (totalSeconds == secondAlarm) {
							vibrator.vibrate(new long[] { 0, 100, 100, 100, 100, 100 }, -1);
						} else if (totalSeconds == thirdAlarm) {
							vibrator.vibrate(new long[] { 0, 1000, 500, 1000 }, -1);
							// The third alarm stops the count and blocks extensions. It hides the
							// extension control and blinks the digits until a double-tap restart.
							running = false;
							extensionUsed = true;

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mExtension.setVisibility(View.INVISIBLE);
									mChronometerSec.startAnimation(mAnim);
								}
							});

						}

						// When a negative count from an extension reaches 0, the digits replace
						// the extension word again.
						if (totalSeconds == 0) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mExtensionWord.setVisibility(View.GONE);
									mChronometerSec.setVisibility(View.VISIBLE);
								}
							});
						}

						// Increment after display, so totalSeconds always holds the next second to
						// show.
						totalSeconds++;
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "TimeRunnable.run()", e);
			}
		}
	}

}
