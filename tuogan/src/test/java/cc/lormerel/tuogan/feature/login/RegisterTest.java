/*
 * Registers a new phone number through the SMS code and logs in with it, and checks that an
 * already registered number is refused a code. The registration screen opens from the login
 * screen, which stays beneath it and is used for the login once registration finishes.
 */
package cc.lormerel.tuogan.feature.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.main.MainActivity;
import cc.lormerel.tuogan.feature.mine.UserSetActivity;

import org.junit.Test;

public class RegisterTest extends App {

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        String phone = "13900000002";
        MainActivity main = App.start();
        App.tap(main, R.id.civ_mine_tab_avatar);
        Activity login = App.follow(main);
        App.tap(login, R.id.tv_login_register);
        Activity register = App.follow(login);

        App.type(register, R.id.edTxt_register_username, phone);
        App.tap(register, R.id.tv_register_get_verify_code);
        App.await("the code", () -> "验证码获取成功".equals(App.toast()));
        // The code is taken from the cloud's record after the success toast, so it is the one just
        // sent.
        String code = cloud().smsCode(phone);
        App.type(register, R.id.edTxt_register_password, "secret02");
        ((CheckBox) register.findViewById(R.id.protocolCheckBox)).setChecked(true);

        // Types a code that cannot match the real one: if the real code is 0000 it types 1111,
        // otherwise 0000.
        App.type(register, R.id.edTxt_register_verify_code, code.equals("0000") ? "1111" : "0000");
        App.tap(register, R.id.btn_register_register);
        App.await("the wrong code refused", () -> "验证码错误".equals(App.toast()));

        App.type(register, R.id.edTxt_register_verify_code, code);
        App.tap(register, R.id.btn_register_register);
        // Once registration finishes this screen, the test types into the login screen beneath it.
        App.await("the registration", register::isFinishing);

        App.type(login, R.id.edTxt_login_username, phone);
        App.type(login, R.id.edTxt_login_password, "secret02");
        App.tap(login, R.id.btn_login_login);
        App.await("the login", login::isFinishing);
        assertTrue(App.follow(login) instanceof UserSetActivity);
    }

    @Test
    public void aPhoneAlreadyRegisteredGetsNoCode() throws Exception {
        cloud().addUser("13900000003", "secret03");
        MainActivity main = App.start();
        App.tap(main, R.id.civ_mine_tab_avatar);
        Activity login = App.follow(main);
        App.tap(login, R.id.tv_login_register);
        Activity register = App.follow(login);
        App.type(register, R.id.edTxt_register_username, "13900000003");
        App.tap(register, R.id.tv_register_get_verify_code);
        App.await("the refusal", () -> "手机号已被注册，请登录".equals(App.toast()));
        // No code is recorded for a refused number.
        assertTrue(cloud().smsCode("13900000003") == null);
    }
}
