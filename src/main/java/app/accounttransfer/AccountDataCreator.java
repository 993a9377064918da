package app.accounttransfer;

import static app.parcel.ParcelReader.readHeader;
import static app.parcel.ParcelReader.readIntField;
import static app.parcel.ParcelReader.readParcelable;
import static app.parcel.ParcelReader.readString;
import static app.parcel.ParcelReader.skipUnknownField;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader.ParcelReadException;

import java.util.HashSet;

public final class AccountDataCreator implements Parcelable.Creator {

    public AccountDataCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int size = readHeader(parcel);
        HashSet hashSet = new HashSet();
        DbManager transferInfo = null;
        String appName = null;
        String password = null;
        String value = null;
        int primaryKey = 0;


        while (parcel.dataPosition() < size) {
            int readInt = parcel.readInt();
            // The field id sits in the low 16 bits of the header.
            switch ((char) readInt) {
                case '\u0001':
                    primaryKey = readIntField(parcel, readInt);
                    hashSet.add(1);
                    break;
                case '\u0002':
                    transferInfo= readParcelable(parcel, readInt, DbManager.CREATOR);
                    hashSet.add(2);
                    break;
                case '\u0003':
                    appName = readString(parcel, readInt);
                    hashSet.add(3);
                    break;
                case '\u0004':
                    password = readString(parcel, readInt);
                    hashSet.add(4);
                    break;
                case '\u0005':
                    value = readString(parcel, readInt);
                    hashSet.add(5);
                    break;
                default:
                    skipUnknownField(parcel, readInt);
            }
        }
        if (parcel.dataPosition() == size) {
            return new AccountData(hashSet, primaryKey, transferInfo, appName, password, value);
        }

        throw new ParcelReadException(
                android.support.v4.media.b_2.a("Overread allowed size end=", size), parcel);

    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountData[size];
    }

    public AccountDataCreator(int ignored) {}
}
