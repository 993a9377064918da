/*
 * Rebuilds PolylineOptions from a Parcel, reading fields 2 to 13 by id in whatever order they
 * appear and passing them to the PolylineOptions constructor in id order. When a field is absent,
 * its list or cap stays null and its number or flag stays zero or false. Style spans at field 13
 * are built with StyleSpan.CREATOR, and the start and end caps with Cap.CREATOR.
 */
package app.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class PolylineOptionsCreator implements Parcelable.Creator {
    public PolylineOptionsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int length = SafeParcelReader.readObjectHeader(in);
        int color = 0;
        ArrayList pattern = null;
        ArrayList spans = null;
        boolean geodesic = false;
        boolean visible = false;
        int jointType = 0;
        ArrayList points = null;
        float width = 0.0f;
        // Start and end caps come from separate fields 9 and 10 through the same creator, so
        // swapping their ids would swap the caps.
        Cap startCap = null;
        float zIndex = 0.0f;
        boolean clickable = false;
        Cap endCap = null;
        while (in.dataPosition() < length) {
            int field = in.readInt();
            // The id is extracted as in the polygon reader: only the low 16 bits of the header
            // choose the case.
            switch ((char) field) {
                case 2:
                    points = SafeParcelReader.createTypedArrayList(in, field, LatLng.CREATOR);
                    break;
                case 3:
                    width = SafeParcelReader.readFloat(in, field);
                    break;
                case 4:
                    color = SafeParcelReader.readInt(in, field);
                    break;
                case 5:
                    zIndex = SafeParcelReader.readFloat(in, field);
                    break;
                case 6:
                    visible = SafeParcelReader.readBoolean(in, field);
                    break;
                case 7:
                    geodesic = SafeParcelReader.readBoolean(in, field);
                    break;
                case 8:
                    clickable = SafeParcelReader.readBoolean(in, field);
                    break;
                case 9:
                    startCap = SafeParcelReader.createParcelable(in, field, Cap.CREATOR);
                    break;
                case 10:
                    endCap = SafeParcelReader.createParcelable(in, field, Cap.CREATOR);
                    break;
                case 11:
                    jointType = SafeParcelReader.readInt(in, field);
                    break;
                case 12:
                    pattern = SafeParcelReader.createTypedArrayList(in, field, PointParcelable.CREATOR);
                    break;
                case 13:
                    spans = SafeParcelReader.createTypedArrayList(in, field, StyleSpan.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so the loop continues with the
                    // next field.
                    SafeParcelReader.skipUnknownField(in, field);
                    break;
            }
        }
        SafeParcelReader.validateObjectHeader(in, length);
        // Argument order follows field ids 2 to 13 exactly, so a new field needs both a case above
        // and its place in this call.
        return new PolylineOptions(points, width, color, zIndex, visible, geodesic, clickable, startCap, endCap, jointType, pattern, spans);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PolylineOptions[size];
    }

    /**
     * The int argument is unused, so this behaves like the no-argument constructor.
     */
    public PolylineOptionsCreator(int ignored) {
    }
}
