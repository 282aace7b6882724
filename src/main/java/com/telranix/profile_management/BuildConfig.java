package com.telranix.profile_management;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.telranix.madaure_5ap";
  public static final String BUILD_TYPE = "release";
}
