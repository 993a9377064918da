/*
 * Rebuilds TwoStrings objects from a safe-parcel encoding, reading string fields 1 and 2 in any
 * order and skipping fields with any other id.
 */
package vision;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class TwoStringCreator implements Parcelable.Creator {

  public TwoStringCreator() {}

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String s1 = null;
    String s2 = null;

    while (parcel.dataPosition() < end) {
      int readHeader = parcel.readInt();

      // the field id is the low 16 bits of the header
      switch ((char) readHeader) {
        case 1:
          s1 = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 2:
          s2 = SafeParcelReader.createString(parcel, readHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
      } }

    // Throws unless reading stopped exactly at the recorded end; fields missing from the parcel
    // leave s1 or s2 null.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new TwoStrings(s1, s2);
  }

  @Override
  public final Object[] newArray(int n) {
    return new TwoStrings[n];
  }

  public TwoStringCreator(int i) {}
}
