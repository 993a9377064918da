/*
 * Builder type seeded with StopAttributeQueries' shared default instance. The constructor argument
 * is ignored.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u4_2;

public final class LabelBuilder
    extends h3_2 implements u4_2 {

  // Not meant to be called; always fails.
  public LabelBuilder() {
    super(null);
    throw null;
  }

  public LabelBuilder(AppAttestationResult attestationResult) {
    super(StopAttributeQueries.getDefaultInstance());
  }
}
