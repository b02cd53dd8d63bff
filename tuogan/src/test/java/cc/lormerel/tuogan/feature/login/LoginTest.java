/*
 * Logs in from the mine tab's avatar, first with a wrong password and then the right one, and
 * checks the stored session. Nothing is saved on refusal; on success the token and user id are
 * set, and the login screen hands over to the account settings.
 */
package cc.lormerel.tuogan.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.MainApplication;
import cc.lormerel.tuogan.feature.main.MainActivity;
import cc.lormerel.tuogan.feature.mine.UserSetActivity;

import org.junit.Test;

public class LoginTest extends App {

    @Test
    public void loginFromTheMineTabGoesOnToWhereTheUserWasHeaded() throws Exception {
        App.cloud().addUser("13800000001", "secret01");
        MainActivity main = App.start();
        App.tap(main, R.id.civ_mine_tab_avatar);
        Activity login = App.follow(main);
        assertTrue(login instanceof LoginActivity);

        App.type(login, R.id.edTxt_login_username, "13800000001");
        App.type(login, R.id.edTxt_login_password, "wrong01");
        App.tap(login, R.id.btn_login_login);
        App.await("the refusal", () -> "手机号或密码错误".equals(App.toast()));
        // A refused login must leave no token behind.
        assertTrue(MainApplication.getInstance().getPreferences().getToken().isEmpty());

        App.type(login, R.id.edTxt_login_password, "secret01");
        App.tap(login, R.id.btn_login_login);
        App.await("the login", login::isFinishing);
        // follow on the finished login screen gives the screen it opened next.
        assertTrue(App.follow(login) instanceof UserSetActivity);
        assertEquals(false, MainApplication.getInstance().getPreferences().getToken().isEmpty());
        assertEquals(false, MainApplication.getInstance().getPreferences().getXJUserId().isEmpty());
    }
}
