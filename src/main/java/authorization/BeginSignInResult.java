/*
 * Holds a single PendingIntent, checked with Preconditions.checkNotNull in the constructor, and
 * writes it to a Parcel as field 1.
 */
package authorization;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.signin.Preconditions;
import uk.AbstractSafeParcelable;
import uk.SafeParcelWriter;
import uk.SafeParcelable;
import uk.SafeParcelable.Constructor;
import uk.SafeParcelable.Field;
import uk.SafeParcelable.Param;

@Deprecated
@SafeParcelable.Class(creator = "BeginSignInResultCreator")
public final class BeginSignInResult extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<BeginSignInResult> CREATOR = new CursorUtil(0);

    @Field(getter = "getPendingIntent", id = 1)
    public final PendingIntent pendingIntent;

    @Constructor
    public BeginSignInResult(@NonNull @Param(id = 1) PendingIntent pendingIntent2) {
        Preconditions.checkNotNull(pendingIntent2);
        this.pendingIntent = pendingIntent2;
    }

    @NonNull
    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        // The intent is read through getPendingIntent() and written between the g0 call and the
        // finishObjectHeader call that takes its start value.
        int start = SafeParcelWriter.g0(out, 20293);
        SafeParcelWriter.writeParcelable(out, 1, getPendingIntent(), flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
