/*
 * Decides whether an operation needs device authentication and runs it. For a key alias,
 * AuthSettings supplies a DeviceAuthMode that requiresDeviceAuth maps to yes or no. authenticate
 * shows a fingerprint dialog when the permission is granted and a sensor with enrolled
 * fingerprints exists, and shows the device credential screen otherwise. The dialog reports back
 * through the AuthListener methods, which forward to the AuthCallback stored by authenticate.
 */
package app.checkout.ui;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import androidx.annotation.NonNull;

import base.BaseActivity;

import resources.AppResources;

import settings.AuthSettings;
import settings.DeviceAuthMode;

public class FingerprintAuthenticator implements AuthListener {

    public final KeyguardManager keyguardManager;
    public final AuthSettings keyProvider;
    /**
     * Set by authenticate before any dialog is shown; the three listener methods call it, so they
     * must not fire before authenticate.
     */
    public AuthCallback callback;

    public FingerprintAuthenticator(@NonNull Context context, @NonNull AuthSettings keyProvider) {
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        this.keyProvider = keyProvider;
    }

    @Override
    public void onFailure() {
        callback.onResult(false);
    }

    @Override
    public void onCancel() {
        callback.onResult(false);
    }

    @Override
    public void onSuccess() {
        callback.onResult(true);
    }

    /**
     * DEVICE_AUTH_REQUIRED always needs authentication, DEVICE_AUTH_REQUIRED_IF_AVAILABLE needs it
     * only on a device with a secure keyguard, and any other mode never does.
     */
    public final boolean requiresDeviceAuth(@NonNull DeviceAuthMode authLevel) {
        if (authLevel == DeviceAuthMode.DEVICE_AUTH_REQUIRED ) {
            return true;
        } else if (authLevel == DeviceAuthMode.DEVICE_AUTH_REQUIRED_IF_AVAILABLE) {
            return isDeviceSecure();
        } else {
            return false;
        }
    }

    public boolean isAuthRequired(@NonNull String keyAlias, boolean defaultAuthRequired) {
        // When defaultAuthRequired is true the key alias is ignored and the default mode decides.
        return requiresDeviceAuth(defaultAuthRequired ? keyProvider.getDefaultAuthMode() : keyProvider.getAuthMode(keyAlias));
    }

    public boolean isDeviceSecure() {
        return keyguardManager.isKeyguardSecure();
    }

    public void authenticate(@NonNull BaseActivity activity, @NonNull AuthCallback callback) {
        // On an unsecured device authentication cannot take place, so the callback reports failure.
        if (!isDeviceSecure()) {
            callback.onResult(false);
            return;
        }
        // Stored here so that onSuccess, onFailure and onCancel from the fingerprint dialog reach
        // it.
        this.callback = callback;
        if (activity.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
            FingerprintManager fingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                showAuthFragment(activity, this);
                return;
            }
        }
        // No usable fingerprint sensor: fall back to the device credential screen
        Intent authIntent = keyguardManager.createConfirmDeviceCredentialIntent(null, activity.getString(AppResources.Strings.deviceAuthDescription));
        // startActivityForResult delivers the outcome to the activity's onActivityResult under
        // request code 700; the stored callback is not called on this path.
        activity.startActivityForResult(authIntent, 700);
    }

    public final void showAuthFragment(@NonNull BaseActivity activity, @NonNull AuthListener listener) {
        PinCreateEvent dialogFragment = PinCreateEvent.newInstance(null);
        dialogFragment.listener = listener;
        dialogFragment.j5(activity.getSupportFragmentManager(), null);
    }

    @FunctionalInterface
    public interface AuthCallback {
        void onResult(boolean success);
    }
}
