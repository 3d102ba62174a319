/*
 * Draws a full-screen menu background and turns a finger lift into one of five menu actions by
 * testing fixed rectangles given in percent of the screen. Each hit plays a tap sound, logs an
 * analytics click event and opens a screen or starts play. Every frame it also forwards the update
 * to the main activity's game strategy when one is set.
 */
package com.selteren.angrychickens.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.altetra.gos.AERAnimatedSprite;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.selteren.angrychickens.constants.TFAScreenConstants;
import com.selteren.angrychickens.constants.thirdparty.APSTGoogleAnalytics;
import com.selteren.angrychickens.utils.TFAMathUtils;
import com.selteren.angrychickens.utils.TFAPopUps;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * @Class MainMenuScene
 * 
 *        Main Menu scene showing the menu background and handling taps on its
 *        buttons.
 */
public class MainMenuScene extends TFAScene implements IOnSceneTouchListener {

	/** The mMain. */
	private TFAMainGameActivity mMain;

	/** The main menu background sprite. */
	private AERAnimatedSprite mBgMainMenu;
	
	/** The class containing all the button areas, in percent of the screen. */
	public class ButtonAreas {

		/** The play . */
		public static final float PLAY_START_X = 43.2f, PLAY_START_Y = 73.7f, PLAY_END_X = 57.3f, PLAY_END_Y = 95.6f;
		
		/** The rate us . */
		public static final float RATE_US_START_X = 57.9f, RATE_US_START_Y = 74.7f, RATE_US_END_X = 70.6f, RATE_US_END_Y = 93.0f;
		
		/** The leaderboard . */
		public static final float LEADERBOARD_START_X = 70.7f, LEADERBOARD_START_Y = 76.2f, LEADERBOARD_END_X = 83f, LEADERBOARD_END_Y = 92.9f;
		
		/** The store. */
		public static final float STORE_START_X = 29.8f, STORE_START_Y = 76.0f, STORE_END_X = 42.0f, STORE_END_Y = 93.6f;
		
		/** The help. */
		public static final float HELP_START_X = 16.8f, HELP_START_Y = 76.0f, HELP_END_X = 29.7f, HELP_END_Y = 92.3f;
	}

	/**
	 * Instantiates a new main menu scene.
	 *
	 * @param pMain the mMain
	 */
	public MainMenuScene(TFAMainGameActivity pMain) {
		// Store the activity first, because the background's texture and vertex buffer manager
		// both come from it.
		mMain = pMain;
		TiledTextureRegion textureBGMainMenu = mMain.getTextureManagerAPST()
		.getTiledTextureRegion("bg_main_menu.png");
		// The background covers the camera from the origin.
		mBgMainMenu = new AERAnimatedSprite(0, 0, TFAScreenConstants.CAMERA_WIDTH,
				TFAScreenConstants.CAMERA_HEIGHT,
				textureBGMainMenu, mMain.getVertexBufferObjectManager());
		attachChild(mBgMainMenu);
        // Registers this scene as its own touch listener, so onSceneTouchEvent gets every touch on
        // the menu.
        setOnSceneTouchListener(this);
	}
	
	
	/* (non-Javadoc)
	 * @see org.andengine.entity.scene.Scene#onManagedUpdate(float)
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// The strategy may be null while the menu shows, in which case only the scene's own update
		// runs.
		if (mMain.getGameStrategy() != null) {
			mMain.getGameStrategy().onGameStrategyManageUpdate();
		}
		
	}
	
	/**
	 * On Set Scene.
	 */
	@Override
	public void onSetScene() {

	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		boolean handled = false;
		// Only the lift of a finger acts; down and move events return false, so dragging across
		// buttons triggers nothing until release.
		if (!pSceneTouchEvent.isActionUp()) {
			return handled;
		}
		float touchX = pSceneTouchEvent.getX();
		float touchY = pSceneTouchEvent.getY();

		// Areas are tested in the order help, play, leaderboard, rate us, store, and only the
		// first match acts. Their x ranges sit side by side with small gaps, for example help ends
		// at 29.7 and store starts at 29.8, so a lift in a gap or outside every area returns
		// false.
		if (TFAMathUtils.isPointInsidePercentageArea(
				ButtonAreas.HELP_START_X, ButtonAreas.HELP_START_Y,
				ButtonAreas.HELP_END_X, ButtonAreas.HELP_END_Y, touchX,
				touchY)) {

			mMain.getSoundManagerAPST().playSound(
					"button_tap.mp3");
			mMain.startActivity(new Intent(mMain, HelpActivity.class));
			APSTGoogleAnalytics.logClickEvent("MainMenu-HelpActivity");
			handled = true;

		} else if (TFAMathUtils.isPointInsidePercentageArea(
				ButtonAreas.PLAY_START_X, ButtonAreas.PLAY_START_Y,
				ButtonAreas.PLAY_END_X, ButtonAreas.PLAY_END_Y, touchX,
				touchY)) {
			
			mMain.getSoundManagerAPST().playSound(
					"button_tap.mp3");

			mMain.getSoundManagerAPST().playMusic("bg_music.mp3");

			// The game is reset before switching to scene 0, so play starts from fresh state.
			mMain.doGameReset();

			mMain.setScene(0);
			
			APSTGoogleAnalytics.logClickEvent("MainMenu-PlayGame");

			handled = true;
		} else if (TFAMathUtils.isPointInsidePercentageArea(
				ButtonAreas.LEADERBOARD_START_X,
				ButtonAreas.LEADERBOARD_START_Y,
				ButtonAreas.LEADERBOARD_END_X, ButtonAreas.LEADERBOARD_END_Y,
				touchX, touchY)) {

			mMain.getSoundManagerAPST().playSound(
					"button_tap.mp3");

			mMain.startActivity(new Intent(mMain, LeaderboardsScreenActivity.class));
			
			APSTGoogleAnalytics.logClickEvent("MainMenu-Leaderboard");
			handled = true;
		} else if (TFAMathUtils.isPointInsidePercentageArea(
				ButtonAreas.RATE_US_START_X, ButtonAreas.RATE_US_START_Y,
				ButtonAreas.RATE_US_END_X, ButtonAreas.RATE_US_END_Y, touchX,
				touchY)) {

			// The toast and the store launch are posted to the activity's UI thread rather than
			// run inside this touch handler.
			mMain.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					TFAPopUps.showToastLong(mMain,
							"Please Rate Us 5 and help us to grow.");
					// If no app can open the market link, the exception is dropped, and the sound
					// and analytics lines below still run.
					try {
						mMain.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=com.branenex.angrychickens")));
					} catch (ActivityNotFoundException e) {
						// No app on the device can show the store page.
					}
					mMain.getSoundManagerAPST().playSound("button_tap.mp3");
					APSTGoogleAnalytics.logClickEvent("MainMenu-RateUs");
				}

			});

			// Set at once, before the posted runnable has run, so the touch counts as handled
			// whether or not the store page opens.
			handled = true;
		} else if (TFAMathUtils.isPointInsidePercentageArea(
				ButtonAreas.STORE_START_X, ButtonAreas.STORE_START_Y,
				ButtonAreas.STORE_END_X, ButtonAreas.STORE_END_Y, touchX,
				touchY)) {
			
			mMain.getSoundManagerAPST().playSound(
					"button_tap.mp3");

			mMain.startActivity(new Intent(mMain, Store.class));
			APSTGoogleAnalytics.logClickEvent("MainMenu-Store");
			handled = true;
		}

		// True only when the lift fell inside one of the five areas.
		return handled;
	}

	
}
