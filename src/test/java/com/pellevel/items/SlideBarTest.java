/*
 * Checks SlideBar's clamping and focus, using one texture for both bar and knob. A touch counted
 * as on the bar gives it focus, so update moves the value, clamped to 0..1. A touch beside the bar
 * leaves the value alone.
 */
package com.pellevel.items;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Texture;
import com.pellevel.catgame.GameHarness;
import com.pellevel.catgame.MyGdxGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The slider's rules, for a bar from x 100 to 360 at y 0. */
@RunWith(RobolectricTestRunner.class)
public class SlideBarTest {
	@Test
	public void clampsToTheBarAndIgnoresTouchesBesideIt() {
		MyGdxGame game = new GameHarness().game;
		game.manager.finishLoading();
		Texture texture = game.manager.get("slide_bar_1.png", Texture.class);
		SlideBar bar = new SlideBar(100, 0, texture, texture);

		bar.setValue(0.5f);
		// x 90 is 10 left of the bar's start but still counts as a touch, and it sets the value to
		// 0.
		bar.isTouched(90, 0);
		assertEquals(0, bar.getValue(), 0);
		bar.update(500);
		assertEquals(1, bar.getValue(), 0);
		bar.removeFocus();
		bar.isTouched(370, 20);
		bar.update(-50);
		assertEquals(0, bar.getValue(), 0);
		bar.removeFocus();

		bar.setValue(0.5f);
		bar.isTouched(380, 0);
		// No focus after the touch at x 380, so update leaves the value at 0.5.
		bar.update(120);
		assertEquals(0.5f, bar.getValue(), 0);
	}
}
