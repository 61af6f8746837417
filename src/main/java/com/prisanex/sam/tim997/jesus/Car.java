/*
 * Draws four edge-strip textures that travel around the screen border, each on its own edge,
 * inside a scene2d actor. setScreenSize and setMode place the strips at their entry points. Each
 * draw call then runs one of four per-mode step methods to move the strips before drawing them.
 * Modes 1 and 2 run the strips as a relay, clockwise and anticlockwise, where each strip starts
 * only after the one before it reaches the end of its edge. Modes 3 and 4 move all four strips at
 * once, and each wraps on its own.
 */
package com.prisanex.sam.tim997.jesus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Disposable;

public class Car extends Actor implements Disposable {

    Texture texCar1,texCar2,texCar3,texCar4;

    TextureRegion currentFrame1,currentFrame2,currentFrame3,currentFrame4;
    public float statetime;
    RepeatAction rotateAction = null;
    /**
     * Bottom-left corners of the four strips in stage coordinates, with y growing upward.
     */
    float frame1X = 0,frame2X = 0,frame3X = 0,frame4X = 0;
    float frame1Y = 0,frame2Y = 0,frame3Y = 0,frame4Y = 0;

    /**
     * Pixels each moving strip advances per draw call.
     */
    public int LED_Speed = 10;
    /**
     * Animation mode: 1 to 4, chosen in draw.
     */
    public int s_mode = 1;
    /**
     * Screen size used by the step methods; call setScreenSize before setMode so the start
     * positions use the real height.
     */
    public float s_width = 1080,s_height = 1920;

    public Car(){
        initResource();
    }
    /**
     * Entry points for the clockwise ring: strip 1 just below the left edge, strip 2 left of the
     * top edge, strip 3 above the right edge, strip 4 right of the bottom edge.
     */
    public void setStartPosition1(){
        frame1X = 0;
        frame2X = -texCar2.getWidth();
        frame3X = Gdx.graphics.getWidth() - texCar3.getWidth();
        frame4X = Gdx.graphics.getWidth();

        frame1Y = -texCar1.getHeight();
        frame2Y = s_height - texCar2.getHeight();
        frame3Y = s_height;
        frame4Y = 0;
    }
    /**
     * Entry points for the anticlockwise ring, mirroring setStartPosition1 with strips 1 and 3 on
     * swapped sides.
     */
    public void setStartPosition2(){
       frame1X = Gdx.graphics.getWidth() - texCar1.getWidth();
        frame2X = - texCar2.getWidth();
        frame3X = 0;
        frame4X = Gdx.graphics.getWidth();

        frame1Y = - texCar1.getHeight();
        frame2Y = 0;
        frame3Y = s_height;
        frame4Y = s_height - texCar4.getHeight();
    }
    /**
     * Values other than 1 to 4 set no start positions, and draw then moves nothing.
     */
    public void setMode(int i){
        s_mode = i;
        if(s_mode==1 || s_mode == 3)
            setStartPosition1();
        if(s_mode==2 || s_mode == 4)
            setStartPosition2();
    }
    public void setSpeed(int s){
        LED_Speed = s;
    }
    public void setScreenSize(float w,float h ){
        s_width = w;
        s_height = h;
    }

    /**
     * Positions advance once per call, so speed depends on frame rate: 60 at 60 fps is 3600 px per
     * second. The tint is the actor colour with alpha scaled by parentAlpha.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // 获取并绘制当前图像
        statetime += Gdx.graphics.getDeltaTime();
        Color color = this.getColor();
        batch.setColor(color.r,color.g,color.b,color.a*parentAlpha);

        if(s_mode == 1){
            mode1();
        }
        if(s_mode == 2){
            mode2();
        }
        if(s_mode == 3){
            mode3();
        }
        if(s_mode == 4){
            mode4();
        }
        // Each strip is drawn at its texture's own size, whatever the actor's size is.
        batch.draw(currentFrame1, frame1X, frame1Y, texCar1.getWidth(), texCar1.getHeight());
        batch.draw(currentFrame2, frame2X, frame2Y, texCar2.getWidth(), texCar2.getHeight());
        batch.draw(currentFrame3, frame3X, frame3Y, texCar3.getWidth(), texCar3.getHeight());
        batch.draw(currentFrame4, frame4X, frame4Y, texCar4.getWidth(), texCar4.getHeight());
    }


    /**
     * Clockwise relay. Strip 1 always climbs the left edge, and each later strip moves only while
     * the one before it is past its edge. For example, with speed 60, a strip 200 tall and a
     * screen 1920 high, frame1Y starts at -200 and first passes 1720 after 33 frames, when strip 2
     * starts.
     */
    public void mode1()
    {
        boolean leaderBeforeEnd = true;
        frame1X = 0;
        frame1Y = frame1Y + LED_Speed;
        if(frame1Y > s_height - texCar1.getHeight()){
            frame2X = frame2X + LED_Speed;
            frame2Y = s_height - texCar2.getHeight();
            leaderBeforeEnd = false;
        }
        // Strip 3 starts down the right edge once strip 2's right side passes the right border.
        if(frame2X > s_width - texCar2.getWidth()){
            frame3X = s_width - texCar3.getWidth();
            frame3Y = frame3Y - LED_Speed;
        }
        if (frame3Y < 0){
            frame4X = frame4X - LED_Speed;
            frame4Y = 0;
        }
        // Once strip 4 crosses the left border, strip 1 is sent back below the screen, but only
        // after it has fully left through the top.
        if (frame4X < 0){
            frame1X = 0;
            if(!leaderBeforeEnd && frame1Y > s_height ){
                frame1Y = - texCar1.getHeight();
            }
        }
        // Once strip 4 has fully left, strips 2 to 4 return to their entry points. Strip 1 keeps
        // its own position, so the next lap starts when it reaches the top again.
        if (frame4X < - texCar4.getWidth()){
            frame2X = - texCar2.getWidth();
            frame3X = s_width - texCar3.getWidth();
            frame4X = s_width;

            frame2Y = s_height - texCar2.getHeight();
            frame3Y = s_height;
            frame4Y = 0;
        }
    }

    /**
     * Anticlockwise relay. Strip 2 leads along the bottom to the right, then strip 1 climbs the
     * right edge, strip 4 moves left along the top and strip 3 descends the left edge.
     */
    public void mode2()
    {
        boolean leaderBeforeEnd = true;
        frame2X = frame2X + LED_Speed;
        frame2Y = 0;
        if(frame2X > s_width - texCar2.getWidth()){
            frame1X = s_width - texCar1.getWidth();
            frame1Y = frame1Y + LED_Speed;
            leaderBeforeEnd = false;
        }
        if(frame1Y > s_height - texCar1.getHeight()){
            frame4Y = s_height - texCar4.getHeight();
            frame4X = frame4X - LED_Speed;
        }
        if (frame4X < 0){
            frame3X = 0;
            frame3Y = frame3Y - LED_Speed;
        }
        // When strip 3 passes the bottom, strip 2 restarts from the left, but only once it has
        // fully left through the right.
        if (frame3Y < 0){
            frame2Y = 0;
            if(!leaderBeforeEnd && frame2X > s_width){
                frame2X = - texCar2.getWidth();
            }
        }
        // Once strip 3 has fully left, strips 1, 3 and 4 return to their entry points. Strip 2
        // keeps running.
        if (frame3Y < - texCar3.getHeight()){
            frame1X = s_width - texCar1.getWidth();
            frame3X = 0;
            frame4X = s_width;

            frame1Y = - texCar1.getHeight();
            frame3Y = s_height;
            frame4Y = s_height - texCar4.getHeight();
        }

    }

    /**
     * Clockwise, with all strips moving at once. A strip that fully leaves the screen re-enters
     * from the opposite end: strip 1 above s_height goes back to -height.
     */
    public void mode3()
    {
        frame1X = 0;
        frame1Y = frame1Y + LED_Speed;
        if(frame1Y  > s_height ){
            frame1Y = - texCar1.getHeight();
        }

        frame2X = frame2X + LED_Speed;
        frame2Y =  s_height - texCar2.getHeight();
        if(frame2X > s_width){
            frame2X = - texCar2.getWidth();
        }

        frame3X = s_width - texCar3.getWidth();
        frame3Y = frame3Y - LED_Speed;
        if (frame3Y < - texCar3.getHeight()){
            frame3Y = s_height;
        }

        frame4X = frame4X - LED_Speed;
        frame4Y = 0;
        if (frame4X <-  texCar4.getWidth()){
            frame4X = s_width;
        }


    }

    /**
     * Same as mode 3, but on mode 2's edges and in its directions.
     */
    public void mode4()
    {
        frame1X = s_width - texCar1.getWidth();
        frame1Y = frame1Y + LED_Speed;
        if(frame1Y  > s_height ){
            frame1Y = - texCar1.getHeight();
        }

        frame2X = frame2X + LED_Speed;
        frame2Y = 0;
        if(frame2X > s_width){
            frame2X = - texCar2.getWidth();
        }

        frame3X = 0;
        frame3Y = frame3Y - LED_Speed;
        if (frame3Y < - texCar3.getHeight()){
            frame3Y = s_height;
        }

        frame4X = frame4X - LED_Speed;
        frame4Y = s_height - texCar4.getHeight();
        if (frame4X <-  texCar4.getWidth()){
            frame4X = s_width;
        }

    }
    /**
     * Textures are read through FileReader from the app's assets. Creating a Texture needs the GL
     * context, so the constructor must run on the render thread. Linear filtering smooths the
     * strips when they are scaled.
     */
    public void initResource() {

        texCar1 = new Texture(new FileReader("data/edge1.png",Wallpaper.appContext, Wallpaper.pkName.length()));
        texCar1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        currentFrame1 = new TextureRegion(texCar1);

        texCar2 = new Texture(new FileReader("data/edge2.png",Wallpaper.appContext, Wallpaper.pkName.length()));
        texCar2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        currentFrame2 = new TextureRegion(texCar2);

        texCar3 = new Texture(new FileReader("data/edge3.png",Wallpaper.appContext, Wallpaper.pkName.length()));
        texCar3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        currentFrame3 = new TextureRegion(texCar3);

        texCar4 = new Texture(new FileReader("data/edge4.png",Wallpaper.appContext, Wallpaper.pkName.length()));
        texCar4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        currentFrame4 = new TextureRegion(texCar4);

    }
    @Override
    public void dispose() {
        texCar1.dispose();
        texCar2.dispose();
        texCar3.dispose();
        texCar4.dispose();
    }
}
