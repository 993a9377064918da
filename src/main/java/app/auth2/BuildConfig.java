package app.auth2;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.garratro.billet.clientv2.data";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";
}
