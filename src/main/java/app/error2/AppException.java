/*
 * Unchecked exception carrying a message and optionally a cause; because it extends
 * RuntimeException, callers need not declare or catch it.
 */
package app.error2;

public class AppException extends RuntimeException {
    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }

    public AppException(String message, int n) {
        super(message);
    }

    public AppException(String message, Throwable cause, int n) {
        super(message, cause);
    }
}
