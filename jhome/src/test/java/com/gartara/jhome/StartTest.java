/*
 * Checks the app's start on the main screen. It builds MainActivity and lets the main looper run,
 * then records the first tab. It asserts that the bottom bar has three items and that all three
 * tab labels are among the visible texts. Finally it selects the second and third tabs in turn and
 * records each one.
 */
package com.gartara.jhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;

import com.gartara.jhome.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start, as a user sees it: the main screen with its three tabs. Run alone, it is the
 * start command of the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN")
public class StartTest {

    @Test
    public void theMainScreenShowsItsThreeTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getApplication() instanceof MyApplication);
        // Runs the posted work so the first tab's contents are in place before the snapshot.
        ShadowLooper.idleMainLooper();
        List<String> texts = Screens.show(main, "01-main-devices");
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        assertEquals(3, nav.getMenu().size());
        // The labels are read from the string resources, so the check holds under the zh-rCN
        // qualifier.
        assertTrue(texts.containsAll(List.of(main.getString(R.string.label_tab_device), main.getString(R.string.label_tab_smart), main.getString(R.string.label_tab_me))));

        String[] names = {"02-main-smart", "03-main-me"};
        // Starts at 1 because item 0 is already selected and recorded. names[i - 1] gives item 1
        // the name 02-main-smart and item 2 the name 03-main-me.
        for (int i = 1; i < 3; i++) {
            MenuItem item = nav.getMenu().getItem(i);
            nav.setSelectedItemId(item.getItemId());
            // Lets the tab switch finish before the screen is recorded.
            ShadowLooper.idleMainLooper();
            Screens.show(main, names[i - 1]);
        }
    }
}
