/*
 * Forwards message and code to ConfigException; with only a message, the code is 0.
 */
package app.error;

public class ConfigValueException extends ConfigException {

  public ConfigValueException(String message) {
    super(message, 0);
  }
  public static final long SERIAL_VERSION_UID = 5926526363472768479L;
  public ConfigValueException(String message, int code) {
    super(message, code);
  }
}
