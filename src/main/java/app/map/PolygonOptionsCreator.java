/*
 * Rebuilds PolygonOptions from a Parcel by reading a length-bounded object, dispatching each field
 * by its numeric id, and passing the collected values to the PolygonOptions constructor. Fields
 * may arrive in any order or be missing, and missing ones keep the defaults set before the loop.
 * Ids this reader does not know are skipped, so a parcel with extra fields still reads.
 */
package app.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class PolygonOptionsCreator implements Parcelable.Creator {
    public PolygonOptionsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // The value returned marks the object's end; the loop reads fields until the parcel
        // position reaches it.
        int length = SafeParcelReader.readObjectHeader(in);
        int strokeColor = 0;
        int fillColor = 0;
        boolean clickable = false;
        float strokeWidth = 0.0f;
        ArrayList strokePattern = null;
        boolean visible = false;
        ArrayList points = null;
        float zIndex = 0.0f;
        int strokeJointType = 0;
        boolean geodesic = false;
        // Points and strokePattern stay null when absent, but holes starts as an empty list that
        // field 3 fills in place, so the result always gets a non-null holes list.
        ArrayList holes = new ArrayList<>();
        while (in.dataPosition() < length) {
            int field = in.readInt();
            // Casting to char keeps the low 16 bits of the field header as the id; for example, a
            // header int of 0x00040005 selects case 5, the stroke color.
            switch ((char) field) {
                case 2:
                    points = SafeParcelReader.createTypedArrayList(in, field, LatLng.CREATOR);
                    break;
                case 3:
                    SafeParcelReader.readList(in, field, holes, PolygonOptionsCreator.class.getClassLoader());
                    break;
                case 4:
                    strokeWidth = SafeParcelReader.readFloat(in, field);
                    break;
                case 5:
                    strokeColor = SafeParcelReader.readInt(in, field);
                    break;
                case 6:
                    fillColor = SafeParcelReader.readInt(in, field);
                    break;
                case 7:
                    zIndex = SafeParcelReader.readFloat(in, field);
                    break;
                case 8:
                    visible = SafeParcelReader.readBoolean(in, field);
                    break;
                case 9:
                    geodesic = SafeParcelReader.readBoolean(in, field);
                    break;
                case 10:
                    clickable = SafeParcelReader.readBoolean(in, field);
                    break;
                case 11:
                    strokeJointType = SafeParcelReader.readInt(in, field);
                    break;
                case 12:
                    strokePattern = SafeParcelReader.createTypedArrayList(in, field, PointParcelable.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, field);
                    break;
            }
        }
        // Runs after the loop to check the final parcel position against the end recorded by
        // readObjectHeader.
        SafeParcelReader.validateObjectHeader(in, length);
        return new PolygonOptions(points, holes, strokeWidth, strokeColor, fillColor, zIndex, visible, geodesic, clickable, strokeJointType, strokePattern);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PolygonOptions[size];
    }

    /**
     * The int argument is unused, so this behaves like the no-argument constructor.
     */
    public PolygonOptionsCreator(int ignored) {
    }
}
