/*
 * Stand-in for the app's server, not the real server: it answers every path the app calls on
 * https://appserver.example/api/, the web pages on appserver.example and serverapp.example, and the
 * location lookup on http://ip-api.com/, from the categories and effects in data.json beside this
 * file. It runs on 127.0.0.1 only; the system property "ephoto.server" (read by AppClient) points
 * the app at it.
 */
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Paths answered, relative to baseUrl():
 * api/&lt;name&gt;/v8 for each call of the Retrofit interfaces (lists paged by page and line_per_page,
 * search, related effects, upload-image, create-image, feedback, theme, adverts, version, message),
 * img/&lt;name&gt;.png for the pictures the data names (a solid colour per name, drawn on request),
 * files/&lt;name&gt; for uploaded and created images, &lt;page&gt;.html for the web pages and json for the
 * location lookup. Bad input gets success false with an info.
 */
public class AppServer {
    /**
     * Effect keys read by the stand-in only; they are not sent to the app.
     */
    private static final List<String> SERVER_KEYS = Arrays.asList("category_id", "views", "event", "comming_in_days");

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final JsonObject mData;
    private final Map<String, JsonObject> mCategories = new LinkedHashMap<>();
    private final List<JsonObject> mEffects = new ArrayList<>();
    /**
     * Uploaded and created images by file name, served under files/.
     */
    private final Map<String, byte[]> mFiles = new ConcurrentHashMap<>();
    private final List<Map<String, String>> mFeedbacks = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger mFileCount = new AtomicInteger();

    private AppServer(int port) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("data.json")) {
            mData = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement category : mData.getAsJsonArray("category_list")) {
            mCategories.put(category.getAsJsonObject().get("id").getAsString(), category.getAsJsonObject());
        }
        for (JsonElement effect : mData.getAsJsonArray("effect_list")) {
            mEffects.add(effect.getAsJsonObject());
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mExecutor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "AppServer");
            thread.setDaemon(true);
            return thread;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /**
     * Starts the stand-in on 127.0.0.1; port 0 takes a free port.
     */
    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    /**
     * The value for the "ephoto.server" setting, with its trailing slash.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /**
     * Every feedback received so far, one map of its form fields each, in order.
     */
    public List<Map<String, String>> feedbacks() {
        synchronized (mFeedbacks) {
            return new ArrayList<>(mFeedbacks);
        }
    }

    /**
     * Bad input: answered with the status and success false with the message as info.
     */
    private static class BadInput extends Exception {
        final int status;

        BadInput(int status, String info) {
            super(info);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, List<String>> params = new HashMap<>();
            addParams(params, exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                addParams(params, new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            }
            try {
                if (path.startsWith("/api/")) {
                    sendJson(exchange, 200, api(path.substring("/api/".length()), params));
                } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                    String name = path.substring("/img/".length(), path.length() - ".png".length());
                    send(exchange, 200, "image/png", png(solidImage(name)));
                } else if (path.startsWith("/files/") && mFiles.containsKey(path.substring("/files/".length()))) {
                    String name = path.substring("/files/".length());
                    send(exchange, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", mFiles.get(name));
                } else if (path.equals("/json")) {
                    // Always the fixed location from the data, whoever asks, while ip-api.com
                    // answers /json with the location it finds for the caller's IP address.
                    sendJson(exchange, 200, mData.get("location"));
                } else if (path.endsWith(".html") && mData.getAsJsonObject("pages").has(path.substring(1))) {
                    send(exchange, 200, "text/html; charset=utf-8", page(path.substring(1), params).getBytes(StandardCharsets.UTF_8));
                } else {
                    throw new BadInput(404, "Nothing at " + path);
                }
            } catch (BadInput e) {
                JsonObject error = new JsonObject();
                error.addProperty("success", false);
                error.addProperty("info", e.getMessage());
                sendJson(exchange, e.status, error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject error = new JsonObject();
            error.addProperty("success", false);
            error.addProperty("info", String.valueOf(e));
            sendJson(exchange, 500, error);
        } finally {
            exchange.close();
        }
    }

    /**
     * One call of the API. The entities that carry success and info (upload-image, create-image,
     * feedback) get their error answer with status 200, as the app reads it from the body.
     */
    private JsonObject api(String name, Map<String, List<String>> params) throws BadInput, IOException {
        switch (name) {
            case "get-effect-category-list/v8": {
                JsonArray list = new JsonArray();
                for (JsonObject category : mCategories.values()) {
                    list.add(resolve(category));
                }
                JsonObject data = new JsonObject();
                data.add("category_list", list);
                return data;
            }
            case "get-effect-list/v8":
            case "get-other-app-effect-list/v8": {
                String categoryId = required(params, "category_id");
                if (!mCategories.containsKey(categoryId)) {
                    throw new BadInput(404, "No category " + categoryId);
                }
                List<JsonObject> effects = new ArrayList<>();
                for (JsonObject effect : mEffects) {
                    if (effect.get("category_id").getAsString().equals(categoryId)) {
                        effects.add(effect);
                    }
                }
                return effectPage(effects, params);
            }
            case "get-popular-effect-list/v8": {
                List<JsonObject> effects = new ArrayList<>(mEffects);
                effects.sort((a, b) -> b.get("views").getAsInt() - a.get("views").getAsInt());
                return effectPage(effects, params);
            }
            case "get-new-effect-list/v8":
            case "get-notification-effect-list/v8": {
                // Newest first: later in the data is newer. An id of a known effect keeps only the
                // effects added after it.
                List<JsonObject> effects = new ArrayList<>();
                String since = first(params, "id");
                for (JsonObject effect : mEffects) {
                    if (effect.get("id").getAsString().equals(since)) {
                        effects.clear();
                    } else {
                        effects.add(effect);
                    }
                }
                Collections.reverse(effects);
                return effectPage(effects, params);
            }
            case "get-event-effect-list/v8": {
                List<JsonObject> effects = new ArrayList<>();
                for (JsonObject effect : mEffects) {
                    if (effect.has("event") && effect.get("event").getAsBoolean()) {
                        effects.add(effect);
                    }
                }
                Collections.reverse(effects);
                return effectPage(effects, params);
            }
            case "get-related-effect-list/v8": {
                JsonObject effect = effect(required(params, "effect_id"));
                List<JsonObject> effects = new ArrayList<>();
                for (JsonObject other : mEffects) {
                    if (other != effect && other.get("category_id").equals(effect.get("category_id"))) {
                        effects.add(other);
                    }
                }
                return effectPage(effects, params);
            }
            case "search-effect/v8": {
                // Case-insensitive match anywhere in the name; an empty search finds nothing.
                String search = first(params, "search");
                List<JsonObject> effects = new ArrayList<>();
                if (search != null && !search.trim().isEmpty()) {
                    String key = search.trim().toLowerCase(Locale.ROOT);
                    for (JsonObject effect : mEffects) {
                        if (effect.get("name").getAsString().toLowerCase(Locale.ROOT).contains(key)) {
                            effects.add(effect);
                        }
                    }
                }
                return effectPage(effects, params);
            }
            case "get-effect-detail/v8": {
                JsonObject item = effectJson(effect(required(params, "effect_id")));
                JsonObject info = new JsonObject();
                for (String key : Arrays.asList("name", "image", "text_input", "picture_input", "categoryItem", "effect_classify")) {
                    if (item.has(key)) {
                        info.add(key, item.get(key));
                    }
                }
                JsonObject detail = new JsonObject();
                detail.add("id", item.get("id"));
                detail.add("effect_info", info);
                return detail;
            }
            case "upload-image/v8":
                try {
                    return uploadImage(params);
                } catch (BadInput e) {
                    return failure(e.getMessage());
                }
            case "create-image/v8":
                try {
                    return createImage(params);
                } catch (BadInput e) {
                    return failure(e.getMessage());
                }
            case "feedback/v8": {
                String content = first(params, "content");
                if (content == null || content.trim().isEmpty()) {
                    return failure("Please write your feedback.");
                }
                Map<String, String> feedback = new LinkedHashMap<>();
                for (String key : params.keySet()) {
                    feedback.put(key, first(params, key));
                }
                mFeedbacks.add(feedback);
                JsonObject result = new JsonObject();
                result.addProperty("success", true);
                result.addProperty("info", "Thank you for your feedback!");
                return result;
            }
            case "get-theme/v8":
                return resolve(mData.get("theme")).getAsJsonObject();
            case "get-advertising-list/v8": {
                JsonObject model = new JsonObject();
                model.add("advertising_list", resolve(mData.get("advertising_list")));
                return model;
            }
            case "check-app-version/v8":
                return resolve(mData.get("app_version")).getAsJsonObject();
            case "get-message/v8":
                return resolve(mData.get("message")).getAsJsonObject();
            default:
                throw new BadInput(404, "No API call " + name);
        }
    }

    /**
     * Decodes the base64 image field (line breaks allowed), checks that it is an image, stores it
     * and answers its URL.
     */
    private JsonObject uploadImage(Map<String, List<String>> params) throws BadInput, IOException {
        String encoded = first(params, "image");
        if (encoded == null || encoded.isEmpty()) {
            throw new BadInput(400, "No image was sent.");
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(encoded);
        } catch (IllegalArgumentException e) {
            throw new BadInput(400, "The image is not base64.");
        }
        if (ImageIO.read(new ByteArrayInputStream(bytes)) == null) {
            throw new BadInput(400, "The upload is not an image.");
        }
        // Stored as sent and served as JPEG, the format the app uploads.
        String name = "upload-" + mFileCount.incrementAndGet() + ".jpg";
        mFiles.put(name, bytes);
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        result.addProperty("info", "Image uploaded.");
        result.addProperty("image", baseUrl() + "files/" + name);
        return result;
    }

    /**
     * Draws the effect: its colour as background, the uploaded images side by side scaled into a
     * canvas of screen_width, and the texts over them from the bottom up. Stores the PNG and
     * answers its URL.
     */
    private JsonObject createImage(Map<String, List<String>> params) throws BadInput, IOException {
        JsonObject effect = effect(required(params, "effect_id"));
        if (effect.has("comming_in_days")) {
            throw new BadInput(400, effect.get("name").getAsString() + " is not out yet.");
        }
        int width = number(params, "screen_width", -1);
        if (width < 1) {
            throw new BadInput(400, "screen_width must be a positive number.");
        }
        JsonArray pictureInputs = effect.getAsJsonArray("picture_input");
        JsonArray textInputs = effect.getAsJsonArray("text_input");
        List<String> imageUrls = all(params, "image[]");
        List<String> texts = all(params, "text[]");
        if (imageUrls.size() != pictureInputs.size()) {
            throw new BadInput(400, "This effect takes " + pictureInputs.size() + " picture(s), got " + imageUrls.size() + ".");
        }
        if (texts.size() > textInputs.size()) {
            throw new BadInput(400, "This effect takes " + textInputs.size() + " text(s), got " + texts.size() + ".");
        }
        List<BufferedImage> pictures = new ArrayList<>();
        for (String url : imageUrls) {
            String prefix = baseUrl() + "files/";
            byte[] bytes = url.startsWith(prefix) ? mFiles.get(url.substring(prefix.length())) : null;
            if (bytes == null) {
                throw new BadInput(400, "Unknown image " + url + ", upload it first.");
            }
            pictures.add(ImageIO.read(new ByteArrayInputStream(bytes)));
        }

        // Each picture gets a cell of equal width, as tall as the effect's first picture input.
        int height = width;
        if (pictures.size() > 0) {
            JsonObject input = pictureInputs.get(0).getAsJsonObject();
            height = Math.max(1, width * input.get("height").getAsInt() / (input.get("width").getAsInt() * pictures.size()));
        }
        BufferedImage canvas = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = canvas.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(colorOf("effect-" + effect.get("id").getAsString()));
        g.fillRect(0, 0, width, height);
        for (int i = 0; i < pictures.size(); i++) {
            BufferedImage picture = pictures.get(i);
            int cellLeft = width * i / pictures.size();
            int cellWidth = width * (i + 1) / pictures.size() - cellLeft;
            double scale = Math.min((double) cellWidth / picture.getWidth(), (double) height / picture.getHeight());
            int w = (int) Math.round(picture.getWidth() * scale);
            int h = (int) Math.round(picture.getHeight() * scale);
            g.drawImage(picture, cellLeft + (cellWidth - w) / 2, (height - h) / 2, w, h, null);
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, width / 12)));
        FontMetrics metrics = g.getFontMetrics();
        int baseline = height - metrics.getDescent() - height / 20;
        for (int i = texts.size() - 1; i >= 0; i--) {
            String text = texts.get(i);
            if (text.isEmpty()) {
                continue;
            }
            int x = (width - metrics.stringWidth(text)) / 2;
            g.setColor(Color.BLACK);
            g.drawString(text, x + 2, baseline + 2);
            g.setColor(Color.WHITE);
            g.drawString(text, x, baseline);
            baseline -= metrics.getHeight();
        }
        g.dispose();

        String name = "result-" + mFileCount.incrementAndGet() + ".png";
        mFiles.put(name, png(canvas));
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        result.addProperty("info", "Image created.");
        result.addProperty("image", baseUrl() + "files/" + name);
        return result;
    }

    /**
     * One page of effects: page is 1-based, line_per_page effects a page; without line_per_page
     * the whole list. A page past the end is empty.
     */
    private JsonObject effectPage(List<JsonObject> effects, Map<String, List<String>> params) throws BadInput {
        int page = number(params, "page", 1);
        int perPage = number(params, "line_per_page", Math.max(1, effects.size()));
        if (page < 1 || perPage < 1) {
            throw new BadInput(400, "page and line_per_page start at 1.");
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(page * perPage, effects.size()); i++) {
            list.add(effectJson(effects.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("effect_list", list);
        return data;
    }

    /**
     * The effect as the app reads it: without the stand-in's own keys, with its category as
     * categoryItem, and for an upcoming one its day as comming_time (dd/MM/yyyy).
     */
    private JsonObject effectJson(JsonObject effect) {
        JsonObject item = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : effect.entrySet()) {
            if (!SERVER_KEYS.contains(entry.getKey())) {
                item.add(entry.getKey(), resolve(entry.getValue()));
            }
        }
        item.add("categoryItem", resolve(mCategories.get(effect.get("category_id").getAsString())));
        if (effect.has("comming_in_days")) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, effect.get("comming_in_days").getAsInt());
            item.addProperty("comming_time", new SimpleDateFormat("dd/MM/yyyy").format(day.getTime()));
        }
        return item;
    }

    private JsonObject effect(String id) throws BadInput {
        for (JsonObject effect : mEffects) {
            if (effect.get("id").getAsString().equals(id)) {
                return effect;
            }
        }
        throw new BadInput(404, "No effect " + id);
    }

    /**
     * A copy in which every string starting with / (a path on this server) is a full URL.
     */
    private JsonElement resolve(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), resolve(entry.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(resolve(item));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith("/")) {
            return new JsonPrimitive(baseUrl() + element.getAsString().substring(1));
        }
        return element;
    }

    private static JsonObject failure(String info) {
        JsonObject result = new JsonObject();
        result.addProperty("success", false);
        result.addProperty("info", info);
        return result;
    }

    /**
     * A web page: its title and text from the data, then the query it was asked with.
     */
    private String page(String name, Map<String, List<String>> params) {
        JsonObject page = mData.getAsJsonObject("pages").getAsJsonObject(name);
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(page.get("title").getAsString()))
                .append("</title></head>\n<body><h1>")
                .append(escape(page.get("title").getAsString()))
                .append("</h1>\n<p>")
                .append(escape(page.get("text").getAsString()))
                .append("</p>\n<table>\n");
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        for (String key : keys) {
            for (String value : params.get(key)) {
                html.append("<tr><td>").append(escape(key)).append("</td><td>").append(escape(value)).append("</td></tr>\n");
            }
        }
        html.append("</table>\n</body></html>\n");
        return html.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * A picture named in the data: one colour per name, portrait for splash and theme pictures.
     */
    private static BufferedImage solidImage(String name) {
        boolean portrait = name.startsWith("splash-") || name.startsWith("theme-");
        BufferedImage image = new BufferedImage(480, portrait ? 800 : 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colorOf(name));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        return image;
    }

    private static Color colorOf(String name) {
        int hash = name.hashCode() * 0x9E3779B1;
        return Color.getHSBColor((hash >>> 16) / 65536f, 0.45f + (hash & 0xff) / 1024f, 0.85f);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void addParams(Map<String, List<String>> params, String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static String first(Map<String, List<String>> params, String key) {
        List<String> values = params.get(key);
        return values == null ? null : values.get(0);
    }

    private static List<String> all(Map<String, List<String>> params, String key) {
        List<String> values = params.get(key);
        return values == null ? new ArrayList<>() : values;
    }

    private static String required(Map<String, List<String>> params, String key) throws BadInput {
        String value = first(params, key);
        if (value == null || value.isEmpty()) {
            throw new BadInput(400, key + " is missing.");
        }
        return value;
    }

    private static int number(Map<String, List<String>> params, String key, int fallback) throws BadInput {
        String value = first(params, key);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BadInput(400, key + " must be a number.");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().create().toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
