/*
 * Result converter that ignores its input and returns null, whichever constructor built it.
 */
package app.signin;

public final class NullResultConverter implements ResultTransforms.ResultConverter {
    public NullResultConverter() {
    }

    @Override
    public final Object convert(com.google.android.gms.common.api.x_2 result) {
        return null;
    }

    public NullResultConverter(int i) {
    }
}
