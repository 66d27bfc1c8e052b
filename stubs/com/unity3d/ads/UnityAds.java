// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): initializes a game from the
// network (answered later on the main looper), which makes its one placement ready, and shows it.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds
{
	public enum UnityAdsError { INVALID_ARGUMENT }
	public enum FinishState { COMPLETED }

	// The placement set for the game on the network.
	private static final String PLACEMENT = "video";

	private static final Handler sHandler = new Handler(Looper.getMainLooper());
	private static IUnityAdsListener sListener;
	private static boolean sDebugMode;
	private static boolean sReady;

	private UnityAds() {}

	public static boolean isSupported()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	/**
	 * This stub never reads the flag, while in the real SDK it turns on debug logging.
	 */
	public static void setDebugMode(boolean debugMode) { sDebugMode = debugMode; }
	public static boolean isReady(String placementId) { return sReady && PLACEMENT.equals(placementId); }

	public static void initialize(Activity activity, final String gameId, IUnityAdsListener listener)
	{
		sListener = listener;
		sReady = false;
		sHandler.post(new Runnable()
		{
			@Override public void run()
			{
				if (gameId.isEmpty())
				{
					sListener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "Game ID is empty");
					return;
				}
				sReady = true;
				sListener.onUnityAdsReady(PLACEMENT);
			}
		});
	}

	public static void show(Activity activity, String placementId)
	{
		if (!isReady(placementId)) return;
		sReady = false;
		sHandler.post(new Runnable()
		{
			@Override public void run()
			{
				// This stub starts and finishes at once, while the real ad plays on screen in
				// between.
				sListener.onUnityAdsStart(PLACEMENT);
				sListener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
			}
		});
	}
}
