// Stand-in for Google's AdMob SDK (an ad service, not rebuilt here): the size of a banner.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize
{
	// As wide as the screen, 50 dp high.
	public static final AdSize SMART_BANNER = new AdSize(50);

	private final int mHeightDp;

	private AdSize(int heightDp)
	{
		mHeightDp = heightDp;
	}

	int getHeightInPixels(Context context)
	{
		// The height is always 50 dp here, while real smart banners vary with screen height.
		return Math.round(mHeightDp * context.getResources().getDisplayMetrics().density);
	}
}
