/*
 * Stand-in for the Flurry analytics SDK, an outside service that no registry serves. It sends
 * nothing: init logs the API key it was given, so a run shows that analytics started.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

	public static void init(Context context, String key) {
		Log.i("FlurryAgent", "init " + key);
	}
}
