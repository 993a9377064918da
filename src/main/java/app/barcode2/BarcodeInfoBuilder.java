/*
 * Builder type for BarcodeInfo, seeded with BarcodeInfo's shared default. BarcodeInfo.z creates
 * one with a null argument for method 5.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u4_2;

public final class BarcodeInfoBuilder
    extends h3_2 implements u4_2 {

  // Not meant to be called; always fails.
  public BarcodeInfoBuilder() {
    super(null);
    throw null;
  }

  public BarcodeInfoBuilder(AppAttestationResult attestationResult) {
    super(BarcodeInfo.getDefaultInstance());
  }
}
