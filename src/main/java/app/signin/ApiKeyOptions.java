/*
 * Immutable options holding one optional API key, built through the nested Builder, compared by
 * that key and exported as a Bundle. DEFAULT and newBuilder both go through Builder(0), which
 * leaves the key null, so DEFAULT carries no key and yields an empty bundle.
 */
package app.signin;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Arrays;

@sdk.SdkApi
public class ApiKeyOptions implements com.google.android.gms.common.api.a_2.d_2.f_2 {

    @NonNull
    public static final ApiKeyOptions DEFAULT = new Builder(0).build();

    @annotations.Nullable2
    public final String apiKey;

    /**
     * The tag argument is not stored; build passes null for it.
     */
    public ApiKeyOptions(String apiKey, SyntheticConstructorTag staticFactoryMethodTrait) {
        this.apiKey = apiKey;
    }

    @sdk.SdkApi
    public static class Builder {

        @annotations.Nullable2
        public String apiKey;

        public Builder() {
        }

        /**
         * Sets the API key for the connection.
         */
        @NonNull
        @fluent.ChainingSetter
        @sdk.SdkApi
        public Builder setApiKey(@annotations.Nullable2 String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /**
         * Builds an {@link ApiKeyOptions} object with the specified parameters.
         */
        @NonNull
        @sdk.SdkApi
        public ApiKeyOptions build() {
            return new ApiKeyOptions(apiKey, null);
        }

        public Builder(SyntheticBuilderTag tag) {
        }

        public Builder(int i) {
        }
    }

    @NonNull
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The "api" entry is written only when a key is set, so a keyless instance produces an
        // empty Bundle.
        if (apiKey != null) {
            bundle.putString("api", apiKey);
        }
        return bundle;
    }

    @Override
    public final boolean equals(@annotations.Nullable2 Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ApiKeyOptions)) {
            return false;
        }
        ApiKeyOptions that = (ApiKeyOptions) other;
        return ObjectUtils.equal(this.apiKey, that.apiKey);
    }

    @Override
    public final int hashCode() {
        // Hashes only apiKey, which keeps it consistent with equals; for a null key
        // Arrays.hashCode gives 31*1+0 = 31.
        return Arrays.hashCode(new Object[]{this.apiKey});
    }

    /**
     * Returns a new {@link Builder}.
     */
    @NonNull
    @sdk.SdkApi
    public static Builder newBuilder() {
        return new Builder(0);
    }
}
