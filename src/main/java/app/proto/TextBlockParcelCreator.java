/*
 * Rebuilds a TextBlock from a Parcel by reading field headers until the end position returned by
 * i0. It then calls N with that end and passes text, rect, cornerPoints, recognizedLanguage and
 * lines to the TextBlock constructor. Any of these not found in the parcel stays null.
 */
package app.proto;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class TextBlockParcelCreator implements Parcelable.Creator {
    public TextBlockParcelCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = uk.b_2.i0(parcel);
        float confidence = 0.0f;
        float angle = 0.0f;
        String text = null;
        Rect rect = null;
        ArrayList cornerPoints = null;
        String recognizedLanguage = null;
        ArrayList textElements = null;
        ArrayList lines = null;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, while the reader
            // still receives the full header. For example, a header of 0x00080005 selects case 5.
            switch((char) header) {
                case 1:
                    text = uk.b_2.G(parcel, header);
                    break;
                case 2:
                    rect = uk.b_2.C(parcel, header, Rect.CREATOR);
                    break;
                case 3:
                    cornerPoints = uk.b_2.L(parcel, header, Point.CREATOR);
                    break;
                case 4:
                    recognizedLanguage = uk.b_2.G(parcel, header);
                    break;
                // Here id 5 is the line list, as TextLine puts its elements at 5; ids 6 and 7
                // are still read but not passed on.
                case 5:
                    lines = uk.b_2.L(parcel, header, TextLine.CREATOR);
                    break;
                case 6:
                    angle = uk.b_2.V(parcel, header);
                    break;
                case 7:
                    textElements = uk.b_2.L(parcel, header, TextElement.CREATOR);
                    break;
                // Ids other than 1 to 7 go to h0, and the loop carries on with the next header.
                default:
                    uk.b_2.h0(parcel, header);
                    break;
            }
        }
        uk.b_2.N(parcel, end);
        return new TextBlock(text, rect, cornerPoints, recognizedLanguage, lines);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TextBlock[size];
    }

    public TextBlockParcelCreator(int i) {}
}
