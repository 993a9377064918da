/*
 * Parcelable holding a text string with id 1 and a list with id 2. Those ids are shared by the
 * field annotations, the constructor parameters and writeToParcel. TextParcelCreator, named in the
 * class annotation, supplies CREATOR.
 */
package app.proto;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

@SafeParcelable.Class(creator = "TextParcelCreator")
public final class TextParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextParcel> CREATOR = new TextParcelCreator(0);

    @SafeParcelable.Field(getter = "getText", id = 1)
    public final String text;

    @SafeParcelable.Field(getter = "getTextBlockList", id = 2)
    public final List textBlockList;

    @SafeParcelable.Constructor
    public TextParcel(
            @SafeParcelable.Param(id = 1) String text, @SafeParcelable.Param(id = 2) List textBlockList) {
        this.text = text;
        this.textBlockList = textBlockList;
    }

    public final String getText() {
        return text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        String currentText = this.text;
        // The token from beginObjectHeader must be passed to finishObjectHeader after both fields
        // are written, so that every write in between belongs to this object. The false arguments
        // mean a null text or list is left out rather than written as a null field.
        int token = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, currentText, false);
        SafeParcelWriter.writeList(parcel, 2, this.textBlockList, false);
        SafeParcelWriter.finishObjectHeader(parcel, token);
    }

    public final List getTextBlockList() {
        return textBlockList;
    }
}
