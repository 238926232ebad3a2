/*
 * Stores a two-player match state and the timer settings in one private SharedPreferences file
 * named "chrono", and adds two view helpers. Each getter or setter opens that file by name on
 * every call and reads or writes a single key, so the class keeps no state of its own, and a read
 * made after a setter returns sees the new value. Per-player names, scores, close and recover
 * values are kept under separate keys for sides 1 and 2; the alarms and the extension are strings,
 * and the theme is an int. The remaining methods load an image file into an ImageView, shrinking
 * large pictures, and build a blinking alpha animation.
 */
package com.midetia.chrono8pool;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class Tools {

	/**
	 * Every key below lives in the same "chrono" file; renaming a key string makes values already
	 * saved on a device unreachable, and the getter then falls back to its default.
	 */
	private static String PROPERTY_FILE_NAME = "chrono";
	private static String PROPERTY_PLAYER1 = "player1";
	private static String PROPERTY_PLAYER2 = "player2";
	private static String PROPERTY_SCORE1 = "score1";
	private static String PROPERTY_SCORE2 = "score2";
	private static String PROPERTY_CLOSE1 = "close1";
	private static String PROPERTY_CLOSE2 = "close2";
	private static String PROPERTY_RECOVER1 = "recover1";
	private static String PROPERTY_RECOVER2 = "recover2";
	private static String PROPERTY_FIRST_ALARM = "first_alarm";
	private static String PROPERTY_SECOND_ALARM = "second_alarm";
	private static String PROPERTY_THIRD_ALARM = "third_alarm";
	private static String PROPERTY_EXTENSION = "extension";
	private static String PROPERTY_THEME = "theme";

	
	/**
	 * The alarm and extension values are stored as strings, so callers parse them. The "30", "60"
	 * and "90" defaults apply only while the key has never been written.
	 */
	public static String getSavedFirstAlarm(Context activity) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getString(PROPERTY_FIRST_ALARM, "30");
	}
	
	/**
	 * Same lookup as the first alarm, with "60" returned when the key has never been written.
	 */
	public static String getSavedSecondAlarm(Context activity) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getString(PROPERTY_SECOND_ALARM, "60");
	}
	
	public static String getSavedThirdAlarm(Context activity) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getString(PROPERTY_THIRD_ALARM, "90");
	}
	
	/**
	 * The extension shares the first alarm's "30" default but is stored under its own key, so
	 * changing one never changes the other.
	 */
	public static String getSavedExtension(Context activity) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getString(PROPERTY_EXTENSION, "30");
	}
	
	/**
	 * The per-player score, close and recover getters return an empty string until the matching
	 * setter has run, so a caller that parses the value as a number must handle that case or
	 * Integer.parseInt throws NumberFormatException.
	 */
	public static String getSavedScore1(Context activity) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getString(PROPERTY_SCORE1, "");
	}
	
	public static String getSavedClose1(Context activity) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getString(PROPERTY_CLOSE1, "");
	}
	
	
	public static String getSavedRecover1(Context activity) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getString(PROPERTY_RECOVER1, "");
	}
	
	public static String getSavedScore2(Context activity) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getString(PROPERTY_SCORE2, "");
	}	
	
	public static String getSavedClose2(Context activity) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getString(PROPERTY_CLOSE2, "");
	}

	public static String getSavedRecover2(Context activity) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getString(PROPERTY_RECOVER2, "");
	}
	
	/**
	 * Player names also default to an empty string when nothing has been saved for that side.
	 */
	public static String getSavedPlayer1(Context activity) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getString(PROPERTY_PLAYER1, "");
	}	
	
	public static String getSavedPlayer2(Context activity) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getString(PROPERTY_PLAYER2, "");
	}

	/**
	 * The theme is the only value stored as an int; it returns 0 when unset, and getInt would
	 * throw ClassCastException if the key ever held a string.
	 */
	public static int getSavedTheme(Context activity) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getInt(PROPERTY_THEME, 0);
	}
	
	/**
	 * Each setter uses commit(), which writes to storage on the calling thread before returning,
	 * so a value saved here is on disk by the time the method ends.
	 */
	public static void setSavedScore1(Context activity, String score1) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PROPERTY_SCORE1, score1);
		editor.commit();
	}
	
	public static void setSavedClose1(Context activity, String close1) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PROPERTY_CLOSE1, close1);
		editor.commit();
	}
	
	/**
	 * The alarm is saved exactly as passed in, with no check that it parses as a number; the
	 * getters hand the same string back.
	 */
	public static void setSavedFirstAlarm(Context activity, String firstAlarm) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PROPERTY_FIRST_ALARM, firstAlarm);
		editor.commit();
	}
	
	public static void setSavedSecondAlarm(Context activity, String secondAlarm) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PROPERTY_SECOND_ALARM, secondAlarm);
		editor.commit();
	}
	
	public static void setSavedThirdAlarm(Context activity, String thirdAlarm) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PROPERTY_THIRD_ALARM, thirdAlarm);
		editor.commit();
	}
	
	public static void setSavedExtension(Context activity, String extension) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PROPERTY_EXTENSION, extension);
		editor.commit();
	}	
	
	public static void setSavedRecover1(Context activity, String recover1	) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PROPERTY_RECOVER1, recover1);
		editor.commit();
	}
	
	public static void setSavedScore2(Context activity, String score2) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PROPERTY_SCORE2, score2);
		editor.commit();
	}

	public static void setSavedClose2(Context activity, String close2	) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PROPERTY_CLOSE2, close2);
		editor.commit();
	}
	
	public static void setSavedRecover2(Context activity, String recover2) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PROPERTY_RECOVER2, recover2);
		editor.commit();		
	}
	
	public static void setSavedPlayer1(Context activity, String player1) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PROPERTY_PLAYER1, player1);
		editor.commit();		
	}	
	
	public static void setSavedPlayer2(Context activity, String player2) {
		SharedPreferences settings = activity.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PROPERTY_PLAYER2, player2);
		editor.commit();		
	}
	
	

	/**
	 * Unlike the other setters, the int comes before the Context in this signature, so callers
	 * must pass the arguments in that order.
	 */
	public static void setSavedTheme(int themeIndex, Context context) {
		SharedPreferences settings = context.getSharedPreferences(PROPERTY_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(PROPERTY_THEME, themeIndex);
		editor.commit();		
	}

	/**
	 * Shows the image at imgPath in myImage, decoding it in full first and decoding it again at
	 * reduced size only when it is large.
	 */
	public static void loadImgFromPath(String imgPath, ImageView myImage) {
	   // A null, empty or whitespace-only path leaves the ImageView unchanged, since no bitmap is
	   // set.
	   if (imgPath != null && !imgPath.trim().equals("")) {
		   BitmapFactory.Options options = new BitmapFactory.Options();
		   // inSampleSize 4 keeps one pixel in four along each side, so a 2000x1500 picture
		   // decodes to 500x375, a sixteenth of the pixels.
		   options.inSampleSize = 4;
	       Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
	       // decodeFile returns null when the file is missing or cannot be decoded, and in that
	       // case the view also keeps whatever it showed before.
	       if( bitmap != null ) {
	    	   int height = bitmap.getHeight();
	    	   int width = bitmap.getWidth();
	    	   // Both sides must exceed the limits: a 1300x1000 image is decoded again at reduced
	    	   // size, while 1280x960 or 2000x900 images are shown from the full-size bitmap.
	    	   if( height > 1280 && width > 960) {
		    	        // Compress the image to 1/4th.
		    	        Bitmap imgbitmap = BitmapFactory.decodeFile(imgPath, options);
		    	        myImage.setImageBitmap(imgbitmap );
	    	   } else {
	    	        myImage.setImageBitmap(bitmap);
	    	   }
	       }
	    }																											
	}
	
	/**
	 * Builds a fade from fully transparent to fully opaque that runs for 200 ms after a 20 ms
	 * start offset.
	 */
	public static Animation buildPauseAnimation() {
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(200);
		animation.setStartOffset(20);
		// REVERSE makes each repeat play the fade backwards, so the view goes in and out every 400
		// ms.
		animation.setRepeatMode(Animation.REVERSE);
		// With INFINITE the blinking never ends by itself; the caller has to cancel the animation
		// or clear it from the view to stop it.
		animation.setRepeatCount(Animation.INFINITE);
		return animation;
	}
}
