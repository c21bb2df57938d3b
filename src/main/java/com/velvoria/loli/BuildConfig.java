package com.velvoria.loli;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.velvoria.loli";
  public static final String BUILD_TYPE = "debug";
}
