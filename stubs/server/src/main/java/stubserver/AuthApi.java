// A stand-in for the app's server: sign-up with OTP codes, the OAuth password grant, bearer tokens,
// the user profile and its fields, device tokens, account removal and the support messages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import static stubserver.GsonMaps.str;
import static stubserver.StubServer.error;

final class AuthApi {
    private AuthApi() {}

    static final int CODE_WRONG_OTP = 12001;
    /** The code the profile screen reads as a refused e-mail confirmation code. */
    static final int CODE_WRONG_EDIT_CODE = 4;
    static final int CODE_USER_NOT_FOUND = 12005;

    static void register(StubServer s, Store st) {
        s.on("GET", "/api/user/registration/check", r -> {
            CaptchaApi.check(r, st);
            String login = r.q("username");
            if (login == null || login.isBlank()) throw new StubServer.Fail(400, error("BAD_REQUEST", 1, "username required"));
            if ("1".equals(st.extParams.get("ENR_SIGN_UP_DISABLE"))) throw new StubServer.Fail(403, error("FORBIDDEN", 3, "Sign-up is disabled"));
            if (st.userByLogin(login) != null) throw new StubServer.Fail(400, error("BAD_REQUEST", 9, "[9000] User already exists"));
            st.issueOtp(login, "register", r.q("notificationType"));
            r.json(error("OK", 0, "Code sent"));
        });

        s.on("POST", "/api/user/registration/confirm", r -> {
            r.client();
            String login = r.field("username");
            String password = r.field("password");
            if (login == null || password == null || password.isEmpty()) throw new StubServer.Fail(400, error("BAD_REQUEST", 1, "username and password required"));
            if (st.userByLogin(login) != null) throw new StubServer.Fail(400, error("BAD_REQUEST", 9, "[9000] User already exists"));
            if (!st.checkOtp(login, "register", r.field("code"))) throw new StubServer.Fail(400, error("BAD_REQUEST", CODE_WRONG_OTP, "[12001] Wrong confirmation code"));
            Store.User u = st.addUser(login, password);
            u.firstName = r.field("firstName");
            u.middleName = r.field("patronymicName");
            u.lastName = r.field("lastName");
            u.email = r.field("email");
            if (r.field("phone") != null) u.phone = Store.normLogin(r.field("phone"));
            if (r.field("gender") != null) u.gender = Integer.parseInt(r.field("gender"));
            if (r.field("cityId") != null) u.cityId = Long.valueOf(r.field("cityId"));
            JsonObject tokens = st.issueTokens(u);
            tokens.addProperty("status", "OK");
            r.json(tokens);
        });

        s.on("GET", "/api/user/changePassword/check", r -> {
            CaptchaApi.check(r, st);
            String login = r.q("username");
            if (st.userByLogin(login) == null) throw new StubServer.Fail(404, error("NOT_FOUND", CODE_USER_NOT_FOUND, "User not found"));
            st.issueOtp(login, "reset", r.q("notificationType"));
            r.json(error("OK", 0, "Code sent"));
        });

        s.on("POST", "/api/user/changePassword/confirm", r -> {
            r.client();
            String login = r.field("username");
            Store.User u = st.userByLogin(login);
            if (u == null) throw new StubServer.Fail(400, error("BAD_REQUEST", CODE_USER_NOT_FOUND, "User not found"));
            if (!st.checkOtp(login, "reset", r.field("code"))) throw new StubServer.Fail(400, error("BAD_REQUEST", CODE_WRONG_OTP, "[12001] Wrong confirmation code"));
            u.password = r.field("password");
            u.loginFailures = 0;
            JsonObject tokens = st.issueTokens(u);
            tokens.addProperty("status", "OK");
            r.json(tokens);
        });

        s.on("POST", "/oauth/token", r -> {
            r.client();
            String grant = r.field("grant_type");
            if ("refresh_token".equals(grant)) {
                Long id = st.refreshTokens.remove(r.field("refresh_token"));
                if (id == null || !st.users.containsKey(id)) throw new StubServer.Fail(400, tokenError("invalid_grant", "Invalid refresh token", 2, null, null));
                r.json(st.issueTokens(st.users.get(id)));
                return;
            }
            if (!"password".equals(grant)) throw new StubServer.Fail(400, tokenError("unsupported_grant_type", "Unsupported grant type", 0, null, null));
            Store.User u = st.userByLogin(r.field("username"));
            if (u == null) throw new StubServer.Fail(400, tokenError("invalid_grant", "User not found", CODE_USER_NOT_FOUND, null, null));
            if (u.loginFailures >= Store.MAX_LOGIN_FAILURES) {
                throw new StubServer.Fail(400, tokenError("invalid_grant", "User is blocked", 23, null, "Too many failed attempts"));
            }
            if (!u.password.equals(r.field("password"))) {
                u.loginFailures++;
                int left = Store.MAX_LOGIN_FAILURES - u.loginFailures;
                if (left <= 0) throw new StubServer.Fail(400, tokenError("invalid_grant", "User is blocked", 23, null, "Too many failed attempts"));
                throw new StubServer.Fail(400, tokenError("invalid_grant", "Bad credentials", 1, left, null));
            }
            u.loginFailures = 0;
            if (r.field("cityId") != null) u.cityId = Long.valueOf(r.field("cityId"));
            r.json(st.issueTokens(u));
        });

        s.on("GET", "/api/v2/user", r -> r.json(profile(r.user())));

        s.on("POST", "/api/v2/user/edit", r -> {
            Store.User u = r.user();
            JsonObject b = r.json();
            // once a code was sent to confirm an edit, a changed e-mail needs it (params.emailCode)
            String email = str(b, "email");
            if (email != null && !email.equals(u.email) && st.otps.containsKey("edit:" + u.login)
                    && !st.checkOtp(u.login, "edit", GsonMaps.map(b.get("params")).get("emailCode"))) {
                throw new StubServer.Fail(400, error("BAD_REQUEST", CODE_WRONG_EDIT_CODE, "Wrong e-mail confirmation code"));
            }
            if (b.has("firstName")) u.firstName = str(b, "firstName");
            if (b.has("patronymicName")) u.middleName = str(b, "patronymicName");
            if (b.has("lastName")) u.lastName = str(b, "lastName");
            if (b.has("email")) u.email = str(b, "email");
            String gender = str(b, "gender");
            if (gender != null && !gender.isBlank()) u.gender = Integer.parseInt(gender);
            if (b.has("params")) {
                u.params.clear();
                u.params.putAll(GsonMaps.map(b.get("params")));
                u.params.remove("emailCode");
            }
            r.json(profile(u));
        });

        s.on("GET", "/api/v2/user/fields", r -> {
            Store.User u = r.user();
            JsonArray fields = new JsonArray();
            for (long id : u.fieldIds) {
                JsonObject f = findField(st, id);
                if (f != null) fields.add(f);
            }
            JsonObject o = new JsonObject();
            o.add("fields", fields);
            r.json(o);
        });

        s.on("POST", "/api/v2/user/fields", r -> {
            Store.User u = r.user();
            for (long id : ids(r.json())) {
                if (findField(st, id) == null) throw new StubServer.Fail(400, error("BAD_REQUEST", 1, "Unknown field " + id));
                u.fieldIds.add(id);
            }
            r.json(error("OK", 0, "saved"));
        });

        s.on("POST", "/api/v2/user/fields/delete", r -> {
            Store.User u = r.user();
            u.fieldIds.removeAll(ids(r.json()));
            r.json(error("OK", 0, "deleted"));
        });

        s.on("POST", "/api/v2/user/token", r -> {
            Store.User u = r.user();
            JsonObject b = r.json();
            String token = str(b, "token");
            if (token == null || token.isBlank()) throw new StubServer.Fail(400, error("BAD_REQUEST", 1, "token required"));
            u.devices.put(String.valueOf(str(b, "deviceId")), token);
            r.json(error("OK", 0, "saved"));
        });

        s.on("GET", "/api/v2/user/remove/code", r -> {
            Store.User u = r.user();
            st.issueOtp(u.login, "remove", r.q("notificationType"));
            r.json(error("OK", 0, "Code sent"));
        });

        // With ?code= this removes the account; without it, it sends the code that confirms an edit.
        s.on("POST", "/api/v2/user/delete", r -> {
            Store.User u = r.user();
            String code = r.q("code");
            if (code != null) {
                if (!st.checkOtp(u.login, "remove", code)) throw new StubServer.Fail(400, error("BAD_REQUEST", CODE_WRONG_OTP, "[12001] Wrong confirmation code"));
                st.revokeTokens(u.id);
                st.accounts.values().removeIf(a -> a.userId == u.id);
                st.tags.values().removeIf(t -> t.userId == u.id);
                st.users.remove(u.id);
                r.json(error("OK", 0, "removed"));
                return;
            }
            JsonObject b = r.json();
            String code2 = st.newCode();
            st.otps.put("edit:" + u.login, new Store.Otp(code2, "edit", System.currentTimeMillis() + 300_000));
            String to = str(b, "email") != null ? str(b, "email") : u.login;
            st.outbox.add(new Store.Message(to, String.valueOf(str(b, "notificationType")), code2));
            r.json(error("OK", 0, "Code sent"));
        });

        s.on("POST", "/logout", r -> {
            r.user();
            String auth = r.header("Authorization");
            String token = auth.substring(7).trim();
            st.accessTokens.remove(token);
            st.tokenExpiry.remove(token);
            r.send(200, null);
        });

        s.on("POST", "/api/v2/user/changePassword/myPassword", r -> {
            Store.User u = r.user();
            JsonObject b = r.json();
            String password = str(b, "password");
            if (!u.password.equals(str(b, "oldPassword")) || password == null || password.isEmpty()) {
                throw new StubServer.Fail(400, error("error", 1, "Wrong password"));
            }
            u.password = password;
            r.json(Map.of("status", "ok"));
        });

        s.on("POST", "/api/v2/users/sendContactUsEmail", r -> {
            JsonObject b = r.json();
            if (str(b, "email") == null || str(b, "comment") == null) throw new StubServer.Fail(400, error("BAD_REQUEST", 1, "email and comment required"));
            st.outbox.add(new Store.Message("support", "email", b.toString()));
            r.json(error("OK", 0, "sent"));
        });

        s.on("POST", "/api/v2/appeals/send", r -> {
            Store.User u = r.user();
            JsonObject a = new JsonObject();
            a.addProperty("id", st.newId());
            a.addProperty("userId", u.id);
            a.addProperty("contentType", r.header("Content-Type"));
            a.addProperty("body", r.text());
            st.appeals.add(a);
            r.json(error("OK", 0, "sent"));
        });
    }

    /** The profile as the app reads it (UserProfileExDto field names). */
    static JsonObject profile(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(u.id));
        o.addProperty("firstName", u.firstName);
        o.addProperty("patronymicName", u.middleName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("email", u.email);
        o.addProperty("phone", u.phone);
        o.addProperty("gender", String.valueOf(u.gender));
        JsonArray auth = new JsonArray();
        auth.add("ROLE_USER");
        o.add("authList", auth);
        o.add("groups", new JsonArray());
        o.addProperty("status", String.valueOf(u.status));
        o.add("params", GsonMaps.obj(u.params));
        return o;
    }

    static JsonObject tokenError(String error, String desc, int code, Integer attemptsLeft, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", desc);
        o.addProperty("code", code);
        if (attemptsLeft != null) o.addProperty("remainingAttempts", attemptsLeft);
        if (reason != null) o.addProperty("reason", reason);
        return o;
    }

    /** A country, city or support field by id. */
    static JsonObject findField(Store st, long id) {
        for (JsonObject c : st.countries) {
            if (c.get("id").getAsLong() == id) return c;
            JsonObject city = st.city(id);
            if (city != null) return city;
        }
        for (JsonObject f : st.supportFields) if (f.get("id").getAsLong() == id) return f;
        return null;
    }

    /** Every "id" of the objects in the body's arrays ({"fields":[{"id":"5"}]} and the like). */
    static Set<Long> ids(JsonElement e) {
        Set<Long> out = new LinkedHashSet<>();
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject() && x.getAsJsonObject().has("id")) out.add(Long.valueOf(x.getAsJsonObject().get("id").getAsString()));
                else if (x.isJsonPrimitive()) out.add(Long.valueOf(x.getAsString()));
                else out.addAll(ids(x));
            }
        } else if (e.isJsonObject()) {
            for (var en : e.getAsJsonObject().entrySet()) if (!en.getValue().isJsonPrimitive()) out.addAll(ids(en.getValue()));
        }
        return out;
    }
}
