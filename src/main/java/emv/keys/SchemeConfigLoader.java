/*
 * Maps directory-server names to scheme keys with CardBrands.findBrandOf, then downloads, parses
 * and caches session data for each scheme: a reference id plus a Base64-decoded certificate and
 * root CA. downloadConfigs reads one JSON object from NetworkHelper.fetchBrands, and loadConfigs
 * stores each entry in the SessionCache singleton under Environment.LIVE. getScheme and getSchemes
 * read those entries back. In the TEST environment, a non-null entry in the map given to
 * setSchemes takes precedence over the cache.
 */
package emv.keys;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m.Nullable2;

import org.json.JSONException;
import org.json.JSONObject;

import threeds.model.Environment;

public class SchemeConfigLoader {

    public SchemeConfigLoader() {}

    @NonNull
    public static String decodeBase64(@NonNull String encodedData) {
        byte[] decodedData = Base64.decode(encodedData, Base64.DEFAULT);
        // The bytes are turned into text with the platform default charset, and trim removes any
        // leading or trailing whitespace in the decoded value.
        return new String(decodedData).trim();
    }

    @NonNull
    public List<SessionData> getSchemes(@NonNull Environment env, @NonNull List<String> directoryServers) {
        List<SessionData> configs = new ArrayList<>();
        // Because the keys are normalized first, two servers of the same brand cause one lookup;
        // the result follows HashSet order, not input order.
        for (String directoryServer : normalizeKeys(directoryServers)) {
            SessionData sessionData = getScheme(env, directoryServer);
            // Keys with no session are skipped, so the list can be shorter than the input or
            // empty.
            if (sessionData != null) {
                configs.add(sessionData);
            }
        }
        return configs;
    }

    @NonNull
    public final Set<String> normalizeKeys(@NonNull List<String> directoryServers) {
        // A set collapses duplicates, so ["a1", "a2"] of one brand yields a single key.
        Set<String> keys = new HashSet<>();
        for (String server : directoryServers) {
            keys.add(CardBrands.findBrandOf(server));
        }
        return keys;
    }

    @Nullable2
    public SessionData getScheme(@NonNull Environment env, @NonNull String directoryServer) {
        String keyName = CardBrands.findBrandOf(directoryServer);
        if (isTestOverride(env, keyName)) {
            return schemes.get(keyName);
        } else {
            return SessionCache.getInstance().lookupSession(env, keyName);
        }
    }

    // Map of Scheme Keys with SessionData Objects
    public Map<String, SessionData> schemes;

    public void setSchemes(@NonNull Map<String, SessionData> schemes) {
        this.schemes = schemes;
    }

    @NonNull
    public final JSONObject readJson(@NonNull InputStream fis) throws IOException, JSONException {
        StringBuilder strBuilder = new StringBuilder();
        // Try-with-resources closes the reader and the stream under it; readLine drops line
        // breaks, which the JSON parser does not need between tokens.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(fis))) {
            String line;
            while ((line = br.readLine()) != null) {
                strBuilder.append(line);
            }
        }

        return new JSONObject(strBuilder.toString());
    }

    public final void loadConfigs(@NonNull JSONObject json) throws JSONException {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            SessionData sessionData = parseScheme(json.getJSONObject(key));
            // Entries are always stored as LIVE, under the top-level JSON key exactly as received.
            SessionCache.getInstance().storeSession(Environment.LIVE, key, sessionData);
        }
    }

    public boolean downloadConfigs(@NonNull final Context context, @NonNull List<String> directoryServers) {
        Set<String> schemeKeys = normalizeKeys(directoryServers);

        // An empty key set returns false without any network call.
        if (schemeKeys.isEmpty()) {
            ThreeDsDebugLog.appendLog(context, "Error while downloading scheme configs: max retry reached");
            return false;
        }

        // There are up to three attempts: any exception, including a parse failure, leads to
        // another try, and the first success returns true.
        for (int i = 0; i < 3; i++) {
            try (InputStream response = NetworkHelper.fetchBrands(context, schemeKeys)) {
                JSONObject schemes = readJson(response);
                loadConfigs(schemes);
                return true;
            } catch (Exception e) {
                ThreeDsDebugLog.appendLog(context, "Error while downloading scheme configs: " + e);
            }
        }
        ThreeDsDebugLog.appendLog(context, "Error while downloading scheme configs: max retry reached");
        return false;
    }

    @NonNull
    public final SessionData parseScheme(@NonNull JSONObject root) throws JSONException {
        // getString throws JSONException when a field is absent, which fails the whole scheme.
        String dirServerId = root.getString("dsRefId");
        String dsCert = decodeBase64(root.getString("dsCert"));
        String rootCa = decodeBase64(root.getString("dsRootCa"));
        return new SessionData(dirServerId, dsCert, rootCa);
    }


    /**
     * only used for overriding brands during testing!
     */
    public final boolean isTestOverride(@NonNull Environment env, @NonNull String directoryServer) {
        // A key that maps to null falls through to the cache lookup, the same as a missing key.
        if (env == Environment.TEST && this.schemes != null && this.schemes.containsKey(directoryServer) && this.schemes.get(directoryServer) != null) {
            return true;
        }
        return false;

    }

    public SchemeConfigLoader(int i) {}

}
