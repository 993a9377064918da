/*
 * Reads a PublicKeyCredentialDescriptor from a parcel. A type string (id 2), credential id bytes
 * (id 3) and a list of Transport values (id 4) are gathered until the object's end, then passed to
 * the descriptor's constructor.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

/** Parcelable creator for {@link PublicKeyCredentialDescriptor}. */
public final class PublicKeyCredentialDescriptorCreator implements Parcelable.Creator {

  public PublicKeyCredentialDescriptorCreator() {}

  public PublicKeyCredentialDescriptorCreator(int unused) {}

  @Override
  public final Object[] newArray(int size) {
    return new PublicKeyCredentialDescriptor[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // validateObjectHeader returns the parcel position where this object ends, and fields are
    // read until that position.
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    // Absent fields reach the constructor as null; if an id repeats, the last value read wins.
    String typeString = null;
    byte[] idBytes = null;
    ArrayList transports = null;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      // The char cast keeps the header's low 16 bits as the field id, while the full header goes
      // to the read call.
      switch ((char) readHeader) {
        case 2:
          typeString = SafeParcelReader.readString(parcel, readHeader);
          break;
        case 3:
          idBytes = SafeParcelReader.createByteArray(parcel, readHeader);
          break;
        case 4:
          // Each list element is built with Transport.CREATOR.
          transports = SafeParcelReader.readTypedList(parcel, readHeader, Transport.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    // Runs once the loop stops, with the same end position the header read returned.
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new PublicKeyCredentialDescriptor(typeString, idBytes, transports);
  }
}
