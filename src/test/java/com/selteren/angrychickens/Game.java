package com.selteren.angrychickens;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.branenex.angrychickens.R;
import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the game for the tests: starts it, lets time pass, and touches its surface in camera
 * pixels.
 */
public class Game {

	/**
	 * Launches the manifest's launcher activity through its launcher intent and waits until its
	 * splash is gone.
	 */
	public static TFAMainGameActivity start() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class),
				launcher).setup().get();
		// The splash hides from a thread that sleeps 2.5 s of real time.
		View splash = activity.findViewById(R.id.rlt_splash);
		for (int i = 0; i < 100 && splash.getVisibility() != View.GONE; i++) {
			run(0.1f);
			Thread.sleep(100);
		}
		return (TFAMainGameActivity) activity;
	}

	/** Lets the main looper, and with it the engine, run for the given seconds. */
	public static void run(float pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** A finger down and up at a point given in camera pixels. */
	public static void tap(TFAMainGameActivity pMain, float pX, float pY) {
		touch(pMain, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pMain, MotionEvent.ACTION_UP, pX, pY);
	}

	public static void touch(TFAMainGameActivity pMain, int pAction, float pX, float pY) {
		View surface = pMain.findViewById(R.id.render_surface_view);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * surface.getWidth() / 800,
				pY * surface.getHeight() / 500, 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
		run(0.05f);
	}
}
