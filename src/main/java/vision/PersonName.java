/*
 * Immutable parcelable holding a person's name as seven nullable strings: formatted name,
 * pronunciation, prefix, first, middle, last and suffix. writeToParcel writes them in safe-parcel
 * format under field ids 1 to 7. CREATOR, a MultiParcelCreator, rebuilds instances from a parcel,
 * and the getters return the stored values unchanged.
 */
package vision;

import android.os.Parcel;
import android.os.Parcelable;
import annotation.Nullable2;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

/**
 * Container for a person's name and its parts.
 */
@SafeParcelable.Class(creator = "PersonNameParcelCreator")
public final class PersonName extends AbstractSafeParcelable {

    /**
     * Reading through CREATOR and writing through writeToParcel must agree on ids 1 to 7 for a
     * name to survive a round trip.
     */
    public static final Parcelable.Creator<PersonName> CREATOR = new MultiParcelCreator(0);

    @SafeParcelable.Field(id = 1, getter = "getFormattedName")
    @Nullable2
    public final String formattedName;

    @SafeParcelable.Field(id = 2, getter = "getPronunciation")
    @Nullable2
    public final String pronunciation;

    @SafeParcelable.Field(id = 3, getter = "getPrefix")
    @Nullable2
    public final String prefix;

    @SafeParcelable.Field(id = 4, getter = "getFirst")
    @Nullable2
    public final String first;

    @SafeParcelable.Field(id = 5, getter = "getMiddle")
    @Nullable2
    public final String middle;

    @SafeParcelable.Field(id = 6, getter = "getLast")
    @Nullable2
    public final String last;

    @SafeParcelable.Field(id = 7, getter = "getSuffix")
    @Nullable2
    public final String suffix;

    /**
     * Parameters come in field-id order, from str as id 1 (formatted name) to str7 as id 7
     * (suffix); any of them may be null.
     */
    @SafeParcelable.Constructor
    public PersonName(@SafeParcelable.Param(id = 1) @Nullable2 String str,
                      @SafeParcelable.Param(id = 2) @Nullable2 String str2,
                      @SafeParcelable.Param(id = 3) @Nullable2 String str3,
                      @SafeParcelable.Param(id = 4) @Nullable2 String str4,
                      @SafeParcelable.Param(id = 5) @Nullable2 String str5,
                      @SafeParcelable.Param(id = 6) @Nullable2 String str6,
                      @SafeParcelable.Param(id = 7) @Nullable2 String str7) {
        formattedName = str;
        this.pronunciation = str2;
        this.prefix = str3;
        this.first = str4;
        this.middle = str5;
        this.last = str6;
        this.suffix = str7;
    }

    /**
     * The flags argument i is not used.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        String str = formattedName;
        // start, the position returned when the header is begun, is what finishObjectHeader needs
        // to close the object.
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // Fields are written in id order 1 to 7, matching the constructor parameters and the field
        // annotations.
        SafeParcelWriter.writeString(parcel, 1, str, false);
        SafeParcelWriter.writeString(parcel, 2, pronunciation, false);
        SafeParcelWriter.writeString(parcel, 3, prefix, false);
        SafeParcelWriter.writeString(parcel, 4, first, false);
        SafeParcelWriter.writeString(parcel, 5, middle, false);
        SafeParcelWriter.writeString(parcel, 6, last, false);
        SafeParcelWriter.writeString(parcel, 7, suffix, false);
        // Closing the header lets a reader's validateObjectHeader find where the object ends, as
        // the parcel creators in this package rely on.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Nullable2
    public final String getFormattedName() {
        return formattedName;
    }

    @Nullable2
    public final String getPronunciation() {
        return pronunciation;
    }

    @Nullable2
    public final String getPrefix() {
        return prefix;
    }

    @Nullable2
    public final String getFirst() {
        return first;
    }

    @Nullable2
    public final String getMiddle() {
        return middle;
    }

    @Nullable2
    public final String getLast() {
        return last;
    }

    @Nullable2
    public final String getSuffix() {
        return suffix;
    }
}
