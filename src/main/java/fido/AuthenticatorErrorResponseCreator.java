/*
 * Rebuilds an AuthenticatorErrorResponse from a safe-parcel stream. It reads the tagged fields 2,
 * 3 and 4 until it reaches the end position that readHeader returns, skips any other tag, and
 * passes the collected values to the constructor.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class AuthenticatorErrorResponseCreator implements Parcelable.Creator {
  public AuthenticatorErrorResponseCreator() {}

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int error_code = 0;
    String error_message = null;
    int request_id = 0;

    int end = SafeParcelReader.readHeader(parcel);

    // Fields may arrive in any order, and a tag missing from the parcel leaves its default of 0 or
    // null.
    while (parcel.dataPosition() < end) {
      int fieldId = parcel.readInt();
      // The char cast keeps only the low 16 bits of the tag, so the switch matches on those bits,
      // while the full tag still goes to each read call.
      switch ((char) fieldId) {
        case (char) 2:
          error_code = SafeParcelReader.readInt(parcel, fieldId);
          break;
        case (char) 3:
          error_message = SafeParcelReader.readString(parcel, fieldId);
          break;
        case (char) 4:
          request_id = SafeParcelReader.readInt(parcel, fieldId);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, fieldId);
          break;
      }
    }

    SafeParcelReader.finishHeader(parcel, end);
    return new AuthenticatorErrorResponse(
        error_code,
        error_message,
        request_id);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AuthenticatorErrorResponse[size];
  }

  /**
   * Takes an int and ignores it, so it builds the same creator as the no-argument form.
   */
  public AuthenticatorErrorResponseCreator(int i) {}
}
