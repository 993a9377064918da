/*
 * Forwards message and code to ConfigException; with only a message, the code is 0.
 */
package app.error;

public class ConfigQuotaException extends ConfigException {

  public ConfigQuotaException(String message) {
    super(message, 0);
  }
  public static final long SERIAL_VERSION_UID = -1434641617962369958L;
  public ConfigQuotaException(String message, int code) {
    super(message, code);
  }
}
