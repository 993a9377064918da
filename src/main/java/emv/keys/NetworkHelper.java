/*
 * Builds HTTPS requests for brand data and creates an SSL socket factory based on bundled
 * certificates. fetchBrands joins the brand set into a comma-separated query value and opens a GET
 * stream through openStream. createSslSocketFactory loads two X.509 certificates from raw
 * resources with loadCertificate and stores them in a fresh in-memory key store. It then builds a
 * TLS context whose trust managers use those certificates as their trust anchors.
 */
package emv.keys;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import annotations.Nullable2;

import resources.AppResources;

public class NetworkHelper {

    public static @NonNull InputStream openStream(final @NonNull Context context,
                                                  final @NonNull URL url) throws Exception {
        // The cast means a non-HTTPS URL throws ClassCastException here, which reaches the caller
        // through the declared Exception.
        final HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
        urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        urlConnection.setRequestProperty("Accept", "application/json");
        urlConnection.setRequestMethod("GET");
        // getInputStream sends the request, and the caller owns the returned stream and must close
        // it.
        return urlConnection.getInputStream();
    }

    public static @NonNull InputStream fetchBrands(final @NonNull Context context,
                                                   final @NonNull Set<String> brands) throws Exception {
        // For example, a set holding VISA and MASTER gives VISA,MASTER, in the set's iteration
        // order.
        final String brandsParam = NetworkHelper.joinBrands(brands);
        final URL url = new URL("https://payments.example:443/v1/threeDSecure2/mobile?brands=" + brandsParam);
        return NetworkHelper.openStream(context, url);
    }

    public static @NonNull String joinBrands(final @NonNull Set<String> brands) {
        final StringBuilder brandsParam = new StringBuilder();
        for (final String brand : brands) {
            // A comma goes before every brand except the first, and an empty set yields an empty
            // string.
            if (brandsParam.length() > 0) {
                brandsParam.append(',');
            }
            brandsParam.append(brand);
        }
        return brandsParam.toString();
    }

    public static @Nullable2 Certificate loadCertificate(final @NonNull Context context, final int resId) throws Exception {
        final CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
        try (InputStream certStream = context.getResources().openRawResource(resId)) {
            return certFactory.generateCertificate(certStream);
        }
    }

    /**
     * Creates an SSL socket factory which trusts the bundled "comodo" and "sectigo" certificates.
     *
     * @param context The Android context.
     * @return "SSLSocketFactory" or null if error occurred.
     */
    public static @Nullable2 SSLSocketFactory createSslSocketFactory(final @NonNull Context context) {
        try {
            final Certificate comodoCert = loadCertificate(context, AppResources.raw.comodo);
            final Certificate sectigo = loadCertificate(context, AppResources.raw.sectigo);

            final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and null password creates an empty key store that is then
            // filled in memory.
            keyStore.load(null, null);

            keyStore.setCertificateEntry("comodo", comodoCert);
            keyStore.setCertificateEntry("sectigo", sectigo);

            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // selects the default source.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);

            return sslContext.getSocketFactory();
        }
        catch (final Exception e) {
            // Any failure, such as a missing resource or an unparsable certificate, yields null,
            // so callers must check the result.
            return null;
        }
    }
}
