/*
 * Forwards message and code to ConfigException; with only a message, the code is 0.
 */
package app.error;

public class ConfigCacheException extends ConfigException {

  public ConfigCacheException(String message) {
    super(message, 0);
  }
  public static final long SERIAL_VERSION_UID = -9096790004183184907L;
  public ConfigCacheException(String message, int code) {
    super(message, code);
  }
}
