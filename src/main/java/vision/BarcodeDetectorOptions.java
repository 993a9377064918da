/*
 * Holds two barcode detector settings, an int formats value and a manual-input flag, and writes
 * them into a Parcel as safe-parcel fields 2 and 3, with id 1 reserved. CREATOR rebuilds instances
 * from that encoding. equals and hashCode both use the same two fields, so equal options always
 * hash alike.
 */
package vision;

import android.os.Parcel;
import android.os.Parcelable;

import annotation.Nullable;
import app.signin.ObjectUtils;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

import java.util.Arrays;

@SafeParcelable.Class(
  creator = "BarcodeDetectorOptionsCreator"
)
@SafeParcelable.Reserved(1)
public final class BarcodeDetectorOptions
  extends AbstractSafeParcelable {

  public static final Parcelable.Creator<BarcodeDetectorOptions> CREATOR = new AppConfigStore(0);
  @SafeParcelable.Field(id = 2)
  public int formats;
  @SafeParcelable.Field(id = 3)
  public boolean allowManualInput;

  public BarcodeDetectorOptions() {}

  @Override
  public final boolean equals(@Nullable Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof BarcodeDetectorOptions)) {
      return false;
    }
    BarcodeDetectorOptions barcodeDetectorOptions =
      (BarcodeDetectorOptions) object;
    // Both fields must match; the flag is boxed only so ObjectUtils.equal can compare it.
    return this.formats == barcodeDetectorOptions.formats
      && ObjectUtils.equal
        (Boolean.valueOf(this.allowManualInput), Boolean.valueOf(barcodeDetectorOptions.allowManualInput));
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode
      (new Object[]{Integer.valueOf(this.formats), Boolean.valueOf(this.allowManualInput)});
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int beginObjectHeader =
      SafeParcelWriter.beginVariableData(parcel, 20293);
    int i2 = this.formats;
    // Field 2's header carries a 4-byte payload length, followed by the int itself; the id matches
    // the @Field annotation and the constructor's @Param.
    SafeParcelWriter.writeHeader(parcel, 2, 4);
    parcel.writeInt(i2);
    boolean z =
      this.allowManualInput;
    SafeParcelWriter.writeHeader(parcel, 3, 4);
    // The boolean travels as an int, 1 for true and 0 for false, under field id 3 with the same
    // 4-byte header.
    parcel.writeInt(z ? 1 : 0);
    // Fills in the body length at the position returned by beginVariableData, so a reader can find
    // where this object ends.
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }

  @SafeParcelable.Constructor
  public BarcodeDetectorOptions(
    @SafeParcelable.Param(id = 2) int formats,
    @SafeParcelable.Param(id = 3) boolean allowManualInput) {
    this.formats = formats;
    this.allowManualInput = allowManualInput;
  }
}
