/*
 * Turns a parcel holding one bare int, read with no object header, into an AlgorithmIdentifier by
 * looking that int up as a COSE value.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

/** A Parcelable Creator for {@link AlgorithmIdentifier}, read from its COSE value. */
public final class AlgorithmIdentifierCreator implements Parcelable.Creator {

  public AlgorithmIdentifierCreator() {}

  public AlgorithmIdentifierCreator(int unused) {}

  @Override
  public final Object createFromParcel(Parcel in) {
    int integerValue = in.readInt();
    try {
      return AlgorithmIdentifier.fromCoseValue(integerValue);
    } catch (AlgorithmIdentifier.UnsupportedAlgorithmException ex) {
      // createFromParcel cannot declare checked exceptions, so an unsupported COSE value surfaces
      // as an unchecked RuntimeException wrapping the original.
      throw new RuntimeException(ex);
    }
  }

  @Override
  public final Object[] newArray(int size) {
    return new AlgorithmIdentifier[size];
  }
}
