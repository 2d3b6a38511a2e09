/*
 * Plays through the whole app from the menu. It taps Play, lets the mouse run over frames of real
 * time and taps to place a cheese. Then it presses BACK, checking that the mouse sound stops and
 * no interstitial shows, and plays again to see the second BACK show one.
 */
package com.pellevel.screens;

import static com.pellevel.catgame.GameHarness.field;
import static com.pellevel.catgame.GameHarness.screenX;
import static com.pellevel.catgame.GameHarness.screenY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.pellevel.catgame.GameHarness;
import com.pellevel.catgame.RecordingSoundPool;
import com.pellevel.items.Mouse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/** The game, played from the menu's Play button and left with BACK. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingSoundPool.class)
public class GameScreenTest {
	@Test
	public void playsAndGoesBackToMenu() throws Exception {
		GameHarness harness = new GameHarness();
		harness.framesUntil(MenuScreen.class);
		harness.tap(screenX(0), screenY(185));
		assertTrue(harness.screen() instanceof GameScreen);

		Mouse mouse = field(harness.screen(), "mouse");
		GameHarness.setField(mouse, "movingTime", 10f);
		Vector2 position = field(mouse, "position");
		Vector2 start = position.cpy();
		// Fifteen frames 20 ms apart give about 0.3 s of deltas, in which the mouse must cover
		// more than 10 units.
		for (int i = 0; i < 15; i++) {
			Thread.sleep(20);
			harness.frame();
		}
		assertTrue("mouse stood at " + position, position.dst(start) > 10);

		// The cheese goes in the quadrant opposite the mouse, so the tap misses it and places a
		// cheese instead of resetting its direction; e.g. a mouse at (30, -40) gives (-200, 350).
		float x = position.x > 0 ? -200 : 200, y = position.y > 0 ? -350 : 350;
		harness.tap(screenX(x), screenY(y));
		Sprite cheese = field(mouse, "cheese");
		// A tolerance of 1 world unit allows for unprojecting whole screen pixels.
		assertEquals(x, cheese.getX() + cheese.getWidth() / 2, 1);
		assertEquals(y, cheese.getY() + cheese.getHeight() / 2, 1);
		System.out.println("game: GameScreen, mouse from " + start + " to " + position + ", cheese at (" + x + "," + y + ")");

		RecordingSoundPool sounds = Shadow.extract(field(Gdx.audio, "soundPool"));
		harness.back();
		// BACK must stop at least one sound stream.
		assertFalse(sounds.stopped.isEmpty());
		assertTrue(harness.screen() instanceof MenuScreen);
		assertFalse(GameHarness.log().contains("show interstitials"));

		// The interstitial asked for on every BACK is shown on every second one.
		harness.tap(screenX(0), screenY(185));
		harness.back();
		assertTrue(harness.screen() instanceof MenuScreen);
		assertTrue(GameHarness.log().contains("show interstitials"));
		System.out.println("back: " + harness.screen().getClass().getSimpleName() + ", sound streams stopped " + sounds.stopped + ", MouseApp log " + GameHarness.log());
	}
}
