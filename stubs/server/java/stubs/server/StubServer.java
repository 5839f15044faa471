// Stand-in for the app's API server, which is not available here: it answers from stubserver/data.json and serves its images.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the app's Api.Command endpoints on a loopback port. Every answer is the envelope
 * {"status", "data", "status_msg"}, its status the same as the HTTP status.
 */
public final class StubServer {

    private static final String RESOURCES = "/stubserver/";
    /** Cards per page, as CardsManager.pageSize. */
    private static final int PAGE_SIZE = 10;
    private static final Pattern SECTION_CARDS = Pattern.compile("/api/(lifestyle|birthday)/cards");
    private static final Pattern HOLIDAY_CARDS = Pattern.compile("/api/holidays/(\\d+)/cards");
    private static final Pattern IMAGE = Pattern.compile("/images/([A-Za-z0-9_-]+\\.(png|gif))");

    private final HttpServer server;
    private final ExecutorService executor;
    private final JSONObject data;

    private StubServer(HttpServer server, ExecutorService executor, JSONObject data) {
        this.server = server;
        this.executor = executor;
        this.data = data;
    }

    /** Starts the server on localhost; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        JSONObject data;
        try {
            data = new JSONObject(new String(resource("data.json"), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("Unreadable " + RESOURCES + "data.json", e);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        StubServer stub = new StubServer(server, executor, data);
        server.createContext("/", stub::handle);
        server.setExecutor(executor);
        server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://localhost:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + stub.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            route(exchange);
        } catch (NumberFormatException e) {
            sendJson(exchange, 400, JSONObject.NULL, "Bad parameter: " + e.getMessage());
        } catch (JSONException e) {
            sendJson(exchange, 500, JSONObject.NULL, "Bad data: " + e.getMessage());
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Matcher matcher;
        if (!"GET".equals(exchange.getRequestMethod())) {
            sendJson(exchange, 405, JSONObject.NULL, "Method not allowed");
        } else if (path.equals("/api/lifestyle/addresists")) {
            sendJson(exchange, 200, categories("lifestyle"), "OK");
        } else if (path.equals("/api/birthday/addresists")) {
            sendJson(exchange, 200, categories("birthday"), "OK");
        } else if ((matcher = SECTION_CARDS.matcher(path)).matches()) {
            sectionCards(exchange, matcher.group(1), query);
        } else if (path.equals("/api/holidays")) {
            sendJson(exchange, 200, holidays(query), "OK");
        } else if ((matcher = HOLIDAY_CARDS.matcher(path)).matches()) {
            holidayCards(exchange, Integer.parseInt(matcher.group(1)));
        } else if ((matcher = IMAGE.matcher(path)).matches() && exists(matcher.group(1))) {
            byte[] bytes = resource("images/" + matcher.group(1));
            send(exchange, 200, matcher.group(2).equals("gif") ? "image/gif" : "image/png", bytes);
        } else {
            sendJson(exchange, 404, JSONObject.NULL, "Not found: " + path);
        }
    }

    /** Lifestyle entries carry id and name; birthday entries add preview_image (null without one). */
    private JSONArray categories(String section) throws JSONException {
        JSONArray categories = data.getJSONObject(section).getJSONArray("categories");
        JSONArray result = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            JSONObject entry = new JSONObject()
                    .put("id", category.getInt("id"))
                    .put("name", category.getString("name"));
            if (section.equals("birthday")) {
                entry.put("preview_image", category.isNull("preview") ? JSONObject.NULL
                        : new JSONObject().put("url", imageUrl(category.getString("preview"))));
            }
            result.put(entry);
        }
        return result;
    }

    /**
     * One page of a section's cards: filtered by addresist_id (or addressist_id), newest first for
     * order_by=new, else in the data's order.
     */
    private void sectionCards(HttpExchange exchange, String section, Map<String, String> query) throws IOException, JSONException {
        JSONObject sectionData = data.getJSONObject(section);
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        if (page < 0) {
            throw new NumberFormatException("page " + page);
        }
        String categoryParam = query.containsKey("addresist_id") ? query.get("addresist_id") : query.get("addressist_id");
        Integer category = categoryParam == null ? null : Integer.parseInt(categoryParam);
        if (category != null && find(sectionData.getJSONArray("categories"), "id", category) == null) {
            sendJson(exchange, 404, JSONObject.NULL, "No " + section + " category with id " + category);
            return;
        }

        List<JSONObject> cards = new ArrayList<>();
        JSONArray all = sectionData.getJSONArray("cards");
        for (int i = 0; i < all.length(); i++) {
            JSONObject card = all.getJSONObject(i);
            if (category == null || card.getInt("category") == category) {
                cards.add(card);
            }
        }
        if ("new".equals(query.get("order_by"))) {
            cards.sort(Comparator.comparing((JSONObject card) -> card.optString("added")).reversed());
        }

        JSONArray postCards = new JSONArray();
        for (int i = page * PAGE_SIZE; i < Math.min(cards.size(), (page + 1) * PAGE_SIZE); i++) {
            JSONObject card = cards.get(i);
            JSONObject image = image(card.getString("image"))
                    .put("preview", card.isNull("preview") ? JSONObject.NULL : imageUrl(card.getString("preview")))
                    .put("webp", JSONObject.NULL)
                    .put("webp_preview", JSONObject.NULL);
            postCards.put(new JSONObject().put("id", card.getInt("id")).put("image", image));
        }
        sendJson(exchange, 200, new JSONArray().put(new JSONObject().put("post_card", postCards)), "OK");
    }

    /** The holidays from offset, at most size of them; an only[n] filter without "holiday" leaves none. */
    private JSONArray holidays(Map<String, String> query) throws JSONException {
        boolean filtered = false;
        boolean wantsHolidays = false;
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (entry.getKey().startsWith("only[")) {
                filtered = true;
                wantsHolidays |= entry.getValue().equals("holiday");
            }
        }
        JSONArray holidays = data.getJSONArray("holidays");
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int size = Integer.parseInt(query.getOrDefault("size", String.valueOf(holidays.length())));
        JSONArray result = new JSONArray();
        if (filtered && !wantsHolidays) {
            return result;
        }
        for (int i = Math.max(offset, 0); i < holidays.length() && result.length() < size; i++) {
            JSONObject holiday = holidays.getJSONObject(i);
            result.put(new JSONObject()
                    .put("element_id", holiday.getInt("id"))
                    .put("title", holiday.getString("title"))
                    .put("url", imageUrl(holiday.getString("image")))
                    .put("month", holiday.getInt("month"))
                    .put("day", holiday.getInt("day")));
        }
        return result;
    }

    /** A holiday's cards, with the preview and webp links beside "image" rather than in it. */
    private void holidayCards(HttpExchange exchange, int id) throws IOException, JSONException {
        JSONObject holiday = find(data.getJSONArray("holidays"), "id", id);
        if (holiday == null) {
            sendJson(exchange, 404, JSONObject.NULL, "No holiday with id " + id);
            return;
        }
        JSONArray cards = holiday.getJSONArray("cards");
        JSONArray result = new JSONArray();
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            result.put(new JSONObject()
                    .put("id", card.getInt("id"))
                    .put("image", image(card.getString("image")))
                    .put("preview", card.isNull("preview") ? JSONObject.NULL : imageUrl(card.getString("preview")))
                    .put("webp", JSONObject.NULL)
                    .put("webp_preview", JSONObject.NULL));
        }
        sendJson(exchange, 200, new JSONObject().put("holiday_post_card", result), "OK");
    }

    private static JSONObject find(JSONArray array, String key, int value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getInt(key) == value) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    /** {"url", "dimentions"} of an image file, its size read from the file's header. */
    private static JSONObject image(String name) throws IOException, JSONException {
        byte[] bytes = resource("images/" + name);
        int width;
        int height;
        if (name.endsWith(".gif")) {
            width = (bytes[6] & 0xff) | (bytes[7] & 0xff) << 8;
            height = (bytes[8] & 0xff) | (bytes[9] & 0xff) << 8;
        } else {
            width = ByteBuffer.wrap(bytes).getInt(16);
            height = ByteBuffer.wrap(bytes).getInt(20);
        }
        return new JSONObject()
                .put("url", imageUrl(name))
                .put("dimentions", new JSONObject().put("width", width).put("height", height));
    }

    private static String imageUrl(String name) {
        return "/images/" + name;
    }

    private static boolean exists(String name) {
        return StubServer.class.getResource(RESOURCES + "images/" + name) != null;
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(RESOURCES + name)) {
            if (in == null) {
                throw new IOException("Missing resource " + RESOURCES + name);
            }
            return in.readAllBytes();
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> result = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return result;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return result;
    }

    private static void sendJson(HttpExchange exchange, int status, Object data, String message) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("status", status);
        envelope.put("data", data);
        envelope.put("status_msg", message);
        JSONObject body = new JSONObject(envelope);
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
