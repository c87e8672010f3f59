package com.belritor.app1;

// Build settings: this is the development build.
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
