// Stand-in for the Appodeal SDK (an ad service, not rebuilt here): the banner's callbacks.
package com.appodeal.ads;

public interface BannerCallbacks
{
	void onBannerLoaded(int height, boolean isPrecache);
	void onBannerFailedToLoad();
	void onBannerShown();
	void onBannerClicked();
}
