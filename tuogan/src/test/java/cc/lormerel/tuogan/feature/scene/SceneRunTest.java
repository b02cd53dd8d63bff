package cc.lormerel.tuogan.feature.scene;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.device.adapter.DeviceListAdapter;
import cc.lormerel.tuogan.feature.device.adapter.SceneListAdapter;
import cc.lormerel.tuogan.feature.main.MainActivity;
import cc.lormerel.tuogan.feature.mine.Play;
import cc.lormerel.tuogan.feature.mine.scene.activity.SceneEditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import stub.tuogan.DeviceStandIn;

public class SceneRunTest extends App {

    /**
     * Builds one action object for a scene's JSON array. cmd is itself JSON carried as a string,
     * so its quotes are escaped: {"a":"1"} becomes "cmd":"{\"a\":\"1\"}".
     */
    static String action(String deviceId, String productKey, String cmd) {
        return "{\"device_id\":\"" + deviceId + "\",\"product_key\":\"" + productKey + "\",\"cmd\":\""
                + cmd.replace("\"", "\\\"") + "\"}";
    }

    @Test
    public void oneTapRunsASceneOnItsDevicesOrOpensTheEditorOfOneWithoutBoundDevices() throws Exception {
        cloud().addUser("13600000031", "secret31");
        DeviceStandIn oil = cloud().addDevice("13600000031", "AujnJz", "oil-31", "客厅油汀");
        DeviceStandIn fan = cloud().addDevice("13600000031", "6qq471", "fan-31", "卧室风扇");
        cloud().addScene("13600000031", "回家", "[" + action("oil-31", "AujnJz",
                "{\"PowerSwitch\":{\"value\":\"1\"},\"TargetTemperature\":{\"value\":\"25\"}}") + ","
                + action("fan-31", "6qq471", "{\"PowerSwitch\":{\"value\":\"1\"},\"SwingingSwitch\":{\"value\":\"1\"}}") + "]");
        // The id is kept to check which scene the editor is opened for.
        int gone = cloud().addScene("13600000031", "老房子", "[" + action("oil-gone", "AujnJz",
                "{\"PowerSwitch\":{\"value\":\"1\"}}") + "]").id;
        cloud().addScene("13600000031", "空场景", "[]");
        MainActivity main = App.start();
        App.login(main, "13600000031", "secret31");
        DeviceListAdapter devices = (DeviceListAdapter) ((RecyclerView) main.findViewById(R.id.rv_device_tab_device_list)).getAdapter();
        // Both devices must be online before the scene runs, so that the run can reach each of
        // them.
        App.await("both devices online", () -> devices.getData().size() == 2
                && devices.getData().stream().allMatch(d -> "online".equals(d.getOnline())));
        RecyclerView scenes = main.findViewById(R.id.rv_device_tab_scene_list);
        SceneListAdapter adapter = (SceneListAdapter) scenes.getAdapter();
        // a scene without actions is not on the home page
        App.await("the home scenes", () -> adapter.getData().size() == 2);
        // Home scenes are expected in the order they were added.
        assertEquals("回家", text(row(scenes, 0), R.id.iv_scene_list_name));

        row(scenes, 0).performClick();
        App.await("the devices' new state", () -> "1".equals(oil.get("PowerSwitch")) && "25".equals(oil.get("TargetTemperature"))
                && "1".equals(fan.get("PowerSwitch")) && "1".equals(fan.get("SwingingSwitch")));
        App.await("the toast", () -> "执行完成".equals(App.toast()));

        // Row 1 is the scene whose only device, oil-gone, is not bound to this user.
        row(scenes, 1).performClick();
        Play.confirm();
        // Idling lets the confirmed choice start the editor before it is followed.
        ShadowLooper.idleMainLooper();
        Activity editor = App.follow(main);
        assertEquals(SceneEditActivity.class, editor.getClass());
        // A missing extra reads as 0, which is not the id of the added scene.
        assertEquals(gone, editor.getIntent().getIntExtra("sceneId", 0));
        assertEquals("老房子", text(editor.getWindow().getDecorView(), R.id.tv_scene_edit_title));
        RecyclerView actions = editor.findViewById(R.id.rv_scene_edit_action);
        assertEquals("已解绑的设备", text(row(actions, 0), R.id.tv_scene_edit_action_name));
    }

    /**
     * Unlike Play.row, it neither scrolls nor lays out the list; it only idles the main looper so
     * posted adapter changes and layout run, so the position must already have a view holder.
     */
    static android.view.View row(RecyclerView rows, int position) {
        ShadowLooper.idleMainLooper();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the text of the TextView with this id inside the given view.
     */
    static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
