/*
 * Parcelable record of a text string with its bounding box, corner point list, recognized language
 * and text line list, all assigned once in the constructor. writeToParcel writes each field under
 * its numbered id inside an object header. CREATOR is the standard Parcelable hook for rebuilding
 * instances from a parcel.
 */
package app.proto;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.parcel.AbstractSafeParcelable;
import app.parcel.SafeParcelWriter;
import app.parcel.SafeParcelable;

@SafeParcelable.Class(creator = "TextBlockParcelCreator")
public final class TextBlock extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextBlock> CREATOR = new TextBlockCreator(0);

    @SafeParcelable.Field(getter = "getBoundingBox", id = 2)
    public final Rect boundingBox;

    @SafeParcelable.Field(getter = "getCornerPointList", id = 3)
    public final List cornerPoints;

    @SafeParcelable.Field(getter = "getRecognizedLanguage", id = 4)
    public final String recognizedLanguage;

    /**
     * Ids set the parcel order: text is id 1 though it is declared fourth, and the constructor
     * Params use the same ids.
     */
    @SafeParcelable.Field(getter = "getText", id = 1)
    public final String text;

    @SafeParcelable.Field(getter = "getTextLineList", id = 5)
    public final List textLines;

    @SafeParcelable.Constructor
    public TextBlock(@SafeParcelable.Param(id = 1) String text, @SafeParcelable.Param(id = 2) Rect boundingBox, @SafeParcelable.Param(id = 3) List cornerPoints, @SafeParcelable.Param(id = 4) String recognizedLanguage, @SafeParcelable.Param(id = 5) List textLines) {
        this.text = text;
        this.boundingBox = boundingBox;
        this.cornerPoints = cornerPoints;
        this.recognizedLanguage = recognizedLanguage;
        this.textLines = textLines;
    }

    public final List getCornerPointList() {
        return this.cornerPoints;
    }

    public final String getText() {
        return this.text;
    }

    public final List getTextLineList() {
        return this.textLines;
    }

    public final Rect getBoundingBox() {
        return this.boundingBox;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        String text = this.text;
        // The header start returned here must be passed to finishObjectHeader after the last
        // field, so every field write has to sit between these two calls.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // Ids 1 to 5 match the Field annotations, and every write passes the same false flag.
        SafeParcelWriter.writeString(parcel, 1, text, false);
        // The caller's flags value i is passed through, so the Rect is written with the same
        // parcelable flags.
        SafeParcelWriter.writeParcelable(parcel, 2, this.boundingBox, i, false);
        SafeParcelWriter.writeTypedList(parcel, 3, this.cornerPoints, false);
        SafeParcelWriter.writeString(parcel, 4, this.recognizedLanguage, false);
        SafeParcelWriter.writeTypedList(parcel, 5, this.textLines, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public final String getRecognizedLanguage() {
        return this.recognizedLanguage;
    }
}
