/*
 * Checks the start-up path from a fresh launcher. The game shows LoadingScreen first, with the
 * banner built but GONE. It reaches MenuScreen no sooner than one second later, with the mouse
 * sound and texture loaded and the banner steps logged. The second test disposes the game while
 * the splash is still up.
 */
package com.pellevel.catgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.pellevel.screens.LoadingScreen;
import com.pellevel.screens.MenuScreen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher opens the game with a hidden banner, the splash gives way to the menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsWithSplashThenOpensMenu() throws Exception {
		// Timed from before the harness is built, so the splash length includes creating the
		// activity.
		long start = System.currentTimeMillis();
		GameHarness harness = new GameHarness();
		assertTrue(harness.screen() instanceof LoadingScreen);
		GameHarness.settle();
		ViewGroup banner = harness.bannerContainer();
		assertEquals(View.GONE, banner.getVisibility());
		assertTrue(banner.getChildAt(0) instanceof AdView);

		harness.framesUntil(MenuScreen.class);
		long splash = System.currentTimeMillis() - start;
		// Measured in wall time, because framesUntil sleeps 20 ms between frames.
		assertTrue("splash took " + splash + " ms", splash >= 1000);
		assertTrue(harness.game.manager.isLoaded("sounds/mouse.ogg") && harness.game.manager.isLoaded("mouse_moving.png"));
		System.out.println("start: " + harness.screen().getClass().getSimpleName() + " after " + splash + " ms; MouseApp log " + GameHarness.log());
		// containsAll checks only that the four steps are present, not their order.
		assertTrue(GameHarness.log().containsAll(List.of("load banner", "hide banner", "banner loaded", "show banner")));
	}

	@Test
	public void closesDuringTheSplash() {
		GameHarness harness = new GameHarness();
		assertTrue(harness.screen() instanceof LoadingScreen);
		// What the GL thread calls when the activity finishes, here before the menu exists.
		harness.game.dispose();
	}
}
