/*
 * Runs the builder and camera without Android, loading only libGDX natives for the matrix math,
 * over four screen sizes. Each camera starts from a 320x480 viewport and is resized the way
 * GameScreen.resize does. The corners of the 480x800 area are then projected to check three
 * things: equal scale on both axes, one axis filling the screen and the area centred.
 */
package com.pellevel.multipleScreens;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.BeforeClass;
import org.junit.Test;

/** The menu's and the game's camera on screens of other sizes. */
public class VirtualViewportTest {
	@BeforeClass
	public static void loadNatives() {
		GdxNativesLoader.load();
	}

	@Test
	public void showsTheWholeMinimumAreaWithTheScreensAspect() {
		MultipleVirtualViewportBuilder builder = new MultipleVirtualViewportBuilder(480, 800, 600, 854);
		int[][] screens = {{480, 800}, {720, 1280}, {1080, 2400}, {1200, 1600}};
		for (int[] screen : screens) {
			int width = screen[0], height = screen[1];
			// Starting from another size checks that setVirtualViewport and updateViewport replace
			// the constructor's size.
			OrthographicCameraWithVirtualViewport camera = new OrthographicCameraWithVirtualViewport(builder.getVirtualViewport(320, 480));
			camera.setVirtualViewport(builder.getVirtualViewport(width, height));
			camera.updateViewport();
			camera.position.set(0, 0, 0);
			camera.update();
			// Where the corners of the 480x800 area land on the screen.
			Vector3 low = camera.project(new Vector3(-240, -400, 0), 0, 0, width, height);
			Vector3 high = camera.project(new Vector3(240, 400, 0), 0, 0, width, height);
			String seen = width + "x" + height + " shows it from " + low + " to " + high;
			assertEquals(seen, (high.x - low.x) / 480, (high.y - low.y) / 800, 0.001);
			assertEquals(seen, 0, Math.min(low.x, low.y), 0.01);
			assertEquals(seen, width, low.x + high.x, 0.01);
			assertEquals(seen, height, low.y + high.y, 0.01);
		}
	}
}
