/*
 * A mouse that runs in timed bursts along diagonal directions, bounces off the screen edges and
 * stops when it reaches the cheese placed by addCheese. update drives everything: it counts down
 * movingTime, moves and animates the sprite, keeps it inside the bounds set by setBounds and
 * checks for cheese, so setBounds must be called before the first update. Its looping sound plays
 * at full volume while moving and is muted while idle.
 */
package com.pellevel.items;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.pellevel.catgame.MyGdxGame;

import java.util.Random;

public class Mouse
{
	final float MAXMOVINGTIME = 20f;
	final float MINSIZE = 0.4f, MAXSIZE = 1;
	final float MINSPEED = 80, MAXSPEED = 380;
	private Rectangle bounds;
	/**
	 * movingTime counts down in update; while it is positive the mouse moves, and once it reaches
	 * zero it stays idle until resetDirection sets a new time.
	 */
	private float speed = MINSPEED, movingTime = 5;
	private int width = 80, height = 220;
	private float scale = MINSIZE, elapsedTime = 0;
	private boolean moving = false;
	/**
	 * screenBounds holds half the screen width and height, for a coordinate system centred on the
	 * origin.
	 */
	private Vector2 position, screenBounds;
	private Sprite sprite, cheese;
	private Texture idleTex,  movingTex;
	private TextureRegion[] idleReg,  movingReg;
	private Animation<TextureRegion> idleAnim, movingAnim;
	private MyGdxGame game;
	private Vector2 direction;
	private Sound mouseSound;
	private long soundId;
	
	public Mouse(float posX, float posY, MyGdxGame game)
	{
		position = new Vector2(posX,posY);
		idleReg = new TextureRegion[3];
		movingReg = new TextureRegion[3];	
		this.game = game;
		setUpGraphics();
		direction = new Vector2(1,1);
		resetDirection();
		mouseSound = game.manager.get("sounds/mouse.ogg", Sound.class);
		// loop returns the instance id that update uses to raise or mute the volume.
		soundId = mouseSound.loop();
		mouseSound.play();
	}
	
	public void setBounds(float screenWidth, float screenHeight)
	{
		screenBounds = new Vector2(screenWidth/2,screenHeight/2);
		System.out.println("Width:"+screenBounds.x+",Height:"+screenBounds.y);
	}
	
	public void update(float delta)
	{
		movingTime -= delta;
		elapsedTime += delta;

		if(movingTime > 0) moving = true;
		else moving = false;
		
		if(moving)
		{
			mouseSound.setVolume(soundId, 1);
			sprite.setRegion(movingAnim.getKeyFrame(elapsedTime));
			// Direction components stay at plus or minus 1, so each axis moves at full speed: at
			// speed 230 and delta 0.016 the mouse moves about 3.7 units on each axis.
			position.x += direction.x*speed*delta;
			position.y += direction.y*speed*delta;
		}
		else
		{
			sprite.setRegion(idleAnim.getKeyFrame(elapsedTime));
			mouseSound.setVolume(soundId, 0);
		}
		sprite.setPosition(position.x, position.y);
		// The bounding rectangle includes scale and rotation and is reused by checkBounds, touched
		// and the cheese test.
		bounds = sprite.getBoundingRectangle();
		checkBounds();
		if(collidesWithCheese())
		{
			removeCheese();
			movingTime = 0;
		}
	}
	
	public void draw(SpriteBatch batch)
	{
		cheese.draw(batch);
		sprite.draw(batch);
	}
	
	public void setValues(float speedV, float sizeV)
	{
		// Linear maps from 0 to 1: speedV 0.5 gives 80 + 300 × 0.5 = 230, and sizeV 0.5 gives 0.4
		// + 0.6 × 0.5 = 0.7.
		speed = MINSPEED+(MAXSPEED-MINSPEED)*speedV;
		scale = MINSIZE+(MAXSIZE-MINSIZE)*sizeV;
		sprite.setScale(scale);
	}
	
	public void setUpGraphics()
	{
		elapsedTime = 0;
		idleTex = game.manager.get("mouse_idle.png", Texture.class);
		movingTex = game.manager.get("mouse_moving.png", Texture.class);
		idleTex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		movingTex.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		for(int i = 0; i < 3; i++)
		{
			// Each strip is cut into three equal frames side by side; a 300-pixel-wide strip gives
			// frames at x 0, 100 and 200, each 100 wide.
			idleReg[i] = new TextureRegion(idleTex,idleTex.getWidth()/3*i,0,idleTex.getWidth()/3,idleTex.getHeight());
			movingReg[i] = new TextureRegion(movingTex,movingTex.getWidth()/3*i,0,movingTex.getWidth()/3,movingTex.getHeight());
		}
			
		idleAnim = new Animation(0.09f, idleReg);
		idleAnim.setPlayMode(PlayMode.LOOP);
		movingAnim = new Animation(0.1f, movingReg);
		movingAnim.setPlayMode(PlayMode.LOOP);
		sprite = new Sprite(idleAnim.getKeyFrame(elapsedTime));
		
		sprite.setPosition(position.x, position.y);
		sprite.setSize(width, height);
		sprite.setScale(scale);
		sprite.setRotation(45);
		
		Texture cheeseText = game.manager.get("cheese.png", Texture.class);
		cheeseText.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		cheese = new Sprite(cheeseText);
		cheese.setSize(35,35);
		// The cheese starts parked at -1000, which addCheese treats as no cheese placed.
		removeCheese();
	}

	public boolean touched(float x, float y)
	{
		return bounds.getX() <= x && bounds.getX()+bounds.getWidth() >= x && bounds.getY() <= y && bounds.getY()+bounds.getHeight() >= y;
	}
	
	public void removeCheese()
	{
		cheese.setPosition(-1000, -1000);
	}
	
	public void addCheese(float x, float y)
	{
		// Only one cheese at a time: a call while a cheese is placed is ignored.
		if(cheese.getX() == -1000) cheese.setCenter(x, y);
	}
	
	public void changeDirection(boolean x, boolean y)
	{
		// Option 0, half the time, also flips the other axis: from (1,1) a side bounce gives
		// (-1,1) or (-1,-1).
		int option = new Random().nextInt(2);
		System.out.println("Option:"+option);
		if(x) 
		{
			direction.x *= -1;
			if(option == 0) direction.y *=-1;
		}
		else 
		{
			direction.y *= -1;
			if(option == 0) direction.x *=-1;
		}
	}
	
	public void checkBounds() 
	{
		// Only one edge is handled per call, and the sprite is moved to sit 5 units inside that
		// edge.
		if(bounds.getX() < -screenBounds.x) //Left border
		{
			this.changeDirection(true, false);
			sprite.setCenterX(-screenBounds.x+bounds.width/2+5);
		}
		else if(bounds.getY() < -screenBounds.y) //Bottom border
		{
			this.changeDirection(false, true);
			sprite.setCenterY(-screenBounds.y+bounds.height/2+5);
		}
		else if(bounds.getX()+bounds.width > screenBounds.x) //Right border
		{
			this.changeDirection(true, false);
			sprite.setCenterX(screenBounds.x-bounds.width/2-5);
		}
		else if(bounds.getY()+bounds.height > screenBounds.y) //Top border
		{
			this.changeDirection(false, true);
			sprite.setCenterY(screenBounds.y-bounds.height/2-5);
		}
		// The next update draws the sprite at position, so position keeps the correction.
		position.set(sprite.getX(), sprite.getY());
		// Rotation follows the travel direction: (1,1) gives atan2 of 45 degrees and a rotation of
		// -45.
		double angle = Math.toDegrees(Math.atan2(direction.y, direction.x));
		sprite.setRotation((float)angle-90);
	}
	
	public boolean collidesWithCheese()
	{
		return cheese.getBoundingRectangle().overlaps(bounds);
	}
	
	public void resetDirection()
	{
		Random rand = new Random();
		int option = rand.nextInt(2);
		if(option == 0) changeDirection(false,true);
		else changeDirection(true,false);
		// The new run lasts a random time from 0 up to, but not including, 20 seconds.
		movingTime = rand.nextFloat()*MAXMOVINGTIME;
	}
	
	public void stopSound()
	{
		mouseSound.stop();
	}
}
