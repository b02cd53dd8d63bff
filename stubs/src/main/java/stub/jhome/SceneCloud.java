package stub.jhome;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The scene side of the jhome cloud stand-in (JhomeCloud), under /scene/api/scene: each user's
 * manual scenes (sceneType 0) and automations (sceneType 1), kept as the app sends them (POST
 * /scene/api/scene, with an id an update; /del a list of ids), the devices a scene may use and
 * the attribute options of their product. Running a manual scene (/manual?sceneId) sends each of
 * its actions to its device as the app's own commands go: "set" with {attributeKey: expectValue}
 * on the device's down topic. An automation is held and switched on or off (/auto?sceneId&open,
 * 1 or 0); nothing fires it here.
 */
final class SceneCloud {
    /**
     * The heater's options, {attributeKey, attributeName, autoName, attributeValue}; they serve
     * both kinds the app asks for (type 1 what actions set, 2 what triggers and conditions
     * compare). The lamp has the first two, its power.
     */
    private static final String[][] HEATER_ATTRS = {{"power", "开关", "开启", "1"}, {"power", "开关", "关闭", "0"},
            {"temp", "温度", "温度18℃", "18"}, {"temp", "温度", "温度22℃", "22"}, {"temp", "温度", "温度26℃", "26"}};

    private final DeviceCloud devices;
    private final Map<Integer, JsonObject> scenes = new LinkedHashMap<>();
    private final Map<Integer, String> owners = new HashMap<>();
    private int nextId = 1;
    private int nextCommand = 1;

    SceneCloud(DeviceCloud devices, Map<String, JhomeCloud.Route> routes) {
        this.devices = devices;
        // the list is a GET with the type, the save a POST of the scene
        routes.put("/scene/api/scene", (u, q, b) -> q.containsKey("sceneType")
                ? list(u.username, Integer.parseInt(q.get("sceneType"))) : save(u.username, b.getAsJsonObject()));
        routes.put("/scene/api/scene/del", (u, q, b) -> {
            for (JsonElement id : b.getAsJsonArray()) {
                if (scene(u.username, id.getAsString()) != null) {
                    scenes.remove(id.getAsInt());
                }
            }
            return JhomeCloud.ok();
        });
        routes.put("/scene/api/scene/manual", (u, q, b) -> run(u.username, scene(u.username, q.get("sceneId"))));
        routes.put("/scene/api/scene/auto", (u, q, b) -> {
            JsonObject auto = scene(u.username, q.get("sceneId"));
            if (auto == null) {
                return new JhomeCloud.Refusal(404);
            }
            auto.addProperty("autoSwitch", Integer.parseInt(q.get("open")));
            return JhomeCloud.ok();
        });
        routes.put("/scene/api/scene/device", (u, q, b) -> Map.of("content", devices.list(u.username)));
        routes.put("/scene/api/scene/device/attr", (u, q, b) -> Map.of("content", attrs(q.get("productKey"), q.get("type"))));
    }

    /**
     * The user's scene of the id, or null.
     */
    private JsonObject scene(String username, String id) {
        return id != null && username.equals(owners.get(Integer.parseInt(id))) ? scenes.get(Integer.parseInt(id)) : null;
    }

    private Object list(String username, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> scene : scenes.entrySet()) {
            if (username.equals(owners.get(scene.getKey())) && scene.getValue().get("sceneType").getAsInt() == type) {
                list.add(scene.getValue());
            }
        }
        return Map.of("content", list);
    }

    private Object save(String username, JsonObject scene) {
        int id;
        if (scene.has("id")) {
            id = scene.get("id").getAsInt();
            if (scene(username, String.valueOf(id)) == null) {
                return new JhomeCloud.Refusal(404);
            }
        } else {
            id = nextId++;
            scene.addProperty("id", id);
            owners.put(id, username);
        }
        scenes.put(id, scene);
        return Map.of("id", id);
    }

    /**
     * Sends a manual scene's actions; a whole number goes out as a number, as the device page
     * sends it. Devices no longer the user's are left out.
     */
    private Object run(String username, JsonObject scene) {
        if (scene == null || scene.get("sceneType").getAsInt() != 0) {
            return new JhomeCloud.Refusal(404);
        }
        for (JsonElement element : scene.getAsJsonArray("actionList")) {
            String value = JhomeCloud.str(element, "expectValue");
            Object sent = value.matches("-?\\d+") ? (Object) Long.parseLong(value) : value;
            devices.set(username, JhomeCloud.str(element, "deviceUuid"), nextCommand++, Map.of(JhomeCloud.str(element, "attributeKey"), sent));
        }
        return JhomeCloud.ok();
    }

    private static List<Map<String, Object>> attrs(String productKey, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        int count = DeviceCloud.HEATER.equals(productKey) ? HEATER_ATTRS.length : Provisioning.LAMP.equals(productKey) ? 2 : 0;
        for (int i = 0; i < count; i++) {
            String[] attr = HEATER_ATTRS[i];
            list.add(Map.of("id", i + 1, "productKey", productKey, "type", Integer.parseInt(type),
                    "attributeKey", attr[0], "attributeName", attr[1], "autoName", attr[2], "attributeValue", attr[3]));
        }
        return list;
    }
}
