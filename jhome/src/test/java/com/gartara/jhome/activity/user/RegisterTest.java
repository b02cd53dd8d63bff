/*
 * Covers two account flows against the test cloud's stored codes. Registration by phone asks for a
 * code, refuses a wrong one, creates the account with the right one and then logs in with it. A
 * password reset by e-mail uses the mailed code, which is used up afterwards, and the account is
 * kept.
 */
package com.gartara.jhome.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.gartara.jhome.App;
import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;

import org.junit.Test;

/**
 * Register by phone with a code (a wrong one refused), log in with the new account; reset
 * a password by e-mail.
 */
public class RegisterTest extends App {

    @Test
    public void aPhoneRegistersWithItsCodeAndThenLogsIn() throws Exception {
        Activity login = loginScreen();
        tap(login.findViewById(R.id.tv_register));
        Activity register = follow(login);
        type(register.findViewById(R.id.et_account), "13800000001");
        tap(register.findViewById(R.id.tv_get_code));
        // The code is read back from the cloud by account and suffix, so the test never depends on
        // its value.
        await("the SMS code", () -> cloud().code("13800000001[]JHOME") != null);
        // wrong0 is typed first so the refusal and the absence of an account can be checked before
        // the real code is used.
        type(register.findViewById(R.id.et_code), "wrong0");
        type(register.findViewById(R.id.et_password), "secret00");
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        tap(register.findViewById(R.id.btn_confirm));
        // error_1003 is the toast shown for the refused code, and no user exists yet.
        await("the refusal", () -> register.getString(R.string.error_1003).equals(toast()));
        assertNull(cloud().user("13800000001[]JHOME"));

        type(register.findViewById(R.id.et_code), cloud().code("13800000001[]JHOME"));
        tap(register.findViewById(R.id.btn_confirm));
        await("the new account", () -> cloud().user("13800000001[]JHOME") != null);
        // After registering, the register screen finishes and the original login screen is reused
        // below.
        await("back to the login", register::isFinishing);

        type(login.findViewById(R.id.et_account), "13800000001");
        type(login.findViewById(R.id.et_password), "secret00");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login.findViewById(R.id.btn_login));
        await("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(follow(login) instanceof MainActivity);
    }

    @Test
    public void aPasswordIsResetWithTheMailedCode() throws Exception {
        cloud().addUser("reset1@example.com[]JHOME");
        Activity login = loginScreen();
        tap(login.findViewById(R.id.tv_reset_pwd));
        Activity reset = follow(login);
        // The reset screen's title marks it as the forgot-password flow.
        assertEquals(reset.getString(R.string.label_forgot_password), ((android.widget.TextView) reset.findViewById(R.id.tv_title)).getText().toString());
        type(reset.findViewById(R.id.et_account), "reset1@example.com");
        tap(reset.findViewById(R.id.tv_get_code));
        await("the mailed code", () -> cloud().code("reset1@example.com[]JHOME") != null);
        type(reset.findViewById(R.id.et_code), cloud().code("reset1@example.com[]JHOME"));
        type(reset.findViewById(R.id.et_password), "newsecret");
        tap(reset.findViewById(R.id.btn_confirm));
        // The success toast comes before the screen finishes; the code lookup then returns null
        // because the reset used the code up.
        await("the reset", () -> reset.getString(R.string.password_reset_success).equals(toast()));
        assertTrue(reset.isFinishing());
        assertNull("the code is used up", cloud().code("reset1@example.com[]JHOME"));
        assertNotNull(cloud().user("reset1@example.com[]JHOME"));
    }
}
