/*
 * Stand-in for the app's back end, which can't be had here. It keeps the user, pods and favourites
 * of a seed file (stubs/seed.json) in memory, changes them for each request the app sends, prints
 * each request and what it changed, and answers in the app's wire format: JSON with a resultCode
 * (200 OK, 400 missing parameter, 401 unknown token, 404 unknown id), encrypted with
 * AES/ECB/PKCS5Padding under the SHA-256 of "YOUR_AES_KEY" and sent as standard Base64 text.
 * Run alone as README.md says.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {

    public final JsonObject user;
    public final Map<Long, JsonObject> pods = new LinkedHashMap<>();
    public final Set<Long> favorites = new LinkedHashSet<>();
    public final Set<String> favoritePeople = new LinkedHashSet<>();
    public final List<JsonObject> topics = new ArrayList<>();
    private final HttpServer http;

    public StubServer(String seedFile, int port) throws IOException {
        JsonObject seed;
        try (Reader reader = new InputStreamReader(new FileInputStream(seedFile), UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        user = seed.getAsJsonObject("user");
        for (JsonElement pod : seed.getAsJsonArray("pods")) {
            pods.put(pod.getAsJsonObject().get("id").getAsLong(), pod.getAsJsonObject());
        }
        for (JsonElement id : seed.getAsJsonArray("favorites")) favorites.add(id.getAsLong());
        for (JsonElement id : seed.getAsJsonArray("favoritePeople")) favoritePeople.add(id.getAsString());

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        System.out.println("stub server on http://127.0.0.1:" + getPort());
    }

    public static void main(String[] args) throws IOException {
        new StubServer("stubs/seed.json", args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static String encrypt(String json) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest("YOUR_AES_KEY".getBytes(UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }

        JsonObject answer = new JsonObject();
        String change;
        try {
            change = apply(path, params, answer);
            answer.addProperty("resultCode", 200);
        } catch (Refusal refusal) {
            answer = new JsonObject();
            answer.addProperty("resultCode", refusal.code);
            change = "refused " + refusal.code + ": " + refusal.getMessage();
        }
        System.out.println(exchange.getRequestMethod() + " " + path + " " + params + " -> " + change);

        byte[] body = encrypt(answer.toString()).getBytes(UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Carries out one request, fills the answer, and says what changed.
     */
    private String apply(String path, Map<String, String> params, JsonObject answer) throws Refusal {
        if (!required(params, "token").equals(user.has("token") ? user.get("token").getAsString() : null)) {
            throw new Refusal(401, "unknown token");
        }
        JsonObject pod;
        switch (path) {
            case "/channel/list":
                JsonArray publicChannel = new JsonArray();
                JsonArray privateChannel = new JsonArray();
                for (JsonObject each : pods.values()) {
                    (each.get("private").getAsBoolean() ? privateChannel : publicChannel).add(each);
                }
                answer.add("publicChannel", publicChannel);
                answer.add("privateChannel", privateChannel);
                return "listed " + pods.size() + " pods";
            case "/channel/private/change":
                pod = pod(params, "id");
                pod.addProperty("private", !pod.get("private").getAsBoolean());
                return "pod " + pod.get("id") + " private=" + pod.get("private");
            case "/msgboard/topic/archive":
                return status(pod(params, "boardId"), 1);
            case "/msgboard/topic/restore":
                return status(pod(params, "boardId"), 2);
            case "/msgboard/delete/board":
                pod = pod(params, "id");
                if ("L".equals(pod.get("type").getAsString())) {
                    pods.remove(pod.get("id").getAsLong());
                    return "line " + pod.get("id") + " deleted";
                }
                return status(pod, 0);
            case "/group/topic/allread":
                pod = pod(params, "boardId");
                pod.addProperty("readCnt", 0);
                return "pod " + pod.get("id") + " readCnt=0";
            case "/groups/favorite/add":
                favorites.add(pod(params, "id").get("id").getAsLong());
                return "favorites=" + favorites;
            case "/groups/favorite/delete":
                favorites.remove(pod(params, "id").get("id").getAsLong());
                return "favorites=" + favorites;
            case "/profile/favourite/delete":
                if (!favoritePeople.remove(required(params, "member_id"))) throw new Refusal(404, "unknown member");
                return "favoritePeople=" + favoritePeople;
            case "/groups/member/out":
                if (!required(params, "login_id").equals(user.get("login_id").getAsString())) throw new Refusal(404, "unknown login");
                user.remove("token");
                return "token of " + params.get("login_id") + " ended";
            case "/msgboard/topic/add":
                JsonObject topic = new JsonObject();
                topic.add("boardId", pod(params, "id").get("id"));
                topic.addProperty("message", required(params, "message"));
                topic.addProperty("sysmsg", params.get("sysmsg"));
                topic.addProperty("language", params.get("language"));
                topics.add(topic);
                return "topic " + topic;
            default:
                throw new Refusal(404, "unknown path");
        }
    }

    private static String status(JsonObject pod, int statusNo) {
        pod.addProperty("statusNo", statusNo);
        return "pod " + pod.get("id") + " statusNo=" + statusNo;
    }

    private JsonObject pod(Map<String, String> params, String key) throws Refusal {
        JsonObject pod = null;
        try {
            pod = pods.get(Long.parseLong(required(params, key)));
        } catch (NumberFormatException e) {
            // not an id: unknown below
        }
        if (pod == null) throw new Refusal(404, "unknown pod " + params.get(key));
        return pod;
    }

    private static String required(Map<String, String> params, String key) throws Refusal {
        String value = params.get(key);
        if (value == null) throw new Refusal(400, "missing " + key);
        return value;
    }

    private static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
