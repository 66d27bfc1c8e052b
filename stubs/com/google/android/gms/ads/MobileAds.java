// Stand-in for Google's AdMob SDK (an ad service, not rebuilt here): the entry that gives the
// rewarded video ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds
{
	private static RewardedVideoAd sRewardedVideoAd;

	private MobileAds() {}

	public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context)
	{
		if (sRewardedVideoAd == null) sRewardedVideoAd = new RewardedVideoAd();
		return sRewardedVideoAd;
	}
}
