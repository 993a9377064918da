package app.core;

/**
 * Singleton holder for the Delegate.
 */
public final class DelegateHolder {

    public static final Delegate NO_OP = new NoOpDelegate(0);

    /**
     * Starts as NO_OP; volatile so a new assignment is seen by reads on any thread.
     */
    public static volatile Delegate instance = NO_OP;

    /**
     * Returns the Delegate instance.
     */
    public static Delegate getInstance() {
        return instance;
    }
}
