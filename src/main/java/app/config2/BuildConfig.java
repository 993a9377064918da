package app.config2;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ortiz.touchview";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "3.0.4";
}
