/*
 * Passes a message and an int code to ConfigException; the message-only constructor uses code 0.
 */
package app.error;

public class ConfigAuthException extends ConfigException {

  public ConfigAuthException(String message) {
    super(message, 0);
  }
  public static final long SERIAL_VERSION_UID = -6888513535435397042L;
  public ConfigAuthException(String message, int code) {
    super(message, code);
  }
}
