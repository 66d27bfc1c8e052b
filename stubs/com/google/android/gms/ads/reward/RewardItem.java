// Stand-in for Google's AdMob SDK (an ad service, not rebuilt here): the reward for a watched video.
package com.google.android.gms.ads.reward;

public final class RewardItem
{
	private final String mType;
	private final int mAmount;

	RewardItem(String type, int amount)
	{
		mType = type;
		mAmount = amount;
	}

	public String getType() { return mType; }
	public int getAmount() { return mAmount; }
}
