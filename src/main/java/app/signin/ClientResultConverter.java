/*
 * Result converter that passes each result to the wrapped object's f method and then returns that
 * same wrapped object.
 */
package app.signin;

public final class ClientResultConverter implements ResultTransforms.ResultConverter {
    public final com.google.android.gms.common.api.w_2 client;

    public ClientResultConverter(com.google.android.gms.common.api.w_2 resultCallbacks) {
        this.client = resultCallbacks;
    }

    @Override
    public final Object convert(com.google.android.gms.common.api.x_2 result2) {
        this.client.f(result2);
        return this.client;
    }
}
