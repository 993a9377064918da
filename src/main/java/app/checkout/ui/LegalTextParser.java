/*
 * Turns a JSON legal notice into a LegalText for one country, and picks that country from the
 * device locale. Each of the four top-level keys maps to an object keyed by country code, and
 * parseLegalText reads the entry for the given code from each.
 */
package app.checkout.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class LegalTextParser {

    public static final String logTag = "com.oppwa.mobile.connect.checkout.dialog.u";
    public static final String[] supportedCountries = new String[]{"NL", "DE", "AT", "DK", "FI", "NO", "SE"};

    @Nullable
    public static LegalText parseLegalText(@Nullable String legalText, @NonNull String country) {
        LegalText legalText2 = null;
        if (legalText != null) {
            try {
                // A malformed string or any missing top-level object throws JSONException, which
                // is logged and makes the whole result null; a null input also yields null.
                JSONObject json = new JSONObject(legalText);

                legalText2 = new LegalText();
                legalText2.setTitle(getLocalizedText(
                        json.getJSONObject("title"),
                        country));
                legalText2.setLinkTitle(getLocalizedText(
                        json.getJSONObject("linkTitle"),
                        country));
                legalText2.setLink(getLocalizedText(
                        json.getJSONObject("link"),
                        country));
                legalText2.setTerms(getLocalizedText(
                        json.getJSONObject("terms"),
                        country));
            } catch (JSONException e) {
                Log.e(logTag, e.getMessage());
                legalText2 = null;
            }
        }
        return legalText2;
    }

    @NonNull
    public static String detectCountry(@NonNull Context context) {
        String country = context.getResources().getConfiguration().locale.getCountry();

        // A country outside supportedCountries, including an empty one, falls back to "DE".
        if (isSupportedCountry(country)) {
            return country;
        } else {
            return "DE";
        }
    }

    @Nullable
    public static String getLocalizedText(@NonNull JSONObject language, @NonNull String country) throws JSONException {
        String text = null;
        // A country missing from one object gives null for that field only; for example,
        // {"title":{"DE":"Terms"}} read for "AT" yields a null title without an exception.
        if (language.has(country)) {
            text = language.getString(country);
        }
        return text;
    }

    public static boolean isSupportedCountry(@Nullable String country) {
        if (TextUtils.isEmpty(country)) {
            return false;
        } else {
            for (String supportedCountry : supportedCountries) {
                // Matching ignores case, so "de" counts as supported and detectCountry returns it
                // unchanged in lower case.
                if (supportedCountry.equalsIgnoreCase(country)) {
                    return true;
                }
            }
        }
        return false;
    }
}
