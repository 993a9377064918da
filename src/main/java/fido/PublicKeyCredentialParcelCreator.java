/*
 * Rebuilds a PublicKeyCredential from a safe-parcel stream by reading tagged fields 1 through 8
 * until the end position returned by readHeader, then calling the constructor with whatever was
 * found. Tags 4 to 7 hold nested parcelables, each read through its own class's CREATOR. The
 * strings and the raw id are read directly, and unknown tags are skipped, so a parcel carrying
 * extra fields still parses.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/**
 * Creates {@link PublicKeyCredential} objects from parcels.
 */
public final class PublicKeyCredentialParcelCreator implements Parcelable.Creator {
  public PublicKeyCredentialParcelCreator() {}

  @Override
  public final Object createFromParcel(Parcel parcel) {
    String id = null;
    String type = null;
    byte[] rawId = null;
    AuthenticatorAttestationResponse authenticatorAttestationResponse = null;
    AuthenticatorAssertionResponse authenticatorAssertionResponse = null;
    AuthenticatorErrorResponse authenticatorErrorResponse = null;
    AuthenticationExtensionsClientOutputs authenticationExtensionsClientOutputs = null;
    String authenticatorAttachment = null;

    int end = SafeParcelReader.readHeader(parcel);

    // Any field missing from the parcel stays null, so the constructor may receive null for all
    // three response kinds.
    while (parcel.dataPosition() < end) {
      int fieldId = parcel.readInt();
      // Only the low 16 bits of the tag, kept by the char cast, select the field, while the full
      // tag is still passed to each read call.
      switch ((char) fieldId) {
        case (char) 1:
          id = SafeParcelReader.readString(parcel, fieldId);
          break;
        case (char) 2:
          type = SafeParcelReader.readString(parcel, fieldId);
          break;
        case (char) 3:
          rawId = SafeParcelReader.createByteArray(parcel, fieldId);
          break;
        case (char) 4:
          authenticatorAttestationResponse =
              SafeParcelReader.readParcelable(
                  parcel, fieldId, AuthenticatorAttestationResponse.CREATOR);
          break;
        case (char) 5:
          authenticatorAssertionResponse =
              SafeParcelReader.readParcelable(
                  parcel, fieldId, AuthenticatorAssertionResponse.CREATOR);
          break;
        case (char) 6:
          authenticatorErrorResponse =
              SafeParcelReader.readParcelable(parcel, fieldId, AuthenticatorErrorResponse.CREATOR);
          break;
        case (char) 7:
          authenticationExtensionsClientOutputs =
              SafeParcelReader.readParcelable(
                  parcel, fieldId, AuthenticationExtensionsClientOutputs.CREATOR);
          break;
        case (char) 8:
          authenticatorAttachment = SafeParcelReader.readString(parcel, fieldId);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, fieldId);
          break;
      }
    }

    SafeParcelReader.finishHeader(parcel, end);
    return new PublicKeyCredential(
        id,
        type,
        rawId,
        authenticatorAttestationResponse,
        authenticatorAssertionResponse,
        authenticatorErrorResponse,
        authenticationExtensionsClientOutputs,
        authenticatorAttachment);
  }

  @Override
  public final Object[] newArray(int size) {
    return new PublicKeyCredential[size];
  }

  /**
   * The int argument is ignored, so this builds the same creator as the no-argument form.
   */
  public PublicKeyCredentialParcelCreator(int i) {}
}
