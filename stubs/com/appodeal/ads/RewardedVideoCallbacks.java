// Stand-in for the Appodeal SDK (an ad service, not rebuilt here): the rewarded video's callbacks.
package com.appodeal.ads;

public interface RewardedVideoCallbacks
{
	void onRewardedVideoLoaded();
	void onRewardedVideoFailedToLoad();
	void onRewardedVideoShown();
	void onRewardedVideoFinished(int amount, String name);
	void onRewardedVideoClosed(boolean isFinished);
}
