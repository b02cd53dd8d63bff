/*
 * Deletes a logged-in account from its security screen, then tries to log in with it again. The
 * account-security screen is built by hand so it can be paused and stopped while the delete screen
 * opens. After the deletion the token is empty, the cloud has no such user, and the old name and
 * password are refused.
 */
package com.gartara.jhome.activity.user;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import cc.lormerel.lib.http.utils.SharedPrefUtils;

import com.gartara.jhome.App;
import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Account and security, delete the account; it cannot log in afterwards.
 */
public class AccountDeleteTest extends App {

    @Test
    public void aDeletedAccountCannotLogIn() throws Exception {
        cloud().addUser("del1[]JHOME");
        MainActivity main = login("del1");
        tap(main.findViewById(R.id.cl_root));
        Activity profile = follow(main);
        tap(profile.findViewById(R.id.ll_account_safe));
        // kept by its controller, to go to the background as the next screen opens
        ActivityController<AccountSafeActivity> safe = Robolectric.buildActivity(AccountSafeActivity.class, shadowOf(profile).getNextStartedActivity()).setup();
        // The account label shows the full account name, suffix included, once it has loaded.
        await("the account", () -> "del1[]JHOME".equals(((TextView) safe.get().findViewById(R.id.tv_account)).getText().toString()));
        tap(safe.get().findViewById(R.id.ll_account_safe));
        // The delete screen's intent is read before the security screen is paused and stopped,
        // then used to build the delete screen.
        Intent next = shadowOf(safe.get()).getNextStartedActivity();
        safe.pause().stop();
        Activity delete = Robolectric.buildActivity(AccountDeleteActivity.class, next).setup().get();

        tap(delete.findViewById(R.id.btn_delete_account));
        tap(inDialog(delete.getString(R.string.ok)));
        // An empty stored token shows the session was dropped; the cloud lookup below returns null
        // for the deleted user.
        await("the deletion", () -> SharedPrefUtils.getToken().isEmpty());
        assertNull(cloud().user("del1[]JHOME"));
        assertTrue(delete.isFinishing());
        MainActivity after = (MainActivity) follow(delete);

        // The same name and password as before the deletion now get the wrong-name-or-password
        // toast.
        tap(after.findViewById(R.id.cl_root));
        Activity login = follow(after);
        type(login.findViewById(R.id.et_account), "del1");
        type(login.findViewById(R.id.et_password), "secret00");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login.findViewById(R.id.btn_login));
        await("the refusal", () -> login.getString(R.string.wrong_user_name_or_password).equals(toast()));
    }
}
