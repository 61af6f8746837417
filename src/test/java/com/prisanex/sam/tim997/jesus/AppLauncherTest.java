/*
 * Drives AppLauncher under Robolectric. setUp builds the activity through its full start and keeps
 * its grid; each test then clicks a thumbnail or a button and reads the intent the activity
 * started. clickButton pairs a click with getNextStartedActivity(), which takes the oldest started
 * intent off the shadow's queue, so each test reads only what its own click started.
 */
package com.prisanex.sam.tim997.jesus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import co.talrolor.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherTest {

    private AppLauncher launcher;
    private GridView grid;

    @Before
    public void setUp() {
        launcher = Robolectric.setupActivity(AppLauncher.class);
        grid = launcher.findViewById(R.id.GridView01);
    }

    /**
     * Returns null when the click started nothing, so a caller's next call on the intent fails
     * with a NullPointerException.
     */
    private Intent clickButton(int id) {
        launcher.findViewById(id).performClick();
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void opensWithTheThumbnailsAndBothButtons() {
        assertEquals(58, grid.getAdapter().getCount());
        // The grid's adapter and the name array must agree in size, so a thumbnail without a name,
        // or a name without a thumbnail, fails here.
        assertEquals(grid.getAdapter().getCount(), launcher.mName.length);
        // Position 57 is the last of the 58 items; getView with a null convertView builds a fresh
        // view, whose drawable must come from the football resource.
        ImageView last = (ImageView) grid.getAdapter().getView(57, null, grid);
        assertEquals(R.drawable.football, shadowOf(last.getDrawable()).getCreatedFromResId());
        assertEquals("Set wallpaper", ((Button) launcher.findViewById(R.id.main_setwallpaper)).getText());
        assertEquals("Settings", ((Button) launcher.findViewById(R.id.main_setting)).getText());
    }

    @Test
    public void thumbnailOpensItsStorePage() {
        // performItemClick with a null view and position 8 runs the grid's item click listener as
        // a tap on that thumbnail would.
        grid.performItemClick(null, 8, 0);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.prisanex.dev.alpha.jesus", intent.getDataString());
    }

    @Test
    public void setWallpaperAsksForThisLiveWallpaper() {
        Intent intent = clickButton(R.id.main_setwallpaper);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        // The extra must name the Wallpaper service of this package, the component the system's
        // live wallpaper chooser then opens.
        assertEquals(new ComponentName(launcher, Wallpaper.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void settingsButtonOpensSettings() {
        assertEquals(Settings.class.getName(), clickButton(R.id.main_setting).getComponent().getClassName());
    }
}
