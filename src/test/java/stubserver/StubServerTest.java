/*
 * Checks over real HTTP the server rules that the app's sign-in, authorization and payment flows
 * rely on. Each test gets a fresh server on a free port. register() asks for a one-time code and
 * reads it from the server's store, and confirm() trades a code for tokens using the app's Basic
 * credentials. signIn() chains the two into a ready bearer header. The payment test also reaches
 * into the store directly, to inspect an order and to mark it paid, which no HTTP call in this
 * file does.
 */
package stubserver;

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

/** The server stand-in's rules that the app's jobs rest on. */
public class StubServerTest {

    private static final String BASIC = "Basic " + Base64.getEncoder().encodeToString("app:secret".getBytes(StandardCharsets.UTF_8));
    private final HttpClient http = HttpClient.newHttpClient();
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The content type is passed explicitly, not guessed from the body. A null contentType sends
     * no Content-Type header, and a null body sends an empty request.
     */
    private HttpResponse<String> send(String method, String path, String auth, String contentType, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (auth != null) b.header("Authorization", auth);
        if (contentType != null) b.header("Content-Type", contentType);
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Username, password and city are fixed, so every call targets the same pending registration
     * and only the code differs between a wrong and a right attempt.
     */
    private HttpResponse<String> confirm(String code) throws Exception {
        return send("POST", "/api/user/registration/confirm?project=p", BASIC, "application/x-www-form-urlencoded",
                "username=966500000001&password=pw&cityId=11&code=" + code);
    }

    /**
     * The check must answer 200 before the code is read. lastOtp then returns the code the server
     * stored for this number.
     */
    private String register() throws Exception {
        assertEquals(200, send("GET", "/api/user/registration/check?username=966500000001", null, null, null).statusCode());
        return server.store().lastOtp("966500000001");
    }

    private String signIn() throws Exception {
        HttpResponse<String> r = confirm(register());
        return "Bearer " + JsonParser.parseString(r.body()).getAsJsonObject().get("access_token").getAsString();
    }

    @Test
    public void wrongOtpIsRefusedAndTheRightOneGivesATokenThatOpensTheProfile() throws Exception {
        String code = register();
        // Picks a code that surely differs from the issued one: if the server happened to issue
        // "0000", "1111" is sent instead.
        String wrong = code.equals("0000") ? "1111" : "0000";
        HttpResponse<String> refused = confirm(wrong);
        assertEquals(400, refused.statusCode());
        // The refusal carries a numeric "code" that must equal AuthApi.CODE_WRONG_OTP, besides the
        // 400 status.
        assertEquals(AuthApi.CODE_WRONG_OTP, JsonParser.parseString(refused.body()).getAsJsonObject().get("code").getAsInt());

        // The right code is still accepted after a wrong attempt on the same registration.
        HttpResponse<String> ok = confirm(code);
        assertEquals(200, ok.statusCode());
        String token = JsonParser.parseString(ok.body()).getAsJsonObject().get("access_token").getAsString();
        HttpResponse<String> profile = send("GET", "/api/v2/user", "Bearer " + token, null, null);
        assertEquals(200, profile.statusCode());
        assertEquals("966500000001", JsonParser.parseString(profile.body()).getAsJsonObject().get("phone").getAsString());
    }

    @Test
    public void requestWithoutBearerTokenIsRefused() throws Exception {
        // A user exists at this point, so both 401s come from the missing or unknown token and not
        // from an empty server.
        signIn();
        assertEquals(401, send("GET", "/api/v2/accounts", null, null, null).statusCode());
        // A well-formed Bearer header with a value the server never issued is refused just like no
        // header.
        assertEquals(401, send("GET", "/api/v2/accounts", "Bearer not-a-token", null, null).statusCode());
    }

    @Test
    public void checkoutStaysUnpaidUntilTestCodeMarksItPaid() throws Exception {
        String bearer = signIn();
        // The amount is the string "5000" in cents. The balance check at the end expects 5000 /
        // 100 = 50.0.
        HttpResponse<String> started = send("POST", "/api/v2/payments/3ds/check", bearer, "application/json",
                "{\"event\":{\"amount\":\"5000\"},\"actionType\":\"TOPUP\"}"); // cents, as the app sends them
        assertEquals(200, started.statusCode());
        JsonObject order = JsonParser.parseString(started.body()).getAsJsonObject();
        String number = order.get("ordernumber").getAsString();
        assertNotNull(order.getAsJsonObject("paymentParams").get("checkoutId"));

        // Confirming before any payment answers 402 and leaves the stored order at "UNPAID". The
        // order number comes from the check response.
        HttpResponse<String> unpaid = send("POST", "/api/v2/payments/3ds/confirm?ordernumber=" + number, bearer, null, null);
        assertEquals(402, unpaid.statusCode());
        assertEquals("UNPAID", server.store().orders.get(number).status);

        // markPaid changes the order in the store directly, which plays the part of the payment
        // gateway's success. The same confirm call then answers 200.
        server.store().markPaid(number);
        HttpResponse<String> paid = send("POST", "/api/v2/payments/3ds/confirm?ordernumber=" + number, bearer, null, null);
        assertEquals(200, paid.statusCode());
        // The 5000 cents from the check arrive as a balance of 50.0 on the returned account.
        assertEquals(50.0, JsonParser.parseString(paid.body()).getAsJsonObject().getAsJsonObject("account").get("balance").getAsDouble(), 0.001);
    }
}
