/*
 * Builder type whose one-argument constructor seeds the base with BoundsHolder's default instance
 * rather than a BarcodeRequest. The argument is ignored.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u4_2;

public final class BarcodeRequestBuilder
    extends h3_2 implements u4_2 {

  // Not meant to be called; always fails.
  public BarcodeRequestBuilder() {
    super(null);
    throw null;
  }

  public BarcodeRequestBuilder(AppAttestationResult attestationResult) {
    super(BoundsHolder.getDefaultInstance());
  }
}
