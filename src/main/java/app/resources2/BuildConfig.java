package app.resources2;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE = "com.fenchtose.nocropper";
  public static final String BUILD_TYPE = "release";
}
