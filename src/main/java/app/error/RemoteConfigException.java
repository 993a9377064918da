/*
 * Passes a message and an int code to ConfigException; the message-only constructor uses code 0.
 */
package app.error;

public class RemoteConfigException extends ConfigException {

  public RemoteConfigException(String message) {
    super(message, 0);
  }
  public static final long SERIAL_VERSION_UID = -9167434506751721386L;
  public RemoteConfigException(String message, int code) {
    super(message, code);
  }
}
