/*
 * A Robolectric test against the cloud from App. It sets the home cover from the camera, the album
 * and the default, checking the cloud's stored file each time. It then rejects a blank welcome
 * title and writes a real one, checking that the new title reaches the cloud, the edit screen and
 * the main tab.
 */
package cc.lormerel.tuogan.feature.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.main.MainActivity;

import org.junit.Test;

import stub.tuogan.TuoganCloud;

/**
 * The home page's cover from the camera, the album or the default, and its welcome title.
 */
public class HomePageTest extends App {

    @Test
    public void theCoverComesFromTheCameraTheAlbumOrTheDefaultAndTheTitleIsWritten() throws Exception {
        cloud().addUser("13500000021", "secret21");
        TuoganCloud.User user = cloud().user("13500000021");
        MainActivity main = App.start();
        App.login(main, "13500000021", "secret21");
        // Permissions are granted up front so the camera path is not held up by a request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App.tap(main, R.id.iv_device_edit);
        Activity edit = App.follow(main);

        // Photos are made with different arguments so the two covers can be told apart by their
        // bytes.
        byte[] shot = Play.photo(0xFF0000);
        App.tap(edit, R.id.rl_main_edit_camera);
        Play.camera(edit, shot);
        // The cover URL's last segment is the key of its file in the qiniu store.
        App.await("the photo as the cover", () -> user.cover != null && cloud().qiniu().get(key(user.cover)) != null);
        assertArrayEquals(shot, cloud().qiniu().get(key(user.cover)));

        byte[] picked = Play.photo(0x0000FF);
        App.tap(edit, R.id.rl_main_edit_album);
        Play.gallery(edit, picked);
        // The bytes are compared inside the wait, because the cover URL may still point at the
        // previous photo at first.
        App.await("the picked photo as the cover", () -> cloud().qiniu().get(key(user.cover)) != null
                && java.util.Arrays.equals(picked, cloud().qiniu().get(key(user.cover))));

        App.tap(edit, R.id.rl_main_edit_default);
        // The default cover is a fixed file under the cloud's URL.
        App.await("the default cover", () -> user.cover.equals(cloud().url() + "Fj1EbAJz_a9nQrofBGXmq9qQl_RD"));
        assertEquals("设置成功", App.toast());

        App.tap(edit, R.id.ll_main_edit_welcome);
        Activity title = App.follow(edit);
        // A title of spaces only is refused with a toast and the screen stays open.
        App.type(title, R.id.et_update_user_title, "  ");
        Play.submit(title);
        assertEquals("欢迎语不能为空", App.toast());
        App.type(title, R.id.et_update_user_title, "周末愉快");
        Play.submit(title);
        App.await("the new title", title::isFinishing);
        assertEquals("周末愉快", user.title);
        // The new title shows on both the edit screen and the main tab.
        assertEquals("周末愉快", ((TextView) edit.findViewById(R.id.tv_main_edit_title)).getText().toString());
        assertEquals("周末愉快", ((TextView) main.findViewById(R.id.tv_device_tab_title)).getText().toString());
    }

    /**
     * The key of a file of the stand-in, from its public URL.
     */
    static String key(String url) {
        // The part after the last slash, so "a/b/k1" gives "k1"; a string without a slash is
        // returned whole, since lastIndexOf gives -1.
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
