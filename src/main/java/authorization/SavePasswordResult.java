/*
 * Wraps one PendingIntent, required at construction, and writes it as field 1 of a safe-parcel
 * object. Equality and hashing both rest on that single intent, so two results are equal when
 * their intents compare equal.
 */
package authorization;

import static common.Objects.equal;
import static app.signin.Preconditions.checkNotNull;
import static safeparcel.SafeParcelWriter.beginObjectHeader;
import static safeparcel.SafeParcelWriter.finishObjectHeader;
import static safeparcel.SafeParcelWriter.writeParcelable;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import annotations.Nullable2;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelable.Constructor;
import safeparcel.SafeParcelable.Field;
import safeparcel.SafeParcelable.Param;

/**
 * Result for user decision to save username and password.
 *
 * <p>Use {@link PendingIntent} from {@link #getPendingIntent()} to launch the agent or compose
 * user's reaction.
 */
@Deprecated
@SafeParcelable.Class(creator = "SavePasswordResultCreator")
public class SavePasswordResult extends AbstractSafeParcelable {

  @NonNull
  public static final Parcelable.Creator<SavePasswordResult> CREATOR =
      new SavePasswordResultCreator(0);

  @Field(getter = "getPendingIntent", id = 1)
  public final PendingIntent pendingIntent;

  @Constructor
  public SavePasswordResult(@NonNull @Param(id = 1) PendingIntent pendingIntent) {
    // The intent goes through checkNotNull before it is stored, unlike
    // SaveAccountLinkingTokenResult, whose pendingIntent is nullable and is tested with
    // hasPendingIntent.
    checkNotNull(pendingIntent);
    this.pendingIntent = pendingIntent;
  }

  @Override
  public boolean equals(@Nullable2 Object obj) {
    if (!(obj instanceof SavePasswordResult)) {
      return false;
    }

    SavePasswordResult other = (SavePasswordResult) obj;
    return equal(pendingIntent, other.pendingIntent);
  }

  @Override
  public int hashCode() {
    // Arrays.hashCode over a one-element array hashes just the intent, which keeps the hash
    // consistent with equals above.
    return Arrays.hashCode(new Object[] {pendingIntent});
  }

  /** Returns the {@link PendingIntent} from the {@link SavePasswordResult} object. */
  @NonNull
  public PendingIntent getPendingIntent() {
    return pendingIntent;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    int headerStart = beginObjectHeader(dest, 20293);
    // flags is forwarded, so the PendingIntent is written with the same Parcelable flags the
    // caller passed to writeToParcel.
    writeParcelable(
        dest, 1, getPendingIntent(), flags, false);
    // Closes the header opened by beginObjectHeader; the single field write must sit between the
    // two calls.
    finishObjectHeader(dest, headerStart);
  }
}
