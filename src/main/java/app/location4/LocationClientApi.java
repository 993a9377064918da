/*
 * Declares a pair of Task-returning calls: one registers a NewsEntity callback for a FareRuleDto
 * request together with an Executor, and the other removes that callback.
 */
package app.location4;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/** Registers and removes location callbacks. */
public interface LocationClientApi extends HasApiKey<Api.ApiOptions.NoOptions> {

  @NonNull
  Task<Void> requestLocationCallbacks(
      @NonNull FareRuleDto locationRequest,
      @NonNull Executor executor,
      @NonNull NewsEntity locationCallback);

  @NonNull
  Task<Void> removeLocationCallbacks(@NonNull NewsEntity locationCallback);
}
