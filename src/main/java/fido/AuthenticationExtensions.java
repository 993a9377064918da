/*
 * Holds the optional extension inputs of a request as ten nullable final fields, each tied to a
 * parcel field id from 2 to 11, and writes them to a Parcel in that id order.
 * AuthenticationExtensionsBuilder gathers values through its public fields or setters and hands
 * all ten to the constructor in build. equals and hashCode look at the same ten fields, so a field
 * added to one must be added to the other. The ids in the field annotations, the constructor
 * parameters and writeToParcel have to stay in step with the creator held in CREATOR, which reads
 * them back.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import annotation.Nullable;
import app.signin.ObjectUtils;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable.ParcelableClass;
import safeparcel.SafeParcelable.ParcelableConstructor;
import safeparcel.SafeParcelable.ParcelableField;
import safeparcel.SafeParcelable.ParcelableParam;
import safeparcel.SafeParcelable.ParcelableVersion;

import java.util.Arrays;

@ParcelableClass(creator = "AuthenticationExtensionsCreator")
@ParcelableVersion(value = 1)
public class AuthenticationExtensions extends AbstractSafeParcelable {

    /**
     * Creator that Android uses to rebuild instances from a Parcel. It has to read the same field
     * ids that writeToParcel writes.
     */
    @NonNull
    public static final Parcelable.Creator<AuthenticationExtensions> CREATOR = new AuthenticationExtensionsClientInputsCreator(0);

    /**
     * Each field below may be null when no value was given for it. The id in each annotation is
     * the key under which writeToParcel stores the value.
     */
    @ParcelableField(id = 2, getter = "getFidoAppIdExtension")
    @Nullable
    public final FidoAppIdExtension fidoAppIdExtension;

    @ParcelableField(id = 3, getter = "getCableAuthenticationExtension")
    @Nullable
    public final CableAuthenticationExtension cableAuthenticationExtension;

    @ParcelableField(id = 4, getter = "getUserVerificationMethodExtension")
    @Nullable
    public final UserVerificationMethodExtension userVerificationMethodExtension;

    /**
     * Stored and written as parcel field 5 with type MinPinLengthExtension, the same type the
     * constructor, getter and builder use.
     */
    @ParcelableField(id = 5, getter = "getGoogleMultiAssertionExtension")
    @Nullable
    public final MinPinLengthExtension googleMultiAssertionExtension;

    @ParcelableField(id = 6, getter = "getGoogleSessionIdExtension")
    @Nullable
    public final GoogleSessionIdExtension googleSessionIdExtension;

    @ParcelableField(id = 7, getter = "getGoogleSilentVerificationExtension")
    @Nullable
    public final GoogleSilentVerificationExtension googleSilentVerificationExtension;

    @ParcelableField(id = 8, getter = "getDevicePublicKeyExtension")
    @Nullable
    public final DevicePublicKeyExtension devicePublicKeyExtension;

    @ParcelableField(id = 9, getter = "getGoogleTunnelServerIdExtension")
    @Nullable
    public final GoogleTunnelServerIdExtension googleTunnelServerIdExtension;

    @ParcelableField(id = 10, getter = "getGoogleThirdPartyPaymentExtension")
    @Nullable
    public final ThirdPartyPaymentExtension googleThirdPartyPaymentExtension;

    @ParcelableField(id = 11, getter = "getPrfExtension")
    @Nullable
    public final PrfInputs prfExtension;

    /**
     * Stores each argument as given, with no checks, so any mix of nulls is accepted. Each
     * ParcelableParam id must equal the id of the field the argument is assigned to.
     */
    @ParcelableConstructor
    public AuthenticationExtensions(
            @Nullable @ParcelableParam(id = 2) FidoAppIdExtension fidoAppIdExtension,
            @Nullable @ParcelableParam(id = 3) CableAuthenticationExtension cableAuthenticationExtension,
            @Nullable @ParcelableParam(id = 4) UserVerificationMethodExtension userVerificationMethodExtension,
            @Nullable @ParcelableParam(id = 5) MinPinLengthExtension googleMultiAssertionExtension,
            @Nullable @ParcelableParam(id = 6) GoogleSessionIdExtension googleSessionIdExtension,
            @Nullable @ParcelableParam(id = 7) GoogleSilentVerificationExtension googleSilentVerificationExtension,
            @Nullable @ParcelableParam(id = 8) DevicePublicKeyExtension devicePublicKeyExtension,
            @Nullable @ParcelableParam(id = 9) GoogleTunnelServerIdExtension googleTunnelServerIdExtension,
            @Nullable @ParcelableParam(id = 10) ThirdPartyPaymentExtension thirdPartyPaymentExtension,
            @Nullable @ParcelableParam(id = 11) PrfInputs prfExtension) {
        this.fidoAppIdExtension = fidoAppIdExtension;
        this.userVerificationMethodExtension = userVerificationMethodExtension;
        this.cableAuthenticationExtension = cableAuthenticationExtension;
        this.googleMultiAssertionExtension = googleMultiAssertionExtension;
        this.googleSessionIdExtension = googleSessionIdExtension;
        this.googleSilentVerificationExtension = googleSilentVerificationExtension;
        this.devicePublicKeyExtension = devicePublicKeyExtension;
        this.googleTunnelServerIdExtension = googleTunnelServerIdExtension;
        this.googleThirdPartyPaymentExtension = thirdPartyPaymentExtension;
        this.prfExtension = prfExtension;
    }

    @Nullable
    public final DevicePublicKeyExtension getDevicePublicKeyExtension() {
        return this.devicePublicKeyExtension;
    }

    @Nullable
    public final MinPinLengthExtension getGoogleMultiAssertionExtension() {
        return this.googleMultiAssertionExtension;
    }

    @Nullable
    public final GoogleSessionIdExtension getGoogleSessionIdExtension() {
        return this.googleSessionIdExtension;
    }

    @Nullable
    public final GoogleSilentVerificationExtension getGoogleSilentVerificationExtension() {
        return this.googleSilentVerificationExtension;
    }

    /**
     * Hashes the ten fields with Arrays.hashCode, which counts a null element as 0, so any mix of
     * absent extensions still hashes. It covers the same fields equals compares, so equal objects
     * give equal hashes.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{
                this.fidoAppIdExtension,
                this.cableAuthenticationExtension, this.userVerificationMethodExtension, this.googleMultiAssertionExtension, this.googleSessionIdExtension, this.googleSilentVerificationExtension, this.devicePublicKeyExtension, this.googleTunnelServerIdExtension, this.googleThirdPartyPaymentExtension, this.prfExtension
        });
    }

    @Nullable
    public final ThirdPartyPaymentExtension getGoogleThirdPartyPaymentExtension() {
        return this.googleThirdPartyPaymentExtension;
    }

    @Nullable
    public FidoAppIdExtension getFidoAppIdExtension() {
        return this.fidoAppIdExtension;
    }

    @Nullable
    public final GoogleTunnelServerIdExtension getGoogleTunnelServerIdExtension() {
        return this.googleTunnelServerIdExtension;
    }

    /**
     * Opens an object header, writes fields 2 through 11 in id order, then closes the header.
     * finishObjectHeader must run after every field and be given the exact value beginObjectHeader
     * returned. Fields 2 and 4 go through their getters and the rest directly; both paths give the
     * stored value.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeParcelable(parcel, 2, getFidoAppIdExtension(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.cableAuthenticationExtension, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 4, getUserVerificationMethodExtension(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 5, this.googleMultiAssertionExtension, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 6, this.googleSessionIdExtension, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 7, this.googleSilentVerificationExtension, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.devicePublicKeyExtension, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 9, this.googleTunnelServerIdExtension, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 10, this.googleThirdPartyPaymentExtension, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 11, this.prfExtension, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    @Nullable
    public UserVerificationMethodExtension getUserVerificationMethodExtension() {
        return this.userVerificationMethodExtension;
    }

    @Nullable
    public final PrfInputs getPrfExtension() {
        return this.prfExtension;
    }

    @Nullable
    public final CableAuthenticationExtension getCableAuthenticationExtension() {
        return this.cableAuthenticationExtension;
    }

    /**
     * Compares all ten fields pairwise with ObjectUtils.equal and stops at the first mismatch. A
     * null argument fails the instanceof test and returns false, even though the parameter is
     * marked NonNull.
     */
    @Override
    public boolean equals(@NonNull Object obj) {
        if (obj instanceof AuthenticationExtensions) {
            AuthenticationExtensions authenticationExtensions = (AuthenticationExtensions) obj;
            return ObjectUtils.equal(this.fidoAppIdExtension, authenticationExtensions.fidoAppIdExtension) &&
                    ObjectUtils.equal(this.cableAuthenticationExtension, authenticationExtensions.cableAuthenticationExtension) &&
                    ObjectUtils.equal(this.userVerificationMethodExtension, authenticationExtensions.userVerificationMethodExtension) &&
                    ObjectUtils.equal(this.googleMultiAssertionExtension, authenticationExtensions.googleMultiAssertionExtension) &&
                    ObjectUtils.equal(this.googleSessionIdExtension, authenticationExtensions.googleSessionIdExtension) &&
                    ObjectUtils.equal(this.googleSilentVerificationExtension, authenticationExtensions.googleSilentVerificationExtension) &&
                    ObjectUtils.equal(this.devicePublicKeyExtension, authenticationExtensions.devicePublicKeyExtension) &&
                    ObjectUtils.equal(this.googleTunnelServerIdExtension, authenticationExtensions.googleTunnelServerIdExtension)
                    &&
                    (ObjectUtils.equal(this.googleThirdPartyPaymentExtension, authenticationExtensions.googleThirdPartyPaymentExtension) &&
                            (ObjectUtils.equal(this.prfExtension, authenticationExtensions.prfExtension)));
        }
        return false;
    }

    /**
     * Mutable collector for the ten extension values. Every field is public, so the seven fields
     * without a setter, such as prfExtension, are set by direct assignment. Any field left unset
     * stays null.
     */
    public static final class AuthenticationExtensionsBuilder {
        public FidoAppIdExtension fidoAppIdExtension;
        public CableAuthenticationExtension cableAuthenticationExtension;
        public UserVerificationMethodExtension userVerificationMethodExtension;
        public MinPinLengthExtension googleMultiAssertionExtension;
        public GoogleSessionIdExtension googleSessionIdExtension;
        public GoogleSilentVerificationExtension googleSilentVerificationExtension;
        public DevicePublicKeyExtension devicePublicKeyExtension;
        public GoogleTunnelServerIdExtension googleTunnelServerIdExtension;
        public ThirdPartyPaymentExtension googleThirdPartyPaymentExtension;
        public PrfInputs prfExtension;

        /**
         * Passes the current field values to the constructor. The builder can be changed and build
         * called again; each call gives a new instance that refers to the same extension objects
         * the builder holds.
         */
        @NonNull
        public AuthenticationExtensions build() {
            return new AuthenticationExtensions(this.fidoAppIdExtension, this.cableAuthenticationExtension, this.userVerificationMethodExtension, this.googleMultiAssertionExtension, this.googleSessionIdExtension, this.googleSilentVerificationExtension, this.devicePublicKeyExtension, this.googleTunnelServerIdExtension, this.googleThirdPartyPaymentExtension, this.prfExtension);
        }

        /**
         * Returns this so calls can be chained. Passing null clears a value set earlier.
         */
        @NonNull
        public AuthenticationExtensionsBuilder setFidoAppIdExtension(@Nullable FidoAppIdExtension fidoAppIdExtension) {
            this.fidoAppIdExtension = fidoAppIdExtension;
            return this;
        }

        @NonNull
        public AuthenticationExtensionsBuilder setGoogleThirdPartyPaymentExtension(@Nullable ThirdPartyPaymentExtension thirdPartyPaymentExtension) {
            this.googleThirdPartyPaymentExtension = thirdPartyPaymentExtension;
            return this;
        }

        @NonNull
        public AuthenticationExtensionsBuilder setUserVerificationMethodExtension(@Nullable UserVerificationMethodExtension userVerificationMethodExtension) {
            this.userVerificationMethodExtension = userVerificationMethodExtension;
            return this;
        }

        public AuthenticationExtensionsBuilder() {
        }

        /**
         * Copies the ten field references from an existing instance so that some can be replaced
         * and a new instance built. The extension objects are shared rather than copied. A null
         * argument leaves the same all-null builder as the no-argument constructor.
         */
        public AuthenticationExtensionsBuilder(@Nullable AuthenticationExtensions authenticationExtensions) {
            if (authenticationExtensions != null) {
                this.fidoAppIdExtension = authenticationExtensions.getFidoAppIdExtension();
                this.userVerificationMethodExtension = authenticationExtensions.getUserVerificationMethodExtension();
                this.cableAuthenticationExtension = authenticationExtensions.cableAuthenticationExtension;
                this.googleMultiAssertionExtension = authenticationExtensions.googleMultiAssertionExtension;
                this.googleSessionIdExtension = authenticationExtensions.googleSessionIdExtension;
                this.googleSilentVerificationExtension = authenticationExtensions.googleSilentVerificationExtension;
                this.devicePublicKeyExtension = authenticationExtensions.devicePublicKeyExtension;
                this.googleTunnelServerIdExtension = authenticationExtensions.googleTunnelServerIdExtension;
                this.googleThirdPartyPaymentExtension = authenticationExtensions.googleThirdPartyPaymentExtension;
                this.prfExtension = authenticationExtensions.prfExtension;
            }
        }
    }
}
