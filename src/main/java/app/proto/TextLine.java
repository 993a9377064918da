/*
 * Holds one line of text as seven final fields: its string, bounding box, corner points, language,
 * element list, confidence and angle. Each field is tagged with an id from 1 to 7 and a getter
 * name. writeToParcel writes the fields in id order, and CREATOR, a TextLineParcelCreator, is the
 * matching reader. TextBlockParcelCreator reads lists of these at id 5.
 */
package app.proto;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@uk.d_2.a_2(creator = "TextLineParcelCreator")
public final class TextLine extends uk.a_2 {

    public static final Parcelable.Creator<TextLine> CREATOR = new TextLineParcelCreator(0);
    @uk.d_2.c_2(getter = "getText", id = 1)
    public final String text;
    @uk.d_2.c_2(getter = "getBoundingBox", id = 2)
    public final Rect boundingBox;
    @uk.d_2.c_2(getter = "getCornerPointList", id = 3)
    public final List cornerPoints;
    @uk.d_2.c_2(getter = "getRecognizedLanguage", id = 4)
    public final String recognizedLanguage;
    @uk.d_2.c_2(getter = "getTextElementList", id = 5)
    public final List textElements;
    @uk.d_2.c_2(getter = "getConfidence", id = 6)
    public final float confidence;
    @uk.d_2.c_2(getter = "getAngle", id = 7)
    public final float angle;

    @uk.d_2.b_2
    public TextLine(@uk.d_2.e_2(id = 1) String text, @uk.d_2.e_2(id = 2) Rect boundingBox, @uk.d_2.e_2(id = 3) List cornerPoints, @uk.d_2.e_2(id = 4) String recognizedLanguage, @uk.d_2.e_2(id = 5) List textElements, @uk.d_2.e_2(id = 6) float confidence, @uk.d_2.e_2(id = 7) float angle) {
        this.text = text;
        this.boundingBox = boundingBox;
        this.cornerPoints = cornerPoints;
        this.recognizedLanguage = recognizedLanguage;
        this.textElements = textElements;
        this.confidence = confidence;
        this.angle = angle;
    }

    public final String getRecognizedLanguage() {
        return this.recognizedLanguage;
    }

    public final String getText() {
        return this.text;
    }

    public final List getCornerPoints() {
        return this.cornerPoints;
    }

    public final float getAngle() {
        return this.angle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        String text = this.text;
        // The value g0 returns goes to h0 after the last field, so the two calls bracket ids 1 to
        // 7. Strings go through Y, the rectangle through S with the caller's flags, and both lists
        // through d0. Each float is an f0 call with its id and 4, followed by writeFloat.
        int start = uk.c_2.g0(parcel, 20293);
        uk.c_2.Y(parcel, 1, text, false);
        uk.c_2.S(parcel, 2, this.boundingBox, flags, false);
        uk.c_2.d0(parcel, 3, this.cornerPoints, false);
        uk.c_2.Y(parcel, 4, this.recognizedLanguage, false);
        uk.c_2.d0(parcel, 5, this.textElements, false);
        float confidence = this.confidence;
        uk.c_2.f0(parcel, 6, 4);
        parcel.writeFloat(confidence);
        float angle = this.angle;
        uk.c_2.f0(parcel, 7, 4);
        parcel.writeFloat(angle);
        uk.c_2.h0(parcel, start);
    }

    public final float getConfidence() {
        return this.confidence;
    }

    public final Rect getBoundingBox() {
        return this.boundingBox;
    }

    public final List getTextElements() {
        return this.textElements;
    }
}
