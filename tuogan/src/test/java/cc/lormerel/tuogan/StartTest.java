/*
 * Follows the app's start as a user sees it, from the splash to each of the main screen's three
 * tabs, saving a screenshot at every step. It builds each activity itself and uses none of App's
 * helpers, so it creates no user or device. Native graphics mode lets Screens draw real pixels.
 */
package cc.lormerel.tuogan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cc.lormerel.tuogan.base.MainApplication;
import cc.lormerel.tuogan.feature.SplashActivity;
import cc.lormerel.tuogan.feature.main.MainActivity;
import cc.lormerel.tuogan.view.BottomBar;

import java.util.concurrent.TimeUnit;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start, as a user sees it: the splash, then the main screen with its three tabs.
 * Run alone, it is the start command of the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashLeadsToTheMainScreenWithItsThreeTabs() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.getApplication() instanceof MainApplication);
        Screens.show(splash, "01-splash");

        // The splash does not start the next screen until the looper's clock has advanced, so two
        // seconds are idled before the started intent is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so going back from the main screen does not return to it.
        assertTrue(splash.isFinishing());

        // The main screen is built from the same intent the splash sent, so anything it carries
        // reaches the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Pending posts run before the screen is read, so the first tab's content is present.
        ShadowLooper.idleMainLooper();
        List<String> texts = Screens.show(main, "02-main-device-tab");
        BottomBar bar = main.findViewById(R.id.bb_main_bottomBar);
        assertEquals(3, bar.getChildCount());
        assertTrue(texts.containsAll(List.of("设备", "社区", "我的")));

        // Children 1 and 2 are the community and mine tabs; the looper is idled after each click
        // so the tab switch takes effect before the texts are read.
        bar.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.show(main, "03-main-community-tab").contains("社区"));
        bar.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        // No one has logged in during this test, so the mine tab offers its login and register
        // entry.
        assertTrue(Screens.show(main, "04-main-mine-tab").contains("登录/注册"));
    }
}
