/*
 * Holds an offer record whose class and object ids sit in their own fields, while every other
 * display value lives in a CommonWalletObject. All getters except getObjectId and getVersionCode
 * read through that common object. Instances come either from the parcel constructor or from
 * newBuilder(). The parcel constructor keeps the passed common object for version 3 and up and
 * builds a new one otherwise. The builder fills a separate common object and installs it only in
 * build(). writeToParcel sends the version, offerId, offerObjectId and the common object as fields
 * 1 to 4.
 */
package app.wallet.objects;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.wobs.CommonWalletObject;
import wallet.model.LabelValueRow;
import wallet.model.TextModuleData;
import wallet.model.TimeInterval;
import wallet.model.UriData;
import wallet.model.WalletObjectMessage;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Represents an Offer Wallet Object.
 */
@SafeParcelable.Class(creator = "OfferWalletObjectCreator")
public final class OfferWalletObject extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<OfferWalletObject> CREATOR = new OfferWalletObjectCreator(0);

    /**
     * The version code.
     */
    @SafeParcelable.VersionField(getter = "getVersionCode", id = 1)
    public final int versionCode;

    /**
     * The offer class ID.
     */
    @SafeParcelable.Field(id = 2)
    public String offerId;

    /**
     * The offer object ID.
     */
    @SafeParcelable.Field(id = 3)
    public String offerObjectId;

    /**
     * The common wallet object.
     */
    @SafeParcelable.Field(id = 4)
    public CommonWalletObject commonWalletObject;

    /**
     * Builder-made objects carry version 3 and start with a null commonWalletObject, so getters
     * that read it throw NullPointerException until build() has run.
     */
    public OfferWalletObject() {
        this.versionCode = 3;
    }

    /**
     * Receives fields 1 to 4 in id order; for version 3 or above the passed common object is kept
     * as given, so the getters see exactly its fields.
     */
    @SafeParcelable.Constructor
    public OfferWalletObject(
            @SafeParcelable.Param(id = 1) int versionCode,
            @SafeParcelable.Param(id = 2) String offerId,
            @SafeParcelable.Param(id = 3) String offerObjectId,
            @SafeParcelable.Param(id = 4) CommonWalletObject commonWalletObject
    ) {
        this.versionCode = versionCode;
        this.offerObjectId = offerObjectId;

        // Versions below 3 carry only the class ID, so wrap it in a fresh common wallet object.
        if (versionCode < 3) {
            CommonWalletObject legacyObject = CommonWalletObject.x0().a;
            // getClassId reads this same member, so a parcel with version 2 and offerId "X" gives
            // getClassId() returning "X".
            legacyObject.a = offerId;

            this.commonWalletObject = legacyObject;
        } else {
            this.commonWalletObject = commonWalletObject;
        }
    }

    /**
     * Create a new {@link OfferWalletObjectBuilder} for building this offer wallet object.
     */
    @NonNull
    public static OfferWalletObjectBuilder newBuilder() {
        // The builder is an inner class bound to this new instance, so build() returns that
        // instance rather than a copy.
        return new OfferWalletObject().new OfferWalletObjectBuilder();
    }

    @NonNull
    public String getObjectId() {
        // Apart from getVersionCode, this is the only getter that does not go through
        // commonWalletObject, so it works before build().
        return offerObjectId;
    }

    @Deprecated
    @NonNull
    public String getLegacyMessageText() {
        return commonWalletObject.x0;
    }

    @NonNull
    public String getProgramName() {
        return commonWalletObject.e;
    }

    @NonNull
    public String getHeader() {
        return commonWalletObject.d;
    }

    @NonNull
    public String getDeprecatedText() {
        return commonWalletObject.i;
    }

    @NonNull
    public ArrayList<UriData> getSecondaryFields() {
        return commonWalletObject.D0;
    }

    public boolean isAllowMultipleUsers() {
        return commonWalletObject.A0;
    }

    @NonNull
    public String getCardTitle() {
        return commonWalletObject.b;
    }

    @Deprecated
    @NonNull
    public String getBackgroundColor() {
        return commonWalletObject.v;
    }

    @NonNull
    public String getClassId() {
        // Reads the member that both setClassId and the legacy branch of the parcel constructor
        // write.
        return commonWalletObject.a;
    }

    @NonNull
    public ArrayList<UriData> getAuxiliaryFields() {
        return commonWalletObject.B0;
    }

    @NonNull
    public ArrayList<LatLng> getLocations() {
        return commonWalletObject.Z;
    }

    @Deprecated
    @NonNull
    public String getAlternateText() {
        return commonWalletObject.y0;
    }

    @NonNull
    public ArrayList<WalletObjectMessage> getInfoModules() {
        return commonWalletObject.X;
    }

    @NonNull
    public ArrayList<TextModuleData> getBackFields() {
        return commonWalletObject.C0;
    }

    public int getState() {
        return commonWalletObject.w;
    }

    /**
     * Named as the version field's getter in the class annotation, and writeToParcel also calls it
     * for field 1.
     */
    public int getVersionCode() {
        return versionCode;
    }

    @NonNull
    public String getLogoText() {
        return commonWalletObject.f;
    }

    @NonNull
    public ArrayList<LabelValueRow> getMessages() {
        return commonWalletObject.z0;
    }

    @NonNull
    public TimeInterval getLinkModule() {
        return commonWalletObject.Y;
    }

    @NonNull
    public String getIssuerName() {
        return commonWalletObject.c;
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        // The value returned here is passed to the closing call at the end, and every field write
        // sits between the two.
        int start = SafeParcelWriter.g0(out, 20293);

        int versionFieldId = 1;
        SafeParcelWriter.f0(out, versionFieldId, 4);

        // For builder-made objects this writes 3; a parcel carrying a version below 3 takes the
        // legacy branch of the parcel constructor.
        out.writeInt(getVersionCode());

        // offerId is set by the builder's setClassId; for an object made by the no-argument
        // constructor it stays null until then.
        SafeParcelWriter.writeString(out, 2, this.offerId, false);
        SafeParcelWriter.writeString(out, 3, this.offerObjectId, false);
        SafeParcelWriter.writeParcelable(out, 4, this.commonWalletObject, flags, false);

        SafeParcelWriter.h0(out, start);
    }

    public final class OfferWalletObjectBuilder {
        /**
         * Set once from CommonWalletObject.x0(); its a member collects the values of the scalar
         * setters and is what build() installs as commonWalletObject.
         */
        public final bn.l_2 builder;

        private OfferWalletObjectBuilder() {
            this.builder = CommonWalletObject.x0();
        }

        @NonNull
        public OfferWalletObjectBuilder setClassId(@NonNull String classId) {
            // The class id goes both into the common object, where getClassId reads it, and into
            // offerId, which writeToParcel sends as field 2.
            this.builder.a.a = classId;
            offerId = classId;

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder setObjectId(@NonNull String offerId) {
            // The argument goes to offerObjectId, which getObjectId returns and writeToParcel
            // sends as field 3; it takes effect at once, without build().
            offerObjectId = offerId;

            return this;
        }

        @Deprecated
        @NonNull
        public OfferWalletObjectBuilder setLegacyMessageText(@NonNull String legacyMessageText) {
            // Like the other scalar setters, this changes only builder.a, which the getters cannot
            // see until build() is called.
            this.builder.a.x0 = legacyMessageText;

            return this;
        }

        @Deprecated
        @NonNull
        public OfferWalletObjectBuilder setBackgroundColor(@NonNull String backgroundColor) {
            this.builder.a.v = backgroundColor;

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder setLogoText(@NonNull String logoText) {
            this.builder.a.f = logoText;

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder setCardTitle(@NonNull String cardTitle) {
            this.builder.a.b = cardTitle;

            return this;
        }

        @Deprecated
        @NonNull
        public OfferWalletObjectBuilder setAlternateText(@NonNull String alternateText) {
            this.builder.a.y0 = alternateText;

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder setProgramName(@NonNull String programName) {
            this.builder.a.e = programName;

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder setHeader(@NonNull String header) {
            this.builder.a.d = header;

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder setDeprecatedText(@NonNull String deprecatedText) {
            this.builder.a.i = deprecatedText;

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder setIssuerName(@NonNull String issuerName) {
            this.builder.a.c = issuerName;

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder addSecondaryFields(@NonNull Collection<UriData> secondaryFields) {
            // The list setters call methods on builder itself rather than assigning into builder.a
            // as the scalar setters do.
            this.builder.b(secondaryFields);

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder addSecondaryField(@NonNull UriData secondaryField) {
            this.builder.a(secondaryField);

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder addMessages(@NonNull Collection<LabelValueRow> messages) {
            this.builder.d(messages);

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder addMessage(@NonNull LabelValueRow message) {
            this.builder.c(message);

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder addInfoModules(@NonNull Collection<WalletObjectMessage> infoModules) {
            this.builder.j(infoModules);

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder addInfoModule(@NonNull WalletObjectMessage infoModule) {
            this.builder.i(infoModule);

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder setAllowMultipleUsers(boolean allowMultipleUsers) {
            this.builder.a.A0 = allowMultipleUsers;

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder addLocations(@NonNull Collection<LatLng> locations) {
            this.builder.h(locations);

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder addLocation(@NonNull LatLng location) {
            this.builder.g(location);

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder addBackFields(@NonNull Collection<TextModuleData> backFields) {
            this.builder.l(backFields);

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder addBackField(@NonNull TextModuleData backField) {
            this.builder.k(backField);

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder addAuxiliaryFields(@NonNull Collection<UriData> auxiliaryFields) {
            this.builder.f(auxiliaryFields);

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder addAuxiliaryField(@NonNull UriData auxiliaryField) {
            this.builder.e(auxiliaryField);

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder setLinkModule(@NonNull TimeInterval linkModule) {
            this.builder.a.Y = linkModule;

            return this;
        }

        @NonNull
        public OfferWalletObjectBuilder setState(int state) {
            // The int is stored as given, with no range check here.
            this.builder.a.w = state;

            return this;
        }

        @NonNull
        public OfferWalletObject build() {
            // Assigns builder.a by reference, not as a copy, so the built object shares it with
            // the builder; calling build() again returns the same instance.
            commonWalletObject = this.builder.a;

            return OfferWalletObject.this;
        }
    }
}
