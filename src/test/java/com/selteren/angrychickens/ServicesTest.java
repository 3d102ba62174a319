/*
 * Drives the game through its outside services and checks what each one leaves behind: Scoreloop
 * overlays and leaderboard, Facebook wall posts and their coin reward, in-app billing, the rate-us
 * market link, the ad banner and analytics hits. Each test starts from Game.start() or a freshly
 * built activity and acts by tapping screen points or clicking views. It then reads the outcome
 * from started intents, shown overlays, toasts, alert dialogs, logs or the stored totals. Coins
 * and gems are read back through the same XOR-encrypted preferences the game writes, which
 * Robolectric resets before every test.
 */
package com.selteren.angrychickens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.branenex.angrychickens.R;
import com.inappbilling.ver3.util.IabHelper;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.PostScoreOverlayActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;
import com.selteren.angrychickens.activities.InAppActivity;
import com.selteren.angrychickens.activities.MainMenuScene;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.constants.TFAMessages;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager.SharedPreferencesNames;
import com.selteren.angrychickens.thirdpartyintegrations.FacebookIntegration;
import com.selteren.angrychickens.thirdpartyintegrations.facebook.Facebook;
import com.selteren.angrychickens.thirdpartyintegrations.facebook.FacebookHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The outside services, reached through their stand-ins from the game over scene, the main menu
 * and the in-app store.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	/**
	 * Collects the texts under the activity's content view with Game.texts, in the order it
	 * returns them; tests compare this to a whole expected list, so an extra or reordered view
	 * fails them.
	 */
	private static List<String> texts(Activity pActivity) {
		return Game.texts(pActivity.findViewById(android.R.id.content));
	}

	/**
	 * A fresh manager on each call still reads the one shared preferences file; the total is
	 * stored encrypted, so only the XOR-decrypting getter gives the real number.
	 */
	private static int coins(Activity pActivity) {
		return new TFASharedPreferencesManager(pActivity)
				.getXORDecryptedSharedPrefernceInt(SharedPreferencesNames.USER_TOTAL_NO_OF_COINS);
	}

	@Test
	public void submittingAScoreShowsItsRankThenOffersToPostIt() throws Exception {
		TFAMainGameActivity main = Game.start();
		Game.playUntilGameOver(main, 120);

		// Tapping (355, 250) on the game over scene starts the result overlay; "Rank: 1" follows
		// from getRank, which counts 1 plus the kept scores strictly higher, and none is higher
		// than the lone 120.
		Game.tap(main, 355, 250);
		Intent result = shadowOf(main).getNextStartedActivity();
		assertEquals(ShowResultOverlayActivity.class.getName(), result.getComponent().getClassName());
		// Robolectric only records the started intent without running it, so the overlay is built
		// separately to read what it shows.
		Activity overlay = Robolectric.buildActivity(ShowResultOverlayActivity.class).setup().get();
		assertEquals(Arrays.asList("Score: 120", "Rank: 1", "OK"), texts(overlay));

		// Delivering RESULT_OK to main as the overlay's answer is what makes main start the
		// post-score overlay next.
		shadowOf(main).receiveResult(result, Activity.RESULT_OK, null);
		assertEquals(PostScoreOverlayActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFailedSubmissionShowsTheResultOnly() throws Exception {
		TFAMainGameActivity main = Game.start();
		Game.playUntilGameOver(main, 120);
		// destroy drops the initialised manager, and the one get returns afterwards has no
		// observer, so main is registered again to hear the failure onGamePlayEnded reports while
		// store is null.
		ScoreloopManagerSingleton.destroy();
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(main);

		Game.tap(main, 355, 250);
		Intent result = shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(result, Activity.RESULT_OK, null);

		// After a failed submission main starts nothing more, and no score is kept.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(ScoreloopManagerSingleton.get().getLeaderboard().isEmpty());
	}

	@Test
	public void theLeaderboardListsTheSubmittedScoresBestFirst() throws Exception {
		TFAMainGameActivity main = Game.start();
		// The main menu point (615, 422) opens the leaderboard screen.
		Game.tap(main, 615, 422);
		assertEquals(LeaderboardsScreenActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		Activity empty = Robolectric.buildActivity(LeaderboardsScreenActivity.class).setup().get();
		// With no kept scores only the header line exists, so the screen adds "No scores yet"
		// before its Close button.
		assertEquals(Arrays.asList("Leaderboard", "No scores yet", "Close"), texts(empty));

		// Sent straight to the manager; the screen lists highest first with whole numbers, so 80.0
		// ranks 1 as "1. 80" and 50.0 ranks 2 as "2. 50".
		ScoreloopManagerSingleton.get().onGamePlayEnded(50.0, null);
		ScoreloopManagerSingleton.get().onGamePlayEnded(80.0, null);
		Activity board = Robolectric.buildActivity(LeaderboardsScreenActivity.class).setup().get();

		assertEquals(Arrays.asList("Leaderboard", "1. 80", "2. 50", "Close"), texts(board));
	}

	@Test
	public void sharingOnFacebookPostsTheHighScoreAndGivesFiveHundredCoins() throws Exception {
		TFAMainGameActivity main = Game.start();
		Game.playUntilGameOver(main, 40);
		// Counted before sharing, so get(posts) below is the new post whatever earlier tests
		// posted.
		int posts = Facebook.getPosts().size();

		Game.tap(main, 745, 162);
		// The share finishes asynchronously; the switch back to MainMenuScene is awaited before
		// reading results.
		Game.waitFor(() -> main.getEngine().getScene() instanceof MainMenuScene);

		// 500 of the 504 are the share reward named in the toast; the rest is what the round
		// already left in the total.
		assertEquals(504, coins(main));
		assertEquals("Feed posted on your wall\n500 COINS added successfully.", ShadowToast.getTextOfLatestToast());
		Bundle post = Facebook.getPosts().get(posts);
		// The post carries the social message built from score 40 and goes to the "me/feed" graph
		// path.
		assertEquals(TFAMessages.getSocialMessage(40), post.getString("message"));
		assertEquals("me/feed", post.getString("graph_path"));
	}

	@Test
	public void aFailedPostShowsTheErrorPopUpAndGivesNothing() throws Exception {
		TFAMainGameActivity main = Game.start();
		FacebookHelper helper = main.getSocialNetworkManager().getFacebookHelper();
		// Replaces the helper's Facebook client with one whose every request throws, as on a
		// device with no connection.
		helper.facebook = new Facebook("key") {
			@Override
			public String request(String pGraphPath, Bundle pParams, String pMethod) throws IOException {
				throw new IOException("offline");
			}
		};

		helper.facebookPostToWall("status");
		// The error dialog appears asynchronously, so the test waits for it.
		Game.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

		assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// A failed post gives neither the success toast nor coins.
		assertNull(ShadowToast.getLatestToast());
		assertEquals(0, coins(main));
	}

	@Test
	public void rateUsWithNoAppForTheStoreLinkStillThanks() throws Exception {
		TFAMainGameActivity main = Game.start();
		// With checkActivities(true) Robolectric throws from startActivity when nothing resolves
		// the intent, as for the market link here; the thank-you toast must still appear.
		shadowOf(main.getApplication()).checkActivities(true);

		Game.tap(main, 514, 420);

		assertEquals("Please Rate Us 5 and help us to grow.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anInvalidKeyShowsTheErrorPopUpAndGivesNothing() throws Exception {
		TFAMainGameActivity main = Game.start();
		// A helper whose integration supplies an empty application key.
		FacebookHelper helper = new FacebookHelper(main, new FacebookIntegration() {
			@Override
			public String getApplicationKey() {
				return "";
			}
		});

		helper.facebookPostToWall("status");

		// Read without waiting, so the dialog must already be showing when facebookPostToWall
		// returns.
		AlertDialog popUp = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(popUp.isShowing());
		assertEquals("Error", shadowOf(popUp).getTitle().toString());
		assertEquals(0, coins(main));
	}

	@Test
	public void aPurchaseAnswersUnpaidAndCreditsNothing() {
		InAppActivity store = Robolectric.buildActivity(InAppActivity.class).setup().get();
		ViewGroup rows = store.findViewById(R.id.lin_container);

		// The billing helper answers every purchase flow with IABHELPER_UNPAID, so buying the
		// first product ends in an error dialog and no credit.
		rows.getChildAt(0).findViewById(R.id.btn_product_buy).performClick();

		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.startsWith("Error: Error purchasing:"));
		assertEquals(0, coins(store));
	}

	@Test
	public void anOwnedProductIsConsumedAndCreditedOnce() {
		// Marks the 60-gem product as owned before the store opens, so the inventory query on
		// setup finds it and consumes it.
		IabHelper.ownForTest("com.branenex.angrychickens.gems_60");

		InAppActivity store = Robolectric.buildActivity(InAppActivity.class).setup().get();
		TFASharedPreferencesManager pref = new TFASharedPreferencesManager(store);
		// 100 is the 40 gems a fresh install starts with (see StoreTest) plus the 60 credited.
		assertEquals(100, pref.getXORDecryptedSharedPrefernceInt(SharedPreferencesNames.USER_TOTAL_NO_OF_GEMS));
		assertEquals("60 Gems have been added successfully", ShadowToast.getTextOfLatestToast());

		// A second opening finds nothing owned, since consuming removed the sku from the owned
		// set, so the total stays 100.
		Robolectric.buildActivity(InAppActivity.class).setup();
		assertEquals(100, pref.getXORDecryptedSharedPrefernceInt(SharedPreferencesNames.USER_TOTAL_NO_OF_GEMS));
	}

	@Test
	public void rateUsThanksAndOpensTheMarketPage() throws Exception {
		TFAMainGameActivity main = Game.start();

		Game.tap(main, 514, 420);

		assertEquals("Please Rate Us 5 and help us to grow.", ShadowToast.getTextOfLatestToast());
		// The same tap starts a market: URI for the app's package.
		assertEquals("market://details?id=com.branenex.angrychickens",
				shadowOf(main).getNextStartedActivity().getData().toString());
	}

	@Test
	public void theAdBannerClosesAndComesBackAtTheNextSceneChange() throws Exception {
		TFAMainGameActivity main = Game.start();
		ViewGroup banner = main.findViewById(R.id.rlt_add);

		// Clicking the container's second child hides the whole banner; the scene change in
		// Game.play shows it again.
		banner.getChildAt(1).performClick();
		assertEquals(View.GONE, banner.getVisibility());
		Game.play(main);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void viewsAndClicksReachTheAnalytics() throws Exception {
		TFAMainGameActivity main = Game.start();
		Game.play(main);

		// Each hit is logged under GAStub as the tracker id and then the hit map, whose toString
		// shows key=value, so "&cd=MainMenuScene" matches a screen view and
		// "&ea=MainMenu-PlayGame" an event.
		String hits = ShadowLog.getLogsForTag("GAStub").toString();
		assertTrue(hits.contains("&cd=MainMenuScene"));
		assertTrue(hits.contains("&cd=MainGameScene"));
		assertTrue(hits.contains("&ea=MainMenu-PlayGame"));
		// This run must send no GameOverScene view.
		assertFalse(hits.contains("&cd=GameOverScene"));
	}
}
