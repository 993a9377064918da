package app.signin;

import android.accounts.Account;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Scope;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import signin.SignInOptions;

/**
 * Connection settings: account, scopes, per-API scope holders, popup placement and package names.
 * After construction only clientId can change.
 */
@sdk.SdkApi
public final class ClientSettings {

    @nullness.Nullable
    public final Account account;

    /**
     * Unmodifiable view of the caller's set, or an empty set when null. Because it is a view and
     * not a copy, later changes to the caller's set still show through.
     */
    public final Set scopes;

    /**
     * Union of scopes and every ApiScopeHolder's scopes, computed once in the constructor. Later
     * changes to optionsMap are not reflected here.
     */
    public final Set allRequestedScopes;

    /**
     * Kept as given without copying or wrapping; it becomes an empty map when null.
     */
    public final Map optionsMap;

    public final int gravityForPopups;

    @nullness.Nullable
    public final View view;

    public final String packageName;

    public final String realClientPackageName;

    public final SignInOptions signInOptions;

    /**
     * Null until setClientId is called.
     */
    public Integer clientId;

    @sdk.SdkApi
    public ClientSettings(@NonNull Account account, @NonNull Set<Scope> scopes,
                          @NonNull Map<com.google.android.gms.common.api.a_2<?>, ApiScopeHolder> map, int gravityForPopups, @nullness.Nullable View view,
                          @NonNull String packageName, @NonNull String realClientPackageName, @nullness.Nullable SignInOptions signInOptions) {
        // Delegates to the full constructor with its last argument false, as the builder also
        // does.
        this(account, scopes, map, gravityForPopups, view, packageName, realClientPackageName, signInOptions,
                false);
    }

    @sdk.SdkApi
    public static final class Builder {
        @nullness.Nullable
        public Account account;
        public String packageName;
        public collection.ArraySet scopes;
        public String realClientPackageName;

        /**
         * Fixed to SignInOptions.DEFAULT, since the builder has no setter for it.
         */
        public final SignInOptions signInOptions = SignInOptions.DEFAULT;

        public Builder() {
        }

        /**
         * Sets the package name for the connecting client.
         */
        @NonNull
        @fluent.ChainingSetter
        @sdk.SdkApi
        public Builder setPackageName(@NonNull String packageName) {
            this.packageName = packageName;
            return this;
        }

        /**
         * Adds the given {@link Scope}s to the required scopes set.
         */
        @NonNull
        @fluent.ChainingSetter
        public final Builder addScopes(@NonNull Collection collection) {
            // Created on the first call, and later calls add to the same set. If addScopes is
            // never called it stays null, and the constructor then turns it into an empty set.
            if (this.scopes == null) {
                this.scopes = new collection.ArraySet<>();
            }
            this.scopes.addAll(collection);
            return this;
        }

        /**
         * Sets the {@link Account} for the connecting client.
         */
        @NonNull
        @fluent.ChainingSetter
        public final Builder setAccount(@nullness.Nullable Account account) {
            this.account = account;
            return this;
        }

        /**
         * Sets the real client package name for the connecting client.
         */
        @NonNull
        @fluent.ChainingSetter
        public final Builder setRealClientPackageName(@NonNull String packageName) {
            this.realClientPackageName = packageName;
            return this;
        }

        /**
         * Builds a {@link ClientSettings} object with the specified parameters.
         */
        @NonNull
        @sdk.SdkApi
        public ClientSettings build() {
            // Passes no options map, gravity 0 and no view. The constructor turns the null map
            // into an empty one, so allRequestedScopes ends up equal to scopes.
            return new ClientSettings(
                    this.account,
                    this.scopes,
                    null,
                    0,
                    null,
                    this.packageName,
                    this.realClientPackageName,
                    this.signInOptions,
                    false);
        }
    }

    /**
     * Creates a default {@link ClientSettings} object for the given {@link Context}.
     */
    @NonNull
    @sdk.SdkApi
    public static ClientSettings createDefault(@NonNull Context context) {
        return new com.google.android.gms.common.api.n_2.a_2(context).p();
    }

    /**
     * Gets the account information used for this client.
     */
    @annotations.Nullable2
    @sdk.SdkApi
    public Account getAccount() {
        return this.account;
    }

    /**
     * Gets the name of the account used for this client.
     */
    @Deprecated
    @annotations.Nullable2
    @sdk.SdkApi
    public String getAccountName() {
        if (this.account != null) {
            return this.account.name;
        } else {
            return null;
        }
    }

    /**
     * Gets the account information used for this client.
     * <p>
     * If a null account information was passed to it, an anonymous account with
     * a special name is returned.
     */
    @NonNull
    @sdk.SdkApi
    public Account getAccountOrDefault() {
        // A new placeholder Account is built on each call when none is set, so compare results
        // with equals, not ==.
        return account != null ? account : new Account("<<default account>>", "com.google");
    }

    /**
     * Gets all scopes specified for this client, including ones specified
     * through
     * {@link ApiScopeHolder}.
     */
    @NonNull
    @sdk.SdkApi
    public Set<Scope> getAllRequestedScopes() {
        return this.allRequestedScopes;
    }

    /**
     * Gets the required scopes set for a given API, including scopes required
     * through that API.
     */
    @NonNull
    @sdk.SdkApi
    public Set<Scope> getScopesForApi(@NonNull com.google.android.gms.common.api.a_2<?> api) {
        // Returns the shared unmodifiable scopes when the API has no holder, or its holder lists
        // no scopes. Otherwise it returns a new mutable union; for example {A} plus holder {B}
        // gives {A, B}.
        ApiScopeHolder options = (ApiScopeHolder) this.optionsMap.get(api);
        if (options == null || options.scopes.isEmpty()) {
            return this.scopes;
        }
        HashSet hashSet = new HashSet(this.scopes);
        hashSet.addAll(options.scopes);
        return hashSet;
    }

    /**
     * Gets the gravity of popups originating from this client.
     */
    @sdk.SdkApi
    public int getGravityForPopups() {
        return this.gravityForPopups;
    }

    /**
     * Gets the client's package name.
     */
    @NonNull
    @sdk.SdkApi
    public String getPackageName() {
        return this.packageName;
    }

    /**
     * Gets the  required scopes set.
     * <p>
     * Note: This does not include scopes required for APIs.
     */
    @NonNull
    @sdk.SdkApi
    public Set<Scope> getScopes() {
        return this.scopes;
    }

    /**
     * Gets the view instance originating pop-ups from this client.
     */
    @annotations.Nullable2
    @sdk.SdkApi
    public View getView() {
        return this.view;
    }

    public ClientSettings(@nullness.Nullable Account account, @NonNull Set set, @NonNull Map map, int i,
                          @nullness.Nullable View view, @NonNull String str, @NonNull String str2,
                          @nullness.Nullable SignInOptions signInOptions,
                          boolean bool) {
        this.account = account;
        // Null is accepted despite the annotation, because the builder passes null when no scopes
        // were added.
        this.scopes = set == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(set);
        this.optionsMap = map == null ? Collections.EMPTY_MAP : map;
        this.view = view;
        this.gravityForPopups = i;
        this.packageName = str;
        this.realClientPackageName = str2;
        // A null value is replaced by DEFAULT, so getSignInOptions never returns null.
        this.signInOptions = signInOptions == null ? SignInOptions.DEFAULT : signInOptions;
        // This runs after scopes and optionsMap have been defaulted, so no null reaches the union.
        // Each map value must be an ApiScopeHolder, or the cast throws ClassCastException.
        HashSet hashSet = new HashSet(this.scopes);
        for (Object obj : this.optionsMap.values()) {
            hashSet.addAll(((ApiScopeHolder) obj).scopes);
        }
        this.allRequestedScopes = Collections.unmodifiableSet(hashSet);
    }

    @NonNull
    public final SignInOptions getSignInOptions() {
        return this.signInOptions;
    }

    @annotations.Nullable2
    public final Integer getClientId() {
        return this.clientId;
    }

    @annotations.Nullable2
    public final String getRealClientPackageName() {
        return this.realClientPackageName;
    }

    @NonNull
    public final Map getOptionsMap() {
        return this.optionsMap;
    }

    /**
     * Not guarded, so a later call replaces an earlier id.
     */
    public final void setClientId(@NonNull Integer num) {
        this.clientId = num;
    }
}
