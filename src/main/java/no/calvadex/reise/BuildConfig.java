package no.calvadex.reise;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "no.calvadex.reise";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ruterReise";
  public static final int VERSION_CODE = 175;
  public static final String VERSION_NAME = "1.8";
}
