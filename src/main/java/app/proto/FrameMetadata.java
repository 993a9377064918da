/*
 * Carries five numbers about a frame as parcelable fields with ids 2 to 6: width, height,
 * rotation, timestampMicros and cameraFacing. The no-argument constructor leaves all five at zero.
 * writeToParcel writes them, and FrameMetadataParcelCreator, held in CREATOR, reads them back by
 * the same ids.
 */
package app.proto;

import android.os.Parcel;
import android.os.Parcelable;

@uk.d_2.a_2(creator = "FrameMetadataParcelCreator")
@uk.d_2.g_2(1)
public final class FrameMetadata extends uk.a_2 {

    public static final Parcelable.Creator<FrameMetadata> CREATOR = new FrameMetadataParcelCreator(0);
    @uk.d_2.c_2(id = 2)
    public int width;
    @uk.d_2.c_2(id = 3)
    public int height;
    @uk.d_2.c_2(id = 4)
    public int rotation;
    @uk.d_2.c_2(id = 5)
    public long timestampMicros;
    @uk.d_2.c_2(id = 6)
    public int cameraFacing;

    public FrameMetadata() {}

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value g0 returns is handed to h0 after the last field, so the two calls bracket the
        // fields. Each field is an f0 call with its id and 4 for an int, or 8 for the long
        // timestamp, followed by the value itself.
        int start = uk.c_2.g0(parcel, 20293);
        int width = this.width;
        uk.c_2.f0(parcel, 2, 4);
        parcel.writeInt(width);
        int height = this.height;
        uk.c_2.f0(parcel, 3, 4);
        parcel.writeInt(height);
        int rotation = this.rotation;
        uk.c_2.f0(parcel, 4, 4);
        parcel.writeInt(rotation);
        long timestampMicros = this.timestampMicros;
        uk.c_2.f0(parcel, 5, 8);
        parcel.writeLong(timestampMicros);
        int cameraFacing = this.cameraFacing;
        uk.c_2.f0(parcel, 6, 4);
        parcel.writeInt(cameraFacing);
        uk.c_2.h0(parcel, start);
    }

    @uk.d_2.b_2
    public FrameMetadata(@uk.d_2.e_2(id = 2) int width, @uk.d_2.e_2(id = 3) int height, @uk.d_2.e_2(id = 4) int rotation, @uk.d_2.e_2(id = 5) long timestampMicros, @uk.d_2.e_2(id = 6) int cameraFacing) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.timestampMicros = timestampMicros;
        this.cameraFacing = cameraFacing;
    }
}
