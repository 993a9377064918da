package authorization;

import static common.Objects.equal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import annotations.Nullable2;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelable.Constructor;
import safeparcel.SafeParcelable.Field;
import safeparcel.SafeParcelable.Param;

/** Result of a request to save an account linking token. */
@SafeParcelable.Class(creator = "SaveAccountLinkingTokenResultCreator")
public class SaveAccountLinkingTokenResult extends AbstractSafeParcelable {

  @NonNull
  public static final Parcelable.Creator<SaveAccountLinkingTokenResult> CREATOR =
      new SaveAccountLinkingTokenResultCreator(0);

  /**
   * May be null, since a result can carry no intent. Check hasPendingIntent before using
   * getPendingIntent.
   */
  @Nullable2
  @Field(getter = "getPendingIntent", id = 1)
  public final PendingIntent pendingIntent;

  @Constructor
  public SaveAccountLinkingTokenResult(@Nullable2 @Param(id = 1) PendingIntent pendingIntent) {
    this.pendingIntent = pendingIntent;
  }

  @Override
  public boolean equals(@Nullable2 Object obj) {
    if (!(obj instanceof SaveAccountLinkingTokenResult)) {
      return false;
    }

    SaveAccountLinkingTokenResult other = (SaveAccountLinkingTokenResult) obj;
    // Equality and the hash depend on the intent alone.
    return equal(pendingIntent, other.pendingIntent);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {pendingIntent});
  }

  /** Returns the {@link PendingIntent} from the {@link SaveAccountLinkingTokenResult} object. */
  @Nullable2
  public PendingIntent getPendingIntent() {
    return pendingIntent;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    int headerStart = SafeParcelWriter.beginObjectHeader(dest, 20293);
    // With the last argument false, a null intent is not written, so the reader leaves field 1 at
    // null.
    SafeParcelWriter.writeParcelable(
        dest, 1, getPendingIntent(), flags, false);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }

  /**
   * @return True if this result has a PendingIntent, false otherwise. If this result has a
   *     PendingIntent, it can be accessed with getPendingIntent().
   */
  public boolean hasPendingIntent() {
    return pendingIntent != null;
  }
}
