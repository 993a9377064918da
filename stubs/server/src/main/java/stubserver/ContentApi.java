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

        // Trip search: a walk, or a walk to the stop of one route, a ride and a walk on. The route
        // and stops that walk the least win; a ride is taken only when it walks less than the
        // whole way on foot.
        s.on("POST", "/api/v2/routes/path", r -> {
            r.user();
            JsonObject body = r.json();
            double[] from = point(body.getAsJsonObject("from"));
            double[] to = point(body.getAsJsonObject("to"));
            if (from == null || to == null) throw new StubServer.Fail(400, error("BAD_REQUEST", 400, "from and to are required"));
            double direct = meters(from, to);
            JsonObject best = null;
            int bestFrom = -1, bestTo = -1;
            double bestWalk = direct;
            for (JsonObject route : st.routes) {
                JsonArray stops = route.has("serviceStps") ? route.getAsJsonArray("serviceStps") : new JsonArray();
                for (int i = 0; i < stops.size(); i++) {
                    for (int j = i + 1; j < stops.size(); j++) {
                        double walk = meters(from, stopPoint(stops, i)) + meters(stopPoint(stops, j), to);
                        if (walk < bestWalk) { bestWalk = walk; best = route; bestFrom = i; bestTo = j; }
                    }
                }
            }
            JsonArray legs = new JsonArray();
            double total;
            if (best == null) {
                legs.add(walkLeg(from, to));
                total = direct;
            } else {
                JsonArray stops = best.getAsJsonArray("serviceStps");
                double[] board = stopPoint(stops, bestFrom);
                double[] alight = stopPoint(stops, bestTo);
                legs.add(walkLeg(from, board));
                double ride = 0;
                JsonArray stations = new JsonArray();
                for (int k = bestFrom; k <= bestTo; k++) {
                    if (k > bestFrom) ride += meters(stopPoint(stops, k - 1), stopPoint(stops, k));
                    JsonObject stop = stops.get(k).getAsJsonObject().getAsJsonObject("serviceTripPoint");
                    JsonObject station = new JsonObject();
                    station.addProperty("name", str(stop, "name"));
                    station.add("serviceTripPoint", stop.deepCopy());
                    stations.add(station);
                }
                JsonObject routeRef = new JsonObject();
                routeRef.addProperty("id", str(best, "id"));
                JsonObject vehicle = new JsonObject();
                vehicle.addProperty("type", "vehicle");
                vehicle.addProperty("distance", String.valueOf(Math.round(ride)));
                vehicle.addProperty("travelTime", String.valueOf(Math.round(ride / RIDE_METERS_PER_SECOND)));
                vehicle.add("route", routeRef);
                vehicle.addProperty("routeShortName", str(best, "shortName"));
                vehicle.add("stations", stations);
                legs.add(vehicle);
                legs.add(walkLeg(alight, to));
                total = bestWalk + ride;
            }
            JsonObject path = new JsonObject();
            path.addProperty("distance", String.valueOf(Math.round(total)));
            path.addProperty("routeWeigh", String.valueOf(Math.round(total)));
            path.add("legs", legs);
            JsonArray paths = new JsonArray();
            paths.add(path);
            JsonObject out = new JsonObject();
            out.add("paths", paths);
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

    static final double WALK_METERS_PER_SECOND = 1.2;
    static final double RIDE_METERS_PER_SECOND = 8.0;

    /** {"x": lat, "y": lng} (numbers or strings); null when either is missing. */
    static double[] point(JsonObject o) {
        if (o == null || !o.has("x") || !o.has("y")) return null;
        return new double[]{o.get("x").getAsDouble(), o.get("y").getAsDouble()};
    }

    static double[] stopPoint(JsonArray stops, int index) {
        return point(stops.get(index).getAsJsonObject().getAsJsonObject("latlon"));
    }

    /** Surface distance in meters (haversine). */
    static double meters(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]), lat2 = Math.toRadians(b[0]);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371009 * Math.asin(Math.sqrt(h));
    }

    static JsonObject walkLeg(double[] from, double[] to) {
        double d = meters(from, to);
        JsonArray pts = new JsonArray();
        for (double[] p : new double[][]{from, to}) {
            JsonArray pair = new JsonArray();
            pair.add(String.valueOf(p[0]));
            pair.add(String.valueOf(p[1]));
            pts.add(pair);
        }
        JsonObject instruction = new JsonObject();
        instruction.add("points", pts);
        instruction.addProperty("distance", String.valueOf(Math.round(d)));
        JsonArray instructions = new JsonArray();
        instructions.add(instruction);
        JsonObject leg = new JsonObject();
        leg.addProperty("type", "walk");
        leg.addProperty("distance", String.valueOf(Math.round(d)));
        leg.addProperty("travelTime", String.valueOf(Math.round(d / WALK_METERS_PER_SECOND)));
        leg.add("instructions", instructions);
        return leg;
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
