package com.ixdabex.minicontrol;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
