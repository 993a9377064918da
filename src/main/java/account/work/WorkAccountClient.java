/*
 * Offers Task-based wrappers over the legacy API. Each call passes this client's GoogleApiClient
 * view to legacyApi and converts the PendingResult it gets back through ResultTransforms.
 * getAccount uses AccountResultConverter to extract the Account, while setAccount and
 * setSyncEnabled yield Void tasks.
 */
package account.work;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;

import app.signin.ResultTransforms;

/**
 * Task-based client for the WorkAccount API, backed by the legacy API.
 */
public class WorkAccountClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    /**
     * Each client creates its own legacy API instance rather than sharing WorkAccount.legacyApi.
     */
    public final WorkAccountLegacyApi legacyApi = new com.google.android.gms.internal.auth.m_2(0);

    public WorkAccountClient(@NonNull Activity activity) {
        super(activity, activity, WorkAccount.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public WorkAccountClient(@NonNull Context context) {
        // A plain Context puts null in the activity slot, whereas the Activity constructor passes
        // the activity for both.
        super(context, null, WorkAccount.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @NonNull
    public Task<Account> getAccount(@NonNull String accountType) {
        return ResultTransforms.toTask(legacyApi.getAccount(asGoogleApiClient(), accountType), new AccountResultConverter());
    }

    @NonNull
    public Task<Void> setAccount(@NonNull Account newAccount) {
        return ResultTransforms.toVoidTask(legacyApi.setAccount(asGoogleApiClient(), newAccount));
    }

    @NonNull
    public Task<Void> setSyncEnabled(boolean syncEnabled) {
        // Calls requestSyncEnabled, not setSyncEnabled, because only the former returns a
        // PendingResult that can be wrapped.
        return ResultTransforms.toVoidTask(legacyApi.requestSyncEnabled(asGoogleApiClient(), syncEnabled));
    }
}
