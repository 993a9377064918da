package work.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.UUID;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Asks for running work to be moved to the foreground.
 */
public interface ForegroundUpdater {

    /**
     * Asks for the work with the given id to run in the foreground.
     *
     * @param context        The application {@link Context}
     * @param id             The {@link UUID} of the currently running work.
     * @param foregroundInfo the {@link ForegroundInfo} instance used to make this request.
     * @return A future with the result of this request
     */
    @NonNull
    ListenableFuture<Void> setForegroundAsync(
            @NonNull Context context,
            @NonNull UUID id,
            @NonNull ForegroundInfo foregroundInfo);

}
