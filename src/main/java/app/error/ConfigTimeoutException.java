/*
 * Passes a message and an int code to ConfigException; the message-only constructor defaults the
 * code to 0.
 */
package app.error;

public class ConfigTimeoutException extends ConfigException {

  public ConfigTimeoutException(String message) {
    super(message, 0);
  }
  public static final long SERIAL_VERSION_UID = -5447625132975504651L;
  public ConfigTimeoutException(String message, int code) {
    super(message, code);
  }
}
