/*
 * Covers the account's life on the account-settings screen: token renewal and forced logout, the
 * mine tab's greeting, and account deletion. In the first test, changing the sex through chooseSex
 * is the request that carries the token. Each cloud-side change to the user's tokens is followed
 * by one such request and a wait for its effect on the stored token or on the cloud's copy of the
 * user.
 */
package cc.lormerel.tuogan.feature.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.MainApplication;
import cc.lormerel.tuogan.feature.login.LoginActivity;
import cc.lormerel.tuogan.feature.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends App {

    private static String token() {
        // The token from the app's preferences; empty when logged out.
        return MainApplication.getInstance().getPreferences().getToken();
    }

    private static void chooseSex(Activity userSet, int sex) {
        App.tap(userSet, R.id.sex_lay);
        // The sex picker opens as a dialog; the option is found in the latest dialog by its view
        // id.
        ShadowDialog.getLatestDialog().findViewById(sex).performClick();
    }

    @Test
    public void aLapsedTokenIsRenewedAndARevokedOrForbiddenOneSendsTheUserToLogIn() throws Exception {
        cloud().addUser("13700000005", "secret05");
        MainActivity main = App.start();
        Activity userSet = App.login(main, "13700000005", "secret05");
        String first = token();

        cloud().expireTokens("13700000005");
        chooseSex(userSet, R.id.tv_user_set_sex_picker_female);
        // A lapsed token yields a fresh, non-empty token different from the first, and the request
        // still goes through: choosing female stores W.
        App.await("the renewed token", () -> !token().isEmpty() && !first.equals(token()));
        App.await("the change made", () -> "W".equals(cloud().user("13700000005").sex));

        cloud().revokeTokens("13700000005");
        chooseSex(userSet, R.id.tv_user_set_sex_picker_male);
        // Peek waits without consuming the intent; the get below takes it so its target can be
        // checked.
        App.await("the forced logout", () -> shadowOf(MainApplication.getInstance()).peekNextStartedActivity() != null);
        assertTrue(token().isEmpty());
        Intent next = shadowOf(MainApplication.getInstance()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // an account deleted elsewhere: its token is forbidden, and the app logs out at once
        Activity again = App.login(main, "13700000005", "secret05");
        cloud().deleteUser("13700000005");
        chooseSex(again, R.id.tv_user_set_sex_picker_male);
        // Here the only check is that the stored token is cleared.
        App.await("the logout on 403", () -> token().isEmpty());
    }

    @Test
    public void theHeaderGreetsTheUserUntilLogout() throws Exception {
        cloud().addUser("13700000006", "secret06");
        MainActivity main = App.start();
        Activity userSet = App.login(main, "13700000006", "secret06");
        TextView nickname = main.findViewById(R.id.tv_mine_tab_nickname);
        // While logged in, the header shows the phone number as the nickname; after logout it
        // shows 登录/注册.
        App.await("the greeting", () -> "13700000006".equals(nickname.getText().toString()));

        App.tap(userSet, R.id.logout_btn);
        Play.confirm();
        App.await("the logout", userSet::isFinishing);
        assertTrue(token().isEmpty());
        App.await("the logged-out header", () -> "登录/注册".equals(nickname.getText().toString()));
    }

    @Test
    public void aDeletedAccountCanNoLongerLogIn() throws Exception {
        cloud().addUser("13700000007", "secret07");
        MainActivity main = App.start();
        Activity userSet = App.login(main, "13700000007", "secret07");
        App.tap(userSet, R.id.ll_account_safe);
        Activity safe = App.follow(userSet);
        App.tap(safe, R.id.ll_account_delete);
        Activity delete = App.follow(safe);
        App.tap(delete, R.id.account_delete_confirm);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Deleting takes a second confirmation in the sheet dialog that the first tap opens.
        sheet.findViewById(R.id.tv_account_delete_confirm).performClick();
        App.await("the deletion", delete::isFinishing);
        assertTrue(token().isEmpty());

        App.tap(main, R.id.civ_mine_tab_avatar);
        Activity login = App.follow(main);
        App.type(login, R.id.edTxt_login_username, "13700000007");
        App.type(login, R.id.edTxt_login_password, "secret07");
        App.tap(login, R.id.btn_login_login);
        App.await("the refusal", () -> "手机号或密码错误".equals(App.toast()));
    }
}
