/*
 * Predicate over int codes: zza accepts n exactly when PinCreateEvent.forNumber(n) returns
 * something other than 0.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r3_2;

public final class FormatVerifier implements r3_2 {
    // Shared instance
    public static final r3_2 VERIFIER = new FormatVerifier(0);

    public FormatVerifier() {}

    @Override
    public final boolean zza(int n) {
        return PinCreateEvent.forNumber(n) != 0;
    }

    /**
     * Behaves like the no-argument constructor; the int is ignored.
     */
    public FormatVerifier(int i) {}
}
