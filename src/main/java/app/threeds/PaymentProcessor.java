/*
 * Reads a payment response JSON string and tells a PaymentCallback what to do next. process first
 * looks for 3-D Secure data in additionalAttributes; if it finds any, it passes ThreeDsParams to
 * the callback in SYNC mode and stops. Otherwise it sets brand-specific extra parameters and the
 * process mode, and for an ASYNC workflow it also sets the redirect and hidden-iframe URLs. The
 * lookup helpers read additionalAttributes or redirect.parameters, and they log and return null on
 * malformed input instead of throwing.
 */
package app.threeds;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import annotation.Nullable2;

import org.json.JSONArray;
import org.json.JSONObject;

import logging2.Logger2;
import text.Joiner;
import ux.PaymentOutcome;
import ux.StatusMapper;

public class PaymentProcessor {
    public final Context context;
    public final String paymentJson;
    public final String merchantKey;
    public final CheckoutSdk.Environment environment;
    public final CheckoutSdk.Region region;

    public PaymentProcessor(@NonNull Context context,
                            @NonNull String merchantKey,
                            @NonNull String paymentJson,
                            @NonNull CheckoutSdk.Environment environment,
                            @NonNull CheckoutSdk.Region region) {
        this.context = context;
        this.merchantKey = merchantKey;
        this.paymentJson = paymentJson;
        this.environment = environment;
        this.region = region;
    }

    /**
     * Joins each {name, value} object as name=value with "&" between pairs, URL-encoding only the
     * value. For example, [{"name":"a","value":"x y"},{"name":"b","value":"1"}] gives "a=x+y&b=1".
     * An empty array gives "", and an entry without a name or value throws.
     */
    @NonNull
    public final String buildQuery(@NonNull JSONArray parameters) throws Exception {
        StringBuilder stringBuilder = new StringBuilder();
        for (int position = 0; position < parameters.length(); position++) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("&");
            }
            JSONObject param = parameters.getJSONObject(position);
            String name = param.getString("name");
            String value = param.getString("value");
            stringBuilder
                    .append(name)
                    .append('=')
                    .append(URLEncoder.encode(value, "UTF-8"));
        }
        return stringBuilder.toString();
    }

    /**
     * Returns additionalAttributes[name] as a string, or null when either level is absent. Parse
     * errors are logged and also give null, so callers cannot tell a missing value from a
     * malformed one.
     */
    @Nullable2
    public final String getAdditionalAttribute(@NonNull JSONObject paymentResult, String name) {
        try {
            if (paymentResult.has("additionalAttributes")) {
                JSONObject additionalAttributes = paymentResult.getJSONObject("additionalAttributes");
                if (additionalAttributes.has(name)) {
                    return additionalAttributes.getString(name);
                }
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return null;
    }

    /**
     * Takes the first redirect.preconditions entry whose origin is "iframe#hidden" and whose url
     * is non-empty, then prefixes that url with the UrlBuilder base for the given environment and
     * region. An earlier entry without origin or url throws inside the loop. That exception is
     * caught, so later entries are never checked and null is returned.
     */
    @Nullable2
    public final String getIframeUrl(@NonNull JSONObject paymentResult, @NonNull CheckoutSdk.Environment environment, @NonNull CheckoutSdk.Region region) {
        String iframeUrl = null;
        try {
            if (paymentResult.has("redirect")) {
                JSONObject redirect = paymentResult.getJSONObject("redirect");
                if (redirect.has("preconditions")) {
                    JSONArray preconditions = redirect.getJSONArray("preconditions");
                    for (int i = 0; i < preconditions.length(); i++) {
                        JSONObject condition = preconditions.getJSONObject(i);
                        Object origin = condition.get("origin");
                        if ("iframe#hidden".equals(origin) && !TextUtils.isEmpty(condition.getString("url"))) {
                            iframeUrl = UrlBuilder.build(environment, region) + condition.getString("url");
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return iframeUrl;
    }


    /**
     * Any of the three attributes may be null when absent. The status goes through StatusMapper
     * before the outcome is built.
     */
    public final PaymentOutcome parseOutcome(@NonNull JSONObject paymentResult) {
        String invoiceId = getAdditionalAttribute(paymentResult, "confirmation_url");
        String redirectUrl = getAdditionalAttribute(paymentResult, "callbackUrl");
        String paymentStatus = getAdditionalAttribute(paymentResult, "status");
        return new PaymentOutcome(invoiceId, redirectUrl, StatusMapper.map(paymentStatus));
    }

    /**
     * Adds the key only when the redirect parameter is non-empty, so an absent id leaves the map
     * unchanged.
     */
    public final void addSecureTransactionId(@NonNull JSONObject paymentResult, @NonNull Map<String, String> params) {
        String secureTransactionId = getRedirectParameter(paymentResult, "secureTransactionId");
        if (!TextUtils.isEmpty(secureTransactionId)) {
            params.put("secureTransactionId", secureTransactionId);
        }
    }

    /**
     * The order matters here. The 3-D Secure check comes first and returns early, so brand
     * handling, extra params and the workflow are skipped for those responses. This method throws
     * if paymentJson is not valid JSON or, on the non-3-D Secure path, if "workflow" is missing.
     */
    public void process(@NonNull PaymentCallback callback) throws Exception {
        JSONObject result = new JSONObject(paymentJson);
        ThreeDsParams threeDsParams = parseThreeDsResult(result);
        if (threeDsParams != null) {
            // With a protocol version present, redirect.url is required; if it is absent the
            // exception leaves process.
            if (threeDsParams.protocolVersion != null) {
                JSONObject redirect = result.getJSONObject("redirect");
                String url = redirect.getString("url");
                threeDsParams.redirectUrl = url;
            }
            callback.onThreeDsParams(threeDsParams);
            callback.setProcessMode(ProcessMode.SYNC);
            return;
        }

        PaymentInfo request = callback.getPaymentInfo();
        String brand = request.getBrand();
        // Only this brand gets an outcome set on the callback.
        if (TextUtils.equals("YANDEX_CHECKOUT", brand)) {
            // parse outcome
            callback.setOutcome(parseOutcome(result));
        }

        Map<String, String> extraParams = buildAdditionalParams(result, brand);
        callback.setExtraParams(extraParams);
        final String workflow = result.getString("workflow");

        // Any workflow value other than "ASYNC", including an empty one, is treated as SYNC.
        if ("ASYNC".equals(workflow)) {
            callback.setProcessMode(ProcessMode.ASYNC);
            // Unlike the iframe lookup, which yields null, buildRedirectUrl throws when redirect
            // is missing.
            callback.setRedirectUrl(buildRedirectUrl(result, brand));
            callback.setIframeUrl(getIframeUrl(result, environment, region));
        } else {
            callback.setProcessMode(ProcessMode.SYNC);
        }
    }

    /**
     * Searches redirect.parameters in order and returns the value of the first entry whose name
     * matches, so with duplicate names the first one wins. An entry without a name throws; the
     * exception is caught and logged and null is returned.
     */
    @Nullable2
    public final String getRedirectParameter(@NonNull JSONObject paymentResult, String name) {
        try {
            if (paymentResult.has("redirect")) {
                JSONObject redirect = paymentResult.getJSONObject("redirect");
                if (redirect.has("parameters")) {
                    JSONArray parameters = redirect.getJSONArray("parameters");
                    for (int i = 0; i < parameters.length(); i++) {
                        JSONObject parameter = parameters.getJSONObject(i);
                        String paramName = parameter.getString("name");
                        if (paramName.equals(name)) {
                            return parameter.getString("value");
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return null;
    }

    @Nullable2
    public final ThreeDsParams parseThreeDsResult(@NonNull JSONObject paymentResult) {
        try {
            String transactionStatusValue = getAdditionalAttribute(paymentResult, "transactionStatus");
            String acsUrl = getAdditionalAttribute(paymentResult, "clientAuthResponse");
            String protocolVersion = getAdditionalAttribute(paymentResult, "threeDSProtocolVersion");

            ThreeDsParams.ThreeDsStatus transactionStatus = null;
            if (transactionStatusValue != null) {
                transactionStatus = ThreeDsParams.ThreeDsStatus.fromValue(transactionStatusValue);
            } else if (protocolVersion != null) {
                transactionStatus = ThreeDsParams.ThreeDsStatus.AUTH_PARAMS_REQUIRED;
            }

            if (transactionStatus != null) {
                ThreeDsParams threeDsParams = new ThreeDsParams(transactionStatus, acsUrl);
                threeDsParams.protocolVersion = protocolVersion;
                // cardholderInfo is read only for the decoupled-confirmed status; for every other
                // status it stays unset.
                if (transactionStatus.equals(ThreeDsParams.ThreeDsStatus.DECOUPLED_CONFIRMED)) {
                    String cardholderInfo = getAdditionalAttribute(paymentResult, "cardholderInfo");
                    threeDsParams.cardholderInfo = cardholderInfo;
                }
                return threeDsParams;
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return null;
    }

    /**
     * The top-level clientToken, callbackUrl and failureCallbackUrl must all be non-empty, or
     * nothing is added. When they are added, connectorId from additionalAttributes defaults to "",
     * so the map always receives all four keys together.
     */
    public final void addClientParameters(@NonNull JSONObject paymentResult, @NonNull Map<String, String> parameters) {
        try {
            String clientToken = getOptionalString(paymentResult, "clientToken");
            String callbackUrl = getOptionalString(paymentResult, "callbackUrl");
            String failureCallbackUrl = getOptionalString(paymentResult, "failureCallbackUrl");
            String connectorId = getAdditionalAttribute(paymentResult, "connectorId");

            if (TextUtils.isEmpty(clientToken) ||
                    TextUtils.isEmpty(callbackUrl) ||
                    TextUtils.isEmpty(failureCallbackUrl)) {
                return;
            }
            parameters.put("clientToken", clientToken);
            parameters.put("callbackUrl", callbackUrl);
            parameters.put("failureCallbackUrl", failureCallbackUrl);
            parameters.put("connectorId", connectorId == null ? "" : connectorId);
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }

    /**
     * Returns null only when the key is absent; a present key is read with getString.
     */
    @Nullable2
    public final String getOptionalString(@NonNull JSONObject paymentResult, @NonNull String key) throws Exception {
        String value = null;
        if (paymentResult.has(key)) {
            value = paymentResult.getString(key);
        }
        return value;
    }

    /**
     * Brands not listed leave the map empty. A null brand throws NullPointerException because the
     * switch is on a String.
     */
    @NonNull
    public final Map<String, String> buildAdditionalParams(@NonNull JSONObject paymentResult, @NonNull String brand) throws Exception {
        Map<String, String> parameters = new HashMap<>();
        switch (brand) {
            case "ALIPAY": {
                String signedInfo = SignatureHelper.buildSignedInfo(paymentResult);
                parameters.put("alipaySignedInfo", signedInfo);
                break;
            }
            case "BANCONTACT_LINK": {
                addSecureTransactionId(paymentResult, parameters);
                break;
            }
            case "KLARNA_PAYMENTS_PAYNOW":
            case "KLARNA_PAYMENTS_PAYLATER":
            case "KLARNA_PAYMENTS_SLICEIT":
                addClientParameters(paymentResult, parameters);
                break;
        }
        return parameters;
    }

    /**
     * BOLETO, MASTERPASS and VIPPS build their URL from redirect.url, "?" and the encoded
     * redirect.parameters query, all joined through Joiner. Every other brand uses
     * redirect.shortUrl. A missing redirect object or a missing needed key throws.
     */
    @NonNull
    public final String buildRedirectUrl(@NonNull JSONObject paymentResult, @NonNull String brand) throws Exception {
        final JSONObject redirect = paymentResult.getJSONObject("redirect");
        final String redirectUrl;
        if (brand.equals("BOLETO") ||
                brand.equals("MASTERPASS") ||
                brand.equals("VIPPS")) {
            redirectUrl = Joiner.join(redirect.getString("url"), "?", buildQuery(redirect.getJSONArray("parameters")));
        } else {
            redirectUrl = redirect.getString("shortUrl");
        }
        return redirectUrl;
    }
}
