/*
 * A Robolectric test against the cloud from App that walks the mine tab's screens in turn. It
 * checks the Wi-Fi help banner's page count and steps through the feedback form's checks, device
 * first and then description, before the advice reaches the cloud. It then checks the about
 * screen's version and links, the collection page's token and empty list, and the device
 * experience products.
 */
package cc.lormerel.tuogan.feature.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.MainApplication;
import cc.lormerel.tuogan.feature.main.MainActivity;
import cc.lormerel.tuogan.widget.html.JsAndroidHelper;

import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.tuogan.TuoganCloud;

/**
 * The mine tab's Wi-Fi help, feedback about a device, about, my
 * collection and device experience.
 */
public class MineScreensTest extends App {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theMineTabLeadsToItsScreens() throws Exception {
        cloud().addUser("13500000041", "secret41");
        cloud().addDevice("13500000041", "6qq471", "fan-41", "书房风扇");
        MainActivity main = App.start();
        App.login(main, "13500000041", "secret41");
        RecyclerView tiles = main.findViewById(R.id.rv_device_tab_device_list);
        // The device must be listed before feedback opens, so the picker has it to offer.
        App.await("the device", () -> Play.shows(tiles, "fan-41"));

        App.tap(main, R.id.ll_mine_my_wifi_info);
        Banner banner = App.follow(main).findViewById(R.id.banner_wifi_info);
        // The banner's first child is its ViewPager, with five help pages.
        assertEquals(5, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        App.tap(main, R.id.ll_mine_feedback);
        Activity feedback = App.follow(main);
        // Submitted empty to see the first check, which asks for a device.
        Play.submit(feedback);
        assertEquals("请选择设备", App.toast());
        App.tap(feedback, R.id.ll_feedback_select);
        // Row 0 of the bottom sheet is the only device.
        Play.row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_scene_edit_bottom_sheet_dialog), 0).performClick();
        assertEquals("书房风扇", text(feedback, R.id.tv_feedback_device_name));
        Play.submit(feedback);
        assertEquals("请输入问题描述", App.toast());
        App.type(feedback, R.id.et_feedback_advise, "摇头时有异响");
        // The counter shows the six characters typed out of 200 allowed.
        assertEquals("6/200", text(feedback, R.id.tv_feedback_text_limit));
        Play.submit(feedback);
        App.await("the feedback sent", feedback::isFinishing);
        assertEquals("提交成功", App.toast());
        // The newest advice is the last one in the cloud's list.
        TuoganCloud.Advice advice = cloud().advices().get(cloud().advices().size() - 1);
        assertEquals("fan-41", advice.deviceId);
        assertEquals("6qq471", advice.productKey);
        assertEquals("摇头时有异响", advice.text);

        App.tap(main, R.id.ll_mine_about);
        Activity about = App.follow(main);
        // Version name 1.0.0 followed by version code 1.
        assertEquals("当前版本：1.0.0（1）", text(about, R.id.tv_about_version_name));
        URLSpan[] links = ((Spanned) ((TextView) about.findViewById(R.id.user_protocol_about_view)).getText())
                .getSpans(0, 100, URLSpan.class);
        assertEquals(2, links.length);

        App.tap(main, R.id.ll_mine_my_collect);
        WebView page = App.follow(main).findViewById(R.id.wv_my_collect);
        assertEquals(cloud().url() + "api/collect/list.html", shadowOf(page).getLastLoadedUrl());
        String token = ((JsAndroidHelper) shadowOf(page).getJavascriptInterface("app")).getToken();
        assertEquals(MainApplication.getInstance().getPreferences().getToken(), token);
        // The page's script reads the token through app.getToken().
        assertTrue(Play.http(cloud().url() + "api/collect/list.html", null, null).contains("app.getToken()"));
        // Nothing has been collected yet, so results are empty.
        assertTrue(Play.http(cloud().url() + "api/user/collection", null, token).contains("\"results\":[]"));

        App.tap(main, R.id.ll_mine_device_experience);
        RecyclerView products = App.follow(main).findViewById(R.id.rv_device_experience);
        assertEquals(3, Play.data(products).size());
        View first = Play.row(products, 0);
        assertEquals("壁挂取暖器", ((TextView) first.findViewById(R.id.tv_device_experience_name)).getText().toString());
        assertEquals("卡帝亚", ((TextView) first.findViewById(R.id.tv_device_experience_brand)).getText().toString());
        // The product row shows an image.
        assertFalse(((android.widget.ImageView) first.findViewById(R.id.iv_device_experience_item)).getDrawable() == null);
    }
}
