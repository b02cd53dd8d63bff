/*
 * Resets a password through the SMS code and checks that the old password is refused and the new
 * one logs in. The login screen stays beneath the reset screen, so once the reset finishes, that
 * same login screen takes the phone number and both passwords in turn.
 */
package cc.lormerel.tuogan.feature.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.main.MainActivity;
import cc.lormerel.tuogan.feature.mine.UserSetActivity;

import org.junit.Test;

public class ForgetPasswordTest extends App {

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        String phone = "13900000004";
        cloud().addUser(phone, "oldpass4");
        MainActivity main = App.start();
        App.tap(main, R.id.civ_mine_tab_avatar);
        Activity login = App.follow(main);
        App.tap(login, R.id.tv_login_forget_password);
        Activity forget = App.follow(login);

        App.type(forget, R.id.edTxt_forget_password_username, phone);
        App.tap(forget, R.id.tv_forget_password_verify_code);
        // The code is read from the cloud's record of sent SMS codes, so the wait ends once one
        // has been issued for the phone.
        App.await("the code", () -> cloud().smsCode(phone) != null);
        App.type(forget, R.id.edTxt_forget_password_verify_code, cloud().smsCode(phone));
        App.type(forget, R.id.edTxt_forget_password_password, "newpass4");
        App.tap(forget, R.id.btn_forget_password_forget_password);
        App.await("the reset", forget::isFinishing);

        App.type(login, R.id.edTxt_login_username, phone);
        App.type(login, R.id.edTxt_login_password, "oldpass4");
        App.tap(login, R.id.btn_login_login);
        App.await("the old password refused", () -> "手机号或密码错误".equals(App.toast()));
        App.type(login, R.id.edTxt_login_password, "newpass4");
        App.tap(login, R.id.btn_login_login);
        App.await("the login", login::isFinishing);
        // A successful login finishes the login screen, and the screen it opened next is the
        // account settings.
        assertTrue(App.follow(login) instanceof UserSetActivity);
    }
}
