/*
 * Gates navigation to an activity on login state. getLogin counts the user as logged in when the
 * stored token is not the empty string. interceptor wraps the target class name and bundle in a
 * LoginCarrier. When logged in, it calls the carrier's invoke. When not logged in, it shows a
 * toast and starts the login screen.
 */
package com.gartara.jhome.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.lormerel.lib.http.utils.SharedPrefUtils;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.user.LoginActivity;

public class LoginInterceptor {
    public static final String INVOKER = "invoker";

    /**
     * 判断是否拦截
     * @return 是否登陆成功
     */
    public static boolean getLogin() {
        return !SharedPrefUtils.getToken().equals("");
    }


    /**
     * 如果已登录则构建携带数据，不拦截，如果没有登录则配送对应内容
     * @param context 上下文
     * @param className 类名
     * @param bundle 携带的内容
     * @param intent 携带的exit内容
     */
    public static void interceptor(Context context, String className, Bundle bundle, Intent intent) {
        // A null or empty class name returns at once, with no toast and no navigation.
        if(className == null || className.length() <= 0) {
            return;
        }
        LoginCarrier carrier = new LoginCarrier(className, bundle);
        if(getLogin()) {
            carrier.invoke(context);
        } else {
            ToastUtils.showShort(context.getString(R.string.login_regain));
            // The carrier is attached under INVOKER only to the default LoginActivity intent. A
            // caller-supplied intent is started without it.
            if(intent == null) {
                intent = new Intent(context, LoginActivity.class);
                intent.putExtra(INVOKER, carrier);
            }
            // Together with CLEAR_TOP, SINGLE_TOP makes an existing login screen in the task
            // receive this intent instead of stacking a new one. Activities above that screen are
            // cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * 注册拦截器
     * @param context 上下文
     * @param clazz 类
     * @param bundle 数据
     */
    public static void interceptor(Context context, Class<? extends Activity> clazz, Bundle bundle) {
        // The target is passed by its fully qualified class name from getName.
        interceptor(context, clazz.getName(), bundle, null);
    }
}
