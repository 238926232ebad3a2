/*
 * Drives the settings screen under Robolectric: values are saved through Tools, the activity is
 * built, its buttons are clicked, and both what it shows and what Tools reads back are checked.
 * Counters run from unset through 0 up to 99. The three alarms default to 30, 60 and 90 s, stay
 * strictly ordered, and the third stops at 180. The extension runs from 0 to 121, and a yes to the
 * clean-settings dialog clears the names and counters.
 */
package com.midetia.chrono8pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private SettingActivity activity;

	private void open() {
		// Built after the values are saved, so the screen shows them from the start.
		activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private void click(int buttonId, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(buttonId).performClick();
		}
	}

	private String shown(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void playerNamesAreShownAndSavedOnBack() {
		Tools.setSavedPlayer1(app, "Ann");
		Tools.setSavedPlayer2(app, "Bob");
		open();
		assertEquals("Ann", shown(R.id.editTextPlayer1));
		assertEquals("Bob", shown(R.id.editTextPlayer2));

		((TextView) activity.findViewById(R.id.editTextPlayer2)).setText("Carl");
		// Back saves the edited names, so Ann is kept and Carl replaces Bob, and then it finishes
		// with a slide-right transition.
		activity.onBackPressed();
		assertEquals("Ann", Tools.getSavedPlayer1(app));
		assertEquals("Carl", Tools.getSavedPlayer2(app));
		assertTrue(activity.isFinishing());
		assertEquals(R.anim.trans_right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.trans_right_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void counterGoesFromUnsetToZeroAndBack() {
		open();
		// The first plus turns the unset counter into 0 and the second into 1; two minus presses
		// go back through 0 to unset, shown and saved as an empty string.
		click(R.id.imageViewPlusScore1, 2);
		assertEquals("1", shown(R.id.textViewScore1));
		assertEquals("1", Tools.getSavedScore1(app));
		click(R.id.imageViewMinusScore1, 1);
		assertEquals("0", Tools.getSavedScore1(app));
		click(R.id.imageViewMinusScore1, 1);
		assertEquals("", shown(R.id.textViewScore1));
		assertEquals("", Tools.getSavedScore1(app));
		// Minus on an unset counter leaves it unset.
		click(R.id.imageViewMinusScore1, 1);
		assertEquals("", Tools.getSavedScore1(app));
	}

	@Test
	public void counterStopsAt99() {
		Tools.setSavedRecover2(app, "98");
		open();
		// From 98, the second plus is held at the 99 cap.
		click(R.id.imageViewPlusRecover2, 2);
		assertEquals("99", shown(R.id.TextViewRecover2));
		assertEquals("99", Tools.getSavedRecover2(app));
	}

	@Test
	public void eachCounterButtonDrivesItsOwnCounter() {
		// Each row holds one counter's plus button, minus button, shown view and Tools getter.
		Object[][] counters = {
				{ R.id.imageViewPlusScore1, R.id.imageViewMinusScore1, R.id.textViewScore1, (Function<Context, String>) Tools::getSavedScore1 },
				{ R.id.imageViewPlus2, R.id.imageViewMinus2, R.id.textViewScore2, (Function<Context, String>) Tools::getSavedScore2 },
				{ R.id.imageViewPlusClose1, R.id.imageViewMinusClose1, R.id.TextViewClose1, (Function<Context, String>) Tools::getSavedClose1 },
				{ R.id.imageViewPlusClose2, R.id.imageViewMinusClose2, R.id.TextViewClose2, (Function<Context, String>) Tools::getSavedClose2 },
				{ R.id.imageViewPlusRecover1, R.id.imageViewMinusRecover1, R.id.TextViewRecover1, (Function<Context, String>) Tools::getSavedRecover1 },
				{ R.id.imageViewPlusRecover2, R.id.imageViewMinusRecover2, R.id.TextViewRecover2, (Function<Context, String>) Tools::getSavedRecover2 } };
		open();
		for (int i = 0; i < counters.length; i++) {
			// Counter i is pressed i + 1 times, so each ends at its own value.
			click((Integer) counters[i][0], i + 2);
			// i + 2 plus presses take the counter from unset to i + 1, and one minus brings it to
			// i, so a button wired to the wrong counter would leave a value out of place.
			click((Integer) counters[i][1], 1);
		}
		for (int i = 0; i < counters.length; i++) {
			@SuppressWarnings("unchecked")
			String saved = ((Function<Context, String>) counters[i][3]).apply(app);
			assertEquals(String.valueOf(i), saved);
			assertEquals(String.valueOf(i), shown((Integer) counters[i][2]));
		}
	}

	@Test
	public void alarmButtonsChangeTheAlarms() {
		open();
		// The defaults are 30 for the first alarm, 60 for the second (one minus gives 59) and 90
		// for the third (one plus gives 91).
		assertEquals("30", shown(R.id.TextViewFirstAlarmSecond));
		click(R.id.ImageViewPlusFirstAlarm, 1);
		click(R.id.ImageViewMinusSecondAlarm, 1);
		click(R.id.ImageViewPlusThirdAlarm, 1);
		assertEquals("31", Tools.getSavedFirstAlarm(app));
		assertEquals("59", shown(R.id.TextViewSecondAlarmSecond));
		assertEquals("59", Tools.getSavedSecondAlarm(app));
		assertEquals("91", shown(R.id.TextViewThirdAlarmSecond));
		click(R.id.ImageViewMinusFirstAlarm, 1);
		click(R.id.ImageViewPlusSecondAlarm, 1);
		click(R.id.ImageViewMinusThirdAlarm, 1);
		assertEquals("30", Tools.getSavedFirstAlarm(app));
		assertEquals("60", Tools.getSavedSecondAlarm(app));
		assertEquals("90", Tools.getSavedThirdAlarm(app));
	}

	@Test
	public void alarmsStayOrderedAndThirdStopsAt180() {
		Tools.setSavedFirstAlarm(app, "58");
		Tools.setSavedSecondAlarm(app, "60");
		Tools.setSavedThirdAlarm(app, "179");
		open();
		// With the second at 60 the first stops at 59, and with the first at 59 the second cannot
		// drop below 60.
		click(R.id.ImageViewPlusFirstAlarm, 2);
		assertEquals("59", Tools.getSavedFirstAlarm(app));
		click(R.id.ImageViewMinusSecondAlarm, 1);
		assertEquals("60", Tools.getSavedSecondAlarm(app));
		// 179 plus two presses stops at the 180 cap.
		click(R.id.ImageViewPlusThirdAlarm, 2);
		assertEquals("180", Tools.getSavedThirdAlarm(app));
		assertEquals("180", shown(R.id.TextViewThirdAlarmSecond));

		// Saved directly while the screen still shows 180. The second then stops at 61 and the
		// third cannot drop below 62, so these bounds follow the saved value.
		Tools.setSavedThirdAlarm(app, "62");
		click(R.id.ImageViewPlusSecondAlarm, 2);
		assertEquals("61", Tools.getSavedSecondAlarm(app));
		click(R.id.ImageViewMinusThirdAlarm, 1);
		assertEquals("62", Tools.getSavedThirdAlarm(app));
	}

	@Test
	public void extensionRunsFrom0To121() {
		Tools.setSavedExtension(app, "120");
		open();
		assertEquals("120", shown(R.id.TextViewExtension));
		// From 120, the second plus is held at 121.
		click(R.id.ImageViewPlusExtension, 2);
		assertEquals("121", shown(R.id.TextViewExtension));
		assertEquals("121", Tools.getSavedExtension(app));

		// Saved as 1 while 121 is shown, so two minus presses ending at 0 show that the step
		// starts from the saved value and stops at 0.
		Tools.setSavedExtension(app, "1");
		click(R.id.ImageViewMinusExtension, 2);
		assertEquals("0", shown(R.id.TextViewExtension));
		assertEquals("0", Tools.getSavedExtension(app));
	}

	private void cleanSettingsAnswer(int button) {
		Tools.setSavedPlayer1(app, "Ann");
		Tools.setSavedScore2(app, "5");
		Tools.setSavedClose1(app, "2");
		Tools.setSavedRecover2(app, "1");
		Tools.setSavedFirstAlarm(app, "20");
		Tools.setSavedExtension(app, "15");
		open();
		// A PopupMenu gives a Menu instance for the activity to fill; scrollView1 only anchors it.
		Menu menu = new PopupMenu(activity, activity.findViewById(R.id.scrollView1)).getMenu();
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(R.id.menu_clean_settings));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(app.getString(R.string.clean_text), shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		// Runs the work the button click posted to the main looper before the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void cleanSettingsYesClearsNamesAndCountersButNotAlarms() {
		// Yes empties the saved name and counters and the views showing them, while the first
		// alarm and the extension keep their values.
		cleanSettingsAnswer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("", Tools.getSavedPlayer1(app));
		assertEquals("", shown(R.id.editTextPlayer1));
		assertEquals("", Tools.getSavedScore2(app));
		assertEquals("", shown(R.id.textViewScore2));
		assertEquals("", Tools.getSavedClose1(app));
		assertEquals("", Tools.getSavedRecover2(app));
		assertEquals("20", Tools.getSavedFirstAlarm(app));
		assertEquals("15", Tools.getSavedExtension(app));
	}

	@Test
	public void cleanSettingsNoChangesNothing() {
		cleanSettingsAnswer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Ann", Tools.getSavedPlayer1(app));
		assertEquals("Ann", shown(R.id.editTextPlayer1));
		assertEquals("5", Tools.getSavedScore2(app));
		assertEquals("2", Tools.getSavedClose1(app));
	}
}
