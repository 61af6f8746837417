/*
 * Runs as an Android live wallpaper service with a libGDX MyGdxGame as its application.
 * onCreateApplication publishes the application context, package name and default shared
 * preferences through static fields. It then configures the backend for wallpaper touch input,
 * with sensors, wakelock and audio off, and hands the listener to initialize.
 * onConfigurationChanged keeps the static portrait flag in step with the device orientation.
 */
package com.prisanex.sam.tim997.jesus;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class Wallpaper extends AndroidLiveWallpaperService{
    public static boolean portrait=true;
    public static Context appContext;
    public static SharedPreferences pref;
    public static String pkName;


    @Override
    public void onCreateApplication(){
        super.onCreateApplication();
        // Set before initialize, so the game's resource loading can read appContext and pkName.
        appContext=this.getApplicationContext();
        pkName=this.getPackageName();

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Without this flag the backend does not forward touches on the wallpaper to the game's
        // input.
        cfg.getTouchEventsForLiveWallpaper = true;


        // These sensors, the wakelock and audio stay off, so the backend does not register for
        // them.
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        cfg.useRotationVectorSensor=false;
        cfg.useGyroscope=false;
        cfg.useWakelock=false;
        cfg.disableAudio = true;


        // The preferences are assigned before initialize, so they are already in place when the
        // listener starts.
        pref = PreferenceManager.getDefaultSharedPreferences(this);

        ApplicationListener listener = new MyGdxGame();

        // Must come last, after the static fields and the configuration are set.
        initialize(listener, cfg);
    }

    /**
     * The portrait flag starts true and changes only here; super is called after the flag has been
     * updated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        //callback when screen orientation changed
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            portrait=true;
        }
        // Orientations other than portrait or landscape leave portrait unchanged.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            portrait=false;
        }
        super.onConfigurationChanged(newConfig);
    }
}
