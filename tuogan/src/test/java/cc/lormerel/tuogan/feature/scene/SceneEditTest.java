/*
 * Drives one user's scene through its whole life against the stub cloud: created from the add
 * menu, given a heater action, then edited, emptied, renamed, moved up, and the other scene
 * deleted. Each step works through the screens, and the result is checked both on screen and in
 * the cloud's scene list for PHONE, read through scene(title). The editor's action screen is
 * reached through setPower, which hands the action screen's result back to the editor by hand. The
 * row and text helpers come from SceneRunTest, so rows are read after the main looper has run, not
 * laid out here.
 */
package cc.lormerel.tuogan.feature.scene;

import static cc.lormerel.tuogan.feature.scene.SceneRunTest.row;
import static cc.lormerel.tuogan.feature.scene.SceneRunTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.device.adapter.DeviceListAdapter;
import cc.lormerel.tuogan.feature.main.MainActivity;
import cc.lormerel.tuogan.feature.mine.Play;
import cc.lormerel.tuogan.widget.SceneActionItemView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stub.tuogan.TuoganCloud;

public class SceneEditTest extends App {
    /**
     * One number serves both as the login and as the key for the cloud's scenes, which
     * scene(title) and the final checks read.
     */
    private static final String PHONE = "13600000032";

    @Test
    public void aSceneIsCreatedItsActionsAddedEditedRemovedAndScenesRenamedReorderedDeleted() throws Exception {
        cloud().addUser(PHONE, "secret32");
        cloud().addDevice(PHONE, "AujnJz", "oil-32", "客厅油汀");
        // This scene already exists, so scene management lists two scenes and the new one sits at
        // position 1.
        cloud().addScene(PHONE, "离家", "[]");
        MainActivity main = App.start();
        App.login(main, PHONE, "secret32");
        DeviceListAdapter devices = (DeviceListAdapter) ((RecyclerView) main.findViewById(R.id.rv_device_tab_device_list)).getAdapter();
        // The device list must hold the heater before the action sheet opens, since its row 0 is
        // taken to be that device.
        App.await("the heater", () -> devices.getData().size() == 1);

        // created from the add menu with its title, then an action added: the heater on
        App.tap(main, R.id.iv_device_add);
        Activity add = App.follow(main);
        App.tap(add, R.id.rl_main_add_scene);
        Activity title = App.follow(add);
        App.type(title, R.id.et_scene_edit_title, "回家");
        App.tap(title, R.id.btn_scene_edit_title_save);
        // The title screen finishes only once the scene has been created, and only then is the
        // editor it starts followed.
        App.await("the scene created", title::isFinishing);
        Activity editor = App.follow(title);
        assertEquals("回家", text(editor.getWindow().getDecorView(), R.id.tv_scene_edit_title));
        App.tap(editor, R.id.btn_scene_edit_add);
        // The sheet lists the single bound device, so row 0 is the heater.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_scene_edit_bottom_sheet_dialog), 0).performClick();
        setPower(editor, R.id.sai_scene_edit_action_heater_power);
        RecyclerView actions = editor.findViewById(R.id.rv_scene_edit_action);
        assertEquals("客厅油汀", text(row(actions, 0), R.id.tv_scene_edit_action_name));
        // One tap of the switch gives this command text for the action: on, 22℃ and display off.
        assertEquals("开|22℃|屏显关", text(row(actions, 0), R.id.tv_scene_edit_action_cmd));
        App.tap(editor, R.id.btn_scene_edit_save);
        App.await("the scene saved", editor::isFinishing);
        assertEquals("oil-32", scene("回家").action.get(0).device_id);
        // cmd is stored as a JSON string, so the power state is checked as a substring with the
        // value "1".
        assertTrue(scene("回家").action.get(0).cmd.contains("\"PowerSwitch\":{\"value\":\"1\"}"));

        // from scene management: the action edited (power off), then removed
        App.tap(main, R.id.ll_mine_scene_manage);
        Activity manage = App.follow(main);
        RecyclerView scenes = manage.findViewById(R.id.rv_scene_manage);
        App.await("both scenes", () -> scenes.getAdapter().getItemCount() == 2);
        assertEquals("回家", text(row(scenes, 1), R.id.tv_scene_manage_title));
        row(scenes, 1).performClick();
        editor = App.follow(manage);
        row(editor.findViewById(R.id.rv_scene_edit_action), 0).performClick();
        // The second tap of the same switch turns power off, so the saved cmd should now carry the
        // value "0".
        setPower(editor, R.id.sai_scene_edit_action_heater_power);
        App.tap(editor, R.id.btn_scene_edit_save);
        // Saving from the editor reaches the cloud later, so the test waits on cloud state instead
        // of asserting at once.
        App.await("the action edited", () -> scene("回家").action.get(0).cmd.contains("\"PowerSwitch\":{\"value\":\"0\"}"));
        row(scenes, 1).performClick();
        editor = App.follow(manage);
        actions = editor.findViewById(R.id.rv_scene_edit_action);
        row(actions, 0).findViewById(R.id.tv_scene_edit_action_delete).performClick();
        // Deleting only changes the editor's list; the cloud still has the action until the save
        // below.
        assertEquals(0, actions.getAdapter().getItemCount());
        App.tap(editor, R.id.btn_scene_edit_save);
        App.await("the action removed", () -> scene("回家").action.isEmpty());

        // renamed from its editor's title, moved up, then the other one deleted
        row(scenes, 1).performClick();
        // A separate variable is used because editor is reassigned and the await lambdas below
        // need an effectively final one.
        Activity renamed = App.follow(manage);
        App.tap(renamed, R.id.tv_scene_edit_title);
        title = App.follow(renamed);
        App.type(title, R.id.et_scene_edit_title, "到家");
        App.tap(title, R.id.btn_scene_edit_title_save);
        App.await("the new title", () -> "到家".equals(text(renamed.getWindow().getDecorView(), R.id.tv_scene_edit_title)));
        App.await("the title listed", () -> "到家".equals(text(row(scenes, 1), R.id.tv_scene_manage_title)));
        // Moving the scene up puts it at position 0, which the cloud's order must match as well.
        row(scenes, 1).findViewById(R.id.tv_scene_manage_up).performClick();
        App.await("the new order", () -> "到家".equals(text(row(scenes, 0), R.id.tv_scene_manage_title)));
        assertEquals("到家", cloud().scenes(PHONE).get(0).title);
        // After the move, row 1 holds the other scene, and its deletion has to be confirmed in an
        // alert.
        row(scenes, 1).findViewById(R.id.tv_scene_manage_delete).performClick();
        Play.confirm();
        App.await("the deletion", () -> scenes.getAdapter().getItemCount() == 1);
        assertEquals(List.of("到家"), cloud().scenes(PHONE).stream().map(s -> s.title).toList());
    }

    /**
     * Returns the first of the user's scenes with this title, or null when there is none; titles
     * are unique within this test.
     */
    private static TuoganCloud.Scene scene(String title) {
        return cloud().scenes(PHONE).stream().filter(s -> title.equals(s.title)).findFirst().orElse(null);
    }

    /**
     * On the action screen the editor opened: the power switch flipped, then saved; the result goes
     * back to the editor.
     */
    private static void setPower(Activity editor, int power) throws Exception {
        // Idling lets the editor start the action screen before it is followed.
        ShadowLooper.idleMainLooper();
        Activity action = App.follow(editor);
        ((SceneActionItemView) action.findViewById(power)).getSwitch().performClick();
        App.tap(action, R.id.btn_scene_edit_action_save);
        assertTrue(action.isFinishing());
        // The editor's pending request gets the action screen's result code and intent, the way
        // the system would return them.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(started.intent, shadowOf(action).getResultCode(), shadowOf(action).getResultIntent());
        // Runs what the editor posts on receiving the result, so the action list is updated before
        // it is read.
        ShadowLooper.idleMainLooper();
    }
}
