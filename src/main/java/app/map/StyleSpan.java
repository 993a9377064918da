/*
 * Pairs a StrokeStyle with a segment count and parcels them as fields 2 and 3. Constructors either
 * build the style from one color through StrokeStyle.builderWithColor or take a ready style; those
 * without a segment argument use 1.0, and those with one reject any value at or below zero.
 */
package app.map;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import uk.AbstractSafeParcelable;
import uk.SafeParcelable;
import uk.SafeParcelWriter;

@SafeParcelable.Class(creator = "StyleSpanCreator")
@SafeParcelable.Reserved(1)
public final class StyleSpan extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<StyleSpan> CREATOR = new StyleSpanCreator(0);
    @SafeParcelable.Field(getter = "getStyle", id = 2)
    public final StrokeStyle style;
    @SafeParcelable.Field(getter = "getSegments", id = 3)
    public final double segments;

    public StyleSpan(int color) {
        // The style gets this color at both ends and keeps the builder defaults for width,
        // visibility and stamp.
        this.style = StrokeStyle.builderWithColor(color).build();
        this.segments = 1.0d;
    }

    public double getSegments() {
        return segments;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.g0(dest, 20293);
        SafeParcelWriter.writeParcelable(dest, 2, style, flags, false);
        double segmentsVal = segments;
        // The size 8 matches the double written next.
        SafeParcelWriter.f0(dest, 3, 8);
        dest.writeDouble(segmentsVal);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    @NonNull
    public StrokeStyle getStyle() {
        return this.style;
    }

    public StyleSpan(int color, double segments) {
        // For example, 0.0 or -2.0 throws, while 0.5 is accepted as it is.
        if (segments <= 0.0d) {
            throw new IllegalArgumentException("A style must be applied to some segments on a polyline.");
        } else {
            this.style = StrokeStyle.builderWithColor(color).build();
            this.segments = segments;
        }
    }

    public StyleSpan(@NonNull StrokeStyle styleVal) {
        this.style = styleVal;
        this.segments = 1.0d;
    }

    /**
     * This is the constructor the safe-parcel annotations tie to ids 2 and 3, so parceled data
     * goes through the same segment check.
     */
    @SafeParcelable.Constructor
    public StyleSpan(
            @NonNull @SafeParcelable.Param(id = 2) StrokeStyle style,
            @SafeParcelable.Param(id = 3) double segments) {
        if (segments <= 0.0d) {
            throw new IllegalArgumentException("A style must be applied to some segments on a polyline.");
        } else {
            this.style = style;
            this.segments = segments;
        }
    }
}
