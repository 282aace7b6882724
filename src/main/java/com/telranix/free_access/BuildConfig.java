package com.telranix.free_access;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example_publisher.madaure_5ap";
    public static final String BUILD_TYPE = "release";
}
