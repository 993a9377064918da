/*
 * Passes a message and an int code to ConfigException; the message-only constructor uses code 0.
 */
package app.error;

public class ConfigParseException extends ConfigException {

  public ConfigParseException(String message) {
    super(message, 0);
  }
  public static final long SERIAL_VERSION_UID = 5926526363472768479L;
  public ConfigParseException(String message, int code) {
    super(message, code);
  }
}
