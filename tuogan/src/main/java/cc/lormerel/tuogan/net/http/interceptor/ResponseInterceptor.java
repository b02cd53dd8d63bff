/*
 * Adds a Bearer Authorization header from the stored token to each request and then acts on the
 * reply. On a 401 it refreshes the token once under a class-wide lock and retries the request. On
 * a 403 it clears the user and opens the login screen. The token in RequestToken is shared state,
 * and refreshToken saves the new token before intercept reads it again.
 */
package cc.lormerel.tuogan.net.http.interceptor;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cc.lormerel.tuogan.base.MainApplication;
import cc.lormerel.tuogan.feature.login.LoginActivity;
import cc.lormerel.tuogan.net.http.RequestToken;
import cc.lormerel.tuogan.net.http.xjbean.ResAuthTokenNew;
import cc.lormerel.tuogan.utils.AppUtils;
import cc.lormerel.tuogan.utils.FlavorIcxUtils;
import cc.lormerel.tuogan.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务器通知APP修改token时（状态码401）用于自动更新token
 */

public class ResponseInterceptor implements Interceptor {

    private static final int AUTHORIZATION_INVALID = 401;
    private static final String Authorization = "Authorization";

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // 取出调用服务器接口传入的token用作对比
        String token = RequestToken.getToken();
        // Keep the token that was sent: after a 401 it is compared with the stored one to tell
        // whether another thread has already refreshed it.
        setAuthHeader(builder, token);
        Response response = chain.proceed(builder.build());
        if (response.code() == AUTHORIZATION_INVALID) {  // 基础参数中Authorization token已失效
            // 加锁，调用刷新token接口
            synchronized (ResponseInterceptor.class) {
                String token1 = RequestToken.getToken();  // 从本地保存取出对比
                // 避免重复提交刷新token
                if (token1 != null && !TextUtils.isEmpty(token1) && token1.equals(token)) {
                    // Integer division keeps only the status class, so 200 gives 2, 401 gives 4
                    // and 503 gives 5.
                    int code = refreshToken() / 100;  // 刷新token
                    // refreshToken方法中将返回的token缓存到本地
                    if (code != 2) {  // 刷新失败
                        // Only a 4xx refresh result forces logout; other failures return the
                        // original 401 response.
                        if (code == 4) {  // 刷新返回4xx时需重新登录
                            logout();
                        }
                        return response;
                    }
                }
                // Read again after this thread's refresh or another thread's refresh; if still
                // empty, control falls through and the 401 response is returned.
                String token2 = RequestToken.getToken();
                // 如果刷新后token不为空，用新token重试请求
                if (!TextUtils.isEmpty(token2)) {
                    setAuthHeader(builder, token2);
                    // The retried response is returned as is, even if it is another 401.
                    return chain.proceed(builder.build());
                }
            }
        } else if (response.code() == 403) {
            logout();
            return response;
        }

        return response;
    }

    // 设置消息体的token子域
    private void setAuthHeader(Request.Builder builder, String token) {
        // An empty token leaves the builder unchanged; header() replaces any existing
        // Authorization value.
        if (!TextUtils.isEmpty(token)) {
            builder.header(Authorization, String.format("Bearer %s", token));
        }
    }

    /**
     * 刷新服务器返回的token
     *
     * @return 刷新接口的HTTP状态码
     * @throws IOException
     */
    private int refreshToken() throws IOException {
        // Runs synchronously while the lock is held; an IOException propagates out of intercept.
        retrofit2.Response<ResAuthTokenNew> response = MainApplication
                .getInstance()
                .getDataManager()
                .authTokenNew()
                .execute();
        ResAuthTokenNew ratn = response.body();
        // 刷新token后再次更新本地token
        if (ratn != null) {
            // Retrofit leaves body null on non-2xx replies, so a failed refresh keeps the old
            // token.
            RequestToken.saveToken(ratn.getData().getToken());
        }
        return response.code();
    }

    // 退出登录
    private void logout() {
        // 用户信息清空
        AppUtils.logout();
        Intent intent = new Intent(MainApplication.getInstance(), LoginActivity.class);
        if (FlavorIcxUtils.isIcx()) {
            try {
                // If this class can't be loaded, the default LoginActivity intent is kept.
                intent = new Intent(MainApplication.getInstance(), Class.forName("cc.lormerel.tuogan.feature.LoginActivity"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // NEW_TASK is needed to start from the application context; CLEAR_TASK drops the existing
        // back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainApplication.getInstance().getApplicationContext().startActivity(intent);
        ToastUtils.showShort("需要重新登录");
    }

}
