package com.telranix.madaure_5ap;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.telranix.madaure_5ap";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.2.0.23";
  public static final int VERSION_CODE = 191;
}
