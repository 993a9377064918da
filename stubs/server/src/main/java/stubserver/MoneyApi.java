// A stand-in for the app's server: accounts, cards (idtags) and their block list, fares and
// subscriptions, debts, payments/checkouts (they stay UNPAID unless test code marks them paid),
// transfers and withdrawals, QR payment and NFC payment tokens.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.GsonMaps.nestedId;
import static stubserver.GsonMaps.num;
import static stubserver.GsonMaps.str;
import static stubserver.StubServer.error;

final class MoneyApi {
    private MoneyApi() {}

    static final long QR_TOKEN_MILLIS = 60_000;

    static void register(StubServer s, Store st) {
        // ---- accounts ----
        s.on("GET", "/api/v2/accounts", r -> {
            JsonArray out = new JsonArray();
            for (Store.Account a : st.accountsOf(r.user().id)) out.add(account(a));
            r.json(out);
        });
        s.on("POST", "/api/v2/accounts", r -> {
            Store.User u = r.user();
            JsonObject b = r.json();
            String id = str(b, "id");
            if (id != null) {
                r.json(account(own(st, u, Long.parseLong(id))));
                return;
            }
            Store.Account a = new Store.Account();
            a.id = st.newId();
            a.userId = u.id;
            a.number = String.valueOf(a.id);
            a.currency = str(b, "balanceCurrency") != null ? str(b, "balanceCurrency") : st.currency;
            edit(a, b);
            st.accounts.put(a.id, a);
            r.json(account(a));
        });
        s.on("POST", "/api/v2/accounts/edit/{id}", r -> {
            Store.Account a = own(st, r.user(), Long.parseLong(r.var("id")));
            edit(a, r.json());
            r.json(account(a));
        });
        s.on("POST", "/api/v2/accounts/delete/{id}", r -> {
            Store.Account a = own(st, r.user(), Long.parseLong(r.var("id")));
            if (a.balance != 0) throw new StubServer.Fail(400, error("BAD_REQUEST", 4, "Account has a balance"));
            for (Store.Tag t : st.tags.values()) if (t.accountId == a.id) throw new StubServer.Fail(400, error("BAD_REQUEST", 5, "Account has cards"));
            st.accounts.remove(a.id);
            // The deleted account is echoed; the app takes the id in the answer as the confirmation.
            r.json(account(a));
        });
        s.on("POST", "/api/v2/accounts/ext/balance", r -> {
            r.user();
            JsonObject b = r.json();
            Store.Tag t = byHash(st, str(b, "keyHash"));
            Store.Account a = t == null ? null : st.account(t.accountId);
            JsonObject o = new JsonObject();
            o.addProperty("code", a == null ? 404 : 0);
            o.addProperty("keyHash", str(b, "keyHash"));
            o.addProperty("balance", a == null ? null : String.valueOf(a.balance));
            o.addProperty("currency", a == null ? null : a.currency);
            r.json(o);
        });
        s.on("GET", "/api/v2/{operator}/balance", r -> {
            r.user();
            Store.Tag t = null;
            for (Store.Tag x : st.tags.values()) if (r.q("alias") != null && (r.q("alias").equals(x.alias) || r.q("alias").equals(x.code))) t = x;
            if (t == null) throw new StubServer.Fail(404, error("NOT_FOUND", 404, "Unknown card"));
            Store.Account a = st.account(t.accountId);
            r.json(Map.of("balance", String.valueOf(a.balance), "currency", a.currency));
        });
        s.on("POST", "/api/v2/kenya/charge", r -> {
            r.user();
            double amount = num(str(r.json(), "amount"));
            r.json(Map.of("charge", String.valueOf(Math.ceil(amount * 0.01))));
        });

        // ---- cards ----
        s.on("GET", "/api/v2/idtags", r -> {
            JsonArray out = new JsonArray();
            for (Store.Tag t : st.tagsOf(r.user().id)) out.add(tag(st, t));
            r.json(out);
        });
        s.on("POST", "/api/v2/idtags", r -> {
            Store.User u = r.user();
            JsonObject b = r.json();
            // A body carrying the id of one of the user's cards saves that card instead of adding one.
            String editId = str(b, "id");
            if (editId != null && !editId.isBlank()) {
                Store.Tag t = ownTag(st, u, Long.parseLong(editId));
                if (b.has("name")) t.name = str(b, "name");
                if (b.has("description")) t.description = str(b, "description");
                Long accountId = nestedId(b, "account");
                if (accountId != null) t.accountId = own(st, u, accountId).id;
                r.json(tag(st, t));
                return;
            }
            if (st.tagsOf(u.id).size() >= st.maxTagsPerUser) throw new StubServer.Fail(400, error("BAD_REQUEST", 9, "Card limit reached"));
            Store.Tag t = new Store.Tag();
            t.id = st.newId();
            t.userId = u.id;
            t.type = str(b, "type") != null ? str(b, "type") : "transport_card";
            t.code = str(b, "code");
            t.key = str(b, "key");
            t.name = str(b, "name");
            t.alias = str(b, "alias");
            t.expiry = str(b, "expiry");
            t.description = str(b, "description");
            Long accountId = nestedId(b, "account");
            if (accountId == null && b.has("account") && b.get("account").isJsonPrimitive()) accountId = b.get("account").getAsLong();
            t.accountId = accountId != null ? own(st, u, accountId).id : st.mainAccount(u.id).id;
            if ("virtual_card".equals(t.type)) {
                chargeVirtualCard(st, u, b);
                t.code = String.valueOf(9_000_000_000L + t.id);
            } else if (number(t) == null || number(t).isBlank()) {
                throw new StubServer.Fail(400, error("BAD_REQUEST", 7, "Card number required"));
            }
            for (Store.Tag x : st.tags.values()) if (number(t).equals(number(x))) throw new StubServer.Fail(400, error("BAD_REQUEST", 8, "Card already registered"));
            // the app shows a card's number from its alias; a typed number comes as the code
            if ((t.alias == null || t.alias.isBlank()) && !"bank_card".equals(t.type)) t.alias = t.code;
            t.keyHash = Integer.toHexString((t.type + ":" + t.code).hashCode());
            t.params.putAll(GsonMaps.map(b.get("params")));
            st.tags.put(t.id, t);
            r.json(tag(st, t));
        });
        s.on("POST", "/api/v2/idtags/edit/{id}", r -> {
            Store.User u = r.user();
            Store.Tag t = ownTag(st, u, Long.parseLong(r.var("id")));
            JsonObject b = r.json();
            if (b.has("name")) t.name = str(b, "name");
            if (b.has("description")) t.description = str(b, "description");
            Long accountId = nestedId(b, "account");
            if (accountId != null) t.accountId = own(st, u, accountId).id;
            r.json(tag(st, t));
        });
        s.on("POST", "/api/v2/idtags/delete/{id}", r -> {
            Store.Tag t = ownTag(st, r.user(), Long.parseLong(r.var("id")));
            st.tags.remove(t.id);
            r.json(error("OK", 0, "deleted"));
        });
        s.on("POST", "/api/v2/idtags/activateExternalCard", r -> {
            Store.Tag t = ownTag(st, r.user(), Long.parseLong(r.q("idtagId")));
            t.params.put("activated", "true");
            r.json(tag(st, t));
        });
        // block list: adding a card's hash blocks it, deleting unblocks it
        s.on("POST", "/api/v2/acl", r -> {
            Store.Tag t = ownHash(st, r.user(), str(r.json(), "keyHash"));
            t.status = Store.TAG_LOCKED;
            r.send(200, null);
        });
        s.on("POST", "/api/v2/acl/delete", r -> {
            Store.Tag t = ownHash(st, r.user(), str(r.json(), "keyHash"));
            t.status = Store.TAG_ACTIVE;
            r.send(200, null);
        });
        // paying a card's debts from its account: each open debt is closed while the balance lasts;
        // answered by the hash of the paid card and of each of the user's cards with open debts: true when
        // none is left open (the app keeps the debts of a card answered false). Refused when none could be paid.
        s.on("POST", "/api/v2/acl/reauth", r -> {
            Store.User u = r.user();
            Store.Tag t = ownHash(st, u, str(r.json(), "keyHash"));
            Store.Account a = st.account(t.accountId);
            boolean anyPaid = false, allPaid = true;
            for (JsonObject e : st.events) {
                if (!"OPEN".equals(str(e, "status")) || !String.valueOf(t.id).equals(str(e, "idtagId"))) continue;
                double amount = num(str(e, "amount"));
                boolean paid = a.balance >= amount;
                if (paid) {
                    a.balance -= amount;
                    e.addProperty("status", "CLOSED");
                }
                anyPaid |= paid;
                allPaid &= paid;
            }
            if (!anyPaid && !allPaid) throw new StubServer.Fail(400, error("BAD_REQUEST", 11, "Insufficient funds"));
            JsonObject out = new JsonObject();
            out.addProperty(t.keyHash, String.valueOf(allPaid));
            for (JsonObject e : st.events) {
                if (e.get("userId").getAsLong() == u.id && "OPEN".equals(str(e, "status")) && "AUTHORIZATION".equals(str(e, "action")) && str(e, "panHash") != null) {
                    out.addProperty(str(e, "panHash"), "false");
                }
            }
            r.json(out);
        });

        // ---- fares and subscriptions ----
        s.on("GET", "/api/v2/fares", r -> {
            r.user();
            r.json(st.fares);
        });
        s.on("POST", "/api/v2/tickets", r -> {
            Store.User u = r.user();
            JsonObject b = r.json();
            JsonObject fare = fare(st, nestedId(b, "fare"));
            if (fare == null) throw new StubServer.Fail(400, error("BAD_REQUEST", 10, "Unknown fare"));
            Long tagId = nestedId(b, "idtag");
            Store.Tag t = tagId == null ? null : ownTag(st, u, tagId);
            Long accountId = nestedId(b, "account");
            // account 0: none chosen (the app sends 0 when it offers no account), the card's account pays
            Store.Account a = accountId != null && accountId != 0 ? own(st, u, accountId) : t != null ? st.account(t.accountId) : st.mainAccount(u.id);
            double price = charge(a, fare);
            JsonObject sub = new JsonObject();
            sub.addProperty("id", String.valueOf(st.newId()));
            sub.addProperty("userId", u.id);
            sub.addProperty("status", "ACTIVE");
            sub.addProperty("units", 0);
            sub.addProperty("createdDate", Store.now());
            sub.addProperty("startDate", str(b, "startDate") != null ? str(b, "startDate") : Store.now());
            sub.addProperty("activationDate", Store.now());
            sub.addProperty("expiryDate", periodEnd(b));
            sub.add("fare", fare.getAsJsonObject("fare"));
            if (t != null) sub.add("idtag", tag(st, t));
            // the purchase's order number, by which the app finds its debit event
            sub.add("params", GsonMaps.obj(Map.of("ordernumber", "T" + sub.get("id").getAsString())));
            st.subscriptions.add(0, sub);
            st.ticket(st.addEvent(u.id, "DEBIT", 2, "CLOSED", price, t, "T" + sub.get("id").getAsString()), fare);
            r.json(sub);
        });
        s.on("GET", "/api/v2/tickets", r -> {
            Store.User u = r.user();
            JsonArray mine = new JsonArray();
            for (JsonObject x : st.subscriptions) if (x.get("userId").getAsLong() == u.id) mine.add(x);
            r.json(ContentApi.page(mine, r.qInt("page", 0), r.qInt("page_size", 100)).get("content"));
        });

        // ---- payments: a checkout is created UNPAID; confirm applies it only once it is PAID ----
        s.on("POST", "/api/v2/payments/3ds/check", r -> r.json(checkout(st, r.user(), r.json(), "3ds")));
        s.on("POST", "/api/v3/payments/register", r -> {
            JsonObject o = checkout(st, r.user(), r.json(), "register");
            JsonObject data = new JsonObject();
            JsonObject attributes = new JsonObject();
            attributes.add("params", o.get("paymentParams"));
            attributes.addProperty("ordernumber", o.get("ordernumber").getAsString());
            data.add("attributes", attributes);
            data.addProperty("id", o.get("ordernumber").getAsString());
            o.add("data", data);
            r.json(o);
        });
        s.on("POST", "/api/v3/topups/register", r -> r.json(checkout(st, r.user(), r.json(), "topup")));
        s.on("POST", "/api/v2/payments/3ds/confirm", r -> {
            Store.User u = r.user();
            String number = r.q("ordernumber");
            if (number == null) number = str(r.json(), "ordernumber");
            r.json(confirm(st, u, number));
        });
        s.on("POST", "/api/v3/payments/complete", r -> {
            Store.User u = r.user();
            JsonObject b = r.json();
            String number = str(b, "ordernumber") != null ? str(b, "ordernumber") : str(b, "orderNumber");
            r.json(confirm(st, u, number));
        });

        // ---- transfers and withdrawals: confirmed with a code sent to the user ----
        s.on("POST", "/api/v2/accounts/transfer", r -> {
            Store.User u = r.user();
            JsonObject b = r.json();
            Store.Transfer x = new Store.Transfer();
            x.orderNumber = "X" + st.newId();
            x.userId = u.id;
            x.amount = num(str(b, "amount"));
            x.sourceAccountId = own(st, u, Long.parseLong(str(b, "sourceAccountId"))).id;
            x.targetAccountId = Long.parseLong(str(b, "targetAccountId"));
            if (st.account(x.targetAccountId) == null) throw new StubServer.Fail(400, error("BAD_REQUEST", 12, "Unknown target account"));
            if (x.amount <= 0 || st.account(x.sourceAccountId).balance < x.amount) throw new StubServer.Fail(400, error("BAD_REQUEST", 11, "Insufficient funds"));
            x.code = st.issueOtp(u.login, "transfer", "sms");
            st.transfers.put(x.orderNumber, x);
            r.json(Map.of("orderNumber", x.orderNumber));
        });
        s.on("POST", "/api/v2/accounts/transfer/complete", r -> {
            Store.User u = r.user();
            JsonObject b = r.json();
            Store.Transfer x = st.transfers.get(str(b, "orderNumber"));
            if (x == null || x.userId != u.id || x.done) throw new StubServer.Fail(404, error("NOT_FOUND", 404, "Unknown transfer"));
            if (!st.checkOtp(u.login, "transfer", str(b, "confirmationCode"))) throw new StubServer.Fail(400, error("BAD_REQUEST", AuthApi.CODE_WRONG_OTP, "Wrong confirmation code"));
            Store.Account src = st.account(x.sourceAccountId);
            if (src.balance < x.amount) throw new StubServer.Fail(400, error("BAD_REQUEST", 11, "Insufficient funds"));
            src.balance -= x.amount;
            st.account(x.targetAccountId).balance += x.amount;
            x.done = true;
            st.addEvent(u.id, "TRANSFER", 5, "CLOSED", x.amount, null, x.orderNumber);
            JsonObject o = new JsonObject();
            o.addProperty("first", x.sourceAccountId);
            o.addProperty("second", x.targetAccountId);
            r.json(o);
        });
        StubServer.Handler withdraw = r -> {
            Store.User u = r.user();
            JsonObject b = r.json();
            double amount = num(str(b, "amount"));
            Store.Account a = st.mainAccount(u.id);
            if (amount <= 0 || a.balance < amount) throw new StubServer.Fail(400, error("BAD_REQUEST", 11, "Insufficient funds"));
            Store.Order o = newOrder(st, u, b, "withdrawal");
            o.amount = amount;
            o.accountId = a.id;
            r.json(Map.of("orderNumber", o.orderNumber, "ordernumber", o.orderNumber, "status", o.status));
        };
        s.on("POST", "/api/v3/withdrawals/register", withdraw);
        s.on("POST", "/api/v2/accounts/withdrawal", withdraw);
        s.on("POST", "/api/v3/withdrawals/complete", r -> {
            Store.User u = r.user();
            JsonObject b = r.json();
            String number = str(b, "orderNumber") != null ? str(b, "orderNumber") : str(b, "ordernumber");
            r.json(confirm(st, u, number));
        });

        // ---- QR and NFC payment tokens, QR pay ----
        // RequestQrToken posted to the bare base URL, and the HCE library's api/v2/qr: one-time tokens
        StubServer.Handler tokens = r -> {
            Store.User u = r.user();
            JsonObject b = r.json();
            Long tagId = nestedId(b, "idtag");
            Store.Tag t = tagId != null ? ownTag(st, u, tagId) : st.tagsOf(u.id).stream().findFirst().orElse(null);
            if (t == null) throw new StubServer.Fail(400, error("BAD_REQUEST", 13, "No card"));
            if (t.status != Store.TAG_ACTIVE) throw new StubServer.Fail(400, error("BAD_REQUEST", 14, "Card is blocked"));
            int count = "qr".equals(str(b, "alias")) ? 1 : 3;
            JsonArray qrs = new JsonArray();
            String first = null;
            long until = System.currentTimeMillis();
            for (int i = 0; i < count; i++) {
                until += QR_TOKEN_MILLIS;
                String token = "QR" + st.newToken().replace("-", "");
                JsonObject rec = new JsonObject();
                rec.addProperty("userId", u.id);
                rec.addProperty("tagId", t.id);
                rec.addProperty("until", until);
                st.qrTokens.put(token, rec);
                if (first == null) first = token;
                qrs.add(token + ";" + i + ";" + until);
            }
            JsonObject o = new JsonObject();
            if (count == 1) o.addProperty("qr", first);
            else o.add("qrs", qrs);
            r.json(o);
        };
        s.on("POST", "/", tokens);
        s.on("POST", "/api/v2/qr", tokens);
        s.on("POST", "/api/v2/qr/keys", r -> {
            Store.User u = r.user();
            JsonObject b = r.json();
            String token = "K" + st.newToken().replace("-", "");
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", u.id);
            rec.add("keys", b.get("keys"));
            rec.addProperty("until", System.currentTimeMillis() + (long) num(str(b, "timeoutMin")) * 60_000);
            st.qrTokens.put(token, rec);
            r.json(Map.of("qr", token));
        });
        // a terminal's code or id with a fare: the card's account pays the fare's price
        s.on("POST", "/api/v2/qr/pay", r -> {
            Store.User u = r.user();
            JsonObject b = r.json();
            Long tagId = nestedId(b, "idtag");
            Store.Tag t = tagId != null ? ownTag(st, u, tagId) : null;
            if (t == null) throw new StubServer.Fail(400, error("BAD_REQUEST", 13, "No card"));
            if (t.status != Store.TAG_ACTIVE) throw new StubServer.Fail(400, error("BAD_REQUEST", 14, "Card is blocked"));
            String fareId = str(b, "fareId");
            JsonObject fare = fareId == null ? st.fares.get(0) : fare(st, Long.valueOf(fareId));
            if (fare == null) throw new StubServer.Fail(400, error("BAD_REQUEST", 10, "Unknown fare"));
            double price = charge(st.account(t.accountId), fare);
            JsonObject e = st.ticket(st.addEvent(u.id, "PAYMENT", 1, "CLOSED", price, t, "Q" + st.newId()), fare);
            e.addProperty("deviceNum", str(b, "terminalId") != null ? str(b, "terminalId") : str(b, "code"));
            // paid on board where the phone was: a ride on the route stopping nearest (the app sends 0,0 without a location)
            double[] at = ContentApi.point(b.has("latlon") && b.get("latlon").isJsonObject() ? b.getAsJsonObject("latlon") : null);
            if (at != null && (at[0] != 0 || at[1] != 0)) st.ride(e, at[0], at[1]);
            JsonArray list = new JsonArray();
            list.add(e);
            JsonObject o = new JsonObject();
            o.add("events", list);
            r.json(o);
        });
    }

    /** The end of a bought period fare: the current or next day or month, as the fare rule in the request names it. */
    static String periodEnd(JsonObject b) {
        JsonObject rule = b.getAsJsonObject("fare").getAsJsonArray("fareRules").get(0).getAsJsonObject();
        boolean month = "MONTH".equals(str(rule, "value2"));
        java.time.ZonedDateTime start = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).truncatedTo(java.time.temporal.ChronoUnit.DAYS);
        if (month) start = start.withDayOfMonth(1);
        int periods = "NEXT".equals(str(rule, "value1")) ? 2 : 1;
        return (month ? start.plusMonths(periods) : start.plusDays(periods)).toInstant().toString();
    }

    static Store.Order newOrder(Store st, Store.User u, JsonObject b, String kind) {
        Store.Order o = new Store.Order();
        o.orderNumber = "P" + st.newId();
        o.kind = kind;
        o.userId = u.id;
        o.request = b;
        o.actionType = str(b, "actionType");
        st.orders.put(o.orderNumber, o);
        return o;
    }

    /**
     * Starts a payment: amount and target from the body, as the app's top-up requests send them (the amount
     * in cents, the card nested as idtag.idtag.id); answered with the order and its checkout id.
     */
    static JsonObject checkout(Store st, Store.User u, JsonObject b, String kind) {
        Store.Order o = newOrder(st, u, b, kind);
        String amount = str(b, "amount");
        JsonObject event = b.has("event") && b.get("event").isJsonObject() ? b.getAsJsonObject("event") : null;
        if (amount == null && event != null) amount = str(event, "amount");
        JsonObject params = b.has("paymentParams") && b.get("paymentParams").isJsonObject() ? b.getAsJsonObject("paymentParams") : null;
        if (amount == null && params != null) amount = str(params, "amount");
        o.amount = num(amount) / 100;
        o.tagId = nestedId(b.has("idtag") && b.get("idtag").isJsonObject() ? b.getAsJsonObject("idtag") : null, "idtag");
        if (o.tagId == null && event != null) o.tagId = nestedId(event, "idtag");
        if (o.tagId != null) {
            Store.Tag t = ownTag(st, u, o.tagId);
            if (t.id > 0 && st.tag(o.tagId) != null) o.accountId = t.accountId;
        }
        Long accountId = nestedId(b, "account");
        if (accountId == null && event != null) accountId = nestedId(event, "account");
        if (accountId != null) o.accountId = own(st, u, accountId).id;
        if (o.accountId == null) o.accountId = st.mainAccount(u.id).id;
        JsonObject out = new JsonObject();
        JsonObject pp = new JsonObject();
        pp.addProperty("checkoutId", "CHK" + o.orderNumber);
        pp.addProperty("amount", String.valueOf(o.amount));
        pp.addProperty("currency", st.currency);
        out.addProperty("ordernumber", o.orderNumber);
        out.addProperty("orderNumber", o.orderNumber);
        out.addProperty("url", st.baseUrl + "/pay/" + o.orderNumber);
        out.addProperty("method", "GET");
        out.addProperty("status", o.status);
        out.add("paymentParams", pp);
        return out;
    }

    /** Confirms an order: refused while UNPAID; once PAID its effect is applied once. */
    static JsonObject confirm(Store st, Store.User u, String number) {
        Store.Order o = number == null ? null : st.orders.get(number);
        if (o == null || o.userId != u.id) throw new StubServer.Fail(404, error("NOT_FOUND", 404, "Unknown order"));
        if (!"PAID".equals(o.status)) {
            JsonObject e = error("UNPAID", 402, "Payment not completed");
            e.addProperty("ordernumber", o.orderNumber);
            throw new StubServer.Fail(402, e);
        }
        Store.Account a = st.account(o.accountId);
        Store.Tag t = o.tagId == null ? null : st.tag(o.tagId);
        if (!o.applied) {
            o.applied = true;
            if ("withdrawal".equals(o.kind)) a.balance -= o.amount;
            else a.balance += o.amount;
            st.addEvent(u.id, "withdrawal".equals(o.kind) ? "WITHDRAWAL" : "TOPUP", 3, "CLOSED", o.amount, t, o.orderNumber);
        }
        JsonObject out = new JsonObject();
        out.addProperty("ordernumber", o.orderNumber);
        out.addProperty("status", o.status);
        out.add("account", account(a));
        if (t != null) out.add("idtag", tag(st, t));
        JsonArray tickets = new JsonArray();
        out.add("tickets", tickets);
        return out;
    }

    static JsonObject account(Store.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(a.id));
        o.addProperty("name", a.name);
        o.addProperty("number", a.number);
        o.addProperty("alias", a.number);
        o.addProperty("balance", a.balance);
        o.addProperty("balanceCurrency", a.currency);
        o.addProperty("current", a.visible);
        o.addProperty("status", a.selected ? 1 : 0);
        o.addProperty("type", a.type);
        return o;
    }

    private static void edit(Store.Account a, JsonObject b) {
        if (b.has("name")) a.name = str(b, "name");
        if (b.has("current") && !b.get("current").isJsonNull()) a.visible = b.get("current").getAsBoolean();
        if (b.has("status") && !b.get("status").isJsonNull()) a.selected = b.get("status").getAsInt() == 1;
        if (b.has("type")) a.type = b.get("type").getAsInt();
    }

    static JsonObject tag(Store st, Store.Tag t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(t.id));
        o.addProperty("type", t.type);
        o.addProperty("code", t.code);
        o.addProperty("alias", t.alias);
        o.addProperty("key", t.key);
        o.addProperty("name", t.name);
        o.addProperty("status", t.status);
        o.addProperty("expiry", t.expiry);
        o.addProperty("keyHash", t.keyHash);
        o.addProperty("description", t.description);
        Store.Account a = st.account(t.accountId);
        if (a != null) o.add("account", account(a));
        o.add("params", GsonMaps.obj(t.params));
        return o;
    }

    static Store.Account own(Store st, Store.User u, long id) {
        Store.Account a = st.account(id);
        if (a == null || a.userId != u.id) throw new StubServer.Fail(404, error("NOT_FOUND", 404, "Unknown account " + id));
        return a;
    }

    /** An external card is registered by its own number (the alias); the others by their code. */
    static String number(Store.Tag t) {
        return "external_transport_card".equals(t.type) ? t.alias : t.code;
    }

    static Store.Tag ownTag(Store st, Store.User u, long id) {
        Store.Tag t = st.tag(id);
        if (t == null || t.userId != u.id) throw new StubServer.Fail(404, error("NOT_FOUND", 404, "Unknown card " + id));
        return t;
    }

    static Store.Tag byHash(Store st, String hash) {
        for (Store.Tag t : st.tags.values()) if (t.keyHash != null && t.keyHash.equals(hash)) return t;
        return null;
    }

    static Store.Tag ownHash(Store st, Store.User u, String hash) {
        Store.Tag t = byHash(st, hash);
        if (t == null || t.userId != u.id) throw new StubServer.Fail(404, error("NOT_FOUND", 404, "Unknown card"));
        return t;
    }

    /** A virtual card is bought: its fare's price is taken from the paying account, or the purchase is refused. */
    private static void chargeVirtualCard(Store st, Store.User u, JsonObject b) {
        JsonObject fare = fare(st, nestedId(b, "fare"));
        if (fare == null) throw new StubServer.Fail(400, error("BAD_REQUEST", 10, "Unknown fare"));
        Long payId = nestedId(b, "paymentAccount");
        charge(payId != null ? own(st, u, payId) : st.mainAccount(u.id), fare);
    }

    /** Takes the fare's price (its params' "price") from the account, or refuses when the balance is short; gives the price. */
    private static double charge(Store.Account a, JsonObject fare) {
        double price = num(GsonMaps.map(fare.getAsJsonObject("fare").get("params")).get("price"));
        if (a.balance < price) throw new StubServer.Fail(400, error("BAD_REQUEST", 11, "Insufficient funds"));
        a.balance -= price;
        return price;
    }

    static JsonObject fare(Store st, Long id) {
        if (id == null) return null;
        for (JsonObject f : st.fares) if (f.getAsJsonObject("fare").get("id").getAsString().equals(String.valueOf(id))) return f;
        return null;
    }
}
