/*
 * Declares three client calls: getSignInIntent and saveAccountLinkingToken take a request object
 * and return a Task of the matching result, and getStatusFromIntent turns an Intent, which may be
 * null, into a Status.
 */
package authorization;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import m.Nullable2;

public interface SignInClient extends com.google.android.gms.common.api.o_2<IdentityApiOptions> {
    @Deprecated
    @NonNull
    Task<SavePasswordResult> getSignInIntent(@NonNull SavePasswordRequest savePasswordRequest);

    @NonNull
    Status getStatusFromIntent(@Nullable2 Intent intent);

    @NonNull
    Task<SaveAccountLinkingTokenResult> saveAccountLinkingToken(@NonNull SaveAccountLinkingTokenRequest data);
}
