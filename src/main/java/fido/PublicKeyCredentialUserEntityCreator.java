/*
 * Reads a PublicKeyCredentialUserEntity from a parcel one field at a time until the position
 * returned by readObjectHeader, skipping unknown ids. It then validates the end and calls the
 * constructor. A missing string or array stays null and reaches the constructor as null.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/**
 * 公钥凭证用户实体创建者
 */
public final  class PublicKeyCredentialUserEntityCreator implements Parcelable.Creator<PublicKeyCredentialUserEntity> {
    public PublicKeyCredentialUserEntityCreator() {  }

    @Override
    public final PublicKeyCredentialUserEntity createFromParcel(Parcel parcel) {
        // Locals by field id: 2 goes to bArr (user id), 3 to str3 (name), 4 to str2 (icon) and 5
        // to str (display name). The constructor call at the end must keep this order.
        String str = null;
        int validateObjectHeader = SafeParcelReader.readObjectHeader(parcel);
        String str2 = null;
        String str3 = null;
        byte[] bArr = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case 2:
                    bArr = SafeParcelReader.readByteArray(parcel, readHeader);
                    break;
                case 3:
                    str3 = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 4:
                    str2 = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 5:
                    str = SafeParcelReader.readString(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.validateObjectHeader(parcel, validateObjectHeader);
        return new PublicKeyCredentialUserEntity(bArr, str3, str2, str);
    }

    @Override
    public final PublicKeyCredentialUserEntity[] newArray(int i2) {
        return new PublicKeyCredentialUserEntity[i2];
    }

    public PublicKeyCredentialUserEntityCreator(int i) {  }
}
