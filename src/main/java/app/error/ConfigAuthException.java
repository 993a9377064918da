package app.error;

public class ConfigAuthException extends ConfigException {

  public ConfigAuthException(String message) {
    super(message, 0);
  }
  public static final long SERIAL_VERSION_UID = -6888513535435397042L;
  // The code argument is ignored.
  public ConfigAuthException(String message, int code) {
    super(message, 0);
  }
}
