/*
 * Immutable parcelable holding four values: a caller product id, a data owner product id, a
 * processing reason and a user-data flag. Values are set through the nested builder, whose
 * defaults are -1, -1, 0 and true. e is built from exactly those defaults, and z0 returns a
 * builder preloaded from an existing instance so a copy can be changed field by field.
 * writeToParcel writes the four fields in id order inside one object header, and equals and
 * hashCode cover all four.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import annotation.Nullable2;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;
import sdk.KeepForSdk;

@KeepForSdk
@SafeParcelable.Class(creator = "ComplianceOptionsCreator")
public final class ComplianceOptions extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<ComplianceOptions> CREATOR = new o0_2(0);

    @NonNull
    public static final ComplianceOptions e = v0().b(-1).c(-1).e(0).d(true).a();

    @SafeParcelable.Field(getter = "getCallerProductId", id = 1)
    public final int a;

    @SafeParcelable.Field(getter = "getDataOwnerProductId", id = 2)
    public final int b;

    @SafeParcelable.Field(getter = "getProcessingReason", id = 3)
    public final int c;

    /**
     * The declared default of true matches the builder default.
     */
    @SafeParcelable.Field(defaultValue = "true", getter = "isUserData", id = 4)
    public final boolean d;

    @SafeParcelable.Constructor
    public ComplianceOptions(@SafeParcelable.Param(id = 1) int callerProductId, @SafeParcelable.Param(id = 2) int dataOwnerProductId, @SafeParcelable.Param(id = 3) int processingReason, @SafeParcelable.Param(id = 4) boolean userData) {
        this.a = callerProductId;
        this.b = dataOwnerProductId;
        this.c = processingReason;
        this.d = userData;
    }

    @NonNull
    @KeepForSdk
    public static a_2 v0() {
        return new a_2();
    }

    @NonNull
    @KeepForSdk
    public static final a_2 x0(@NonNull Context context) {
        // The context is unused; the result is the same plain builder that v0() returns.
        return v0();
    }

    public final boolean equals(@Nullable2 Object obj) {
        if (!(obj instanceof ComplianceOptions)) {
            return false;
        }
        ComplianceOptions complianceOptions = (ComplianceOptions) obj;
        return this.a == complianceOptions.a && this.b == complianceOptions.b && this.c == complianceOptions.c && this.d == complianceOptions.d;
    }

    public final int hashCode() {
        // Boxes the four values so Arrays.hashCode can combine them, which keeps the hash
        // consistent with equals.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.a), Integer.valueOf(this.b), Integer.valueOf(this.c), Boolean.valueOf(this.d)});
    }

    @NonNull
    public final String toString() {
        int callerProductId = this.a;
        int dataOwnerProductId = this.b;
        int processingReason = this.c;
        boolean userData = this.d;
        int length = String.valueOf(callerProductId).length();
        int length2 = String.valueOf(dataOwnerProductId).length();
        int length3 = String.valueOf(processingReason).length();
        String valueOf = String.valueOf(userData);
        // The capacity is the four value lengths plus the fixed text lengths; for example, the
        // values -1, -1, 0 and true need 2+55+2+19+1+13+4+1 = 97 characters.
        StringBuilder sb = new StringBuilder(length + 55 + length2 + 19 + length3 + 13 + valueOf.length() + 1);
        sb.append("ComplianceOptions{callerProductId=");
        sb.append(callerProductId);
        sb.append(", dataOwnerProductId=");
        sb.append(dataOwnerProductId);
        sb.append(", processingReason=");
        sb.append(processingReason);
        sb.append(", isUserData=");
        sb.append(userData);
        sb.append("}");
        return sb.toString();
    }

    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        // Each field is written in id order as an int, with the boolean written as 1 or 0.
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        int callerProductId = this.a;
        SafeParcelWriter.f0(parcel, 1, 4);
        parcel.writeInt(callerProductId);
        int dataOwnerProductId = this.b;
        SafeParcelWriter.f0(parcel, 2, 4);
        parcel.writeInt(dataOwnerProductId);
        int processingReason = this.c;
        SafeParcelWriter.f0(parcel, 3, 4);
        parcel.writeInt(processingReason);
        boolean userData = this.d;
        SafeParcelWriter.f0(parcel, 4, 4);
        parcel.writeInt(userData ? 1 : 0);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @NonNull
    @KeepForSdk
    public a_2 z0() {
        // Copies all four values, so z0().a() equals this instance.
        return v0().b(this.a).c(this.b).e(this.c).d(this.d);
    }

    @KeepForSdk
    public static final class a_2 {
        public int a = -1;
        public int b = -1;
        public int c = 0;
        public boolean d = true;

        @NonNull
        @KeepForSdk
        public ComplianceOptions a() {
            return new ComplianceOptions(this.a, this.b, this.c, this.d);
        }

        @NonNull
        @KeepForSdk
        public a_2 b(int callerProductId) {
            this.a = callerProductId;
            return this;
        }

        @NonNull
        @KeepForSdk
        public a_2 c(int dataOwnerProductId) {
            this.b = dataOwnerProductId;
            return this;
        }

        @NonNull
        @KeepForSdk
        public a_2 d(boolean userData) {
            this.d = userData;
            return this;
        }

        @NonNull
        @KeepForSdk
        public a_2 e(int processingReason) {
            this.c = processingReason;
            return this;
        }
    }
}
