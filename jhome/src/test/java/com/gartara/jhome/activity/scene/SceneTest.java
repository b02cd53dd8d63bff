/*
 * Walks one scene through its whole life on the smart tab. The user picks an icon, adds two
 * actions, names the scene, saves it, runs it, edits the heater's action, runs it again and
 * deletes it. Each check of the list opens a fresh main screen with start(). The heater's power
 * value, read from its device object, shows what each run sent.
 */
package com.gartara.jhome.activity.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.model.scene.SceneIcon;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stub.jhome.BleDeviceStandIn;
import stub.jhome.JhomeDevice;
import stub.jhome.Provisioning;

/**
 * A scene with its icon, an action of a heater and one of a Bluetooth lamp is made, run (the
 * cloud sends the heater its action; the lamp, not on MQTT, gets none), changed and deleted; the list is read from the start each time.
 */
public class SceneTest extends SceneApp {

    @Test
    public void aSceneIsMadeRunChangedAndDeleted() throws Exception {
        JhomeDevice heater = heater("sam", "sam-1");
        new BleDeviceStandIn(cloud().devices(), Provisioning.LAMP, "sam-lamp", "C4:4F:33:00:00:06", true, null, null);
        // The lamp is bound to the user directly in the cloud, so it shows up as an action target
        // without going through the app's set-up.
        cloud().devices().provisioning().bind("sam[]JHOME", "sam-lamp");
        MainActivity main = smartTab(logIn("sam"));
        tap(main.findViewById(R.id.btn_add_scene));
        Activity add = follow(main);

        tap(add.findViewById(R.id.ll_scene_icon));
        Activity icons = follow(add);
        GridView grid = icons.findViewById(R.id.gv_icon);
        // Grid item 0 is the first icon in its unselected form; picking position 3 is what later
        // shows scene_3 on the list.
        assertEquals(R.drawable.scene_icon1_no, (int) ((SceneIcon) grid.getAdapter().getItem(0)).getIcon());
        grid.performItemClick(null, 3, 3);
        tap(icons.findViewById(R.id.right_text));
        answer(add, icons);

        tap(add.findViewById(R.id.iv_add));
        // The first chooseOption call gives action row 0 the value 开启; the second, with 1 and 0,
        // adds the lamp, giving the list line checked after saving.
        Activity withAction = chooseOption(follow(add), 0, 0);
        assertEquals("开启", text(row(withAction.findViewById(R.id.rv_action_list), 0), R.id.tvDeviceAction));
        tap(withAction.findViewById(R.id.iv_add));
        Activity withLamp = chooseOption(follow(withAction), 1, 0);
        tap(withLamp.findViewById(R.id.right_text));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_message_input)).setText("回家");
        tapInDialog(withLamp.getString(R.string.ok));
        waitFor("the scene saved", withLamp::isFinishing);

        // A new main screen is started so the list is read again rather than from the screen that
        // opened the editor.
        main = smartTab(start());
        View scene = row(main.findViewById(R.id.rv_scene_list), 0);
        assertEquals("回家", text(scene, R.id.tvSceneName));
        // Actions are joined by a bar in the order they were added: heater first, then lamp.
        assertEquals("取暖器 开启|台灯 开启", text(scene, R.id.tvAutoName));
        tap(scene.findViewById(R.id.tv_open));
        // power is read as a Number and compared through intValue, so any numeric type the device
        // object holds passes.
        waitFor("the heater on", () -> ((Number) heater.get("power")).intValue() == 1);
        String ran = main.getString(R.string.scene_trigger_succeed);
        waitFor("the run's answer", () -> ran.equals(toast()));

        tap(scene);
        Activity edit = follow(main);
        tap(row(edit.findViewById(R.id.rv_action_list), 0).findViewById(R.id.content));
        Activity attrs = follow(edit);
        RecyclerView options = attrs.findViewById(R.id.rv_attr_list);
        // Row 0 (the current 开启) starts checked; tapping row 1 switches the heater's action, which
        // the list later shows as 关闭.
        assertTrue(((CheckedTextView) row(options, 0)).isChecked());
        tap(row(options, 1));
        Activity edited = follow(attrs);
        tap(edited.findViewById(R.id.right_text));
        waitFor("the change saved", edited::isFinishing);

        main = smartTab(start());
        scene = row(main.findViewById(R.id.rv_scene_list), 0);
        assertEquals("取暖器 关闭|台灯 开启", text(scene, R.id.tvAutoName));
        // getCreatedFromResId shows the icon picked at grid position 3 survived both the save and
        // the edit.
        assertEquals(R.drawable.scene_3, shadowOf(((ImageView) scene.findViewById(R.id.iv_scene_icon)).getDrawable()).getCreatedFromResId());
        // a run within 1.5 s of the last tap (the save) is refused
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        tap(scene.findViewById(R.id.tv_open));
        waitFor("the heater off", () -> ((Number) heater.get("power")).intValue() == 0);

        tap(scene);
        Activity delete = follow(main);
        tap(delete.findViewById(R.id.btn_del_scene));
        tapInDialog(delete.getString(R.string.delete));
        waitFor("the scene deleted", delete::isFinishing);
        MainActivity last = smartTab(start());
        // With no scene left, the add button's parent becomes visible; that empty-list view is
        // what the wait looks for.
        waitFor("no scene", () -> ((View) last.findViewById(R.id.btn_add_scene).getParent()).getVisibility() == View.VISIBLE);
    }
}
