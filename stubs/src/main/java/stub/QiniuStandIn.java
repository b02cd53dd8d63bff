package stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in of Qiniu's upload host and of the public domain of the bucket it stores into, which
 * cannot be had here. It takes the form upload the Qiniu Android SDK sends (a multipart POST to the
 * host's root with the fields token, key when one is chosen, crc32, and the file; files up to the
 * SDK's 4 MB form-upload threshold), checks the upload token it signed and the crc32, keeps the
 * file in memory under its key (the file's Qiniu etag when no key is given) and answers
 * {"hash": ..., "key": ...} with an X-Reqid header, as Qiniu does. A GET of /key serves the file.
 * It answers on the HTTP server of the stand-in that holds it (stub.tuogan.TuoganCloud).
 */
public class QiniuStandIn {
    private static final String ACCESS_KEY = "stand-in-access-key";
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");

    private final Gson gson = new Gson();
    private final byte[] secretKey = new byte[20];
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public QiniuStandIn() {
        new SecureRandom().nextBytes(secretKey);
    }

    /**
     * An upload token for the bucket, good for an hour: accessKey:sign:policy, the policy being
     * url-safe base64 of {"scope","deadline"} and sign its HMAC-SHA1 under the secret key.
     */
    public String uploadToken(String bucket) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = base64(gson.toJson(policy).getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    /**
     * Stores a file under the key, as an upload would.
     */
    public void put(String key, byte[] data) {
        files.put(key, data);
    }

    public byte[] get(String key) {
        return files.get(key);
    }

    /**
     * Answers the exchange when it is an upload or the GET of a stored file; false otherwise.
     */
    public boolean serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(exchange.getRequestMethod()) && "/".equals(path)
                && type != null && type.startsWith("multipart/form-data")) {
            upload(exchange, type.substring(type.indexOf("boundary=") + 9));
            return true;
        }
        byte[] file = "GET".equals(exchange.getRequestMethod()) ? files.get(path.substring(1)) : null;
        if (file == null) {
            return false;
        }
        boolean png = file.length > 1 && file[0] == (byte) 0x89 && file[1] == 'P';
        boolean jpeg = file.length > 1 && file[0] == (byte) 0xFF && file[1] == (byte) 0xD8;
        // Only PNG and JPEG are told apart here, by their first bytes; Qiniu serves a file with
        // the MIME type it recorded at upload.
        Http.send(exchange, 200, png ? "image/png" : jpeg ? "image/jpeg" : "application/octet-stream", file);
        return true;
    }

    private void upload(HttpExchange exchange, String boundary) throws IOException {
        Map<String, byte[]> fields = multipart(exchange.getRequestBody().readAllBytes(), boundary);
        byte[] data = fields.get("file");
        String error = null;
        int status = 200;
        if (!valid(text(fields.get("token")))) {
            status = 401;
            error = "bad token";
        } else if (data == null || data.length == 0) {
            status = 400;
            error = "file is empty";
        } else if (fields.containsKey("crc32") && !text(fields.get("crc32")).equals(String.valueOf(crc32(data)))) {
            status = 406;
            error = "crc32 not match";
        }
        Map<String, String> answer = new HashMap<>();
        if (error != null) {
            answer.put("error", error);
        } else {
            String hash = etag(data);
            String key = fields.containsKey("key") ? text(fields.get("key")) : hash;
            // An existing key is always overwritten here; Qiniu answers 614 when the key holds
            // other content and the token's scope names only the bucket.
            files.put(key, data);
            answer.put("hash", hash);
            answer.put("key", key);
        }
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        Http.send(exchange, status, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private boolean valid(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !sign(parts[2]).equals(parts[1])) {
            return false;
        }
        JsonObject policy = gson.fromJson(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8),
                JsonObject.class);
        // Only the signature and deadline are checked, and all buckets share one store; Qiniu also
        // checks the key against the token's scope.
        return policy.get("deadline").getAsLong() > System.currentTimeMillis() / 1000;
    }

    /**
     * The parts of a multipart/form-data body by their field names.
     */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> fields = new HashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find() && part.endsWith("\r\n")) {
                fields.put(name.group(1), part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return fields;
    }

    /**
     * Qiniu's etag of a file of one block (up to 4 MB): 0x16, then the SHA-1 of the data, url-safe
     * base64.
     */
    private static String etag(byte[] data) {
        try {
            byte[] tag = new byte[21];
            // A file over 4 MB gets this one-block form too; Qiniu's etag for it uses 0x96 and
            // hashes the blocks' SHA-1s.
            tag[0] = 0x16;
            System.arraycopy(MessageDigest.getInstance("SHA-1").digest(data), 0, tag, 1, 20);
            return base64(tag);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private static String text(byte[] field) {
        return field == null ? "" : new String(field, StandardCharsets.UTF_8);
    }
}
