/*
 * Carries optional ComplianceOptions and a callback-support flag as a parcelable value, built
 * through the nested builder, which copies its three fields into a new instance. Each instance
 * also holds a mutable skip flag c that is not a parcel field: writeToParcel checks it first and,
 * when it is set, rolls the parcel back instead of writing, while equals and hashCode still
 * include it. There are two shared instances: d, built from a fresh builder with every default,
 * and e, built the same way but with the skip flag set. O0 lets a caller derive a modified copy
 * without changing the original.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import annotation.Nullable2;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;
import sdk.KeepForSdk;
import text.StringUtils;
import app.signin.ObjectUtils;

@KeepForSdk
@SafeParcelable.Class(creator = "ApiMetadataCreator")
public final class ApiMetadata extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<ApiMetadata> CREATOR = m0_2.b;
    /**
     * Initialized before the static block runs, so it keeps c false; a builder with nothing set
     * yields null options and both flags false.
     */
    public static final ApiMetadata d = z0().a();
    @NonNull
    public static final ApiMetadata e;

    @Nullable2
    @SafeParcelable.Field(getter = "getComplianceOptions", id = 1)
    public final ComplianceOptions a;

    @SafeParcelable.Field(getter = "isCallbackSupportEnabled", id = 2)
    public final boolean b;
    /**
     * Not final and not a parcel field; it is set by R0 or copied from a builder, and it decides
     * whether writeToParcel emits anything.
     */
    public boolean c;

    @SafeParcelable.Constructor
    public ApiMetadata(@Nullable2 @SafeParcelable.Param(id = 1) ComplianceOptions complianceOptions, @SafeParcelable.Param(id = 2) boolean callbackSupportEnabled) {
        this.a = complianceOptions;
        this.b = callbackSupportEnabled;
    }

    @NonNull
    @KeepForSdk
    public static final ApiMetadata v0(@NonNull ComplianceOptions complianceOptions) {
        // Starts from builder defaults, so the result has callback support off and the skip flag
        // off.
        a_2 builder = z0();
        builder.a = complianceOptions;
        return builder.a();
    }

    @NonNull
    @KeepForSdk
    public static final ApiMetadata x0() {
        return d;
    }

    @NonNull
    @KeepForSdk
    public static a_2 z0() {
        return new a_2();
    }

    @NonNull
    @KeepForSdk
    public a_2 O0() {
        // Copies all three fields, including the non-parcel skip flag, so calling a() on the
        // returned builder gives an object equal to this one.
        a_2 builder = z0();
        builder.a = this.a;
        builder.b = this.b;
        builder.c = this.c;
        return builder;
    }

    public final void R0(boolean skipSerialization) {
        this.c = skipSerialization;
    }

    public final boolean equals(@Nullable2 Object obj) {
        if (!(obj instanceof ApiMetadata)) {
            return false;
        }
        ApiMetadata apiMetadata = (ApiMetadata) obj;
        // The skip flag takes part in equality, so d and e differ even though both carry null
        // options and callback support off.
        return ObjectUtils.equal(this.a, apiMetadata.a) && this.c == apiMetadata.c && this.b == apiMetadata.b;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.a, Boolean.valueOf(this.c), Boolean.valueOf(this.b)});
    }

    @NonNull
    public final String toString() {
        ComplianceOptions complianceOptions = this.a;
        String valueOf = String.valueOf(complianceOptions);
        // Only the compliance options are printed, so objects that differ only in their flags
        // print alike; 31 is the 30 characters of the prefix plus the closing parenthesis.
        return StringUtils.concat(new StringBuilder(valueOf.length() + 31), "ApiMetadata(complianceOptions=", valueOf, ")");
    }

    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        // When skipped, drops the 4 bytes written just before this object and writes nothing
        if (this.c) {
            // Position and size both move back, so the dropped int no longer counts as parcel
            // data.
            parcel.setDataPosition(parcel.dataPosition() - 4);
            parcel.setDataSize(parcel.dataSize() - 4);
            return;
        }
        // Written ahead of the object header, so a reader must consume this int before reading the
        // object.
        parcel.writeInt(-204102970);
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeParcelable(parcel, 1, this.a, i, false);
        boolean callbackSupportEnabled = this.b;
        SafeParcelWriter.f0(parcel, 2, 4);
        // The boolean is written as an int, 1 for true and 0 for false.
        parcel.writeInt(callbackSupportEnabled ? 1 : 0);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @KeepForSdk
    public static final class a_2 {
        public boolean b = false;

        @Nullable2
        public ComplianceOptions a;
        public boolean c;

        @NonNull
        @KeepForSdk
        public ApiMetadata a() {
            ApiMetadata apiMetadata = new ApiMetadata(this.a, this.b);
            // The constructor takes only the two parcel fields, so the skip flag is copied
            // separately.
            apiMetadata.c = this.c;
            return apiMetadata;
        }

        @NonNull
        @KeepForSdk
        public a_2 b(boolean callbackSupportEnabled) {
            this.b = callbackSupportEnabled;
            return this;
        }

        @NonNull
        @KeepForSdk
        public a_2 c(@Nullable2 ComplianceOptions complianceOptions) {
            this.a = complianceOptions;
            return this;
        }

        public final a_2 d(boolean skipSerialization) {
            this.c = skipSerialization;
            return this;
        }
    }

    static {
        // Runs after d is assigned, so d keeps the skip flag off while e has it on.
        a_2 builder = z0();
        builder.c = true;
        e = builder.a();
    }
}
