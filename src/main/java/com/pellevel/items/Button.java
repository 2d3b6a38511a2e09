/*
 * Sprite-based touch button: isTouched hit-tests a point against the sprite and stores the result
 * as the pressed state, and draw tints the sprite while pressed and swaps to the off texture while
 * disabled. The button takes over the textures passed in and releases them in dispose.
 */
package com.pellevel.items;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Button
{
	int width = 80, height = 80;
	private boolean enabled = true, pressed = false;
	private Texture textureOn;
	private Sprite image;
	private Texture textureOff;
	
	public Button(Texture on)
	{
		this.textureOn = on;
		textureOn.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		image = new Sprite(textureOn);
		image.setSize(width, height);
	}
	
	public Button(Texture on, Texture off)
	{
		this.textureOff = off;
		this.textureOn = on;
		textureOn.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		textureOff.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		image = new Sprite(textureOn);
		image.setSize(width, height);
	}
	
	public Button(Texture on, boolean flip)
	{
		this.textureOn = on;
		textureOn.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		image = new Sprite(textureOn);
		if(flip) image.flip(true, false);
		image.setSize(width, height);
	}
	
	public void setSize(int width, int height)
	{
		this.width = width; this.height = height;
		image.setSize(width, height);
	}
	
	public void setPosition(int posX, int posY)
	{
		image.setPosition(posX, posY);
	}
	
	public void setPositionCenterX(int posY)
	{
		// Centring assumes a camera whose origin is at the screen centre: with width 80 the sprite
		// spans x from -40 to 40. It uses the stored width, so call setSize first.
		image.setPosition(-width/2, posY);
	}
	
	public void draw(SpriteBatch batch)
	{
		// Pressed draws at 80% brightness and half opacity; otherwise full colour.
		if(pressed) image.setColor(0.8f, 0.8f, 0.8f, 0.5f);
		else image.setColor(1,1,1,1);
		if(enabled) image.setTexture(textureOn);
		else image.setTexture(textureOff);
		image.draw(batch);
	}
	
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	public void setPressed(boolean pressed)
	{
		this.pressed = pressed;
	}
	
	public boolean isPressed()
	{
		return this.pressed;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
	
	public Sprite getSprite()
	{
		return image;
	}
	
	public void dispose()
	{
		// textureOff is null for the single-texture constructors, hence the check.
		textureOn.dispose();
		if(textureOff != null) textureOff.dispose();
	}
	
	public boolean isTouched(float x, float y)
	{
		// Edges count as inside; the pressed flag is overwritten on every call, so a miss also
		// clears it.
		if(x >= image.getX() && x <= image.getX()+image.getWidth() && y >= image.getY() && y <= image.getY()+image.getHeight())
			pressed = true;
		else 
			pressed = false;
		return pressed;
	}
}
