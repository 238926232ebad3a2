/*
 * Edits the stored settings of a two-player match: the player names, score, close and recover
 * counters for each player, three alarm values and an extension value. Every value is kept as a
 * string through the Tools getSaved/setSaved pairs. onCreate copies each stored string into its
 * view. Each plus/minus handler reads the stored string, computes the new value, then writes it to
 * storage and to its view, so the two stay equal. Counters are saved on every tap, while the names
 * are saved only in onBackPressed.
 */
package com.midetia.chrono8pool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * The public handlers taking a View are wired outside this class. Each one rereads storage instead
 * of the view, so storage is the source of truth.
 */
public class SettingActivity extends Activity {
	@SuppressWarnings("unused")
	private static final String TAG = SettingActivity.class.getName();

	/**
	 * The name fields are the only values the user types. Their text reaches storage only when
	 * onBackPressed runs.
	 */
	private EditText etPlayer1 = null;
	private EditText etPlayer2 = null;

	/**
	 * An empty string in a counter view or in its stored value means unset. The matching minus
	 * handler leaves an unset counter alone, and the plus handler turns it into 0.
	 */
	private TextView tvScore1 = null;
	private TextView tvScore2 = null;

	private TextView tvClose1 = null;
	private TextView tvClose2 = null;

	private TextView tvRecover1 = null;
	private TextView tvRecover2 = null;

	/**
	 * The three alarm values are kept strictly increasing by their plus/minus handlers, each
	 * within 0 to 180. The extension value is kept within 0 to 121.
	 */
	private TextView tvFirstAlarm = null;
	private TextView tvSecondAlarm = null;
	private TextView tvThirdAlarm = null;
	private TextView tvExtension = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		TextView labelScoreTitle = (TextView) findViewById(R.id.TextViewScore);
		TextView labelPlayer1Score = (TextView) findViewById(R.id.txtPlayer1Score);
		TextView labelPlayer2Score = (TextView) findViewById(R.id.txtPlayer2Score);

		etPlayer1 = (EditText) findViewById(R.id.editTextPlayer1);
		etPlayer2 = (EditText) findViewById(R.id.editTextPlayer2);

		tvScore1 = (TextView) findViewById(R.id.textViewScore1);
		tvScore2 = (TextView) findViewById(R.id.textViewScore2);

		TextView labelCloseTitle = (TextView) findViewById(R.id.TextViewClose);
		TextView labelPlayer1Close = (TextView) findViewById(R.id.TextViewPlayer1Close);
		TextView labelPlayer2Close = (TextView) findViewById(R.id.TextViewPlayer2Close);

		tvClose1 = (TextView) findViewById(R.id.TextViewClose1);
		tvClose2 = (TextView) findViewById(R.id.TextViewClose2);

		TextView labelRecoverTitle = (TextView) findViewById(R.id.TextViewRecover);
		TextView labelPlayer1Recover = (TextView) findViewById(R.id.TextViewPlayer1Recover);
		TextView labelPlayer2Recover = (TextView) findViewById(R.id.TextViewPlayer2Recover);

		tvRecover1 = (TextView) findViewById(R.id.TextViewRecover1);
		tvRecover2 = (TextView) findViewById(R.id.TextViewRecover2);

		TextView labelAlarmTitle = (TextView) findViewById(R.id.TextViewAlarms);
		TextView labelFirstAlarm = (TextView) findViewById(R.id.TextViewFirstAlarm);
		TextView labelSecondAlarm = (TextView) findViewById(R.id.TextViewSecondAlarm);
		TextView labelThirdAlarm = (TextView) findViewById(R.id.TextViewThirdAlarm);

		tvFirstAlarm = (TextView) findViewById(R.id.TextViewFirstAlarmSecond);
		tvSecondAlarm = (TextView) findViewById(R.id.TextViewSecondAlarmSecond);
		tvThirdAlarm = (TextView) findViewById(R.id.TextViewThirdAlarmSecond);
		tvExtension = (TextView) findViewById(R.id.TextViewExtension);

		// Views are filled straight from storage with no parsing, so a blank or odd stored value
		// is shown exactly as stored.
		String player1 = Tools.getSavedPlayer1(SettingActivity.this);
		etPlayer1.setText(player1);
		String player2 = Tools.getSavedPlayer2(SettingActivity.this);
		etPlayer2.setText(player2);
		String score1 = Tools.getSavedScore1(SettingActivity.this);
		tvScore1.setText(score1);
		String score2 = Tools.getSavedScore2(SettingActivity.this);
		tvScore2.setText(score2);
		String close1 = Tools.getSavedClose1(SettingActivity.this);
		tvClose1.setText(close1);
		String close2 = Tools.getSavedClose2(SettingActivity.this);
		tvClose2.setText(close2);
		String recover1 = Tools.getSavedRecover1(SettingActivity.this);
		tvRecover1.setText(recover1);
		String recover2 = Tools.getSavedRecover2(SettingActivity.this);
		tvRecover2.setText(recover2);
		String firstAlarm = Tools.getSavedFirstAlarm(SettingActivity.this);
		tvFirstAlarm.setText(firstAlarm);
		String secondAlarm = Tools.getSavedSecondAlarm(SettingActivity.this);
		tvSecondAlarm.setText(secondAlarm);
		String thirdAlarm = Tools.getSavedThirdAlarm(SettingActivity.this);
		tvThirdAlarm.setText(thirdAlarm);
		String extension = Tools.getSavedExtension(SettingActivity.this);
		tvExtension.setText(extension);

		// One Typeface is created from the asset and shared by every view below.
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"fonts/robotocondensed_regular.ttf");
		labelScoreTitle.setTypeface(typeFace);
		// Only the four section titles also get the boldText style.
		labelScoreTitle.setTextAppearance(SettingActivity.this, R.style.boldText);
		labelPlayer1Score.setTypeface(typeFace);
		labelPlayer2Score.setTypeface(typeFace);
		etPlayer1.setTypeface(typeFace);
		etPlayer2.setTypeface(typeFace);
		tvScore1.setTypeface(typeFace);
		tvScore2.setTypeface(typeFace);

		labelCloseTitle.setTypeface(typeFace);
		labelCloseTitle.setTextAppearance(SettingActivity.this, R.style.boldText);
		labelPlayer1Close.setTypeface(typeFace);
		labelPlayer2Close.setTypeface(typeFace);
		tvClose1.setTypeface(typeFace);
		tvClose2.setTypeface(typeFace);

		labelRecoverTitle.setTypeface(typeFace);
		labelRecoverTitle.setTextAppearance(SettingActivity.this, R.style.boldText);
		labelPlayer1Recover.setTypeface(typeFace);
		labelPlayer2Recover.setTypeface(typeFace);
		tvRecover1.setTypeface(typeFace);
		tvRecover2.setTypeface(typeFace);

		labelAlarmTitle.setTypeface(typeFace);
		labelAlarmTitle.setTextAppearance(SettingActivity.this, R.style.boldText);
		labelFirstAlarm.setTypeface(typeFace);
		labelSecondAlarm.setTypeface(typeFace);
		labelThirdAlarm.setTypeface(typeFace);

		// Focus starts in the first name field.
		etPlayer1.requestFocus();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_setting, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean result;
		// This item resets both players' counters and names after a confirmation.
		if (item.getItemId() == R.id.menu_clean_settings) {
			// If a view holds focus, the soft keyboard is hidden from that view's window before
			// the dialog opens. If nothing is focused, this step is skipped.
			View view = getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			new AlertDialog.Builder(this)
					.setTitle(getResources().getString(R.string.clean_settings))
					.setMessage(getResources().getString(R.string.clean_text))
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

						// Each value is cleared in storage and in its view, so a later plus tap
						// sees "" and restarts at 0. The alarm and extension values are not
						// touched.
						public void onClick(DialogInterface dialog, int which) {
							Tools.setSavedScore1(SettingActivity.this, "");
							tvScore1.setText("");
							Tools.setSavedClose1(SettingActivity.this, "");
							tvClose1.setText("");
							Tools.setSavedRecover1(SettingActivity.this, "");
							tvRecover1.setText("");
							Tools.setSavedScore2(SettingActivity.this, "");
							tvScore2.setText("");
							Tools.setSavedClose2(SettingActivity.this, "");
							tvClose2.setText("");
							Tools.setSavedRecover2(SettingActivity.this, "");
							tvRecover2.setText("");
							Tools.setSavedPlayer1(SettingActivity.this, "");
							etPlayer1.setText("");
							Tools.setSavedPlayer2(SettingActivity.this, "");
							etPlayer2.setText("");
						}
					}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						// Choosing no does nothing beyond closing the dialog.
						public void onClick(DialogInterface dialog, int which) {
						}
					}).setIcon(android.R.drawable.ic_dialog_alert).show();
			// Returning true marks the item as handled. Any other item is left to the Activity.
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);

		}
		return result;
	}

	/**
	 * The counter is lowered by one, but below zero it becomes blank instead of negative: "1" goes
	 * to "0" and then to "". A value that is not numeric, including "", is left unchanged.
	 * isNumber also accepts forms such as "1.5", for which toInt returns its default 0, so such a
	 * value is blanked.
	 */
	public void score1Minus(View v) {
		String score = Tools.getSavedScore1(SettingActivity.this);
		if (NumberUtils.isNumber(score)) {
			int s = NumberUtils.toInt(score);
			if (s == 0) {
				Tools.setSavedScore1(SettingActivity.this, "");
				tvScore1.setText("");
			} else {
				s--;
				Tools.setSavedScore1(SettingActivity.this, String.valueOf(s));
				tvScore1.setText(String.valueOf(s));
			}
		}
	}

	/**
	 * Same steps as score1Minus, applied to player 1's close counter.
	 */
	public void close1Minus(View v) {
		String close = Tools.getSavedClose1(SettingActivity.this);
		if (NumberUtils.isNumber(close)) {
			int c = NumberUtils.toInt(close);
			if (c == 0) {
				Tools.setSavedClose1(SettingActivity.this, "");
				tvClose1.setText("");
			} else {
				c--;
				Tools.setSavedClose1(SettingActivity.this, String.valueOf(c));
				tvClose1.setText(String.valueOf(c));
			}
		}
	}

	/**
	 * Same steps as score1Minus, applied to player 1's recover counter.
	 */
	public void recover1Minus(View v) {
		String recover = Tools.getSavedRecover1(SettingActivity.this);
		if (NumberUtils.isNumber(recover)) {
			int r = NumberUtils.toInt(recover);
			if (r == 0) {
				Tools.setSavedRecover1(SettingActivity.this, "");
				tvRecover1.setText("");
			} else {
				r--;
				Tools.setSavedRecover1(SettingActivity.this, String.valueOf(r));
				tvRecover1.setText(String.valueOf(r));
			}
		}
	}

	/**
	 * A non-numeric or blank value becomes "0", so the first tap on an unset counter shows 0, not
	 * 1. Numeric values rise by one up to 99: "98" becomes "99", and "99" stays put.
	 */
	public void score1Plus(View v) {
		String score = Tools.getSavedScore1(SettingActivity.this);
		if (NumberUtils.isNumber(score)) {
			int s = NumberUtils.toInt(score);
			if (s < 99) {
				s++;
				Tools.setSavedScore1(SettingActivity.this, String.valueOf(s));
				tvScore1.setText(String.valueOf(s));
			}
		} else {
			Tools.setSavedScore1(SettingActivity.this, "0");
			tvScore1.setText("0");
		}
	}

	/**
	 * Same steps as score1Plus for player 1's close counter, capped at 99.
	 */
	public void close1Plus(View v) {
		String close = Tools.getSavedClose1(SettingActivity.this);
		if (NumberUtils.isNumber(close)) {
			int c = NumberUtils.toInt(close);
			if (c < 99) {
				c++;
				Tools.setSavedClose1(SettingActivity.this, String.valueOf(c));
				tvClose1.setText(String.valueOf(c));
			}
		} else {
			Tools.setSavedClose1(SettingActivity.this, "0");
			tvClose1.setText("0");
		}
	}

	/**
	 * Same steps as score1Plus for player 1's recover counter, capped at 99.
	 */
	public void recover1Plus(View v) {
		String recover = Tools.getSavedRecover1(SettingActivity.this);
		if (NumberUtils.isNumber(recover)) {
			int r = NumberUtils.toInt(recover);
			if (r < 99) {
				r++;
				Tools.setSavedRecover1(SettingActivity.this, String.valueOf(r));
				tvRecover1.setText(String.valueOf(r));
			}
		} else {
			Tools.setSavedRecover1(SettingActivity.this, "0");
			tvRecover1.setText("0");
		}
	}

	/**
	 * Same steps as score1Minus, for player 2's score.
	 */
	public void score2Minus(View v) {
		String score = Tools.getSavedScore2(SettingActivity.this);
		if (NumberUtils.isNumber(score)) {
			int s = NumberUtils.toInt(score);
			if (s == 0) {
				Tools.setSavedScore2(SettingActivity.this, "");
				tvScore2.setText("");
			} else {
				s--;
				Tools.setSavedScore2(SettingActivity.this, String.valueOf(s));
				tvScore2.setText(String.valueOf(s));
			}
		}
	}

	/**
	 * Same steps as score1Minus, for player 2's close counter.
	 */
	public void close2Minus(View v) {
		String close = Tools.getSavedClose2(SettingActivity.this);
		if (NumberUtils.isNumber(close)) {
			int c = NumberUtils.toInt(close);
			if (c == 0) {
				Tools.setSavedClose2(SettingActivity.this, "");
				tvClose2.setText("");
			} else {
				c--;
				Tools.setSavedClose2(SettingActivity.this, String.valueOf(c));
				tvClose2.setText(String.valueOf(c));
			}
		}
	}

	/**
	 * Same steps as score1Minus, for player 2's recover counter.
	 */
	public void recover2Minus(View v) {
		String recover = Tools.getSavedRecover2(SettingActivity.this);
		if (NumberUtils.isNumber(recover)) {
			int r = NumberUtils.toInt(recover);
			if (r == 0) {
				Tools.setSavedRecover2(SettingActivity.this, "");
				tvRecover2.setText("");
			} else {
				r--;
				Tools.setSavedRecover2(SettingActivity.this, String.valueOf(r));
				tvRecover2.setText(String.valueOf(r));
			}
		}
	}

	/**
	 * Same steps as score1Plus, for player 2's score.
	 */
	public void score2Plus(View v) {
		String score = Tools.getSavedScore2(SettingActivity.this);
		if (NumberUtils.isNumber(score)) {
			int s = NumberUtils.toInt(score);
			if (s < 99) {
				s++;
				Tools.setSavedScore2(SettingActivity.this, String.valueOf(s));
				tvScore2.setText(String.valueOf(s));
			}
		} else {
			Tools.setSavedScore2(SettingActivity.this, "0");
			tvScore2.setText("0");
		}
	}

	/**
	 * Same steps as score1Plus, for player 2's close counter.
	 */
	public void close2Plus(View v) {
		String close = Tools.getSavedClose2(SettingActivity.this);
		if (NumberUtils.isNumber(close)) {
			int c = NumberUtils.toInt(close);
			if (c < 99) {
				c++;
				Tools.setSavedClose2(SettingActivity.this, String.valueOf(c));
				tvClose2.setText(String.valueOf(c));
			}
		} else {
			Tools.setSavedClose2(SettingActivity.this, "0");
			tvClose2.setText("0");
		}
	}

	/**
	 * Same steps as score1Plus, for player 2's recover counter.
	 */
	public void recover2Plus(View v) {
		String recover = Tools.getSavedRecover2(SettingActivity.this);
		if (NumberUtils.isNumber(recover)) {
			int r = NumberUtils.toInt(recover);
			if (r < 99) {
				r++;
				Tools.setSavedRecover2(SettingActivity.this, String.valueOf(r));
				tvRecover2.setText(String.valueOf(r));
			}
		} else {
			Tools.setSavedRecover2(SettingActivity.this, "0");
			tvRecover2.setText("0");
		}
	}

	/**
	 * toInt turns a blank or unparsable value into 0.
	 */
	public void firstAlarmPlus(View v) {
		String alarm = Tools.getSavedFirstAlarm(SettingActivity.this);
		int r = NumberUtils.toInt(alarm);
		// The raised value must stay under 181 and strictly below the second alarm. With first 29
		// and second 30, the check is 30 < 30, which fails, so nothing changes. If the second
		// alarm is blank it reads as 0, and the first cannot rise.
		if (r < 180 && (r+1) < NumberUtils.toInt(Tools.getSavedSecondAlarm(SettingActivity.this))) {
			r++;
			Tools.setSavedFirstAlarm(SettingActivity.this, String.valueOf(r));
			tvFirstAlarm.setText(String.valueOf(r));
		}
	}

	public void firstAlarmMinus(View v) {
		String alarm = Tools.getSavedFirstAlarm(SettingActivity.this);
		int r = NumberUtils.toInt(alarm);
		// At 0, "0" is written again. This also turns a blank or unparsable stored value into "0".
		// Lowering the first alarm never breaks the order, so the others are not checked.
		if (r == 0) {
			Tools.setSavedFirstAlarm(SettingActivity.this, "0");
			tvFirstAlarm.setText("0");
		} else {
			r--;
			Tools.setSavedFirstAlarm(SettingActivity.this, String.valueOf(r));
			tvFirstAlarm.setText(String.valueOf(r));
		}
	}

	public void secondAlarmPlus(View v) {
		String alarm = Tools.getSavedSecondAlarm(SettingActivity.this);
		int r = NumberUtils.toInt(alarm);
		// The second alarm rises only while it stays under 181 and strictly below the third. With
		// second 59 and third 60, nothing changes.
		if (r < 180 && (r+1) < NumberUtils.toInt(Tools.getSavedThirdAlarm(SettingActivity.this))) {
			r++;
			Tools.setSavedSecondAlarm(SettingActivity.this, String.valueOf(r));
			tvSecondAlarm.setText(String.valueOf(r));
		}
	}

	public void secondAlarmMinus(View v) {
		String alarm = Tools.getSavedSecondAlarm(SettingActivity.this);
		int r = NumberUtils.toInt(alarm);
		// At 0, the value is rewritten as "0".
		if (r == 0) {
			Tools.setSavedSecondAlarm(SettingActivity.this, "0");
			tvSecondAlarm.setText("0");
		} else if ((r-1) > NumberUtils.toInt(Tools.getSavedFirstAlarm(SettingActivity.this))) {
			r--;
			Tools.setSavedSecondAlarm(SettingActivity.this, String.valueOf(r));
			tvSecondAlarm.setText(String.valueOf(r));
		}
	}

	public void thirdAlarmPlus(View v) {
		String alarm = Tools.getSavedThirdAlarm(SettingActivity.this);
		int r = NumberUtils.toInt(alarm);
		// The third alarm is bounded only by the cap of 180, since no alarm follows it.
		if (r < 180) {
			r++;
			Tools.setSavedThirdAlarm(SettingActivity.this, String.valueOf(r));
			tvThirdAlarm.setText(String.valueOf(r));
		}
	}

	public void thirdAlarmMinus(View v) {
		String alarm = Tools.getSavedThirdAlarm(SettingActivity.this);
		int r = NumberUtils.toInt(alarm);
		// At 0, the value is rewritten as "0".
		if (r == 0) {
			Tools.setSavedThirdAlarm(SettingActivity.this, "0");
			tvThirdAlarm.setText("0");
		} else if ((r-1) > NumberUtils.toInt(Tools.getSavedSecondAlarm(SettingActivity.this))) {
			r--;
			Tools.setSavedThirdAlarm(SettingActivity.this, String.valueOf(r));
			tvThirdAlarm.setText(String.valueOf(r));
		}
	}

	public void extensionPlus(View v) {
		String extension = Tools.getSavedExtension(SettingActivity.this);
		int r = NumberUtils.toInt(extension);
		// The check uses r < 121 before adding one, so the highest value reached is 121.
		if (r < 121) {
			r++;
			Tools.setSavedExtension(SettingActivity.this, String.valueOf(r));
			tvExtension.setText(String.valueOf(r));
		}
	}

	public void extensionMinus(View v) {
		String extension = Tools.getSavedExtension(SettingActivity.this);
		int r = NumberUtils.toInt(extension);
		// The floor is 0. At 0, or when the stored value is blank or unparsable, "0" is written.
		if (r == 0) {
			Tools.setSavedExtension(SettingActivity.this, "0");
			tvExtension.setText("0");
		} else {
			r--;
			Tools.setSavedExtension(SettingActivity.this, String.valueOf(r));
			tvExtension.setText(String.valueOf(r));
		}
	}

	@Override
	public void onBackPressed() {
		// The names are saved after super.onBackPressed() returns. This works because the fields
		// still hold the text. Leaving the screen any other way does not save edited names here.
		super.onBackPressed();
		Tools.setSavedPlayer1(SettingActivity.this, etPlayer1.getText().toString());
		Tools.setSavedPlayer2(SettingActivity.this, etPlayer2.getText().toString());
		// This sets the slide animation used for the exit that the back press started.
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
	}

}
