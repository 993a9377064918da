/*
 * Rebuilds a FrameMetadata from a Parcel written by FrameMetadata.writeToParcel. It reads headers
 * until the position given by i0 and keeps the low 16 bits of each header as the field id. The
 * four ints are read with Z and the timestamp at id 5 with c0, matching the 8 written for it,
 * while any other id goes to h0. An id absent from the parcel leaves its value at 0, and N is
 * called with the end position before the object is built.
 */
package app.proto;

import android.os.Parcel;
import android.os.Parcelable;

public final class FrameMetadataParcelCreator implements Parcelable.Creator {
    public FrameMetadataParcelCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = uk.b_2.i0(parcel);
        long timestampMicros = 0L;
        int height = 0;
        int rotation = 0;
        int cameraFacing = 0;
        int width = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    width = uk.b_2.Z(parcel, readInt);
                    break;
                case 3:
                    height = uk.b_2.Z(parcel, readInt);
                    break;
                case 4:
                    rotation = uk.b_2.Z(parcel, readInt);
                    break;
                case 5:
                    timestampMicros = uk.b_2.c0(parcel, readInt);
                    break;
                case 6:
                    cameraFacing = uk.b_2.Z(parcel, readInt);
                    break;
                default:
                    uk.b_2.h0(parcel, readInt);
                    break;
            }
        }
        uk.b_2.N(parcel, end);
        return new FrameMetadata(width, height, rotation, timestampMicros, cameraFacing);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FrameMetadata[size];
    }

    public FrameMetadataParcelCreator(int i) {}
}
