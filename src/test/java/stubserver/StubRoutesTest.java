/*
 * Exercises the in-process server's map endpoints over real HTTP: points of interest, a city's
 * routes and the trip search. Before each test a fresh server is started on a free port and one
 * user is signed in, so every later call can carry that user's bearer token. The server is stopped
 * after each test. All requests go through send(), which picks the body encoding from the body's
 * first character. path() builds a trip-search JSON body and returns the first path the server
 * answers with.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The map endpoints: POI, city routes and the trip search. */
public class StubRoutesTest {

    /**
     * Basic credentials for the app client, built from the literal pair "app:secret". Only the
     * registration confirm sends them, to trade the one-time code for tokens.
     */
    private static final String BASIC = "Basic " + Base64.getEncoder().encodeToString("app:secret".getBytes(StandardCharsets.UTF_8));
    private final HttpClient http = HttpClient.newHttpClient();
    private StubServer server;
    private String bearer;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server bind any free port, and baseUrl() then reports the port it got,
        // so no test relies on a fixed port.
        server = new StubServer().start(0);
        // The check call makes the server issue a one-time code for this username, and the confirm
        // below reads that code back with lastOtp. Calling confirm first would leave no code to
        // read.
        send("GET", "/api/user/registration/check?username=966500000002", null, null);
        HttpResponse<String> r = send("POST", "/api/user/registration/confirm?project=p", BASIC,
                "username=966500000002&password=pw&cityId=11&code=" + server.store().lastOtp("966500000002"));
        // Kept with its "Bearer " prefix, so it can be passed as the Authorization value as it is.
        bearer = "Bearer " + JsonParser.parseString(r.body()).getAsJsonObject().get("access_token").getAsString();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * A null auth sends no Authorization header, and a null form sends no body and no
     * Content-Type. A body starting with "{" goes out as JSON and any other as URL-encoded: the
     * confirm's "username=..." is a form, while path()'s body is JSON.
     */
    private HttpResponse<String> send(String method, String path, String auth, String form) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .method(method, form == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(form));
        if (auth != null) b.header("Authorization", auth);
        if (form != null) b.header("Content-Type", form.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * In the request, x carries the latitude and y the longitude. The 200 is asserted before
     * parsing, so a refused search fails there and not on a missing "paths" field.
     */
    private JsonObject path(double fromLat, double fromLng, double toLat, double toLng) throws Exception {
        String body = "{\"from\":{\"x\":" + fromLat + ",\"y\":" + fromLng + "},\"to\":{\"x\":" + toLat + ",\"y\":" + toLng
                + "},\"walkSpeed\":1.2,\"extended\":false}";
        HttpResponse<String> r = send("POST", "/api/v2/routes/path?project=p", bearer, body);
        assertEquals(200, r.statusCode());
        return JsonParser.parseString(r.body()).getAsJsonObject().getAsJsonArray("paths").get(0).getAsJsonObject();
    }

    @Test
    public void cityRoutesComeWithTheirStops() throws Exception {
        HttpResponse<String> r = send("GET", "/api/v2/routes?page=0&page_size=100&fieldIds=11&withAcl=true", bearer, null);
        assertEquals(200, r.statusCode());
        JsonObject page = JsonParser.parseString(r.body()).getAsJsonObject();
        // "last" being true means this first page of up to 100 holds all of city 11's routes.
        assertTrue(page.get("last").getAsBoolean());
        JsonObject route = page.getAsJsonArray("content").get(0).getAsJsonObject();
        // The first route lists four stops under "serviceStps", and its first stop's trip point id
        // is "401000".
        assertEquals(4, route.getAsJsonArray("serviceStps").size());
        assertEquals("401000", route.getAsJsonArray("serviceStps").get(0).getAsJsonObject()
                .getAsJsonObject("serviceTripPoint").get("id").getAsString());
        // An unknown field id gives an empty "content" list, not an error status, even without the
        // paging parameters.
        assertEquals(0, JsonParser.parseString(send("GET", "/api/v2/routes?fieldIds=99", bearer, null).body())
                .getAsJsonObject().getAsJsonArray("content").size());
    }

    @Test
    public void farApartPointsRideTheRouteAndNearOnesWalk() throws Exception {
        // From the first stop to the last: walk 0 m, ride, walk 0 m.
        JsonArray legs = path(24.7136, 46.6753, 24.7320, 46.6900).getAsJsonArray("legs");
        // The trip from the route's first stop to its last comes back as walk, ride, walk, with
        // the ride as the middle leg.
        assertEquals(3, legs.size());
        JsonObject ride = legs.get(1).getAsJsonObject();
        assertEquals("vehicle", ride.get("type").getAsString());
        assertEquals("401", ride.getAsJsonObject("route").get("id").getAsString());
        assertEquals(4, ride.getAsJsonArray("stations").size());

        // Two points a few meters apart: walking beats any ride.
        JsonArray walk = path(24.7000, 46.6000, 24.7001, 46.6001).getAsJsonArray("legs");
        // The points differ by 0.0001 degrees in each coordinate, and the answer is a single walk
        // leg with no ride at all.
        assertEquals(1, walk.size());
        assertEquals("walk", walk.get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void tripSearchNeedsABearerToken() throws Exception {
        // With no Authorization header, the search is refused with 401 even though its JSON body
        // is well formed.
        assertEquals(401, send("POST", "/api/v2/routes/path", null, "{\"from\":{\"x\":1,\"y\":1},\"to\":{\"x\":2,\"y\":2}}").statusCode());
    }

    @Test
    public void poiCarriesItsPositionAndPhoto() throws Exception {
        HttpResponse<String> r = send("GET", "/api/v2/assets/pointsOfInterest?city=11", bearer, null);
        assertEquals(200, r.statusCode());
        JsonObject params = JsonParser.parseString(r.body()).getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("params");
        // "latlon" is one "lat,lng" string, not two numbers. Here it holds the same coordinates
        // that the path test uses as the route's first stop.
        assertEquals("24.7136,46.6753", params.get("latlon").getAsString());
        // The photo comes inline as a PNG data URL inside the POI's params.
        assertTrue(params.get("photo").getAsString().startsWith("data:image/png;base64,"));
    }
}
