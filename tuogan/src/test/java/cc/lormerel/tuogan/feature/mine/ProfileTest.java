/*
 * Drives the profile screens end to end against the stub cloud. A user is registered and logged
 * in, then each field is changed through its dialog or screen. Each await polls the same cloud
 * user record until the change arrives, and asserts check the on-screen labels.
 */
package cc.lormerel.tuogan.feature.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.tuogan.TuoganCloud;

/**
 * The profile (avatar, sex, birthday, city from assets/area.json, nickname) and account
 * security.
 */
public class ProfileTest extends App {

    /**
     * Reads the current text of the TextView with this id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileIsEditedAndKeptByTheCloud() throws Exception {
        // The user must exist in the stub cloud before App.login; the record fetched next is the
        // one every await polls.
        cloud().addUser("13500000022", "secret22");
        TuoganCloud.User user = cloud().user("13500000022");
        MainActivity main = App.start();
        Activity userSet = App.login(main, "13500000022", "secret22");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // the avatar: picked from the album, cropped to a square of 352 pixels, uploaded
        App.tap(userSet, R.id.rl_user_set_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_set_avatar_picker_album).performClick();
        Play.gallery(userSet, Play.photo(0x00FF00));
        App.await("the new avatar", () -> user.avatar != null);
        assertTrue(user.avatar.startsWith(cloud().url()));
        // The avatar URL must point at the stub cloud, and its key must resolve to non-empty
        // stored bytes.
        assertTrue(cloud().qiniu().get(HomePageTest.key(user.avatar)).length > 0);

        App.tap(userSet, R.id.sex_lay);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_set_sex_picker_female).performClick();
        App.await("the sex", () -> "W".equals(user.sex));
        assertEquals("女", text(userSet, R.id.tv_user_set_sex));

        App.tap(userSet, R.id.age_lay);
        // Month 4 is stored as 05, so the saved birthday is 1990-05-20.
        Play.pick(1990, 4, 20);
        App.await("the birthday", () -> "1990-05-20".equals(user.birthday));

        App.tap(userSet, R.id.city_lay);
        // Picker indices (2, 1) store the codes 440000-440300 and show 广东省-深圳市.
        Play.pick(2, 1);
        App.await("the city", () -> "440000-440300".equals(user.city));
        assertEquals("广东省-深圳市", text(userSet, R.id.tv_user_set_city));

        App.tap(userSet, R.id.rl_user_set_nickname);
        Activity nickname = App.follow(userSet);
        // The field is prefilled with the mobile number while no nickname is set.
        assertEquals("13500000022", text(nickname, R.id.et_update_nickname));
        App.type(nickname, R.id.et_update_nickname, "小拓");
        Play.submit(nickname);
        // Saving finishes the nickname screen; after that, the cloud record, the user-set label
        // and the mine tab all show the new name.
        App.await("the nickname", nickname::isFinishing);
        assertEquals("小拓", user.nickname);
        assertEquals("小拓", text(userSet, R.id.tv_user_set_nickname));
        assertEquals("小拓", text(main, R.id.tv_mine_tab_nickname));

        App.tap(userSet, R.id.ll_account_safe);
        Activity safe = App.follow(userSet);
        assertEquals("13500000022", text(safe, R.id.tv_user_set_mobile));
        assertEquals("广东省-深圳市", text(safe, R.id.tv_user_set_city));
        App.tap(safe, R.id.city_lay);
        Play.pick(3, 0);
        // Both checks must pass, so a city picked in account security must also reach the user-set
        // screen.
        App.await("the city from account security", () -> "330000-330100".equals(user.city)
                && "浙江省-杭州市".equals(text(userSet, R.id.tv_user_set_city)));
    }
}
