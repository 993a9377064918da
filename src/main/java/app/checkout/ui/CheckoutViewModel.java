/*
 * Holds checkout state across configuration changes and receives results from the payment layer as
 * its ResultCallback. Each load method creates its LiveData once and only then starts the request,
 * passing this object as callback, so a later call returns the same LiveData without a new
 * request. The post callbacks hand values to those LiveData fields through o, so a callback must
 * come after the matching load or get method has created its field. startThreeDs guards against
 * repeated starts with the started flag, and getOrCreateSession keeps one ThreeDsWorkflow until
 * clearSession drops it.
 */
package app.checkout.ui;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.oppwa.mobile.connect.threeds.a_2;

import annotations.Nullable2;

import errors.PaymentError;
import errors.PaymentException;

import model.CardBrandInfo;
import model.PaymentDetails;
import model.PaymentOptions;

import app.threeds.CheckoutConfig;
import app.threeds.PaymentCallback;
import app.threeds.ResultCallback;
import payment.ServiceOptions;
import app.threeds.ThreeDsActivityListener;
import app.threeds.ThreeDsWorkflow;

public class CheckoutViewModel extends ViewModel implements ResultCallback {

        /**
         * All five LiveData fields start null and are created lazily by the load and get methods
         * below.
         */
        public MutableLiveData<CardBrandInfo> statusLiveData;
        public MutableLiveData<PaymentDetails> brandsLiveData;
        public MutableLiveData<PaymentOptions> resultLiveData;
        public MutableLiveData<PendingResult> pendingLiveData;
        public MutableLiveData<PaymentError> errorLiveData;
        public ThreeDsWorkflow session;
        /**
         * transactionId is only stored and returned here; nothing in this class reads it.
         */
        public String transactionId;
        public boolean started;

        @Override
        public void postStatus(@NonNull CardBrandInfo brands) {
                statusLiveData.o(brands);
        }

        @Override
        public void postBrands(@NonNull PaymentDetails brands) {
                brandsLiveData.o(brands);
        }

        @Override
        public void postResult(@NonNull PaymentOptions options) {
                resultLiveData.o(options);
        }

        @Override
        public void postPendingResult(@NonNull PaymentCallback paymentRequestModel) {
                // Clearing started here lets a later startThreeDs call go ahead once a pending
                // result has arrived.
                started = false;
                // A null error marks a pending result that came without a failure.
                pendingLiveData.o(new PendingResult(paymentRequestModel, null));
        }

        @Override
        public void postPendingWithError(@NonNull PaymentCallback paymentRequestModel,
                                         @NonNull PaymentError paymentError) {
                started = false;
                pendingLiveData.o(new PendingResult(paymentRequestModel, paymentError));
        }

        @Override
        public void postError(@NonNull PaymentError error) {
                errorLiveData.o(error);
        }

        /**
         * postError and postFailure both feed errorLiveData, so observers see the two cases alike.
         */
        @Override
        public void postFailure(@NonNull PaymentError error) {
                errorLiveData.o(error);
        }

        @Override
        public void clearResult() {
                // Passes null to resultLiveData, so observers of loadResults must handle a null
                // PaymentOptions.
                resultLiveData.o(null);
        }

        @Override
        public void clearSession() {
                session = null;
        }


        public String getTransactionId() {
                return transactionId;
        }

        public void setTransactionId(String transactionId) {
                this.transactionId = transactionId;
        }

        @NonNull
        public ThreeDsWorkflow getOrCreateSession(@NonNull Context context, @NonNull ServiceOptions.Environment environment,
                                                  @NonNull ServiceOptions.Region region) {
                // Environment and region take effect only when the workflow is created; later
                // calls with other values get the existing one unchanged until clearSession.
                if (session == null) {
                        session = new ThreeDsWorkflow(context, environment);
                        session.region = region;
                }
                return session;
        }

        public LiveData<PaymentDetails> loadBrands(String checkoutId, String[] paymentBrands, CheckoutConfig session) throws PaymentException {
                // The request is sent only on the first call; a second call with other brands
                // returns the earlier LiveData and sends nothing.
                if (brandsLiveData == null) {
                        brandsLiveData = new MutableLiveData<>();
                        session.requestSchemes(checkoutId, paymentBrands, this);
                }
                return brandsLiveData;
        }


        public LiveData<CardBrandInfo> loadStatus(String checkoutId, CheckoutConfig session) throws PaymentException {
                if (statusLiveData == null) {
                        statusLiveData = new MutableLiveData<>();
                        session.loadPaymentInfo(checkoutId, this);
                }
                return statusLiveData;
        }

        public LiveData<PaymentOptions> loadResults(String[] paymentBrands, CheckoutConfig session) throws PaymentException {
                if (resultLiveData == null) {
                        resultLiveData = new MutableLiveData<>();
                        session.requestBrandList(paymentBrands, this);
                }
                return resultLiveData;
        }

        public LiveData<PaymentError> getErrorLiveData() {
                if (errorLiveData == null) {
                        errorLiveData = new MutableLiveData<>();
                }
                return errorLiveData;
        }

        public LiveData<PendingResult> getPendingLiveData() {
                if (pendingLiveData == null) {
                        pendingLiveData = new MutableLiveData<>();
                }
                return pendingLiveData;
        }

        public void startThreeDs(@NonNull Activity activity, @Nullable2 a_2 uiCustomization,
                          @NonNull PaymentCallback requestModel, @NonNull String brand, @NonNull CheckoutConfig session)
                throws PaymentException {
                // Repeat calls are ignored while started is set. Only postPendingResult,
                // postPendingWithError and a thrown PaymentException clear it; posted errors do not.
                if (started) {
                        return;
                }
                started = true;

                // The listener exposes the calling activity and the uiCustomization argument to
                // the workflow.
                ThreeDsActivityListener activityListener = new ThreeDsActivityListener() {
                        @Override
                        public Activity getActivity() {
                                return activity;
                        }

                        @Override
                        public a_2 getThreeDsSdk() {
                                return uiCustomization;
                        }
                };
                try {
                        ((ThreeDsWorkflow) session).setActivityListener(activityListener);
                        session.performRequest(requestModel, brand, this);
                } catch (PaymentException e) {
                        // Resetting started before rethrowing lets the caller retry after a failed
                        // request.
                        started = false;
                        throw e;
                }
        }

}
