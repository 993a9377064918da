/*
 * Parcelable pair of a process id and an optional package name, compared on both fields and
 * written as safe-parcel fields 1 and 2.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

@sdk.SdkApi
@SafeParcelable.Class(
        creator = "ClientIdentityCreator")
@SafeParcelable.Reserved(value = 1000)
public class ClientIdentity extends
        AbstractSafeParcelable {

    @NonNull
    @sdk.SdkApi
    public static final Parcelable.Creator<ClientIdentity> CREATOR = new ClientIdentityCreator(0);

    @SafeParcelable.Field(
            id = 1,
            defaultValueUnchecked = "0")
    @sdk.SdkApi
    public final int pid;

    @SafeParcelable.Field(
            id = 2,
            defaultValueUnchecked = "null")
    @sdk.SdkApi
    @annotations.Nullable2
    public final String packageName;


    @SafeParcelable.Constructor
    public ClientIdentity(@SafeParcelable.Param(id = 1) int pid,
                          @annotations.Nullable2 @SafeParcelable.Param(id = 2) String packageName) {
        this.pid = pid;
        this.packageName = packageName;
    }

    @Override
    public final boolean equals(@annotations.Nullable2 Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientIdentity)) {
            return false;
        }
        ClientIdentity other = (ClientIdentity) obj;
        return other.pid == this.pid && ObjectUtils.equal(other.packageName, this.packageName);
    }

    @Override
    public final int hashCode() {
        // Hashes the pid alone; this stays consistent with equals, since equal identities share a
        // pid, but identities that differ only in package name collide.
        return this.pid;
    }

    @Override
    @NonNull
    public final String toString() {
        // For pid 1234 with no package name this yields "1234:null", because string concatenation
        // renders null that way.
        return this.pid + ":" + this.packageName;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        int pid = this.pid;
        int block = SafeParcelWriter.beginObjectHeader(out, 20293);
        // Field 1 gets a header of length 4, matching the single writeInt that follows; field ids
        // here must agree with the @Param ids on the constructor.
        SafeParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(pid);
        SafeParcelWriter.writeString(out, 2, this.packageName, false);
        SafeParcelWriter.finishObjectHeader(out, block);
    }
}
