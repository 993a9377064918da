package account.work;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.m_2;

/**
 * Entry point to the work account API. Use {@link #getClient(Activity)} or
 * {@link #getClient(Context)} to obtain a {@link WorkAccountClient}.
 */
public class WorkAccount {
    /**
     * API is built from this key and clientBuilder. Static fields initialize in textual order, so
     * both must stay declared above API.
     */
    public static final Api.ClientKey clientKey = new Api.ClientKey();

    public static final Api.AbstractClientBuilder clientBuilder = new WorkAccountClientBuilder();

    /**
     * The API object to use to access the WorkAccount API.
     */
    @NonNull
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("WorkAccount.API", clientBuilder, clientKey);

    /**
     * WorkAccount legacy API object to use if you are not using {@link WorkAccountClient}
     */
    @Deprecated
    @NonNull
    public static final WorkAccountLegacyApi legacyApi = new m_2();

    /**
     * Each call creates a new client; nothing is cached between calls.
     */
    @NonNull
    public static WorkAccountClient getClient(@NonNull Activity activity) {
        return new WorkAccountClient(activity);
    }

    @NonNull
    public static WorkAccountClient getClient(@NonNull Context context) {
        return new WorkAccountClient(context);
    }
}
