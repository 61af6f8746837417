/*
 * Drives the Settings preference screen under Robolectric. click finds a preference by its key
 * among the list adapter's items, performs the item click and idles the main looper so posted work
 * runs; choose goes on to pick an entry in the newest alert dialog. Interstitial shows are counted
 * through the "Ads" log tag, where the InterstitialAd class's show() writes one warning per call,
 * and the per-list flags are read from the "Admob" shared preferences. The colour test touches the
 * ColorPickerDialog's hue view directly, and the back test also checks MyGdxGame.openSetting after
 * a pause.
 */
package com.prisanex.sam.tim997.jesus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import co.talrolor.ColorPickerDialog;
import co.talrolor.Settings;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private ActivityController<Settings> controller;
    private Settings settings;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Settings.class).setup();
        settings = controller.get();
        prefs = PreferenceManager.getDefaultSharedPreferences(settings);
    }

    private void click(String key) {
        ListView list = settings.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Compares by identity with findPreference, so the item must be the very Preference
            // object the screen holds; a key not on the screen ends in the AssertionError below.
            if (adapter.getItem(i) == settings.findPreference(key)) {
                list.performItemClick(null, i, 0);
                // Idling runs what the click posted to the main looper, so any dialog or started
                // intent exists when the caller looks for it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    private void choose(String key, int index) {
        click(key);
        // clickOnItem picks the entry at that index in the dialog the click just opened; the
        // second idle lets the preference store the chosen value.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int interstitialsShown() {
        // Each InterstitialAd.show() logs once under this tag, so the size is the number of shows
        // so far.
        return ShadowLog.getLogsForTag("Ads").size();
    }

    private boolean admobFlag(String key) {
        return settings.getSharedPreferences("Admob", 0).getBoolean(key, false);
    }

    @Test
    public void opensWithPreferencesAndBannerAndStoresChosenValues() {
        assertTrue(((ViewGroup) settings.findViewById(R.id.adViewLayout)).getChildAt(0) instanceof AdView);
        assertEquals(8, settings.getListView().getAdapter().getCount());
        // Indexes and stored strings differ: index 2 of bg stores "3", index 3 of mode stores "4",
        // index 0 of LED_speed stores "20" and index 3 of GOD_light_speed stores "30", as the
        // asserts below check.
        choose("bg", 2);
        choose("mode", 3);
        choose("LED_speed", 0);
        choose("GOD_light_speed", 3);
        assertEquals("3", prefs.getString("bg", null));
        assertEquals("4", prefs.getString("mode", null));
        assertEquals("20", prefs.getString("LED_speed", null));
        assertEquals("30", prefs.getString("GOD_light_speed", null));
    }

    @Test
    public void everySecondClickOfEachListShowsTheInterstitial() {
        String[][] flags = {{"bg", "AdBg"}, {"mode", "AdMode"}, {"LED_speed", "AdLED_speed"},
                {"GOD_light_speed", "AdGOD_light_speed"}};
        // For each list the first click sets its Admob flag and shows nothing, the second clears
        // it and shows one interstitial, so every list alternates on its own flag.
        for (String[] flag : flags) {
            int shown = interstitialsShown();
            click(flag[0]);
            assertTrue(flag[1], admobFlag(flag[1]));
            assertEquals(shown, interstitialsShown());
            click(flag[0]);
            assertFalse(flag[1], admobFlag(flag[1]));
            assertEquals(shown + 1, interstitialsShown());
        }
    }

    @Test
    public void customColourOpensThePickerAndDefaultColourTurnsItOff() {
        // Entry 1 of ying_color turns chooseColor on and opens a ColorPickerDialog, read back as
        // the latest dialog.
        choose("ying_color", 1);
        assertTrue(prefs.getBoolean("chooseColor", false));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ColorPickerDialog);
        ViewGroup content = picker.findViewById(android.R.id.content);
        // A touch at half the width gives colorAt a hue of 360 * 0.5 = 180, and HSV (180, 1, 1) is
        // Color.CYAN, which the listener stores under "Color"; y 10 only has to fall inside the
        // view.
        float middle = content.getChildAt(0).getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        content.getChildAt(0).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, middle, 10, 0));
        assertEquals(Color.CYAN, prefs.getInt("Color", 0));

        choose("ying_color", 0);
        // The default of true makes this fail if entry 0 had not written chooseColor at all.
        assertFalse(prefs.getBoolean("chooseColor", true));
    }

    @Test
    public void shareRateAndFeedbackStartTheirIntents() {
        // The share text and the rate link are the same string resource, so both intents are
        // checked against link.
        String link = settings.getString(R.string.setting_extratext);
        click("share_app");
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(settings.getString(R.string.setting_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

        click("rate");
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(link, rate.getDataString());

        click("feedback");
        Intent feedback = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertArrayEquals(new String[]{settings.getString(R.string.fb_email)},
                feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(settings.getString(R.string.app_name), feedback.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backFinishesWhileTheAdsFlagAlternatesAndLeavingAsksForARebuild() {
        // Cleared first, so the true read after the pause can only come from Settings' onPause.
        MyGdxGame.setOpenSetting(false);
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertEquals(1, interstitialsShown());
        // The first back press shows one interstitial and stores Ads as false; reading with a
        // default of true proves the value was written.
        assertFalse(settings.getSharedPreferences("Admob", 0).getBoolean("Ads", true));
        controller.pause();
        assertTrue(MyGdxGame.openSetting);

        // A second Settings reads Ads as false, shows nothing, so the count stays 1, and stores
        // Ads as true again.
        Settings again = Robolectric.setupActivity(Settings.class);
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(1, interstitialsShown());
        assertTrue(again.getSharedPreferences("Admob", 0).getBoolean("Ads", false));
    }
}
