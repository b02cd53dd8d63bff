/*
 * Puts navigation behind login, where being logged in means the stored token is not empty. When
 * logged in, a LoginCarrier built from the target class name and bundle is invoked at once.
 * Otherwise a toast is shown and a login activity starts, with that carrier attached under
 * INVOKER.
 */
package cc.lormerel.tuogan.widget.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.lormerel.tuogan.base.MainApplication;
import cc.lormerel.tuogan.feature.login.LoginActivity;
import cc.lormerel.tuogan.utils.FlavorIcxUtils;
import cc.lormerel.tuogan.utils.ToastUtils;

public class LoginInterceptor {

    /**
     * Intent extra key that carries the pending LoginCarrier to the login screen.
     */
    public static final String INVOKER = "invoker";

    public static boolean getLogin() {
        return !MainApplication.getInstance().getPreferences().getToken().equals("");
    }

    public static void interceptor(final Context context, final String className, final Bundle bundle, Intent intent) {

        // A null or empty class name does nothing: no navigation and no login prompt.
        if (className != null && className.length() > 0) {
            //拦截器拦截到了,执行对应操作
            LoginCarrier carrier = new LoginCarrier(className, bundle);
            if (getLogin()) {
                //已经登录,执行对应操作的跳转并且执行目标Activity携带的方法
                carrier.invoke(context);
            } else {
                ToastUtils.showLong("请登录后重试");
                //进行登录操作,用INVOKER这个关键字映射LoginCarrier并且携带目标Activity和参数过去
                if (intent == null) {
                    // The login class depends on the flavor, and the Icx flavor looks it up by
                    // class name.
                    if(FlavorIcxUtils.isIcx())
                        intent = new Intent(context, FlavorIcxUtils.getClassForName("cc.lormerel.tuogan.feature.LoginActivity"));
                    else
                        intent = new Intent(context, LoginActivity.class);
                    intent.putExtra(INVOKER, carrier);
                }
                // SINGLE_TOP plus CLEAR_TOP reuses a login activity already on the back stack,
                // clearing those above it, instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //启动到登录的Activity
                context.startActivity(intent);
            }
        }
    }

    public static void interceptor(final Context context, Class<? extends Activity> activity, final Bundle bundle) {
        // Passes the activity's fully qualified class name and a null intent, so the login intent
        // is always built with the carrier.
        interceptor(context, activity.getName(), bundle, null);
    }
}
