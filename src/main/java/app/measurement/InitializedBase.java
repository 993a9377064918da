/*
 * Gives subclasses a one-time initialization step. initialize runs performInitialize, then
 * helper.finish, and only then sets the flag. A throw from either call leaves the object
 * uninitialized so initialize can run again, while a call after success throws.
 */
package app.measurement;

public abstract class InitializedBase extends BaseHelper {
    public boolean initialized;

    public InitializedBase(HelperConfig helperConfig) {
        super(helperConfig);
        this.helper.prepare();
    }

    public final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        performInitialize();
        this.helper.finish();
        this.initialized = true;
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public abstract boolean performInitialize();
}
