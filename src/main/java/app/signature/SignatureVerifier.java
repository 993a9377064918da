/*
 * Marker interface with no methods, kept from code shrinking by @Keep.
 */
package app.signature;

import androidx.annotation.Keep;
import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
@Keep
public interface SignatureVerifier {
}
