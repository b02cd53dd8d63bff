/*
 * Covers login and the hidden region choice. A wrong account is refused with a toast and opens
 * nothing; the known account reaches the main screen with its token and MQTT credentials stored.
 * Five taps on the name reveal two more areas in a picker. Choosing index 3 writes that area's
 * HTTP and MQTT hosts to preferences.
 */
package com.gartara.jhome.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import cc.lormerel.lib.http.utils.SharedPrefUtils;

import com.gartara.jhome.App;
import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.common.XJHost;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stub.jhome.JhomeCloud;

/**
 * Log in, an unknown account, the region choice.
 */
public class LoginTest extends App {

    @Test
    public void anUnknownAccountIsRefusedAndAKnownOneLogsIn() throws Exception {
        // The returned user carries the uuid, secret and key the stored credentials are compared
        // with after login.
        JhomeCloud.User user = cloud().addUser("login1[]JHOME");
        Activity login = loginScreen();
        type(login.findViewById(R.id.et_account), "nobody");
        type(login.findViewById(R.id.et_password), "secret00");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login.findViewById(R.id.btn_login));
        await("the refusal", () -> login.getString(R.string.wrong_user_name_or_password).equals(toast()));
        // Nothing is started after the refusal; the login screen stays in place for the second
        // attempt.
        assertNull(shadowOf(login).peekNextStartedActivity());

        // Only the account is retyped; the password and the ticked box stay from the first
        // attempt.
        type(login.findViewById(R.id.et_account), "login1");
        tap(login.findViewById(R.id.btn_login));
        await("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) follow(login);
        // the token and the MQTT credentials are kept, the me tab shows the user
        assertFalse(SharedPrefUtils.getToken().isEmpty());
        assertEquals(user.userUuid, SharedPrefUtils.getUserUuid());
        assertEquals(user.userSecret, SharedPrefUtils.getUserSecret());
        assertEquals(user.userKey, SharedPrefUtils.getUserKey());
        TextView nick = main.findViewById(R.id.tv_nick_name);
        await("the nick", () -> "login1".equals(nick.getText().toString()));
    }

    @Test
    public void theHiddenAreasWriteTheirHosts() throws Exception {
        Activity login = loginScreen();
        // five quick taps on the name reveal Test and Dev; the welcome line opens the picker
        for (int i = 0; i < 5; i++) {
            login.findViewById(R.id.tv_name).performClick();
        }
        tap(login.findViewById(R.id.tv_welcome));
        NumberPicker areas = picker(inDialog(login.getString(R.string.ok)).getRootView());
        // With Test and Dev revealed, the picker offers four areas.
        assertEquals(4, areas.getDisplayedValues().length);
        // setValueInternal is called by reflection with notify true, so the picker's change
        // listener sees index 3 as if the user had scrolled to it.
        ReflectionHelpers.callInstanceMethod(areas, "setValueInternal", ClassParameter.from(int.class, 3), ClassParameter.from(boolean.class, true));
        tap(inDialog(login.getString(R.string.ok)));
        // The saved hosts are the index-3 entries of XJHost's HTTP and MQTT host arrays.
        assertEquals(XJHost.HTTP_HOST[3], SharedPrefUtils.getString("HTTP_HOST"));
        assertEquals(XJHost.EMQ_HOST[3], SharedPrefUtils.getString("EMQ_HOST"));
    }

    /**
     * Searches the view tree depth first and returns the first NumberPicker found, or null when
     * there is none.
     */
    private static NumberPicker picker(android.view.View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = picker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
