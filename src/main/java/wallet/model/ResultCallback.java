/*
 * Declares a single callback method taking an n_2 value, a CreateWalletObjectsRequest and an int.
 */
package wallet.model;

import androidx.annotation.NonNull;

import app.wallet.objects.CreateWalletObjectsRequest;

public interface ResultCallback {
    void onResult(@NonNull com.google.android.gms.common.api.n_2 googleApiClient, @NonNull CreateWalletObjectsRequest request, int i);
}
