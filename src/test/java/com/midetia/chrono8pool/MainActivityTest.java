/*
 * Drives the main clock screen under Robolectric through real touch events and the activity
 * lifecycle. Values are saved through Tools before start, so the activity's creation reads them.
 * The clock counts on its own thread in real time, so tests sleep for real and then drain the main
 * looper to see what that thread posted. Most waits end half a second past a whole second, which
 * keeps the shown count clear of a tick. Vibrations are read back from the shadow vibrator.
 */
package com.midetia.chrono8pool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.time.Duration;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Stays null in tests that never start the activity, and is reset once a test destroys it, so
	 * stopCounting skips the pause.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@After
	public void stopCounting() {
		// The timer thread outlives the test; pausing stops it from counting and vibrating.
		if (controller != null) {
			controller.pause();
		}
	}

	private void start() {
		// setup() creates, starts and resumes the activity and makes it visible, so the views are
		// laid out and the decor view has a size.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private TextView view(int id) {
		return activity.findViewById(id);
	}

	private TextView clock() {
		return view(R.id.TextViewChronoSec);
	}

	private ShadowVibrator vibrator() {
		return shadowOf((Vibrator) app.getSystemService(Application.VIBRATOR_SERVICE));
	}

	/** Lets the real 100 ms timer run, then shows what it posted to the screen. */
	private void waitMillis(long millis) throws InterruptedException {
		Thread.sleep(millis);
		// Runs what the timer thread queued on the main looper during the sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(long downTime, long eventTime, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	private void doubleTap(float x, float y) {
		// The second DOWN comes 100 ms after the first, well inside the gesture detector's
		// double-tap window, so the four events read as one double tap rather than two single
		// taps.
		long t = SystemClock.uptimeMillis();
		touch(t, t, MotionEvent.ACTION_DOWN, x, y);
		touch(t, t + 50, MotionEvent.ACTION_UP, x, y);
		touch(t + 100, t + 100, MotionEvent.ACTION_DOWN, x, y);
		touch(t + 100, t + 150, MotionEvent.ACTION_UP, x, y);
	}

	private void singleTap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		touch(t, t, MotionEvent.ACTION_DOWN, x, y);
		touch(t, t + 50, MotionEvent.ACTION_UP, x, y);
		// The tap is confirmed once no second tap can follow.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	private float centerX() {
		// The window centre is far from the edge, where doubleTapStartsNewShotButNotNearTheEdge
		// shows that a double tap is ignored.
		return activity.getWindow().getDecorView().getWidth() / 2f;
	}

	private float centerY() {
		return activity.getWindow().getDecorView().getHeight() / 2f;
	}

	private void doubleTapCenter() {
		doubleTap(centerX(), centerY());
	}

	private int color(int id) {
		return app.getResources().getColor(id, null);
	}

	@Test
	public void appStartShowsPausedGreenClock() {
		assertTrue(app instanceof Chrono8PoolApp);
		// The first log line under the tag FlurryAgent, written by FlurryAgent.init, must hold the
		// API key from the string resources.
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").get(0).msg.contains(app.getString(R.string.flurry_api_key)));
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		start();
		assertEquals("00", clock().getText().toString());
		assertEquals(color(R.color.green), clock().getCurrentTextColor());
		assertNotNull("paused clock blinks", clock().getAnimation());
		// Any font but the default passes.
		assertNotEquals(Typeface.DEFAULT, clock().getTypeface());
		assertEquals(View.GONE, view(R.id.TextViewExtensionWord).getVisibility());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void savedMatchDataIsShownAndBlankBlocksHidden() {
		Tools.setSavedPlayer1(app, "Ann");
		Tools.setSavedPlayer2(app, "Bob");
		Tools.setSavedScore1(app, "3");
		Tools.setSavedClose2(app, "1");
		start();
		assertEquals("Ann", view(R.id.viewPlayer1).getText().toString());
		assertEquals("Bob", view(R.id.viewPlayer2).getText().toString());
		assertEquals("3", view(R.id.viewScore1).getText().toString());
		assertEquals("1", view(R.id.viewClose2).getText().toString());
		// Blocks show per pair. One filled score shows the whole score row, viewScore2 included,
		// and Close2 alone shows layoutClose1, while the blank recover pair stays hidden.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutBlockPlayer).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutBlockScore).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.viewScore2).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutClose1).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.layoutRecover1).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.layoutRecover2).getVisibility());
	}

	@Test
	public void blankMatchDataHidesEveryBlock() {
		start();
		assertEquals(View.GONE, activity.findViewById(R.id.layoutBlockPlayer).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.layoutBlockScore).getVisibility());
		assertEquals(View.GONE, view(R.id.viewScore1).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.layoutClose1).getVisibility());
	}

	@Test
	public void doubleTapStartsNewShotButNotNearTheEdge() throws Exception {
		start();
		// x = 5 is at the window's left edge; a double tap there neither vibrates nor starts the
		// count, so the clock still blinks.
		doubleTap(5, centerY());
		assertNull(vibrator().getPattern());
		assertNotNull(clock().getAnimation());

		doubleTapCenter();
		// Vibration patterns alternate off and on times, starting with a wait, so this is two 40
		// ms buzzes, each after 100 ms.
		assertArrayEquals(new long[] { 100, 40, 100, 40 }, vibrator().getPattern());
		assertEquals("00", clock().getText().toString());
		assertEquals(color(R.color.green), clock().getCurrentTextColor());
		assertEquals(View.VISIBLE, view(R.id.TextViewExtension).getVisibility());
		assertNull(clock().getAnimation());
		waitMillis(1500);
		assertEquals("01", clock().getText().toString());
	}

	@Test
	public void clockColoursAndVibratesAtEachAlarmAndStopsAtTheThird() throws Exception {
		// Alarms at 1, 2 and 3 s keep the run short; the waits below end at 1.5, 2.5 and 3.5 s.
		Tools.setSavedFirstAlarm(app, "1");
		Tools.setSavedSecondAlarm(app, "2");
		Tools.setSavedThirdAlarm(app, "3");
		start();
		doubleTapCenter();
		waitMillis(1500);
		assertEquals("01", clock().getText().toString());
		assertEquals(color(R.color.orange), clock().getCurrentTextColor());
		assertEquals(400, vibrator().getMilliseconds());
		waitMillis(1000);
		assertEquals("02", clock().getText().toString());
		assertEquals(color(R.color.red), clock().getCurrentTextColor());
		assertArrayEquals(new long[] { 0, 100, 100, 100, 100, 100 }, vibrator().getPattern());
		waitMillis(1000);
		assertEquals("03", clock().getText().toString());
		// At the third alarm the count stops on 03, the extension button hides and the paused
		// blinking returns.
		assertArrayEquals(new long[] { 0, 1000, 500, 1000 }, vibrator().getPattern());
		assertEquals(View.INVISIBLE, view(R.id.TextViewExtension).getVisibility());
		assertNotNull(clock().getAnimation());

		// Past the third alarm a single tap neither vibrates nor resumes.
		singleTap(centerX(), centerY());
		assertArrayEquals(new long[] { 0, 1000, 500, 1000 }, vibrator().getPattern());
		waitMillis(1200);
		assertEquals("03", clock().getText().toString());
		assertEquals(color(R.color.red), clock().getCurrentTextColor());
	}

	@Test
	public void singleTapPausesAndResumes() throws Exception {
		start();
		doubleTapCenter();
		waitMillis(300);
		singleTap(centerX(), centerY());
		// Pausing gives a single 40 ms buzz; 1.2 s later the count is still 00.
		assertEquals(40, vibrator().getMilliseconds());
		assertNotNull(clock().getAnimation());
		waitMillis(1200);
		assertEquals("00", clock().getText().toString());

		singleTap(centerX(), centerY());
		assertNull(clock().getAnimation());
		waitMillis(1200);
		assertEquals("01", clock().getText().toString());
	}

	@Test
	public void extensionDoubleTapLendsTimeUntilTheCountIsBackAtZero() throws Exception {
		// With a 2 s extension, the double tap has to land on the centre of the extension view,
		// found from its place in the window.
		Tools.setSavedExtension(app, "2");
		start();
		doubleTapCenter();
		waitMillis(300);
		TextView extension = view(R.id.TextViewExtension);
		int[] at = new int[2];
		extension.getLocationInWindow(at);
		doubleTap(at[0] + extension.getWidth() / 2f, at[1] + extension.getHeight() / 2f);
		assertEquals(View.INVISIBLE, extension.getVisibility());
		assertEquals(View.GONE, clock().getVisibility());
		assertEquals(View.VISIBLE, view(R.id.TextViewExtensionWord).getVisibility());

		waitMillis(1200);
		assertEquals(View.VISIBLE, view(R.id.TextViewExtensionWord).getVisibility());
		waitMillis(1000);
		// The word is still up at 1.2 s and gone by 2.2 s, just past the 2 s extension, with the
		// clock back on 00.
		assertEquals(View.GONE, view(R.id.TextViewExtensionWord).getVisibility());
		assertEquals(View.VISIBLE, clock().getVisibility());
		assertEquals("00", clock().getText().toString());
	}

	@Test
	public void settingsMenuOpensSettingsAndTheReturnReloadsTheScreen() {
		start();
		// A PopupMenu supplies a Menu instance to fill and select from without showing any menu.
		Menu menu = new PopupMenu(activity, clock()).getMenu();
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(R.id.menu_settings));
		// The settings screen is started for a result, with request code 3 and its enter animation
		// in the options bundle.
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(3, started.requestCode);
		assertEquals(SettingActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(R.anim.trans_left_in, started.options.getInt("android:activity.animEnterRes"));

		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started.intent).setup().get();
		((TextView) settings.findViewById(R.id.editTextPlayer1)).setText("Ann");
		settings.findViewById(R.id.imageViewPlusScore1).performClick();
		settings.onBackPressed();
		// Hands the settings result back as on return; the main screen's reload then shows the
		// name, and the score set to 0 by one plus press.
		shadowOf(activity).receiveResult(started.intent, shadowOf(settings).getResultCode(), null);

		assertEquals("Ann", view(R.id.viewPlayer1).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutBlockPlayer).getVisibility());
		assertEquals("0", view(R.id.viewScore1).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutBlockScore).getVisibility());
	}

	@Test
	public void leavingTheScreenStopsCountingAndComingBackBlinks() throws Exception {
		// Threads alive before start, so that only the ones this test creates are checked.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		start();
		doubleTapCenter();
		waitMillis(300);
		controller.pause();
		waitMillis(1200);
		assertEquals("00", clock().getText().toString());
		controller.resume();
		assertNotNull(clock().getAnimation());

		// Closing the screen ends its timer thread.
		controller.pause().stop().destroy();
		// Cleared so stopCounting does not pause the destroyed activity.
		controller = null;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Executors' default thread factory names its threads pool-N-thread-M; each such new
			// thread must end within 2 s of destroy.
			if (!before.contains(thread) && thread.getName().startsWith("pool-")) {
				thread.join(2000);
				assertFalse(thread.isAlive());
			}
		}
	}
}
