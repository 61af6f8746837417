/*
 * Checks the live wallpaper's scene on a 1200x1920 surface, with frames driven through GpuStandIn.
 * setUp sets portrait, clears MyGdxGame's open-setting flag, starts the wallpaper with
 * Start.startWallpaper and draws one frame. rebuildWith commits preferences and sets the flag so
 * the next frame builds a new scene from them, and tests read that scene through Start.scene() and
 * Start.backgroundTexture(). Two tests instead trigger the rebuild by pausing a real Settings
 * activity or by dispose and resume.
 */
package com.prisanex.sam.tim997.jesus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import co.talrolor.Settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import gpu.GpuStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Set before the wallpaper starts, so the first scene is laid out for portrait.
        Wallpaper.portrait = true;
        MyGdxGame.setOpenSetting(false);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Start.startWallpaper(1200, 1920);
        GpuStandIn.frame();
    }

    private Image background() {
        return (Image) Start.scene().getChild(0);
    }

    private Car strips() {
        return (Car) Start.scene().getChild(1);
    }

    /** Stores the settings, then lets the next frame rebuild the wallpaper, as leaving Settings does. */
    private void rebuildWith(String... keysAndValues) {
        SharedPreferences.Editor editor = prefs.edit();
        // Reads keys and values in pairs; an odd count throws ArrayIndexOutOfBoundsException at
        // the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // commit writes at once, so the frame below already reads the new values.
        editor.commit();
        MyGdxGame.setOpenSetting(true);
        GpuStandIn.frame();
    }

    @Test
    public void backgroundFillsThePortraitHeightCentredAndTheLandscapeWidth() {
        assertEquals(720, Start.backgroundTexture().getWidth());
        // The 720-wide texture fills the 1920 height at 1080 wide, 1.5 times its size, and is
        // centred on the 1200-wide surface at (1200 - 1080) / 2 = 60.
        assertArrayEquals(new float[]{1080, 1920, 60, 0}, new float[]{background().getWidth(),
                background().getHeight(), background().getX(), background().getY()}, 0.01f);

        Configuration landscape = new Configuration();
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        Start.wallpaper.onConfigurationChanged(landscape);
        GpuStandIn.resize(1920, 1200);
        GpuStandIn.frame();
        // In landscape the 1920 width is filled instead, so the height becomes 1920 * 1920 / 1080
        // = 3413.33 and y = 600 - 3413.33 / 2 centres it on the 1200 height.
        assertArrayEquals(new float[]{1920, 3413.33f, 0, 600 - 3413.33f / 2}, new float[]{background().getWidth(),
                background().getHeight(), background().getX(), background().getY()}, 0.01f);
    }

    @Test
    public void resizeReleasesThePreviousStage() {
        // A stage left undisposed keeps its shader program, so after two resizes and a frame the
        // managed count must be back where it began.
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        GpuStandIn.resize(1920, 1200);
        GpuStandIn.resize(1200, 1920);
        GpuStandIn.frame();
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
    }

    @Test
    public void eachModeMovesItsStripsByTheSpeedEachFrame() {
        // One row per mode, each holding the four edges' x and y after the rebuilding frame at 40
        // px a frame on the 1200x1920 surface.
        float[][] expected = {
                {0, -280, -320, 1904, 1184, 1920, 1200, 0},
                {1184, -320, -280, 0, 0, 1920, 1200, 1904},
                {0, -280, -280, 1904, 1184, 1880, 1160, 0},
                {1184, -280, -280, 0, 0, 1880, 1160, 1904}};
        for (int mode = 1; mode <= 4; mode++) {
            rebuildWith("mode", String.valueOf(mode), "LED_speed", "40");
            Car car = strips();
            assertArrayEquals("mode " + mode, expected[mode - 1], new float[]{car.frame1X, car.frame1Y, car.frame2X,
                    car.frame2Y, car.frame3X, car.frame3Y, car.frame4X, car.frame4Y}, 0f);
        }
    }

    @Test
    public void sunTurnsOnceEveryLightSpeedSeconds() throws InterruptedException {
        rebuildWith("GOD_light_speed", "5");
        // Stage.act() moves its actors by the frame's time, at most 1/30 s a frame.
        float seconds = Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f);
        for (int i = 0; i < 3; i++) {
            Thread.sleep(20);
            GpuStandIn.frame();
            seconds += Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f);
        }
        // The sun turns -360 degrees every 5 s of capped frame time; for example 0.1 s gives -7.2
        // degrees.
        assertEquals(-360f * seconds / 5, Start.scene().getChild(2).getRotation(), 0.01f);
    }

    @Test
    public void stripsTakeTheSavedColourOnlyWhileItIsChosen() {
        prefs.edit().putInt("Color", 0xff3366cc).putBoolean("chooseColor", true).commit();
        rebuildWith();
        // 0xff3366cc splits into 0x33, 0x66 and 0xcc, that is 51, 102 and 204 out of 255, or 0.2,
        // 0.4 and 0.8 with full alpha.
        assertEquals(new Color(0.2f, 0.4f, 0.8f, 1f), strips().getColor());

        prefs.edit().putBoolean("chooseColor", false).commit();
        rebuildWith();
        // With chooseColor false the saved Color is ignored and the strips are white.
        assertEquals(Color.WHITE, strips().getColor());
    }

    @Test
    public void nextFrameAfterSettingsPausesRebuildsFromThePreferences() {
        Group before = Start.scene();
        prefs.edit().putString("bg", "2").commit();
        // Only the pause of Settings sets the flag here, so a new scene proves that the pause asks
        // for the rebuild; bg "2" loads a 1080-wide texture instead of the 720-wide one.
        Robolectric.buildActivity(Settings.class).setup().pause();
        GpuStandIn.frame();
        assertNotSame(before, Start.scene());
        assertEquals(1080, Start.backgroundTexture().getWidth());
    }

    @Test
    public void disposeThenResumeRebuildsAndOffsetsReachTheWallpaper() {
        Group before = Start.scene();
        Gdx.app.getApplicationListener().dispose();
        // After dispose, resume must leave a working scene rebuilt from the preferences, with the
        // 720-wide background from setUp.
        Gdx.app.getApplicationListener().resume();
        GpuStandIn.frame();
        assertNotSame(before, Start.scene());
        assertEquals(720, Start.backgroundTexture().getWidth());

        // The engine's x offset of 0.5 must reach MyGdxGame.scrollOffset by the next frame.
        Start.engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, -300, 0);
        GpuStandIn.frame();
        assertEquals(0.5f, MyGdxGame.scrollOffset, 0f);
    }
}
