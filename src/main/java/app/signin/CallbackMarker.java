/*
 * Empty marker interface; PendingResultCallback stores an instance as its listener type.
 */
package app.signin;

public interface CallbackMarker {
}
