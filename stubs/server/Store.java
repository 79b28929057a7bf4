// A stand-in for the store's web API, not the real backend: the state and the rules, kept in
// memory and started from seed.json. StoreServer.java holds the HTTP side and the routes.
package server;

import com.google.gson.*;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.*;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Store {

    /** One request as the routes see it: method, path segments, all fields, language and token. */
    static final class Req {
        String method, lang = "en", token, base;
        String[] seg;
        final Map<String, String> p = new HashMap<>();

        /** The field trimmed; absent, empty and the text "null" (the app's ""+null) all give "". */
        String get(String key) {
            String v = p.get(key) == null ? "" : p.get(key).trim();
            return v.equals("null") ? "" : v;
        }

        int num(String key, int fallback) {
            return toInt(get(key), fallback);
        }
    }

    private static final int PER_PAGE = 10, SECTIONS_PER_PAGE = 4, LIMITED_PRODUCTS = 15;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private final SecureRandom random = new SecureRandom();

    private JsonObject seed, settings;
    private final Map<Integer, JsonObject> countries = new LinkedHashMap<>(), cities = new HashMap<>(),
            categories = new LinkedHashMap<>() /* main and sub */, marks = new LinkedHashMap<>(),
            products = new LinkedHashMap<>(), users = new LinkedHashMap<>(),
            mobileChanges = new HashMap<>() /* user -> {mobile, country_id, code} */, storeRatings = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();     // "country:mobile" -> sign-in code
    private final Map<String, String> lastCodes = new HashMap<>(); // mobile -> last code sent
    private final Set<String> verified = new HashSet<>();          // "country:mobile" checked by code
    private final Map<Integer, LinkedHashSet<Integer>> favourites = new HashMap<>();
    private final List<JsonObject> addresses = new ArrayList<>(), contactMessages = new ArrayList<>();
    private final List<String> resetMails = new ArrayList<>();
    private int nextUserId, nextAddressId;
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, JsonObject> tabbyPayments = new HashMap<>(); // payment id -> {order, amount}
    private int nextOrderId;
    private boolean tabbyApproves;

    Store() {
        reset();
    }

    /** Back to the seed: every account, token, code, favourite and address made since is gone. */
    synchronized void reset() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed /server/seed.json not readable", e);
        }
        settings = seed.getAsJsonObject("settings");
        for (Map<?, ?> m : List.of(countries, cities, categories, marks, products, users, mobileChanges, storeRatings,
                tokens, codes, lastCodes, favourites)) m.clear();
        verified.clear(); addresses.clear(); contactMessages.clear(); resetMails.clear();
        orders.clear(); tabbyPayments.clear(); tabbyApproves = false; nextOrderId = 1001;
        for (JsonObject c : objs(seed, "countries")) {
            countries.put(id(c), c);
            for (JsonObject ci : objs(c, "cities")) {
                ci.addProperty("country_id", id(c));
                cities.put(id(ci), ci);
            }
        }
        for (JsonObject c : objs(seed, "categories")) {
            categories.put(id(c), c);
            for (JsonObject s : objs(c, "subs")) {
                s.addProperty("parent", id(c));
                categories.put(id(s), s);
            }
        }
        for (JsonObject m : objs(seed, "tradeMarks")) marks.put(id(m), m);
        for (JsonObject p : objs(seed, "products")) {
            if (p.has("variants")) { // a product with variants has the stock of its variants
                int sum = 0;
                for (JsonElement v : p.getAsJsonArray("variants")) sum += v.getAsJsonArray().get(2).getAsInt();
                p.addProperty("qty", sum);
            }
            products.put(id(p), p);
        }
        for (JsonObject u : objs(seed, "users")) users.put(id(u), u);
        addresses.addAll(objs(seed, "addresses"));
        nextUserId = users.keySet().stream().max(Integer::compare).orElse(0) + 1;
        nextAddressId = addresses.stream().mapToInt(Store::id).max().orElse(0) + 1;
    }

    synchronized void setting(String key, Number value) {
        settings.addProperty(key, value);
    }

    synchronized void tabbyApproves(boolean approves) {
        tabbyApproves = approves;
    }

    synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile(mobile));
    }

    // ============================================================ replies and helpers

    /** An object from key, value pairs; a value is a String, Number, JsonElement or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonObject ok(String message, JsonElement items) {
        return obj("status", new JsonPrimitive(true), "message", message, "items", items);
    }

    static JsonObject fail(String message) {
        return obj("status", new JsonPrimitive(false), "message", message);
    }

    static JsonObject fail(List<String> errors) {
        JsonObject o = fail(errors.get(0));
        o.add("errors", new Gson().toJsonTree(errors));
        return o;
    }

    static JsonObject unauthenticated() {
        JsonObject o = fail("Unauthenticated.");
        o.addProperty("status_code", 401);
        return o;
    }

    /** The signed-in user of the request, or null when the token is missing or unknown. */
    private Integer user(Req r) {
        return r.token == null ? null : tokens.get(r.token);
    }

    private static JsonObject paged(JsonArray all, int page, int perPage) {
        page = Math.max(page, 1);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) items.add(all.get(i));
        JsonObject o = ok("", items);
        o.add("pagination_data", pagination(all.size(), page, perPage));
        return o;
    }

    private static JsonObject pagination(int total, int page, int perPage) {
        return obj("total", total, "per_page", perPage, "currentPage", page,
                "lastPage", Math.max(1, (total + perPage - 1) / perPage));
    }

    private static List<JsonObject> objs(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static int num(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double dbl(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    /** A seed text is a plain string or {"en": .., "ar": ..}. */
    private static String tr(JsonElement e, String lang) {
        if (!e.isJsonObject()) return e.getAsString();
        JsonObject o = e.getAsJsonObject();
        return (o.has(lang) ? o.get(lang) : o.get("en")).getAsString();
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** A posted JSON list of ids such as "[1,4]"; throws on anything else. */
    private static List<Integer> ids(String json) {
        List<Integer> list = new ArrayList<>();
        if (!json.isEmpty()) for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) list.add(e.getAsInt());
        return list;
    }

    private static Set<Integer> idSet(JsonArray a) {
        Set<Integer> s = new HashSet<>();
        a.forEach(e -> s.add(e.getAsInt()));
        return s;
    }

    private String newToken(int userId) {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        tokens.put(s.toString(), userId);
        return s.toString();
    }

    private String newCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        lastCodes.put(mobile, code);
        return code;
    }

    private static String mobile(String m) {
        return m.replaceFirst("^0+", "");
    }

    private JsonObject country(String id) {
        return countries.get(toInt(id, -1));
    }

    private static String mobileError(String m, JsonObject country) {
        int len = num(country, "real_mobile");
        return m.matches("\\d{" + len + "}") ? null : "The mobile must be " + len + " digits.";
    }

    // ============================================================ accounts

    private JsonObject byEmail(String email) {
        for (JsonObject u : users.values()) if (str(u, "email").equalsIgnoreCase(email)) return u;
        return null;
    }

    private JsonObject byMobile(int countryId, String m) {
        for (JsonObject u : users.values())
            if (str(u, "mobile").equals(m) && (countryId == 0 || num(u, "country_id") == countryId)) return u;
        return null;
    }

    private JsonObject userJson(JsonObject u, String token, String lang) {
        return obj("id", id(u), "name", str(u, "name"), "full_name", str(u, "name"), "email", u.get("email"),
                "mobile", str(u, "mobile"), "gender", str(u, "gender"), "birthday", str(u, "birthday"),
                "allow_notifi", u.has("allow_notifi") ? str(u, "allow_notifi") : "1", "country_id", num(u, "country_id"),
                "country", countryJson(countries.get(num(u, "country_id")), lang), "api_token", token);
    }

    /** SMS accounts have no password; the app then sends its own derived one, encrypted. */
    private boolean passwordMatches(JsonObject u, String password) {
        if (u.has("password") && str(u, "password").equals(password)) return true;
        try {
            Cipher c = Cipher.getInstance("Blowfish/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_ENCRYPTION_KEY".getBytes(StandardCharsets.UTF_8), "Blowfish"),
                    new IvParameterSpec("@#$%^&*(".getBytes(StandardCharsets.UTF_8)));
            String plain = new String(c.doFinal(Base64.getMimeDecoder().decode(password)), StandardCharsets.UTF_8);
            return plain.equals(id(u) + "@" + mobile(str(u, "mobile")));
        } catch (Exception e) {
            return false;
        }
    }

    JsonObject checkUserAccount(Req r) {
        String username = r.get("username");
        if (username.isEmpty()) return fail("The username field is required.");
        JsonObject u, reply;
        String code = null;
        if (username.contains("@")) {
            if (!EMAIL.matcher(username).matches()) return fail("The username must be a valid e-mail address.");
            reply = ok("", (u = byEmail(username)) == null ? null : userJson(u, null, r.lang));
            reply.addProperty("type", u == null ? "new_email" : "old_email");
        } else {
            JsonObject country = country(r.get("country_id"));
            if (country == null) return fail("The selected country is invalid.");
            String m = mobile(username);
            if (mobileError(m, country) != null) return fail(mobileError(m, country));
            u = byMobile(id(country), m);
            // Codes go by SMS only to the store's SMS countries: in mode 1 to every mobile (sign in or
            // register by SMS), in mode 2 only to accounts that still lack an e-mail (to complete them).
            int mode = num(settings, "have_sms_login");
            if (num(country, "sms") == 1 && (mode == 1 || (mode == 2 && u != null && str(u, "email").isEmpty())))
                codes.put(id(country) + ":" + m, code = newCode(m));
            reply = ok(code != null ? "A verification code was sent to your mobile." : "", u == null ? null : userJson(u, null, r.lang));
            reply.addProperty("type", u == null ? "new_mobile" : "old_mobile");
        }
        reply.addProperty("mobile_code", code);
        return reply;
    }

    JsonObject checkMobileCode(Req r) {
        JsonObject country = country(r.get("country_id"));
        if (country == null) return fail("The selected country is invalid.");
        String key = id(country) + ":" + mobile(r.get("username"));
        if (!r.get("mobile_code").equals(codes.get(key))) return fail("The verification code is not correct.");
        codes.remove(key);
        verified.add(key);
        JsonObject u = byMobile(id(country), mobile(r.get("username")));
        return ok("The code is correct.", u == null ? null : userJson(u, newToken(id(u)), r.lang));
    }

    JsonObject completeUserProfile(Req r) {
        JsonObject u = users.get(r.num("user_id", -1));
        if (u == null) return fail("The selected user is invalid.");
        String key = num(u, "country_id") + ":" + str(u, "mobile");
        if (!verified.contains(key)) return fail("Verify your mobile number first.");
        if (!str(u, "email").isEmpty()) return fail("This account already has an e-mail address.");
        List<String> errors = new ArrayList<>();
        emailErrors(r.get("email"), null, errors);
        passwordErrors(r.get("password"), errors);
        if (!errors.isEmpty()) return fail(errors);
        u.addProperty("email", r.get("email"));
        u.addProperty("password", r.get("password"));
        verified.remove(key);
        return ok("Your account is complete.", userJson(u, newToken(id(u)), r.lang));
    }

    private void emailErrors(String email, JsonObject self, List<String> errors) {
        if (email.isEmpty()) errors.add("The e-mail field is required.");
        else if (!EMAIL.matcher(email).matches()) errors.add("The e-mail must be a valid e-mail address.");
        else if (byEmail(email) != null && byEmail(email) != self) errors.add("The e-mail has already been taken.");
    }

    private static void passwordErrors(String password, List<String> errors) {
        if (password.length() < 6) errors.add("The password must be at least 6 characters.");
    }

    JsonObject register(Req r) {
        String type = r.get("operation_type");
        if (!type.equals("sms_login") && !type.equals("email_mobile")) return fail("The selected operation type is invalid.");
        JsonObject country = country(r.get("country_id"));
        if (country == null) return fail("The selected country is invalid.");
        List<String> errors = new ArrayList<>();
        String m = mobile(r.get("mobile")), key = id(country) + ":" + m;
        if (r.get("name").isEmpty()) errors.add("The name field is required.");
        if (m.isEmpty()) errors.add("The mobile field is required.");
        else if (mobileError(m, country) != null) errors.add(mobileError(m, country));
        else if (byMobile(id(country), m) != null) errors.add("The mobile has already been taken.");
        if (type.equals("sms_login")) {
            if (errors.isEmpty() && !verified.contains(key)) errors.add("Verify your mobile number first.");
        } else {
            emailErrors(r.get("email"), null, errors);
            passwordErrors(r.get("password"), errors);
        }
        if (!errors.isEmpty()) return fail(errors);
        JsonObject u = obj("id", nextUserId++, "name", r.get("name"), "mobile", m, "country_id", id(country));
        if (type.equals("email_mobile")) {
            u.addProperty("email", r.get("email"));
            u.addProperty("password", r.get("password"));
        }
        users.put(id(u), u);
        verified.remove(key);
        return ok("Your account has been created.", userJson(u, newToken(id(u)), r.lang));
    }

    JsonObject login(Req r) {
        String username = r.get("username");
        JsonObject country = country(r.get("country_id"));
        JsonObject u = username.contains("@") ? byEmail(username) : byMobile(country == null ? 0 : id(country), mobile(username));
        if (u == null || !passwordMatches(u, r.get("password"))) return fail("These credentials do not match our records.");
        return ok("You are signed in.", userJson(u, newToken(id(u)), r.lang));
    }

    JsonObject logout(Req r) {
        if (user(r) == null) return unauthenticated();
        tokens.remove(r.token);
        return ok("You are signed out.", null);
    }

    JsonObject forgotPassword(Req r) {
        String email = r.get("email");
        if (!EMAIL.matcher(email).matches()) return fail("The e-mail must be a valid e-mail address.");
        if (byEmail(email) == null) return fail("We can't find a user with that e-mail address.");
        resetMails.add(email);
        return ok("We have e-mailed your password reset link.", null);
    }

    JsonObject updateProfile(Req r) {
        Integer uid = user(r);
        if (uid == null) return unauthenticated();
        JsonObject u = users.get(uid);
        if (!r.get("mobile").isEmpty() && !mobile(r.get("mobile")).equals(str(u, "mobile")))
            return fail("Change your mobile number with a verification code.");
        List<String> errors = new ArrayList<>();
        if (!r.get("email").isEmpty()) emailErrors(r.get("email"), u, errors);
        if (!r.get("country_id").isEmpty() && country(r.get("country_id")) == null) errors.add("The selected country is invalid.");
        try {
            if (!r.get("birthday").isEmpty()) LocalDate.parse(r.get("birthday"));
        } catch (RuntimeException e) {
            errors.add("The birthday is not a valid date (yyyy-mm-dd).");
        }
        if (!r.get("old_password").isEmpty()) {
            if (!passwordMatches(u, r.get("old_password"))) errors.add("The old password is not correct.");
            passwordErrors(r.get("password"), errors);
            if (!r.get("password").equals(r.get("password_confirmation"))) errors.add("The password confirmation does not match.");
        }
        if (!errors.isEmpty()) return fail(errors);
        for (String key : new String[]{"name", "email", "gender", "birthday", "allow_notifi"})
            if (!r.get(key).isEmpty()) u.addProperty(key, r.get(key));
        if (!r.get("country_id").isEmpty()) u.addProperty("country_id", r.num("country_id", 0));
        if (!r.get("old_password").isEmpty()) u.addProperty("password", r.get("password"));
        return ok("Your profile has been updated.", userJson(u, r.token, r.lang));
    }

    JsonObject updateMobile(Req r) {
        Integer uid = user(r);
        if (uid == null) return unauthenticated();
        JsonObject u = users.get(uid);
        JsonObject country = r.get("country_id").isEmpty() ? countries.get(num(u, "country_id")) : country(r.get("country_id"));
        if (country == null) return fail("The selected country is invalid.");
        String m = mobile(r.get("mobile"));
        if (mobileError(m, country) != null) return fail(mobileError(m, country));
        JsonObject other = byMobile(id(country), m);
        if (other == u) return fail("This is already your mobile number.");
        if (other != null) return fail("The mobile has already been taken.");
        JsonObject change = obj("mobile", m, "country_id", id(country), "code", newCode(m));
        mobileChanges.put(uid, change);
        JsonObject reply = ok("A verification code was sent to " + str(country, "prefix") + m + ".", null);
        reply.add("mobile_code", change.get("code"));
        return reply;
    }

    JsonObject verifyCodeUpdateMobile(Req r) {
        Integer uid = user(r);
        if (uid == null) return unauthenticated();
        JsonObject change = mobileChanges.get(uid), u = users.get(uid);
        if (change == null || !str(change, "mobile").equals(mobile(r.get("mobile"))))
            return fail("Ask for a verification code for this number first.");
        if (!str(change, "code").equals(r.get("code"))) return fail("The verification code is not correct.");
        if (byMobile(num(change, "country_id"), str(change, "mobile")) != null) return fail("The mobile has already been taken.");
        u.add("mobile", change.get("mobile"));
        u.add("country_id", change.get("country_id"));
        mobileChanges.remove(uid);
        return ok("Your mobile number has been changed.", userJson(u, r.token, r.lang));
    }

    // ============================================================ store, places, pages

    private static JsonObject countryJson(JsonObject c, String lang) {
        return obj("id", id(c), "name", tr(c.get("name"), lang), "img", "img/flag-" + id(c) + ".png",
                "prefix", str(c, "prefix"), "currency", str(c, "currency"), "real_mobile", num(c, "real_mobile"));
    }

    private static JsonObject place(JsonObject c, String lang) {
        return obj("id", id(c), "name", tr(c.get("name"), lang));
    }

    private static JsonArray places(List<JsonObject> list, String lang) {
        JsonArray a = new JsonArray();
        list.forEach(c -> a.add(place(c, lang)));
        return a;
    }

    JsonObject storeContents(Req r) {
        JsonObject o = settings.deepCopy(), country = countries.get(num(settings, "country_id"));
        o.addProperty("name", tr(settings.get("name"), r.lang));
        o.add("current_country", countryJson(country, r.lang));
        o.addProperty("currency", str(country, "currency"));
        return ok("", o);
    }

    JsonObject countries(Req r) {
        JsonArray a = new JsonArray();
        countries.values().forEach(c -> a.add(countryJson(c, r.lang)));
        return ok("", a);
    }

    JsonObject countryCities(Req r) {
        JsonObject c = country(r.seg[1]);
        return c == null ? fail("The country was not found.") : ok("", places(objs(c, "cities"), r.lang));
    }

    JsonObject neighborhoods(Req r) {
        JsonObject city = cities.get(r.num("city_id", -1));
        return city == null ? fail("The city was not found.") : ok("", places(objs(city, "neighborhoods"), r.lang));
    }

    JsonObject pages(Req r) {
        return ok("", seed.get("pages").deepCopy());
    }

    JsonObject freeShippingMethod(Req r) {
        return ok("", seed.get("free_shipping").deepCopy());
    }

    JsonObject contactUs(Req r) {
        List<String> errors = new ArrayList<>();
        String email = r.get("email"), phone = r.get("phone");
        if (r.get("full_name").isEmpty()) errors.add("The name field is required.");
        if (email.isEmpty() && phone.isEmpty()) errors.add("Give an e-mail address or a mobile number.");
        if (!email.isEmpty() && !EMAIL.matcher(email).matches()) errors.add("The e-mail must be a valid e-mail address.");
        if (!phone.isEmpty() && !phone.matches("\\+?\\d{6,15}")) errors.add("The phone number is not valid.");
        if (r.get("content").length() < 3) errors.add("The message must be at least 3 characters.");
        if (!errors.isEmpty()) return fail(errors);
        contactMessages.add(obj("full_name", r.get("full_name"), "phone", phone, "email", email,
                "content", r.get("content"), "country_id", r.get("country_id")));
        return ok("Thank you, your message has been sent.", null);
    }

    JsonObject storeRate(Req r) {
        Integer uid = user(r);
        if (uid == null) return unauthenticated();
        int rate = r.num("rate", 0);
        if (rate < 1 || rate > 5) return fail("Choose a rating from 1 to 5.");
        JsonObject o = obj("user_id", uid, "rate", rate, "comment", r.get("comment"));
        storeRatings.put(uid, o);
        return ok("Thank you for rating the store.", o);
    }

    // ============================================================ catalogue

    private JsonObject productJson(JsonObject p, Req r, boolean withSuggestions) {
        int id = id(p);
        Integer uid = user(r);
        JsonArray images = new JsonArray(), specs = new JsonArray();
        for (int i = 1; i <= 2; i++) images.add(obj("img", "img/p" + id + "-" + i + ".png"));
        if (p.has("specs")) for (JsonElement e : p.getAsJsonArray("specs"))
            specs.add(obj("name", e.getAsJsonArray().get(0), "value", e.getAsJsonArray().get(1)));
        JsonObject o = obj("id", id, "name", tr(p.get("name"), r.lang), "price", money(dbl(p, "price")),
                "price_after_discount", money(p.has("sale") ? dbl(p, "sale") : dbl(p, "price")),
                "is_offer", p.has("sale") ? 1 : 0, "description", str(p, "desc"), "img", "img/p" + id + ".png",
                "images", images, "quantity", dbl(p, "qty"), "weight", p.get("weight"),
                "is_digital_content", p.has("digital") ? 1 : 0, "can_reserve", p.has("reserve") ? 1 : 0,
                "have_options", p.has("options") ? 1 : 0,
                "is_favorite", uid != null && favourites.getOrDefault(uid, new LinkedHashSet<>()).contains(id) ? 1 : 0,
                "category_name", tr(categories.get(num(p, "cat")).get("name"), r.lang),
                "grand_rate", String.valueOf(dbl(p, "rate")), "rates_count", obj("total", num(p, "rates")),
                "share_link", r.base + "product/" + id,
                "options", optionsJson(objs(p, "options"), r.lang), "specifications", specs);
        if (withSuggestions) {
            JsonArray sug = new JsonArray();
            for (JsonObject q : products.values())
                if (q != p && mainOf(num(q, "cat")) == mainOf(num(p, "cat")) && sug.size() < 6) sug.add(productJson(q, r, false));
            o.add("suggestions", sug);
        }
        return o;
    }

    /** Options as the app reads them; a seed content is [id, text, additional price]. */
    private static JsonArray optionsJson(List<JsonObject> options, String lang) {
        JsonArray a = new JsonArray();
        for (JsonObject op : options) {
            JsonArray contents = new JsonArray();
            for (JsonElement c : op.getAsJsonArray("contents")) {
                JsonArray t = c.getAsJsonArray();
                contents.add(obj("id", t.get(0), "content", t.get(1), "additional_price", t.get(2).getAsDouble()));
            }
            a.add(obj("id", id(op), "name", tr(op.get("name"), lang), "contents", contents));
        }
        return a;
    }

    private int mainOf(int categoryId) {
        JsonObject c = categories.get(categoryId);
        return c.has("parent") ? num(c, "parent") : categoryId;
    }

    private List<JsonObject> productsIn(int categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values())
            if (num(p, "cat") == categoryId || mainOf(num(p, "cat")) == categoryId) list.add(p);
        return list;
    }

    private JsonArray marksOf(Collection<JsonObject> list) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject p : list) if (p.has("mark")) ids.add(num(p, "mark"));
        JsonArray a = new JsonArray();
        for (int id : ids) a.add(markJson(marks.get(id)));
        return a;
    }

    private static JsonObject markJson(JsonObject m) {
        return obj("id", id(m), "name", str(m, "name"), "img", "img/m" + id(m) + ".png");
    }

    /** A category with its sub-categories, and with products its brands and first products. */
    private JsonObject categoryJson(JsonObject c, Req r, boolean withProducts) {
        JsonObject o = place(c, r.lang);
        o.addProperty("img", "img/c" + id(c) + ".png");
        JsonArray subs = new JsonArray();
        for (JsonObject s : objs(c, "subs")) subs.add(categoryJson(s, r, withProducts));
        o.add("sub_categories", subs);
        if (withProducts) {
            List<JsonObject> list = productsIn(id(c));
            JsonArray limited = new JsonArray();
            for (JsonObject p : list.subList(0, Math.min(LIMITED_PRODUCTS, list.size()))) limited.add(productJson(p, r, false));
            o.add("tradeMarks", marksOf(list));
            o.add("limited_products", limited);
        }
        return o;
    }

    private JsonArray mainCategories(Req r, boolean withProducts) {
        JsonArray a = new JsonArray();
        for (JsonObject c : objs(seed, "categories")) a.add(categoryJson(c, r, withProducts));
        return a;
    }

    JsonObject mainCategories(Req r) {
        return ok("", mainCategories(r, true));
    }

    JsonObject categoriesTradeMarks(Req r) {
        List<JsonObject> list = new ArrayList<>();
        try {
            for (int id : ids(r.get("main_categories"))) list.addAll(productsIn(id));
        } catch (RuntimeException e) {
            return fail("The main categories must be a list of ids.");
        }
        return ok("", marksOf(list));
    }

    JsonObject filterItems(Req r) {
        int catId = r.num("mainCategoryId", 0);
        if (catId <= 0)
            return ok("", obj("main_categories", mainCategories(r, false), "tradeMarks", marksOf(products.values())));
        JsonObject c = categories.get(catId);
        if (c == null || c.has("parent")) return fail("The category was not found.");
        JsonArray one = new JsonArray();
        one.add(categoryJson(c, r, false));
        return ok("", obj("main_categories", one, "tradeMarks", marksOf(productsIn(catId))));
    }

    JsonObject home(Req r) {
        JsonArray all = seed.getAsJsonArray("home"), sections = new JsonArray();
        int page = Math.max(1, r.num("page", 1));
        for (int i = (page - 1) * SECTIONS_PER_PAGE; i < Math.min(all.size(), page * SECTIONS_PER_PAGE); i++) {
            JsonObject s = all.get(i).getAsJsonObject();
            sections.add(obj("type", str(s, "type"),
                    "items", s.has("items") ? s.get("items").deepCopy() : categoryJson(categories.get(id(s)), r, true)));
        }
        JsonObject pg = pagination(all.size(), page, SECTIONS_PER_PAGE);
        Integer uid = user(r);
        JsonObject reply = ok("", obj("sections", sections, "sections_pagination_data", pg,
                "main_categories", mainCategories(r, false), "banner", seed.get("banner").deepCopy(),
                "show_rate_popup", uid != null && !storeRatings.containsKey(uid) ? 1 : 0));
        reply.add("sections", sections);
        reply.add("pagination_data", pg);
        return reply;
    }

    JsonObject product(Req r) {
        JsonObject p = products.get(toInt(r.seg[1], -1));
        return p == null ? fail("The product was not found.") : ok("", productJson(p, r, true));
    }

    /** Sorts (orderBy: latest, price_asc, price_desc, rating) and pages a product list. */
    private JsonObject productList(List<JsonObject> list, Req r) {
        Comparator<JsonObject> price = Comparator.comparingDouble(p -> p.has("sale") ? dbl(p, "sale") : dbl(p, "price"));
        switch (r.get("orderBy")) {
            case "": break;
            case "latest": list.sort(Comparator.comparingInt(Store::id).reversed()); break;
            case "price_asc": list.sort(price); break;
            case "price_desc": list.sort(price.reversed()); break;
            case "rating": list.sort(Comparator.comparingDouble((JsonObject p) -> dbl(p, "rate")).reversed()); break;
            default: return listFail("Sort by latest, price_asc, price_desc or rating.");
        }
        JsonArray a = new JsonArray();
        for (JsonObject p : list) a.add(productJson(p, r, false));
        return paged(a, r.num("page", 1), PER_PAGE);
    }

    /** A refusal for the product lists, whose screens read pagination_data before status. */
    private static JsonObject listFail(String message) {
        JsonObject f = fail(message);
        f.add("pagination_data", pagination(0, 1, PER_PAGE));
        return f;
    }

    /** products/{category id}, or products/offers, products/latest, products/all. */
    JsonObject products(Req r) {
        String key = r.seg[1];
        List<JsonObject> list = new ArrayList<>();
        if (key.matches("\\d+")) {
            if (!categories.containsKey(toInt(key, -1))) return listFail("The category was not found.");
            list = productsIn(toInt(key, -1));
        } else if (key.equals("offers")) {
            for (JsonObject p : products.values()) if (p.has("sale")) list.add(p);
        } else if (List.of("latest", "all", "null").contains(key)) {
            list.addAll(products.values());
            if (key.equals("latest")) list.sort(Comparator.comparingInt(Store::id).reversed());
        } else return listFail("The product list was not found.");
        return productList(list, r);
    }

    /** products/{tradeMark|mainCategory|subCategory|category}/{id}. */
    JsonObject productsBy(Req r) {
        int id = toInt(r.seg[2], -1);
        List<JsonObject> list = new ArrayList<>();
        if (r.seg[1].equals("tradeMark")) {
            if (!marks.containsKey(id)) return listFail("The brand was not found.");
            for (JsonObject p : products.values()) if (p.has("mark") && num(p, "mark") == id) list.add(p);
        } else if (List.of("mainCategory", "subCategory", "category").contains(r.seg[1])) {
            if (!categories.containsKey(id)) return listFail("The category was not found.");
            list = productsIn(id);
        } else return listFail("The product list was not found.");
        return productList(list, r);
    }

    /** Every word of q is in the product's name, category or brand (English or Arabic). */
    private boolean matches(JsonObject p, String q) {
        StringBuilder text = new StringBuilder(p.has("mark") ? str(marks.get(num(p, "mark")), "name") : "");
        for (String lang : new String[]{"en", "ar"})
            text.append(' ').append(tr(p.get("name"), lang)).append(' ').append(tr(categories.get(num(p, "cat")).get("name"), lang));
        String hay = text.toString().toLowerCase(Locale.ROOT);
        for (String word : q.toLowerCase(Locale.ROOT).split("\\s+")) if (!hay.contains(word)) return false;
        return true;
    }

    JsonObject search(Req r) {
        if (r.get("q").isEmpty()) return listFail("Type a word to search for.");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values()) if (matches(p, r.get("q"))) list.add(p);
        return productList(list, r);
    }

    JsonObject favorites(Req r) {
        Integer uid = user(r);
        if (uid == null) return unauthenticated();
        List<JsonObject> list = new ArrayList<>();
        for (int id : favourites.getOrDefault(uid, new LinkedHashSet<>()))
            if (r.get("q").isEmpty() || matches(products.get(id), r.get("q"))) list.add(0, products.get(id)); // newest first
        return productList(list, r);
    }

    JsonObject favorite(Req r, boolean add) {
        Integer uid = user(r);
        if (uid == null) return unauthenticated();
        int id = toInt(r.seg[1], -1);
        if (!products.containsKey(id)) return fail("The product was not found.");
        Set<Integer> set = favourites.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        if (add) {
            set.add(id);
            return ok("The product was added to your favourites.", null);
        }
        return set.remove(id) ? ok("The product was removed from your favourites.", null)
                : fail("The product is not in your favourites.");
    }

    JsonObject productsFilter(Req r) {
        Set<Integer> mains, cats, brands, ratings;
        try {
            mains = new HashSet<>(ids(r.get("main_categories")));
            cats = new HashSet<>(ids(r.get("categories")));
            brands = new HashSet<>(ids(r.get("tradeMarks")));
            ratings = new HashSet<>(ids(r.get("ratings")));
        } catch (RuntimeException e) {
            return listFail("The filter values must be lists of ids.");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values()) {
            int cat = num(p, "cat");
            if ((mains.isEmpty() && cats.isEmpty()) || mains.contains(mainOf(cat)) || cats.contains(cat) || cats.contains(mainOf(cat)))
                if (brands.isEmpty() || (p.has("mark") && brands.contains(num(p, "mark"))))
                    if (ratings.isEmpty() || ratings.contains((int) Math.floor(dbl(p, "rate"))))
                        if (r.get("q").isEmpty() || matches(p, r.get("q"))) list.add(p);
        }
        return productList(list, r);
    }

    /**
     * The options, each with the picked content and the contents still in stock beside the contents
     * picked in the other options; and the variant once one content of every option is picked (null
     * before that). A seed variant is [id, [content ids], stock].
     */
    JsonObject optionsContents(Req r) {
        JsonObject p = products.get(toInt(r.seg[1], -1));
        if (p == null) return fail("The product was not found.");
        if (!p.has("options")) return fail("This product has no options.");
        Map<Integer, Integer> picked = new HashMap<>(); // option id -> content id
        try {
            for (int contentId : ids(r.get("options_contents_ids"))) {
                Integer optionId = null;
                for (JsonObject op : objs(p, "options"))
                    for (JsonElement c : op.getAsJsonArray("contents"))
                        if (c.getAsJsonArray().get(0).getAsInt() == contentId) optionId = id(op);
                if (optionId == null || picked.put(optionId, contentId) != null) return fail("The selected options are invalid.");
            }
        } catch (RuntimeException e) {
            return fail("The selected options are invalid.");
        }
        List<JsonObject> options = new ArrayList<>();
        JsonElement variant = null;
        for (JsonObject op : objs(p, "options")) {
            JsonArray kept = new JsonArray();
            for (JsonElement c : op.getAsJsonArray("contents")) {
                int contentId = c.getAsJsonArray().get(0).getAsInt();
                boolean fits = picked.containsValue(contentId);
                for (JsonElement v : p.getAsJsonArray("variants")) {
                    Set<Integer> vc = idSet(v.getAsJsonArray().get(1).getAsJsonArray());
                    boolean inStock = vc.contains(contentId) && v.getAsJsonArray().get(2).getAsInt() > 0;
                    for (Map.Entry<Integer, Integer> pick : picked.entrySet())
                        if (pick.getKey() != id(op) && !vc.contains(pick.getValue())) inStock = false;
                    fits |= inStock;
                }
                if (fits) kept.add(c);
            }
            JsonObject o = op.deepCopy();
            o.add("contents", kept);
            options.add(o);
        }
        if (picked.size() == options.size())
            for (JsonElement v : p.getAsJsonArray("variants"))
                if (idSet(v.getAsJsonArray().get(1).getAsJsonArray()).equals(new HashSet<>(picked.values())))
                    variant = variantJson(p, v.getAsJsonArray());
        return ok("", obj("options", optionsJson(options, r.lang), "variant", variant));
    }

    /** A variant's extra price is the sum of its contents' extra prices. */
    private static JsonObject variantJson(JsonObject p, JsonArray v) {
        Set<Integer> contents = idSet(v.get(1).getAsJsonArray());
        List<String> names = new ArrayList<>();
        double extra = 0;
        for (JsonObject op : objs(p, "options"))
            for (JsonElement c : op.getAsJsonArray("contents"))
                if (contents.contains(c.getAsJsonArray().get(0).getAsInt())) {
                    names.add(c.getAsJsonArray().get(1).getAsString());
                    extra += c.getAsJsonArray().get(2).getAsDouble();
                }
        return obj("id", v.get(0), "name", String.join(" / ", names), "quantity", v.get(2), "additional_price", money(extra));
    }

    /** The times of a reservable product on a date (yyyy-mm-dd); with a time, checks that one. */
    JsonObject reservationDayPeriod(Req r) {
        JsonObject p = products.get(toInt(r.seg[1], -1));
        if (p == null) return fail("The product was not found.");
        if (!p.has("reserve")) return fail("This product cannot be reserved.");
        LocalDate date;
        try {
            date = LocalDate.parse(r.get("date"));
        } catch (RuntimeException e) {
            return fail("The date is not valid (yyyy-mm-dd).");
        }
        if (date.isBefore(LocalDate.now())) return fail("Pick a date from today on.");
        JsonObject reserve = p.getAsJsonObject("reserve");
        if (!idSet(reserve.getAsJsonArray("days")).contains(date.getDayOfWeek().getValue() % 7))
            return fail("There are no appointments on this day.");
        if (!r.get("time").isEmpty() && !reserve.getAsJsonArray("times").contains(new JsonPrimitive(r.get("time"))))
            return fail("This time is not available.");
        return ok("", obj("date", date.toString(), "times", reserve.get("times").deepCopy()));
    }

    // ============================================================ delivery addresses

    private JsonObject addressJson(JsonObject a, String lang) {
        JsonObject o = a.deepCopy(), city = cities.get(num(a, "city_id"));
        o.remove("user_id");
        o.add("country", countryJson(countries.get(num(a, "country_id")), lang));
        o.add("city", place(city, lang));
        o.add("neighborhood", JsonNull.INSTANCE);
        for (JsonObject n : objs(city, "neighborhoods"))
            if (a.get("neighborhood_id").equals(n.get("id"))) o.add("neighborhood", place(n, lang));
        return o;
    }

    private JsonObject ownAddress(Req r, int uid) {
        for (JsonObject a : addresses) if (id(a) == toInt(r.seg[1], -1) && num(a, "user_id") == uid) return a;
        return null;
    }

    /** Checks the posted address fields and writes them into a; returns the errors. */
    private List<String> fillAddress(Req r, JsonObject a) {
        List<String> errors = new ArrayList<>();
        String type = r.get("type").toLowerCase(Locale.ROOT), phone = mobile(r.get("phone"));
        if (r.get("title").length() < 3) errors.add("The title must be at least 3 characters.");
        if (!List.of("home", "work", "other").contains(type)) errors.add("The type must be home, work or other.");
        JsonObject country = country(r.get("country_id")), city = cities.get(r.num("city_id", -1));
        boolean placeOk = country != null && city != null && num(city, "country_id") == id(country);
        if (country == null) errors.add("The selected country is invalid.");
        else if (!placeOk) errors.add("The selected city is invalid.");
        Integer neighborhood = null;
        if (placeOk && !r.get("neighborhood_id").isEmpty()) {
            for (JsonObject n : objs(city, "neighborhoods")) if (id(n) == r.num("neighborhood_id", -1)) neighborhood = id(n);
            if (neighborhood == null) errors.add("The selected neighborhood is invalid.");
        } else if (placeOk && num(settings, "enable_neighborhoods") == 1 && id(country) == 1
                && !objs(city, "neighborhoods").isEmpty()) errors.add("The neighborhood field is required.");
        if (r.get("details").length() < 3) errors.add("The details must be at least 3 characters.");
        double lat = 0, lng = 0;
        try {
            lat = Double.parseDouble(r.get("lat"));
            lng = Double.parseDouble(r.get("lng"));
        } catch (NumberFormatException ignored) {
        }
        if (lat == 0 || lng == 0 || Math.abs(lat) > 90 || Math.abs(lng) > 180) errors.add("Pick the location on the map.");
        if (country != null && mobileError(phone, country) != null) errors.add(mobileError(phone, country));
        if (errors.isEmpty())
            for (Map.Entry<String, JsonElement> e : obj("title", r.get("title"), "type", type, "country_id", id(country),
                    "city_id", id(city), "neighborhood_id", neighborhood, "details", r.get("details"), "lat", lat, "lng", lng,
                    "phone", phone, "is_default", r.get("is_default").equals("1") ? 1 : 0).entrySet())
                a.add(e.getKey(), e.getValue());
        return errors;
    }

    /** Only one default address per user. */
    private void onlyDefault(JsonObject a) {
        if (num(a, "is_default") == 1)
            for (JsonObject other : addresses)
                if (other != a && other.get("user_id").equals(a.get("user_id"))) other.addProperty("is_default", 0);
    }

    JsonObject addresses(Req r) {
        Integer uid = user(r);
        if (uid == null) return unauthenticated();
        JsonArray a = new JsonArray();
        for (int i = addresses.size() - 1; i >= 0; i--) // newest first
            if (num(addresses.get(i), "user_id") == uid) a.add(addressJson(addresses.get(i), r.lang));
        return paged(a, r.num("page", 1), PER_PAGE);
    }

    JsonObject addAddress(Req r) {
        Integer uid = user(r);
        if (uid == null) return unauthenticated();
        JsonObject a = obj("id", nextAddressId, "user_id", uid);
        List<String> errors = fillAddress(r, a);
        if (!errors.isEmpty()) return fail(errors);
        nextAddressId++;
        addresses.add(a);
        onlyDefault(a);
        return ok("The address has been added.", addressJson(a, r.lang));
    }

    JsonObject updateAddress(Req r) {
        Integer uid = user(r);
        if (uid == null) return unauthenticated();
        JsonObject a = ownAddress(r, uid);
        if (a == null) return fail("The address was not found.");
        List<String> errors = fillAddress(r, a);
        if (!errors.isEmpty()) return fail(errors);
        onlyDefault(a);
        return ok("The address has been updated.", addressJson(a, r.lang));
    }

    JsonObject deleteAddress(Req r) {
        Integer uid = user(r);
        if (uid == null) return unauthenticated();
        JsonObject a = ownAddress(r, uid);
        if (a == null) return fail("The address was not found.");
        addresses.remove(a);
        return ok("The address has been deleted.", null);
    }

    // ============================================================ checkout and orders

    JsonObject shippingMethodsByCity(Req r) {
        if (user(r) == null) return unauthenticated();
        if (!cities.containsKey(toInt(r.seg[1], -1))) return fail("The city was not found.");
        JsonArray a = new JsonArray();
        for (JsonObject m : objs(seed, "shipping_methods"))
            if (idSet(m.getAsJsonArray("cities")).contains(toInt(r.seg[1], -1)))
                a.add(obj("id", id(m), "name", str(m, "name"), "price", money(dbl(m, "price")), "days", str(m, "days")));
        return ok("", a);
    }

    /** The payment methods (with the cash-on-delivery fee), the tax rate, free shipping and the store's Tabby key. */
    JsonObject addOrderRequiredData(Req r) {
        if (user(r) == null) return unauthenticated();
        JsonArray methods = new JsonArray();
        for (JsonObject m : objs(seed, "payment_methods"))
            methods.add(obj("id", str(m, "id"), "name", str(m, "name"), "fee", money(dbl(m, "fee"))));
        return ok("", obj("payment_methods", methods, "tax_percentage", dbl(settings, "tax_percentage"),
                "free_shipping", seed.get("free_shipping").deepCopy(), "tabby_public_key", str(seed, "tabby_key")));
    }

    /** A coupon by code: null when unknown or expired; its discount on a products total (0 below its minimum). */
    private JsonObject coupon(String code) {
        for (JsonObject c : objs(seed, "coupons"))
            if (str(c, "code").equalsIgnoreCase(code) && !LocalDate.parse(str(c, "expires")).isBefore(LocalDate.now())) return c;
        return null;
    }

    private static double discount(JsonObject c, double productsPrice) {
        if (productsPrice < dbl(c, "min_total")) return 0;
        return str(c, "type").equals("percent") ? Math.round(productsPrice * dbl(c, "value")) / 100.0 : Math.min(dbl(c, "value"), productsPrice);
    }

    JsonObject checkCoupon(Req r) {
        if (user(r) == null) return unauthenticated();
        JsonObject c = coupon(r.get("promo_code"));
        if (c == null) return fail("The coupon is not valid.");
        double total;
        try {
            total = Double.parseDouble(r.get("grand_products_prices"));
        } catch (NumberFormatException e) {
            return fail("The order price is not valid.");
        }
        if (discount(c, total) <= 0) return fail("This coupon needs an order of at least " + money(dbl(c, "min_total")) + ".");
        return ok("The coupon has been applied.", obj("id", id(c), "code", str(c, "code"), "discount", money(discount(c, total))));
    }

    private static final Map<String, String> STATUS = Map.of("new", "New", "awaiting_payment", "Awaiting payment");

    private JsonObject orderJson(JsonObject o, Req r) {
        JsonObject j = o.deepCopy();
        j.remove("user_id");
        j.remove("address_id");
        j.addProperty("status", STATUS.get(str(o, "status")));
        for (JsonObject a : addresses) if (id(a) == num(o, "address_id")) j.add("address", addressJson(a, r.lang));
        return j;
    }

    /**
     * Places an order: the posted products (each within its stock), the user's address, a shipping method
     * of its city, a payment method and an optional coupon. The totals are computed here; stock goes down.
     */
    JsonObject addOrder(Req r) {
        Integer uid = user(r);
        if (uid == null) return unauthenticated();
        List<String> errors = new ArrayList<>();
        JsonArray lines = new JsonArray();
        List<Runnable> takeStock = new ArrayList<>();
        double productsPrice = 0;
        try {
            for (JsonElement e : JsonParser.parseString(r.get("products")).getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject(), p = products.get(num(line, "product_id"));
                int qty = (int) dbl(line, "quantity");
                if (p == null || qty < 1 || qty != dbl(line, "quantity")) throw new IllegalArgumentException();
                JsonArray variant = null;
                if (line.has("variant_id") && !line.get("variant_id").isJsonNull())
                    for (JsonElement v : p.has("variants") ? p.getAsJsonArray("variants") : new JsonArray())
                        if (v.getAsJsonArray().get(0).getAsInt() == line.get("variant_id").getAsInt()) variant = v.getAsJsonArray();
                if (p.has("variants") && variant == null) throw new IllegalArgumentException();
                int stock = variant != null ? variant.get(2).getAsInt() : num(p, "qty");
                String name = tr(p.get("name"), r.lang);
                if (qty > stock) errors.add("Only " + stock + " of " + name + " left in stock.");
                double unit = (p.has("sale") ? dbl(p, "sale") : dbl(p, "price"))
                        + (variant != null ? Double.parseDouble(str(variantJson(p, variant), "additional_price")) : 0);
                productsPrice += unit * qty;
                JsonObject pj = obj("id", id(p), "name", name, "price", money(dbl(p, "price")), "price_after_discount", money(unit),
                        "is_offer", p.has("sale") ? 1 : 0, "img", "img/p" + id(p) + ".png", "count", qty,
                        "category_name", tr(categories.get(num(p, "cat")).get("name"), r.lang),
                        "variant", variant != null ? variantJson(p, variant) : null);
                lines.add(pj);
                JsonArray v = variant;
                takeStock.add(() -> {
                    if (v != null) v.set(2, new JsonPrimitive(v.get(2).getAsInt() - qty));
                    p.addProperty("qty", num(p, "qty") - qty);
                });
            }
        } catch (RuntimeException e) {
            return fail("The products of the order are not valid.");
        }
        if (lines.size() == 0) errors.add("The order has no products.");
        JsonObject address = null;
        for (JsonObject a : addresses) if (id(a) == r.num("user_address_id", -1) && num(a, "user_id") == uid) address = a;
        if (address == null) errors.add("Choose a delivery address.");
        JsonObject shipping = null;
        for (JsonObject m : objs(seed, "shipping_methods"))
            if (id(m) == r.num("shipping_method_id", -1)) shipping = m;
        if (shipping == null) errors.add("Choose a shipping method.");
        else if (address != null && !idSet(shipping.getAsJsonArray("cities")).contains(num(address, "city_id")))
            errors.add("This shipping method does not deliver to the address's city.");
        JsonObject payment = null;
        for (JsonObject m : objs(seed, "payment_methods")) if (str(m, "id").equals(r.get("payment_method"))) payment = m;
        if (payment == null) errors.add("Choose a payment method.");
        double discount = 0;
        JsonObject coupon = null;
        if (!r.get("coupon_id").isEmpty()) {
            for (JsonObject c : objs(seed, "coupons")) if (id(c) == r.num("coupon_id", -1)) coupon = coupon(str(c, "code"));
            if (coupon == null || (discount = discount(coupon, productsPrice)) <= 0) errors.add("The coupon is not valid for this order.");
        }
        if (productsPrice < dbl(settings, "min_order_grand_total"))
            errors.add("The order total must be at least " + money(dbl(settings, "min_order_grand_total")) + ".");
        if (!errors.isEmpty()) return fail(errors);
        takeStock.forEach(Runnable::run);
        JsonObject free = seed.getAsJsonObject("free_shipping");
        boolean freeShipping = num(free, "is_free") == 1 && num(free, "is_covered_all_cities") == 1
                && productsPrice >= dbl(free, "min_order_grand_total");
        double shippingPrice = freeShipping ? 0 : dbl(shipping, "price"), fee = dbl(payment, "fee");
        double beforeTax = productsPrice - discount + shippingPrice + fee;
        double tax = num(settings, "have_tax") == 1 && num(settings, "is_tax_paid_by_merchant") == 0
                ? Math.round(beforeTax * dbl(settings, "tax_percentage")) / 100.0 : 0;
        boolean tabby = str(payment, "id").equals("tabby");
        JsonObject o = obj("id", nextOrderId++, "user_id", uid, "created_at", LocalDate.now().toString(),
                "status", tabby ? "awaiting_payment" : "new", "payment_status", "unpaid", "payment_method", str(payment, "name"),
                "payment_method_id", str(payment, "id"), "products", lines, "address_id", id(address),
                "shipping_method", obj("id", id(shipping), "name", str(shipping, "name"), "price", money(shippingPrice)),
                "products_price", money(productsPrice), "coupon_value", money(discount), "cash_on_delivery_fee", money(fee),
                "shipping_price", money(shippingPrice), "tax", money(tax), "grand_total", money(beforeTax + tax),
                "note", r.get("notes").isEmpty() ? null : r.get("notes"));
        orders.add(o);
        return ok("Your order has been placed.", orderJson(o, r));
    }

    private JsonObject ownOrder(int id, int uid) {
        for (JsonObject o : orders) if (id(o) == id && num(o, "user_id") == uid) return o;
        return null;
    }

    JsonObject order(Req r) {
        Integer uid = user(r);
        if (uid == null) return unauthenticated();
        JsonObject o = ownOrder(toInt(r.seg[1], -1), uid);
        return o == null ? fail("The order was not found.") : ok("", orderJson(o, r));
    }

    /** A Tabby order is paid once Tabby has authorised a payment of its total for it. */
    JsonObject confirmOrderPayment(Req r) {
        Integer uid = user(r);
        if (uid == null) return unauthenticated();
        JsonObject o = ownOrder(r.num("order_id", -1), uid);
        if (o == null) return fail("The order was not found.");
        if (!str(o, "payment_method_id").equals(r.get("payment_method")) || !r.get("payment_method").equals("tabby"))
            return fail("This order is not paid online.");
        if (str(o, "payment_status").equals("paid")) return fail("This order is already paid.");
        JsonObject payment = tabbyPayments.get(r.get("payment_id"));
        if (payment == null || num(payment, "order") != id(o) || !str(payment, "amount").equals(str(o, "grand_total")))
            return fail("The payment was not authorised.");
        o.addProperty("payment_status", "paid");
        o.addProperty("status", "new");
        return ok("The payment has been confirmed.", orderJson(o, r));
    }

    /**
     * Tabby's checkout, as a stand-in: with the store's key, a session for the posted payment. It is
     * rejected unless a test has set it to approve; an approved one carries the payment page and a payment
     * that confirmOrderPayment accepts for that order and amount.
     */
    JsonObject tabbyCheckout(Req r) {
        if (!str(seed, "tabby_key").equals(r.token)) return obj("status", "error", "error", "Unauthorized");
        JsonObject payment;
        int order;
        try {
            payment = JsonParser.parseString(r.get("payment")).getAsJsonObject();
            order = Integer.parseInt(str(payment.getAsJsonObject("order"), "reference_id"));
        } catch (RuntimeException e) {
            return obj("status", "error", "error", "The payment is not valid.");
        }
        String session = UUID.randomUUID().toString();
        if (!tabbyApproves)
            return obj("id", session, "status", "rejected", "configuration", obj("products", obj("installments",
                    obj("rejection_reason", "not_available"))));
        String paymentId = UUID.randomUUID().toString();
        tabbyPayments.put(paymentId, obj("order", order, "amount", str(payment, "amount")));
        JsonArray installments = new JsonArray();
        installments.add(obj("web_url", r.base + "tabby/pay/" + paymentId));
        return obj("id", session, "status", "created", "payment", obj("id", paymentId, "status", "CREATED"),
                "configuration", obj("available_products", obj("installments", installments)));
    }
}
