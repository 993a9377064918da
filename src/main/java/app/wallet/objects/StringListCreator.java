package app.wallet.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class StringListCreator implements Parcelable.Creator {

    public StringListCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {

        int validate = SafeParcelReader.i0(parcel);
        ArrayList<String> list = null;

        while (parcel.dataPosition() < validate) {

            int readContent = parcel.readInt();

            if (((char) readContent) != '\u0001') {

                SafeParcelReader.h0(parcel, readContent);

            } else {

                list = SafeParcelReader.createStringList(parcel, readContent);
            }
        }

        SafeParcelReader.N(parcel, validate);

        return new WalletStringList(list);
    }

    @Override
    public final Object[] newArray(int size) {
        return new WalletStringList[size];
    }

    public StringListCreator(int i) {
    }
}
