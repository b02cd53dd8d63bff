/*
 * Switches the app language twice from the me tab and checks that texts change each time. The
 * setting screen marks the current language, finishes on a pick, and the next main screen shows
 * the new language's tab titles and labels.
 */
package com.gartara.jhome.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gartara.jhome.App;
import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

/**
 * The language setting switches the app's texts to English and to Traditional Chinese.
 */
public class LanguageTest extends App {

    @Test
    public void theTextsChangeLanguage() throws Exception {
        MainActivity main = start();
        assertEquals("简体中文", text(main, R.id.tv_language));
        tap(main.findViewById(R.id.rl_language_setting));
        Activity setting = follow(main);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.img_simplified_chinese).getVisibility());

        tap(setting.findViewById(R.id.ll_english));
        // Picking a language finishes the setting screen at once; the main screen that follows is
        // a new one, built with the new texts.
        assertTrue(setting.isFinishing());
        MainActivity english = (MainActivity) follow(setting);
        // Index 2 of the bottom navigation is the me tab, and index 0 is the device tab checked
        // below.
        assertEquals("Me", tab(english, 2));
        assertEquals("English", text(english, R.id.tv_language));
        assertEquals("Tap to register or log in", text(english, R.id.tv_user_data));

        tap(english.findViewById(R.id.rl_language_setting));
        Activity again = follow(english);
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_english).getVisibility());
        tap(again.findViewById(R.id.ll_tw_chinese));
        MainActivity traditional = (MainActivity) follow(again);
        assertEquals("繁體中文", text(traditional, R.id.tv_language));
        assertEquals("裝置", tab(traditional, 0));
        assertEquals("點選註冊/登入", text(traditional, R.id.tv_user_data));
    }

    /**
     * Reads a bottom-navigation item's title by its index; an index past the menu's size throws.
     */
    private static String tab(MainActivity main, int index) {
        return ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).getMenu().getItem(index).getTitle().toString();
    }

    /**
     * Casts the found view to TextView, so the id must name a text view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
