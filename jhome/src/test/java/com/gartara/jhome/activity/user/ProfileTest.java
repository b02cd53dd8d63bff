/*
 * Edits the logged-in user's profile and then logs out. The new nickname appears on the profile,
 * in the cloud user and on the me tab. An album pick is answered with a prepared file, whose bytes
 * the cloud must store as the avatar. The camera choice is checked only by its request code.
 * Logging out empties the token, finishes the profile screen and returns the me tab to its
 * signed-out text.
 */
package com.gartara.jhome.activity.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cc.lormerel.lib.http.utils.SharedPrefUtils;

import com.gartara.jhome.App;
import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.jhome.JhomeCloud;

/**
 * The profile: a new nickname, an avatar from the album (uploaded), the camera, log out.
 */
public class ProfileTest extends App {

    @Test
    public void theNicknameAndAvatarChangeThenTheUserLogsOut() throws Exception {
        // The returned user is read directly to see the nickname and avatar the cloud stored.
        JhomeCloud.User user = cloud().addUser("prof1[]JHOME");
        MainActivity main = login("prof1");
        tap(main.findViewById(R.id.cl_root));
        Activity profile = follow(main);
        TextView nick = profile.findViewById(R.id.tv_user_set_nick_name);
        await("the profile", () -> "prof1".equals(nick.getText().toString()));

        tap(profile.findViewById(R.id.rl_user_set_nick_name));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_message_input)).setText("Tom Li");
        tap(inDialog(profile.getString(R.string.ok)));
        // Both the cloud user and the profile label must show the new nickname before the me tab
        // is checked.
        await("the new nick", () -> "Tom Li".equals(user.nick) && "Tom Li".equals(nick.getText().toString()));
        await("the me tab's nick", () -> "Tom Li".equals(((TextView) main.findViewById(R.id.tv_nick_name)).getText().toString()));

        // Camera and storage permissions are granted first, so the avatar dialog goes straight to
        // the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(profile.findViewById(R.id.rl_user_set_avatar));
        tap(inDialog(profile.getString(R.string.label_choose_from_album)));
        ShadowActivity.IntentForResult album = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, album.requestCode);
        // A small file is written to the cache dir so its bytes can be compared with what the
        // cloud stores.
        File picture = new File(profile.getCacheDir(), "avatar.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 1, 2});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The media is marked compressed with its compress path equal to its path, so either path
        // the app reads leads to the same file.
        media.setCompressed(true);
        media.setCompressPath(picture.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // The album result is delivered with the selection list under EXTRA_RESULT_SELECTION, in
        // the form the album screen returns it.
        shadowOf(profile).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        await("the new avatar", () -> user.avatar != null);
        // The avatar name the cloud set on the user is used to fetch the uploaded bytes, which
        // must equal the file's.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), cloud().file(user.avatar));

        // the picker ignores a call within 0.8 s of the last (DoubleUtils, on the wall clock)
        Thread.sleep(800);
        tap(profile.findViewById(R.id.rl_user_set_avatar));
        tap(inDialog(profile.getString(R.string.label_take_photo)));
        // Only the request code of the camera launch is checked; no result is delivered for it.
        assertEquals(PictureConfig.REQUEST_CAMERA, shadowOf(profile).getNextStartedActivityForResult().requestCode);

        tap(profile.findViewById(R.id.btn_login_out));
        tap(inDialog(profile.getString(R.string.ok)));
        await("the logout", () -> SharedPrefUtils.getToken().isEmpty());
        assertTrue(profile.isFinishing());
        await("the me tab logged out", () -> main.getString(R.string.not_signed_in).equals(((TextView) main.findViewById(R.id.tv_nick_name)).getText().toString()));
    }
}
