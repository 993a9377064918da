package app.accounttransfer;

import static app.parcel.ParcelReader.readByteArray;
import static app.parcel.ParcelReader.readHeader;
import static app.parcel.ParcelReader.readIntField;
import static app.parcel.ParcelReader.readParcelable;
import static app.parcel.ParcelReader.readString;
import static app.parcel.ParcelReader.skipUnknownField;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader.ParcelReadException;

import java.util.HashSet;

public final class TransferInfoCreator implements Parcelable.Creator {

    public TransferInfoCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int size = readHeader(parcel);
        HashSet hashSet = new HashSet();
        String appName = null;
        Cap callbacks= null;
        byte[] data = null;
        PendingIntent intent = null;


        int key = 0;
        int  state = 0;


        while (parcel.dataPosition() < size) {
            int readInt = parcel.readInt();
            // The field id sits in the low 16 bits of the header.
            switch ((char) readInt) {
                case '\u0001':
                    key = readIntField(parcel, readInt);
                    hashSet.add(1);
                    break;
                case '\u0002':
                    appName = readString(parcel, readInt);
                    hashSet.add(2);
                    break;
                case '\u0003':
                    state = readIntField(parcel, readInt);
                    hashSet.add(3);
                    break;
                case '\u0004':
                    data = readByteArray(parcel, readInt);
                    hashSet.add(4);
                    break;
                case '\u0005':
                    intent= readParcelable(parcel, readInt, PendingIntent.CREATOR);
                    hashSet.add(5);
                    break;
                case '\u0006':
                    callbacks = readParcelable(parcel, readInt, Cap.CREATOR);
                    hashSet.add(6);
                    break;
                default:
                    skipUnknownField(parcel, readInt);
            }
        }
        if (parcel.dataPosition() == size) {
            return new DbManager(hashSet, key, appName, state, data, intent, callbacks);
        }

        throw new ParcelReadException(
                android.support.v4.media.b_2.a("Overread allowed size end=", size), parcel);

    }

    @Override
    public final Object[] newArray(int size) {
        return new DbManager[size];
    }

    public TransferInfoCreator(int ignored) {}
}
