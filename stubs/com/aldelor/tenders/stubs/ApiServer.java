// Stand-in for the tenders API server: the HTTP endpoints the app calls, answered from State.
package com.aldelor.tenders.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Serves the API under /api/ and the attachment and update files under /files/ on 127.0.0.1.
 * Requests are handled one at a time on the server thread.
 */
public class ApiServer {
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private static final int PAGE_SIZE = 10;

    public final State state;
    /** API calls whose BS_VERSION is lower than this get 426 (checkupdate excepted); null lets every version in. */
    public volatile String minVersion;
    private final HttpServer http;

    private ApiServer(State state, HttpServer http) {
        this.state = state;
        this.http = http;
    }

    /** Loads stubs/seed.json and listens on the given port, 0 for any free one. */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(State.load(), HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public String fileUrl(String name) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/files/" + name;
    }

    public void stop() {
        http.stop(0);
    }

    /** A non-200 answer. */
    private static class Reply extends RuntimeException {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }

        Reply(int status, String message) {
            this(status, obj("message", message));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                sendFile(exchange, path.substring("/files/".length()));
                return;
            }
            if (!path.startsWith("/api/"))
                throw new Reply(404, "Not found");
            // The app declares two paths with a trailing space
            String name = path.substring("/api/".length()).trim();
            String version = exchange.getRequestHeaders().getFirst("BS_VERSION");
            if (!name.equals("checkupdate") && below(version))
                throw new Reply(426, "This version of the app is no longer supported. Please update.");
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            State.User user = auth != null && auth.startsWith("Bearer ") ? state.tokens.get(auth.substring(7).trim()) : null;
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            send(exchange, 200, gson.toJson(answer(name, query, body, user, version, exchange.getRequestHeaders().getFirst("Content-Type"))));
        } catch (Reply reply) {
            send(exchange, reply.status, gson.toJson(reply.body));
        } catch (RuntimeException e) {
            send(exchange, 500, gson.toJson(obj("message", e.toString())));
        }
    }

    private Object answer(String name, Map<String, String> query, String body, State.User user, String version, String type) {
        switch (name) {
            case "start":
                return true;
            case "getappurl":
                return state.appUrl;
            case "checkupdate":
                return obj("urlapp", fileUrl(state.update.apkName), "isForcedUpdate", below(version),
                        "fromGoogleplayUpdate", state.update.fromGoogleplayUpdate, "improvement", state.update.improvement);
            case "getcountries":
                return regions(state.countries);
            case "getcontinents":
                return regions(state.continents);
            case "getcategories": {
                String term = query.getOrDefault("term", "").toLowerCase();
                JsonArray list = new JsonArray();
                for (State.Category c : state.categories)
                    if (c.code.startsWith(term) || c.name.toLowerCase().contains(term))
                        list.add(category(c));
                return list;
            }
            case "signup":
                return signUp(json(body));
            case "signin":
                return signIn(form(body, type));
            case "forgotpassword":
                return state.user(str(json(body), "email")) != null;
        }
        if (user == null)
            throw new Reply(401, "Authorization has been denied for this request.");
        switch (name) {
            case "getprofile":
                State.Region country = state.country(user.countryCode);
                return obj("userName", user.userName, "email", user.email, "firstName", user.firstName, "lastName", user.lastName,
                        "phone", user.phone, "country", country != null ? country.name : "", "countryCode", String.valueOf(user.countryCode),
                        "website", user.website, "activity", user.activity, "getNotification", user.getNotification);
            case "setprofile":
                return setProfile(user, json(body));
            case "changepassword": {
                String password = str(json(body), "password");
                if (password.isEmpty()) return false;
                user.password = password;
                return true;
            }
            case "gettenders":
                return tenders(user, query);
            case "getfavoritetenders": {
                List<State.Tender> favorites = new ArrayList<>();
                for (long id : user.favorites)
                    favorites.add(state.tender(id));
                Collections.reverse(favorites);
                return tenderPage(user, favorites, page(query));
            }
            case "gettender":
                return tenderDetail(user, state.tender(Long.parseLong(query.get("id"))));
            case "setfavorite": {
                JsonObject request = json(body);
                long id = request.get("id").getAsLong();
                if (state.tender(id) == null) return false;
                if (request.has("flg") && request.get("flg").getAsBoolean()) user.favorites.add(id);
                else user.favorites.remove(id);
                return true;
            }
            case "getfilters": {
                JsonArray list = new JsonArray();
                for (State.Filter f : user.filters.values()) {
                    List<String> categories = new ArrayList<>(), regions = new ArrayList<>();
                    for (int code : f.categories) categories.add(state.category(code).name);
                    for (int code : f.continents) regions.add(region(state.continents, code).name);
                    for (int code : f.countries) regions.add(state.country(code).name);
                    list.add(obj("id", f.id, "name", f.name, "categories", categories, "regions", regions));
                }
                return list;
            }
            case "getfilter": {
                State.Filter f = user.filters.get(query.get("id"));
                if (f == null) throw new Reply(404, "Filter not found");
                JsonArray categories = new JsonArray(), countries = new JsonArray(), continents = new JsonArray();
                for (int code : f.categories) categories.add(category(state.category(code)));
                for (int code : f.countries) countries.add(obj("name", state.country(code).name, "code", code));
                for (int code : f.continents) continents.add(obj("name", region(state.continents, code).name, "code", code));
                return obj("name", f.name, "emailAlert", f.emailAlert, "categories", categories, "countries", countries, "continents", continents);
            }
            case "setfilter":
                return setFilter(user, json(body));
            case "deletefilter":
                return user.filters.remove(query.get("id")) != null;
            case "getinbox": {
                List<State.Message> messages = new ArrayList<>(user.inbox);
                messages.sort(Comparator.comparing((State.Message m) -> m.date).thenComparing(m -> Integer.parseInt(m.id)).reversed());
                JsonArray list = new JsonArray();
                int from = (page(query) - 1) * PAGE_SIZE;
                for (State.Message m : messages.subList(Math.min(from, messages.size()), Math.min(from + PAGE_SIZE, messages.size())))
                    list.add(obj("id", m.id, "subject", m.subject, "abstractDesc", m.abstractDesc, "date", m.date, "seen", m.seen));
                return list;
            }
            case "getinboxitem": {
                State.Message m = message(user, query.get("id"));
                m.seen = true;
                return obj("id", m.id, "subject", m.subject, "abstractDesc", m.abstractDesc, "date", m.date, "seen", m.seen,
                        "message", m.message, "url", m.url);
            }
            case "deletemessage":
                return user.inbox.removeIf(m -> m.id.equals(query.get("id")));
            case "getmessagescount": {
                long unread = user.inbox.stream().filter(m -> !m.seen).count();
                return unread == 0 ? "" : String.valueOf(unread);
            }
            case "contact": {
                JsonObject request = json(body);
                State.Contact contact = new State.Contact();
                contact.user = user;
                contact.subject = str(request, "subject");
                contact.email = str(request, "email");
                contact.mobile = str(request, "mobile");
                contact.message = str(request, "message");
                state.contacts.add(contact);
                return true;
            }
            case "SetNotificationToken": {
                String token = query.getOrDefault("token", "");
                if (token.isEmpty()) return false;
                user.notificationToken = token;
                user.getNotification = true;
                return true;
            }
            case "RemoveNotificationToken":
                user.notificationToken = null;
                user.getNotification = false;
                return true;
            case "gplaySubscriptions": {
                JsonArray subs = new JsonArray();
                for (State.Plan p : state.gplaySubscriptions)
                    subs.add(obj("id", p.id, "name", p.name, "description", p.description));
                return obj("subs", subs, "message", state.subscriptionsMessage, "emptyMessage", state.subscriptionsEmptyMessage);
            }
            case "gplayCallback":
                return purchase(user, json(body));
            case "getsubscription": {
                State.Purchase p = state.subscription(user);
                if (p == null)
                    return obj("name", "Free", "startDate", user.created, "endDate", "", "canUpgrade", true,
                            "upgradeMessage", "Subscribe to see the full details and documents of every tender.");
                return obj("name", state.plan(p.productId).name, "startDate", p.startDate, "endDate", p.endDate,
                        "note", "Google Play order " + p.orderId, "canUpgrade", false);
            }
        }
        throw new Reply(404, "No such endpoint: " + name);
    }

    private JsonObject signUp(JsonObject request) {
        String userName = str(request, "userName"), email = str(request, "email"), password = str(request, "password");
        String error = null;
        if (userName.isEmpty() || email.isEmpty() || password.isEmpty())
            error = "User name, email and password are required.";
        else if (state.user(userName) != null)
            error = "This user name is already taken.";
        else if (state.user(email) != null)
            error = "This email is already registered.";
        if (error != null)
            return obj("result", false, "errorMessage", error);
        State.User user = new State.User();
        user.userName = userName;
        user.email = email;
        user.password = password;
        details(user, request);
        for (State.Message seed : state.inbox)
            user.inbox.add(gson.fromJson(gson.toJson(seed), State.Message.class));
        state.users.put(userName, user);
        return obj("result", true, "errorMessage", "Your account has been created. Please sign in.");
    }

    private JsonObject signIn(Map<String, String> form) {
        State.User user = state.user(form.getOrDefault("username", ""));
        if (user == null || !user.password.equals(form.get("password")))
            throw new Reply(400, obj("error", "invalid_grant", "error_description", "The user name or password is incorrect."));
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, user);
        return obj("access_token", token, "token_type", "bearer");
    }

    /** The profile fields that sign-up and setprofile both take. */
    private static void details(State.User user, JsonObject request) {
        user.firstName = str(request, "firstName");
        user.lastName = str(request, "lastName");
        user.phone = str(request, "phone");
        user.website = str(request, "website");
        user.activity = str(request, "activity");
        if (request.has("countryCode")) user.countryCode = request.get("countryCode").getAsInt();
    }

    private boolean setProfile(State.User user, JsonObject request) {
        String email = str(request, "email");
        State.User owner = state.user(email);
        if (email.isEmpty() || owner != null && owner != user) return false;
        user.email = email;
        details(user, request);
        if (request.has("getNotification") && !request.get("getNotification").isJsonNull())
            user.getNotification = request.get("getNotification").getAsBoolean();
        return true;
    }

    private boolean setFilter(State.User user, JsonObject request) {
        String id = str(request, "id");
        State.Filter filter;
        if (id.isEmpty()) {
            filter = new State.Filter();
            filter.id = String.valueOf(state.nextFilterId++);
        } else if ((filter = user.filters.get(id)) == null) {
            return false;
        }
        filter.name = str(request, "name");
        filter.emailAlert = request.has("emailAlert") && request.get("emailAlert").getAsBoolean();
        filter.categories = ints(request, "categoriesIDs");
        filter.countries = ints(request, "countryIDs");
        filter.continents = ints(request, "continentsIDs");
        for (int code : filter.categories) if (state.category(code) == null) return false;
        for (int code : filter.countries) if (state.country(code) == null) return false;
        for (int code : filter.continents) if (region(state.continents, code) == null) return false;
        user.filters.put(filter.id, filter);
        return true;
    }

    private JsonObject purchase(State.User user, JsonObject request) {
        String token = str(request, "token");
        State.Purchase recorded = state.purchases.get(token);
        if (recorded != null)
            return obj("result", recorded.user == user, "message", recorded.user == user
                    ? "This purchase is already recorded." : "This purchase belongs to another account.");
        State.Plan plan = state.plan(str(request, "productId"));
        if (token.isEmpty() || plan == null)
            return obj("result", false, "message", "Unknown subscription.");
        State.Purchase p = new State.Purchase();
        p.user = user;
        p.orderId = str(request, "orderId");
        p.productId = plan.id;
        p.token = token;
        LocalDate today = LocalDate.now();
        String period = str(request, "billingPeriod");
        p.startDate = today.toString();
        p.endDate = today.plus(Period.parse(period.isEmpty() ? plan.period : period)).toString();
        state.purchases.put(token, p);
        return obj("result", true, "message", "Your " + plan.name + " subscription is active until " + p.endDate + ".");
    }

    private JsonArray tenders(State.User user, Map<String, String> query) {
        String keyword = query.getOrDefault("keyword", "").toLowerCase();
        State.Filter filter = user.filters.get(query.getOrDefault("filter", ""));
        List<State.Tender> found = new ArrayList<>();
        for (State.Tender t : state.tenders) {
            String text = (t.title + " " + t.details + " " + t.buyer + " " + t.referenceNo + " " + state.country(t.countryCode).name).toLowerCase();
            if (text.contains(keyword) && (filter == null || matches(filter, t)))
                found.add(t);
        }
        Comparator<State.Tender> order = "ClosingDate".equals(query.get("sortby"))
                ? Comparator.comparing((State.Tender t) -> t.closingDate) : Comparator.comparing((State.Tender t) -> t.publishDate);
        order = order.thenComparingLong(t -> t.id);
        found.sort("Asc".equals(query.get("sorttype")) ? order : order.reversed());
        return tenderPage(user, found, page(query));
    }

    private boolean matches(State.Filter filter, State.Tender t) {
        boolean category = filter.categories.isEmpty();
        for (String code : t.categories)
            category |= filter.categories.contains(Integer.parseInt(code));
        boolean region = filter.countries.isEmpty() && filter.continents.isEmpty()
                || filter.countries.contains(t.countryCode) || filter.continents.contains(state.country(t.countryCode).continent);
        return category && region;
    }

    private JsonArray tenderPage(State.User user, List<State.Tender> tenders, int page) {
        JsonArray list = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (State.Tender t : tenders.subList(Math.min(from, tenders.size()), Math.min(from + PAGE_SIZE, tenders.size())))
            list.add(tenderItem(user, t));
        return list;
    }

    private JsonObject tenderItem(State.User user, State.Tender t) {
        List<String> categories = new ArrayList<>();
        for (String code : t.categories) categories.add(state.category(Integer.parseInt(code)).name);
        return obj("id", t.id, "title", t.title, "country", state.country(t.countryCode).name, "countryCode", t.countryCode,
                "categories", categories, "seen", user.seen.contains(t.id), "favorited", user.favorites.contains(t.id),
                "tenderType", t.tenderType, "publishDate", t.publishDate, "closingDate", t.closingDate, "siteUrl", t.siteUrl);
    }

    private JsonObject tenderDetail(State.User user, State.Tender t) {
        if (t == null) throw new Reply(404, "Tender not found");
        user.seen.add(t.id);
        JsonObject detail = tenderItem(user, t);
        if (t.accessType == 2 && state.subscription(user) == null) {
            merge(detail, obj("accessType", 2, "accessMessage", t.accessMessage, "accessSubject", t.accessSubject,
                    "attachments", new JsonArray(), "canUpgrade", true,
                    "upgradeMessage", "Subscribe to see the full details and documents of this tender."));
            return detail;
        }
        JsonArray attachments = new JsonArray();
        for (State.Attachment a : t.attachments)
            attachments.add(obj("id", a.id, "url", fileUrl(a.name), "name", a.name));
        merge(detail, obj("referenceNo", t.referenceNo, "language", t.language, "buyer", t.buyer, "fundingAgency", t.fundingAgency,
                "details", t.details, "detailsUrl", t.detailsUrl, "accessType", 1, "attachments", attachments, "canUpgrade", false));
        return detail;
    }

    private State.Message message(State.User user, String id) {
        for (State.Message m : user.inbox)
            if (m.id.equals(id)) return m;
        throw new Reply(404, "Message not found");
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        String content = name.equals(state.update.apkName) ? state.update.apkContent : null;
        for (State.Tender t : state.tenders)
            for (State.Attachment a : t.attachments)
                if (a.name.equals(name)) content = a.content;
        if (content == null) throw new Reply(404, "File not found");
        String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".docx") ? "application/vnd.openxmlformats-officedocument.wordprocessingml.document" : "text/plain";
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** True when a minimum version is set and the given one is lower. */
    private boolean below(String version) {
        String min = minVersion;
        if (min == null || version == null) return false;
        String[] a = version.split("\\."), b = min.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0, y = i < b.length ? number(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static int page(Map<String, String> query) {
        String page = query.getOrDefault("page", "");
        return page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
    }

    private static JsonArray regions(List<State.Region> regions) {
        JsonArray list = new JsonArray();
        for (State.Region r : regions) list.add(obj("name", r.name, "code", r.code));
        return list;
    }

    private static State.Region region(List<State.Region> regions, int code) {
        for (State.Region r : regions)
            if (r.code == code) return r;
        return null;
    }

    private static JsonObject category(State.Category c) {
        return obj("code", c.code, "name", c.name, "parent", c.parent);
    }

    /** Key/value pairs to a JSON object; null values are left out. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2)
            if (pairs[i + 1] != null) o.add((String) pairs[i], gson.toJsonTree(pairs[i + 1]));
        return o;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
    }

    private static JsonObject json(String body) {
        return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static List<Integer> ints(JsonObject o, String key) {
        List<Integer> list = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray())
            for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsInt());
        return list;
    }

    /** Parses a body sent as a form; as OAuth token endpoints do, any other type is refused. */
    private static Map<String, String> form(String body, String type) {
        if (type == null || !type.startsWith("application/x-www-form-urlencoded"))
            throw new Reply(400, obj("error", "unsupported_grant_type", "error_description", "The request must be sent as a form."));
        return form(body);
    }

    /** Parses a query string or a form body. */
    private static Map<String, String> form(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
