package com.prisanex.sam.tim997.jesus;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: opens the app under Robolectric as the home screen's launcher does and
 * prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.class.getPackage().getName());
        System.out.println("Launcher intent: " + launch);
        AppLauncher launcher = (AppLauncher) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        GridView grid = launcher.findViewById(R.id.GridView01);
        System.out.println("AppLauncher shows " + grid.getAdapter().getCount() + " thumbnails and the buttons \""
                + ((Button) launcher.findViewById(R.id.main_setwallpaper)).getText() + "\" and \""
                + ((Button) launcher.findViewById(R.id.main_setting)).getText() + "\"");
    }
}
