package app.error;

/**
 * Base of the remote-config exceptions in this package; each subclass passes its message and a code.
 */
public class ConfigException extends Exception {
    private final int code;

    public ConfigException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
