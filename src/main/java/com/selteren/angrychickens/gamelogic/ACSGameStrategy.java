/*
 * Runs one game: waves of chickens flying elliptic arcs, falling eggs and asteroids, the plane's
 * rising bullets and rockets, and leg pieces dropped by killed chickens. Each object sits in one
 * of six lists and is also a child of its scene layer. spawn and remove keep the list, the arc map
 * and the scene in step. MainGameScene calls onGameStrategyManageUpdate every frame after its
 * children move. That method fires, drops, culls, and resolves hits, pickups and the crash, then
 * starts the next wave once no chicken is left. initOrReset sets the elapsed-time baseline and so
 * belongs before the first update.
 */
package com.selteren.angrychickens.gamelogic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import com.selteren.angrychickens.activities.InAppNewsDialog;
import com.selteren.angrychickens.activities.MainGameScene;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager.SharedPreferencesNames;
import com.selteren.angrychickens.modifiers.AEREllipseShapeModifier;
import com.selteren.angrychickens.test.AutoParallaxBackgroundVerticalSpeedModifier;

import org.andengine.util.modifier.ease.EaseLinear;

/**
 * The rules of a game: waves of chickens flying arcs and dropping eggs, falling asteroids, the
 * plane's bullets and rockets, leg pieces, and the crash that ends the game.
 */
public class ACSGameStrategy {

	public static final float SHIELD_SECONDS = 5;
	public static final long CRASH_VIBRATION_MILLIS = 400;
	/**
	 * Scaled by the wave in killChicken: a chicken killed on wave 3 scores 30.
	 */
	public static final int POINTS_PER_CHICKEN_PER_WAVE = 10;
	/**
	 * Length of the linear ease from one wave's sky speed to the next.
	 */
	private static final float SKY_SPEED_UP_SECONDS = 2;
	/** Pixels per second. */
	private static final float LEG_PIECE_SPEED = 100, ROCKET_SPEED = 700;

	private final TFAMainGameActivity mMain;
	private final Random mRandom = new Random();
	/**
	 * spawn adds an object to its list and attaches it to the scene, and remove undoes both.
	 * Touching a list only through these two keeps the list and the scene in step.
	 */
	public final ArrayList<ACSGameObject> mChickens = new ArrayList<ACSGameObject>(),
			mEggs = new ArrayList<ACSGameObject>(), mAsteroids = new ArrayList<ACSGameObject>(),
			mBullets = new ArrayList<ACSGameObject>(), mRockets = new ArrayList<ACSGameObject>(),
			mLegPieces = new ArrayList<ACSGameObject>();
	/** Every list above, for the work done on all of them. */
	private final List<ArrayList<ACSGameObject>> mAllObjects = Arrays.asList(mChickens, mEggs,
			mAsteroids, mBullets, mRockets, mLegPieces);
	/** The arc each chicken flies, flown again each time it ends. */
	private final HashMap<ACSGameObject, AEREllipseShapeModifier> mArcs = new HashMap<ACSGameObject, AEREllipseShapeModifier>();
	/**
	 * Engine clock at the last update, seconds left before the plane may fire again, and seconds
	 * until the next asteroid.
	 */
	private float mLastSecondsTotal, mFireCooldown, mSecondsToNextAsteroid;

	public ACSGameStrategy(TFAMainGameActivity pMain) {
		mMain = pMain;
	}

	// ===========================================================
	// Rules of a wave
	// ===========================================================

	public static int getChickensInWave(int pWave) {
		// Two more chickens each wave, starting from 4 on wave 1; wave 9 reaches the cap of 20 (4
		// + 2 × 8), and every later wave stays there.
		return Math.min(4 + 2 * (pWave - 1), 20);
	}

	public static float getChickenHealth(int pWave) {
		// Wave 1 gives 1 and wave 3 gives 2, so a bullet with damage factor 1 needs two hits on
		// wave 3.
		return 1 + 0.5f * (pWave - 1);
	}

	/** Eggs each chicken drops per second, on average. */
	public static float getEggsPerSecond(int pWave) {
		// Wave 1 gives 0.2. dropEggsAndAsteroids turns this into a per-frame chance.
		return 0.15f + 0.05f * pWave;
	}

	public static float getSecondsBetweenAsteroids(int pWave) {
		// Wave 1 gives 4.7 seconds. From wave 12 on the floor holds, since 5 − 3.6 = 1.4 is below
		// 1.5.
		return Math.max(1.5f, 5 - 0.3f * pWave);
	}

	/** How fast the sky scrolls, in pixels per second. */
	public static float getSkySpeed(int pWave) {
		// Wave 1 scrolls at 50 and wave 2 at 75; wave 11 reaches 300, and every later wave stays
		// there.
		return Math.min(50 + 25 * (pWave - 1), 300);
	}

	// ===========================================================
	// Game lifecycle
	// ===========================================================

	/**
	 * Starts a game on wave 1.
	 */
	public void initOrReset() {
		// Baseline for the elapsed time each update measures; without it, the first frame would
		// count every second since the engine started.
		mLastSecondsTotal = mMain.getEngine().getSecondsElapsedTotal();
		mFireCooldown = 0;
		mSecondsToNextAsteroid = getSecondsBetweenAsteroids(1);
		// Set directly rather than eased, so a new game starts at wave 1's speed.
		getScene().getSky().setParallaxChangePerSecond(getSkySpeed(1));
		startWave(1);
	}

	/**
	 * Detaches every object and empties all six lists and the arc map. The plane and the HUD are
	 * not in these lists and stay attached.
	 */
	public void freeEveryGameEntity() {
		for (ArrayList<ACSGameObject> objects : mAllObjects) {
			for (ACSGameObject object : objects) {
				object.detachSelf();
			}
			objects.clear();
		}
		mArcs.clear();
	}

	public void onGameStrategyManageUpdate() {
		// The main menu updates the strategy too; only the game scene plays.
		if (mMain.getEngine().getScene() != getScene()) {
			return;
		}
		float secondsTotal = mMain.getEngine().getSecondsElapsedTotal();
		// Elapsed time is measured on the engine's total clock, not from the scene's
		// pSecondsElapsed.
		float seconds = secondsTotal - mLastSecondsTotal;
		// Stored before the alive check, so time spent with a dead plane does not later arrive as
		// one long step.
		mLastSecondsTotal = secondsTotal;
		ACSPlane plane = mMain.getEntitiesManagerAPST().getPlane();
		// After a crash nothing moves on here until a reset revives the plane.
		if (!plane.isAlive()) {
			return;
		}
		fire(plane, seconds);
		dropEggsAndAsteroids(seconds);
		for (ArrayList<ACSGameObject> objects : mAllObjects) {
			// Iterates over a copy, because remove takes objects out of the list being walked,
			// which would otherwise throw ConcurrentModificationException.
			for (ACSGameObject object : new ArrayList<ACSGameObject>(objects)) {
				if (object.isOffScreen()) {
					remove(objects, object);
				}
			}
		}
		// Bullets deal the plane's damage factor. Rockets are checked afterwards, so a chicken a
		// bullet killed this frame is already gone from mChickens and cannot absorb a rocket.
		hitChickens(mBullets, plane.getDamageFactor());
		// A rocket destroys whatever chicken it hits.
		hitChickens(mRockets, Float.MAX_VALUE);
		for (ACSGameObject legPiece : new ArrayList<ACSGameObject>(mLegPieces)) {
			if (legPiece.collidesWith(plane)) {
				remove(mLegPieces, legPiece);
				plane.pickUpLegPiece();
			}
		}
		// The shield only prevents the crash; objects touching the plane are not removed.
		if (!plane.isShielded() && (touches(mChickens, plane) || touches(mEggs, plane)
				|| touches(mAsteroids, plane))) {
			crash(plane);
			return;
		}
		// Runs after the hits, so the frame that clears the last chicken, whether by shot or by
		// mega bomb on an earlier touch, starts the next wave.
		if (mChickens.isEmpty()) {
			nextWave();
		}
		// An arc that has run its course is cloned and registered again, so each chicken keeps
		// circling the same ellipse; flyArc replaces the map entry with the clone.
		for (ACSGameObject chicken : mChickens) {
			if (mArcs.get(chicken).isFinished()) {
				flyArc(chicken, mArcs.get(chicken).clone());
			}
		}
		// Reached only while the plane lives, because the crash branch returns before this.
		mMain.getEntitiesManagerAPST().updateHud();
	}

	// ===========================================================
	// The HUD's buttons
	// ===========================================================

	public void fireRocket() {
		ACSPlane plane = mMain.getEntitiesManagerAPST().getPlane();
		// Checking alive first means a dead plane keeps its rocket; takeRocket decrements only
		// when one is held.
		if (plane.isAlive() && plane.takeRocket()) {
			spawnFromPlane(mRockets, MainGameScene.LAYER_ROCKETS, "rocket.png", ROCKET_SPEED);
		}
	}

	public void useShield() {
		ACSPlane plane = mMain.getEntitiesManagerAPST().getPlane();
		// With no shields left, the in-app news dialog opens instead.
		if (plane.getShieldCount() <= 0) {
			showInAppNews();
			return;
		}
		// The new count comes back from the stored decrement, so the plane and preferences hold
		// the same number.
		plane.setShieldCount(mMain.getSharedPreferencesManagerAPST().decrementIntByOne(
				SharedPreferencesNames.CURRENT_SHIELD_COUNT));
		// Sets the timer rather than adding to it, so a shield used during another one restarts at
		// SHIELD_SECONDS.
		plane.activateShield(SHIELD_SECONDS);
	}

	/**
	 * Destroys every chicken, egg and asteroid on screen; the chickens score as if shot.
	 */
	public void useMegaBomb() {
		ACSPlane plane = mMain.getEntitiesManagerAPST().getPlane();
		if (plane.getMegaBombCount() <= 0) {
			showInAppNews();
			return;
		}
		plane.setMegaBombCount(mMain.getSharedPreferencesManagerAPST().decrementIntByOne(
				SharedPreferencesNames.CURRENT_MEGA_BOMB_COUNT));
		// Walks a copy because killChicken removes from mChickens; each chicken scores and drops a
		// leg piece as in a normal kill.
		for (ACSGameObject chicken : new ArrayList<ACSGameObject>(mChickens)) {
			killChicken(chicken);
		}
		for (ACSGameObject egg : new ArrayList<ACSGameObject>(mEggs)) {
			remove(mEggs, egg);
		}
		for (ACSGameObject asteroid : new ArrayList<ACSGameObject>(mAsteroids)) {
			remove(mAsteroids, asteroid);
		}
	}

	// ===========================================================
	// Spawning
	// ===========================================================

	/**
	 * A chicken of the current wave, flying an elliptic arc from pFromAngle to pToAngle in
	 * pSeconds, starting on the arc.
	 */
	public ACSGameObject spawnChicken(float pCentreX, float pCentreY, float pHalfWidth,
			float pHalfHeight, float pFromAngle, float pToAngle, float pSeconds) {
		AEREllipseShapeModifier arc = new AEREllipseShapeModifier(pSeconds, pCentreX, pCentreY,
				pHalfWidth, pHalfHeight, pFromAngle, pToAngle, EaseLinear.getInstance());
		// Velocity is 0 because the arc modifier, not the velocity, moves a chicken. It is placed
		// at the arc's start point so the first frame does not jump.
		ACSGameObject chicken = spawn(mChickens, MainGameScene.LAYER_CHICKENS, "chicken.png",
				arc.getX(pFromAngle), arc.getY(pFromAngle), 0, 0,
				getChickenHealth(mMain.getGameStatusManagerAPST().getWaveIndex()));
		flyArc(chicken, arc);
		return chicken;
	}

	public ACSGameObject spawnEgg(float pX, float pY) {
		int wave = mMain.getGameStatusManagerAPST().getWaveIndex();
		// Falls straight down at 150 + 10 × wave pixels per second, which is 160 on wave 1.
		return spawn(mEggs, MainGameScene.LAYER_EGGS, "egg.png", pX, pY, 0, 150 + 10 * wave, 0);
	}

	public ACSGameObject spawnAsteroid(float pX, float pY) {
		int wave = mMain.getGameStatusManagerAPST().getWaveIndex();
		// Falls at 120 + 15 × wave pixels per second, which is 135 on wave 1.
		return spawn(mAsteroids, MainGameScene.LAYER_ASTEROIDS, "asteroid.png", pX, pY, 0,
				120 + 15 * wave, 0);
	}

	private void startWave(int pWave) {
		mMain.getGameStatusManagerAPST().setWaveIndex(pWave);
		// One lap takes 6 − 0.3 × wave seconds, never under 2: that is 5.7 on wave 1, and 2 from
		// wave 14 on.
		float seconds = Math.max(2, 6 - 0.3f * pWave);
		for (int i = 0; i < getChickensInWave(pWave); i++) {
			float fromAngle = mRandom.nextFloat() * 360;
			// Half of them fly clockwise, half the other way round.
			float toAngle = fromAngle + (i % 2 == 0 ? 360 : -360);
			// Centres fall in x 150–600 and y 80–200, with half-axes of 60–140 by 30–100.
			spawnChicken(150 + mRandom.nextFloat() * 450, 80 + mRandom.nextFloat() * 120,
					60 + mRandom.nextFloat() * 80, 30 + mRandom.nextFloat() * 70, fromAngle,
					toAngle, seconds);
		}
	}

	/**
	 * A cleared wave: the next one comes, and the sky speeds up to its speed.
	 */
	private void nextWave() {
		// Read before startWave writes the new index.
		int wave = mMain.getGameStatusManagerAPST().getWaveIndex() + 1;
		// Eases the sky between the two waves' speeds, for example from 75 to 100 pixels per
		// second when wave 3 starts, over SKY_SPEED_UP_SECONDS.
		getScene().registerEntityModifier(new AutoParallaxBackgroundVerticalSpeedModifier(
				SKY_SPEED_UP_SECONDS, getSkySpeed(wave - 1), getSkySpeed(wave), getScene().getSky(),
				null, EaseLinear.getInstance()));
		startWave(wave);
	}

	private void flyArc(ACSGameObject pChicken, AEREllipseShapeModifier pArc) {
		// The map entry lets the update loop see when this arc finishes; registering the modifier
		// starts the flight.
		mArcs.put(pChicken, pArc);
		pChicken.registerEntityModifier(pArc);
	}

	/**
	 * While alive the plane fires by itself: a bullet every 1 / rate of fire seconds, while
	 * fewer than its fires capacity are in the air.
	 */
	private void fire(ACSPlane pPlane, float pSeconds) {
		// The cooldown keeps falling below zero while the capacity is full, so a bullet goes out
		// on the first frame a slot frees.
		mFireCooldown -= pSeconds;
		if (mFireCooldown <= 0 && mBullets.size() < pPlane.getFiresCapacity()) {
			spawnFromPlane(mBullets, MainGameScene.LAYER_BULLETS, "bullet.png", pPlane.getFireVelocity());
			// A rate of 4 gives one bullet every 0.25 seconds.
			mFireCooldown = 1 / pPlane.getRateOfFire();
		}
	}

	private void dropEggsAndAsteroids(float pSeconds) {
		int wave = mMain.getGameStatusManagerAPST().getWaveIndex();
		for (ACSGameObject chicken : new ArrayList<ACSGameObject>(mChickens)) {
			// The chance per frame is rate × frame time. At 0.2 per second and a 1/60 s frame that
			// is about 0.0033, which averages 0.2 eggs per second per chicken.
			if (mRandom.nextFloat() < getEggsPerSecond(wave) * pSeconds) {
				// The egg drops from the chicken's bottom centre.
				spawnEgg(chicken.getX() + chicken.getWidth() / 2, chicken.getY() + chicken.getHeight());
			}
		}
		mSecondsToNextAsteroid -= pSeconds;
		if (mSecondsToNextAsteroid <= 0) {
			// Reset rather than carried over, using the current wave's interval.
			mSecondsToNextAsteroid = getSecondsBetweenAsteroids(wave);
			// x spans 0–760, and y −40 starts the asteroid above the camera.
			spawnAsteroid(mRandom.nextFloat() * 760, -40);
		}
	}

	private void spawnFromPlane(ArrayList<ACSGameObject> pList, int pLayer, String pTexture,
			float pSpeed) {
		ACSPlane plane = mMain.getEntitiesManagerAPST().getPlane();
		// The negative velocity makes shots climb. Position is set after creation because the
		// shot's size is known only then: centred over the plane, with its bottom on the plane's
		// top.
		ACSGameObject shot = spawn(pList, pLayer, pTexture, 0, 0, 0, -pSpeed, 0);
		shot.setPosition(plane.getX() + (plane.getWidth() - shot.getWidth()) / 2,
				plane.getY() - shot.getHeight());
	}

	private ACSGameObject spawn(ArrayList<ACSGameObject> pList, int pLayer, String pTexture,
			float pX, float pY, float pVelocityX, float pVelocityY, float pHealth) {
		ACSGameObject object = new ACSGameObject(pX, pY,
				mMain.getTextureManagerAPST().getTiledTextureRegion(pTexture), pVelocityX,
				pVelocityY, pHealth, mMain.getVertexBufferObjectManager());
		pList.add(object);
		// The layer is a child index of the scene, as laid out in MainGameScene.
		getScene().getChildByIndex(pLayer).attachChild(object);
		return object;
	}

	private void remove(ArrayList<ACSGameObject> pList, ACSGameObject pObject) {
		pList.remove(pObject);
		// Harmless for objects with no arc, since removing an absent key leaves the map as it was.
		mArcs.remove(pObject);
		pObject.detachSelf();
	}

	// ===========================================================
	// Hits, scoring and the crash
	// ===========================================================

	private void hitChickens(ArrayList<ACSGameObject> pShots, float pDamage) {
		// Each shot hits at most one chicken, because it is removed at the first overlap. The
		// break also stops the loop over mChickens right after killChicken changes that list.
		for (ACSGameObject shot : new ArrayList<ACSGameObject>(pShots)) {
			for (ACSGameObject chicken : mChickens) {
				if (shot.collidesWith(chicken)) {
					remove(pShots, shot);
					// A rocket's Float.MAX_VALUE damage drives any health to zero or below.
					if (chicken.hit(pDamage)) {
						killChicken(chicken);
					}
					break;
				}
			}
		}
	}

	/**
	 * A killed chicken scores POINTS_PER_CHICKEN_PER_WAVE times the wave and drops a leg piece.
	 */
	private void killChicken(ACSGameObject pChicken) {
		// Scored with the wave index at the moment of the kill.
		mMain.getGameStatusManagerAPST().addScore(POINTS_PER_CHICKEN_PER_WAVE
				* mMain.getGameStatusManagerAPST().getWaveIndex());
		remove(mChickens, pChicken);
		// The leg piece starts where the chicken stood and falls at LEG_PIECE_SPEED.
		spawn(mLegPieces, MainGameScene.LAYER_LEG_PIECES, "leg_piece.png", pChicken.getX(),
				pChicken.getY(), 0, LEG_PIECE_SPEED, 0);
	}

	private static boolean touches(ArrayList<ACSGameObject> pObjects, ACSPlane pPlane) {
		for (ACSGameObject object : pObjects) {
			if (object.collidesWith(pPlane)) {
				return true;
			}
		}
		return false;
	}

	private void crash(ACSPlane pPlane) {
		// Marking the plane dead first makes later updates stop at the alive check.
		pPlane.crash();
		mMain.getVibrationManagerAPST().vibrate(CRASH_VIBRATION_MILLIS);
		mMain.getCamera().shake(1, 10);
		mMain.doGameOver();
	}

	private void showInAppNews() {
		// runOnUiThread moves the dialog onto Android's UI thread, where dialogs are created.
		mMain.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new InAppNewsDialog(mMain).show();
			}
		});
	}

	private MainGameScene getScene() {
		return (MainGameScene) mMain.getMainGameScene();
	}
}
