package com.midetia.chrono8pool;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
