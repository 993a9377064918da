/*
 * Runs payments and registrations on a background thread and decides from cached checkout info
 * whether 3-D Secure 2 applies and which flow to use. For a card or Google Pay payment,
 * performRequest calls needsThreeDs, which fetches and caches the checkout info; routeThreeDs then
 * picks the app flow, the web flow or a plain submission. Steps that wait on UI (async activity,
 * native challenge, method page) block the worker on pendingLatch until something counts it down,
 * typically setLastError. lastError is shared between those steps and the final report, which
 * calls exactly one of onTransactionFailed or onTransactionCompleted. Other methods start their
 * own threads for single service requests and report to the given callback.
 */
package app.threeds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.oppwa.mobile.connect.provider.AsyncPaymentActivity;

import annotations.InternalApi;
import annotations.Nullable;

import callbacks.ThreeDsCallback;

import errors.ErrorCode;
import errors.PaymentError;
import errors.PaymentException;

import flow.ThreeDsFlow;

import googlepay.GooglePayMethod;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import logging.Logger;

import model.CardBrandInfo;
import model.PaymentDetails;
import model.PaymentMethod;
import model.PaymentOptions;

import results.ThreeDsResult;

public class ThreeDsWorkflow extends AbstractCheckoutConfig {
    /**
     * Keyed by checkout id and synchronized, because worker threads from performRequest and
     * loadPaymentInfo write to it concurrently.
     */
    public Map<String, CardBrandInfo> cachedInfos;
    public PaymentServiceHelper service;
    public ThreeDsActivityListener activityListener;
    /**
     * One-shot latch, replaced before each blocking step and set to null when performRequest
     * finishes.
     */
    public CountDownLatch pendingLatch;
    /**
     * Decides the final report in performRequest: null means completed, otherwise failed.
     */
    public PaymentError lastError;

    /**
     * Uses the DEFAULT region; the other constructor takes an explicit one.
     */
    public ThreeDsWorkflow(@NonNull Context context, @NonNull CheckoutSdk.Environment environment) {
        super(context, environment, CheckoutSdk.Region.DEFAULT);
        this.cachedInfos = Collections.synchronizedMap(new HashMap<>());
        this.service = new PaymentServiceHelper(0);
    }

    public ThreeDsWorkflow(@NonNull Context context, @NonNull CheckoutSdk.Environment environment, @NonNull CheckoutSdk.Region region) {
        super(context, environment, region);
        this.cachedInfos = Collections.synchronizedMap(new HashMap<>());
        this.service = new PaymentServiceHelper(0);
    }

    /**
     * Stores the error before releasing the latch, so the woken worker sees it. A null error marks
     * success; with no latch pending, the call only stores the value.
     */
    public void setLastError(@Nullable PaymentError error) {
        this.lastError = error;
        CountDownLatch latch = this.pendingLatch;
        if (latch != null)
            latch.countDown();
    }

    @InternalApi
    public void runAsyncPayment(@NonNull String redirectUrl, @Nullable String threeDsMethodUrl, @NonNull String checkoutId) throws PaymentException {
        // The latch is created before launching, so a result that arrives quickly is not lost on a
        // stale or null latch.
        pendingLatch = new CountDownLatch(1);
        launchAsyncActivity(redirectUrl, threeDsMethodUrl, checkoutId);
        awaitLatch(pendingLatch);
    }

    public final void submitPayment(String servicePath, String checkoutId, ResultCallback resultCallback) {
        try {
            service.requestTransactionResult(getContext(), environment, region, servicePath, checkoutId);
        } catch (PaymentException e) {
            // failures of this request are not reported
            return;
        }
    }

    /**
     * Blocks the calling worker thread. An interrupt becomes a PaymentException, and the finally
     * block counts down in every case, so any other thread waiting on the same latch is also
     * released.
     */
    public final void awaitLatch(@NonNull CountDownLatch latch) throws PaymentException {
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new PaymentException(PaymentError.fromException(e));
        } finally {
            latch.countDown();
        }
    }

    @InternalApi
    public void initThreeDs(@NonNull PaymentCallback paymentCallback) throws PaymentException {
        // Fails through requireActivity if no listener or activity is available.
        ThreeDsSdkHelper.addWebFlowParams(requireActivity(), paymentCallback.getPaymentMethod());
    }

    public final void runThreeDsAppFlow(@NonNull PaymentCallback paymentCallback, @NonNull String servicePath) throws PaymentException {
        ThreeDsSession session = null;
        try {
            String brand = getPaymentBrand(paymentCallback);
            ThreeDsActivityListener listener = activityListener;
            // The a_2 value is only taken from the listener when one is set; otherwise null is
            // passed on.
            com.oppwa.mobile.connect.threeds.a_2 threeDs2SettingsNeeded = (listener != null) ? listener.getThreeDsSdk() : null;
            session = createThreeDsSession(paymentCallback.getPaymentMethod().getCheckoutId(), brand, threeDs2SettingsNeeded);
            // Throwing here still closes the session through the finally block below.
            if (!session.threeDsService.isInitialized())
                throw new PaymentException(PaymentError.generalError("OppThreeDSService is not initialized."));
            // Marks the transaction for the app flow before it is submitted.
            paymentCallback.getPaymentMethod().addParam("threeDSecure.mobileFlow", "app");
            service.submitTransaction(getContext(), environment, region, servicePath, paymentCallback);
            ThreeDsParams threeDsParams = paymentCallback.getThreeDsParams();
            if (threeDsParams != null) {
                // Falls back to protocol "2.1.0" when the server gives no version.
                session.createTransaction(brand, threeDsParams.getProtocolVersion() != null ? threeDsParams.getProtocolVersion() : "2.1.0");
                if (threeDsParams.isAuthParamsRequired()) {
                    sendRedirect(paymentCallback, session.getAuthParams());
                    // Re-read because sendRedirect hands paymentCallback to submitRedirect, which
                    // can replace its 3-D Secure params.
                    threeDsParams = paymentCallback.getThreeDsParams();
                }
                if (threeDsParams != null && threeDsParams.isChallengeRequired()) {
                    if (threeDsParams.getChallengeData() == null)
                        throw new PaymentException(PaymentError.threeDsError("3-D Secure 2 authentication response is not valid."));
                    // The native challenge runs first; the method page, if redirect data exists,
                    // runs only after the challenge latch is released.
                    startChallenge(session, threeDsParams.getChallengeData());
                    if (threeDsParams.getRedirectData() != null)
                        sendThreeDsMethod(threeDsParams.getRedirectData());
                }
            }
        } finally {
            // The session is null only if getPaymentBrand or createThreeDsSession threw.
            if (session != null)
                session.close();
        }
    }

    @InternalApi
    public void startChallenge(@NonNull ThreeDsSession session, @NonNull String threeDs2Token) throws PaymentException {
        // The latch exists before doChallenge receives this workflow, so a countdown during the
        // challenge is not missed.
        pendingLatch = new CountDownLatch(1);
        session.doChallenge(this, requireActivity(), threeDs2Token);
        awaitLatch(pendingLatch);
    }

    public final boolean supportsBrand(@NonNull String checkoutId, @NonNull String brandName) {
        // Returns false when no info is cached for the checkout; matching is exact and null-safe
        // via TextUtils.equals.
        CardBrandInfo info = cachedInfos.get(checkoutId);
        if (info != null && info.getThreeDs2Brands() != null) {
            for (String brand : info.getThreeDs2Brands()) {
                if (TextUtils.equals(brand, brandName))
                    return true;
            }
        }
        return false;
    }

    @NonNull
    public final String getPaymentBrand(@NonNull PaymentCallback paymentCallback)
            throws PaymentException {
        PaymentMethod paymentMethod = paymentCallback.getPaymentMethod();
        // Google Pay payments use the card brand reported by Google Pay, and a missing brand fails
        // with ERROR_CODE_GOOGLEPAY.
        if (paymentMethod instanceof GooglePayMethod) {
            String brand = ((GooglePayMethod) paymentMethod).getCardBrand();
            if (brand == null)
                throw new PaymentException(new PaymentError(ErrorCode.ERROR_CODE_GOOGLEPAY, "Google Pay card brand is empty."));
            return brand;
        }
        return paymentMethod.getPaymentBrand();
    }

    public final void launchAsyncActivity(@NonNull String redirectUrl, @Nullable String threeDsMethodUrl, @NonNull String checkoutId) throws PaymentException {
        Activity activity = requireActivity();
        Intent intent = new Intent(activity, AsyncPaymentActivity.class);
        // NEW_TASK lets the activity start from any Activity instance the listener returns.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("redirect_url", redirectUrl);
        intent.putExtra("threeds_method_redirect_url", threeDsMethodUrl);
        intent.putExtra("checkout_id", checkoutId);
        activity.startActivity(intent);
    }

    public final void sendRedirect(@NonNull PaymentCallback paymentCallback, @Nullable String challengeRedirectUrl) throws PaymentException {
        // A null URL means the session produced no auth params, so the app flow stops with a 3-D
        // Secure error.
        if (challengeRedirectUrl == null)
            throw new PaymentException(PaymentError.threeDsError("3-D Secure 2 authentication params are not valid."));
        service.submitRedirect(getContext(), challengeRedirectUrl, paymentCallback);
    }

    public final boolean requiresChallenge(@NonNull String checkoutId) {
        CardBrandInfo info = cachedInfos.get(checkoutId);
        // False when the checkout info is not cached.
        return info != null && info.isThreeDs2Required();
    }

    public final void routeThreeDs(@NonNull PaymentCallback paymentCallback, @NonNull String servicePath) throws PaymentException {
        String checkoutId = paymentCallback.getPaymentMethod().getCheckoutId();
        ThreeDsFlow mode = getBrandFlow(checkoutId);
        // Unknown or disabled flow, or no listener to supply an activity, means submitting without
        // 3-D Secure.
        if (mode == null || mode == ThreeDsFlow.DISABLED || activityListener == null) {
            service.submitTransaction(getContext(), environment, region, servicePath, paymentCallback);
        } else if (mode == ThreeDsFlow.APP) {
            // The app flow depends on the ipworks3ds library being present, as reported by this
            // flag.
            if (!logging2.PaymentSdkInfo.threeDsAvailable)
                throw new PaymentException(PaymentError.threeDsError("The ipworks3ds library is required for 3-D Secure 2 card transaction with APP flow."));
            runThreeDsAppFlow(paymentCallback, servicePath);
        } else if (mode == ThreeDsFlow.WEB) {
            runWebFlow(paymentCallback, servicePath);
        }
    }

    public final boolean isCardPayment(@NonNull PaymentCallback paymentCallback) {
        PaymentMethod paymentMethod = paymentCallback.getPaymentMethod();
        // Only card and Google Pay payments are eligible for 3-D Secure.
        return paymentMethod instanceof card.CardMethod ||
                paymentMethod instanceof googlepay.GooglePayMethod;
    }

    @InternalApi
    public void openChallengePage(@NonNull String url) throws PaymentException {
        Activity activity = requireActivity();
        // Posted to the activity's UI thread because this runs on the worker thread; the launcher
        // receives the current lastError.
        activity.runOnUiThread(() -> new WebChallengeLauncher(this, lastError).launch(url));
    }

    public final void runWebFlow(@NonNull PaymentCallback paymentCallback, @NonNull String servicePath) throws PaymentException {
        initThreeDs(paymentCallback);
        service.submitTransaction(getContext(), environment, region, servicePath, paymentCallback);
        // continue asynchronously when a redirect URL is present
        if (paymentCallback.getRedirectUrl() != null) {
            // The worker waits on the async activity below, so the process mode is set to SYNC
            // first.
            paymentCallback.setProcessMode(ProcessMode.SYNC);
            runAsyncPayment(paymentCallback.getRedirectUrl(), paymentCallback.getThreeDsMethodRedirectUrl(), paymentCallback.getPaymentMethod().getCheckoutId());
        }
    }

    public final boolean needsThreeDs(@NonNull PaymentCallback paymentCallback) throws PaymentException {
        // Example: mode WEB with the brand absent from the 3DS2 brand list but isThreeDs2Required
        // true gives true; mode APP with the same info gives false.
        boolean shouldRun = false;
        if (isCardPayment(paymentCallback)) {
            String checkoutId = paymentCallback.getPaymentMethod().getCheckoutId();
            String paymentBrand = getPaymentBrand(paymentCallback);
            // Must run before getBrandFlow and supportsBrand, which only read the cache.
            cacheDetails(checkoutId);
            ThreeDsFlow mode = getBrandFlow(checkoutId);
            boolean supportsBrand = supportsBrand(checkoutId, paymentBrand);
            if ((mode == ThreeDsFlow.APP && supportsBrand) ||
                    (mode == ThreeDsFlow.WEB && (supportsBrand || requiresChallenge(checkoutId))))
                shouldRun = true;
        }
        return shouldRun;
    }

    public final void cacheDetails(@NonNull String checkoutId) {
        // A null fetch result is not cached, so a later call for the same checkout retries the
        // request.
        if (!cachedInfos.containsKey(checkoutId)) {
            CardBrandInfo info = loadCachedInfo(checkoutId);
            if (info != null)
                cachedInfos.put(checkoutId, info);
        }
    }

    @Override
    public void performRequest(@NonNull PaymentCallback paymentCallback, @NonNull String servicePath, @NonNull ResultCallback resultCallback) {
        // Logger is set up on the calling thread before the worker starts.
        Logger.init(getContext(), region);
        Logger.checkoutId = paymentCallback.getPaymentMethod().getCheckoutId();
        new Thread(() -> {
            // The workflow is registered in WorkflowHolder only while the worker runs and is
            // cleared in finally.
            WorkflowHolder.getInstance().setWorkflow(this);
            // Reset so an error from an earlier run is not reported again.
            lastError = null;
            try {
                if (needsThreeDs(paymentCallback))
                    routeThreeDs(paymentCallback, servicePath);
                else
                    service.submitTransaction(getContext(), environment, region, servicePath, paymentCallback);
            } catch (PaymentException e) {
                lastError = e.getError();
            } finally {
                // Cleanup runs whatever happened above, and then exactly one result callback fires
                // before the log flush.
                WorkflowHolder.getInstance().setWorkflow(null);
                pendingLatch = null;
                paymentCallback.getPaymentMethod().clear();
                if (lastError != null) {
                    Logger.error(lastError.getErrorCode() + " - " + lastError.getErrorMessage());
                    resultCallback.onTransactionFailed(paymentCallback, lastError);
                } else {
                    resultCallback.onTransactionCompleted(paymentCallback);
                }
                Logger.flush();
            }
        }).start();
    }

    public final CardBrandInfo loadCachedInfo(@NonNull String checkoutId) {
        CardBrandInfo info = null;
        try {
            info = service.requestCheckoutInfo(getContext(), environment, region, checkoutId);
        } catch (PaymentException e) {
            // Failures are only logged; callers see a null return.
            if (e.getMessage() != null)
                Logger.error(e.getMessage());
        }
        return info;
    }

    @Override
    public void register(@NonNull PaymentCallback paymentCallback, @NonNull ResultCallback resultCallback) throws PaymentException {
        // Same path as pay, but sent to "/registration" instead of "/payment".
        performRequest(paymentCallback, "/registration", resultCallback);
    }

    @InternalApi
    public void sendThreeDsMethod(@NonNull String threeDsMethodUrl) throws PaymentException {
        // The method URL is rewritten by the service before opening; as with the challenge, the
        // latch is created before the page opens.
        String method = service.createRedirectUrl(threeDsMethodUrl);
        pendingLatch = new CountDownLatch(1);
        openChallengePage(method);
        awaitLatch(pendingLatch);
    }

    @Override
    public void setMode(@NonNull CheckoutSdk.Region region) {
        this.region = region;
    }

    public void setActivityListener(@NonNull ThreeDsActivityListener listener) {
        this.activityListener = listener;
    }

    @Override
    public void fetchTokenAsync(@NonNull String threeDs2Token, @NonNull String servicePath, @NonNull ThreeDsCallback callback) {
        new Thread(() -> {
            // On failure result stays null and the error is logged; the callback fires once either
            // way.
            ThreeDsResult result = null;
            PaymentError error = null;
            try {
                result = service.requestTransactionResult(getContext(), environment, region, servicePath, threeDs2Token);
            } catch (PaymentException e) {
                error = e.getError();
                Logger.error(error.getErrorMessage());
            }
            callback.onResult(result, error);
        }).start();
    }

    @Override
    @NonNull
    public CheckoutSdk.Region getRegion() {
        return region;
    }

    @Deprecated
    @Override
    public void submitLegacy(@NonNull String servicePath, @NonNull String checkoutId, @NonNull ResultCallback resultCallback) {
        new Thread(() -> submitPayment(servicePath, checkoutId, resultCallback)).start();
    }

    @Override
    @NonNull
    public Context getContext() {
        return context;
    }

    @Override
    public void requestSchemes(@NonNull String checkoutId, @NonNull String[] bins, @NonNull ResultCallback resultCallback) {
        // Exactly one of onSchemesFailed or onSchemesReceived is called.
        new Thread(() -> {
            PaymentDetails details = null;
            try {
                details = service.requestBinDetails(getContext(), environment, region, checkoutId, bins);
            } catch (PaymentException e) {
                resultCallback.onSchemesFailed(e.getError());
                return;
            }
            resultCallback.onSchemesReceived(details);
        }).start();
    }

    @Override
    public void processRedirect(@NonNull String redirectUrl, @NonNull PaymentCallback paymentCallback, @NonNull ChallengeCallback challengeCallback) {
        new Thread(() -> {
            try {
                PaymentCallback result = service.submitRedirect(getContext(), redirectUrl, paymentCallback);
                challengeCallback.onComplete(result, null);
            } catch (PaymentException e) {
                // On failure the original paymentCallback is returned together with the error.
                challengeCallback.onComplete(paymentCallback, e.getError());
            }
        }).start();
    }

    @Override
    public void loadPaymentInfo(@NonNull String checkoutId, @NonNull ResultCallback resultCallback) {
        new Thread(() -> {
            PaymentError error = null;
            CardBrandInfo info = null;
            try {
                info = service.requestCheckoutInfo(getContext(), environment, region, checkoutId);
                // Caches the fetched info, so later needsThreeDs calls skip the network request
                // for this checkout.
                this.cachedInfos.put(checkoutId, info);
            } catch (PaymentException e) {
                error = e.getError();
            } finally {
                // The log is flushed before either callback fires.
                Logger.flush();
            }
            if (error != null)
                resultCallback.onCheckoutInfoFailed(error);
            else
                resultCallback.onCheckoutInfoReceived(info);
        }).start();
    }

    @Override
    @NonNull
    public CheckoutSdk.Environment getEnvironment() {
        return environment;
    }

    @Override
    public void requestBrandList(@NonNull String[] bins, @NonNull ResultCallback resultCallback) {
        new Thread(() -> {
            PaymentOptions options = null;
            try {
                options = service.requestBrands(getContext(), environment, region, bins);
            } catch (PaymentException ignored) {
                // The exception's error is dropped; onBrandsFailed receives no detail.
                resultCallback.onBrandsFailed();
                return;
            }
            resultCallback.onBrandsReceived(options);
        }).start();
    }

    @Override
    public void requestDetails(@NonNull String resourcePath, @NonNull PaymentInfo paymentInfo) {
        new Thread(() -> {
            HashMap<String, String> map = null;
            try {
                map = service.requestResourceDetails(getContext(), environment, region, resourcePath);
            } catch (PaymentException e) {
                paymentInfo.onDetailsFailed();
                return;
            }
            // A null map is treated as a failure, just like an exception.
            if (map != null)
                paymentInfo.onDetailsReceived(map);
            else
                paymentInfo.onDetailsFailed();
        }).start();
    }

    @Override
    public void pay(@NonNull PaymentCallback paymentCallback, @NonNull ResultCallback resultCallback) throws PaymentException {
        performRequest(paymentCallback, "/payment", resultCallback);
    }

    @NonNull
    public final Activity requireActivity() throws PaymentException {
        // Both checks throw general errors so each flow stops with a clear message when no
        // activity can host the UI.
        if (activityListener == null) {
            throw new PaymentException(PaymentError.generalError("ThreeDSWorkflowListener is not set."));
        }
        if (activityListener.getActivity() == null) {
            throw new PaymentException(PaymentError.generalError("ThreeDSWorkflowListener.onActivityRequired() returns null."));
        }
        return activityListener.getActivity();
    }

    @Nullable
    public final ThreeDsFlow getBrandFlow(@NonNull String checkoutId) {
        // Null when the checkout info was never cached, which routeThreeDs treats like DISABLED.
        if (cachedInfos.get(checkoutId) != null)
            return cachedInfos.get(checkoutId).getThreeDs2Flow();
        return null;
    }

    @InternalApi
    @NonNull
    public ThreeDsSession createThreeDsSession(@NonNull String checkoutId, @NonNull String paymentBrand, @Nullable com.oppwa.mobile.connect.threeds.a_2 threeDs2SettingsNeeded) throws PaymentException {
        ThreeDsSession session = new ThreeDsSession();
        // Initializes with a single-brand list containing only the payment's brand.
        session.initialize(getContext(), checkoutId, getEnvironment(),
                Collections.singletonList(paymentBrand), threeDs2SettingsNeeded);
        return session;
    }
}
