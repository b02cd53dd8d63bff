/*
 * Adds the stored token to each outgoing request as the Authorization header, and reads every
 * answer as JSON before passing it on. Login and refresh-token answers, recognised by an exact URL
 * match, have their tokens and user keys saved to SharedPrefUtils. A body "status" of 401 triggers
 * one token refresh under a class-wide lock and a replay of the request with the new token. A 403,
 * or a refresh that cannot start, calls refreshTokenFailed instead. Subclasses supply the two URLs
 * and the failure action, and because the body is read here it is rebuilt before the response is
 * returned.
 */
package cc.lormerel.lib.http.core;

import android.text.TextUtils;

import cc.lormerel.lib.http.XJApiManager;
import cc.lormerel.lib.http.utils.LogUtils;
import cc.lormerel.lib.http.utils.SharedPrefUtils;
import cc.lormerel.lib.http.utils.SignUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpInterceptor implements Interceptor {

    @Override
    public Response intercept(final Chain chain) throws IOException {
        // The builder is kept so that a replay after a refresh is the same request with only its
        // Authorization header replaced.
        Request.Builder builder = chain.request().newBuilder();
        setAuthHeader(builder, SharedPrefUtils.getToken());
        Request request = builder.build();
        Response response = chain.proceed(request);
        // string() consumes the body, which is why the response is rebuilt from bodyStr at the
        // end.
        String bodyStr = Objects.requireNonNull(response.body()).string();
        try {
            JSONObject jsonObject = new JSONObject(bodyStr);
            // Read before the URL checks, so an answer that is not JSON or lacks "status" skips
            // token saving and the 401 and 403 handling, and is returned as received.
            int status = jsonObject.getInt("status");
            if (request.url().toString().equals(getLoginUrl())) {
                saveTokenLogin(jsonObject);
            }
            if (request.url().toString().equals(getRefreshTokenUrl())) {
                saveTokenRefresh(jsonObject);
            }
            // This is the "status" field of the JSON body, not the HTTP code.
            if (status == 401) {
                LogUtils.e("status 401");
                // Locking on the class makes concurrent 401 handlers refresh one after another
                // instead of at the same time.
                synchronized (HttpInterceptor.class) {
                    // 重新更新访问令牌
                    if (refreshToken()) {
                        // 更新成功，重新请求数据
                        setAuthHeader(builder, SharedPrefUtils.getToken());
                        // The token set just above was stored by saveTokenRefresh while the
                        // refresh answer passed back through this same interceptor. The replay's
                        // response is returned as it comes, without the rebuilding at the end.
                        return chain.proceed(builder.build());
                    } else {
                        LogUtils.e("need login");
                        // refreshToken 失败
                        refreshTokenFailed();
                    }
                }
            } else if (status == 403) {
                // A 403 skips any refresh and goes straight to the failure hook.
                refreshTokenFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gives the caller a fresh body carrying the JSON media type, since the first one was
        // consumed above.
        return response.newBuilder()
                .body(ResponseBody.create(HttpClient.MEDIA_TYPE_JSON, bodyStr))
                .build();
    }

    /**
     * Handles answers from the refresh URL: a non-zero status calls refreshTokenFailed, otherwise
     * result.token replaces the stored token. A missing key is only logged.
     */
    private void saveTokenRefresh(JSONObject jsonObject) {
        try {
            int status = jsonObject.getInt("status");
            if (status != 0) {
                LogUtils.e("refresh token failed, need login");
                refreshTokenFailed();
                return;
            }
            JSONObject result = jsonObject.getJSONObject("result");
            String token = result.getString("token");
            SharedPrefUtils.saveToken(token);
            LogUtils.e("refreshToken000");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A status of 0 saves result.token, then user.userUuid and user.userSecret, which refreshToken
     * later needs. Each value is saved as soon as it is read, so a missing key stops the rest; for
     * example, an answer with no "user" object leaves only the token saved.
     */
    private void saveTokenLogin(JSONObject jsonObject) {
        try {
            int status = jsonObject.getInt("status");
            if (status != 0) {
                return;
            }
            JSONObject result = jsonObject.getJSONObject("result");
            String token = result.getString("token");
            SharedPrefUtils.saveToken(token);
            JSONObject user = result.getJSONObject("user");
            String userUuid = user.getString("userUuid");
            SharedPrefUtils.saveUserUuid(userUuid);
            String userSecret = user.getString("userSecret");
            SharedPrefUtils.saveUserSecret(userSecret);
            LogUtils.e("refreshToken111");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false without sending anything when no user is logged in, and true once the refresh
     * call has been executed, whatever its answer; whether a token came back is judged in
     * saveTokenRefresh. An I/O error propagates out of intercept.
     */
    private boolean refreshToken() throws IOException {
        String openId = SharedPrefUtils.getUserUuid();
        // Milliseconds here, whereas getHeadValue signs seconds.
        long timestamp = System.currentTimeMillis();
        String codeSrc = openId + timestamp;
        LogUtils.e("refreshToken222");
        if (!XJApiManager.getInstance().isLogin()) return false;
        // code is the HMAC-SHA1 of the user UUID followed by the timestamp, keyed by the stored
        // user secret; both are turned into bytes with the platform default charset.
        String code = SignUtil.hamcSha1(SharedPrefUtils.getUserSecret().getBytes(), codeSrc.getBytes());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openId", openId);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("code", code);
            Request request = new Request.Builder()
                    .url(getRefreshTokenUrl())
                    .addHeader("App-Authorization", HttpClient.getHeadValue())
                    .post(RequestBody.create(HttpClient.MEDIA_TYPE_JSON, jsonObject.toString()))
                    .build();
            // The answer is not read here; the client runs it through this interceptor, which
            // saves the new token.
            HttpClient.getInstance().getOkHttpClient().newCall(request).execute();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * header() replaces any existing Authorization value, so a replay carries only one; a null or
     * empty token adds nothing. The token is sent as stored, with no scheme prefix.
     */
    private void setAuthHeader(Request.Builder builder, String token) {
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", String.format("%s", token));
        }
    }

    /**
     * 使用反射的方式，设置和添加相应的Header
     */
    private void setBodyContentType(final Response response) throws IOException {
        final ResponseBody body = response.body();
        Class<? extends ResponseBody> bodyClass = body.getClass();
        try {
            // Only body classes that declare a contentTypeString field work; for others the lookup
            // throws NoSuchFieldException, which is rethrown as IOException.
            Field responseField = bodyClass.getDeclaredField("contentTypeString");
            responseField.setAccessible(true);
            // Clears the final bit through Field's own modifiers field so the value can be
            // overwritten.
            Field modifiers = Field.class.getDeclaredField("modifiers");
            modifiers.setAccessible(true);
            int currentModifier = responseField.getModifiers();
            int modifier = currentModifier & ~Modifier.FINAL;
            modifiers.setInt(responseField, modifier);
            String contentType = String.valueOf(responseField.get(body));
            boolean hasCharset = (!TextUtils.isEmpty(contentType) && contentType.contains("charset"));
            if (hasCharset) {
                return;
            }
            // For example "application/json" becomes "application/json; charset=utf-8" and an
            // empty value becomes "charset=utf-8"; a value that already names a charset returned
            // unchanged above.
            String value = (TextUtils.isEmpty(contentType) ? "" : contentType + "; ") + "charset=utf-8";
            responseField.set(body, value);
        } catch (NoSuchFieldException e) {
            throw new IOException("use reflect to setting header occurred an error", e);
        } catch (IllegalAccessException e) {
            throw new IOException("use reflect to setting header occurred an error", e);
        }
    }

    /**
     * Package-private hooks, implemented in this package, as HttpClient.init does with an
     * anonymous subclass.
     */
    abstract void refreshTokenFailed();

    abstract String getLoginUrl();
    abstract String getRefreshTokenUrl();

}
