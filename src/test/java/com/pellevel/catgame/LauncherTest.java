/*
 * Drives the launcher through a test harness under Robolectric and checks its platform side. The
 * banner must be visible only on the menu and hidden once play starts. An interstitial must show
 * on every second request and only once loaded. The rate dialog must open the store page from its
 * positive button alone, and the network check must be true only for a connected active network.
 */
package com.pellevel.catgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.pellevel.screens.GameScreen;
import com.pellevel.screens.MenuScreen;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The launcher's ad and platform jobs, as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	@Test
	public void bannerShowsOnlyInMenuAndInterstitialShowsEverySecondCallOnceLoaded() throws Exception {
		GameHarness harness = new GameHarness();
		assertEquals(View.GONE, harness.bannerContainer().getVisibility());
		harness.framesUntil(MenuScreen.class);
		assertEquals(View.VISIBLE, harness.bannerContainer().getVisibility());
		harness.game.loadInterAds();
		GameHarness.settle();
		assertEquals(1, Collections.frequency(GameHarness.log(), "init Interstitial"));

		// The first show request is skipped and the second one shows, so showing follows every
		// second call.
		harness.game.showInterAds();
		assertFalse(GameHarness.log().contains("show interstitials"));
		harness.game.showInterAds();
		assertTrue(GameHarness.log().contains("show interstitials"));
		// A new load followed straight away by two show requests, with no settle between them,
		// reaches the not-loaded branch instead of showing.
		harness.game.loadInterAds();
		harness.game.showInterAds();
		harness.game.showInterAds();
		assertTrue(GameHarness.log().contains("... not loaded yet, skip it"));
		GameHarness.settle();
		// Once settled, the second load adds one more init entry, for two in all.
		assertEquals(2, Collections.frequency(GameHarness.log(), "init Interstitial"));

		// A tap at x 0, y 185 in the harness's coordinates starts play, and GameScreen.show hides
		// the banner, so the container is GONE again.
		harness.tap(GameHarness.screenX(0), GameHarness.screenY(185));
		assertTrue(harness.screen() instanceof GameScreen);
		assertEquals(View.GONE, harness.bannerContainer().getVisibility());
		System.out.println("ads: MouseApp log " + GameHarness.log());
	}

	@Test
	public void rateAsksAndOnlyItsPositiveButtonOpensTheStorePage() {
		GameHarness harness = new GameHarness();
		harness.game.rate();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The negative button must start no activity at all.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		GameHarness.idle();
		assertNull(shadowOf(harness.launcher).getNextStartedActivity());

		harness.game.rate();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameHarness.idle();
		Intent intent = shadowOf(harness.launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.pellevel.catgame", intent.getDataString());
		System.out.println("rate: \"" + shadowOf(dialog).getMessage() + "\", positive button starts " + intent);
	}

	@Test
	public void networkIsAvailableOnlyWhenConnected() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Each case replaces the active network on the shadowed ConnectivityManager, so
		// isNetworkAvailable sees only the state set just before it.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
			ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(AndroidLauncher.isNetworkAvailable(context));
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
			ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(AndroidLauncher.isNetworkAvailable(context));
		// Having no active network at all must also read as unavailable rather than fail.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(AndroidLauncher.isNetworkAvailable(context));
	}
}
