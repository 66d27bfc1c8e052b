package com.telvezo.games.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the engine: sends numbered commands to the real Activity and reads its answers, the
 * nativeUserActivityCallback lines that the engine stand-in logs, toasts and started intents.
 */
@RunWith(RobolectricTestRunner.class)
public class Urho3DTest
{
	private ActivityController<Urho3D> controller;
	private Urho3D activity;

	@Before
	public void setUp()
	{
		// setup() runs create, start, postCreate, resume and visible, so onCreate's hooks have run
		// and the layout is in place before any command.
		controller = Robolectric.buildActivity(Urho3D.class).setup();
		activity = controller.get();
	}

	// Runs what is due on the main looper, then gives the callbacks since the last call as
	// "(source, event, text)".
	private static List<String> callbacks()
	{
		shadowOf(Looper.getMainLooper()).idle();
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDL"))
			if (item.msg.startsWith("nativeUserActivityCallback"))
				out.add(item.msg.substring("nativeUserActivityCallback".length()));
		// The next read then holds only newer lines, and count() no longer sees these ones either.
		ShadowLog.clear();
		return out;
	}

	// The engine's layout: the Activity's content.
	private ViewGroup layout()
	{
		return (ViewGroup)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	// How many log lines of the tag begin with msg.
	private static int count(String tag, String msg)
	{
		// Only lines logged since the last callbacks() are left to count, because it clears every
		// tag.
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.startsWith(msg)) n++;
		return n;
	}

	@Test
	public void startsWithEngineLayoutAndRunsLifeCycle()
	{
		assertTrue(layout() instanceof RelativeLayout);
		controller.pause().resume().pause().stop().destroy();
		assertTrue(activity.isDestroyed());
	}

	@Test
	public void testModeGatesTestToasts()
	{
		try {
			assertTrue(activity.onProcessUserCommand(Urho3D.COMMAND_TEST_MODE, 0));
			activity.onProcessUserCommand(Urho3D.COMMAND_ADMOB_INTERSTITIAL_SHOW, "");
			assertEquals(0, ShadowToast.shownToastCount());
			assertEquals(1, count("Appodeal", "setTesting false"));

			assertTrue(activity.onProcessUserCommand(Urho3D.COMMAND_TEST_MODE, 1));
			assertEquals("Switch test mode", ShadowToast.getTextOfLatestToast());
			// Two sends of 1 give one toast in all, so the second send shows none.
			assertTrue(activity.onProcessUserCommand(Urho3D.COMMAND_TEST_MODE, 1));
			assertEquals(1, ShadowToast.shownToastCount());
		} finally {
			// Runs pass or fail, so this test always ends by sending test mode 1.
			activity.onProcessUserCommand(Urho3D.COMMAND_TEST_MODE, 1);
		}
	}

	@Test
	public void showsToast()
	{
		assertTrue(activity.onProcessUserCommand(Urho3D.COMMAND_SHOW_TOAST, "Hello"));
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void admobInterstitialLoadsShowsAndKeepsItsUnit()
	{
		activity.onProcessUserCommand(Urho3D.COMMAND_ADMOB_INTERSTITIAL_REQ, "");
		assertEquals(Arrays.asList("(2, 2, 1)"), callbacks());
		activity.onProcessUserCommand(Urho3D.COMMAND_ADMOB_INTERSTITIAL_REQ, "unitA");
		assertEquals(Arrays.asList("(2, 1, )"), callbacks());
		assertTrue(activity.onProcessUserCommand(Urho3D.COMMAND_ADMOB_INTERSTITIAL_SHOW, 0));
		assertEquals(Arrays.asList("(2, 3, )", "(2, 5, )"), callbacks());
		// An empty id loads the ad of the last unit again.
		activity.onProcessUserCommand(Urho3D.COMMAND_ADMOB_INTERSTITIAL_REQ, "");
		// Passed on as it is, an empty id would fail again with (2, 2, 1).
		assertEquals(Arrays.asList("(2, 1, )"), callbacks());
	}

	@Test
	public void admobBannerIsPlacedLoadedShownHiddenAndFollowsLifeCycle()
	{
		// The param is the unit id, a tab and a flag; true aligns the banner to the parent's
		// bottom, and false, as below, aligns it to the top.
		assertTrue(activity.onProcessUserCommand(Urho3D.COMMAND_ADMOB_BANNER_REQ, "unitB\ttrue"));
		View banner = layout().getChildAt(0);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)banner.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		List<String> loaded = callbacks();
		assertTrue(banner.getHeight() > 0);
		assertEquals(Arrays.asList("(1, 1, " + banner.getHeight() + ")"), loaded);

		activity.onProcessUserCommand(Urho3D.COMMAND_ADMOB_BANNER_HIDE, 0);
		assertEquals(View.GONE, banner.getVisibility());
		activity.onProcessUserCommand(Urho3D.COMMAND_ADMOB_BANNER_SHOW, 0);
		assertEquals(View.VISIBLE, banner.getVisibility());

		// Another unit gives a new banner, here at the top.
		activity.onProcessUserCommand(Urho3D.COMMAND_ADMOB_BANNER_REQ, "unitD\tfalse");
		lp = (RelativeLayout.LayoutParams)layout().getChildAt(0).getLayoutParams();
		assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(1, count("Ads", "AdView.destroy unitB"));

		controller.pause().resume().pause().stop().destroy();
		// Starting from the resumed state that setup() left, the chain gives two pauses and one
		// resume; unitD was made after setup's resume.
		assertEquals(2, count("Ads", "AdView.pause unitD"));
		assertEquals(1, count("Ads", "AdView.resume unitD"));
		assertEquals(1, count("Ads", "AdView.destroy unitD"));
		assertEquals(Arrays.asList(), callbacks());
	}

	@Test
	public void admobRewardedVideoLoadsAndRewards()
	{
		activity.onProcessUserCommand(Urho3D.COMMAND_ADMOB_VIDEO_REQ, "unitC");
		assertEquals(Arrays.asList("(3, 1, )"), callbacks());
		activity.onProcessUserCommand(Urho3D.COMMAND_ADMOB_VIDEO_SHOW, 0);
		List<String> shown = callbacks();
		assertEquals(4, shown.size());
		assertEquals(Arrays.asList("(3, 3, )", "(3, 6, )"), shown.subList(0, 2));
		assertTrue(shown.get(2), shown.get(2).matches("\\(3, 7, \\w+\t\\d+\\)"));
		assertEquals("(3, 5, )", shown.get(3));
	}

	@Test
	public void appodealLoadsShowsAndHides()
	{
		assertTrue(activity.onProcessUserCommand(Urho3D.COMMAND_APPODEAL_INIT, "key\t7"));
		// 50 is the banner height in px, round(50 dp × density) at density 1.
		assertEquals(Arrays.asList("(4, 1, 50)", "(5, 1, false)", "(6, 1, )"), callbacks());

		activity.onProcessUserCommand(Urho3D.COMMAND_APPODEAL_SHOW, 6);
		List<String> shown = callbacks();
		assertEquals(5, shown.size());
		assertEquals(Arrays.asList("(5, 3, )", "(5, 5, )", "(6, 3, )"), shown.subList(0, 3));
		assertTrue(shown.get(3), shown.get(3).matches("\\(6, 7, \\w+;\\d+\\)"));
		assertEquals("(6, 5, true)", shown.get(4));

		activity.onProcessUserCommand(Urho3D.COMMAND_APPODEAL_SHOW, 1);
		assertEquals(Arrays.asList("(4, 3, )"), callbacks());
		activity.onProcessUserCommand(Urho3D.COMMAND_APPODEAL_SHOW, 1);
		assertEquals(Arrays.asList(), callbacks());
		activity.onProcessUserCommand(Urho3D.COMMAND_APPODEAL_HIDE, 1);
		activity.onProcessUserCommand(Urho3D.COMMAND_APPODEAL_SHOW, 1);
		assertEquals(Arrays.asList("(4, 3, )"), callbacks());

		activity.onProcessUserCommand(Urho3D.COMMAND_APPODEAL_INIT, "\t1");
		assertEquals(Arrays.asList("(4, 2, )"), callbacks());
	}

	@Test
	public void unityAdsReadiesAndShowsPlacement()
	{
		assertTrue(activity.onProcessUserCommand(Urho3D.COMMAND_UADS_INIT, "game1"));
		List<String> ready = callbacks();
		assertEquals(1, ready.size());
		String placement = ready.get(0).substring("(9, 1, ".length(), ready.get(0).length() - 1);
		assertEquals("(9, 1, " + placement + ")", ready.get(0));
		assertTrue(activity.onProcessUserCommand(Urho3D.COMMAND_UADS_SHOW, placement));
		assertEquals(Arrays.asList("(9, 6, " + placement + ")", "(9, 7, " + placement + ";COMPLETED)"), callbacks());

		activity.onProcessUserCommand(Urho3D.COMMAND_UADS_INIT, "");
		assertTrue(callbacks().get(0).matches("\\(9, 2, .+\\)"));
	}

	@Test
	public void reportsBatteryLevelAndCharging()
	{
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
			.putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
			.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
			.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
		// It is sticky, so a battery receiver registered later still gets this intent at once.
		activity.sendStickyBroadcast(battery);
		assertTrue(activity.onProcessUserCommand(Urho3D.COMMAND_RECV_BATTERY, 0));
		// Level 45 of scale 50 is 45 × 100 / 50 = 90 percent, and charging over USB gives the
		// text.
		assertEquals(Arrays.asList("(10, 90, Charging from USB)"), callbacks());

		// No command comes before this broadcast, yet an answer is still expected.
		activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
			.putExtra(BatteryManager.EXTRA_LEVEL, 20).putExtra(BatteryManager.EXTRA_SCALE, 100)
			.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
			.putExtra(BatteryManager.EXTRA_PLUGGED, 0));
		// 20 of 100 is 20 percent, and discharging while unplugged gives empty text.
		assertEquals(Arrays.asList("(10, 20, )"), callbacks());
	}

	@Test
	public void reportsDefaultLanguage()
	{
		// The default locale is process-wide, so finally restores it before other tests run.
		Locale saved = Locale.getDefault();
		try {
			Locale.setDefault(Locale.GERMANY);
			assertTrue(activity.onProcessUserCommand(Urho3D.COMMAND_RECV_LANGUAGE, 0));
			assertEquals(Arrays.asList("(11, 0, de_DE)"), callbacks());
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	public void opensLinkOrTellsNoAppHandlesIt()
	{
		String link = "https://example.org/x";
		assertTrue(activity.onProcessUserCommand(Urho3D.COMMAND_LINK_OPEN, link));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse(link), started.getData());

		// From here on, startActivity throws ActivityNotFoundException when nothing resolves the
		// intent, as for this link, and the toast reports it.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertTrue(activity.onProcessUserCommand(Urho3D.COMMAND_LINK_OPEN, link));
		assertEquals("No application can handle this request - " + link, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sharesTextThroughChooser()
	{
		assertTrue(activity.onProcessUserCommand(Urho3D.COMMAND_SHARE_TEXT, "S\tT\tPick"));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Pick", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("S", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("T", send.getStringExtra(Intent.EXTRA_TEXT));

		// Without the title field the command fails and starts nothing.
		assertFalse(activity.onProcessUserCommand(Urho3D.COMMAND_SHARE_TEXT, "S\tT"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void inputDeviceChangesPollDevices()
	{
		activity.onInputDeviceAdded(5);
		activity.onInputDeviceChanged(5);
		activity.onInputDeviceRemoved(5);
		assertEquals(3, count("SDL", "pollInputDevices("));
	}

	@Test
	public void unknownCommandDoesNothing()
	{
		assertFalse(activity.onProcessUserCommand(999, "x"));
		assertEquals(Arrays.asList(), callbacks());
		assertEquals(0, ShadowToast.shownToastCount());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
