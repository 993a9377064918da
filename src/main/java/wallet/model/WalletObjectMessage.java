/*
 * Holds a message with a header, a body, an active TimeInterval and two deprecated UriData images,
 * parcelled under ids 2 to 6 with id 1 reserved. Messages come either from the parcel constructor
 * or from newBuilder, whose inner builder writes into the enclosing message and returns it from
 * build. The interval and images are written as nested parcelables through their own
 * writeToParcel.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "WalletObjectMessageCreator")
@SafeParcelable.Reserved(1)
public final class WalletObjectMessage extends AbstractSafeParcelable {
    @SafeParcelable.Field(id = 2)
    public String header;

    @SafeParcelable.Field(id = 3)
    public String body;

    /**
     * Optional per message; the builder leaves it null unless setActiveInterval is called.
     */
    @SafeParcelable.Field(id = 4)
    public TimeInterval activeInterval;

    @Deprecated
    @SafeParcelable.Field(id = 5)
    public UriData image;

    @Deprecated
    @SafeParcelable.Field(id = 6)
    public UriData secondaryImage;

    // Constructor
    @SafeParcelable.Constructor
    public WalletObjectMessage(@SafeParcelable.Param(id = 2) String header,
                        @SafeParcelable.Param(id = 3) String body,
                        @SafeParcelable.Param(id = 4) TimeInterval activeInterval,
                        @SafeParcelable.Param(id = 5) UriData image,
                        @SafeParcelable.Param(id = 6) UriData secondaryImage) {
        this.header = header;
        this.body = body;
        this.activeInterval = activeInterval;
        this.image = image;
        this.secondaryImage = secondaryImage;
    }

    // Getters
    @NonNull
    public String getHeader() {
        return header;
    }

    @NonNull
    public String getBody() {
        return body;
    }

    @NonNull
    public TimeInterval getActiveInterval() {
        return activeInterval;
    }

    @Deprecated
    @NonNull
    public UriData getImage() {
        return image;
    }

    @Deprecated
    @NonNull
    public UriData getSecondaryImage() {
        return secondaryImage;
    }

    @NonNull
    public static final Parcelable.Creator<WalletObjectMessage> CREATOR = new WalletObjectMessageCreator(0);

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        int headerStart = SafeParcelWriter.g0(out, 20293);
        SafeParcelWriter.writeString(out, 2, header, false);
        SafeParcelWriter.writeString(out, 3, body, false);
        // Nested parcelables receive the same flags, and with writeNull false a null interval or
        // image is left out rather than written.
        SafeParcelWriter.writeParcelable(out, 4, activeInterval, flags, false);
        SafeParcelWriter.writeParcelable(out, 5, image, flags, false);
        SafeParcelWriter.writeParcelable(out, 6, secondaryImage, flags, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }

    // Empty Constructor
    public WalletObjectMessage() {

    }

    // Same as the empty constructor; the argument is ignored
    public WalletObjectMessage(int i) {

    }

    // Builder
    @NonNull
    public static WalletObjectMessageBuilder newBuilder() {
        // Uses the int constructor, which sets nothing, so every field starts null until a setter
        // fills it.
        return (new WalletObjectMessage(0)).new WalletObjectMessageBuilder();
    }

    public final class WalletObjectMessageBuilder {
        @NonNull
        public WalletObjectMessageBuilder setHeader(@NonNull String header) {
            // Setters overwrite rather than merge, so calling setHeader twice keeps only the
            // second header.
            WalletObjectMessage.this.header = header;
            return this;
        }

        @NonNull
        public WalletObjectMessageBuilder setBody(@NonNull String body) {
            WalletObjectMessage.this.body = body;
            return this;
        }

        @NonNull
        public WalletObjectMessageBuilder setActiveInterval(@NonNull TimeInterval activeInterval) {
            WalletObjectMessage.this.activeInterval = activeInterval;
            return this;
        }

        @Deprecated
        @NonNull
        public WalletObjectMessageBuilder setImage(@NonNull UriData image) {
            WalletObjectMessage.this.image = image;
            return this;
        }

        @Deprecated
        @NonNull
        public WalletObjectMessageBuilder setSecondaryImage(@NonNull UriData secondaryImage) {
            WalletObjectMessage.this.secondaryImage = secondaryImage;
            return this;
        }

        @NonNull
        public WalletObjectMessage build() {
            // Returns the same message the builder wrote into, so later setter calls on this
            // builder still change it.
            return WalletObjectMessage.this;
        }
    }
}
