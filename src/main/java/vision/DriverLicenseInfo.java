/*
 * Holds the text read from a driver's license (document type, names, gender, address parts,
 * license number, dates and issuing country) as immutable, possibly null strings, and writes them
 * into a Parcel under ids 1 through 14. The id on each @Field, on each constructor @Param and in
 * each writeToParcel call must agree, because the @Param ids tell the creator which constructor
 * argument receives each field's value. Dates are kept as the strings they arrived as; nothing
 * here parses or validates any field.
 */
package vision;

import android.os.Parcel;
import android.os.Parcelable;

import annotation.Nullable;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

@SafeParcelable.Class(
  creator = "DriverLicenseParcelCreator"
)
public final class DriverLicenseInfo
  extends AbstractSafeParcelable {

  public static final Parcelable.Creator<DriverLicenseInfo> CREATOR = new DriverLicenseInfoCreator(0);
  /**
   * Each field's getter attribute names the accessor writeToParcel uses for that id, and any field
   * may be null.
   */
  @Nullable
  @SafeParcelable.Field(
    getter = "getDocumentType",
    id = 1
  )
  public final String documentType;
  @Nullable
  @SafeParcelable.Field(
    getter = "getFirstName",
    id = 2
  )
  public final String firstName;
  @Nullable
  @SafeParcelable.Field(
    getter = "getMiddleName",
    id = 3
  )
  public final String middleName;
  @Nullable
  @SafeParcelable.Field(
    getter = "getLastName",
    id = 4
  )
  public final String lastName;
  @Nullable
  @SafeParcelable.Field(
    getter = "getGender",
    id = 5
  )
  public final String gender;
  @Nullable
  @SafeParcelable.Field(
    getter = "getAddressStreet",
    id = 6
  )
  public final String addressStreet;
  @Nullable
  @SafeParcelable.Field(
    getter = "getAddressCity",
    id = 7
  )
  public final String addressCity;
  @Nullable
  @SafeParcelable.Field(
    getter = "getAddressState",
    id = 8
  )
  public final String addressState;
  @Nullable
  @SafeParcelable.Field(
    getter = "getAddressZip",
    id = 9
  )
  public final String addressZip;
  @Nullable
  @SafeParcelable.Field(
    getter = "getLicenseNumber",
    id = 10
  )
  public final String licenseNumber;
  @Nullable
  @SafeParcelable.Field(
    getter = "getIssueDate",
    id = 11
  )
  public final String issueDate;
  @Nullable
  @SafeParcelable.Field(
    getter = "getExpiryDate",
    id = 12
  )
  public final String expiryDate;
  @Nullable
  @SafeParcelable.Field(
    getter = "getBirthDate",
    id = 13
  )
  public final String birthDate;
  @Nullable
  @SafeParcelable.Field(
    getter = "getIssuingCountry",
    id = 14
  )
  public final String issuingCountry;

  /**
   * Stores every argument as given; no field is required, so a license with only some values
   * present still constructs.
   */
  @SafeParcelable.Constructor
  public DriverLicenseInfo(
    @Nullable
    @SafeParcelable.Param(id = 1) String documentType,
    @Nullable
    @SafeParcelable.Param(id = 2) String firstName,
    @Nullable
    @SafeParcelable.Param(id = 3) String middleName,
    @Nullable
    @SafeParcelable.Param(id = 4) String lastName,
    @Nullable
    @SafeParcelable.Param(id = 5) String gender,
    @Nullable
    @SafeParcelable.Param(id = 6) String addressStreet,
    @Nullable
    @SafeParcelable.Param(id = 7) String addressCity,
    @Nullable
    @SafeParcelable.Param(id = 8) String addressState,
    @Nullable
    @SafeParcelable.Param(id = 9) String addressZip,
    @Nullable
    @SafeParcelable.Param(id = 10) String licenseNumber,
    @Nullable
    @SafeParcelable.Param(id = 11) String issueDate,
    @Nullable
    @SafeParcelable.Param(id = 12) String expiryDate,
    @Nullable
    @SafeParcelable.Param(id = 13) String birthDate,
    @Nullable
    @SafeParcelable.Param(id = 14) String issuingCountry) {
    this.documentType = documentType;
    this.firstName = firstName;
    this.middleName = middleName;
    this.lastName = lastName;
    this.gender = gender;
    this.addressStreet = addressStreet;
    this.addressCity = addressCity;
    this.addressState = addressState;
    this.addressZip = addressZip;
    this.licenseNumber = licenseNumber;
    this.issueDate = issueDate;
    this.expiryDate = expiryDate;
    this.birthDate = birthDate;
    this.issuingCountry = issuingCountry;
  }

  @Nullable
  public final String getIssuingCountry(){
    return this.issuingCountry;
  }

  @Nullable
  public final String getLastName(){
    return this.lastName;
  }

  @Nullable
  public final String getAddressZip(){
    return this.addressZip;
  }

  @Nullable
  public final String getLicenseNumber(){
    return this.licenseNumber;
  }

  @Nullable
  public final String getBirthDate(){
    return this.birthDate;
  }

  @Nullable
  public final String getDocumentType(){
    return this.documentType;
  }

  @Nullable
  public final String getExpiryDate(){
    return this.expiryDate;
  }

  @Nullable
  public final String getMiddleName(){
    return this.middleName;
  }

  @Nullable
  public final String getFirstName(){
    return this.firstName;
  }

  @Nullable
  public final String getAddressCity(){
    return this.addressCity;
  }

  @Nullable
  public final String getGender(){
    return this.gender;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // Reading the first getter before opening the header does not change the output; only writes
    // between beginVariableData and finishObjectHeader form this object's body.
    String type =
        this.getDocumentType();
    int headerStart = SafeParcelWriter.beginVariableData(parcel, 20293);
    // With writeNull false, a null string is left out entirely, so the parcel holds no entry for
    // that id rather than an explicit null.
    SafeParcelWriter.writeString(parcel, 1, type, false);
    SafeParcelWriter.writeString(parcel, 2, this.getFirstName(), false);
    SafeParcelWriter.writeString(parcel, 3, this.getMiddleName(), false);
    SafeParcelWriter.writeString(parcel, 4, this.getLastName(), false);
    SafeParcelWriter.writeString(parcel, 5, this.getGender(), false);
    // Fields go out in ascending id order, 1 through 14, each read through its getter rather than
    // the field directly.
    SafeParcelWriter.writeString(parcel, 6,
        this.getAddressStreet(), false);
    SafeParcelWriter.writeString(parcel, 7,
        this.getAddressCity(), false);
    SafeParcelWriter.writeString(parcel, 8,
        this.getAddressState(), false);
    SafeParcelWriter.writeString(parcel, 9, this.getAddressZip(),
      false);
    SafeParcelWriter.writeString(parcel, 10,
        this.getLicenseNumber(), false);
    SafeParcelWriter.writeString(parcel, 11, this.getIssueDate(),
      false);
    SafeParcelWriter.writeString(parcel, 12,
        this.getExpiryDate(), false);
    SafeParcelWriter.writeString(parcel, 13, this.getBirthDate(),
      false);
    SafeParcelWriter.writeString(parcel, 14,
        this.getIssuingCountry(), false);
    // Records the body length at headerStart, letting a reader skip this object or detect where it
    // ends.
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }

  @Nullable
  public final String getAddressState(){
    return this.addressState;
  }

  @Nullable
  public final String getIssueDate(){
    return this.issueDate;
  }

  @Nullable
  public final String getAddressStreet(){
    return this.addressStreet;
  }
}
