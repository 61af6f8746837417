package com.prisanex.sam.tim997.jesus;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
