// Stand-in for Google's AdMob SDK (an ad service, not rebuilt here): the callbacks of a banner or
// interstitial ad, empty unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded() {}
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdOpened() {}
	public void onAdClosed() {}
	public void onAdLeftApplication() {}
}
