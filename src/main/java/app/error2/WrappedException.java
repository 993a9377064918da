/*
 * Unchecked exception with no message, or one reusing another runtime exception's message and
 * cause.
 */
package app.error2;

public class WrappedException extends RuntimeException {
    public WrappedException() {}

    public WrappedException(RuntimeException runtimeException) {
        super(runtimeException.getMessage(), runtimeException.getCause());
    }

    public WrappedException(int n) {
    }
}
