package app.location4;

/** Creates a default {@link LocationRequestConfig}. */
public final class LocationRequestFactory {

  /**
   * Each call builds a new config from false and null.
   */
  public static final LocationRequestConfig create() {
    return new LocationRequestConfig(false, null);
  }
}
