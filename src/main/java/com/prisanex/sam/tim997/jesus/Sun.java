/*
 * Loads a sun image through FileReader into a texture and draws it on the stage as a square,
 * rotated about its centre by the actor's rotation, with a side of twice MyGdxGame.heightSize.
 * initResource must run before draw or dispose, because both use the texture or region that it
 * creates.
 */
package com.prisanex.sam.tim997.jesus;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Disposable;

public class Sun extends Actor implements Disposable{

    static boolean openSetting=false;
    static boolean openRotation=true;

    Texture sunTex;
    TextureRegion currentFrame;

    RepeatAction spinAction=null;
    /**
     * Draw
     * @param batch the batch
     * @param parentAlpha for composite actors
     */
    @Override
    public void draw(Batch batch, float parentAlpha){
        // The square is centred horizontally at widthSize/2 with its bottom at y=0, and it turns
        // about its own centre; for example, widthSize 800 and heightSize 300 give x=100 and a
        // 600-wide square spanning 100 to 700.
        batch.draw(
                currentFrame,
                MyGdxGame.widthSize/2- MyGdxGame.heightSize,
                0,
                MyGdxGame.heightSize,
                MyGdxGame.heightSize,
                MyGdxGame.heightSize*2,
                MyGdxGame.heightSize*2,
                1,
                1,
                getRotation()
        );

    }

    /**
     * Hit
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        //Just hit everything
        return this;
    }

    /**
     * Init resource
     */
    public void initResource(){
        // Reads Wallpaper.appContext and Wallpaper.pkName, so this must run after
        // Wallpaper.onCreateApplication has set them.
        sunTex= new Texture(new FileReader("data/sun.png", Wallpaper.appContext, Wallpaper.pkName.length()));
        // Linear filtering smooths the texture when it is scaled or rotated.
        sunTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The region covers the whole texture.
        currentFrame=new TextureRegion(sunTex);
    }

    /**
     * Dispose
     */
    @Override
    public void dispose() {
        // Frees the texture's GPU memory.
        sunTex.dispose();
    }
}
