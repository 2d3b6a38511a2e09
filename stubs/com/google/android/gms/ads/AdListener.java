// Stand-in for the AdMob SDK (an ad service, not served on Maven Central): the listener that an
// ad reports its loading to.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
