package dosh.cae;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "dosh.cae";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 393;

  public static final String VERSION_NAME = "3.61.0";
}
