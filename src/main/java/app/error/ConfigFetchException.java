/*
 * Passes a message and an int code to ConfigException; the message-only constructor uses code 0.
 */
package app.error;

public class ConfigFetchException extends ConfigException {

  public ConfigFetchException(String message) {
    super(message, 0);
  }
  public static final long SERIAL_VERSION_UID = -5682669561780594333L;
  public ConfigFetchException(String message, int code) {
    super(message, code);
  }
}
