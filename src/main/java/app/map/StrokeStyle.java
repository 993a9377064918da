/*
 * Holds an immutable stroke description: width, a start color and an end color, a visibility flag
 * and an optional stamp. Builders come from three static factories that preset the colors and
 * collect the rest through chained setters, and build passes all five fields to the parcel
 * constructor. writeToParcel writes fields 2 to 6 in order between an opened and a finished object
 * header, with id 1 left reserved, and CREATOR is the reading side.
 */
package app.map;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import androidx.annotation.NonNull;
import uk.AbstractSafeParcelable;
import uk.SafeParcelable;
import uk.SafeParcelWriter;

@SafeParcelable.Class(creator = "StrokeStyleCreator")
@SafeParcelable.Reserved(1)
public final class StrokeStyle extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<StrokeStyle> CREATOR = new StrokeStyleCreator(0);
    @SafeParcelable.Field(getter = "getWidth", id = 2)
    public final float width;
    @SafeParcelable.Field(getter = "getColor", id = 3)
    public final int color;
    @SafeParcelable.Field(getter = "getToColor", id = 4)
    public final int toColor;
    @SafeParcelable.Field(getter = "isVisible", id = 5)
    public final boolean visible;
    @m.p0_2
    @SafeParcelable.Field(getter = "getStamp", id = 6)
    public final Stamp stamp;

    @SafeParcelable.Constructor
    public StrokeStyle(
            @SafeParcelable.Param(id = 2) float widthValue, 
            @SafeParcelable.Param(id = 3) int colorValue, 
            @SafeParcelable.Param(id = 4) int toColorValue, 
            @SafeParcelable.Param(id = 5) boolean visibleValue, 
            @m.p0_2 @SafeParcelable.Param(id = 6) Stamp stampValue) {
        width = widthValue;
        color = colorValue;
        toColor = toColorValue;
        visible = visibleValue;
        stamp = stampValue;
    }

    @NonNull
    public static StrokeStyleBuilder newBuilder() {
        StrokeStyleBuilder builder = new StrokeStyleBuilder(0);
        // Only the colors are set; width stays 0f and visible stays false from field defaults, so
        // newBuilder().build() yields width 0, colors (0, 0), not visible and no stamp.
        builder.color = 0;
        builder.toColor = 0;
        return builder;
    }

    @NonNull
    public static StrokeStyleBuilder builderWithColor(int colorValue) {
        StrokeStyleBuilder builder = new StrokeStyleBuilder(0);
        builder.color = colorValue;
        // Both ends get the same value, so for builderWithColor(c) the built style's getColors
        // returns (c, c).
        builder.toColor = colorValue;
        return builder;
    }

    @NonNull
    public static StrokeStyleBuilder builderWithColors(int colorValue, int toColorValue) {
        StrokeStyleBuilder builder = new StrokeStyleBuilder(0);
        builder.color = colorValue;
        builder.toColor = toColorValue;
        return builder;
    }

    public boolean isVisible() {
        return visible;
    }

    public final float getWidth() {
        return width;
    }

    @NonNull
    public final Pair getColors() {
        // Boxes both ints into a new Pair on each call, with color as first and toColor as second.
        return new Pair(color, toColor);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The value from g0 is kept and handed to finishObjectHeader after the last field, so
        // every field write must stay between these two calls.
        int start = SafeParcelWriter.g0(parcel, 20293);
        float widthValue = width;
        // Each primitive is preceded by f0 with its field id and byte size, 4 for the float and
        // for the ints here.
        SafeParcelWriter.f0(parcel, 2, 4);
        parcel.writeFloat(widthValue);
        int colorValue = color;
        SafeParcelWriter.f0(parcel, 3, 4);
        parcel.writeInt(colorValue);
        int toColorValue = toColor;
        SafeParcelWriter.f0(parcel, 4, 4);
        parcel.writeInt(toColorValue);
        // The boolean is sent as an int, 1 for true and 0 for false, with the same 4-byte size as
        // the ints.
        int visibleValue = visible ? 1 : 0;
        SafeParcelWriter.f0(parcel, 5, 4);
        parcel.writeInt(visibleValue);
        SafeParcelWriter.writeParcelable(parcel, 6, stamp, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @m.p0_2
    public Stamp getStamp() {
        return stamp;
    }

    public static final class StrokeStyleBuilder {
        public float width;
        public int color;
        public int toColor;
        public boolean visible;
        @m.p0_2
        public Stamp stamp;

        // Not usable directly; builders come from the static factory methods.
        public StrokeStyleBuilder() {
            throw null;
        }

        @NonNull
        public StrokeStyle build() {
            return new StrokeStyle(width, color, toColor, visible, stamp);
        }

        @NonNull
        public StrokeStyleBuilder setStamp(@NonNull Stamp stampValue) {
            this.stamp = stampValue;
            return this;
        }

        /**
         * Overwrites both colors, so setColors(a, b) followed by setColor(c) leaves (c, c) and
         * drops b.
         */
        @NonNull
        public final StrokeStyleBuilder setColor(int colorValue) {
            color = colorValue;
            toColor = colorValue;
            return this;
        }

        @NonNull
        public final StrokeStyleBuilder setColors(int colorValue, int toColorValue) {
            color = colorValue;
            toColor = toColorValue;
            return this;
        }

        @NonNull
        public final StrokeStyleBuilder setVisible(boolean visibleValue) {
            visible = visibleValue;
            return this;
        }

        @NonNull
        public final StrokeStyleBuilder setWidth(float widthValue) {
            width = widthValue;
            return this;
        }

        public StrokeStyleBuilder(StrokeStyleBuilderMarker marker) {}

        public StrokeStyleBuilder(@NonNull StrokeStyle style) {
            width = style.width;
            Pair pair = style.getColors();
            // The copy reads colors through getColors and unboxes them, giving the same values as
            // style.color and style.toColor.
            color = (Integer) pair.first;
            toColor = (Integer) pair.second;
            visible = style.visible;
            stamp = style.stamp;
        }

        /**
         * The int argument is unused; fields start at Java defaults until a factory or setter
         * fills them.
         */
        public StrokeStyleBuilder(int i) {}
    }
}
