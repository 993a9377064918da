package app.error;

/**
 * Base of the remote-config exceptions in this package; each subclass passes its message and a code.
 */
public class ConfigException extends Exception {
    public ConfigException(String message, int code) {
        super(message);
    }
}
