package stub.jhome;

import stub.Http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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
 * It also stands in for the file server (the avatar upload at /fileserv/api/upload, which the app's
 * FILE_UPLOAD preference points at), takes feedback and uploaded logs, and serves the web pages
 * of the app's AppConfig.json (user agreement, privacy policy, voice skills) under their paths.
 * <p>
 * Start it with {@code mvn -q -pl stubs compile exec:java -Dexec.mainClass=stub.jhome.JhomeCloud
 * [-Dexec.args="PORT account ..."]} and point the app's HTTP_HOST preference at
 * {@code http://127.0.0.1:PORT/applicationApi} (and FILE_UPLOAD at
 * {@code http://127.0.0.1:PORT/fileserv/api/upload}).
 */
public class JhomeCloud {
    public static final String BASE = "/applicationApi";

    private final HttpServer server;
    final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    /**
     * What it serves to a GET by path: the pages, then each uploaded file (under /files/).
     */
    private final Map<String, byte[]> files = new LinkedHashMap<>();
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
        openRoutes.put("/authserver/auth/updatepass", (u, q, b) -> !users.containsKey(str(b, "username")) ? new Refusal(1051)
                : checkCode(b) ? ok() : new Refusal(1003));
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
        // feedback is open to all: the me tab offers it without a login
        openRoutes.put("/log/api/appFeedback", (u, q, b) -> feedback(b));
        openRoutes.put("/uploadfile/log", (u, q, b) -> upload("log/", b));
        openRoutes.put("/fileserv/api/upload", (u, q, b) -> upload(str(b, "key"), b));
        page("/legal/agreement.html", "用户协议");
        page("/legal/agreement-en.html", "User agreement");
        page("/legal/privacy.html", "隐私政策");
        page("/legal/privacy-en.html", "Privacy policy");
        page("/speaker.html", "Voice skills");
        devices = new DeviceCloud(this, server, routes);
        new SceneCloud(devices, routes);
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
     * The feedback received, each as the app sent it (contact, msg, userUuid, ...).
     */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /**
     * The file uploaded to this URL (as the upload answered it), or null.
     */
    public synchronized byte[] file(String url) {
        return files.get(url.replaceFirst("^https?://[^/]+", ""));
    }

    /**
     * The paths of the files uploaded, in order, e.g. /files/log/1-log.zip.
     */
    public synchronized List<String> uploads() {
        List<String> paths = new ArrayList<>(files.keySet());
        paths.removeIf(p -> !p.startsWith("/files/"));
        return paths;
    }

    /**
     * The address the app's FILE_UPLOAD preference takes (its avatar upload).
     */
    public String fileUploadUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/fileserv/api/upload";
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
            Map<String, String> query = Http.query(exchange.getRequestURI().getRawQuery());
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            JsonElement body = type.startsWith("multipart/form-data") ? form(raw, type)
                    : text.isEmpty() ? new JsonObject() : gson.fromJson(text, JsonElement.class);
            synchronized (this) {
                if ("GET".equals(exchange.getRequestMethod()) && files.containsKey(path)) {
                    Http.send(exchange, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", files.get(path));
                    return;
                }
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
        Http.send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void page(String path, String title) {
        files.put(path, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>A page of the cloud stand-in.</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Feedback is kept; a user's own without a description is refused (the app's report of a
     * failed set-up, fromUser false, comes with a blank one).
     */
    private Object feedback(JsonElement body) {
        String msg = str(body, "msg");
        if ((msg == null || msg.trim().isEmpty()) && !"false".equals(str(body, "fromUser"))) {
            return new Refusal(1000);
        }
        feedback.add(body.getAsJsonObject());
        System.out.println("[jhome-cloud] feedback: " + body);
        return ok();
    }

    /**
     * Keeps the multipart part "file" under /files/ + the folder (e.g. "avatar/") and answers its
     * URL, {"url":...}.
     */
    private Object upload(String folder, JsonElement body) {
        JsonElement file = body.getAsJsonObject().get("file");
        if (file == null || !file.isJsonObject()) {
            return new Refusal(1000);
        }
        String name = str(file, "filename");
        name = name == null ? "file" : name.substring(name.lastIndexOf('/') + 1);
        String path = "/files/" + (folder == null ? "" : folder) + files.size() + "-" + name;
        files.put(path, Base64.getDecoder().decode(str(file, "data")));
        System.out.println("[jhome-cloud] upload: " + path);
        return Map.of("url", "http://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    /**
     * A multipart/form-data body as JSON: each text part by its name, each file part as
     * {"filename":..., "data": Base64}.
     */
    private static JsonObject form(byte[] raw, String type) {
        JsonObject form = new JsonObject();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 keeps each byte as one char, so binary parts survive the split
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher filename = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (filename.find()) {
                JsonObject file = new JsonObject();
                file.addProperty("filename", filename.group(1));
                file.addProperty("data", Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.ISO_8859_1)));
                form.add(name.group(1), file);
            } else {
                form.addProperty(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private Object login(String username) {
        User user = users.get(username);
        if (user == null) {
            // the code the app shows as a wrong account or password
            return new Refusal(1051);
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
        // register sends the code as randomCode, updatepass as code
        String code = str(body, "randomCode") != null ? str(body, "randomCode") : str(body, "code");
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
            return java.util.HexFormat.of().formatHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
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
}
