// Stand-in for Google's AdMob SDK (an ad service, not rebuilt here): the request that every ad load
// takes, with the test devices it was built with.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdRequest
{
	// Error code of a load that the network refuses, e.g. for an empty ad unit id.
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	/**
	 * This stub never reads the list, while real requests serve test ads to these devices.
	 */
	private final List<String> mTestDevices;

	private AdRequest(List<String> testDevices)
	{
		mTestDevices = Collections.unmodifiableList(new ArrayList<String>(testDevices));
	}

	public static final class Builder
	{
		private final List<String> mTestDevices = new ArrayList<String>();

		public Builder addTestDevice(String deviceId)
		{
			mTestDevices.add(deviceId);
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest(mTestDevices);
		}
	}
}
