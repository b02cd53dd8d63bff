package stub.jhome;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in of jhome's cloud, which cannot be had here: the application API under
 * "/applicationApi" on one HTTP server on loopback, with just the routes the app calls. Answers
 * are {"status":0,"result":{...}} (another status is an error code); a request carries the login
 * token in "Authorization". It keeps what it is told in memory, so a later call sees an earlier
 * one, and prints each verification code it sends (SMS or e-mail) for the user to read.
 * <p>
 * The app encrypts passwords with a public key that its code holds in a form no RSA library
 * reads, so its requests carry no password: this stand-in knows accounts, not passwords.
 * <p>
 * Start it with {@code mvn -q -pl stubs compile exec:java -Dexec.mainClass=stub.jhome.JhomeCloud
 * [-Dexec.args="PORT account ..."]} and point the app's HTTP_HOST preference at
 * {@code http://127.0.0.1:PORT/applicationApi}.
 */
public class JhomeCloud {
    public static final String BASE = "/applicationApi";

    private final HttpServer server;
    final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private int nextUserId = 1;

    /**
     * A route of a feature: the user (null for the routes that need no login), the query or JSON
     * parameters, the JSON body; it returns the result, or a Refusal.
     */
    interface Route {
        Object answer(User user, Map<String, String> query, JsonElement body);
    }

    static final class Refusal {
        final int status;

        Refusal(int status) {
            this.status = status;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> openRoutes = new HashMap<>();
    private final DeviceCloud devices;

    public static class User {
        public int id;
        public String username;
        public String nick;
        public String avatar;
        public int develop;
        public String userUuid;
        public String userSecret;
        public String userKey;
    }

    private JhomeCloud(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        openRoutes.put("/authserver/auth/login", (u, q, b) -> login(str(b, "username")));
        openRoutes.put("/authserver/auth/smscode", (u, q, b) -> sendCode(q.get("phoneNum")));
        openRoutes.put("/authserver/auth/emailcode", (u, q, b) -> sendCode(q.get("email")));
        openRoutes.put("/authserver/auth/registerByPhone", (u, q, b) -> register(b));
        openRoutes.put("/authserver/auth/register", (u, q, b) -> register(b));
        openRoutes.put("/authserver/auth/updatepass", (u, q, b) -> checkCode(b) ? ok() : new Refusal(1003));
        openRoutes.put("/authserver/auth/resettoken", (u, q, b) -> resetToken(b));
        routes.put("/authserver/users/info", (u, q, b) -> Map.of("content", u));
        routes.put("/authserver/users/updateinfo", (u, q, b) -> updateInfo(u, b));
        routes.put("/authserver/users/logout", (u, q, b) -> {
            tokens.values().removeIf(v -> v == u);
            return ok();
        });
        routes.put("/authserver/users/off", (u, q, b) -> {
            users.remove(u.username);
            tokens.values().removeIf(v -> v == u);
            return ok();
        });
        devices = new DeviceCloud(this, server, routes);
        server.start();
    }

    /**
     * The users' devices, their files and their broker.
     */
    public DeviceCloud devices() {
        return devices;
    }

    public static JhomeCloud start(int port) throws IOException {
        return new JhomeCloud(port);
    }

    /**
     * Arguments: the port (8090 when none), then the accounts to hold from the start, as the app
     * names them (the account followed by "[]" and the upper-cased app key, e.g. tom[]JHOME).
     */
    public static void main(String[] args) throws IOException {
        JhomeCloud cloud = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        for (int i = 1; i < args.length; i++) {
            cloud.addUser(args[i]);
        }
        System.out.println("[jhome-cloud] listening on " + cloud.url());
    }

    /**
     * The base URL the app's HTTP_HOST preference takes.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized User addUser(String username) {
        User user = new User();
        user.id = nextUserId++;
        user.username = username;
        user.nick = username.contains("[]") ? username.substring(0, username.indexOf("[]")) : username;
        user.userUuid = UUID.randomUUID().toString();
        user.userSecret = UUID.randomUUID().toString();
        user.userKey = UUID.randomUUID().toString();
        users.put(username, user);
        return user;
    }

    public synchronized User user(String username) {
        return users.get(username);
    }

    /**
     * The last verification code sent to the phone or e-mail address (as the app names it).
     */
    public synchronized String code(String to) {
        return codes.get(to);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object result;
        try {
            String path = exchange.getRequestURI().getPath();
            path = path.startsWith(BASE) ? path.substring(BASE.length()) : path;
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.isEmpty() ? new JsonObject() : gson.fromJson(text, JsonElement.class);
            synchronized (this) {
                Route open = openRoutes.get(path);
                Route route = routes.get(path);
                User user = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
                if (open != null) {
                    result = open.answer(user, query, body);
                } else if (route == null) {
                    result = new Refusal(404);
                } else if (user == null) {
                    result = new Refusal(401);
                } else {
                    result = route.answer(user, query, body);
                }
            }
        } catch (RuntimeException | LinkageError e) {
            e.printStackTrace();
            result = new Refusal(500);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", result instanceof Refusal ? ((Refusal) result).status : 0);
        answer.put("message", result instanceof Refusal ? "error " + ((Refusal) result).status : "ok");
        // the app's synchronous calls (OTA) also read "version" and "msg"
        answer.put("version", 1);
        answer.put("msg", answer.get("message"));
        if (!(result instanceof Refusal)) {
            answer.put("result", result);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object login(String username) {
        User user = users.get(username);
        if (user == null) {
            return new Refusal(1001);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("token", token);
        result.put("user", user);
        return result;
    }

    private Object sendCode(String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(to, code);
        System.out.println("[jhome-cloud] verification code for " + to + ": " + code);
        return ok();
    }

    private boolean checkCode(JsonElement body) {
        String to = str(body, "username");
        String code = str(body, "randomCode");
        return code != null && code.equals(codes.get(to)) && codes.remove(to) != null;
    }

    private Object register(JsonElement body) {
        String username = str(body, "username");
        if (users.containsKey(username)) {
            return new Refusal(1002);
        }
        if (!checkCode(body)) {
            return new Refusal(1003);
        }
        addUser(username);
        return ok();
    }

    /**
     * A new token for a user who proves the secret: code = HMAC-SHA1(secret, openId + timestamp).
     */
    private Object resetToken(JsonElement body) {
        for (User user : users.values()) {
            if (user.userUuid.equals(str(body, "openId"))
                    && hmacSha1Hex(user.userSecret, user.userUuid + str(body, "timestamp")).equals(str(body, "code"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                return Map.of("token", token);
            }
        }
        return new Refusal(401);
    }

    private static String hmacSha1Hex(String key, String data) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object updateInfo(User user, JsonElement body) {
        if (str(body, "nick") != null) {
            user.nick = str(body, "nick");
        }
        if (str(body, "avatar") != null) {
            user.avatar = str(body, "avatar");
        }
        return ok();
    }

    static Map<String, Object> ok() {
        return new HashMap<>();
    }

    static String str(JsonElement body, String key) {
        if (body == null || !body.isJsonObject()) {
            return null;
        }
        JsonElement e = body.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
