/*
 * Sets the menu's two sliders by touch, taps Play and reads back the saved values. It then returns
 * with BACK to check that the knobs sit where they were left, and a BACK in the menu must finish
 * the activity. knob reads the world x of a slider's knob centre.
 */
package com.pellevel.screens;

import static com.pellevel.catgame.GameHarness.field;
import static com.pellevel.catgame.GameHarness.screenX;
import static com.pellevel.catgame.GameHarness.screenY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.pellevel.catgame.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu: its sliders, Play, and BACK. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {
	private static float knob(Object menu, String slider) throws Exception {
		Sprite knob = field(field(menu, slider), "slider");
		return knob.getX() + knob.getWidth() / 2;
	}

	@Test
	public void slidersSetValuesThatPlayStoresAndTheMenuShowsAgain() throws Exception {
		GameHarness harness = new GameHarness();
		harness.framesUntil(MenuScreen.class);
		// The size bar runs from x -80 to 180 at y 50, the speed bar at y -20.
		harness.touch(MotionEvent.ACTION_DOWN, screenX(-80), screenY(50));
		harness.touch(MotionEvent.ACTION_MOVE, screenX(50), screenY(50));
		harness.touch(MotionEvent.ACTION_UP, screenX(50), screenY(50));
		// A tap at x 115 on the speed bar gives (115 + 80) / 260 = 0.75.
		harness.tap(screenX(115), screenY(-20));
		harness.tap(screenX(0), screenY(185));

		assertTrue(harness.screen() instanceof GameScreen);
		Preferences saves = Gdx.app.getPreferences("saves");
		assertEquals(0.5f, saves.getFloat("size"), 0.001);
		assertEquals(0.75f, saves.getFloat("speed"), 0.001);

		harness.back();
		assertTrue(harness.screen() instanceof MenuScreen);
		// The new MenuScreen loads the saved values: 0.5 puts the knob centre back at x 50, and
		// 0.75 at x 115.
		assertEquals(50, knob(harness.screen(), "sizeSlider"), 0.01);
		assertEquals(115, knob(harness.screen(), "speedSlider"), 0.01);
		System.out.println("menu: saves size " + saves.getFloat("size") + ", speed " + saves.getFloat("speed") + "; knobs again at x "
			+ knob(harness.screen(), "sizeSlider") + " and " + knob(harness.screen(), "speedSlider"));

		harness.back();
		// BACK in the menu finishes the activity.
		assertTrue(harness.launcher.isFinishing());
	}
}
