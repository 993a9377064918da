/*
 * Parcelable response with four fields: a string array (id 1), an int array (id 2), RemoteViews
 * (id 3) and a byte array (id 4). writeToParcel emits the fields in id order.
 * SaveInstrumentDetailsResponseCreator maps each id back to the matching constructor parameter, so
 * the ids on the fields, the parameters, the writer and the reader must all stay aligned.
 */
package wallet.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import app.signin.RetainedForParcel;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelWriter;

@RetainedForParcel
@SafeParcelable.Class(creator = "GetSaveInstrumentDetailsResponseCreator")
public final class SaveInstrumentDetailsResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SaveInstrumentDetailsResponse> CREATOR = new SaveInstrumentDetailsResponseCreator(0);
    /**
     * The fields are declared out of id order; the id, not the position of the declaration, fixes
     * where each field goes in the parcel.
     */
    @SafeParcelable.Field(id = 4)
    public byte[] data;
    @SafeParcelable.Field(id = 2)
    public int[] counts;
    @SafeParcelable.Field(id = 1)
    public String[] names;
    @SafeParcelable.Field(id = 3)
    public RemoteViews views;

    /**
     * Leaves all four fields null.
     */
    public SaveInstrumentDetailsResponse() {}

    @SafeParcelable.Constructor
    public SaveInstrumentDetailsResponse(@SafeParcelable.Param(id = 1) String[] strings, @SafeParcelable.Param(id = 2) int[] ints, @SafeParcelable.Param(id = 3) RemoteViews remoteViews, @SafeParcelable.Param(id = 4) byte[] bytes) {
        // All four values are stored as given, and any of them is null when its id was missing
        // from the parcel.
        this.names = strings;
        this.counts = ints;
        this.views = remoteViews;
        this.data = bytes;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.g0(parcel, 20293);
        SafeParcelWriter.Z(parcel, 1, this.names, false);
        SafeParcelWriter.G(parcel, 2, this.counts, false);
        // The parcel flags i are passed only with the RemoteViews field.
        SafeParcelWriter.S(parcel, 3, this.views, i, false);
        SafeParcelWriter.m(parcel, 4, this.data, false);
        SafeParcelWriter.h0(parcel, start);
    }
}
