/*
 * Runs the app's two entry points under Robolectric and prints what they show: start() resolves
 * the launcher intent to AppLauncher and reads its grid and buttons, then startWallpaper builds
 * the package's wallpaper service, creates its engine, attaches it and hands the libGDX backend a
 * GL surface through GpuStandIn, after which each GpuStandIn.frame() draws one frame. The static
 * wallpaper and engine, with scene() and backgroundTexture(), are shared with WallpaperTest, which
 * calls startWallpaper from its own setUp. main runs the class with JUnitCore so it also works as
 * a plain program.
 */
package com.prisanex.sam.tim997.jesus;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;
import android.widget.Button;
import android.widget.GridView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import gpu.GpuStandIn;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import sun.misc.Unsafe;

/**
 * The README's start: opens the app under Robolectric as the home screen's launcher does, then
 * starts its live wallpaper as the wallpaper system does, and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    static Wallpaper wallpaper;
    static WallpaperService.Engine engine;

    public static void main(String[] args) {
        // Each failure's stack trace is printed, and the exit code is 0 only when every test
        // passed.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The wallpaper system's part: the service, its engine and the surface; then the GPU's. */
    static WallpaperInfo startWallpaper(int width, int height) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
        // Takes the first service in the app's package that answers the wallpaper interface, with
        // its meta-data so the WallpaperInfo built below can read the settings activity; no match
        // throws IndexOutOfBoundsException.
        ResolveInfo service = context.getPackageManager().queryIntentServices(bind, PackageManager.GET_META_DATA).get(0);
        // The class named by the manifest entry is cast to Wallpaper, so the service declared
        // there must be that class or a subclass.
        wallpaper = (Wallpaper) Robolectric.buildService(
                Class.forName(service.serviceInfo.name).asSubclass(WallpaperService.class), bind).create().get();
        engine = wallpaper.onCreateEngine();
        // The system attaches each engine to a window of its own; this engine gets a bare attachment,
        // which tells it that it is no preview, and no window.
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // allocateInstance builds the wrapper without running any constructor, so every field it
        // holds is null, zero or false.
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", ((Unsafe) unsafe.get(null)).allocateInstance(
                Class.forName(WallpaperService.class.getName() + "$IWallpaperEngineWrapper")));
        // The engine's surface callback runs first; GpuStandIn.surface then gives Gdx.graphics its
        // GL and the surface size, as the GL thread would once the surface exists.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        GpuStandIn.surface(width, height);
        return new WallpaperInfo(context, service);
    }

    /** The group that MyGdxGame puts on its stage: background, strips and sun. */
    static Group scene() {
        // The Stage installed as input processor is read back, and the scene group is the first
        // child of its root.
        return (Group) ((Stage) Gdx.input.getInputProcessor()).getRoot().getChild(0);
    }

    static Texture backgroundTexture() {
        // The first child of the scene is the background Image; its drawable's region leads to the
        // loaded texture.
        return ((TextureRegionDrawable) ((Image) scene().getChild(0)).getDrawable()).getRegion().getTexture();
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

        WallpaperInfo info = startWallpaper(1080, 1920);
        System.out.println("Wallpaper service: " + info.getServiceName() + ", settings: " + info.getSettingsActivity());
        for (int i = 0; i < 3; i++) {
            // Sleeping 20 ms before each frame gives libGDX a nonzero frame time, so the actors
            // have moved by the time the state is printed.
            Thread.sleep(20);
            GpuStandIn.frame();
        }
        Image background = (Image) scene().getChild(0);
        // The second child of the scene is the strips actor of type Car; the third, read below, is
        // the sun.
        Car strips = (Car) scene().getChild(1);
        System.out.println("Wallpaper at 1080x1920 after 3 frames:");
        System.out.println("  background " + backgroundTexture().getWidth() + "x" + backgroundTexture().getHeight()
                + " shown at " + background.getWidth() + "x" + background.getHeight()
                + " from (" + background.getX() + ", " + background.getY() + ")");
        System.out.println("  strips in mode " + strips.s_mode + " at " + strips.LED_Speed + " px a frame: edge1 ("
                + strips.frame1X + ", " + strips.frame1Y + "), edge2 (" + strips.frame2X + ", " + strips.frame2Y
                + "), edge3 (" + strips.frame3X + ", " + strips.frame3Y + "), edge4 (" + strips.frame4X + ", "
                + strips.frame4Y + "), colour " + strips.getColor());
        System.out.println("  sun rotation " + scene().getChild(2).getRotation() + " degrees");
    }
}
