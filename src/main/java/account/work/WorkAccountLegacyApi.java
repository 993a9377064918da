package account.work;

import android.accounts.Account;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

/**
 * @deprecated use {@link WorkAccountClient} instead
 */
@Deprecated
public interface WorkAccountLegacyApi {
    /**
     * @param apiClient api client used to connect
     * @param syncEnabled true if the work account should be synced, false otherwise
     */
    @Deprecated
    void setSyncEnabled(@NonNull GoogleApiClient apiClient, boolean syncEnabled);

    /**
     * @param apiClient api client used to connect
     * @param syncEnabled true if the work account should be synced, false otherwise
     * @return {@link PendingResult} to be notified once the request completes
     */
    @Deprecated
    @NonNull
    PendingResult<Result> requestSyncEnabled(@NonNull GoogleApiClient apiClient, boolean syncEnabled);

    /**
     * @param apiClient    api client used to connect
     * @param accountType  type of the requested account
     * @return {@link PendingResult} to be notified once the request completes
     */
    @Deprecated
    @NonNull
    PendingResult<AccountResult> getAccount(@NonNull GoogleApiClient apiClient, @NonNull String accountType);

    /**
     * @param apiClient   api client used to connect
     * @param newAccount account to be set
     * @return {@link PendingResult} to be notified once the request completes
     */
    @Deprecated
    @NonNull
    PendingResult<Result> setAccount(@NonNull GoogleApiClient apiClient, @NonNull Account newAccount);

    /**
     * The {@link Result} returned by {@link #getAccount} once the operation is completed.
     */
    @Deprecated
    interface AccountResult extends Result {
        /**
         * @return the {@link Account}
         */
        @NonNull
        Account getAccount();
    }
}
