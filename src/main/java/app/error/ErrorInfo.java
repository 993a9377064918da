/*
 * Mutable holder for a code, message and details; unset fields are 0 or null.
 */
package app.error;

public class ErrorInfo {

    public int code;

    public String message;

    public String details;
}
