/*
 * Models an immutable sign-in request and the four option groups it carries, each of which can be
 * written to a Parcel as numbered fields. Callers build each option group with its own Builder,
 * pass them to BeginSignInRequest.Builder together with the session id, theme and two flags, and
 * call build(), which runs the constructor where the checks and defaults live. Every option group
 * keeps a supported flag, and its other checks apply only when that flag is true, so an
 * unsupported group with no other data is accepted. toBuilder turns a finished request back into a
 * Builder for editing, and equals and hashCode cover every stored field.
 */
package authorization;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import m.Nullable2;
import app.signin.Preconditions;
import uk.AbstractSafeParcelable;
import uk.SafeParcelWriter;
import uk.SafeParcelable;
import uk.SafeParcelable.Constructor;
import uk.SafeParcelable.Field;
import uk.SafeParcelable.Param;

/**
 * Every field is final and set once in the constructor, so a request is changed by calling
 * toBuilder, adjusting the Builder and calling build() again.
 */
@Deprecated
@SafeParcelable.Class(creator = "BeginSignInRequestCreator")
public final class BeginSignInRequest extends AbstractSafeParcelable {

    /**
     * The Android Parcelable contract requires this public static CREATOR field, which is used to
     * rebuild instances when reading from a Parcel.
     */
    @NonNull
    public static final Parcelable.Creator<BeginSignInRequest> CREATOR = new BuildConfig(0);

    @Field(getter = "getPasswordRequestOptions", id = 1)
    public final PasswordRequestOptions passwordRequestOptions;

    @Field(getter = "getGoogleIdTokenRequestOptions", id = 2)
    public final GoogleIdTokenRequestOptions googleIdTokenRequestOptions;

    /**
     * The constructor stores this as given, so it stays null when no session id was set; toBuilder
     * copies it only when present.
     */
    @Nullable2
    @Field(getter = "getSessionId", id = 3)
    public final String sessionId;

    @Field(getter = "isAutoSelectEnabled", id = 4)
    public final boolean autoSelectEnabled;

    /**
     * Stored exactly as given; no range is checked here or in the Builder.
     */
    @Field(getter = "getTheme", id = 5)
    public final int theme;

    /**
     * Never null once constructed: a null constructor argument is replaced by a builder-made
     * instance whose supported flag is false.
     */
    @Field(getter = "getPasskeysRequestOptions", id = 6)
    public final PasskeysRequestOptions passkeysRequestOptions;

    /**
     * Gets the same null replacement as the passkeys options, built from the JSON options builder.
     */
    @Field(getter = "getPasskeyJsonRequestOptions", id = 7)
    public final PasskeyJsonRequestOptions passkeyJsonRequestOptions;

    @Field(getter = "getPreferImmediatelyAvailableCredentials", id = 8, defaultValue = "false")
    public final boolean preferImmediatelyAvailableCredentials;

    /**
     * Applies the request's rules in one place: the password and ID token options are checked with
     * Preconditions.checkNotNull, the two passkey option groups fall back to unsupported instances
     * when null, and the remaining values are stored unchanged. Builder.build() sends every
     * builder-made request through here.
     */
    @Constructor
    public BeginSignInRequest(@Param(id = 1) PasswordRequestOptions passwordRequestOptions, @Param(id = 2) GoogleIdTokenRequestOptions googleIdTokenRequestOptions, @Nullable2 @Param(id = 3) String sessionId, @Param(id = 4) boolean autoSelectEnabled, @Param(id = 5) int theme, @Nullable2 @Param(id = 6) PasskeysRequestOptions passkeysRequestOptions, @Nullable2 @Param(id = 7) PasskeyJsonRequestOptions passkeyJsonRequestOptions, @Param(id = 8) boolean preferImmediatelyAvailableCredentials) {
        // Holds either the caller's passkeys options or the unsupported fallback built below.
        PasskeysRequestOptions cred;
        Preconditions.checkNotNull(passwordRequestOptions);
        this.passwordRequestOptions = passwordRequestOptions;
        Preconditions.checkNotNull(googleIdTokenRequestOptions);
        this.googleIdTokenRequestOptions = googleIdTokenRequestOptions;
        this.sessionId = sessionId;
        this.autoSelectEnabled = autoSelectEnabled;
        this.theme = theme;
        // For example, new BeginSignInRequest(pw, id, null, false, 0, null, null, false) ends with
        // a PasskeysRequestOptions whose supported is false and whose challenge and rpId are null;
        // that object's constructor accepts this because its null checks run only when supported
        // is true.
        if (passkeysRequestOptions == null) {
            PasskeysRequestOptions.Builder cred2 = new PasskeysRequestOptions.Builder();
            cred2.supported = false;
            cred = cred2.build();
        } else {
            cred = passkeysRequestOptions;
        }
        this.passkeysRequestOptions = cred;
        // The parameter itself is reassigned here, so the field below receives either the caller's
        // value or an unsupported fallback whose requestJson is null.
        if (passkeyJsonRequestOptions == null) {
            PasskeyJsonRequestOptions.Builder passkeyJsonRequestOptions2 = new PasskeyJsonRequestOptions.Builder();
            passkeyJsonRequestOptions2.supported = false;
            passkeyJsonRequestOptions = passkeyJsonRequestOptions2.build();
        }
        this.passkeyJsonRequestOptions = passkeyJsonRequestOptions;
        this.preferImmediatelyAvailableCredentials = preferImmediatelyAvailableCredentials;
    }

    /**
     * Copies every field of request into a fresh Builder, so toBuilder(r).build() equals r; the
     * option objects are passed by reference rather than rebuilt.
     */
    @NonNull
    public static Builder toBuilder(@NonNull BeginSignInRequest request) {
        Preconditions.checkNotNull(request);
        Builder builder = builder();
        builder.setGoogleIdTokenRequestOptions(request.getGoogleIdTokenRequestOptions());
        builder.setPasswordRequestOptions(request.getPasswordRequestOptions());
        builder.setPasskeysRequestOptions(request.getPasskeysRequestOptions());
        builder.setPasskeyJsonRequestOptions(request.getPasskeyJsonRequestOptions());
        builder.setAutoSelectEnabled(request.autoSelectEnabled);
        builder.setTheme(request.theme);
        builder.setPreferImmediatelyAvailableCredentials(request.preferImmediatelyAvailableCredentials);
        String sessionId = request.sessionId;
        // setSessionId is skipped for a null id; the Builder's sessionId already starts null, so
        // the copy matches either way.
        if (sessionId != null) {
            builder.setSessionId(sessionId);
        }
        return builder;
    }

    /**
     * Starts from the Builder defaults, where all four option groups are present but unsupported.
     */
    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @NonNull
    public GoogleIdTokenRequestOptions getGoogleIdTokenRequestOptions() {
        return this.googleIdTokenRequestOptions;
    }

    /**
     * Never null, because the constructor substitutes an unsupported instance; use isSupported()
     * on the result, not a null test, to tell a real options group from the fallback.
     */
    @NonNull
    public PasskeysRequestOptions getPasskeysRequestOptions() {
        return this.passkeysRequestOptions;
    }

    @NonNull
    public PasskeyJsonRequestOptions getPasskeyJsonRequestOptions() {
        return this.passkeyJsonRequestOptions;
    }

    @NonNull
    public PasswordRequestOptions getPasswordRequestOptions() {
        return this.passwordRequestOptions;
    }

    public boolean isAutoSelectEnabled() {
        return this.autoSelectEnabled;
    }

    public boolean isPreferImmediatelyAvailableCredentials() {
        return this.preferImmediatelyAvailableCredentials;
    }

    /**
     * Compares all eight stored fields, with the option groups compared through their own equals,
     * so two requests built separately from equal options are equal. The instanceof test returns
     * false for null and for other types.
     */
    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (!(obj instanceof BeginSignInRequest)) {
            return false;
        }
        BeginSignInRequest r = (BeginSignInRequest) obj;
        return app.signin.Objects.equal(this.passwordRequestOptions, r.passwordRequestOptions) && app.signin.Objects.equal(this.googleIdTokenRequestOptions, r.googleIdTokenRequestOptions) && app.signin.Objects.equal(this.passkeysRequestOptions, r.passkeysRequestOptions) && app.signin.Objects.equal(this.passkeyJsonRequestOptions, r.passkeyJsonRequestOptions) && app.signin.Objects.equal(this.sessionId, r.sessionId) && this.autoSelectEnabled == r.autoSelectEnabled && this.theme == r.theme && this.preferImmediatelyAvailableCredentials == r.preferImmediatelyAvailableCredentials;
    }

    /**
     * Hashes the same eight fields that equals compares, boxing the primitives so Arrays.hashCode
     * can take them.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.passwordRequestOptions, this.googleIdTokenRequestOptions, this.passkeysRequestOptions, this.passkeyJsonRequestOptions, this.sessionId, Boolean.valueOf(this.autoSelectEnabled), Integer.valueOf(this.theme), Boolean.valueOf(this.preferImmediatelyAvailableCredentials)});
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        // The start value returned by g0 must be kept and handed to finishObjectHeader after the
        // last field.
        int start = SafeParcelWriter.g0(out, 20293);
        SafeParcelWriter.writeParcelable(out, 1, this.passwordRequestOptions, flags, false);
        SafeParcelWriter.writeParcelable(out, 2, this.googleIdTokenRequestOptions, flags, false);
        SafeParcelWriter.writeString(out, 3, this.sessionId, false);
        // Booleans are written as the int 1 for true or 0 for false, right after the f0 call that
        // carries their field id.
        boolean z = this.autoSelectEnabled;
        SafeParcelWriter.f0(out, 4, 4);
        out.writeInt(z ? 1 : 0);
        // theme is written as its raw int under id 5, using the same f0-then-writeInt pattern as
        // the booleans.
        int i = this.theme;
        SafeParcelWriter.f0(out, 5, 4);
        out.writeInt(i);
        SafeParcelWriter.writeParcelable(out, 6, this.passkeysRequestOptions, flags, false);
        SafeParcelWriter.writeParcelable(out, 7, this.passkeyJsonRequestOptions, flags, false);
        boolean z2 = this.preferImmediatelyAvailableCredentials;
        SafeParcelWriter.f0(out, 8, 4);
        out.writeInt(z2 ? 1 : 0);
        // Must come last, since it takes the start value captured before the first field was
        // written.
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    /**
     * Collects request values in public mutable fields and hands them to the BeginSignInRequest
     * constructor on build(); one Builder can be built from several times, each call making a new
     * request.
     */
    @Deprecated
    public static final class Builder {
        public boolean autoSelectEnabled;
        public GoogleIdTokenRequestOptions googleIdTokenRequestOptions;

        @Nullable2
        public String sessionId;
        public int theme;

        public PasskeysRequestOptions passkeysRequestOptions;
        public PasskeyJsonRequestOptions passkeyJsonRequestOptions;
        public PasswordRequestOptions passwordRequestOptions;
        public boolean preferImmediatelyAvailableCredentials;

        /**
         * Fills every option group with a supported=false instance, so build() on a fresh Builder
         * passes the constructor's non-null checks. For the ID token group this also relies on its
         * Builder defaults: filterByAuthorizedAccounts true with requestVerifiedPhoneNumber false
         * passes its both-true check, and supported false skips its serverClientId check.
         */
        public Builder() {
            PasswordRequestOptions.Builder builder = PasswordRequestOptions.builder();
            builder.supported = false;
            this.passwordRequestOptions = builder.build();
            GoogleIdTokenRequestOptions.Builder googleIdTokenRequestOptionsBuilder = GoogleIdTokenRequestOptions.builder();
            googleIdTokenRequestOptionsBuilder.supported = false;
            this.googleIdTokenRequestOptions = googleIdTokenRequestOptionsBuilder.build();
            PasskeysRequestOptions.Builder passkeysRequestOptionsBuilder = PasskeysRequestOptions.builder();
            passkeysRequestOptionsBuilder.supported = false;
            this.passkeysRequestOptions = passkeysRequestOptionsBuilder.build();
            PasskeyJsonRequestOptions.Builder passkeyJsonRequestOptionsBuilder = PasskeyJsonRequestOptions.builder();
            passkeyJsonRequestOptionsBuilder.supported = false;
            this.passkeyJsonRequestOptions = passkeyJsonRequestOptionsBuilder.build();
        }

        /**
         * The setters check option groups with checkNotNull, but the fields are public and can be
         * assigned directly, so the constructor's checks and null fallbacks are what finally
         * decide the request's contents.
         */
        @NonNull
        public BeginSignInRequest build() {
            return new BeginSignInRequest(this.passwordRequestOptions, this.googleIdTokenRequestOptions, this.sessionId, this.autoSelectEnabled, this.theme, this.passkeysRequestOptions, this.passkeyJsonRequestOptions, this.preferImmediatelyAvailableCredentials);
        }

        @NonNull
        public Builder setAutoSelectEnabled(boolean autoSelectEnabled2) {
            this.autoSelectEnabled = autoSelectEnabled2;
            return this;
        }

        /**
         * Replaces the unsupported default; like the other option setters, it checks the argument
         * with Preconditions.checkNotNull before storing it.
         */
        @NonNull
        public Builder setGoogleIdTokenRequestOptions(@NonNull GoogleIdTokenRequestOptions googleIdTokenRequestOptions2) {
            Preconditions.checkNotNull(googleIdTokenRequestOptions2);
            this.googleIdTokenRequestOptions = googleIdTokenRequestOptions2;
            return this;
        }

        @NonNull
        public Builder setPasskeyJsonRequestOptions(@NonNull PasskeyJsonRequestOptions passkeyJsonRequestOptions2) {
            Preconditions.checkNotNull(passkeyJsonRequestOptions2);
            this.passkeyJsonRequestOptions = passkeyJsonRequestOptions2;
            return this;
        }

        @Deprecated
        @NonNull
        public Builder setPasskeysRequestOptions(@NonNull PasskeysRequestOptions passkeysRequestOptions2) {
            Preconditions.checkNotNull(passkeysRequestOptions2);
            this.passkeysRequestOptions = passkeysRequestOptions2;
            return this;
        }

        @NonNull
        public Builder setPasswordRequestOptions(@NonNull PasswordRequestOptions passwordRequestOptions2) {
            Preconditions.checkNotNull(passwordRequestOptions2);
            this.passwordRequestOptions = passwordRequestOptions2;
            return this;
        }

        @NonNull
        public Builder setPreferImmediatelyAvailableCredentials(boolean preferImmediatelyAvailableCredentials2) {
            this.preferImmediatelyAvailableCredentials = preferImmediatelyAvailableCredentials2;
            return this;
        }

        /**
         * Stores the value as given with no check; whatever is here becomes the request's
         * sessionId.
         */
        @NonNull
        public final Builder setSessionId(@NonNull String sessionId2) {
            this.sessionId = sessionId2;
            return this;
        }

        /**
         * Any int is accepted and passed through to the request unchanged.
         */
        @NonNull
        public final Builder setTheme(int theme2) {
            this.theme = theme2;
            return this;
        }
    }

    /**
     * Options for requesting an ID token: when supported is true a non-empty serverClientId is
     * required, and the scope list is normalised to a sorted copy or null. Its Builder defaults
     * describe an unsupported request that filters by authorized accounts.
     */
    @Deprecated
    @SafeParcelable.Class(creator = "GoogleIdTokenRequestOptionsCreator")
    public static final class GoogleIdTokenRequestOptions extends AbstractSafeParcelable {

        @NonNull
        public static final Parcelable.Creator<GoogleIdTokenRequestOptions> CREATOR = new ActionFlags(0);

        @Field(getter = "isSupported", id = 1)
        public final boolean supported;

        @Nullable2
        @Field(getter = "getServerClientId", id = 2)
        public final String serverClientId;

        @Nullable2
        @Field(getter = "getNonce", id = 3)
        public final String nonce;

        @Field(getter = "filterByAuthorizedAccounts", id = 4)
        public final boolean filterByAuthorizedAccounts;

        /**
         * Either null or a sorted copy of the list given to the constructor; an empty list is
         * stored as null, so empty and absent scopes compare equal.
         */
        @Nullable2
        @Field(getter = "getIdTokenDepositionScopes", id = 6)
        public final List idTokenDepositionScopes;

        @Nullable2
        @Field(getter = "getLinkedServiceId", id = 5)
        public final String linkedServiceId;

        @Field(getter = "requestVerifiedPhoneNumber", id = 7)
        public final boolean requestVerifiedPhoneNumber;

        /**
         * Applies three rules: the two flags may not both be true, serverClientId must be
         * non-empty when supported is true, and scopes are normalised; nonce and linkedServiceId
         * are stored as given.
         */
        @Constructor
        public GoogleIdTokenRequestOptions(@Param(id = 1) boolean supported2, @Nullable2 @Param(id = 2) String serverClientId2, @Nullable2 @Param(id = 3) String nonce2, @Param(id = 4) boolean filterByAuthorizedAccounts2, @Nullable2 @Param(id = 5) String linkedServiceId2, @Nullable2 @Param(id = 6) List idTokenDepositionScopes2, @Param(id = 7) boolean requestVerifiedPhoneNumber2) {
            // For example, a Builder left at its default filterByAuthorizedAccounts of true that
            // calls setRequestVerifiedPhoneNumber(true) fails this check; it must also call
            // setFilterByAuthorizedAccounts(false).
            Preconditions.checkArgument(!filterByAuthorizedAccounts2 || !requestVerifiedPhoneNumber2, "filterByAuthorizedAccounts and requestVerifiedPhoneNumber must not both be true; the Verified Phone Number feature only works in sign-ups.");
            this.supported = supported2;
            // serverClientId is checked only when supported is true, so an unsupported instance
            // may carry a null or empty id.
            if (supported2) {
                Preconditions.checkNotEmpty(serverClientId2, "serverClientId must be provided if Google ID tokens are requested");
            }
            this.serverClientId = serverClientId2;
            this.nonce = nonce2;
            this.filterByAuthorizedAccounts = filterByAuthorizedAccounts2;
            ArrayList arrayList = null;
            // For example, scopes ["b", "a"] are stored as a new list ["a", "b"], so two objects
            // listing the same scopes in different orders are equal and hash alike, and later
            // changes to the caller's list do not reach this object.
            if (!(idTokenDepositionScopes2 == null || idTokenDepositionScopes2.isEmpty())) {
                ArrayList arrayList2 = new ArrayList(idTokenDepositionScopes2);
                Collections.sort(arrayList2);
                arrayList = arrayList2;
            }
            this.idTokenDepositionScopes = arrayList;
            this.linkedServiceId = linkedServiceId2;
            this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber2;
        }

        @NonNull
        public static Builder builder() {
            return new Builder();
        }

        @Nullable2
        public String getLinkedServiceId() {
            return this.linkedServiceId;
        }

        @Nullable2
        public String getNonce() {
            return this.nonce;
        }

        @Nullable2
        public String getServerClientId() {
            return this.serverClientId;
        }

        public boolean isSupported() {
            return this.supported;
        }

        @Override
        public boolean equals(@Nullable2 Object obj) {
            if (!(obj instanceof GoogleIdTokenRequestOptions)) {
                return false;
            }
            GoogleIdTokenRequestOptions r = (GoogleIdTokenRequestOptions) obj;
            // Compares all seven fields; because the scope lists are stored as sorted copies, the
            // order of the input lists does not affect the result.
            return this.supported == r.supported && app.signin.Objects.equal(this.serverClientId, r.serverClientId) && app.signin.Objects.equal(this.nonce, r.nonce) && this.filterByAuthorizedAccounts == r.filterByAuthorizedAccounts && app.signin.Objects.equal(this.linkedServiceId, r.linkedServiceId) && app.signin.Objects.equal(this.idTokenDepositionScopes, r.idTokenDepositionScopes) && this.requestVerifiedPhoneNumber == r.requestVerifiedPhoneNumber;
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{Boolean.valueOf(this.supported), this.serverClientId, this.nonce, Boolean.valueOf(this.filterByAuthorizedAccounts), this.linkedServiceId, this.idTokenDepositionScopes, Boolean.valueOf(this.requestVerifiedPhoneNumber)});
        }

        @Deprecated
        public boolean isRequestVerifiedPhoneNumber() {
            return this.requestVerifiedPhoneNumber;
        }

        /**
         * Writes fields in id order, so linkedServiceId (id 5) goes out before
         * idTokenDepositionScopes (id 6) even though the fields are declared the other way round.
         */
        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            int start = SafeParcelWriter.g0(out, 20293);
            boolean z = this.supported;
            SafeParcelWriter.f0(out, 1, 4);
            out.writeInt(z ? 1 : 0);
            SafeParcelWriter.writeString(out, 2, this.serverClientId, false);
            SafeParcelWriter.writeString(out, 3, this.nonce, false);
            boolean z2 = this.filterByAuthorizedAccounts;
            SafeParcelWriter.f0(out, 4, 4);
            out.writeInt(z2 ? 1 : 0);
            SafeParcelWriter.writeString(out, 5, this.linkedServiceId, false);
            SafeParcelWriter.writeStringList(out, 6, this.idTokenDepositionScopes, false);
            boolean z3 = this.requestVerifiedPhoneNumber;
            SafeParcelWriter.f0(out, 7, 4);
            out.writeInt(z3 ? 1 : 0);
            SafeParcelWriter.finishObjectHeader(out, start);
        }

        public boolean isFilterByAuthorizedAccounts() {
            return this.filterByAuthorizedAccounts;
        }

        @Nullable2
        public List<String> getIdTokenDepositionScopes() {
            return this.idTokenDepositionScopes;
        }

        /**
         * Mutable holder for GoogleIdTokenRequestOptions values; no checks run until build(),
         * apart from the non-empty checks in setLinkedServiceIdAndScopes and setServerClientId.
         */
        public static final class Builder {
            @Nullable2
            public String linkedServiceId;
            @Nullable2
            public String nonce;
            @Nullable2
            public String serverClientId;
            public boolean supported;

            public boolean filterByAuthorizedAccounts;
            public boolean requestVerifiedPhoneNumber;

            @Nullable2
            public List idTokenDepositionScopes;

            /**
             * Defaults to an unsupported request with filterByAuthorizedAccounts true; every other
             * field starts null or false.
             */
            public Builder() {
                this.supported = false;
                this.nonce = null;
                this.serverClientId = null;
                this.filterByAuthorizedAccounts = true;
                this.linkedServiceId = null;
                this.idTokenDepositionScopes = null;
                this.requestVerifiedPhoneNumber = false;
            }

            /**
             * linkedServiceId must be non-empty; the scope list is kept by reference and is only
             * copied and sorted when build() runs the constructor, so changes made to it before
             * build() are seen.
             */
            @NonNull
            public Builder setLinkedServiceIdAndScopes(@NonNull String linkedServiceId2, @Nullable2 List<String> idTokenDepositionScopes2) {
                Preconditions.checkNotEmpty(linkedServiceId2, "linkedServiceId must be provided if you want to associate linked accounts.");
                this.linkedServiceId = linkedServiceId2;
                this.idTokenDepositionScopes = idTokenDepositionScopes2;
                return this;
            }

            /**
             * Cross-field rules, such as the flag pair and the serverClientId requirement when
             * supported, are applied by the constructor called here.
             */
            @NonNull
            public GoogleIdTokenRequestOptions build() {
                return new GoogleIdTokenRequestOptions(this.supported, this.serverClientId, this.nonce, this.filterByAuthorizedAccounts, this.linkedServiceId, this.idTokenDepositionScopes, this.requestVerifiedPhoneNumber);
            }

            @NonNull
            public Builder setFilterByAuthorizedAccounts(boolean filterByAuthorizedAccounts2) {
                this.filterByAuthorizedAccounts = filterByAuthorizedAccounts2;
                return this;
            }

            @NonNull
            public Builder setNonce(@Nullable2 String nonce2) {
                this.nonce = nonce2;
                return this;
            }

            @Deprecated
            @NonNull
            public Builder setRequestVerifiedPhoneNumber(boolean requestVerifiedPhoneNumber2) {
                this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber2;
                return this;
            }

            /**
             * Rejects an empty id at set time, while the constructor rejects one only when
             * supported is true.
             */
            @NonNull
            public Builder setServerClientId(@NonNull String serverClientId2) {
                Preconditions.checkNotEmpty(serverClientId2);
                this.serverClientId = serverClientId2;
                return this;
            }

            @NonNull
            public Builder setSupported(boolean supported) {
                this.supported = supported;
                return this;
            }
        }
    }

    /**
     * Password options hold just the supported flag, so equality, hashing and parcel output all
     * depend on that one boolean.
     */
    @Deprecated
    @SafeParcelable.Class(creator = "PasswordRequestOptionsCreator")
    public static final class PasswordRequestOptions extends AbstractSafeParcelable {

        @NonNull
        public static final Parcelable.Creator<PasswordRequestOptions> CREATOR = new PasswordRequestOptionsCreator(0);

        @Field(getter = "isSupported", id = 1)
        public final boolean supported;

        @Constructor
        public PasswordRequestOptions(@Param(id = 1) boolean supported2) {
            this.supported = supported2;
        }

        @NonNull
        public static Builder builder() {
            return new Builder();
        }

        @Override
        public boolean equals(@Nullable2 Object o) {
            if (!(o instanceof PasswordRequestOptions)) {
                return false;
            }
            return this.supported == ((PasswordRequestOptions) o).supported;
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{Boolean.valueOf(this.supported)});
        }

        /**
         * Writes the flag as 1 or 0 under id 1 between the g0 and finishObjectHeader calls.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            int start = SafeParcelWriter.g0(dest, 20293);
            boolean z = this.supported;
            SafeParcelWriter.f0(dest, 1, 4);
            dest.writeInt(z ? 1 : 0);
            SafeParcelWriter.finishObjectHeader(dest, start);
        }

        public boolean isSupported() {
            return this.supported;
        }

        /**
         * supported starts false, so build() without setSupported(true) gives the unsupported
         * value that BeginSignInRequest.Builder uses as its default.
         */
        public static final class Builder {
            public boolean supported = false;

            @NonNull
            public PasswordRequestOptions build() {
                return new PasswordRequestOptions(this.supported);
            }

            @NonNull
            public Builder setSupported(boolean supported) {
                this.supported = supported;
                return this;
            }
        }
    }

    /**
     * Passkey options pair a challenge byte array with an rpId, and both are required only when
     * supported is true.
     */
    @Deprecated
    @SafeParcelable.Class(creator = "PasskeysRequestOptionsCreator")
    public static final class PasskeysRequestOptions extends AbstractSafeParcelable {

        @NonNull
        public static final Parcelable.Creator<PasskeysRequestOptions> CREATOR = new CardListItem(0);

        /**
         * Compared and hashed by content rather than by array identity.
         */
        @Field(getter = "getChallenge", id = 2)
        public final byte[] challenge;

        @Field(getter = "getRpId", id = 3)
        public final String rpId;

        @Field(getter = "isSupported", id = 1)
        public final boolean supported;

        /**
         * The null checks apply only when supported2 is true, which lets BeginSignInRequest create
         * an unsupported fallback with both values null.
         */
        @Constructor
        public PasskeysRequestOptions(@Param(id = 1) boolean supported2, @Param(id = 2) byte[] challenge2, @Param(id = 3) String rpId2) {
            if (supported2) {
                Preconditions.checkNotNull(challenge2);
                Preconditions.checkNotNull(rpId2);
            }
            this.supported = supported2;
            this.challenge = challenge2;
            this.rpId = rpId2;
        }

        @NonNull
        public static Builder builder() {
            return new Builder();
        }

        public boolean isSupported() {
            return this.supported;
        }

        @Override
        public boolean equals(@Nullable2 Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PasskeysRequestOptions)) {
                return false;
            }
            PasskeysRequestOptions other = (PasskeysRequestOptions) obj;
            // Arrays.equals compares the challenge bytes one by one, so two instances holding
            // distinct arrays with the same bytes are equal; Objects.equals treats two null rpIds
            // as equal.
            return this.supported == other.supported && Arrays.equals(this.challenge, other.challenge) && Objects.equals(this.rpId, other.rpId);
        }

        @Override
        public int hashCode() {
            // Computed as 31 times the hash of the flag and rpId plus Arrays.hashCode of the
            // challenge, so equal contents give equal hashes, matching equals.
            return (Objects.hash(new Object[]{Boolean.valueOf(this.supported), this.rpId}) * 31) + Arrays.hashCode(this.challenge);
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            int start = SafeParcelWriter.g0(dest, 20293);
            boolean z = this.supported;
            SafeParcelWriter.f0(dest, 1, 4);
            dest.writeInt(z ? 1 : 0);
            SafeParcelWriter.writeByteArray(dest, 2, this.challenge, false);
            SafeParcelWriter.writeString(dest, 3, this.rpId, false);
            SafeParcelWriter.finishObjectHeader(dest, start);
        }

        /**
         * Returns the stored array; like getRpId, it can be null for an unsupported instance
         * because the constructor checks only supported ones.
         */
        @NonNull
        public byte[] getChallenge() {
            return this.challenge;
        }

        @NonNull
        public String getRpId() {
            return this.rpId;
        }

        /**
         * challenge and rpId start null, so calling setSupported(true) alone and then build()
         * reaches the constructor's null checks with both values still null.
         */
        public static final class Builder {
            public byte[] challenge;
            public String rpId;
            public boolean supported = false;

            @NonNull
            public PasskeysRequestOptions build() {
                return new PasskeysRequestOptions(this.supported, this.challenge, this.rpId);
            }

            @NonNull
            public Builder setChallenge(@NonNull byte[] challenge) {
                this.challenge = challenge;
                return this;
            }

            @NonNull
            public Builder setRpId(@NonNull String rpId2) {
                this.rpId = rpId2;
                return this;
            }

            @NonNull
            public Builder setSupported(boolean supported) {
                this.supported = supported;
                return this;
            }
        }
    }

    /**
     * Passkey options given as a single JSON string, which must be non-null when supported is
     * true; equality and hashing cover the flag and the string.
     */
    @Deprecated
    @SafeParcelable.Class(creator = "PasskeyJsonRequestOptionsCreator")
    public static final class PasskeyJsonRequestOptions extends AbstractSafeParcelable {

        @NonNull
        public static final Parcelable.Creator<PasskeyJsonRequestOptions> CREATOR = new ScreenEffect(0);

        @Field(getter = "getRequestJson", id = 2)
        public final String requestJson;

        @Field(getter = "isSupported", id = 1)
        public final boolean supported;

        /**
         * As in PasskeysRequestOptions, the null check runs only for supported instances, so the
         * unsupported fallback keeps requestJson null.
         */
        @Constructor
        public PasskeyJsonRequestOptions(@Param(id = 1) boolean supported2, @Param(id = 2) String requestJson2) {
            if (supported2) {
                Preconditions.checkNotNull(requestJson2);
            }
            this.supported = supported2;
            this.requestJson = requestJson2;
        }

        @NonNull
        public static Builder builder() {
            return new Builder();
        }

        @Override
        public boolean equals(@Nullable2 Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PasskeyJsonRequestOptions)) {
                return false;
            }
            PasskeyJsonRequestOptions other = (PasskeyJsonRequestOptions) obj;
            return this.supported == other.supported && app.signin.Objects.equal(this.requestJson, other.requestJson);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{Boolean.valueOf(this.supported), this.requestJson});
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            int start = SafeParcelWriter.g0(dest, 20293);
            boolean z = this.supported;
            SafeParcelWriter.f0(dest, 1, 4);
            dest.writeInt(z ? 1 : 0);
            SafeParcelWriter.writeString(dest, 2, this.requestJson, false);
            SafeParcelWriter.finishObjectHeader(dest, start);
        }

        /**
         * Can be null for an unsupported instance.
         */
        @NonNull
        public String getRequestJson() {
            return this.requestJson;
        }

        public boolean isSupported() {
            return this.supported;
        }

        /**
         * requestJson starts null, so a supported build needs setRequestJson first.
         */
        public static final class Builder {
            public String requestJson;
            public boolean supported = false;

            @NonNull
            public PasskeyJsonRequestOptions build() {
                return new PasskeyJsonRequestOptions(this.supported, this.requestJson);
            }

            @NonNull
            public Builder setRequestJson(@NonNull String requestJson) {
                this.requestJson = requestJson;
                return this;
            }

            @NonNull
            public Builder setSupported(boolean supported) {
                this.supported = supported;
                return this;
            }
        }
    }
}
