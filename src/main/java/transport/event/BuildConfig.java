package transport.event;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.google.android.datatransport";
    public static final String VERSION_NAME = "3.2.0";
}
