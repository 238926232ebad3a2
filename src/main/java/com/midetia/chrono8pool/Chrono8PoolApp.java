/*
 * Initializes the Flurry analytics agent with the API key from string resources, before the rest
 * of application startup runs.
 */
package com.midetia.chrono8pool;

import android.app.Application;

import com.flurry.android.FlurryAgent;

/**
 * Customize init data for this application
 */
public class Chrono8PoolApp extends Application {

	@Override
	public void onCreate() {
		FlurryAgent.init(this, getString(R.string.flurry_api_key));
		super.onCreate();
	}

}
