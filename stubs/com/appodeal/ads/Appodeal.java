// Stand-in for the Appodeal SDK (an ad service, not rebuilt here): loads the ad types asked for
// from the network (answered later on the main looper) and shows them, reporting through the
// callbacks set at the time of each answer.
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class Appodeal
{
	// Ad type flags, ORed together in the types arguments.
	public static final int INTERSTITIAL = 3;
	public static final int BANNER = 4;
	public static final int REWARDED_VIDEO = 0x80;
	public static final int MREC = 0x100;
	// The banner's height, and the reward set for the app on the network.
	private static final int BANNER_HEIGHT_DP = 50;
	private static final int REWARD_AMOUNT = 10;
	private static final String REWARD_NAME = "coins";

	private static final Handler sHandler = new Handler(Looper.getMainLooper());
	private static BannerCallbacks sBannerCallbacks;
	private static InterstitialCallbacks sInterstitialCallbacks;
	private static RewardedVideoCallbacks sRewardedVideoCallbacks;
	private static int sLoaded;
	private static boolean sBannerShown;

	private Appodeal() {}

	public static void setTesting(boolean testing)
	{
		// This stub only logs the flag, while the real SDK uses it to turn test ads on or off.
		Log.i("Appodeal", "setTesting " + testing);
	}

	public static void setBannerCallbacks(BannerCallbacks callbacks) { sBannerCallbacks = callbacks; }
	public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) { sInterstitialCallbacks = callbacks; }
	public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) { sRewardedVideoCallbacks = callbacks; }

	public static void initialize(Activity activity, final String appKey, final int types)
	{
		final int height = Math.round(BANNER_HEIGHT_DP * activity.getResources().getDisplayMetrics().density);
		sLoaded = 0;
		sBannerShown = false;
		sHandler.post(new Runnable()
		{
			@Override public void run()
			{
				boolean ok = !appKey.isEmpty();
				if (ok) sLoaded = types;
				if ((types & BANNER) != 0)
				{
					if (ok) sBannerCallbacks.onBannerLoaded(height, false);
					else sBannerCallbacks.onBannerFailedToLoad();
				}
				if ((types & INTERSTITIAL) != 0)
				{
					if (ok) sInterstitialCallbacks.onInterstitialLoaded(false);
					else sInterstitialCallbacks.onInterstitialFailedToLoad();
				}
				if ((types & REWARDED_VIDEO) != 0)
				{
					if (ok) sRewardedVideoCallbacks.onRewardedVideoLoaded();
					else sRewardedVideoCallbacks.onRewardedVideoFailedToLoad();
				}
			}
		});
	}

	public static void show(Activity activity, int types)
	{
		final int shown = types & sLoaded;
		final boolean banner = (shown & BANNER) != 0 && !sBannerShown;
		if (banner) sBannerShown = true;
		sHandler.post(new Runnable()
		{
			@Override public void run()
			{
				if (banner) sBannerCallbacks.onBannerShown();
				if ((shown & INTERSTITIAL) != 0)
				{
					sInterstitialCallbacks.onInterstitialShown();
					sInterstitialCallbacks.onInterstitialClosed();
				}
				if ((shown & REWARDED_VIDEO) != 0)
				{
					// This stub reports all of these at once, while the real SDK reports them as
					// the video plays and is closed.
					sRewardedVideoCallbacks.onRewardedVideoShown();
					sRewardedVideoCallbacks.onRewardedVideoFinished(REWARD_AMOUNT, REWARD_NAME);
					sRewardedVideoCallbacks.onRewardedVideoClosed(true);
				}
			}
		});
	}

	public static void hide(Activity activity, int types)
	{
		// This stub only clears the flag, while the real hide also takes the banner off the
		// screen.
		if ((types & BANNER) != 0) sBannerShown = false;
	}
}
