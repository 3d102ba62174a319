/*
 * Robolectric tests of the game's rules. They check the per-wave formulas of ACSGameStrategy, the
 * score-to-coin rate of TFAGameStatusManager and, through a game launched with the Game helper,
 * rocket building from leg pieces, rocket kills, shield timing, crashes and a fresh start after
 * Play again. Tests that need the scenes start the real activity and move time forward with
 * Game.run. Counts of entities therefore depend on what the game spawns in those seconds.
 */
package com.selteren.angrychickens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selteren.angrychickens.activities.GameOverScene;
import com.selteren.angrychickens.activities.MainGameScene;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gamelogic.ACSGameStrategy;
import com.selteren.angrychickens.gamelogic.ACSPlane;
import com.selteren.angrychickens.managers.TFAGameStatusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the game's jobs rest on: waves, scoring, pick-ups and crashes.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	@Test
	public void eachWaveHasMoreAndTougherChickensAndFasterSkyUpToTheirCaps() {
		// Wave 1 has 4 chickens and wave 2 has 6, and wave 50 is expected to sit at the cap of 20.
		assertEquals(4, ACSGameStrategy.getChickensInWave(1));
		assertEquals(6, ACSGameStrategy.getChickensInWave(2));
		assertEquals(20, ACSGameStrategy.getChickensInWave(50));
		assertTrue(ACSGameStrategy.getChickenHealth(3) > ACSGameStrategy.getChickenHealth(2));
		assertTrue(ACSGameStrategy.getEggsPerSecond(3) > ACSGameStrategy.getEggsPerSecond(2));
		assertTrue(ACSGameStrategy.getSecondsBetweenAsteroids(3) < ACSGameStrategy.getSecondsBetweenAsteroids(2));
		// At wave 50 the asteroid gap and the sky speed are expected to have reached their limits,
		// 1.5 s and 300.
		assertEquals(1.5f, ACSGameStrategy.getSecondsBetweenAsteroids(50), 0);
		assertTrue(ACSGameStrategy.getSkySpeed(2) > ACSGameStrategy.getSkySpeed(1));
		assertEquals(300, ACSGameStrategy.getSkySpeed(50), 0);
	}

	@Test
	public void coinsAreOneForEveryTenPoints() {
		// A null activity is passed, so the test relies on the score calls below not needing one.
		TFAGameStatusManager status = new TFAGameStatusManager(null);
		status.initGameStatus();
		status.addScore(29);
		// 29 points give 2 coins, not 3, so coins are the score divided by 10 and rounded down.
		assertEquals(2, status.getCoinsEarned());
		// A reset is expected to bring the score back to 0 and the wave back to 1.
		status.resetGameStatus();
		assertEquals(0, status.getScore());
		assertEquals(1, status.getWaveIndex());
	}

	@Test
	public void fiftyLegPiecesMakeARocketUpToTheRocketsCapacity() throws Exception {
		ACSPlane plane = Game.start().getEntitiesManagerAPST().getPlane();

		for (int i = 0; i < 49; i++) {
			plane.pickUpLegPiece();
		}
		// 49 pieces give no rocket yet, and the 50th makes the first one.
		assertEquals(0, plane.getRockets());
		plane.pickUpLegPiece();
		assertEquals(1, plane.getRockets());
		// The first game's rockets capacity is 2.
		for (int i = 0; i < 100; i++) {
			plane.pickUpLegPiece();
		}
		assertEquals(2, plane.getRockets());
		// takeRocket returns true while a rocket is left and false once the count has reached
		// zero.
		assertTrue(plane.takeRocket());
		assertTrue(plane.takeRocket());
		assertFalse(plane.takeRocket());
	}

	@Test
	public void aRocketKillsAToughChickenAtOnceScoringTenTimesTheWave() throws Exception {
		TFAMainGameActivity main = Game.start();
		Game.play(main);
		ACSGameStrategy strategy = main.getGameStrategy();
		strategy.freeEveryGameEntity();
		// With the wave at 5, a rocket kill should score 10 x 5 = 50.
		main.getGameStatusManagerAPST().setWaveIndex(5);
		strategy.spawnChicken(372, 200, 0, 0, 0, 360, 5);
		// The far-off second chicken keeps the wave from being cleared and refilled during the
		// test.
		strategy.spawnChicken(20, 20, 0, 0, 0, 360, 5);
		ACSPlane plane = main.getEntitiesManagerAPST().getPlane();
		// The shield keeps the plane alive whatever touches it during the run.
		plane.activateShield(60);
		for (int i = 0; i < ACSPlane.LEG_PIECES_PER_ROCKET; i++) {
			plane.pickUpLegPiece();
		}

		// (758, 182) in camera pixels is the rocket button, and the rocket count drops at once.
		Game.tap(main, 758, 182);
		assertEquals(0, plane.getRockets());
		Game.run(0.5f);

		// One chicken left and a score of exactly 50 show that the chicken above died to the
		// rocket.
		assertEquals(1, strategy.mChickens.size());
		assertEquals(50, main.getGameStatusManagerAPST().getScore());
	}

	@Test
	public void theShieldStopsCrashesUntilItsSecondsAreOver() throws Exception {
		TFAMainGameActivity main = Game.start();
		Game.play(main);
		ACSPlane plane = main.getEntitiesManagerAPST().getPlane();
		plane.activateShield(ACSGameStrategy.SHIELD_SECONDS);

		main.getGameStrategy().spawnChicken(plane.getX(), plane.getY(), 0, 0, 0, 360, 60);
		// Half a second before the shield ends, the chicken spawned on the plane has not yet ended
		// the game; a second later, past its end, it has.
		Game.run(ACSGameStrategy.SHIELD_SECONDS - 0.5f);
		assertTrue(main.getEngine().getScene() instanceof MainGameScene);

		Game.run(1);
		assertTrue(main.getEngine().getScene() instanceof GameOverScene);
	}

	@Test
	public void anAsteroidOnThePlaneEndsTheGameAndPlayAgainStartsAFreshOne() throws Exception {
		TFAMainGameActivity main = Game.start();
		Game.play(main);
		ACSPlane plane = main.getEntitiesManagerAPST().getPlane();
		main.getGameStatusManagerAPST().addScore(30);
		// The asteroid is spawned on the plane's own position.
		main.getGameStrategy().spawnAsteroid(plane.getX(), plane.getY());
		Game.run(0.1f);
		assertTrue(main.getEngine().getScene() instanceof GameOverScene);

		// Play again, on the game over scene
		Game.tap(main, 600, 120);

		// After Play again, the plane is expected to be alive, the score 0, the asteroids gone and
		// wave 1's chickens back.
		assertTrue(main.getEngine().getScene() instanceof MainGameScene);
		assertTrue(plane.isAlive());
		assertEquals(0, main.getGameStatusManagerAPST().getScore());
		assertTrue(main.getGameStrategy().mAsteroids.isEmpty());
		assertEquals(ACSGameStrategy.getChickensInWave(1), main.getGameStrategy().mChickens.size());
	}

	@Test
	public void nothingPlaysWhileTheMainMenuShows() throws Exception {
		TFAMainGameActivity main = Game.start();

		// Six seconds on the menu should spawn no bullets, asteroids or eggs.
		Game.run(6);

		assertTrue(main.getGameStrategy().mBullets.isEmpty());
		assertTrue(main.getGameStrategy().mAsteroids.isEmpty());
		assertTrue(main.getGameStrategy().mEggs.isEmpty());
	}
}
