package com.selteren.angrychickens;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branenex.angrychickens.R;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gamelogic.ACSPlane;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
		return (TFAMainGameActivity) launch().get();
	}

	/** The same, handing back the controller that can pause and resume the activity. */
	public static ActivityController<? extends Activity> launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class),
				launcher).setup();
		Activity activity = controller.get();
		// The splash hides from a thread that sleeps 2.5 s of real time.
		View splash = activity.findViewById(R.id.rlt_splash);
		for (int i = 0; i < 100 && splash.getVisibility() != View.GONE; i++) {
			run(0.1f);
			Thread.sleep(100);
		}
		return controller;
	}

	/** Taps Play on the main menu. */
	public static void play(TFAMainGameActivity pMain) {
		tap(pMain, 402, 423);
	}

	/** Plays, scores the points, and crashes the plane into an egg: the game over scene shows. */
	public static void playUntilGameOver(TFAMainGameActivity pMain, int pScore) {
		play(pMain);
		pMain.getGameStatusManagerAPST().addScore(pScore);
		ACSPlane plane = pMain.getEntitiesManagerAPST().getPlane();
		pMain.getGameStrategy().spawnEgg(plane.getX() + 20, plane.getY() + 20);
		run(0.1f);
	}

	/** Every text that the activity's window shows, buttons' included, in layout order. */
	public static List<String> texts(View pView) {
		List<String> texts = new ArrayList<String>();
		if (pView instanceof TextView) {
			texts.add(((TextView) pView).getText().toString());
		}
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) pView).getChildAt(i)));
			}
		}
		return texts;
	}

	/** Waits in real time, running what the main looper has been handed, until the game is done. */
	public static void waitFor(BooleanSupplier pDone) throws InterruptedException {
		for (int i = 0; i < 100 && !pDone.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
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
