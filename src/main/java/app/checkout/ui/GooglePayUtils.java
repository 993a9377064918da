package app.checkout.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import app.threeds.CheckoutSdk;

import app.wallet.objects.AppConfigStore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.a_2;

import ex.PaymentError;
import ex.PaymentException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.PaymentMethodsBuilder;

/**
 * Utility class for Google Pay related functionality.
 */

public class GooglePayUtils {

  public static final String GATEWAY_ID = "aciworldwide";

  /**
   * Creates the {@code PaymentsClient} needed to initiate a Google Pay payment.
   *
   * @param context     Application {@code Context}.
   * @param environment Transaction environment: {@code LIVE} or {@code TEST}
   * @return The {@code PaymentsClient} instance.
   * @see CheckoutSdk.Environment
   */
  @NonNull
  public static PaymentsClient createPaymentsClient(@NonNull final Context context,
                                                    @NonNull final CheckoutSdk.Environment environment) {

    // Google Pay environment: 1 = production, 3 = test
    int walletEnvironment = environment == CheckoutSdk.Environment.LIVE ? 1 : 3;

    a_2.a_3.a_4 builder = new a_2.a_3.a_4();
    builder.b(walletEnvironment);

    return a_2.b(context, new a_2.a_3(builder));
  }

  /**
   * Builds the Google Pay request JSON from the given payload.
   *
   * @param payload The payload for building the Google Pay request.
   * @return The Google Pay request.
   * @throws PaymentException if the payload cannot be parsed.
   */
  @NonNull
  public static JSONObject buildPaymentDataRequest(@NonNull final String payload)
      throws PaymentException {

    JSONObject requestJson;

    try {
      // The payload must parse as a JSON object, and a parse failure is rethrown as
      // PaymentException.
      final JSONArray allowedPaymentMethods = new JSONObject(payload)
          .optJSONArray("allowedPaymentMethods");

      // When allowedPaymentMethods is missing, the request is an empty JSON object rather than an
      // error.
      if (allowedPaymentMethods != null) {
        for (int i = 0; i < allowedPaymentMethods.length(); ++i) {
          final JSONObject paymentOption = allowedPaymentMethods.getJSONObject(i);
          // Strips tokenizationSpecification from each entry and keeps the rest. An entry that is
          // not an object throws JSONException, which surfaces as PaymentException.
          paymentOption.remove("tokenizationSpecification");
        }

        final PaymentMethodsBuilder paymentMethodsBuilder = new PaymentMethodsBuilder();
        paymentMethodsBuilder.setAllowedPaymentMethods(allowedPaymentMethods);

        requestJson = paymentMethodsBuilder.build();
      } else {
        requestJson = new JSONObject();
      }
    } catch (JSONException e) {
      throw new PaymentException(PaymentError.fromException(e));
    }

    return requestJson;
  }

  /**
   * Loads the Google pay payment data.
   *
   * @param paymentsClient     The {@code PaymentsClient}.
   * @param request            The Google Pay request.
   * @param onCompleteListener The response listener.
   * @see PaymentsClient#L0(AppConfigStore)
   */
  public static void loadPaymentData(@NonNull final PaymentsClient paymentsClient,
                                     @NonNull final AppConfigStore request,
                                     @NonNull final OnCompleteListener<Boolean> onCompleteListener) {

    // This only registers the listener, and the Task delivers the result to it later.
    Task<Boolean> task = paymentsClient.L0(request);
    task.addOnCompleteListener(onCompleteListener);
  }

  /**
   * Sends the Google Pay request built from the given payload.
   *
   * @param context            The Application {@code Context}.
   * @param environment        The current {@code Environment}.
   * @param checkoutId         The checkout ID.
   * @param onCompleteListener - The response listener.
   * @throws PaymentException If an SDK error occurs.
   */
  public static void requestPaymentData(@NonNull final Context context,
                                        @NonNull final CheckoutSdk.Environment environment,
                                        @NonNull final String checkoutId,
                                        @NonNull final OnCompleteListener<Boolean> onCompleteListener) throws PaymentException {

    final PaymentsClient paymentsClient = createPaymentsClient(context, environment);
    // The checkout ID is used as the JSON payload, so it must parse as a JSON object or a
    // PaymentException is thrown.
    final JSONObject request = buildPaymentDataRequest(checkoutId);
    // Converts the request by serialising it to a string and parsing that into AppConfigStore.
    final AppConfigStore json = AppConfigStore.fromJson(request.toString());

    Task<Boolean> task = paymentsClient.L0(json);
    task.addOnCompleteListener(onCompleteListener);
  }
}
