/*
 * A libGDX live-wallpaper listener that shows a background image with the edge strips and a
 * spinning Sun actor on top. updateTex reads the saved preferences, loads the background, builds
 * new strip and sun actors, and then calls layoutScreen. layoutScreen fits the image, applies the
 * saved colour and mode to the strips, and rebuilds the Stage. Static flags link this class to the
 * settings code: openSetting makes the next render rebuild everything, and openUpdate, set by
 * dispose, makes resume rebuild.
 */
package com.prisanex.sam.tim997.jesus;

import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MyGdxGame implements AndroidWallpaperListener,ApplicationListener {
	public static float imageScale = 1.0f;
	public static float widthSize = 480;
	public static float heightSize = 800;
	public static RepeatAction spinAction=null;
	/**
	 * Holds the xOffset from the last offsetChange call.
	 */
	public static float scrollOffset = 0;

	float fpsCounter;

	/**
	 * openSetting is set through setOpenSetting and cleared by the next render. openUpdate is set
	 * by dispose and cleared by resume.
	 */
	static boolean openSetting = false;
	static boolean openUpdate = false;

	private SpriteBatch spriteBatch;
	private Texture texture;
	private Image image;


	private Stage stage;
	private Group rootGroup;
	private Car carActor;

	private Sun sunActor;
	/**
	 * Defaults only. updateTex replaces them with preference values.
	 */
	private int bgID = 1,modeID = 1,Led_speed = 60,God_light_speed = 10;
	static int Ycolor = 0,saveColor;
	static boolean chooseColor;
	public static void setOpenSetting(boolean open){
		openSetting = open;
	}
	@Override
	public void create() {
		Log.e("xx", "create");
		spriteBatch = new SpriteBatch();
		updateTex();
	}
	/**
	 * Saved ARGB colour, defaulting to opaque white.
	 */
	public int getSaveColor(){
		saveColor = Wallpaper.pref.getInt("Color",0xffffffff);
		return saveColor;
	}
	public boolean getChooseColor(){
		chooseColor = Wallpaper.pref.getBoolean("chooseColor",false);
		return chooseColor;
	}

	/**
	 * Preferences are stored as strings, so a non-numeric value throws NumberFormatException here.
	 * bgID selects data/bg<N>.jpg. Each call creates a new texture, Car and Sun, so callers free
	 * the old ones first, as render does. The static spinAction is replaced too.
	 */
	public void updateTex(){
		bgID = Integer.parseInt(Wallpaper.pref.getString("bg","1"));
		Led_speed = Integer.parseInt(Wallpaper.pref.getString("LED_speed","60"));
		modeID = Integer.parseInt(Wallpaper.pref.getString("mode","1"));
		God_light_speed = Integer.parseInt(Wallpaper.pref.getString("GOD_light_speed","10"));


		texture = new Texture(new FileReader("data/bg"+bgID+".jpg",Wallpaper.appContext, Wallpaper.pkName.length()));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		image = new Image(texture);
		image.setPosition(0, 0);

		carActor = new Car();
		sunActor = new Sun();

		// 60 turns of minus 360 degrees, each lasting God_light_speed seconds, wrapped in
		// a FOREVER repeat so the rotation never ends.
		RepeatAction rotateAction = Actions.repeat(60, Actions.rotateBy(-360f, God_light_speed));
		spinAction = Actions.repeat(RepeatAction.FOREVER,rotateAction);

		sunActor.addAction(spinAction);
		sunActor.initResource();

		layoutScreen();
	}

	/**
	 * Needs image and carActor from updateTex. Because it calls setMode, each resize restarts the
	 * strip animation from the entry points.
	 */
	public void layoutScreen(){
		widthSize = Gdx.graphics.getWidth();
		heightSize = Gdx.graphics.getHeight();
		// In portrait the image height is fitted to the screen, otherwise the width, keeping the
		// aspect ratio. For example, a 720x1280 image fitted to 1080 width gives imageScale 1.5 and a
		// size of 1080x1920.
		if (Wallpaper.portrait) {
			imageScale = heightSize / image.getHeight();
			image.setSize(imageScale * image.getWidth(), heightSize);
		} else {
			imageScale = widthSize / image.getWidth();
			image.setSize(widthSize, imageScale * image.getHeight());
		}
		String str = Integer.toHexString(getChooseColor() ? getSaveColor() : 0xffffffff); //二进制 转 十六进制
		Log.e("cccccccc", "0  "+str);
		// toHexString drops leading zeros, so this keeps the last 8 characters of the padded
		// string: 0x0affffff gives "affffff", which becomes "0affffff".
		if(str.length()<8){
			str = ("00000000" + str).substring(str.length());
		}
		// Split as AARRGGBB. For example, ff336699 gives A 255, R 51, G 102 and B 153, a tint of
		// (0.2, 0.4, 0.6, 1).
		String strA = str.substring(0,2);
		String strR = str.substring(2,4);
		String strG = str.substring(4,6);
		String strB = str.substring(6,8);
		int intA = Integer.parseInt(strA,16);
		int intR = Integer.parseInt(strR,16);
		int intG = Integer.parseInt(strG,16);
		int intB = Integer.parseInt(strB,16);
		Log.e("cccccccc", "1  "+intR);
		Log.e("cccccccc", "2  "+intG);
		Log.e("cccccccc", "3  "+intB);
		Log.e("cccccccc", "4  "+intA);

		carActor.setColor(intR / 255f, intG / 255f, intB / 255f, intA / 255f);
		// Screen size must be set before setMode, which places the strips using it.
		carActor.setScreenSize(widthSize, heightSize);
		carActor.setMode(modeID);
		carActor.setSpeed(Led_speed);


		// Actors are added back to a fresh group each call, so the image draws first and the sun
		// draws on top.
		rootGroup = new Group();
		rootGroup.setPosition(0, 0);
		if (stage != null)
			stage.dispose();
		stage = new Stage();
		// Every call, including each resize, frees the old Stage and makes a new one the input processor.
		Gdx.input.setInputProcessor(stage);
		rootGroup.addActor(image);
		rootGroup.addActor(carActor);
		rootGroup.addActor(sunActor);

		stage.addActor(rootGroup);

	}
	/**
	 * Setting openUpdate makes the next resume rebuild the scene through updateTex.
	 */
	@Override
	public void dispose() {
		Log.e("xx", "dispose");
		if (texture != null)
			texture.dispose();

		if (stage != null)
			stage.dispose();
		stage = null;

		if (carActor != null)
			carActor.dispose();

		if (sunActor != null)
			sunActor.dispose();

		if (spriteBatch != null)
			spriteBatch.dispose();

		openUpdate = true;
	}

	/**
	 * The image layout is set after stage.draw, so any change it makes shows on the next frame.
	 */
	@Override
	public void render() {

		// Settings changes are applied on the render thread. The old texture, stage, strips and sun
		// are freed before updateTex builds new ones.
		if(openSetting){
			openSetting = false;
			texture.dispose();
			stage.dispose();
			stage = null;
			carActor.dispose();
			sunActor.dispose();
			updateTex();
		}

		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0,
				Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// The clear colour is opaque red and shows wherever the background image does not cover
		// the screen.
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		try{
			widthSize = Gdx.graphics.getWidth();
			heightSize = Gdx.graphics.getHeight();

			// act advances actor actions, such as the sun's spin. draw renders the group, and the
			// strips move inside their draw.
			stage.act();
			stage.draw();

			rootGroup.setPosition(0, 0);


			// After layoutScreen the image already has the fitted size, so imageScale is normally 1
			// here. These branches keep the image centred on the axis not fitted.
			if (Wallpaper.portrait) {
				imageScale = heightSize / image.getHeight();
				image.setSize(imageScale * image.getWidth(), heightSize);
				image.setPosition(widthSize / 2
						- imageScale * image.getWidth() / 2, 0);
			} else {
				imageScale = widthSize / image.getWidth();
				image.setSize(widthSize, imageScale * image.getHeight());
				image.setPosition(widthSize / 2
						- image.getWidth() / 2, heightSize / 2
						- imageScale * image.getHeight() / 2);
			}
		}catch(Exception ex){
			Log.e("xx", "render", ex);
		}


	}

	@Override
	public void resize(int width, int height) {
		layoutScreen();
	}

	@Override
	public void pause() {


	}

	@Override
	public void resume() {
		if(openUpdate) {
			Log.e("xx", "openUpdate");
			openUpdate = false;
			updateTex();
		}
	}

	public boolean needsGL20() {
		return false;
	}

	@Override
	public void iconDropped(int x, int y) {

	}

	@Override
	public void offsetChange(float xOffset, float yOffset, float xOffsetStep,
							 float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		scrollOffset = xOffset;
	}

	@Override
	public void previewStateChange(boolean isPreview) {

	}





}
