/*
 * Connects an SDL game activity to Android services and to the AdMob, Appodeal and Unity Ads
 * libraries. The native side sends numeric commands with an Integer or String parameter to
 * onProcessUserCommand, which dispatches each command to one helper and returns its boolean
 * result. Asynchronous results go back through nativeUserActivityCallback as a source code from
 * the ase* group, an event code (or a battery percent) and a text payload. InitializeApp must run
 * first because it creates the shared toast, the input listener and the AdMob request that the ad
 * helpers load with. DBG_ADMOB_TESTMODE is static state read by every logging call and by the
 * request builder.
 */
package com.telvezo.games.all;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.input.InputManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Locale;

import org.libsdl.app.SDLActivity;

public class Urho3D extends SDLActivity implements InputManager.InputDeviceListener
{
	/**
	 * Command codes that arrive as the uc argument of onProcessUserCommand; each code selects one
	 * case in its switch.
	 */
	static final int COMMAND_TEST_MODE				= 90;
	static final int COMMAND_SHOW_TOAST				= 91;

	static final int COMMAND_ADMOB_INTERSTITIAL_REQ	= 100;
	static final int COMMAND_ADMOB_INTERSTITIAL_SHOW= 101;
	static final int COMMAND_ADMOB_BANNER_REQ		= 110;
	static final int COMMAND_ADMOB_BANNER_SHOW		= 111;
	static final int COMMAND_ADMOB_BANNER_HIDE		= 112;
	static final int COMMAND_ADMOB_VIDEO_REQ		= 120;
	static final int COMMAND_ADMOB_VIDEO_SHOW		= 121;

	static final int COMMAND_APPODEAL_INIT			= 130;
	static final int COMMAND_APPODEAL_SHOW			= 131;
	static final int COMMAND_APPODEAL_HIDE			= 132;

	static final int COMMAND_UADS_INIT				= 140;
	static final int COMMAND_UADS_SHOW				= 141;

	static final int COMMAND_RECV_BATTERY			= 150;
	static final int COMMAND_RECV_LANGUAGE			= 151;

	static final int COMMAND_LINK_OPEN				= 152;
	static final int COMMAND_SHARE_TEXT				= 153;

	/**
	 * Source codes passed as the first argument of nativeUserActivityCallback, telling the native
	 * side which ad or service produced an event.
	 */
	static final int aseAdmobBanner					= 1;
	static final int aseAdmobIntersitial			= 2;
	static final int aseAdmobRewardedVideo			= 3;
	static final int aseAppodealBanner				= 4;
	static final int aseAppodealInterstitial		= 5;
	static final int aseAppodealRewardedVideo		= 6;
	static final int aseAppodealMrec				= 7;
	static final int aseUnityAds					= 9;
	static final int aseBatteryStatus				= 10;
	static final int aseLanguage					= 11;

	/**
	 * Bit flags the game combines into one mask for Appodeal commands; parseAppodealKinds turns
	 * the mask into Appodeal's own flags.
	 */
	static final int appoBanner						= 1;
	static final int appoInterstitial				= 2;
	static final int appoRewardedVideo				= 4;
	static final int appoMrec						= 8;

	/**
	 * Event codes passed as the second argument of nativeUserActivityCallback for ad events;
	 * battery reports use that slot for the percent instead.
	 */
	static final int aseLoaded						= 1;
	static final int aseFailLoaded					= 2;
	static final int aseOpened						= 3;
	static final int aseLeftApplicaion				= 4;
	static final int aseClosed						= 5;
	static final int aseStarted						= 6;
	static final int aseRewarded					= 7;

    private static String[] mArguments = new String[0];

	/**
	 * Starts true, so test logging, test toasts and the test-device ad request are on until
	 * setTestMode(false) is received.
	 */
	private static boolean DBG_ADMOB_TESTMODE	= true;

    /**
     * Returns the shared empty array, so the argument list handed to SDL is always empty.
     */
    @Override
    protected String[] getArguments() {
        return mArguments;
    }
 
    private AdRequest mAdRequest;
    private InputManager mInputManager;
    
    /**
     * One Toast is reused for every message, so a new message replaces the text on screen instead
     * of queuing behind it.
     */
    private Toast toast;

    @Override
    protected void InitializeApp()
    {
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        mInputManager = (InputManager)getSystemService(Context.INPUT_SERVICE);
        // A null handler makes device callbacks arrive on the calling thread's looper.
        mInputManager.registerInputDeviceListener(this, null);
        
    	// Must run before any AdMob request command, because each loadAd call passes mAdRequest.
    	CreateAdRequest();
        Appodeal.setTesting(true);
    }

    @Override 
    protected void PauseApp() 
    {
    	PauseAdView();
    }

    @Override 
    protected void ResumeApp() 
    {
    	ResumeAdView();
    }

    @Override 
    protected void DestroyApp() 
    {
        mInputManager.unregisterInputDeviceListener(this);
        // The receiver exists only after a battery command, so the null check avoids unregistering
        // something never registered.
        if (mBatInfoReceiver != null) unregisterReceiver(mBatInfoReceiver);
        DestroyAdView();
    }

	@Override
	protected boolean onProcessUserCommand(int uc, Object param) 
	{
		boolean bresult = false;
		int iParam = 0;
		String sParam = "";
		try {
			// An Integer parameter fills iParam and leaves sParam empty; a String fills sParam and
			// leaves iParam at 0. For example, "abc" gives iParam 0 and sParam "abc", while 3
			// gives iParam 3 and sParam "".
			iParam = ((Integer)param).intValue();
		} catch (ClassCastException e) {
			try {
			sParam = (String)param;
			} catch (ClassCastException e2) {
			}
		}
		// A command code not listed here leaves bresult false, so the caller sees failure.
		switch (uc)
		{
		case COMMAND_TEST_MODE: bresult = setTestMode(1==iParam); break;
		case COMMAND_SHOW_TOAST: bresult = showToast((String)param); break;
		case COMMAND_ADMOB_INTERSTITIAL_REQ: bresult = admobInterstitialReq(sParam); break;
		case COMMAND_ADMOB_INTERSTITIAL_SHOW: bresult = admobInterstitialShow(); break;
		case COMMAND_ADMOB_BANNER_REQ: bresult = admobBannerRequest(sParam); break;
		case COMMAND_ADMOB_BANNER_SHOW: bresult = admobBannerShow(); break;
		case COMMAND_ADMOB_BANNER_HIDE: bresult = admobBannerHide(); break;
		case COMMAND_ADMOB_VIDEO_REQ: bresult = admobRVReq(sParam); break;
		case COMMAND_ADMOB_VIDEO_SHOW: bresult = admobRVShow(); break;
		case COMMAND_APPODEAL_INIT: bresult = appodealInit(sParam); break;
		case COMMAND_APPODEAL_SHOW: bresult = appodealShow(iParam); break;
		case COMMAND_APPODEAL_HIDE: bresult = appodealHide(iParam); break;
		case COMMAND_UADS_INIT: bresult = uadsInit(sParam); break;
		case COMMAND_UADS_SHOW: bresult = uadsShow(sParam); break;
		case COMMAND_RECV_BATTERY: bresult = startReceiveBattery(); break;
		case COMMAND_RECV_LANGUAGE: bresult = getDefaultLanguage(); break;
		case COMMAND_LINK_OPEN: bresult = linkOpen(sParam); break;
		case COMMAND_SHARE_TEXT: bresult = shareText(sParam); break;
		}
		return bresult;
	}

	//=======================================================
	// Tesing Utils

	void showTestLog(final String debugInfo)
	{
		// In test mode every ad callback below is both logged under tag "SDL" and shown as a
		// toast.
		if (DBG_ADMOB_TESTMODE)
		{
			Log.i("SDL", debugInfo);
			showToast(debugInfo);
		}
	}

	boolean setTestMode(boolean tm)
	{
		// Setting the current mode again is a no-op, so no toast is shown and the existing request
		// is kept.
		if (DBG_ADMOB_TESTMODE == tm) return true;
		DBG_ADMOB_TESTMODE = tm;
		showTestLog("Switch test mode");
                Appodeal.setTesting(tm);
		// Clearing both fields lets CreateAdRequest build a request for the new mode and makes the
		// next interstitial request create a fresh ad object; the banner and rewarded objects stay
		// and pick up the new request on their next load.
		mInterstitialAd = null;
		mAdRequest = null;
		CreateAdRequest();
		return true;
	}

	boolean showToast(String msg)
	{
		toast.setText(msg);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
		return true;
	}

	//=======================================================
	// Admob
	private InterstitialAd	mInterstitialAd;
	private RewardedVideoAd mRv;
	private AdView mAdView;

	/**
	 * Forwards AdMob AdListener callbacks to the native side under the source code given at
	 * construction; the name is used only in log text.
	 */
	private class AdmobListener extends AdListener
	{
		protected int	iTypeOfAd;
		protected String	sTypeOfAd;
		public AdmobListener(int t, String n){iTypeOfAd = t; sTypeOfAd = n;}
		
		@Override public void onAdLoaded() 
		{
			showTestLog("Loaded admob "+sTypeOfAd);
			nativeUserActivityCallback(iTypeOfAd,aseLoaded, "");
		}
	
		@Override public void onAdFailedToLoad(int errorCode) 
		{
			showTestLog("Failed load admob "+sTypeOfAd+". Error="+errorCode);		
			// The AdMob error code is sent as decimal text, for example "3".
			nativeUserActivityCallback(iTypeOfAd,aseFailLoaded, Integer.toString(errorCode));
		}
	
		@Override public void onAdClosed() 
		{
			showTestLog("Closed admob "+sTypeOfAd);
			nativeUserActivityCallback(iTypeOfAd,aseClosed, "");
		}
	
		@Override public void onAdLeftApplication() 
		{
			showTestLog("Left application admob "+sTypeOfAd);
			nativeUserActivityCallback(iTypeOfAd,aseLeftApplicaion, "");
		}
	
		@Override public void onAdOpened() 
		{
			showTestLog("Opened admob "+sTypeOfAd);
			nativeUserActivityCallback(iTypeOfAd,aseOpened, "");
		}
	}

	/**
	 * Builds the shared request once; a later call returns early unless setTestMode has cleared
	 * the field first.
	 */
	protected void CreateAdRequest()
	{
		if (mAdRequest != null) return;

		// Outside test mode the request is plain; in test mode it also registers one test device.
		if (!DBG_ADMOB_TESTMODE)
			mAdRequest = new AdRequest.Builder().build();
		else
		{
			mAdRequest = new AdRequest.Builder()
			.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
			.build();
		}
	}
	
	// On Pause admob service
	protected void PauseAdView()
	{
		// Pause, resume and destroy act only once a banner has been requested, since mAdView stays
		// null until then.
		if (mAdView!=null)
			mAdView.pause();
	}
	
	// On Resume admob service
	protected void ResumeAdView()
	{
		if (mAdView!=null)
			mAdView.resume();
	}

	// On Destroy admob service
	protected void DestroyAdView()
	{
		// Destroy the AdView.
		if (mAdView!=null)
		{
			mAdView.destroy();
			// Clearing the field makes the next banner request build and attach a new view.
			mAdView = null;
		}
	}
	
	// On activity result
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Creates the toast if it is missing, then shows text the same way showToast does.
	 */
	private void showToastOnTesting(String text)
	{
		if (toast == null) 
			toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
	}

	boolean admobInterstitialReq(String unitId)
	{
		showTestLog("admobInterstitialReq "+unitId);
		// The existing ad is kept when the id is empty or unchanged. For example, an ad for unit
		// "A" followed by a request for "B" creates a new one, while a request for "" reloads "A".
		if (mInterstitialAd != null && !unitId.isEmpty() && !mInterstitialAd.getAdUnitId().equals(unitId))
			mInterstitialAd = null;
		if (mInterstitialAd == null)
		{
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(unitId);
			mInterstitialAd.setAdListener(new AdmobListener(aseAdmobIntersitial,"interstitial"));
		}
		// Loads on every call, even if an ad is already loaded; the result arrives through
		// AdmobListener as aseLoaded or aseFailLoaded.
		mInterstitialAd.loadAd(mAdRequest);
		return true;
	}

	boolean admobInterstitialShow()
	{
		showTestLog("admobInterstitialShow");
		// Shows only a loaded ad; otherwise nothing is shown, yet the method still returns true
		// and no event is sent.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) 
			mInterstitialAd.show();
		return true;
	}

	boolean admobBannerRequest(String unitInfo)
	{
		// The parameter is "unitId<TAB>true|false", where the second field places the banner at
		// the bottom when it is "true" and at the top otherwise. A string with no tab makes
		// fields[1] throw ArrayIndexOutOfBoundsException, which is not caught here.
		String[] fields = unitInfo.split("\t");
		String unitId = fields[0];
		boolean bottom = fields[1].equals("true");
		showTestLog("admobBannerRequest "+unitInfo);
		// A different, non-empty unit id removes the old view from the layout and destroys it, so a
		// new one is created and added to the layout.
		if (mAdView != null && !unitId.isEmpty() && !mAdView.getAdUnitId().equals(unitId))
		{
			mLayout.removeView(mAdView);
			DestroyAdView();
		}
		if (mAdView == null)
		{
			mAdView = new AdView(this);
			mAdView.setAdUnitId(unitId);
			// Only onAdLoaded is overridden for the banner, so the other events keep the generic
			// behaviour.
			mAdView.setAdListener(new AdmobListener(aseAdmobBanner,"banner")
			{
				@Override
				public void onAdLoaded()
				{
					showTestLog("Loaded admob "+sTypeOfAd);
					// Sends the view's current height in pixels as the text payload, for example
					// "150".
					nativeUserActivityCallback(iTypeOfAd,aseLoaded, Integer.toString(mAdView.getHeight()));
				}
			});
			// SMART_BANNER sizes the ad to the screen width, and the MATCH_PARENT layout width
			// below lets it stretch across.
			mAdView.setAdSize(AdSize.SMART_BANNER);
			mAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			RelativeLayout.LayoutParams adParams =
					new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The alignment rule is fixed when the view is created; a later request with the same
			// unit id keeps the first position.
			adParams.addRule(bottom ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
			mLayout.addView(mAdView, adParams);
		}
		mAdView.loadAd(mAdRequest);
		return true;
	}

	boolean admobBannerShow()
	{
		showTestLog("admobBannerShow "+(mAdView != null ? "View exist" : "View not exist"));
		if (mAdView != null) mAdView.setVisibility(View.VISIBLE);
		return true;
	}

	boolean admobBannerHide()
	{
		showTestLog("admobBannerHide");
		// GONE also frees the banner's layout space, unlike INVISIBLE; the view stays attached and
		// loaded.
		if (mAdView != null) mAdView.setVisibility(View.GONE);
		return true;
	}

	boolean admobRVReq(String unitId)
	{
		showTestLog("admobRewardedVideoReq "+unitId);
		// The rewarded-video instance and its listener are set up once; later requests reuse them
		// and pass the unit id on each load.
		if (mRv ==null)
		{
			mRv = MobileAds.getRewardedVideoAdInstance(this);
			mRv.setRewardedVideoAdListener( new RewardedVideoAdListener()
			{
				@Override public void onRewarded(RewardItem reward) 
				{
					int amount = reward.getAmount();
					String type = reward.getType();
					showTestLog("Rewarded admobRewardedVideo. Type="+type+" Amount="+amount);
					// The payload is "type<TAB>amount", for example "coins\t10"; the Appodeal and
					// Unity Ads reward payloads use ';' instead.
					nativeUserActivityCallback(aseAdmobRewardedVideo,aseRewarded, type+"\t"+amount);
				}
			
				@Override public void onRewardedVideoAdClosed() 
				{
					showTestLog("Closed admobRewardedVideo");
					nativeUserActivityCallback(aseAdmobRewardedVideo,aseClosed, "");
				}
			
				@Override public void onRewardedVideoAdFailedToLoad(int errorCode) 
				{
					showTestLog("Failed load admobRewardedVideo. Error "+errorCode);
					nativeUserActivityCallback(aseAdmobRewardedVideo,aseFailLoaded, Integer.toString(errorCode));
				}
			
				@Override public void onRewardedVideoAdLeftApplication() 
				{
					showTestLog("Left application admobRewardedVideo");
					nativeUserActivityCallback(aseAdmobRewardedVideo,aseLeftApplicaion, "");
				}
			
				@Override public void onRewardedVideoAdLoaded() 
				{
					showTestLog("Loaded admobRewardedVideo");
					nativeUserActivityCallback(aseAdmobRewardedVideo,aseLoaded, "");
				}
			
				@Override public void onRewardedVideoAdOpened() 
				{
					showTestLog("Opened admobRewardedVideo");
					nativeUserActivityCallback(aseAdmobRewardedVideo,aseOpened, "");
				}
			
				@Override public void onRewardedVideoStarted() 
				{
					showTestLog("Started admobRewardedVideo");
					nativeUserActivityCallback(aseAdmobRewardedVideo,aseStarted, "");
				}
			} );
		}
		mRv.loadAd(unitId, mAdRequest);
		return true;
	}

	boolean admobRVShow()
	{
		showTestLog("admobRewardedVideo show");
		// As with interstitials, an ad that is not loaded is skipped silently and true is still
		// returned.
		if (mRv!=null && mRv.isLoaded()) mRv.show();
		return true;
	}

	//=======================================================
	//===================================================
	//Appodeal
	// Maps the game's ad kind bits to Appodeal ad type flags
	private static int parseAppodealKinds(int aKinds)
	{
		// Example: a mask of 5 (appoBanner | appoRewardedVideo) gives Appodeal.BANNER |
		// Appodeal.REWARDED_VIDEO; unknown bits such as 16 are ignored.
		int ntype = 0;
		if ((aKinds & appoBanner)!=0) ntype |= Appodeal.BANNER;
		if ((aKinds & appoInterstitial)!=0) ntype |= Appodeal.INTERSTITIAL;
		if ((aKinds & appoRewardedVideo)!=0) ntype |= Appodeal.REWARDED_VIDEO;
		if ((aKinds & appoMrec)!=0) ntype |= Appodeal.MREC;
		return ntype;
	}

	boolean appodealInit(String ids)
	{
		showTestLog("appodealInit "+ids);
		// The parameter is "appKey<TAB>kindsMask", for example "key\t3" for banner plus
		// interstitial. A non-numeric mask throws NumberFormatException from parseInt, and a
		// missing tab throws ArrayIndexOutOfBoundsException; neither is caught here.
		String[] args = ids.split("\t");
		String appId = args[0];
		int appKinds = parseAppodealKinds(Integer.parseInt(args[1]));
		Appodeal.initialize(this, appId, appKinds);

		// The callbacks are set after initialize and again on every init command, and all of them
		// report through nativeUserActivityCallback.
		Appodeal.setBannerCallbacks(new BannerCallbacks()
		{
	    	@Override
	    	public void onBannerLoaded(int height, boolean isPrecache)
	    	{
	    		showTestLog("Appodeal onBannerLoaded "+height+" "+isPrecache);
	    		// The banner height Appodeal reports is sent as decimal text.
	    		nativeUserActivityCallback(aseAppodealBanner,aseLoaded, ""+height);
	    	}
	    	@Override
	    	public void onBannerFailedToLoad()
	    	{
	    		showTestLog("Appodeal onBannerFailedToLoad");
	    		nativeUserActivityCallback(aseAppodealBanner,aseFailLoaded, "");
	    	}
	    	@Override
	    	public void onBannerShown()
	    	{
	    		showTestLog("Appodeal onBannerShown");
	    		nativeUserActivityCallback(aseAppodealBanner,aseOpened, "");
	    	}
	    	@Override
	    	public void onBannerClicked()
	    	{
	    		showTestLog("Appodeal onBannerClicked");
	    		// A banner click is sent to the native side as aseClosed.
	    		nativeUserActivityCallback(aseAppodealBanner,aseClosed, "");
	    	}
		});

		Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks()
		{
			@Override
			public void onRewardedVideoLoaded()
			{
				showTestLog("Appodeal onRewardedVideoLoaded");
	    		nativeUserActivityCallback(aseAppodealRewardedVideo,aseLoaded, "");
			}
			@Override
			public void onRewardedVideoFailedToLoad()
			{
				showTestLog("Appodeal onRewardedVideoFailedToLoad");
	    		nativeUserActivityCallback(aseAppodealRewardedVideo,aseFailLoaded, "");
			}
			@Override
			public void onRewardedVideoShown()
			{
				showTestLog("Appodeal onRewardedVideoShown");
	    		nativeUserActivityCallback(aseAppodealRewardedVideo,aseOpened, "");
			}
			@Override
			public void onRewardedVideoFinished(int amount, String name)
			{
				showTestLog("Appodeal onRewardedVideoFinished");
	    		// The payload is "name;amount", for example "coins;10".
	    		nativeUserActivityCallback(aseAppodealRewardedVideo,aseRewarded, name+";"+amount);
			}
			@Override
			public void onRewardedVideoClosed(boolean isFinished)
			{
				showTestLog("Appodeal onRewardedVideoClosed");
	    		// The payload is "true" or "false", depending on whether the video was watched to
	    		// the end.
	    		nativeUserActivityCallback(aseAppodealRewardedVideo,aseClosed, ""+isFinished);
			}
		});

		Appodeal.setInterstitialCallbacks(new InterstitialCallbacks()
		{
			@Override
			public void onInterstitialLoaded(boolean isPrecache)
			{
				showTestLog("Appodeal onInterstitialLoaded "+isPrecache);
	    		nativeUserActivityCallback(aseAppodealInterstitial,aseLoaded, ""+isPrecache);
			}
			@Override
			public void onInterstitialFailedToLoad()
			{
				showTestLog("Appodeal onInterstitialFailedToLoad");
	    		nativeUserActivityCallback(aseAppodealInterstitial,aseFailLoaded, "");
			}
			@Override
			public void onInterstitialShown()
			{
				showTestLog("Appodeal onInterstitialShown");
	    		nativeUserActivityCallback(aseAppodealInterstitial,aseOpened, "");
			}
			@Override
			public void onInterstitialClicked()
			{
				showTestLog("Appodeal onInterstitialClicked");
	    		nativeUserActivityCallback(aseAppodealInterstitial,aseLeftApplicaion, "");
			}
			@Override
			public void onInterstitialClosed()
			{
				showTestLog("Appodeal onInterstitialClosed");
	    		nativeUserActivityCallback(aseAppodealInterstitial,aseClosed, "");
			}
		});

		return true;
	}

	boolean appodealShow(int adKinds)
	{
		showTestLog("appodealShow "+adKinds);
		// Show and hide take the game's mask, not Appodeal's, so both translate it the same way
		// before calling the library.
		Appodeal.show(this, parseAppodealKinds(adKinds));
		return true;
	}

	boolean appodealHide(int adKinds)
	{
		showTestLog("appodealHide "+adKinds);
		Appodeal.hide(this, parseAppodealKinds(adKinds));
		return true;
	}

	//===================================================
	//UnityAds

	boolean uadsInit(String appId)
	{
		// This is the one ad command that can return false, when the device does not support Unity
		// Ads.
		if (!UnityAds.isSupported()) return false;
		// Debug mode follows the test flag as it stands at init time; a later setTestMode call
		// does not change it.
		UnityAds.setDebugMode(DBG_ADMOB_TESTMODE);
		UnityAds.initialize(this, appId, new IUnityAdsListener()
		{

			@Override
			public void onUnityAdsError(UnityAds.UnityAdsError error, String message)
			{
				showTestLog("onUnityAdsError "+message);
				nativeUserActivityCallback(aseUnityAds,aseFailLoaded, message);
			}
			@Override
			public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result)
			{
				showTestLog("onUnityAdsFinish "+zoneId+" - "+result);
				// Every finish, including an error or a skip, is sent as aseRewarded with a
				// "zone;state" payload such as "video;COMPLETED", so the native side must check
				// the state itself.
				nativeUserActivityCallback(aseUnityAds,aseRewarded, zoneId + ";" + result);
			}
			@Override
			public void onUnityAdsReady(String zoneId)
			{
				showTestLog("onUnityAdsReady "+zoneId);
				nativeUserActivityCallback(aseUnityAds,aseLoaded, zoneId);
			}
			@Override
			public void onUnityAdsStart(String zoneId)
			{
				showTestLog("UnityAds video started");
				nativeUserActivityCallback(aseUnityAds,aseStarted, zoneId);
			}
		});
		return true;
	}

	boolean uadsShow(String zoneId)
	{
		// Shows nothing when no ad is ready in the zone, yet still returns true.
		if (UnityAds.isReady(zoneId)) UnityAds.show(this, zoneId);
		return true;
	}

	//===================================================
	//===================================================
	//Receiving battery status
	private BroadcastReceiver mBatInfoReceiver = null;

	private boolean startReceiveBattery()
	{
		// The receiver is created once but registered on every call to this method.
		if (mBatInfoReceiver == null)
		{
			mBatInfoReceiver = new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context ctxt, Intent intent)
				{
					// Missing extras default to level 0 and scale 100, which gives a report of 0%.
					int rawlevel = intent.getIntExtra("level", 0);
					int scale = intent.getIntExtra("scale", 100);

					int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
					boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

					int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
					boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
					boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

					// Scales the raw level to a percent and truncates it. For example, level 45
					// with scale 50 gives 90, and level 1 with scale 3 gives 33.
					int lev = (int) (rawlevel * 100.0 / scale);
					// The percent goes in the event-code slot. The text combines the flags: full
					// or charging on AC gives "Charging from AC", while plugged in but not
					// charging gives " from USB" or " from AC" alone.
					nativeUserActivityCallback(aseBatteryStatus,
							lev,
							(isCharging ? "Charging" : "")+(usbCharge ? " from USB" : "")+(acCharge ? " from AC" : ""));
				}
			};
		}
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so onReceive runs right away with the
		// current state and again on each later change.
		registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		return true;
	}

	//===================================================
	//===================================================
	//Default language
	private boolean getDefaultLanguage()
	{
		// Sends the locale as language_COUNTRY text, for example "en_US", with 0 as the event
		// code.
		nativeUserActivityCallback(aseLanguage, 0, Locale.getDefault().toString());
		return true;
	}

	//===================================================
	//===================================================
	//Open link
	boolean linkOpen(String link)
	{
		try {
			// Any string is accepted; if no installed activity handles the URI, the catch shows a
			// long toast. The method returns true either way.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "No application can handle this request - "+link, Toast.LENGTH_LONG).show();
		}
		return true;
	}

	//===================================================
	//Share text
	boolean shareText(String _sTitleSubjectText)
	{
		boolean ok = true;
		try {
			// The parameter is "subject<TAB>text<TAB>chooserTitle". Fewer fields, or any other
			// exception, make the method return false instead of opening the chooser.
			String[] fields = _sTitleSubjectText.split("\t");

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, fields[0]);
			intent.putExtra(Intent.EXTRA_TEXT, fields[1]);

			startActivity(Intent.createChooser(intent, fields[2]));
		} catch (Exception e) {
			ok = false;
		}
		return ok;
	}

	//===================================================
	@Override
    public void onInputDeviceAdded(int deviceId)
    { 
        // Each added, removed or changed device triggers pollInputDevices; the device id itself is
        // not used.
        pollInputDevices();
    }
    
    @Override
    public void onInputDeviceRemoved(int deviceId)
    {
    	pollInputDevices();
    }
    
    @Override
    public void onInputDeviceChanged(int deviceId)
    {
    	pollInputDevices();
    }
}
