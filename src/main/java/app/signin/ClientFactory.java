/*
 * Static factories that create a new client.ClientImpl on every call from a Context and an
 * ApiKeyOptions, with no caching.
 */
package app.signin;

import android.content.Context;

import androidx.annotation.NonNull;

@sdk.SdkApi
public class ClientFactory {

    /**
     * Gets the default API client.
     */
    @NonNull
    @sdk.SdkApi
    public static ApiClient getDefaultClient(
            @NonNull Context context) {

        // DEFAULT is built by Builder(0) without a key, so the default client gets a null API key.
        final ApiKeyOptions defaultOption = ApiKeyOptions.DEFAULT;
        return new client.ClientImpl(context, defaultOption);
    }

    /**
     * Gets the API client to be used.
     */
    @NonNull
    @sdk.SdkApi
    public static ApiClient getClient(
            @NonNull Context context,
            @NonNull ApiKeyOptions option) {
        return new client.ClientImpl(context, option);
    }
}
