/*
 * Exercises the stub server's rules for news, the FAQ file, profile edits and account removal over
 * real HTTP. Each test starts a fresh server on a free port and stops it afterwards, so no state
 * carries from one test to the next. send builds every request, and signIn registers a fixed phone
 * number by reading its one-time code from the server's store, returning a Bearer header for the
 * later calls. Tests about codes send a wrong code first and expect a refusal before the right one
 * succeeds.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The server stand-in's rules behind the news, FAQ, profile and remove-account screens. */
public class SideScreensStubTest {

    /**
     * Basic client credentials, sent only with the registration confirm call.
     */
    private static final String BASIC = "Basic " + Base64.getEncoder().encodeToString("app:secret".getBytes(StandardCharsets.UTF_8));
    private final HttpClient http = HttpClient.newHttpClient();
    private StubServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server take any free port, which baseUrl then reports.
        server = new StubServer().start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<String> send(String method, String path, String auth, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (auth != null) b.header("Authorization", auth);
        // The Content-Type follows the body's shape: a body starting with "{" is sent as JSON, any
        // other as form-encoded, such as the confirm body.
        if (body != null) b.header("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private String signIn() throws Exception {
        // This call makes the server issue a one-time code for the number; its response is not
        // read.
        send("GET", "/api/user/registration/check?username=966500000001", null, null);
        String code = server.store().lastOtp("966500000001");
        HttpResponse<String> r = send("POST", "/api/user/registration/confirm?project=p", BASIC,
                "username=966500000001&password=pw&cityId=11&code=" + code);
        // The access_token from the JSON response is prefixed with "Bearer ".
        return "Bearer " + JsonParser.parseString(r.body()).getAsJsonObject().get("access_token").getAsString();
    }

    @Test
    public void newsComesWithLocalizedTitleMapsAndTheFaqBinaryIsNamedByTheConfig() throws Exception {
        String bearer = signIn();
        // A page size of 100 fetches every news item in one page; the items sit under "content".
        JsonArray news = JsonParser.parseString(send("GET", "/api/v2/assets/all?page=0&page_size=100&fieldIds=11", bearer, null).body())
                .getAsJsonObject().getAsJsonArray("content");
        assertEquals(2, news.size());
        JsonObject first = news.get(0).getAsJsonObject();
        assertEquals("1", first.get("status").getAsString());
        assertNotNull(first.get("endDate"));
        // The title field is itself a JSON string that maps languages to text, so it is parsed
        // again to read its English entry.
        assertEquals("Service update", JsonParser.parseString(first.get("title").getAsString()).getAsJsonObject().get("en").getAsString());

        JsonObject country = JsonParser.parseString(send("GET", "/api/v1/fields/support?key=country", bearer, null).body())
                .getAsJsonArray().get(0).getAsJsonObject();
        // The FAQ's binary id comes from the country field's params rather than being fixed in the
        // test.
        String faqId = country.getAsJsonObject("params").get("faqBinaryId").getAsString();
        HttpResponse<String> faq = send("GET", "/api/v2/binaries/" + faqId + "/download", bearer, null);
        assertEquals(200, faq.statusCode());
        assertEquals("How do I top up?", JsonParser.parseString(faq.body()).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("localizationMap").get("q_en").getAsString());
    }

    @Test
    public void accountIsRemovedOnlyWithTheCodeSentForIt() throws Exception {
        String bearer = signIn();
        assertEquals(200, send("GET", "/api/v2/user/remove/code?notificationType=SMS", bearer, null).statusCode());
        String code = server.store().lastOtp("966500000001");
        // Picks "0000" unless the real code is "0000", in which case "1111", so the wrong code
        // always differs from the real one.
        String wrong = code.equals("0000") ? "1111" : "0000";

        HttpResponse<String> refused = send("POST", "/api/v2/user/delete?code=" + wrong, bearer, null);
        assertEquals(400, refused.statusCode());
        // After the refusal the account still answers profile requests.
        assertEquals(200, send("GET", "/api/v2/user", bearer, null).statusCode());

        assertEquals(200, send("POST", "/api/v2/user/delete?code=" + code, bearer, null).statusCode());
        // Once the right code removes the account, the same bearer gets 401.
        assertEquals(401, send("GET", "/api/v2/user", bearer, null).statusCode());
    }

    @Test
    public void profileNameAndGenderAreSaved() throws Exception {
        String bearer = signIn();
        assertEquals(200, send("POST", "/api/v2/user/edit", bearer, "{\"firstName\":\"Ann\",\"gender\":\"2\"}").statusCode());
        JsonObject profile = JsonParser.parseString(send("GET", "/api/v2/user", bearer, null).body()).getAsJsonObject();
        assertEquals("Ann", profile.get("firstName").getAsString());
        // Only the leading "2" of the stored gender is checked.
        assertTrue(profile.get("gender").getAsString().startsWith("2"));
    }

    @Test
    public void aChangedEmailNeedsTheCodeSentToConfirmTheEdit() throws Exception {
        String bearer = signIn();
        // A POST carrying only the new email makes the server put a code in its outbox; the code
        // is read as the text of the last outbox message.
        assertEquals(200, send("POST", "/api/v2/user/delete", bearer, "{\"email\":\"new@example.invalid\"}").statusCode());
        String code = server.store().outbox.get(server.store().outbox.size() - 1).text();
        String wrong = code.equals("0000") ? "1111" : "0000";

        HttpResponse<String> refused = send("POST", "/api/v2/user/edit", bearer,
                "{\"email\":\"new@example.invalid\",\"params\":{\"emailCode\":\"" + wrong + "\"}}");
        assertEquals(400, refused.statusCode());
        // The refusal carries AuthApi's wrong-edit-code number in its code field.
        assertEquals(AuthApi.CODE_WRONG_EDIT_CODE, JsonParser.parseString(refused.body()).getAsJsonObject().get("code").getAsInt());

        assertEquals(200, send("POST", "/api/v2/user/edit", bearer,
                "{\"email\":\"new@example.invalid\",\"params\":{\"emailCode\":\"" + code + "\"}}").statusCode());
        JsonObject profile = JsonParser.parseString(send("GET", "/api/v2/user", bearer, null).body()).getAsJsonObject();
        // With the right code, the new email is saved on the profile.
        assertEquals("new@example.invalid", profile.get("email").getAsString());
    }
}
