/*
 * Writes coordinates into its wrapped Point2, field b. Each setter calls g() first, then the
 * matching Point2 static setter, and returns this for chaining. For example, setX(3).setY(4)
 * leaves x at 3, y at 4 and the mask at 3.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u4_2;

public final class PointBuilder
    extends h3_2 implements u4_2 {

  // Not meant to be called; always fails.
  public PointBuilder() {
    super(null);
    throw null;
  }

  public final PointBuilder setX(int x) {
    this.g();
    Point2.setXInternal((Point2)this.b, x);
    return this;
  }

  public PointBuilder(AppAttestationResult attestationResult) {
    super(Point2.getDefaultInstance());
  }

  public final PointBuilder setY(int y) {
    this.g();
    Point2.setYInternal((Point2)this.b, y);
    return this;
  }
}
