/*
 * Tests Mouse's rules by reading its private fields, with sound calls recorded by
 * RecordingSoundPool. The game's asset manager is fully loaded before any mouse is built. mouseAt
 * gives a mouse in a 480x800 box centred on the origin, with movingTime set to 10 so each test
 * starts from a known value.
 */
package com.pellevel.items;

import static com.pellevel.catgame.GameHarness.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.pellevel.catgame.GameHarness;
import com.pellevel.catgame.MyGdxGame;
import com.pellevel.catgame.RecordingSoundPool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/** The mouse's rules, in a 480x800 view centred on the origin. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingSoundPool.class)
public class MouseTest {
	private MyGdxGame game;

	@Before
	public void loadAssets() {
		game = new GameHarness().game;
		// Blocks until every queued asset is loaded, so the textures and sound checked in
		// StartTest are ready when a Mouse is built.
		game.manager.finishLoading();
	}

	private Mouse mouseAt(float x, float y) throws Exception {
		Mouse mouse = new Mouse(x, y, game);
		mouse.setBounds(480, 800);
		GameHarness.setField(mouse, "movingTime", 10f);
		return mouse;
	}

	@Test
	public void stopsAtTheCheeseWhichGoesAndTakesOneCheeseAtATime() throws Exception {
		Mouse mouse = mouseAt(0, 0);
		// One update runs before bounds is read; its centre then serves as the mouse's position
		// for the cheese checks.
		mouse.update(0.001f);
		Rectangle bounds = field(mouse, "bounds");
		Sprite cheese = field(mouse, "cheese");
		mouse.addCheese(200, 350);
		// With a cheese already down, a second one placed on the mouse is refused: the cheese
		// stays at x 200 and no collision follows.
		mouse.addCheese(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
		assertEquals(200, cheese.getX() + cheese.getWidth() / 2, 0.01);
		assertFalse(mouse.collidesWithCheese());

		mouse.removeCheese();
		// Once removed, a cheese can go on the mouse; the next update takes it and moves the
		// sprite to x -1000.
		mouse.addCheese(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
		mouse.update(0.001f);
		assertEquals(-1000, cheese.getX(), 0);
		Vector2 position = field(mouse, "position");
		Vector2 stop = position.cpy();
		// A full second of updates after that leaves the mouse exactly where it stopped.
		mouse.update(0.5f);
		mouse.update(0.5f);
		assertEquals(stop, position);
	}

	@Test
	public void turnsAtLeftAndBottomBordersAndStaysOnThatSide() throws Exception {
		// x -300 is past the left border at -240, so the first update reverses direction.x and
		// keeps the sprite on that side.
		Mouse left = mouseAt(-300, 0);
		float dx = ((Vector2) field(left, "direction")).x;
		left.update(0.001f);
		Sprite sprite = field(left, "sprite");
		assertEquals(-dx, ((Vector2) field(left, "direction")).x, 0);
		assertTrue("drawn at x " + sprite.getX(), sprite.getX() + sprite.getWidth() / 2 < -150);

		// y -500 is past the bottom border at -400.
		Mouse bottom = mouseAt(0, -500);
		float dy = ((Vector2) field(bottom, "direction")).y;
		bottom.update(0.001f);
		sprite = field(bottom, "sprite");
		assertEquals(-dy, ((Vector2) field(bottom, "direction")).y, 0);
		assertTrue("drawn at y " + sprite.getY(), sprite.getY() + sprite.getHeight() / 2 < -250);
	}

	@Test
	public void setsTheVolumeOfTheStreamItLoops() throws Exception {
		Mouse mouse = mouseAt(0, 0);
		mouse.update(0.001f);
		// movingTime drops to 0 between the two updates; each update sets a volume, and each of
		// those streams must be among the ones stopSound stops.
		GameHarness.setField(mouse, "movingTime", 0f);
		mouse.update(0.001f);
		mouse.stopSound();
		RecordingSoundPool sounds = Shadow.extract(field(Gdx.audio, "soundPool"));
		assertEquals(2, sounds.volumeSet.size());
		assertTrue("volume set on " + sounds.volumeSet + ", streams " + sounds.stopped, sounds.stopped.containsAll(sounds.volumeSet));
	}
}
