// Stand-in for Google's AdMob SDK (an ad service, not rebuilt here): a full-screen ad that loads
// from the network (answered later on the main looper); shown, it opens and is closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd
{
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private String mAdUnitId = "";
	private AdListener mAdListener = new AdListener() {};
	private boolean mLoaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) { mAdUnitId = adUnitId; }
	public String getAdUnitId() { return mAdUnitId; }
	public void setAdListener(AdListener listener) { mAdListener = listener; }
	public boolean isLoaded() { return mLoaded; }

	public void loadAd(AdRequest request)
	{
		mHandler.post(new Runnable()
		{
			@Override public void run()
			{
				mLoaded = !mAdUnitId.isEmpty();
				if (mLoaded) mAdListener.onAdLoaded();
				else mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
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
				// This stub opens and closes at once, while the real ad stays up until the user
				// closes it.
				mAdListener.onAdOpened();
				mAdListener.onAdClosed();
			}
		});
	}
}
