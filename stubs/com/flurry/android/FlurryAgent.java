/*
 * Stand-in for the Flurry analytics SDK, an outside service that no registry serves. It sends
 * nothing: init keeps the API key it was given and logs it, so a run shows that analytics started.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

	private static String apiKey;

	public static void init(Context context, String key) {
		apiKey = key;
		Log.i("FlurryAgent", "init " + apiKey);
	}
}
