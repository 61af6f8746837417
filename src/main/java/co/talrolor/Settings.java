/*
 * Runs the preferences screen. It loads the settings XML, attaches listeners to the color list and
 * the share and rate items, and shows a medium-rectangle banner and an interstitial ad. Item
 * clicks arrive in onPreferenceTreeClick. There, four keys each flip a flag in the "Admob"
 * preferences file so the interstitial appears on every second click, and the share, rate and
 * feedback keys start outside intents. Picking the custom value in the color list opens a
 * ColorPickerDialog that stores the chosen color in the default preferences. onBackPressed applies
 * its own alternating flag before it finishes the activity.
 */
package co.talrolor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.umeng.analytics.MobclickAgent;
import com.prisanex.sam.tim997.jesus.AppLauncher;
import com.prisanex.sam.tim997.jesus.MyGdxGame;
import com.prisanex.sam.tim997.jesus.R;
import com.prisanex.sam.tim997.jesus.ToastAdListener;

public class Settings extends PreferenceActivity implements
        Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * Static, so the reference outlives this instance and is replaced on each onCreate. It is the
     * same Preference object as color_preference.
     */
    static ListPreference listPreference;
    /**
     * Filled lazily by getPreferences() and shared by all instances. Once set, it is never
     * replaced.
     */
    protected static SharedPreferences pref;
    private ColorPickerDialog dialog;
    /**
     * Holds the color stored under "Color" when the custom option was last chosen, or -1 if no
     * color had been stored yet.
     */
    public static int saveColor;
    /**
     * Mirrors the value written under "chooseColor": true after the custom option, false after
     * value "1".
     */
    private boolean chooseColor = false;

    /**
     * Set from string resources on every onCreate.
     */
    public static String adURL = "";
    public static String ad2URL = "";

    public static String ad3URL = "";
    public static String ad4URL = "";


    /**
     * Its close listener reloads it, so a new ad is ready for the next alternating click.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitial;
    private com.google.android.gms.ads.AdView adView;
    private Preference shareapp_preference;
    private Preference rate_preference;
    private Preference color_preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adURL = getResources().getString(R.string.recommended_ad);
        ad2URL = getResources().getString(R.string.recommended_ad2);
        ad3URL = getResources().getString(R.string.recommended_ad3);


        // Must run before the findPreference calls below. Until the XML is inflated they return
        // null, and setting their listeners would throw.
        addPreferencesFromResource(R.xml.settings);

        listPreference = (ListPreference) findPreference("ying_color");
        listPreference.setOnPreferenceChangeListener(this);

        shareapp_preference = findPreference("share_app");
        rate_preference = findPreference("rate");
        // Uses the same key as listPreference, so this item gets both the change listener and the
        // click listener.
        color_preference = findPreference("ying_color");

        shareapp_preference.setOnPreferenceClickListener(this);
        rate_preference.setOnPreferenceClickListener(this);
        color_preference.setOnPreferenceClickListener(this);


        // Replaces the content view after the preferences are added. The layout must contain the
        // adViewLayout container found below, or addView is called on null.
        setContentView(R.layout.admob);

        MobileAds.initialize(this, AppLauncher.getAppId());

        // Create an ad.
        adView = new com.google.android.gms.ads.AdView(this);
        // The banner unit ID ends with getBannerUnitId() and the interstitial's with
        // getInterstitialUnitId(). Both share the getAdUnitPrefix() + getPublisherId() prefix.
        adView.setAdUnitId(AppLauncher.getAdUnitPrefix() + AppLauncher.getPublisherId() + AppLauncher.getBannerUnitId());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        LinearLayout layout = findViewById(R.id.adViewLayout);
        layout.addView(adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);


        // The first load uses a plain request. Later loads from requestNewInterstitial add the
        // test-device marker.
        mInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitial.setAdUnitId(AppLauncher.getAdUnitPrefix() + AppLauncher.getPublisherId()
                + AppLauncher.getInterstitialUnitId());
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest1);
        mInterstitial.setAdListener(new ToastAdListener(this) {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

    }



    /**
     * Called from the close callback so that show() in the click handlers has a new ad after one
     * has been displayed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_DEVICE_HASH")
                .build();

        mInterstitial.loadAd(adRequest);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // umeng track
        MobclickAgent.onResume(this);


        // Passes the lifecycle on to the banner so it resumes. onPause and onDestroy make the
        // matching pause and destroy calls.
        adView.resume();
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, the reverse of the order used in onResume.
        adView.pause();
        super.onPause();

        // umeng track
        MobclickAgent.onPause(this);

        // Runs on every pause, including when the screen is left through a share or rate intent,
        // not only on finish.
        MyGdxGame.setOpenSetting(true);
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        // Destroy the AdView.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Returns the default shared preferences, created once and cached in the static pref field.
     * onPreferenceChange uses it to read the previous color.
     */
    public SharedPreferences getPreferences() {
        if (pref == null)
            pref = PreferenceManager.getDefaultSharedPreferences(this);
        return pref;
    }

    /**
     * Reached on every item click, because onPreferenceClick returns false. Each branch compares
     * the key separately, so a click matches at most one branch. Every branch swallows its own
     * exception, so the screen stays as it was when, for example, no app can handle an intent.
     * Returning false lets the preference's default handling continue.
     */
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
                                         Preference preference) {

        if (preference.getKey().equals("mode")) {
            try {
                MobclickAgent.onEvent(this, "bg");
                SharedPreferences pref = getSharedPreferences("Admob",
                        MODE_APPEND);

                SharedPreferences.Editor editor = pref.edit();
                boolean ad = pref.getBoolean("AdMode", false);

                // Alternating rule from a fresh install: the flag defaults to false, so the first
                // click stores true and shows no ad. The second click reads true, stores false and
                // shows the interstitial.
                if (ad) {

                    editor.putBoolean("AdMode", false);
                    editor.commit();
                    mInterstitial.show();
                } else {
                    editor.putBoolean("AdMode", true);
                    editor.commit();

                }
            } catch (Exception e) {
            }

        }

        if (preference.getKey().equals("bg")) {
            try {
                MobclickAgent.onEvent(this, "bg");
                SharedPreferences pref = getSharedPreferences("Admob",
                        MODE_APPEND);

                SharedPreferences.Editor editor = pref.edit();
                // Same alternation as "mode", under its own key, so each item counts its clicks
                // separately.
                boolean ad = pref.getBoolean("AdBg", false);

                if (ad) {

                    editor.putBoolean("AdBg", false);
                    editor.commit();
                    mInterstitial.show();
                } else {
                    editor.putBoolean("AdBg", true);
                    editor.commit();

                }
            } catch (Exception e) {
            }

        }

        if (preference.getKey().equals("LED_speed")) {
            try {
                MobclickAgent.onEvent(this, "bg");
                SharedPreferences pref = getSharedPreferences("Admob",
                        MODE_APPEND);

                SharedPreferences.Editor editor = pref.edit();
                // Separate flag for this item; the same every-second-click rule applies.
                boolean ad = pref.getBoolean("AdLED_speed", false);

                if (ad) {

                    editor.putBoolean("AdLED_speed", false);
                    editor.commit();
                    mInterstitial.show();
                } else {
                    editor.putBoolean("AdLED_speed", true);
                    editor.commit();

                }
            } catch (Exception e) {
            }

        }


        if (preference.getKey().equals("GOD_light_speed")) {
            try {
                MobclickAgent.onEvent(this, "bg");
                SharedPreferences pref = getSharedPreferences("Admob",
                        MODE_APPEND);

                SharedPreferences.Editor editor = pref.edit();
                // Separate flag for this item; the same every-second-click rule applies.
                boolean ad = pref.getBoolean("AdGOD_light_speed", false);

                if (ad) {

                    editor.putBoolean("AdGOD_light_speed", false);
                    editor.commit();
                    mInterstitial.show();
                } else {
                    editor.putBoolean("AdGOD_light_speed", true);
                    editor.commit();

                }
            } catch (Exception e) {
            }

        }


        // share_app
        if (preference.getKey().equals("share_app")) {
            try {
                MobclickAgent.onEvent(this, "Settings_share");

                // ACTION_SEND with type text/plain lets the system offer any app that accepts
                // shared text.
                Intent share = new Intent(
                        android.content.Intent.ACTION_SEND);
                share.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.setting_subject));
                share.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.setting_extratext));
                share.setType("text/plain");//设置分享内容的类型
                startActivity(share);
            } catch (Exception e) {
            }

        }


        // rate
        if (preference.getKey().equals("rate")) {
            try {
                MobclickAgent.onEvent(this, "Settings_rate");

                // Opens whatever the resource string parses to with ACTION_VIEW. If no app can
                // view it, startActivity throws and the catch absorbs it.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getResources().getString(R.string.setting_extratext)));
                startActivity(rateIntent);
            } catch (Exception e) {
            }

        }


        // feedback
        if (preference.getKey().equals("feedback")) {
            try {
                MobclickAgent.onEvent(this, "Settings_fb");

                Intent fbIntent = new Intent(
                        android.content.Intent.ACTION_SEND);

                // EXTRA_EMAIL expects an array of addresses, so the one address is wrapped in a
                // one-element array.
                fbIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.fb_email)});
                fbIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

                fbIntent.setType("text/plain");//设置分享内容的类型
                startActivity(fbIntent);
            } catch (Exception e) {
            }

        }

        return false;
    }

    /**
     * Unlike the item flags, "Ads" defaults to true. The first back press stores false and shows
     * the interstitial; the next stores true and shows no ad. finish() follows immediately in both
     * cases.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences pref = getSharedPreferences("Admob",
                MODE_APPEND);

        SharedPreferences.Editor editor = pref.edit();
        boolean ad = pref.getBoolean("Ads", true);

        if (ad) {

            editor.putBoolean("Ads", false);
            editor.commit();
            mInterstitial.show();
        } else {
            editor.putBoolean("Ads", true);
            editor.commit();

        }
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Compatible with older version mobile phones
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            // Before API 5 the framework does not call onBackPressed, so the back key is routed to
            // it here. The repeat-count check stops a held key from calling it more than once.
            // super.onKeyDown still runs afterward.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returning false lets the click continue to onPreferenceTreeClick and to the preference's own
     * handling, such as opening the list dialog.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        return false;
    }

    /**
     * ListPreference passes the selected entry value as a String. For the custom value, it saves
     * the previous color, stores chooseColor as true and opens the picker. For value "1", it only
     * stores chooseColor as false. Returning true lets the list save the new value.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // hash 50 is the value "2" (custom color), 49 is "1"
        if (newValue.hashCode() == 50) {
            MobclickAgent.onEvent(this, "Settings_color");
            // The default of -1 is returned when no color has been stored yet.
            saveColor = getPreferences().getInt("Color", -1);
            chooseColor = true;
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("chooseColor", chooseColor).commit();

            dialog = new ColorPickerDialog(Settings.this, getResources()
                    .getString(R.string.settings_ying_color),
                    new ColorPickerDialog.OnColorChangedListener() {
                        @Override
                        public void colorChanged(int color) {
                            // Each colorChanged call overwrites "Color" in the default preferences
                            // right away.
                            PreferenceManager.getDefaultSharedPreferences(
                                    Settings.this).edit().putInt("Color", color)
                                    .commit();
                        }
                    });
            dialog.show();
        }
        if (newValue.hashCode() == 49) {
            chooseColor = false;
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("chooseColor", chooseColor).commit();
        }
        return true;
    }

}
