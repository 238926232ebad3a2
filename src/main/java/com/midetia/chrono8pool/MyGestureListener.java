package com.midetia.chrono8pool;

import android.view.GestureDetector;

/**
 * Plain gesture listener for the detectors of MainActivity; the double-tap listeners set on them
 * do the work.
 */
public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
}
