/*
 * Holds a save password request: a required SignInPassword, an optional session id and an int
 * theme. It is written as a safe-parcel object whose field ids 1 to 3 match the @Field
 * annotations. Instances come from the constructor or from SavePasswordRequestBuilder, which
 * toBuilder can prefill from an existing request. The builder validates nothing itself; the
 * password's presence is checked only by the constructor's checkNotNull when build() runs.
 */
package authorization;

import static common.Objects.equal;
import static app.signin.Preconditions.checkNotNull;
import static safeparcel.SafeParcelWriter.beginObjectHeader;
import static safeparcel.SafeParcelWriter.finishObjectHeader;
import static safeparcel.SafeParcelWriter.writeHeader;
import static safeparcel.SafeParcelWriter.writeParcelable;
import static safeparcel.SafeParcelWriter.writeString;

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

/** Input parameters of a save password request. */
@Deprecated
@SafeParcelable.Class(creator = "SavePasswordRequestCreator")
public class SavePasswordRequest extends AbstractSafeParcelable {
  @NonNull
  public static final Parcelable.Creator<SavePasswordRequest> CREATOR =
      new SavePasswordRequestCreator(0);

  @Field(getter = "getSignInPassword", id = 1)
  public final SignInPassword signInPassword;

  @Nullable2 @Field(getter = "getSessionId", id = 2) public final String sessionId;

  @Field(getter = "getTheme", id = 3)
  public final int theme;

  @Constructor
  public SavePasswordRequest(
      @Param(id = 1) SignInPassword signInPassword,
      @Nullable2 @Param(id = 2) String sessionId,
      @Param(id = 3) int theme) {
    // Only signInPassword is checked; sessionId may be null, and theme accepts any int, including
    // the builder's default of 0.
    checkNotNull(signInPassword);
    this.signInPassword = signInPassword;
    this.sessionId = sessionId;
    this.theme = theme;
  }

  /** Returns a new builder for this class. */
  @NonNull
  public static SavePasswordRequestBuilder newBuilder() {
    return new SavePasswordRequestBuilder(0);
  }

  /**
   * Returns a builder to create a new {@link SavePasswordRequest} object based on an existing
   * {@link SavePasswordRequest} object.
   */
  @NonNull
  public static SavePasswordRequestBuilder toBuilder(@NonNull SavePasswordRequest request) {
    checkNotNull(request);
    // The copy starts from a fresh builder, so fields not copied here keep the builder's defaults.
    SavePasswordRequestBuilder builder =
        new SavePasswordRequestBuilder(0)
            .setSignInPassword(request.getSignInPassword())
            .setTheme(request.theme);
    // The null test keeps a missing session id away from setSessionId, whose parameter is marked
    // @NonNull; the builder's sessionId then stays null.
    if (request.sessionId != null) {
      builder.setSessionId(request.sessionId);
    }
    return builder;
  }

  /** Returns the builder for the {@link SavePasswordRequest} request. */
  @Deprecated
  public static final class SavePasswordRequestBuilder {

    public SignInPassword signInPassword;

    @Nullable2 public String sessionId;

    public int theme;

    public SavePasswordRequestBuilder() {}

    public SavePasswordRequestBuilder(int unused) {}

    /** Sets the username and password for the save password request. */
    @NonNull
    public SavePasswordRequestBuilder setSignInPassword(@NonNull SignInPassword signInPassword) {
      // There is no null check here: a null password is accepted until build() hands it to the
      // constructor's checkNotNull.
      this.signInPassword = signInPassword;
      return this;
    }

    /**
     * Sets the session ID.
     *
     * @param sessionId The session ID.
     */
    @NonNull
    public final SavePasswordRequestBuilder setSessionId(@NonNull String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    /**
     * Sets the theme.
     *
     * @param theme The theme.
     */
    @NonNull
    public final SavePasswordRequestBuilder setTheme(int theme) {
      this.theme = theme;
      return this;
    }

    @NonNull
    public SavePasswordRequest build() {
      return new SavePasswordRequest(signInPassword, sessionId, theme);
    }
  }

  /** Returns the {@link SignInPassword} from the {@link SavePasswordRequest} object. */
  @NonNull
  public SignInPassword getSignInPassword() {
    return signInPassword;
  }

  @Override
  public boolean equals(@Nullable2 Object obj) {
    if (!(obj instanceof SavePasswordRequest)) {
      return false;
    }
    SavePasswordRequest other = (SavePasswordRequest) obj;
    return equal(signInPassword, other.signInPassword)
        && equal(sessionId, other.sessionId)
        && theme == other.theme;
  }

  @Override
  public int hashCode() {
    // theme is left out of the hash even though equals compares it. Requests that differ only in
    // theme therefore share a hash code, and equal requests still hash alike.
    return Arrays.hashCode(new Object[] {signInPassword, sessionId});
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    int headerStart = beginObjectHeader(dest, 20293);
    writeParcelable(
        dest, 1, getSignInPassword(), flags, false);
    // Fields go into the parcel in id order 1, 2, 3; a creator reading them matches each field by
    // its id.
    writeString(dest, 2, sessionId, false);
    // Field 3 is written by hand: a header for id 3 with size 4, then the theme int itself.
    writeHeader(dest, 3, 4);
    dest.writeInt(theme);
    finishObjectHeader(dest, headerStart);
  }
}
