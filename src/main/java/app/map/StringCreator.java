/*
 * Reads a StringValue from a safe-parcel object. Only field id 2 is taken as its string and other
 * fields are skipped, so a parcel without id 2 yields a StringValue holding null.
 */
package app.map;

import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.SafeParcelReader;

/** Creates StringValue instances from parcels. */
public final class StringCreator implements Parcelable.Creator {
  public StringCreator() {}

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String value = null;
    while(parcel.dataPosition() < end) {
      int header = parcel.readInt();
      if ((char)header != 2) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        String readValue = SafeParcelReader.createString(parcel, header);
        value = readValue;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new StringValue(value);
  }

  @Override
  public final Object [] newArray(int size) {
    return new StringValue[size];
  }

  /**
   * The int argument is ignored.
   */
  public StringCreator(int i) {}
}
