package app.measurement;

import android.content.SharedPreferences;

import annotation.WorkerThread;
import app.signin.Preconditions;

/**
 * A string value stored in {@link SharedPreferences} under a fixed key. The value is read
 * once and cached; writes update both the preferences and the cache.
 */
public final class StoredStringValue {
    public final PreferenceHost owner;
    public final String key;
    public boolean loaded;
    public String cachedValue;

    /**
     * defaultValue is not stored, so an absent key reads as null.
     */
    public StoredStringValue(PreferenceHost owner, String key, String defaultValue) {
        this.owner = owner;
        Preconditions.checkNotEmpty(key);
        this.key = key;
    }

    @WorkerThread
    public final String getValue() {
        if (!loaded) {
            // loaded is set first, so a null result is also cached and the preferences are not
            // read again.
            loaded = true;
            cachedValue = owner.getPreferences().getString(key, null);
        }
        return cachedValue;
    }

    @WorkerThread
    public final void setValue(String value) {
        android.content.SharedPreferences.Editor edit = owner.getPreferences().edit();
        edit.putString(key, value);
        edit.apply();
        // apply does not wait for the disk write, and the cache is updated at once so getValue
        // returns the new value.
        cachedValue = value;
    }
}
