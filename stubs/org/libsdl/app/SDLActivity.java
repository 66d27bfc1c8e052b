// Stand-in for the engine's activity (SDL with the native Urho3D engine and renderer), which is a
// host program and not rebuilt here. It gives Urho3D only what it uses: the layout, the life-cycle
// hooks, the command entry and the calls into the engine, which here each leave one log line.
package org.libsdl.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.InputDevice;
import android.widget.RelativeLayout;

import java.util.Arrays;

public class SDLActivity extends Activity
{
	protected static final String TAG = "SDL";

	// The engine's layout, set as content view; the game draws in it and ads go over it.
	protected RelativeLayout mLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mLayout = new RelativeLayout(this);
		setContentView(mLayout);
		// The engine starts with the program's arguments.
		Log.i(TAG, "nativeInit(" + TextUtils.join(" ", getArguments()) + ")");
		InitializeApp();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		PauseApp();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ResumeApp();
	}

	@Override
	protected void onDestroy()
	{
		DestroyApp();
		super.onDestroy();
	}

	// Hooks for the game's activity.
	protected String[] getArguments() { return new String[0]; }
	protected void InitializeApp() {}
	protected void PauseApp() {}
	protected void ResumeApp() {}
	protected void DestroyApp() {}

	// A numbered command from the engine; true when it was carried out.
	protected boolean onProcessUserCommand(int uc, Object param) { return false; }

	// An answer to the engine.
	public static void nativeUserActivityCallback(int source, int event, String text)
	{
		Log.i(TAG, "nativeUserActivityCallback(" + source + ", " + event + ", " + text + ")");
	}

	// The engine reads the input devices again.
	public static void pollInputDevices()
	{
		// This stub only logs the device ids, while in SDL this is a native method that makes the
		// engine rescan its devices.
		Log.i(TAG, "pollInputDevices(" + Arrays.toString(InputDevice.getDeviceIds()) + ")");
	}
}
