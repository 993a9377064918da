// A stand-in for the app's server: the in-memory state behind StubServer. Requests change it;
// tests may read it and set what only the outside world decides (a payment being paid).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    /** User status values sent in the profile ("status" as text). */
    public static final int USER_ACTIVE = 1;
    public static final int USER_LOCKED = 2;
    /** Card (idtag) status values, as the app reads them (api/tags/TagRecord: 0 blocked, -1 blocked by its user, 1 active). */
    public static final int TAG_ACTIVE = 1;
    public static final int TAG_BLOCKED = 0;
    public static final int TAG_LOCKED = -1;

    static final int TOKEN_TTL_SECONDS = 3600;
    static final int MAX_LOGIN_FAILURES = 5;
    static final int MAX_OTP_FAILURES = 3;

    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;
    String baseUrl = "";

    // ---- clients, users, codes and tokens ----
    public static class User {
        public long id;
        public String login;
        public String password;
        public String firstName, middleName, lastName, email, phone;
        public int gender;
        public int status = USER_ACTIVE;
        public Long cityId;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Set<Long> fieldIds = new LinkedHashSet<>();
        public final Map<String, String> devices = new LinkedHashMap<>();
        int loginFailures;
    }

    public static class Otp {
        public final String code;
        public final String purpose;
        int failures;
        final long expiresAt;

        Otp(String code, String purpose, long expiresAt) {
            this.code = code;
            this.purpose = purpose;
            this.expiresAt = expiresAt;
        }
    }

    /** A message the server "sent" (SMS, e-mail): the stand-in for the outside channels. */
    public record Message(String to, String channel, String text) {}

    final Map<String, String> clients = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    final Map<String, Long> accessTokens = new HashMap<>();
    final Map<String, Long> tokenExpiry = new HashMap<>();
    final Map<String, Long> refreshTokens = new HashMap<>();
    public final List<Message> outbox = new ArrayList<>();
    /** Above 0: OTP requests need a captcha, renewed after this many seconds (CaptchaApi). */
    public int captchaTimeoutSeconds = 0;
    public final Map<String, String> captchas = new HashMap<>();

    // ---- configuration ----
    public final Map<String, String> extParams = new LinkedHashMap<>();
    public final Map<String, String> clientConfig = new LinkedHashMap<>();
    /** Support fields other than countries: user_kind, nationality, sales_channel, refund_kind... */
    public final List<JsonObject> supportFields = new ArrayList<>();
    /** Countries, each with its cities in entityObjectFields. */
    public final List<JsonObject> countries = new ArrayList<>();

    // ---- money ----
    public static class Account {
        public long id, userId;
        public String name, currency, number;
        public double balance;
        public boolean selected, visible = true;
        public int type;
    }

    public static class Tag {
        public long id, userId, accountId;
        public String type, code, key, alias, name, keyHash, expiry, description;
        public int status = TAG_ACTIVE;
        public final Map<String, String> params = new LinkedHashMap<>();
    }

    /** A payment started by the app: it stays UNPAID unless test code calls markPaid. */
    public static class Order {
        public String orderNumber, kind, actionType, status = "UNPAID";
        public long userId;
        public Long accountId, tagId, fareId;
        public double amount;
        public boolean applied;
        public JsonObject request;
    }

    public static class Transfer {
        public String orderNumber, code;
        public long userId, sourceAccountId, targetAccountId;
        public double amount;
        public boolean done;
    }

    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<Long, Tag> tags = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Transfer> transfers = new LinkedHashMap<>();
    /** Fares (FareDto shape); "price" in fare.params is what a purchase costs. */
    public final List<JsonObject> fares = new ArrayList<>();
    final List<JsonObject> subscriptions = new ArrayList<>();
    /** Events (EventDto shape) with the owner's id under "userId". */
    public final List<JsonObject> events = new ArrayList<>();
    final Map<String, JsonObject> qrTokens = new HashMap<>();
    public int maxTagsPerUser = 5;
    public String currency = "SAR";

    // ---- content ----
    /** Assets (news, faq, forms) with "type". */
    public final List<JsonObject> assets = new ArrayList<>();
    public final List<JsonObject> pois = new ArrayList<>();
    public final List<JsonObject> routes = new ArrayList<>();
    final List<JsonObject> persons = new ArrayList<>();
    public final List<JsonObject> appeals = new ArrayList<>();

    public Store() {
        seed();
    }

    long newId() {
        return ++nextId;
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    String newToken() {
        return UUID.randomUUID().toString();
    }

    static String now() {
        return Instant.now().toString();
    }

    // ---- rules used by the endpoints and by tests ----

    /** Registers client credentials; once any is registered, only registered ones are accepted. */
    public void addClient(String id, String secret) {
        clients.put(id, secret);
    }

    boolean clientAccepted(String id, String secret) {
        return clients.isEmpty() || secret.equals(clients.get(id));
    }

    public User userByLogin(String login) {
        String norm = normLogin(login);
        for (User u : users.values()) if (u.login.equals(norm)) return u;
        return null;
    }

    static String normLogin(String login) {
        return login == null ? "" : login.replaceAll("[\\s()+-]", "");
    }

    public User addUser(String login, String password) {
        User u = new User();
        u.id = newId();
        u.login = normLogin(login);
        u.phone = u.login;
        u.password = password;
        users.put(u.id, u);
        Account a = new Account();
        a.id = newId();
        a.userId = u.id;
        a.name = "Main";
        a.currency = currency;
        a.number = String.valueOf(a.id);
        a.selected = true;
        accounts.put(a.id, a);
        return u;
    }

    /** Issues a new code for the login and purpose and "sends" it by the given channel. */
    String issueOtp(String login, String purpose, String channel) {
        String code = newCode();
        otps.put(purpose + ":" + normLogin(login), new Otp(code, purpose, System.currentTimeMillis() + 300_000));
        outbox.add(new Message(normLogin(login), channel == null ? "sms" : channel, code));
        System.out.println("[stub server] " + purpose + " code for " + normLogin(login) + ": " + code);
        return code;
    }

    /** The last code sent to a login (what the user reads from the SMS). */
    public String lastOtp(String login) {
        String norm = normLogin(login);
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).to().equals(norm)) return outbox.get(i).text();
        }
        return null;
    }

    /** Checks a code; a wrong one counts, and too many wrong ones spend the code. */
    boolean checkOtp(String login, String purpose, String code) {
        String key = purpose + ":" + normLogin(login);
        Otp otp = otps.get(key);
        if (otp == null || otp.expiresAt < System.currentTimeMillis()) return false;
        if (!otp.code.equals(code)) {
            if (++otp.failures >= MAX_OTP_FAILURES) otps.remove(key);
            return false;
        }
        otps.remove(key);
        return true;
    }

    JsonObject issueTokens(User u) {
        String access = newToken();
        String refresh = newToken();
        accessTokens.put(access, u.id);
        tokenExpiry.put(access, System.currentTimeMillis() + TOKEN_TTL_SECONDS * 1000L);
        refreshTokens.put(refresh, u.id);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", refresh);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", TOKEN_TTL_SECONDS);
        o.addProperty("scope", "read write trust");
        return o;
    }

    User userForToken(String token) {
        Long id = accessTokens.get(token);
        Long exp = tokenExpiry.get(token);
        if (id == null || exp == null || exp < System.currentTimeMillis()) return null;
        return users.get(id);
    }

    void revokeTokens(long userId) {
        accessTokens.values().removeIf(v -> v == userId);
        refreshTokens.values().removeIf(v -> v == userId);
    }

    public List<Account> accountsOf(long userId) {
        List<Account> out = new ArrayList<>();
        for (Account a : accounts.values()) if (a.userId == userId) out.add(a);
        return out;
    }

    public List<Tag> tagsOf(long userId) {
        List<Tag> out = new ArrayList<>();
        for (Tag t : tags.values()) if (t.userId == userId) out.add(t);
        return out;
    }

    Account mainAccount(long userId) {
        List<Account> list = accountsOf(userId);
        for (Account a : list) if (a.selected) return a;
        return list.isEmpty() ? null : list.get(0);
    }

    public Account account(long id) {
        return accounts.get(id);
    }

    public Tag tag(long id) {
        return tags.get(id);
    }

    /** Test hook: a transport card of the user, on the user's main account. */
    public Tag addTag(long userId, String code) {
        Tag t = new Tag();
        t.id = newId();
        t.userId = userId;
        t.accountId = mainAccount(userId).id;
        t.type = "transport_card";
        t.code = code;
        t.alias = code;
        t.name = code;
        t.keyHash = Integer.toHexString((t.type + ":" + t.code).hashCode());
        tags.put(t.id, t);
        return t;
    }

    /** Test hook: a binary (e.g. an image) the app downloads by the returned id. */
    public long addBinary(byte[] bytes) {
        JsonObject o = new JsonObject();
        o.addProperty("id", newId());
        o.addProperty("bytes", java.util.Base64.getEncoder().encodeToString(bytes));
        assetsIndex.put(o.get("id").getAsLong(), o);
        return o.get("id").getAsLong();
    }

    /** Marks an order paid (only tests do this: no payment succeeds on its own). */
    public void markPaid(String orderNumber) {
        Order o = orders.get(orderNumber);
        if (o == null) throw new IllegalArgumentException("no order " + orderNumber);
        o.status = "PAID";
    }

    /** Records an event for a user and returns it. */
    JsonObject addEvent(long userId, String action, int actionType, String status, double amount, Tag tag, String orderNumber) {
        JsonObject e = new JsonObject();
        e.addProperty("id", String.valueOf(newId()));
        e.addProperty("userId", userId);
        e.addProperty("action", action);
        e.addProperty("actionType", actionType);
        e.addProperty("status", status);
        e.addProperty("amount", String.valueOf(amount));
        e.addProperty("amountCurrency", currency);
        e.addProperty("eventDate", now());
        e.addProperty("terminalDate", now());
        e.addProperty("paymentDate", now());
        e.addProperty("ordernumber", orderNumber);
        if (tag != null) {
            e.addProperty("idtagId", String.valueOf(tag.id));
            e.addProperty("idtagName", tag.name);
            e.addProperty("idtagType", tag.type);
            e.addProperty("panHash", tag.keyHash);
            e.addProperty("accountId", String.valueOf(tag.accountId));
        }
        e.add("parameters", new JsonObject());
        events.add(0, e);
        return e;
    }

    /** An open debt (an authorisation not paid) on a user's card, for tests and the demo user. */
    public JsonObject addDebt(long userId, long tagId, double amount) {
        return addEvent(userId, "AUTHORIZATION", 0, "OPEN", amount, tags.get(tagId), "D" + newId());
    }

    /**
     * A trip paid at a validator (outside the app) on a user's card at the first fare, where it took place, on the
     * route stopping nearest, with its receipt id and QR ticket; for tests.
     */
    public JsonObject addTrip(long userId, long tagId, String action, String status, double amount, double lat, double lng) {
        JsonObject e = addEvent(userId, action, 1, status, amount, tags.get(tagId), "R" + newId());
        ride(e, lat, lng);
        return ticket(e, fares.get(0));
    }

    /**
     * An event's fare and its ticket as the app reads them: the fare's name ("fareName") and names by language
     * ("fare.localizationMap"); the receipt id, which is the event's order number, and the QR ticket in "parameters".
     */
    JsonObject ticket(JsonObject e, JsonObject fare) {
        JsonObject f = fare.getAsJsonObject("fare");
        e.addProperty("fareName", f.get("name").getAsString());
        JsonObject names = new JsonObject();
        names.add("localizationMap", f.get("localizationMap"));
        e.add("fare", names);
        JsonObject p = e.getAsJsonObject("parameters");
        p.addProperty("receiptId", e.get("ordernumber").getAsString());
        p.addProperty("qr", e.get("ordernumber").getAsString() + ";" + e.get("id").getAsString());
        return e;
    }

    /** Where a ride took place ("latlon1") and its transport as the app reads it: the type and name of the route stopping nearest, and that stop ("stpId1"). */
    void ride(JsonObject e, double lat, double lng) {
        JsonObject at = new JsonObject();
        at.addProperty("x", lat);
        at.addProperty("y", lng);
        e.add("latlon1", at);
        JsonObject route = null, stop = null;
        double best = Double.MAX_VALUE;
        for (JsonObject r : routes) {
            for (var point : r.getAsJsonArray("serviceStps")) {
                JsonObject s = point.getAsJsonObject().getAsJsonObject("serviceTripPoint");
                double d = ContentApi.meters(new double[]{lat, lng}, ContentApi.point(s.getAsJsonObject("latlon")));
                if (d < best) {
                    best = d;
                    route = r;
                    stop = s;
                }
            }
        }
        if (route == null) return;
        e.addProperty("transportType", route.get("type").getAsString());
        e.addProperty("serviceName", route.get("name").getAsString());
        e.addProperty("stpId1", stop.get("id").getAsLong());
    }

    // ---- seed data: one server's reference data, and a demo user ----
    private void seed() {
        extParams.put("OBS_SESSION_LIMIT", "4");
        extParams.put("OBS_SUPPORT_EMAILS", "support@example.invalid");
        extParams.put("OBS_SUPPORT_PHONE", "+10000000000");
        clientConfig.put("signUpForm", "firstName,lastName");

        // the FAQ screen reads a binary: a JSON list of entries with q_<lang>/a_<lang> texts, named by faqBinaryId
        JsonObject faq = asset("faq", "FAQ", "Questions and answers");
        faq.addProperty("bytes", java.util.Base64.getEncoder().encodeToString(
                "[{\"id\":\"1\",\"localizationMap\":{\"q_en\":\"How do I top up?\",\"a_en\":\"Open the wallet and choose top-up.\"}}]"
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // the main shell's drawer and bottom bar, its home item and the support address are the country's settings
        JsonObject c1 = field(1, "country", "Country One", "SA", true, Map.of("currency", "SAR", "minimalVersion", "0",
                "faqBinaryId", faq.get("id").getAsString(), "menuFirstItemSa", "TILES_SA", "supportEmail", "support@example.invalid",
                "menuContentSa", "TILES_SA,USER_PROFILE_SA,CARDS_ALL,WALLET,STORE_FARE,EVENTS,NEWS_LIST,POI_SA,PRICES_AND_TIMES,"
                        + "FAQ_SA,ABOUT_SA,SETTINGS_SA,SHARE_OPINION_SA,CONTACT_US_SA,ACTION_CHOOSE_LANGUAGE,LOGOUT_SA",
                "bottomMenuContentSa", "TILES_SA,CARDS_ALL,EVENTS,SHOW_SLIDER"));
        JsonObject c1a = field(11, "city", "City One", "C1", true, Map.of("app", "*"));
        JsonObject c1b = field(12, "city", "City Two", "C2", true, Map.of("app", "*"));
        children(c1, c1a, c1b);
        JsonObject c2 = field(2, "country", "Country Two", "KE", true, Map.of("currency", "KES"));
        children(c2, field(21, "city", "City Three", "C3", true, Map.of("app", "*")));
        countries.add(c1);
        countries.add(c2);

        supportFields.add(field(101, "user_kind", "Adult", "ADULT", true, Map.of("enabled", "true")));
        supportFields.add(field(102, "nationality", "National", "NAT", true, Map.of()));
        supportFields.add(field(103, "sales_channel", "MOBILE", "MOBILE", true, Map.of("timeout", "600")));
        supportFields.add(field(104, "refund_kind", "Other", "OTHER", true, Map.of()));

        fares.add(fare(201, "Day pass", "DAY", 10.0));
        fares.add(fare(202, "Month pass", "MONTH", 150.0));

        assets.add(asset("news", "Service update", "Routes change on Friday."));
        assets.add(asset("news", "New line", "A new line opens next month."));
        assets.add(faq);

        JsonObject poi = new JsonObject();
        poi.addProperty("id", "301");
        poi.addProperty("status", "ACTIVE");
        poi.add("params", GsonMaps.obj(Map.of("lat", "24.7136", "lng", "46.6753", "latlon", "24.7136,46.6753", "cityId", "11",
                "photo", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAEklEQVR4nGOQqzjxHx9mGBkKAKQrl0FD3zb5AAAAAElFTkSuQmCC")));
        poi.add("titleLocalized", GsonMaps.obj(Map.of("en", "Central Station")));
        poi.add("descriptionLocalized", GsonMaps.obj(Map.of("en", "The main hub.")));
        pois.add(poi);

        addRoute(11, 401, "1", "Line 1", new double[][]{
                {24.7136, 46.6753}, {24.7200, 46.6800}, {24.7260, 46.6850}, {24.7320, 46.6900}});
    }

    /**
     * Adds a city route in the shape the app reads: its stops in order ("serviceStps"), each a
     * route point with a stop of its own ("serviceTripPoint", ids 1000 * route + index).
     */
    public JsonObject addRoute(long cityId, long id, String shortName, String name, double[][] stops) {
        JsonObject route = new JsonObject();
        route.addProperty("id", String.valueOf(id));
        route.addProperty("name", name);
        route.addProperty("shortName", shortName);
        route.addProperty("type", "bus");
        route.addProperty("active", true);
        route.addProperty("cityId", cityId);
        JsonArray points = new JsonArray();
        for (int i = 0; i < stops.length; i++) {
            JsonObject latlon = new JsonObject();
            latlon.addProperty("x", String.valueOf(stops[i][0]));
            latlon.addProperty("y", String.valueOf(stops[i][1]));
            JsonObject stop = new JsonObject();
            stop.addProperty("id", String.valueOf(id * 1000 + i));
            stop.addProperty("name", name + " stop " + (i + 1));
            stop.addProperty("shortName", String.valueOf(i + 1));
            stop.addProperty("active", true);
            stop.add("latlon", latlon.deepCopy());
            JsonObject point = new JsonObject();
            point.addProperty("id", String.valueOf(id * 100 + i));
            point.addProperty("seqno", String.valueOf(i));
            point.add("latlon", latlon);
            point.add("serviceTripPoint", stop);
            points.add(point);
        }
        route.add("serviceStps", points);
        routes.add(route);
        return route;
    }

    JsonObject field(long id, String key, String name, String shortName, boolean leaf, Map<String, String> params) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("key", key);
        o.addProperty("name", name);
        o.addProperty("shortName", shortName);
        o.addProperty("leaf", leaf);
        o.add("params", GsonMaps.obj(params));
        o.add("localizationMap", GsonMaps.obj(Map.of("en", name)));
        o.add("entityObjectFields", new JsonArray());
        return o;
    }

    private static void children(JsonObject parent, JsonObject... kids) {
        JsonArray a = parent.getAsJsonArray("entityObjectFields");
        for (JsonObject k : kids) a.add(k);
    }

    /** A city field by id, so tests can set its params (e.g. minimalVersion). */
    public JsonObject city(long id) {
        for (JsonObject c : countries) {
            for (var k : c.getAsJsonArray("entityObjectFields")) {
                if (k.getAsJsonObject().get("id").getAsLong() == id) return k.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject fare(long id, String name, String period, double price) {
        JsonObject body = new JsonObject();
        body.addProperty("id", String.valueOf(id));
        body.addProperty("name", name);
        body.addProperty("shortName", name);
        body.addProperty("active", true);
        body.addProperty("description", name);
        body.add("localizationMap", GsonMaps.obj(Map.of("en", name)));
        body.add("params", GsonMaps.obj(Map.of("price", String.valueOf(price), "period", period, "currency", currency)));
        JsonObject purchase = new JsonObject();
        purchase.addProperty("id", String.valueOf(id * 10));
        purchase.addProperty("ruleId", "PURCHASE");
        purchase.addProperty("value1", String.valueOf(price));
        purchase.addProperty("value2", period);
        JsonArray list = new JsonArray();
        list.add(purchase);
        JsonObject rules = new JsonObject();
        rules.add("PURCHASE", purchase);
        periodRules(id, period, price, list, rules);
        body.add("fareRules", list);
        JsonObject f = new JsonObject();
        f.add("fare", body);
        f.add("fareRules", rules);
        f.add("idtags", new JsonArray());
        return f;
    }

    /** A period fare's rules as the app reads them: price in cents with its currency, and the periods on sale. */
    private void periodRules(long id, String period, double price, JsonArray list, JsonObject rules) {
        JsonObject fee = new JsonObject();
        fee.addProperty("id", String.valueOf(id * 10 + 1));
        fee.addProperty("ruleId", "PREPAID_FEE_RATE");
        fee.addProperty("value1", String.valueOf(Math.round(price * 100)));
        fee.addProperty("value2", currency);
        JsonObject expiry = new JsonObject();
        expiry.addProperty("id", String.valueOf(id * 10 + 2));
        expiry.addProperty("ruleId", "PREPAID_EXPIRY");
        expiry.addProperty("value1", "CURRENT,NEXT");
        expiry.addProperty("value2", period);
        list.add(fee);
        list.add(expiry);
        rules.add("PREPAID_FEE_RATE", fee);
        rules.add("PREPAID_EXPIRY", expiry);
    }

    private JsonObject asset(String type, String title, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("id", newId());
        o.addProperty("type", type);
        // title and description are JSON-encoded maps of language to text, as the app reads them
        o.addProperty("title", GsonMaps.obj(Map.of("en", title)).toString());
        o.addProperty("description", GsonMaps.obj(Map.of("en", description)).toString());
        o.addProperty("status", "1");
        o.addProperty("createdDate", now());
        o.addProperty("publishDate", now());
        o.addProperty("startDate", now());
        o.addProperty("endDate", Instant.now().plusSeconds(30L * 24 * 3600).toString());
        o.add("params", new JsonObject());
        assetsIndex.put(o.get("id").getAsLong(), o);
        return o;
    }

    final Map<Long, JsonObject> assetsIndex = new HashMap<>();
}
