/*
 * Unchecked exception built from a message, or from another runtime exception whose message and
 * cause it takes over rather than nesting it.
 */
package app.error2;

public class MessageException extends RuntimeException {
    public MessageException(String message) {
        super(message);
    }

    public MessageException(RuntimeException runtimeException) {
        super(runtimeException.getMessage(), runtimeException.getCause());
    }

    public MessageException(String message, int n) {
        super(message);
    }
}
