// Stand-in for Google's AdMob SDK (an ad service, not rebuilt here): a rewarded video that loads
// from the network (answered later on the main looper); shown, it plays, rewards and is closed.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd
{
	// The reward set for the ad unit on the network.
	private static final RewardItem REWARD = new RewardItem("coins", 10);

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private RewardedVideoAdListener mListener;
	private boolean mLoaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { mListener = listener; }
	public boolean isLoaded() { return mLoaded; }

	public void loadAd(final String adUnitId, AdRequest request)
	{
		mHandler.post(new Runnable()
		{
			@Override public void run()
			{
				mLoaded = !adUnitId.isEmpty();
				if (mLoaded) mListener.onRewardedVideoAdLoaded();
				else mListener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			}
		});
	}

	public void show()
	{
		if (!mLoaded) return;
		mLoaded = false;
		mHandler.post(new Runnable()
		{
			@Override public void run()
			{
				// This stub runs the whole viewing at once, while the real ad rewards only after
				// the video plays.
				mListener.onRewardedVideoAdOpened();
				mListener.onRewardedVideoStarted();
				mListener.onRewarded(REWARD);
				mListener.onRewardedVideoAdClosed();
			}
		});
	}
}
