/*
 * Robolectric tests for the Android parts around the engine. They cover the pause dialog that back
 * opens mid-game, the exit dialog it opens on the main menu, the help page, the in-app prompt and
 * store, and a test screen. Most tests launch the game, click views with performClick and read the
 * results from Robolectric shadows: the dialog shown last, the resource a background drawable was
 * made from, and the next activity the main activity started.
 */
package com.selteren.angrychickens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.branenex.angrychickens.R;
import com.selteren.angrychickens.activities.GameExitDialog;
import com.selteren.angrychickens.activities.GamePauseDialog;
import com.selteren.angrychickens.activities.HelpActivity;
import com.selteren.angrychickens.activities.InAppActivity;
import com.selteren.angrychickens.activities.InAppNewsDialog;
import com.selteren.angrychickens.activities.MainGameScene;
import com.selteren.angrychickens.activities.MainMenuScene;
import com.selteren.angrychickens.activities.Store;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Android screens and dialogs, each opened from its start.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Sends only a back key-down and returns the dialog Robolectric saw shown last, which may be
	 * an older one if none opened.
	 */
	private static Dialog back(TFAMainGameActivity pMain) {
		pMain.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Gives the drawable resource id that the view's background was created from, so toggle icons
	 * can be compared.
	 */
	private static int backgroundId(Dialog pDialog, int pId) {
		return shadowOf(pDialog.findViewById(pId).getBackground()).getCreatedFromResId();
	}

	/**
	 * Gives the class name of the next intent the activity started, taking that intent off the
	 * shadow's queue.
	 */
	private static String startedClass(Activity pActivity) {
		return shadowOf(pActivity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void backMidGamePausesUntilCloseAndLeavingKeepsItPaused() throws Exception {
		ActivityController<? extends Activity> controller = Game.launch();
		TFAMainGameActivity main = (TFAMainGameActivity) controller.get();
		Game.play(main);

		Dialog pause = back(main);
		// Back mid-game is expected to show GamePauseDialog and stop the engine, and pausing and
		// resuming the activity must not restart it while the dialog shows.
		assertTrue(pause instanceof GamePauseDialog);
		assertTrue(pause.isShowing());
		assertFalse(main.getEngine().isRunning());
		controller.pause().resume();
		assertFalse(main.getEngine().isRunning());

		// The cross closes the dialog and resumes the engine on the same MainGameScene.
		pause.findViewById(R.id.btn_cross).performClick();
		assertFalse(pause.isShowing());
		assertTrue(main.getEngine().isRunning());
		assertTrue(main.getEngine().getScene() instanceof MainGameScene);

		// Leaving the activity during play is expected to bring the pause dialog back up.
		controller.pause();
		assertTrue(pause.isShowing());
	}

	@Test
	public void theSoundAndMusicTogglesChangeTheirIconsAndPersist() throws Exception {
		TFAMainGameActivity main = Game.start();
		Game.play(main);
		Dialog pause = back(main);
		assertEquals(R.drawable.sound_on, backgroundId(pause, R.id.btn_sound));

		// One click each turns sound and music off: the icons change, both preferences are stored
		// false, and the sound manager is disabled.
		pause.findViewById(R.id.btn_sound).performClick();
		pause.findViewById(R.id.btn_music).performClick();

		assertEquals(R.drawable.sound_off, backgroundId(pause, R.id.btn_sound));
		assertEquals(R.drawable.music_off, backgroundId(pause, R.id.btn_music));
		TFASharedPreferencesManager pref = main.getSharedPreferencesManagerAPST();
		assertFalse(pref.getSFXSoundsStatus());
		assertFalse(pref.getBackGroundMusicStatus());
		assertFalse(main.getSoundManagerAPST().isSoundEnabled());

		// A second click on music turns it back on, icon and preference alike.
		pause.findViewById(R.id.btn_music).performClick();
		assertEquals(R.drawable.music_on, backgroundId(pause, R.id.btn_music));
		assertTrue(pref.getBackGroundMusicStatus());
	}

	@Test
	public void restartAndMainMenuRestartTheEngine() throws Exception {
		TFAMainGameActivity main = Game.start();
		Game.play(main);
		main.getGameStatusManagerAPST().addScore(70);

		Dialog pause = back(main);
		// Restart resets the score to 0, but 70 is stored as the high score first.
		pause.findViewById(R.id.btn_restart).performClick();
		assertTrue(main.getEngine().isRunning());
		assertEquals(0, main.getGameStatusManagerAPST().getScore());
		assertEquals(70, main.getSharedPreferencesManagerAPST().getSharedPreferenceInt("USER_HIGH_SCORE"));

		pause = back(main);
		// Main menu closes the dialog and leaves the engine running on MainMenuScene.
		pause.findViewById(R.id.btn_main_menu).performClick();
		assertFalse(pause.isShowing());
		assertTrue(main.getEngine().isRunning());
		assertTrue(main.getEngine().getScene() instanceof MainMenuScene);
	}

	@Test
	public void thePauseDialogOpensTheStoreAndStaysUp() throws Exception {
		TFAMainGameActivity main = Game.start();
		Game.play(main);
		Dialog pause = back(main);

		// The store is started while the pause dialog stays up for the player's return.
		pause.findViewById(R.id.btn_store).performClick();

		assertEquals(Store.class.getName(), startedClass(main));
		assertTrue(pause.isShowing());
	}

	@Test
	public void backOnTheMainMenuAsksBeforeExiting() throws Exception {
		TFAMainGameActivity main = Game.start();

		Dialog exit = back(main);
		assertTrue(exit instanceof GameExitDialog);
		// Cancel closes the dialog without finishing the activity.
		exit.findViewById(R.id.btn_cancel).performClick();
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());

		exit = back(main);
		// Download starts an ACTION_VIEW intent with a market details link and finishes the
		// activity.
		exit.findViewById(R.id.btn_download).performClick();
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertTrue(market.getData().toString().startsWith("market://details?id="));
		assertTrue(main.isFinishing());
	}

	@Test
	public void downloadWithNoAppForTheStoreLinkStillLeaves() throws Exception {
		TFAMainGameActivity main = Game.start();
		// With checkActivities(true), starting an intent that no activity resolves fails, so this
		// checks that download still closes the dialog and finishes.
		shadowOf(main.getApplication()).checkActivities(true);

		Dialog exit = back(main);
		exit.findViewById(R.id.btn_download).performClick();

		assertFalse(exit.isShowing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void exitFinishesTheGame() throws Exception {
		TFAMainGameActivity main = Game.start();

		Dialog exit = back(main);
		// Exit closes the dialog and finishes the activity.
		exit.findViewById(R.id.btn_exit).performClick();

		assertFalse(exit.isShowing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void helpOpensFromTheMenuShowsItsPageAndCloses() throws Exception {
		TFAMainGameActivity main = Game.start();
		// (186, 420) in camera pixels is the Help button on the main menu.
		Game.tap(main, 186, 420);
		assertEquals(HelpActivity.class.getName(), startedClass(main));

		// Robolectric only records the started intent, so HelpActivity is built here on its own.
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		WebView page = help.findViewById(R.id.web_view_help);
		// The page is whole past its first '#' colour code.
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("More fires, planes, bosses"));

		// Close finishes the help screen.
		help.findViewById(R.id.btn_close).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void theInAppPromptLeadsToTheInAppStore() throws Exception {
		TFAMainGameActivity main = Game.start();
		Game.play(main);
		// In a fresh game, tapping the shield button is expected to open the in-app prompt.
		Game.tap(main, 758, 262);
		Dialog news = ShadowDialog.getLatestDialog();
		assertTrue(news instanceof InAppNewsDialog);

		// Going to the store closes the prompt and starts InAppActivity.
		news.findViewById(R.id.btn_go_to_store).performClick();

		assertFalse(news.isShowing());
		assertEquals(InAppActivity.class.getName(), startedClass(main));
	}

	@Test
	public void theInAppStoreListsEveryProductOnAlternatingRows() {
		InAppActivity store = Robolectric.buildActivity(InAppActivity.class).setup().get();

		ViewGroup rows = store.findViewById(R.id.lin_container);
		// Eleven product rows are expected.
		assertEquals(11, rows.getChildCount());
		// Rows 0 and 1 use the coins and gems backgrounds in turn.
		assertEquals(R.drawable.bg_in_app_list_item_coins,
				shadowOf(rows.getChildAt(0).findViewById(R.id.rlt_store).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.bg_in_app_list_item_gems,
				shadowOf(rows.getChildAt(1).findViewById(R.id.rlt_store).getBackground()).getCreatedFromResId());
		// Row 4 shows the best choice mark and row 0 hides it.
		assertEquals(View.VISIBLE, rows.getChildAt(4).findViewById(R.id.iv_best_choice).getVisibility());
		assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_best_choice).getVisibility());
		// Once set up, the main screen shows and the wait screen is hidden.
		assertEquals(View.VISIBLE, store.findViewById(R.id.screen_main).getVisibility());
		assertEquals(View.GONE, store.findViewById(R.id.screen_wait).getVisibility());

		// Close finishes the store.
		store.findViewById(R.id.btn_close).performClick();
		assertTrue(store.isFinishing());
	}

	@Test
	public void theTestScreenShowsTheStoreLayout() {
		Activity test = Robolectric.buildActivity(com.selteren.angrychickens.activities.Test.class).setup().get();

		// The test screen passes when the store layout's buy button is found in it.
		assertNotNull(test.findViewById(R.id.btn_buy_more_coins_diamonds));
	}
}
