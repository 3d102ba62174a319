/*
 * Runs the game's only activity on the AndEngine lifecycle. onCreateEngineOptions builds a
 * fixed-landscape shake camera. onCreateResources creates the managers and loads textures, fonts
 * and sounds. onCreateScene builds three scenes (0 game, 1 menu, 2 game over) and returns the menu
 * as the first scene. Other code moves between scenes through setScene, which toggles the HUD,
 * prepares the scene, logs an analytics view and shows an ad. The manager getters return null
 * until onCreateResources has run. The back key and onPause stop the engine behind the pause
 * dialog while the game scene is current, and score submission chains two overlay activities
 * through onActivityResult.
 */
package com.selteren.angrychickens.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.altetra.AERLayoutGameActivity;
import com.crittercism.app.Crittercism;
import com.google.ads.AdView;
import com.branenex.angrychickens.R;
import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.PostScoreOverlayActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;
import com.selteren.angrychickens.constants.TFAScreenConstants;
import com.selteren.angrychickens.constants.thirdparty.APSTGoogleAnalytics;
import com.selteren.angrychickens.gamelogic.ACSGameStrategy;
import com.selteren.angrychickens.managers.TFAEntitiesManager;
import com.selteren.angrychickens.managers.TFAFontManager;
import com.selteren.angrychickens.managers.TFAGameStatusManager;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;
import com.selteren.angrychickens.managers.TFASoundManager;
import com.selteren.angrychickens.managers.TFATextureManager;
import com.selteren.angrychickens.managers.TFAVibrationManager;
import com.selteren.angrychickens.thirdpartyintegrations.APSTSocialNetworkManager;
import com.selteren.angrychickens.utils.ACSShakeCamera;
import com.selteren.angrychickens.utils.APSTAdMob;
import com.selteren.angrychickens.utils.TFALog;
import com.selteren.angrychickens.utils.TFAPopUps;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSCounter;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.color.Color;

public class TFAMainGameActivity extends AERLayoutGameActivity implements
		OnScoreSubmitObserver {

	/**
	 * Milliseconds the splash view stays visible after onPopulateScene starts its timer thread.
	 */
	private final long SPLASH_TIME = 2500;
	/**
	 * The handler is created while the activity is constructed, so posted work runs on that
	 * thread's looper; onCreateScene uses it to build the pause dialog there.
	 */
	private final Handler mHandler = new Handler();

	public AdView adView;
	private TFATextureManager mTextureManager;
	private TFASoundManager mSoundManager;
	private TFAEntitiesManager mEntitiesManager;
	private TFAFontManager mFontManager;
	private TFAGameStatusManager mGameStatusManager;
	private TFASharedPreferencesManager mSharedPreferencesManager;
	private TFAVibrationManager mVibrationManager;

	private APSTSocialNetworkManager mSocialNetworkManager;
	private ACSGameStrategy mGameStrategy;
	/**
	 * Scenes are stored by fixed position: 0 game, 1 menu, 2 game over. setScene,
	 * getMainGameScene, showFPSLogger and doGameReset index into this array directly.
	 */
	private TFAScene[] mScenesArray;

	// Popup Dialogs
	private GamePauseDialog mGamePauseDialog;

	/**
	 * These are request codes for the two Scoreloop overlay activities. Any other request code
	 * reaching onActivityResult goes to the Facebook helper.
	 */
	private static final int SHOW_RESULT = 0;
	private static final int POST_SCORE = 1;
	private static final String TAG = "ExampleActivity";

	// ===========================================================
	// Getters and Setters
	// ===========================================================

	public TFAGameStatusManager getGameStatusManagerAPST() {
		return this.mGameStatusManager;
	}

	public TFAVibrationManager getVibrationManagerAPST() {
		return this.mVibrationManager;
	}

	public TFATextureManager getTextureManagerAPST() {
		return this.mTextureManager;
	}

	public TFASoundManager getSoundManagerAPST() {
		return this.mSoundManager;
	}

	public TFAEntitiesManager getEntitiesManagerAPST() {
		return this.mEntitiesManager;
	}

	public TFAFontManager getFontManagerAPST() {
		return this.mFontManager;
	}

	public TFASharedPreferencesManager getSharedPreferencesManagerAPST() {
		return this.mSharedPreferencesManager;
	}

	/**
	 * The array is filled in onCreateScene; before that it is null and this call throws a
	 * NullPointerException.
	 */
	public Scene getMainGameScene() {
		return this.mScenesArray[0];
	}

	public ACSGameStrategy getGameStrategy() {
		return this.mGameStrategy;
	}

	@Override
	public void onCreate(Bundle pSavedInstanceState) {
		// Registers this activity as the Scoreloop submit observer, so score submissions come back
		// through onScoreSubmit.
		super.onCreate(pSavedInstanceState);
		TFALog.i("FarTest", "onCreate");
		
		// A failure in the crash-reporter setup is swallowed so that startup continues.
		try {
			Crittercism.initialize(getApplicationContext(),
					"YOUR_CRITTERCISM_APP_ID");
		} catch (Exception e) {
		}

		APSTGoogleAnalytics.initializeSDK(this);
		APSTGoogleAnalytics.logView("MainGameActivity");

		// The ad view is kept so that showAd can show it and onDestroy can destroy it.
		adView = APSTAdMob.integrateAdMobView(R.id.rlt_add, this);

		// ScoreLoop Posting Score LoopHandler
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
	}
 
	private ACSShakeCamera camera = null;

	@Override
	public EngineOptions onCreateEngineOptions() {
		EngineOptions engineOptions = null;
		// The camera must exist before EngineOptions is built, because the options read it back
		// through getCamera. If anything throws, a fatal-error dialog is posted to the UI thread
		// and whatever options were built so far are returned, possibly null.
		try {

			// Creating MainGameCamera Instance
			// ******************************************************************************
			camera = new ACSShakeCamera(0, 0, TFAScreenConstants.CAMERA_WIDTH,
					TFAScreenConstants.CAMERA_HEIGHT);

			engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
					TFAScreenConstants.getResolutionPolicy(), this.getCamera());
			// The preferences manager is created here, earlier than the other managers created in
			// onCreateResources.
			mSharedPreferencesManager = new TFASharedPreferencesManager(
					TFAMainGameActivity.this);

			engineOptions.getAudioOptions().setNeedsSound(true);
			engineOptions.getAudioOptions().setNeedsMusic(true);
			engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		} catch (Exception e) {
			TFALog.e(e);
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					TFAPopUps.showFatalErrorDialog(TFAMainGameActivity.this,
							"Error occured in Loading Engine...");
				}
			});

		}
		return engineOptions;
	}

	@Override
	public void onCreateResources(
			final OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		// Every manager is constructed before any of them loads assets. The finish callback below
		// is reached on both the success and the error path, so loading continues after a fatal
		// dialog has been queued.
		try {
			mTextureManager = new TFATextureManager(TFAMainGameActivity.this);
			mSoundManager = new TFASoundManager(TFAMainGameActivity.this);
			mFontManager = new TFAFontManager(TFAMainGameActivity.this);
			mEntitiesManager = new TFAEntitiesManager(TFAMainGameActivity.this);
			mVibrationManager = new TFAVibrationManager(
					TFAMainGameActivity.this);
			mGameStatusManager = new TFAGameStatusManager(
					TFAMainGameActivity.this);
			mSocialNetworkManager = new APSTSocialNetworkManager(
					TFAMainGameActivity.this);

			mTextureManager.initializeAndLoadTextures();
			mFontManager.initializeAndLoadFonts();
			mSoundManager.initializeAndLoadMusicsAndSounds();
			mSocialNetworkManager.initializeSocialNetworkManager();

		} catch (Exception e) {
			TFALog.e(e);
			TFAMainGameActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					TFAPopUps.showFatalErrorDialog(TFAMainGameActivity.this,
							"Error occured in Loading Resources...");
				}
			});

		}
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		try {

			this.mEngine.registerUpdateHandler(new FPSLogger());
			// The array has three slots, matching the scene indices 0 to 2 that setScene accepts.
			this.mScenesArray = new TFAScene[3];

			// Scenes Loading in their respective positions
			this.mScenesArray[1] = new MainMenuScene(
					TFAMainGameActivity.this);
			this.mScenesArray[0] = new MainGameScene(
					TFAMainGameActivity.this);
			this.mScenesArray[2] = new GameOverScene(
					TFAMainGameActivity.this);

			// Runs once all three scenes exist. The status manager is initialized before the
			// strategy is created and initialized.
			mEntitiesManager.initAndAttachEntities();
			mGameStatusManager.initGameStatus();

			// Initializing Strategy
			mGameStrategy = new ACSGameStrategy(TFAMainGameActivity.this);
			mGameStrategy.initOrReset();

			// The dialog is constructed on the handler's thread rather than on the thread running
			// onCreateScene. Until that post runs, mGamePauseDialog is null.
			this.mHandler.post(new Runnable() {
				@Override
				public void run() {
					mGamePauseDialog = new GamePauseDialog(
							TFAMainGameActivity.this);
				}
			});

			// The HUD starts hidden because the first scene shown is the menu, the same state
			// setScene(1) produces.
			mEntitiesManager.getHud().setVisible(false);

			// GOOGLE ANALYTICS
			APSTGoogleAnalytics.logView("MainMenuScene");

			pOnCreateSceneCallback
					.onCreateSceneFinished(this.mScenesArray[1]);
		} catch (Exception e) {
			TFALog.e(e);
			TFAMainGameActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					TFAPopUps.showFatalErrorDialog(TFAMainGameActivity.this,
							"Error occured in Loading Scene...");
				}
			});

		}
	}


	/**
	 * Adds a debug overlay. It loads a 256x256 font atlas, registers an FPS counter on the engine
	 * and attaches three texts to the game scene's HUD layer. A timer then refreshes two of the
	 * texts. It needs onCreateScene to have filled mScenesArray; any failure is only logged.
	 */
	public void showFPSLogger() {

		try {

			TFALog.i("--------------------- FPS Logger Registered -------------------------------");

			final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(
					getTextureManager(), 256, 256);

			final Font font = new Font(getFontManager(), fontTexture,
					Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 24,
					true, Color.RED);

			mEngine.getTextureManager().loadTexture(fontTexture);
			mEngine.getFontManager().loadFont(font);

			final FPSCounter fpsCounter = new FPSCounter();

			mEngine.registerUpdateHandler(fpsCounter);

			// Text capacity is fixed at construction: 22 characters here, 20 for the FPS text, room
			// for "FPS:" and any frame rate as a float.
			final Text elapsedText = new Text(3, 3, font,
					"Seconds elapsed:", "Seconds elapsed: XXXXX".length(),
					getVertexBufferObjectManager());

			final Text fpsText = new Text(680, 3, font, "FPS:",
					"FPS: XXXXXXXXXXXXXXX".length(), getVertexBufferObjectManager());

			// The capacity reuses the 22-character length of the elapsed-time template. Its text
			// stays "--" because the timer never updates it.
			final Text assignmentNoTxt = new Text(320, 3, font,
					"Assignment No:", "Seconds elapsed: XXXXX".length(),
					getVertexBufferObjectManager());
			assignmentNoTxt.setText("--");

			this.mScenesArray[0]
					.getChildByIndex(MainGameScene.LAYER_HUD)
					.attachChild(elapsedText);
			this.mScenesArray[0]
					.getChildByIndex(MainGameScene.LAYER_HUD)
					.attachChild(fpsText);
			this.mScenesArray[0]
					.getChildByIndex(MainGameScene.LAYER_HUD)
					.attachChild(assignmentNoTxt);

			// The timer is 0.05 s and repeating, so the texts refresh 20 times a second. It is
			// registered on the game scene, so it ticks only while that scene is updated.
			this.mScenesArray[0]
					.registerUpdateHandler(new TimerHandler(0.05f, true,
							new ITimerCallback() {
								@Override
								public void onTimePassed(
										final TimerHandler pTimerHandler) {
									// Exceptions from setText, such as text longer than the
									// capacity fixed at construction, are dropped so that the
									// timer keeps firing.
									try {
										elapsedText.setText("SE:"
												+ TFAMainGameActivity.this.mEngine
														.getSecondsElapsedTotal());
										fpsText.setText("FPS:"
												+ fpsCounter.getFPS());

									} catch (Exception e) {

									}
								}
							}));

		} catch (Exception e) {
			TFALog.e("Error occured in showing fps logger");
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. In the game scene it pauses; in the menu it opens the exit
		// dialog; in the game-over scene it does nothing. All other keys go to the base class.
		boolean isPressAccepted = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getEngine().getScene() instanceof MainGameScene) {
				// The isShowing check means repeated back presses neither stop the engine again
				// nor reopen an open dialog.
				if (!mGamePauseDialog.isShowing()) {
					mEngine.stop();
					mGamePauseDialog.show();
				}
			} else if (getEngine().getScene() instanceof MainMenuScene) {
				GameExitDialog showReturnToHomeDialog = new GameExitDialog(
						this);
				showReturnToHomeDialog.show();
			}
			isPressAccepted = true;
		} else {
			isPressAccepted = super.onKeyDown(keyCode, event);
		}

		return isPressAccepted;
	}

	@Override
	protected void onDestroy() {
		// After the ad view is released, the whole process is ended. No static or singleton state
		// from this run reaches the next launch.
		super.onDestroy();
		TFALog.i("FarTest", "onDestroy");
		try {
			if (this.adView != null) {
				this.adView.destroy();
				this.adView = null;
			}
		} catch (Exception e) {
		}
		try {
			int pid = android.os.Process.myPid();
			android.os.Process.killProcess(pid);
		} catch (Exception e) {
		}
	}

	/**
	 * The ad call is wrapped in runOnUiThread because setScene and doGameReset, which call showAd,
	 * may run off the UI thread and view work must happen on the UI thread.
	 */
	public void showAd() {
		// **********************************************************************************
		// Show ad coding starts here
		// **********************************************************************************
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				APSTAdMob.showAd(TFAMainGameActivity.this.adView,
						TFAMainGameActivity.this);
			}
		});

		// **********************************************************************************
		// Show ad coding ends here
		// **********************************************************************************
	}

	// ===========================================================
	// Overriden Methods To Handle Scene Preperations For User
	// ===========================================================

	/**
	 * This Function Handle Scene Settings Before Scene is assigned For User
	 * 
	 * @param pSceneNo
	 */
	public void setScene(int pSceneNo) {
		// For each valid index, the HUD is shown only for the game scene, and the scene's
		// onSetScene runs before the engine switches to it. Any other value is only logged.
		switch (pSceneNo) {
		case 0:
			mEntitiesManager.getHud().setVisible(true);
			mScenesArray[0].onSetScene();
			getEngine().setScene(
					mScenesArray[0]);

			// GOOGLE ANALYTICS
			APSTGoogleAnalytics.logView("MainGameScene");

			break;
		case 1:
			mEntitiesManager.getHud().setVisible(false);
			mScenesArray[1].onSetScene();
			getEngine().setScene(
					mScenesArray[1]);

			// GOOGLE ANALYTICS
			APSTGoogleAnalytics.logView("MainMenuScene");

			break;
		case 2:
			mEntitiesManager.getHud().setVisible(false);
			mScenesArray[2].onSetScene();
			getEngine().setScene(
					mScenesArray[2]);

			// GOOGLE ANALYTICS
			APSTGoogleAnalytics.logView("GameOverScene");

			break;
		default:
			TFALog.i("Some Logical Error occured in setting Scene Function");
			break;
		}
		// An ad is requested after every call, including one with an invalid scene number.
		this.showAd();

	}

	/**
	 * This Function Handle Game Over by switching to the game over scene
	 */
	public void doGameOver() {
		setScene(2);
	}

	/**
	 * This Function Reset The Game
	 */
	public void doGameReset() {

		// Clearing all modifiers and handlers if associated
		// ******************************************************************************
		mEntitiesManager.mTextHowFarCanYouGo.clearEntityModifiers();
		// Modifiers and handlers are cleared before the state resets, so nothing left over from
		// the last run acts on the reset entities.
		mEntitiesManager.mTextHowFarCanYouGo.clearUpdateHandlers();
		mScenesArray[0].clearEntityModifiers();
		// ==============================================================================

		// Reseting Game Status
		// ******************************************************************************
		getGameStatusManagerAPST().resetGameStatus();

		// Game Entities Init or Reset
		// ******************************************************************************
		mEntitiesManager.initOrReset();
		// The plane has its own reset, called after the general entity reset.
		getEntitiesManagerAPST().getPlane().initOrResetPlane();

		// Initializing Strategy
		// ******************************************************************************
		mGameStrategy.freeEveryGameEntity();
		// Here the strategy is freed before re-initializing. First-time setup in onCreateScene
		// only calls initOrReset.
		mGameStrategy.initOrReset();

		// ******************************************************************************
		// Show ad coding starts here
		// ******************************************************************************

		this.showAd();

		// ******************************************************************************
		// Show ad coding ends here
		// ******************************************************************************
	}

	/**
	 * This Function should be called to release resources at any time
	 */
	public void releaseResources() {
		// Releasing Memory
		mTextureManager = null;
		// Dropping these references makes the matching getters return null afterwards. The status
		// manager, social manager, strategy and scenes are kept.
		mSoundManager = null;
		mEntitiesManager = null;
		mFontManager = null;
		mSharedPreferencesManager = null;
		mVibrationManager = null;
	}

	/**
	 * Returns null until onCreateEngineOptions has created the camera.
	 */
	public ACSShakeCamera getCamera() {
		return camera;
	}

	// ScoreLoop Score Posting Logic start here...
	private int _submitStatus;

	@Override
	public void onScoreSubmit(final int status, final Exception error) {
		// The status is stored for onActivityResult, which reads it once the result overlay
		// closes.
		_submitStatus = status;
		final Intent intent = new Intent(this, ShowResultOverlayActivity.class);
		startActivityForResult(intent, SHOW_RESULT);
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {

		switch (requestCode) {
		case SHOW_RESULT:
			// The post-score overlay opens after the result overlay closes, unless the stored
			// submit status is a network error; a POST_SCORE result needs no further step.
			if (_submitStatus != OnScoreSubmitObserver.STATUS_ERROR_NETWORK) {
				final Intent intent = new Intent(this,
						PostScoreOverlayActivity.class);
				startActivityForResult(intent, POST_SCORE);
			}
			break;
		case POST_SCORE:
			break;
		default:
			// Request codes other than the two overlay codes are handed to the Facebook helper so
			// it can finish its authorization flow.
			getSocialNetworkManager().getFacebookHelper().authorizeCallback(requestCode, resultCode, data);
		}
	}

	// ScoreLoop part of code ends here...

	public Handler getHandler() {
		return mHandler;
	}

	public APSTSocialNetworkManager getSocialNetworkManager() {
		return mSocialNetworkManager;
	}

	@Override
	protected synchronized void onResume() {
		// If this runs before onCreateResources has created mEntitiesManager, the
		// NullPointerException is swallowed and the plane's preference attributes are not reloaded
		// on that call.
		super.onResume();
		TFALog.i("FarTest", "onResume");
		try {
			mEntitiesManager.getPlane().initOrResetPreferencesAttributes();
		} catch (Exception e) {
		}

	}

	@Override
	public synchronized void onPauseGame() {
		// Sound and music follow the game's pause and resume. Errors, such as a manager that does
		// not exist yet, are ignored.
		super.onPauseGame();
		TFALog.i("FarTest", "onPauseGame");
		try {
			this.mSoundManager.pauseAllMusic();
			this.mSoundManager.pauseAllSounds();
		} catch (Exception e) {
		}

	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		TFALog.i("FarTest", "onResumeGame");
		try {
			this.mSoundManager.resumeAllMusic();
			this.mSoundManager.resumeAllSounds();

			// The base resume restarts the engine, so if the pause dialog is still open the engine
			// is stopped again and the game stays frozen behind it.
			if (this.mGamePauseDialog.isShowing()) {
				mEngine.stop();
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void onPopulateScene(final Scene pScene,
			final OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {
		// A background thread sleeps SPLASH_TIME and then hides the splash view on the UI thread.
		// Population is reported finished at once, so the scene is ready underneath the splash.
		try {
			new Thread() {
				@Override
				public void run() {
					try {
						Thread.sleep(SPLASH_TIME);
					} catch (final InterruptedException e) {
					}
					TFAMainGameActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							TFAMainGameActivity.this.findViewById(
									R.id.rlt_splash).setVisibility(View.GONE);
						}
					});
				}

			}.start();
		} catch (Exception e) {

		}

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected View getRootViewId() {
		// The base class uses this root view, the layout ID and the render-surface ID to inflate
		// the screen and find the view the engine draws into.
		return findViewById(R.id.rlt_root);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.main_game_layout;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.render_surface_view;
	}

	@Override
	protected void onStart() {
		super.onStart();
		TFALog.i("FarTest", "onStart");
		APSTGoogleAnalytics.doOnStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		TFALog.i("FarTest", "onStop");
		APSTGoogleAnalytics.doOnStop(this);
	}

	public void doHighestUpdationInPrefsIfRequired() {
		// Stored best score and best wave are overwritten only when the current value is higher.
		// For example, with a stored score of 120, a score of 150 writes 150, while a score of 100
		// leaves 120.
		final TFASharedPreferencesManager pref = this.mSharedPreferencesManager;
		final TFAGameStatusManager gameStatusManager = this.mGameStatusManager;

		final int userHighScore = pref.getSharedPreferenceInt(
				"USER_HIGH_SCORE");
		final int userHighestWaveReached = pref.getSharedPreferenceInt(
				"USER_HIGHEST_WAVE_REACHED");
		final int userEarnedCoinsNow = gameStatusManager.getCoinsEarned();

		if (userHighScore < gameStatusManager.getScore()) {
			pref.setSharedPreference("USER_HIGH_SCORE",
					gameStatusManager.getScore());
		}

		if (userHighestWaveReached < gameStatusManager.getWaveIndex()) {
			pref.setSharedPreference(
					"USER_HIGHEST_WAVE_REACHED",
					gameStatusManager.getWaveIndex());
		}

		// Earned coins are added to the stored total on every call, so calling this twice for one
		// game counts its coins twice.
		pref.addXOREncryptedSharedPreferenceInt(
				"USER_TOTAL_NO_OF_COINS",
				userEarnedCoinsNow);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		TFALog.i("FarTest", "onRestart");
	}

	@Override
	protected void onPause() {
		super.onPause();
		TFALog.i("FarTest", "onPause");
		// This repeats the back-key pause when the activity loses focus during play. onResumeGame
		// later keeps the engine stopped while the dialog stays open.
		if (getEngine().getScene() instanceof MainGameScene) {
			if (!mGamePauseDialog.isShowing()) {
				mEngine.stop();
				mGamePauseDialog.show();
			}
		}
	}

}
