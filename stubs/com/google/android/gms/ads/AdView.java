// Stand-in for Google's AdMob SDK (an ad service, not rebuilt here): a banner view, as high as its
// size, that loads from the network (answered later on the main looper) and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/**
 * This stub is a plain View, while the real AdView is a ViewGroup that holds the ad.
 */
public class AdView extends View
{
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private String mAdUnitId = "";
	private AdListener mAdListener = new AdListener() {};
	private AdSize mAdSize = AdSize.SMART_BANNER;
	private boolean mDestroyed;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String adUnitId) { mAdUnitId = adUnitId; }
	public String getAdUnitId() { return mAdUnitId; }
	public void setAdListener(AdListener listener) { mAdListener = listener; }
	public void setAdSize(AdSize adSize) { mAdSize = adSize; }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), mAdSize.getHeightInPixels(getContext()));
	}

	public void loadAd(AdRequest request)
	{
		mHandler.post(new Runnable()
		{
			@Override public void run()
			{
				if (mDestroyed) return;
				if (mAdUnitId.isEmpty()) mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
				else mAdListener.onAdLoaded();
			}
		});
	}

	/**
	 * These only log here, while the real calls pause and resume the ad.
	 */
	public void pause() { Log.i("Ads", "AdView.pause " + mAdUnitId); }
	public void resume() { Log.i("Ads", "AdView.resume " + mAdUnitId); }

	public void destroy()
	{
		Log.i("Ads", "AdView.destroy " + mAdUnitId);
		mDestroyed = true;
	}
}
