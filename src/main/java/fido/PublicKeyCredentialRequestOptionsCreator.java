/*
 * Rebuilds a PublicKeyCredentialRequestOptions from the layout its writeToParcel produces. It
 * reads ids 2 to 10 in any order until the object's end, then calls the public constructor, so the
 * null checks and userVerification parsing also apply to parcel input. That class's CREATOR field
 * is an instance of this creator.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

/** Parcelable creator for {@link PublicKeyCredentialRequestOptions}. */
public final class PublicKeyCredentialRequestOptionsCreator implements Parcelable.Creator {

  public PublicKeyCredentialRequestOptionsCreator() {}

  public PublicKeyCredentialRequestOptionsCreator(int unused) {}

  @Override
  public final Object[] newArray(int size) {
    return new PublicKeyCredentialRequestOptions[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Every local starts null, so a field missing from the parcel reaches the constructor as null;
    // a parcel without id 10, for example, yields a null longRequestId.
    byte[] challengeBytes = null;
    Double timeoutSeconds = null;
    String rpId = null;
    ArrayList allowList = null;
    Integer requestId = null;
    TokenBinding tokenBinding = null;
    String userVerification = null;
    AuthenticationExtensions authenticationExtensions = null;
    Long longRequestId = null;
    // validateObjectHeader returns the end position of this object, and the loop stops there.
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      // The char cast keeps the header's low 16 bits as the field id.
      switch ((char) readHeader) {
        case 2:
          challengeBytes = SafeParcelReader.createByteArray(parcel, readHeader);
          break;
        case 3:
          timeoutSeconds = SafeParcelReader.readDouble(parcel, readHeader);
          break;
        case 4:
          rpId = SafeParcelReader.readString(parcel, readHeader);
          break;
        case 5:
          // Each element is built by PublicKeyCredentialDescriptor.CREATOR.
          allowList =
              SafeParcelReader.readTypedList(
                  parcel, readHeader, PublicKeyCredentialDescriptor.CREATOR);
          break;
        case 6:
          requestId = SafeParcelReader.readInteger(parcel, readHeader);
          break;
        case 7:
          tokenBinding = SafeParcelReader.readParcelable(parcel, readHeader, TokenBinding.CREATOR);
          break;
        case 8:
          userVerification = SafeParcelReader.readString(parcel, readHeader);
          break;
        case 9:
          authenticationExtensions =
              SafeParcelReader.readParcelable(parcel, readHeader, AuthenticationExtensions.CREATOR);
          break;
        case 10:
          longRequestId = SafeParcelReader.readLong(parcel, readHeader);
          break;
        default:
          // Unknown ids are skipped, so a parcel carrying extra fields still reads.
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    // Runs after the loop, with the end position taken from the header.
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new PublicKeyCredentialRequestOptions(
        challengeBytes,
        timeoutSeconds,
        rpId,
        allowList,
        requestId,
        tokenBinding,
        userVerification,
        authenticationExtensions,
        longRequestId);
  }
}
