/*
 * Stand-in for MultiLanguages (com.github.getActivity:MultiLanguages:6.x), which no registry here
 * serves: only the members this project calls, written from those calls.
 */
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's own language, chosen in the app and kept in SharedPreferences; without a choice the
 * app follows the system language. {@link #attach} gives each activity's base context the chosen
 * language, and a change is applied at once to the given context and the application.
 */
public final class MultiLanguages {

    private static final String PREFS = "multi_languages";
    private static final String KEY_LANGUAGE = "language";

    /** The application, once {@link #init} or {@link #attach} has seen it. */
    private static Context application;

    private MultiLanguages() {
    }

    /** Remembers the application and gives its resources the chosen language. */
    public static void init(Application app) {
        application = app;
        apply(app, getAppLanguage());
    }

    /** A context like {@code base} whose resources use the chosen language (for attachBaseContext). */
    public static Context attach(Context base) {
        if (application == null && base.getApplicationContext() != null) {
            application = base.getApplicationContext();
        }
        String tag = prefs(base).getString(KEY_LANGUAGE, null);
        if (tag == null) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(Locale.forLanguageTag(tag));
        return base.createConfigurationContext(config);
    }

    /** The chosen language, or the system language when none is chosen (or none can be read yet). */
    public static Locale getAppLanguage() {
        String tag = application == null ? null : prefs(application).getString(KEY_LANGUAGE, null);
        return tag == null ? getSystemLanguage() : Locale.forLanguageTag(tag);
    }

    /** The device's language, whatever the app has chosen. */
    public static Locale getSystemLanguage() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** Chooses {@code locale}; true when the app's language is now different from before. */
    public static boolean setAppLanguage(Context context, Locale locale) {
        return change(context, locale.toLanguageTag(), locale);
    }

    /** Follows the system language again; true when the app's language is now different from before. */
    public static boolean setSystemLanguage(Context context) {
        return change(context, null, getSystemLanguage());
    }

    private static boolean change(Context context, String tag, Locale locale) {
        if (application == null) {
            application = context.getApplicationContext();
        }
        Locale before = getAppLanguage();
        SharedPreferences.Editor editor = prefs(context).edit();
        (tag == null ? editor.remove(KEY_LANGUAGE) : editor.putString(KEY_LANGUAGE, tag)).apply();
        apply(context, locale);
        if (application != null && application != context) {
            apply(application, locale);
        }
        return !before.equals(locale);
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
