/*
 * Static factories hand back client implementations. Each one null-checks the caller's Activity or
 * Context, then builds the client on it with a new options object of the kind that client takes.
 * The Activity and Context overloads of each factory differ only in which of the two they pass on.
 */
package authorization;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import clients.AuthorizationClientImpl;
import clients.CredentialClientImpl;
import clients.SignInClientImpl;
import app.signin.Preconditions;

public final class Identity {

  @NonNull
  public static AuthorizationClient getSignInClient(@NonNull Activity activity) {
    Preconditions.checkNotNull(activity);
    // Creating new options on each call is harmless, because every SignInOptions compares equal to
    // every other and all share one hash code.
    SignInOptions options = new SignInOptions();

    return new AuthorizationClientImpl(activity, options);
  }

  @NonNull
  public static AuthorizationClient getSignInClient(@NonNull Context context) {
    Preconditions.checkNotNull(context);
    SignInOptions options = new SignInOptions();

    return new AuthorizationClientImpl(context, options);
  }

  @NonNull
  public static SignInClient getPhoneNumberHintClient(@NonNull Activity activity) {
    Preconditions.checkNotNull(activity);
    IdentityApiOptions options = new IdentityApiOptions();

    return new SignInClientImpl(activity, options);
  }

  /** Returns a {@link SignInClient} for a given {@link Context}. */
  @NonNull
  public static SignInClient getPhoneNumberHintClient(@NonNull Context context) {
    Preconditions.checkNotNull(context);
    IdentityApiOptions options = new IdentityApiOptions();

    return new SignInClientImpl(context, options);
  }

  @NonNull
  public static CredentialClient getCredentialClient(@NonNull Activity activity) {
    Preconditions.checkNotNull(activity);
    NoOptions options = new NoOptions();

    return new CredentialClientImpl(activity, options);
  }

  @NonNull
  public static CredentialClient getCredentialClient(@NonNull Context context) {
    Preconditions.checkNotNull(context);
    // NoOptions likewise equals any other NoOptions, so each call's fresh instance matches those
    // from earlier calls.
    NoOptions options = new NoOptions();

    return new CredentialClientImpl(context, options);
  }
}
