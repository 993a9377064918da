package map.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import safeparcel.SafeParcelReader;

public final class GoogleMapOptionsCreator implements Parcelable.Creator
{
    public GoogleMapOptionsCreator() {}

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // Locals are named after the parcel field id they are read from.
        byte field2 = -1;
        byte field3 = -1;
        int field23 = 0;
        byte field6 = -1;
        byte field7 = -1;
        byte field8 = -1;
        byte field9 = -1;
        byte field10 = -1;
        byte field11 = -1;
        byte field12 = -1;
        byte field14 = -1;
        byte field15 = -1;
        Float field16 = null;
        Float field17 = null;
        LatLngBounds bounds = null;
        byte field19 = -1;
        Integer field20 = null;
        String field21 = null;
        int field4 = 0;
        CameraPosition cameraPosition = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch ((char)header) {
                case '\u0002': {
                    field2 = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case '\u0003': {
                    field3 = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case '\u0004': {
                    field4 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case '\u0005': {
                    cameraPosition = SafeParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
                    break;
                }
                case '\u0006': {
                    field6 = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case '\u0007': {
                    field7 = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case '\b': {
                    field8 = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case '\t': {
                    field9 = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case '\n': {
                    field10 = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case '\u000b': {
                    field11 = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case '\f': {
                    field12 = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case '\u000e': {
                    field14 = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case '\u000f': {
                    field15 = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case '\u0010': {
                    field16 = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                }
                case '\u0011': {
                    field17 = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                }
                case '\u0012': {
                    bounds = SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                    break;
                }
                case '\u0013': {
                    field19 = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case '\u0014': {
                    field20 = SafeParcelReader.readIntegerObject(parcel, header);
                    break;
                }
                case '\u0015': {
                    field21 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case '\u0017': {
                    field23 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GoogleMapOptions(field2, field3, field4, cameraPosition, field6, field7, field8, field9, field10, field11, field12, field14, field15, field16, field17, bounds, field19, field20, field21, field23);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new GoogleMapOptions[n];
    }

    public GoogleMapOptionsCreator(final int i) {}
}
