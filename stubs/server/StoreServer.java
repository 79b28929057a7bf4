// A stand-in for the store's web API, not the real backend: the HTTP side (the JDK's
// com.sun.net.httpserver on 127.0.0.1) and the routes. The state and the rules are in Store.java,
// the start data in seed.json. Refusals are HTTP 200 with "status": false, as the app expects.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class StoreServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Store store = new Store();
    private final AtomicInteger received = new AtomicInteger();
    private final AtomicInteger answered = new AtomicInteger();

    private StoreServer(HttpServer http) {
        this.http = http;
    }

    /** Listens on 127.0.0.1; port 0 takes a free port. */
    public static StoreServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StoreServer server = new StoreServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String tabbyUrl() {
        return baseUrl() + "tabby/";
    }

    /** Back to the seed state. */
    public void reset() {
        store.reset();
    }

    /** Changes one store setting of storeContents, e.g. ("have_sms_login", 2). */
    public void setting(String key, Number value) {
        store.setting(key, value);
    }

    /** Whether the Tabby stand-in approves checkout sessions (false after reset). */
    public void setTabbyApproves(boolean approves) {
        store.tabbyApproves(approves);
    }

    /** The last verification code "sent by SMS" to a mobile (sign-in or mobile change), or null. */
    public String lastMobileCode(String mobile) {
        return store.lastCode(mobile);
    }

    /** Requests answered so far; tests wait until this stops moving and none is in flight. */
    public int answered() {
        return received.get() == answered.get() ? answered.get() : -1;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StoreServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Store web API stand-in on " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        received.incrementAndGet();
        int code = 200;
        JsonObject reply;
        try {
            Store.Req r = new Store.Req();
            r.method = ex.getRequestMethod();
            r.base = baseUrl();
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            r.seg = path.split("/");
            for (int i = 0; i < r.seg.length; i++) r.seg[i] = URLDecoder.decode(r.seg[i], StandardCharsets.UTF_8);
            form(ex.getRequestURI().getRawQuery(), r.p);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) { // JSON body (login, Tabby checkout)
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                    r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else form(body, r.p);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) r.token = auth.substring(7).trim();
            String lang = ex.getRequestHeaders().getFirst("Accept-Language");
            r.lang = lang != null && lang.startsWith("ar") ? "ar" : "en";
            synchronized (store) {
                reply = route(r);
            }
            if (reply == null) {
                code = 404;
                reply = Store.fail("Not found.");
            }
        } catch (RuntimeException e) {
            code = 500;
            reply = Store.fail("Server error: " + e);
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        answered.incrementAndGet();
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) { // the app does not encode search words
            return s;
        }
    }

    /** True when the method matches and the path has these segments ("*" = any one segment). */
    private static boolean is(Store.Req r, String method, String pattern) {
        String[] p = pattern.split("/");
        if (!r.method.equals(method) || p.length != r.seg.length) return false;
        for (int i = 0; i < p.length; i++) if (!p[i].equals("*") && !p[i].equals(r.seg[i])) return false;
        return true;
    }

    private JsonObject route(Store.Req r) {
        Store s = store;
        if (is(r, "POST", "login")) return s.login(r);
        if (is(r, "POST", "register")) return s.register(r);
        if (is(r, "POST", "check-user-account")) return s.checkUserAccount(r);
        if (is(r, "POST", "check-mobile-code")) return s.checkMobileCode(r);
        if (is(r, "POST", "complete-user-profile")) return s.completeUserProfile(r);
        if (is(r, "PUT", "updateMobile")) return s.updateMobile(r);
        if (is(r, "PUT", "verifyCodeUpdateMobile")) return s.verifyCodeUpdateMobile(r);
        if (is(r, "PUT", "profile")) return s.updateProfile(r);
        if (is(r, "GET", "logout")) return s.logout(r);
        if (is(r, "POST", "password/forgot")) return s.forgotPassword(r);
        if (is(r, "GET", "home")) return s.home(r);
        if (is(r, "GET", "storeContents")) return s.storeContents(r);
        if (is(r, "GET", "product/*")) return s.product(r);
        if (is(r, "POST", "product/*/favorite")) return s.favorite(r, true);
        if (is(r, "DELETE", "product/*/favorite")) return s.favorite(r, false);
        if (is(r, "POST", "product/*/getOptionsContents")) return s.optionsContents(r);
        if (is(r, "POST", "product/*/getReservationDayPeriod")) return s.reservationDayPeriod(r);
        if (is(r, "GET", "products/*")) return s.products(r);
        if (is(r, "GET", "products/*/*")) return s.productsBy(r);
        if (is(r, "GET", "mainCategories")) return s.mainCategories(r);
        if (is(r, "POST", "getCategoriesTradeMarks")) return s.categoriesTradeMarks(r);
        if (is(r, "GET", "filterItems")) return s.filterItems(r);
        if (is(r, "POST", "productsFilter")) return s.productsFilter(r);
        if (is(r, "GET", "search")) return s.search(r);
        if (is(r, "GET", "favorites")) return s.favorites(r);
        if (is(r, "POST", "contactUs")) return s.contactUs(r);
        if (is(r, "GET", "deliveryAddresses")) return s.addresses(r);
        if (is(r, "POST", "deliveryAddresses")) return s.addAddress(r);
        if (is(r, "PUT", "deliveryAddresses/*")) return s.updateAddress(r);
        if (is(r, "DELETE", "deliveryAddresses/*")) return s.deleteAddress(r);
        if (is(r, "GET", "countries")) return s.countries(r);
        if (is(r, "GET", "countryCities/*")) return s.countryCities(r);
        if (is(r, "GET", "getCityNeighborhoods")) return s.neighborhoods(r);
        if (is(r, "GET", "pages")) return s.pages(r);
        if (is(r, "POST", "storeRate")) return s.storeRate(r);
        if (is(r, "GET", "freeShippingMethod")) return s.freeShippingMethod(r);
        if (is(r, "GET", "shippingMethodsByCity/*")) return s.shippingMethodsByCity(r);
        if (is(r, "GET", "addOrderRequiredData")) return s.addOrderRequiredData(r);
        if (is(r, "POST", "coupon")) return s.checkCoupon(r);
        if (is(r, "POST", "order")) return s.addOrder(r);
        if (is(r, "GET", "order/*")) return s.order(r);
        if (is(r, "POST", "confirmOrderPayment")) return s.confirmOrderPayment(r);
        if (is(r, "POST", "tabby/checkout")) return s.tabbyCheckout(r);
        return null;
    }
}
