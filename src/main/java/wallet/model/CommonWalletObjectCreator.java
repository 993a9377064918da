package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

import java.util.ArrayList;

public final class CommonWalletObjectCreator implements Parcelable.Creator<CommonWalletObject> {
    public CommonWalletObjectCreator() {
    }

    // Same as the empty constructor; the argument is ignored
    public CommonWalletObjectCreator(int i) {
    }

    @Override
    public final CommonWalletObject[] newArray(int size) {
        return new CommonWalletObject[size];
    }

    @Override
    public final CommonWalletObject createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        String string6 = null;
        String string7 = null;
        String string8 = null;
        String string9 = null;
        String string14 = null;
        String string15 = null;
        int sortIndex = 0;
        ArrayList messages = new ArrayList();
        ArrayList locations = new ArrayList();
        boolean enabled = false;
        ArrayList infoRows = new ArrayList();
        ArrayList uriData18 = new ArrayList();
        ArrayList textModules = new ArrayList();
        ArrayList uriData20 = new ArrayList();
        TimeInterval validTimeInterval = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
                case '\u0002':
                    string2 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    string3 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0004':
                    string4 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0005':
                    string5 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0006':
                    string6 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0007':
                    string7 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\b':
                    string8 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\t':
                    string9 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\n':
                    sortIndex = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u000b':
                    messages = SafeParcelReader.createTypedList(parcel, header, WalletObjectMessage.CREATOR);
                    break;
                case '\f':
                    validTimeInterval = SafeParcelReader.createParcelable(parcel, header, TimeInterval.CREATOR);
                    break;
                case '\r':
                    locations = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                    break;
                case '\u000e':
                    string14 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u000f':
                    string15 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0010':
                    infoRows = SafeParcelReader.createTypedList(parcel, header, LabelValueRow.CREATOR);
                    break;
                case '\u0011':
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\u0012':
                    uriData18 = SafeParcelReader.createTypedList(parcel, header, UriData.CREATOR);
                    break;
                case '\u0013':
                    textModules = SafeParcelReader.createTypedList(parcel, header, TextModuleData.CREATOR);
                    break;
                case '\u0014':
                    uriData20 = SafeParcelReader.createTypedList(parcel, header, UriData.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CommonWalletObject(string2, string3, string4, string5, string6, string7, string8, string9, sortIndex, messages, validTimeInterval, locations, string14, string15, infoRows, enabled, uriData18, textModules, uriData20);
    }
}
