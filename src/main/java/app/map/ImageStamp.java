/*
 * Defines a Stamp built from a bitmap descriptor: builderWithImage makes a builder, stores the
 * image in the builder's inherited image field, and build passes that image to the constructor.
 */
package app.map;

import androidx.annotation.NonNull;

public class ImageStamp extends Stamp {
    @NonNull
    public static ImageStampBuilder builderWithImage(@NonNull BitmapDescriptorWrapper image) {
        // The int argument is ignored by that constructor, which always calls super(0).
        ImageStampBuilder builder = new ImageStampBuilder(0);
        builder.image = image;
        return builder;
    }

    public ImageStamp(BitmapDescriptorWrapper imageWrapper) {
        super(imageWrapper);
    }

    public static final class ImageStampBuilder extends StampBuilder {
        // Not usable directly; builders come from the static factory method.
        public ImageStampBuilder() {
            super(0);
            // throw null raises a NullPointerException right after the super call, so this
            // constructor never returns.
            throw null;
        }

        @NonNull
        @Override
        public final StampBuilder asBase() {
            return this;
        }

        @NonNull
        public ImageStamp build() {
            return new ImageStamp(image);
        }

        @NonNull
        public ImageStampBuilder asSelf() {
            return this;
        }

        public ImageStampBuilder(ImageStampBuilderMarker marker) {
            super(0);
        }

        public ImageStampBuilder(int i) {
            super(0);
        }
    }

    public ImageStamp(BitmapDescriptorWrapper imageWrapper, ImageStampMarker marker) {
        super(imageWrapper);
    }
}
