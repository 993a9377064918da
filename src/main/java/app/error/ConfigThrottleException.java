/*
 * Forwards a message and an int code to ConfigException; the single-argument constructor supplies
 * code 0.
 */
package app.error;

public class ConfigThrottleException extends ConfigException {

  public ConfigThrottleException(String message) {
    super(message, 0);
  }
  public static final long SERIAL_VERSION_UID = -4588344280364816431L;

  public ConfigThrottleException(String message, int code) {
    super(message, code);
  }
}
