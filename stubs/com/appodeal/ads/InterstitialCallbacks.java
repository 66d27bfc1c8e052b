// Stand-in for the Appodeal SDK (an ad service, not rebuilt here): the interstitial's callbacks.
package com.appodeal.ads;

public interface InterstitialCallbacks
{
	void onInterstitialLoaded(boolean isPrecache);
	void onInterstitialFailedToLoad();
	void onInterstitialShown();
	void onInterstitialClicked();
	void onInterstitialClosed();
}
