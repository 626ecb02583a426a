package app.config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.google.firebase.installations.interop";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "17.1.1";
}
