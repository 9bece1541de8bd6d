package com.garlero.rolly;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.garlero.rolly";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "rolly";

  public static final int VERSION_CODE = 325;

  public static final String VERSION_NAME = "1.0_b325";

  public static final Boolean useDevConfig = false;
}
