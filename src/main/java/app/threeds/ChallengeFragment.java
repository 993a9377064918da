/*
 * Shows a 3-D Secure web challenge inside a fragment. When its view is created, it reads a
 * challenge URL and a method URL from its arguments, builds two JavaScript-enabled WebViews, loads
 * them and adds them to the root RelativeLayout. The method view has zero size, so its page runs
 * unseen. Outcomes go through sendResult as a Bundle under "async_result": a null error when the
 * challenge page navigates to a non-web URL, transactionAborted on back press, or a page-load
 * error when the challenge page's main frame fails. c3 removes both views from their parents.
 */
package app.threeds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import activity.OnBackPressedCallback;

import annotations.Nullable;
import annotations.RequiresApi;

import errors.PaymentError;

public class ChallengeFragment extends Fragment {
    /**
     * Created in onAttach; c3 calls k() on it, so c3 depends on onAttach having run first.
     */
    public OnBackPressedCallback backCallback;
    /**
     * Zero-sized view whose error handlers only defer to the WebViewClient defaults, so its
     * failures never produce a result.
     */
    public WebView methodWebView;
    public WebView challengeWebView;

    public ChallengeFragment() {
        super(ui.R.layout.threeds_web_challenge);
        z4(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void g() {
                // A back press while this fragment is attached ends the flow with a
                // transactionAborted error.
                sendResult(PaymentError.transactionAborted());
            }
        };
        Z3().getOnBackPressedDispatcher().h(this, backCallback);
    }

    @Override
    public void c3() {
        super.c3();
        // The detach methods check the parent first, so this does nothing for a view that was
        // never added.
        detachMethodView();
        detachChallengeView();
        backCallback.k();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both values come from the fragment arguments; ThreeDsWorkflow.launchAsyncActivity uses
        // the same key names for its Intent extras.
        String challengeUrl = a4().getString("redirect_url");
        String methodUrl = a4().getString("threeds_method_redirect_url");

        // Views are built before they are loaded and loaded before they are added. The method view
        // goes in first, so the full-size challenge view is drawn above it.
        methodWebView = createMethodWebView();
        challengeWebView = createChallengeWebView();

        loadMethodUrl(methodUrl);
        loadChallengeUrl(challengeUrl);

        attachMethodView(view);
        attachChallengeView(view);
    }

    /**
     * A null paymentError is stored as is; this is how navigation to a non-web URL reports
     * success.
     */
    private void sendResult(@Nullable PaymentError paymentError) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("payment_error", paymentError);
        Z1().a("async_result", bundle);
    }

    @NonNull
    public final PaymentError pageLoadFailure() {
        return PaymentError.generalError("ThreeDS2 web flow page loading failed.");
    }

    private void attachChallengeView(View view) {
        // The fragment's root view must be a RelativeLayout, or this cast throws
        // ClassCastException.
        RelativeLayout layout = (RelativeLayout) view;
        layout.addView(challengeWebView);
    }

    private void detachChallengeView() {
        if (challengeWebView.getParent() instanceof ViewGroup)
            ((ViewGroup) challengeWebView.getParent()).removeView(challengeWebView);

    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView createChallengeWebView() {
        WebView webView = new WebView(I1());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    sendResult(null);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older callback reports a failure for every error, without a main-frame
                // check.
                super.onReceivedError(view, errorCode, description, failingUrl);
                sendResult(pageLoadFailure());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures end the flow; a failed image or script on the page
                // falls back to the default handling.
                if (request.isForMainFrame())
                    sendResult(pageLoadFailure());
                else
                    super.onReceivedError(view, request, error);
            }
        });
        // Fills the parent, so the challenge page covers the whole fragment.
        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return webView;
    }

    private void loadChallengeUrl(@NonNull String url) {
        challengeWebView.loadUrl(url);
    }

    private void attachMethodView(View view) {
        RelativeLayout layout = (RelativeLayout) view;
        layout.addView(methodWebView);
    }

    private void detachMethodView() {
        if (methodWebView.getParent() instanceof ViewGroup)
            ((ViewGroup) methodWebView.getParent()).removeView(methodWebView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView createMethodWebView() {
        WebView webView = new WebView(I1());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @RequiresApi(api = 23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        // Zero width and height keep the method page attached and loading while invisible.
        webView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        return webView;
    }

    private void loadMethodUrl(@NonNull String url) {
        methodWebView.loadUrl(url);
    }
}
