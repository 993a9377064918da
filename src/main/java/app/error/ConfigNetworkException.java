/*
 * Forwards a message and an int code to ConfigException; the single-argument constructor supplies
 * code 0.
 */
package app.error;

public class ConfigNetworkException extends ConfigException {

  public ConfigNetworkException(String message) {
    super(message, 0);
  }
  public static final long SERIAL_VERSION_UID = 9172790459877314621L;
  public ConfigNetworkException(String message, int code) {
    super(message, code);
  }
}
