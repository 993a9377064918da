package authorization;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import annotations.Nullable2;

/**
 * A client for performing operations using a credential.
 */
public interface CredentialClient extends com.google.android.gms.common.api.o_2<NoOptions> {

  /**
   * Requests a pending intent that launches the sign in process.
   *
   * @return an instance of Task, with {@link PendingIntent} representing the
   *     pending intent to launch the sign in process.
   */
  @NonNull
  @Deprecated
  Task<PendingIntent> getSignInIntent(@NonNull GetSignInIntentRequest signInRequest);

  /**
   * Returns the sign in credential carried by the given intent.
   *
   * @param data The intent holding the sign in result.
   * @return The sign in credential.
   */
  @NonNull
  @Deprecated
  SignInCredential getSignInCredentialFromIntent(@Nullable2 Intent data)
      throws com.google.android.gms.common.api.b_2;

  /**
   * Begins a sign in request.
   *
   * @return a task with the result of the request.
   */
  @NonNull
  @Deprecated
  Task<BeginSignInResult> beginSignIn(@NonNull BeginSignInRequest beginSignInRequest);

  /** Requests to sign the user out. */
  @Deprecated
  @NonNull
  Task<Void> signOut();

  /**
   * Returns the phone number carried by the given intent.
   *
   * @param data The intent holding the phone number hint result.
   * @return The user's phone number.
   * @see #getPhoneNumberHintIntent
   */
  @NonNull
  String getPhoneNumberFromIntent(@Nullable2 Intent data)
      throws com.google.android.gms.common.api.b_2;

  /**
   * Requests a pending intent that lets the user choose a phone number.
   *
   * @return an instance of Task, with {@link PendingIntent} representing the pending intent to
   *     launch the phone number hint.
   * @see #getPhoneNumberFromIntent
   */
  @NonNull
  Task<PendingIntent> getPhoneNumberHintIntent(
      @NonNull GetPhoneNumberHintIntentRequest request);
}
