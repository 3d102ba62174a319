/*
 * Robolectric tests that drive the real TFAMainGameActivity through the Game helper and check each
 * job end to end: starting a wave, moving the plane by touch, shooting, leg pieces, clearing a
 * wave, crashing, Store upgrades, and the shield and mega bomb buttons. Two setups recur.
 * playAgainstOneChickenAbove clears the field and leaves one chicken in reach and one far off
 * under a long shield, so bullets meet a single target and the wave doesn't end by itself.
 * playAfterTheStore writes preferences between launch and play, then pauses and resumes so the
 * game picks them up.
 */
package com.selteren.angrychickens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import java.util.function.Consumer;

import com.selteren.angrychickens.activities.GameOverScene;
import com.selteren.angrychickens.activities.InAppNewsDialog;
import com.selteren.angrychickens.activities.MainGameScene;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gamelogic.ACSGameObject;
import com.selteren.angrychickens.gamelogic.ACSGameStrategy;
import com.selteren.angrychickens.gamelogic.ACSPlane;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager.SharedPreferencesNames;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game's jobs, played through the real activity from its start.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Plays, then leaves only a chicken above the plane and one far off, with the plane shielded;
	 * the next bullet comes after a second (rate of fire 1).
	 */
	private static TFAMainGameActivity playAgainstOneChickenAbove() throws Exception {
		TFAMainGameActivity main = Game.start();
		Game.play(main);
		ACSGameStrategy strategy = main.getGameStrategy();
		// Every entity is removed first, so only the two chickens spawned next count in mChickens.
		strategy.freeEveryGameEntity();
		strategy.spawnChicken(372, 200, 0, 0, 0, 360, 5);
		strategy.spawnChicken(20, 20, 0, 0, 0, 360, 5);
		// A 60 s shield keeps eggs or chickens from ending the game in the middle of a test.
		main.getEntitiesManagerAPST().getPlane().activateShield(60);
		return main;
	}

	/** Launches the game, buys as the Store would, leaves and comes back, then plays. */
	private static TFAMainGameActivity playAfterTheStore(Consumer<TFASharedPreferencesManager> pBuy)
			throws Exception {
		ActivityController<? extends Activity> controller = Game.launch();
		TFAMainGameActivity main = (TFAMainGameActivity) controller.get();
		pBuy.accept(main.getSharedPreferencesManagerAPST());
		// The pause and resume come after the writes, which is what lets the upgrades take effect
		// before Play.
		controller.pause().resume();
		Game.play(main);
		return main;
	}

	/** A text of the scene that the engine shows, by its child index. */
	private static String text(TFAMainGameActivity pMain, int pChild) {
		// Child indices follow the scene's attach order; the crash test expects 1 to 3 to hold the
		// score, the wave text and the coins.
		return ((Text) pMain.getEngine().getScene().getChildByIndex(pChild)).getText().toString();
	}

	@Test
	public void playStartsWaveOneWithTheHudAndTheGreeting() throws Exception {
		TFAMainGameActivity main = Game.start();
		Game.play(main);

		assertTrue(main.getEngine().getScene() instanceof MainGameScene);
		assertTrue(main.getEntitiesManagerAPST().getHud().isVisible());
		assertEquals(1, main.getGameStatusManagerAPST().getWaveIndex());
		assertEquals(ACSGameStrategy.getChickensInWave(1), main.getGameStrategy().mChickens.size());
		assertTrue(main.getEntitiesManagerAPST().mTextHowFarCanYouGo.isVisible());
		// The shield keeps the game going for the 3.5 s that the greeting is given to hide.
		main.getEntitiesManagerAPST().getPlane().activateShield(60);
		Game.run(3.5f);
		assertFalse(main.getEntitiesManagerAPST().mTextHowFarCanYouGo.isVisible());
	}

	@Test
	public void aTouchMovesThePlaneToTheFinger() throws Exception {
		TFAMainGameActivity main = playAgainstOneChickenAbove();
		ACSPlane plane = main.getEntitiesManagerAPST().getPlane();

		// Only a down event is sent, and a second later the plane's centre should be at the
		// finger, within 1 pixel.
		Game.touch(main, android.view.MotionEvent.ACTION_DOWN, 200, 300);
		Game.run(1);

		assertEquals(200, plane.getX() + plane.getWidth() / 2, 1);
		assertEquals(300, plane.getY() + plane.getHeight() / 2, 1);
	}

	@Test
	public void bulletsKillAChickenWhichScoresAndDropsALegPieceThePlanePicksUp() throws Exception {
		TFAMainGameActivity main = playAgainstOneChickenAbove();

		// With a rate of fire of 1, within 1.5 s a bullet kills the chicken above, for 10 points
		// and 1 coin, and HUD child 0 shows the score.
		Game.run(1.5f);
		assertEquals(1, main.getGameStrategy().mChickens.size());
		assertEquals(10, main.getGameStatusManagerAPST().getScore());
		assertEquals(1, main.getGameStatusManagerAPST().getCoinsEarned());
		assertEquals("Score: 10", ((Text) main.getEntitiesManagerAPST().getHud().getChildByIndex(0)).getText().toString());

		// 2.5 s more lets the dropped leg piece reach the plane, which picks it up and leaves
		// mLegPieces empty.
		Game.run(2.5f);
		assertEquals(1, main.getEntitiesManagerAPST().getPlane().getLegPieces());
		assertTrue(main.getGameStrategy().mLegPieces.isEmpty());
	}

	@Test
	public void aClearedWaveStartsTheNextWithMoreChickens() throws Exception {
		TFAMainGameActivity main = playAgainstOneChickenAbove();
		// The far chicken is removed from both the scene and the list, so the death of the one in
		// reach clears the wave.
		main.getGameStrategy().mChickens.get(1).detachSelf();
		main.getGameStrategy().mChickens.remove(1);

		Game.run(1.5f);

		// Wave 2 then fills up to getChickensInWave(2), and HUD child 2 shows the wave.
		assertEquals(2, main.getGameStatusManagerAPST().getWaveIndex());
		assertEquals(ACSGameStrategy.getChickensInWave(2), main.getGameStrategy().mChickens.size());
		assertEquals("Wave: 2", ((Text) main.getEntitiesManagerAPST().getHud().getChildByIndex(2)).getText().toString());
	}

	@Test
	public void aCrashShowsTheGameOverSceneAndStoresTheBests() throws Exception {
		TFAMainGameActivity main = playAgainstOneChickenAbove();
		Game.run(1.5f);
		ACSPlane plane = main.getEntitiesManagerAPST().getPlane();
		// activateShield(0) ends the shield, so the egg spawned on the plane crashes it.
		plane.activateShield(0);

		main.getGameStrategy().spawnEgg(plane.getX() + 20, plane.getY() + 20);
		Game.run(0.1f);

		assertTrue(main.getEngine().getScene() instanceof GameOverScene);
		assertFalse(plane.isAlive());
		// A crash is expected to vibrate the device and shake the camera.
		assertTrue(shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertTrue(main.getCamera().isShaking());
		assertEquals("10", text(main, 1));
		assertEquals("1 (1)", text(main, 2));
		assertEquals("1", text(main, 3));
		TFASharedPreferencesManager pref = main.getSharedPreferencesManagerAPST();
		// The bests are stored: the high score and the wave as plain ints, and the coins read back
		// through getXORDecryptedSharedPrefernceInt.
		assertEquals(10, pref.getSharedPreferenceInt(SharedPreferencesNames.USER_HIGH_SCORE));
		assertEquals(1, pref.getSharedPreferenceInt(SharedPreferencesNames.USER_HIGHEST_WAVE_REACHED));
		assertEquals(1, pref.getXORDecryptedSharedPrefernceInt(SharedPreferencesNames.USER_TOTAL_NO_OF_COINS));
	}

	@Test
	public void upgradesChangeTheBulletsOnResume() throws Exception {
		TFAMainGameActivity main = playAfterTheStore(pref -> {
			// Capacity 5, speed 800 and rate 4.9 are written the way a purchase would store them.
			pref.setSharedPreference(SharedPreferencesNames.CURRENT_NO_OF_FIRES_CAPACITY, 5);
			pref.setSharedPreference(SharedPreferencesNames.CURRENT_FIRE_VELOCITY, 800f);
			pref.setSharedPreference(SharedPreferencesNames.CURRENT_RATE_OF_FIRE, 4.9f);
		});
		// Only a chicken out of the bullets' way
		main.getGameStrategy().freeEveryGameEntity();
		main.getGameStrategy().spawnChicken(20, 20, 0, 0, 0, 360, 5);
		main.getEntitiesManagerAPST().getPlane().activateShield(60);

		Game.run(0.5f);
		ACSGameObject bullet = main.getGameStrategy().mBullets.get(0);
		float y = bullet.getY();
		Game.run(0.1f);

		// At 800 pixels a second, a bullet climbs about 80 pixels in 0.1 s; the tolerance of 4
		// allows for frame steps.
		assertEquals(80, y - bullet.getY(), 4);
		// More than one bullet in flight shows the faster rate, and no more than 5 shows the
		// capacity.
		assertTrue(main.getGameStrategy().mBullets.size() > 1);
		assertTrue(main.getGameStrategy().mBullets.size() <= 5);
	}

	@Test
	public void shieldAndMegaBombUseTheirCountsAndAtZeroOfferTheInAppStore() throws Exception {
		TFAMainGameActivity main = playAfterTheStore(pref -> {
			pref.setSharedPreference(SharedPreferencesNames.CURRENT_SHIELD_COUNT, 2);
			pref.setSharedPreference(SharedPreferencesNames.CURRENT_MEGA_BOMB_COUNT, 1);
		});
		TFASharedPreferencesManager pref = main.getSharedPreferencesManagerAPST();

		// (758, 262) is the shield button, and one use takes the stored count from 2 to 1.
		Game.tap(main, 758, 262);
		assertEquals(1, pref.getSharedPreferenceInt(SharedPreferencesNames.CURRENT_SHIELD_COUNT));
		assertTrue(main.getEntitiesManagerAPST().getPlane().isShielded());
		Game.run(1);
		assertEquals(368, main.getEntitiesManagerAPST().getPlane().getX(), 0);

		int scoreBefore = main.getGameStatusManagerAPST().getScore();
		int chickens = main.getGameStrategy().mChickens.size();
		ACSGameObject egg = main.getGameStrategy().spawnEgg(100, 100);
		// (758, 342) is the mega bomb button: it spends the only bomb, scores 10 for each chicken
		// present and removes the egg from the scene.
		Game.tap(main, 758, 342);
		assertEquals(0, pref.getSharedPreferenceInt(SharedPreferencesNames.CURRENT_MEGA_BOMB_COUNT));
		assertEquals(scoreBefore + chickens * 10, main.getGameStatusManagerAPST().getScore());
		assertNull(egg.getParent());

		// With the count at zero, the same button opens InAppNewsDialog instead.
		Game.tap(main, 758, 342);
		assertTrue(ShadowDialog.getLatestDialog() instanceof InAppNewsDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
