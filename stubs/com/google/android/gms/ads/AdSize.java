// Stand-in for the AdMob SDK (an ad service, not served on Maven Central): a banner's size.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
