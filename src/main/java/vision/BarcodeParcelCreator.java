/*
 * Rebuilds a BarcodeParcel from a safe-parcel encoded Parcel. createFromParcel reads the object
 * header to learn where the object ends, then reads field headers one at a time and dispatches on
 * the field id. It hands the collected values to the BarcodeParcel constructor. newArray serves
 * Parcelable array creation.
 */
package vision;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.SafeParcelReader;

public final class BarcodeParcelCreator implements Parcelable.Creator {
    public BarcodeParcelCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position just past this object; the loop below keeps reading fields
        // until dataPosition reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for fields absent from the parcel: zero, false or null, so a parcel that omits
        // some ids still builds an object.
        int i = 0;
        int i2 = 0;
        Point[] pointArr = null;
        BarcodeEmail email = null;
        BarcodePhone phone = null;
        BarcodeSms sms = null;
        BarcodeWifi wifi = null;
        UrlBookmark urlBookmark = null;
        BarcodeGeoPoint geoPoint = null;
        BarcodeCalendarEvent calendarEvent = null;
        BarcodeContactInfo contactInfo = null;
        BarcodeDriverLicense driverLicense = null;
        byte[] bytes = null;
        boolean flag = false;
        double d = 0.0d;
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header int, and those bits select
            // the field; case '\n' is id 10.
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    pointArr = SafeParcelReader.createTypedArray(parcel, readInt, Point.CREATOR);
                    break;
                case 7:
                    email = SafeParcelReader.createParcelable(parcel, readInt, BarcodeEmail.CREATOR);
                    break;
                case 8:
                    phone = SafeParcelReader.createParcelable(parcel, readInt, BarcodePhone.CREATOR);
                    break;
                case 9:
                    sms = SafeParcelReader.createParcelable(parcel, readInt, BarcodeSms.CREATOR);
                    break;
                case '\n':
                    wifi = SafeParcelReader.createParcelable(parcel, readInt, BarcodeWifi.CREATOR);
                    break;
                case 11:
                    urlBookmark = SafeParcelReader.createParcelable(parcel, readInt, UrlBookmark.CREATOR);
                    break;
                case 12:
                    geoPoint = SafeParcelReader.createParcelable(parcel, readInt, BarcodeGeoPoint.CREATOR);
                    break;
                case 13:
                    calendarEvent = SafeParcelReader.createParcelable(parcel, readInt, BarcodeCalendarEvent.CREATOR);
                    break;
                case 14:
                    contactInfo = SafeParcelReader.createParcelable(parcel, readInt, BarcodeContactInfo.CREATOR);
                    break;
                case 15:
                    driverLicense = SafeParcelReader.createParcelable(parcel, readInt, BarcodeDriverLicense.CREATOR);
                    break;
                case 16:
                    bytes = SafeParcelReader.createByteArray(parcel, readInt);
                    break;
                case 17:
                    flag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 18:
                    d = SafeParcelReader.readDouble(parcel, readInt);
                    break;
                // Ids with no case here, such as 1 or anything above 18, go to skipUnknownField. A
                // repeated id simply overwrites the value read earlier.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that reading stopped exactly at end before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 2 through 18 in order: i is id 2, str id 3, str2 id 4, i2 id
        // 5, and so on up to d at id 18.
        return new BarcodeParcel(i, str, str2, i2, pointArr, email, phone, sms, wifi, urlBookmark, geoPoint, calendarEvent, contactInfo, driverLicense, bytes, flag, d);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns i empty slots typed as BarcodeParcel[].
        return new BarcodeParcel[i];
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public BarcodeParcelCreator(int i) {}
}
