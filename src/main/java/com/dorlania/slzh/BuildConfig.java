package com.dorlania.slzh;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
