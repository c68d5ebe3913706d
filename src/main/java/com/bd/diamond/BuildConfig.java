package com.bd.diamond;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
