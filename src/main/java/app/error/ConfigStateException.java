/*
 * Passes a message and an int code to ConfigException; the message-only form uses 0.
 */
package app.error;

public class ConfigStateException extends ConfigException {

  public ConfigStateException(String message) {
    super(message, 0);
  }
  public static final long SERIAL_VERSION_UID = 1L;
  public ConfigStateException(String message, int code) {
    super(message, code);
  }
}
