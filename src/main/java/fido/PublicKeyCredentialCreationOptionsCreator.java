/*
 * Rebuilds PublicKeyCredentialCreationOptions from a SafeParcel. The low 16 bits of each field
 * header pick one of ids 2 to 12, and the matching reader stores the value in its local; unknown
 * ids, including 1, are skipped. Once the read has reached the object's end, the eleven values go
 * to the constructor in field-id order. Any field absent from the parcel is passed as null.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class PublicKeyCredentialCreationOptionsCreator implements Parcelable.Creator<PublicKeyCredentialCreationOptions> {
   public PublicKeyCredentialCreationOptionsCreator() {
   }

   @Override
   public final PublicKeyCredentialCreationOptions createFromParcel(Parcel parcel) {
      // Every local starts null, so missing fields reach the constructor as null, and a field that
      // appears twice keeps its later value.
      AuthenticationExtensions extensions = null;
      String text = null;
      TokenBinding tokenBinding = null;
      Integer integerValue = null;
      AuthenticatorSelection selection = null;
      ArrayList descriptors = null;
      Double doubleValue = null;
      ArrayList parameters = null;
      byte[] bytes = null;
      PublicKeyCredentialUserEntity userEntity = null;
      PublicKeyCredentialRpEntity rpEntity = null;
      int end = SafeParcelReader.validateObjectHeader(parcel);

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch((char)header) {
            case 2:
               rpEntity = SafeParcelReader.createParcelable(parcel, header, PublicKeyCredentialRpEntity.CREATOR);
               break;
            case 3:
               userEntity = SafeParcelReader.createParcelable(parcel, header, PublicKeyCredentialUserEntity.CREATOR);
               break;
            case 4:
               bytes = SafeParcelReader.createByteArray(parcel, header);
               break;
            case 5:
               // Ids 5 and 7 are lists of parcelables, each element rebuilt with the given
               // CREATOR; the lists are raw-typed here.
               parameters = SafeParcelReader.createTypedList(parcel, header, PublicKeyCredentialParameters.CREATOR);
               break;
            case 6:
               // Id 6 is read as a boxed Double and id 9 as a boxed Integer, so the constructor
               // can receive null for either when the field is absent.
               doubleValue = SafeParcelReader.readDoubleObject(parcel, header);
               break;
            case 7:
               descriptors = SafeParcelReader.createTypedList(parcel, header, PublicKeyCredentialDescriptor.CREATOR);
               break;
            case 8:
               selection = SafeParcelReader.createParcelable(parcel, header, AuthenticatorSelection.CREATOR);
               break;
            case 9:
               integerValue = SafeParcelReader.readIntegerObject(parcel, header);
               break;
            case 10:
               tokenBinding = SafeParcelReader.createParcelable(parcel, header, TokenBinding.CREATOR);
               break;
            case 11:
               text = SafeParcelReader.createString(parcel, header);
               break;
            case 12:
               extensions = SafeParcelReader.createParcelable(parcel, header, AuthenticationExtensions.CREATOR);
               break;
            default:
               // Skipping by header lets parcels carry ids this reader does not know without
               // breaking the loop.
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // The argument order follows field ids 2 through 12; reordering the reads or the arguments
      // would pass values into the wrong parameters.
      return new PublicKeyCredentialCreationOptions(rpEntity, userEntity, bytes, parameters, doubleValue, descriptors, selection, integerValue, tokenBinding, text, extensions);
   }

   @Override
   public final PublicKeyCredentialCreationOptions[] newArray(int size) {
      return new PublicKeyCredentialCreationOptions[size];
   }

   // The argument is ignored.
   public PublicKeyCredentialCreationOptionsCreator(int ignored) {
   }
}
