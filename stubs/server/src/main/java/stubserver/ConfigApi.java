// A stand-in for the app's server: the client configuration, the external parameters and the
// support fields (reference lists, countries and their cities).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class ConfigApi {
    private ConfigApi() {}

    static void register(StubServer s, Store st) {
        s.on("GET", "/api/v1/extparams", r -> {
            JsonArray out = new JsonArray();
            for (Map.Entry<String, String> e : st.extParams.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("key", e.getKey());
                o.addProperty("value", e.getValue());
                out.add(o);
            }
            r.json(out);
        });

        s.on("GET", "/api/v1/fields/client_configuration/{project}", r -> {
            JsonObject o = st.field(900, "client_configuration", r.var("project"), r.var("project"), true, st.clientConfig);
            r.json(o);
        });

        // key may repeat; shortName narrows the result; paging over the matching list.
        s.on("GET", "/api/v1/fields/support", r -> {
            List<String> keys = r.qs("key");
            String shortName = r.q("shortName");
            int page = r.qInt("pageNumber", r.qInt("page", 0));
            int size = r.qInt("pageSize", r.qInt("page_size", 1000));
            JsonArray all = new JsonArray();
            for (JsonObject c : st.countries) if (keys.isEmpty() || keys.contains("country")) all.add(c);
            for (JsonObject f : st.supportFields) if (keys.isEmpty() || keys.contains(f.get("key").getAsString())) all.add(f);
            JsonArray out = new JsonArray();
            int skip = page * size;
            for (var e : all) {
                JsonObject f = e.getAsJsonObject();
                if (shortName != null && !shortName.equals(GsonMaps.str(f, "shortName"))) continue;
                if (skip-- > 0) continue;
                if (out.size() >= size) break;
                out.add(f);
            }
            r.json(out);
        });
    }
}
