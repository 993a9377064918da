// A stand-in for the app's server: small JSON helpers used by the stub's endpoints.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class GsonMaps {
    private GsonMaps() {}

    static JsonObject obj(Map<String, String> map) {
        JsonObject o = new JsonObject();
        map.forEach(o::addProperty);
        return o;
    }

    static Map<String, String> map(JsonElement e) {
        Map<String, String> out = new LinkedHashMap<>();
        if (e != null && e.isJsonObject()) {
            for (var en : e.getAsJsonObject().entrySet()) {
                if (!en.getValue().isJsonNull()) out.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
            }
        }
        return out;
    }

    /** A string member, or null when absent or JSON null. */
    static String str(JsonObject o, String name) {
        if (o == null) return null;
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The "id" of a nested object member, e.g. {"idtag":{"id":5}}. */
    static Long nestedId(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || !e.isJsonObject()) return null;
        String id = str(e.getAsJsonObject(), "id");
        return id == null || id.isBlank() ? null : Long.valueOf(id);
    }

    static double num(String s) {
        return s == null || s.isBlank() ? 0 : Double.parseDouble(s);
    }
}
