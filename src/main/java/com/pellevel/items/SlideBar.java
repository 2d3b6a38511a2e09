/*
 * A horizontal slider whose knob position maps to a value from 0 to 1. isTouched takes focus when
 * a touch lands on the bar area, and update then follows the drag while focus is held. removeFocus
 * must be called on release to stop the knob following.
 */
package com.pellevel.items;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class SlideBar
{
	private int barWidth = 260, barHeight = 10, sliderWidth = 28, sliderHeight = 66;
	/**
	 * Derived from the field defaults: 260 + 28 = 288 wide, 66 tall.
	 */
	final int WIDTH = barWidth+sliderWidth, HEIGHT= sliderHeight;
	private boolean focused = false;
	private Vector2 position, sliderPos; 
	private Sprite bar, slider;
	
	public SlideBar(int posX, int posY, Texture barT, Texture btn)
	{
		position = new Vector2(posX,posY);
		// The knob keeps position.y, so it stays centred vertically on the bar.
		sliderPos = new Vector2(position.x, position.y);
		barT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bar = new Sprite(barT);
		slider = new Sprite(btn);
		bar.setSize(barWidth, barHeight);
		// Shifts the bar down half its height so that posY is its vertical centre.
		bar.setPosition(position.x, position.y-barHeight/2);
		slider.setSize(sliderWidth, sliderHeight);
		slider.setCenter(sliderPos.x, sliderPos.y);
	}
	
	public void draw(SpriteBatch batch)
	{
		bar.draw(batch);
		slider.draw(batch);
	}
	
	public void isTouched(float x, float y)
	{
		// The hit area reaches half a slider past either end of the bar. With posX 100 it accepts
		// x from 86 to 374 and clamps to 100..360.
		if(x >= position.x-sliderWidth/2 && x <= position.x+barWidth+sliderWidth/2 && y >= position.y-HEIGHT/2 && y <= position.y+HEIGHT/2)
		{
			if(x < position.x) x = position.x;
			else if(x > position.x+barWidth) x = position.x+barWidth;
					
			// A tap sets the value where the knob is drawn.
			sliderPos.x = x;
			slider.setCenterX(x);
			focused = true;
		}
	}
	
	public void update(float x)
	{
		// Ignored unless an earlier isTouched hit gave focus, and clamped to the bar like a tap.
		if(focused)
		{
			if(x < position.x) x = position.x;
			else if(x > position.x+barWidth) x = position.x+barWidth;
			sliderPos.x = x;
			slider.setCenterX(x);
		}
	}
	
	public void removeFocus()
	{
		focused = false;
	}
	
	public float getValue()
	{		
		// Equals (knob x - posX) / 260, e.g. knob at 230 with posX 100 gives 0.5.
		return -(position.x-sliderPos.x)/barWidth;
	}
	
	public void setValue(float value)
	{
		// Inverse of getValue. There is no clamping, so values outside 0..1 put the knob past the
		// bar ends.
		sliderPos.x = position.x+barWidth*value;
		slider.setCenter(sliderPos.x, sliderPos.y);
	}
}
