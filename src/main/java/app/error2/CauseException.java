/*
 * Unchecked exception built from a message, or from another runtime exception's message and cause.
 */
package app.error2;

public class CauseException extends RuntimeException {
    public CauseException(String message) {
        super(message);
    }

    public CauseException(RuntimeException runtimeException) {
        super(runtimeException.getMessage(), runtimeException.getCause());
    }
}
