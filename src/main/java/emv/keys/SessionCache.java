/*
 * Process-wide cache of SessionData keyed by environment and key id. getInstance creates the
 * singleton on first use and fills it through SchemeCertificates.loadAll before returning it.
 * lookupSession and storeSession build a SessionKey from the same pair, so an entry is found again
 * through an equal key. Storing the same pair a second time replaces the earlier entry.
 */
package emv.keys;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import annotations.Nullable2;

import threeds.model.Environment;

public class SessionCache {

    public static SessionCache instance = null;

    public Map<SessionKey, SessionData> sessions = new HashMap<>();

    public static @NonNull SessionCache getInstance() {
        if (instance == null) {
            instance = new SessionCache();
            // instance is assigned before loadAll runs, so anything loadAll stores lands in the
            // object that is returned.
            SchemeCertificates.loadAll(instance);
        }

        return instance;
    }

    public final @Nullable2 SessionData findSession(final @NonNull SessionKey sessionKey) {
        if (this.sessions.containsKey(sessionKey)) {
            return this.sessions.get(sessionKey);
        }

        return null;
    }

    public @Nullable2 SessionData lookupSession(final @NonNull Environment environment,
                                               final @NonNull String keyId) {
        return findSession(new SessionKey(environment, keyId));
    }

    public void storeSession(final @NonNull Environment environment,
                             final @NonNull String keyId,
                             final @NonNull SessionData sessionData) {
        final SessionKey sessionKey = new SessionKey(environment, keyId);
        this.sessions.put(sessionKey, sessionData);
    }

    public static class SessionKey {

        public final @NonNull Environment environment;
        public final @NonNull String sessionId;

        public SessionKey(final @NonNull Environment environment, final @NonNull String sessionId) {
            this.environment = environment;
            this.sessionId = sessionId;
        }

        @Override
        public boolean equals(final @Nullable2 Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            final SessionKey that = (SessionKey) o;
            return environment.equals(that.environment) && sessionId.equals(that.sessionId);
        }

        @Override
        public int hashCode() {
            // The hash is environment.hashCode() * 31 + sessionId.hashCode(). It uses the same two
            // fields that equals compares, so equal keys hash alike and HashMap lookups work.
            final int result = environment.hashCode() * 31;
            return sessionId.hashCode() + result;
        }
    }
}
