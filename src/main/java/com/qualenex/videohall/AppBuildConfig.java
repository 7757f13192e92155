/*
 * Compile-time build constants: a release build, debugging off, empty flavor, version name 1.2.5
 * and version code 25.
 */
package com.qualenex.videohall;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.qualenex.videohall";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 25;
  public static final String VERSION_NAME = "1.2.5";
}
