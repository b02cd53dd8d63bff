package com.lormerel.h5;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.gartara.jhome.App;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.fragment.DeviceApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lormerel.h5.activity.DeviceWebActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Plays the device page's script, which Robolectric's WebView does not run: it calls the bridge
 * as the bundle's index.html does and reads what the app sends the page (the scripts it
 * evaluates: xjH5.callback answers, xjH5.onEvent pushes), stepping the main looper one task at a
 * time so that no script is missed.
 */
public class Page {
    public final DeviceWebActivity activity;
    private final WebView web;
    private final List<String> scripts = new ArrayList<>();
    private String last;
    private int nextId = 1;

    public Page(DeviceWebActivity activity) {
        this.activity = activity;
        web = activity.findViewById(R.id.web_view);
    }

    /**
     * Taps the device's tile on the main screen and follows to its page.
     */
    public static Page open(MainActivity main, String deviceId) throws Exception {
        App.tap(DeviceApp.tile(main, deviceId));
        DeviceApp.waitFor("the device page", () -> shadowOf(main).peekNextStartedActivity() != null);
        return new Page((DeviceWebActivity) App.follow(main));
    }

    public String loadedUrl() {
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Calls the app as the page does; the answer will carry the returned callbackId.
     */
    public int call(String method, String params) {
        int id = nextId++;
        ((DeviceWebActivity.Bridge) shadowOf(web).getJavascriptInterface(DeviceWebActivity.BRIDGE))
                .postMessage("{\"method\":\"" + method + "\",\"callbackId\":" + id + ",\"params\":" + params + "}");
        step();
        return id;
    }

    /**
     * The call's answer, once it has come.
     */
    public JsonObject answer(int callbackId) throws InterruptedException {
        return find("xjH5.callback(", v -> v.getAsJsonObject().get("callbackId").getAsInt() == callbackId).getAsJsonObject();
    }

    public JsonObject ask(String method, String params) throws InterruptedException {
        return answer(call(method, params));
    }

    /**
     * The first push of the event whose value passes the test.
     */
    public JsonElement event(String name, Predicate<JsonElement> test) throws InterruptedException {
        return find("xjH5.onEvent(\"" + name + "\",", test);
    }

    private JsonElement find(String prefix, Predicate<JsonElement> test) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            step();
            for (String script : scripts) {
                int at = script.indexOf(prefix);
                if (at >= 0) {
                    JsonElement value = JsonParser.parseString(script.substring(at + prefix.length(), script.length() - 1));
                    if (test.test(value)) {
                        return value;
                    }
                }
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        throw new AssertionError("the page got no " + prefix + " as expected; it got " + scripts);
    }

    private void step() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        do {
            if (!looper.isIdle()) {
                looper.runOneTask();
            }
            String script = shadowOf(web).getLastEvaluatedJavascript();
            if (script != null && script != last) {
                last = script;
                scripts.add(script);
            }
        } while (!looper.isIdle());
    }
}
