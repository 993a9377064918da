// A stand-in for the app's server: events (trips) and receipts, assets (news, FAQ, forms),
// points of interest, routes and vehicles, passengers (persons) and the driver summary.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static stubserver.GsonMaps.str;
import static stubserver.StubServer.error;

final class ContentApi {
    private ContentApi() {}

    static void register(StubServer s, Store st) {
        // ---- events ----
        s.on("GET", "/api/v2/uevents", r -> {
            JsonArray list = events(st, r, "date_from", "date_to");
            JsonObject page = page(list, r.qInt("page", 0), r.qInt("page_size", 20));
            r.json(page);
        });
        s.on("GET", "/api/v2/uevents/status", r -> {
            Store.User u = r.user();
            for (JsonObject e : st.events) {
                if (e.get("userId").getAsLong() != u.id || !String.valueOf(r.q("orderNumber")).equals(str(e, "ordernumber"))) continue;
                if (r.q("action") != null && !r.q("action").equals(str(e, "action"))) continue;
                r.json(strip(e));
                return;
            }
            throw new StubServer.Fail(404, error("NOT_FOUND", 404, "No event for order " + r.q("orderNumber")));
        });
        s.on("GET", "/api/v2/uevents/{id}", r -> r.json(strip(event(st, r.user(), r.var("id")))));
        s.on("GET", "/api/v3/events", r -> {
            JsonArray list = events(st, r, "eventDateAfter", "eventDateBefore");
            JsonObject p = page(list, r.qInt("page", 0), r.qInt("size", 20));
            JsonObject o = new JsonObject();
            o.add("data", p.get("content"));
            o.addProperty("hasNext", !p.get("last").getAsBoolean());
            r.json(o);
        });
        s.on("GET", "/api/v2/receipt", r -> {
            JsonObject e = event(st, r.user(), r.q("eventId"));
            r.raw("text/html; charset=utf-8", receipt(e).getBytes(StandardCharsets.UTF_8));
        });
        s.on("GET", "/api/v2/receipt/download", r -> {
            JsonObject e = event(st, r.user(), r.q("eventId"));
            r.raw("application/pdf", pdf(receipt(e).replaceAll("<[^>]*>", " ")));
        });

        // ---- assets: news, faq, forms ----
        s.on("GET", "/api/v2/assets/all", r -> {
            String type = r.q("type");
            JsonArray list = new JsonArray();
            for (JsonObject a : st.assets) {
                // without a type the app asks for news
                if ((type == null ? "news" : type).equalsIgnoreCase(str(a, "type"))) list.add(a);
            }
            r.json(page(list, r.qInt("page", 0), r.qInt("page_size", 50)));
        });
        s.on("GET", "/api/v2/assets/pointsOfInterest", r -> {
            String city = r.q("city");
            JsonArray out = new JsonArray();
            for (JsonObject p : st.pois) {
                String c = GsonMaps.map(p.get("params")).get("cityId");
                if (city == null || c == null || city.equals(c)) out.add(p);
            }
            r.json(out);
        });
        s.on("GET", "/api/v2/assets/{id}", r -> {
            JsonObject a = st.assetsIndex.get(Long.valueOf(r.var("id")));
            if (a == null) throw new StubServer.Fail(404, error("NOT_FOUND", 404, "No asset " + r.var("id")));
            r.json(a);
        });
        s.on("GET", "/api/v2/binaries/{id}/download", r -> {
            JsonObject a = st.assetsIndex.get(Long.valueOf(r.var("id")));
            if (a == null || !a.has("bytes")) throw new StubServer.Fail(404, error("NOT_FOUND", 404, "No binary " + r.var("id")));
            r.raw("application/octet-stream", java.util.Base64.getDecoder().decode(a.get("bytes").getAsString()));
        });

        // ---- routes and vehicles (paths chosen here: see README) ----
        s.on("GET", "/api/v2/routes", r -> {
            String city = r.q("fieldIds");
            JsonArray out = new JsonArray();
            for (JsonObject x : st.routes) if (city == null || city.equals(str(x, "cityId"))) out.add(x);
            r.json(page(out, r.qInt("page", 0), r.qInt("page_size", 100)));
        });
        s.on("GET", "/api/v2/workOrders/positions", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : st.routes) {
                if (r.q("cityId") != null && !r.q("cityId").equals(str(x, "cityId"))) continue;
                if (x.has("vehicles")) out.addAll(x.getAsJsonArray("vehicles"));
            }
            r.json(out);
        });

        // ---- passengers ----
        s.on("GET", "/api/v2/persons", r -> {
            Store.User u = r.user();
            JsonArray mine = new JsonArray();
            for (JsonObject p : st.persons) if (p.get("userId").getAsLong() == u.id) mine.add(p);
            r.json(page(mine, r.qInt("page", 0), r.qInt("page_size", 50)));
        });
        s.on("POST", "/api/v2/persons", r -> {
            Store.User u = r.user();
            JsonObject p = r.json();
            p.addProperty("id", String.valueOf(st.newId()));
            p.addProperty("userId", u.id);
            st.persons.add(p);
            r.json(p);
        });
        s.on("POST", "/api/v2/persons/edit/{id}", r -> {
            JsonObject p = person(st, r.user(), r.var("id"));
            for (var en : r.json().entrySet()) if (!en.getKey().equals("id") && !en.getKey().equals("userId")) p.add(en.getKey(), en.getValue());
            r.json(p);
        });
        s.on("POST", "/api/v2/persons/delete/{id}", r -> {
            st.persons.remove(person(st, r.user(), r.var("id")));
            r.json(error("OK", 0, "deleted"));
        });

        // ---- driver ----
        s.on("GET", "/api/v2/users/summary", r -> {
            Store.User u = r.user();
            int trips = 0;
            double sum = 0;
            for (JsonObject e : st.events) {
                if (e.get("userId").getAsLong() != u.id) continue;
                trips++;
                sum += GsonMaps.num(str(e, "amount"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("events", trips);
            o.addProperty("amount", sum);
            r.json(o);
        });
        s.on("GET", "/api/v2/workOrders/slice", r -> {
            r.user();
            r.json(page(new JsonArray(), r.qInt("page", 0), r.qInt("page_size", 20)));
        });
    }

    /** The user's events filtered by the query (status, action, idtagId, excludeActions, dates). */
    private static JsonArray events(Store st, StubServer.Req r, String fromName, String toName) {
        Store.User u = r.user();
        String status = r.q("status");
        List<String> actions = r.qs("action");
        List<String> exclude = r.qs("excludeActions");
        List<String> tagIds = r.qs("idtagId");
        String from = r.q(fromName);
        String to = r.q(toName);
        JsonArray out = new JsonArray();
        for (JsonObject e : st.events) {
            if (e.get("userId").getAsLong() != u.id) continue;
            if (status != null && !status.equals(str(e, "status"))) continue;
            if (!actions.isEmpty() && !actions.contains(str(e, "action"))) continue;
            if (exclude.contains(str(e, "action"))) continue;
            if (!tagIds.isEmpty() && !tagIds.contains(str(e, "idtagId"))) continue;
            String date = str(e, "eventDate");
            if (from != null && date.compareTo(from) < 0) continue;
            if (to != null && date.compareTo(to) > 0) continue;
            out.add(strip(e));
        }
        if ("ASC".equalsIgnoreCase(r.q("sortDir"))) {
            JsonArray rev = new JsonArray();
            for (int i = out.size() - 1; i >= 0; i--) rev.add(out.get(i));
            return rev;
        }
        return out;
    }

    private static JsonObject event(Store st, Store.User u, String id) {
        for (JsonObject e : st.events) if (e.get("userId").getAsLong() == u.id && String.valueOf(id).equals(str(e, "id"))) return e;
        throw new StubServer.Fail(404, error("NOT_FOUND", 404, "No event " + id));
    }

    private static JsonObject person(Store st, Store.User u, String id) {
        for (JsonObject p : st.persons) if (p.get("userId").getAsLong() == u.id && id.equals(str(p, "id"))) return p;
        throw new StubServer.Fail(404, error("NOT_FOUND", 404, "No person " + id));
    }

    /** An event without the server's own owner field. */
    private static JsonObject strip(JsonObject e) {
        JsonObject o = e.deepCopy();
        o.remove("userId");
        return o;
    }

    /** {content, last} over one page of a list. */
    static JsonObject page(JsonArray all, int page, int size) {
        JsonArray content = new JsonArray();
        int start = Math.max(0, page) * Math.max(1, size);
        for (int i = start; i < all.size() && content.size() < size; i++) content.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("last", start + content.size() >= all.size());
        o.addProperty("totalElements", all.size());
        return o;
    }

    private static String receipt(JsonObject e) {
        StringBuilder b = new StringBuilder("<html><body><h3>Receipt</h3><table>");
        for (String k : new String[]{"id", "ordernumber", "action", "amount", "amountCurrency", "eventDate", "idtagName", "fareName"}) {
            JsonElement v = e.get(k);
            if (v != null && !v.isJsonNull()) b.append("<tr><td>").append(k).append("</td><td>").append(v.getAsString()).append("</td></tr>");
        }
        return b.append("</table></body></html>").toString();
    }

    /** A one-page PDF holding the text. */
    static byte[] pdf(String text) {
        String safe = text.replaceAll("\\s+", " ").replace("\\", "").replace("(", "").replace(")", "").trim();
        String stream = "BT /F1 10 Tf 20 800 Td (" + safe + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
