/*
 * Declares the two calls of an authorization flow: authorize starts a request and returns a Task
 * that completes with an AuthorizationResult, and getAuthorizationResultFromIntent turns a
 * possibly null Intent into such a result.
 */
package authorization;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.tasks.Task;

import nullness.Nullable2;

public interface AuthorizationClient extends com.google.android.gms.common.api.o_2<SignInOptions> {
    @NonNull
    Task<AuthorizationResult> authorize(@NonNull AuthorizationRequest request);

    @NonNull
    AuthorizationResult getAuthorizationResultFromIntent(@Nullable2 Intent intent) throws com.google.android.gms.common.api.b_2;
}
