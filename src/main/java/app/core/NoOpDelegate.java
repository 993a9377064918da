package app.core;

/**
 * Default no-op delegate that declares no behaviour of its own.
 */
public final class NoOpDelegate implements Delegate {

    /**
     * Every constructor ignores its argument, so all instances behave the same.
     */
    public NoOpDelegate() {
    }

    public NoOpDelegate(DelegateOptions options) {
    }

    public NoOpDelegate(int unused) {
    }
}
