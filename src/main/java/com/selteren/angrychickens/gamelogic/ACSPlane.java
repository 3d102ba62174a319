package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.constants.TFAScreenConstants;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager.SharedPreferencesNames;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The player's plane: flies towards the finger, and carries the upgrades bought in the Store,
 * the rockets made from leg pieces and the shield.
 */
public class ACSPlane extends Sprite {

	/** Pixels per second towards the finger. */
	private static final float SPEED = 500;
	public static final int LEG_PIECES_PER_ROCKET = 50;

	private final TFAMainGameActivity mMain;
	private final float mStartX, mStartY;

	// From the Store, through preferences
	private int mFiresCapacity, mRocketsCapacity, mShieldCount, mMegaBombCount;
	private float mDamageFactor, mFireVelocity, mRateOfFire;

	// This game's
	private boolean mAlive;
	private int mRockets, mLegPieces;
	private float mShieldSecondsLeft;
	private float mTargetX, mTargetY;

	public ACSPlane(TFAMainGameActivity pMain, ITextureRegion pTextureRegion) {
		super(0, 0, pTextureRegion, pMain.getVertexBufferObjectManager());
		mMain = pMain;
		// Bottom centre of the camera
		mStartX = 400 - getWidth() / 2;
		mStartY = TFAScreenConstants.CAMERA_HEIGHT - getHeight() - 20;
		initOrResetPreferencesAttributes();
		initOrResetPlane();
	}

	/**
	 * Reads the upgrades and items bought in the Store.
	 */
	public void initOrResetPreferencesAttributes() {
		TFASharedPreferencesManager pref = mMain.getSharedPreferencesManagerAPST();
		mFiresCapacity = pref.getSharedPreferenceInt(SharedPreferencesNames.CURRENT_NO_OF_FIRES_CAPACITY);
		mDamageFactor = pref.getSharedPreferenceFloat(SharedPreferencesNames.CURRENT_DAMAGE_FACTOR);
		mFireVelocity = pref.getSharedPreferenceFloat(SharedPreferencesNames.CURRENT_FIRE_VELOCITY);
		mRateOfFire = pref.getSharedPreferenceFloat(SharedPreferencesNames.CURRENT_RATE_OF_FIRE);
		mRocketsCapacity = pref.getSharedPreferenceInt(SharedPreferencesNames.CURRENT_NO_OF_ROCKETS_CAPACITY);
		mShieldCount = pref.getSharedPreferenceInt(SharedPreferencesNames.CURRENT_SHIELD_COUNT);
		mMegaBombCount = pref.getSharedPreferenceInt(SharedPreferencesNames.CURRENT_MEGA_BOMB_COUNT);
	}

	/**
	 * Back at its start, alive, with no rockets, leg pieces or shield.
	 */
	public void initOrResetPlane() {
		setPosition(mStartX, mStartY);
		mTargetX = mStartX;
		mTargetY = mStartY;
		mAlive = true;
		setVisible(true);
		mRockets = 0;
		mLegPieces = 0;
		mShieldSecondsLeft = 0;
	}

	/**
	 * Sets the point, in camera pixels, that the plane's centre flies to.
	 */
	public void moveTowards(float pX, float pY) {
		mTargetX = pX - getWidth() / 2;
		mTargetY = pY - getHeight() / 2;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mAlive) {
			float dx = mTargetX - getX(), dy = mTargetY - getY();
			float distance = (float) Math.sqrt(dx * dx + dy * dy);
			float step = SPEED * pSecondsElapsed;
			if (distance <= step) {
				setPosition(mTargetX, mTargetY);
			} else {
				setPosition(getX() + dx * step / distance, getY() + dy * step / distance);
			}
		}
		mShieldSecondsLeft -= pSecondsElapsed;
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Counts a picked up leg piece; every LEG_PIECES_PER_ROCKET of them make a rocket while
	 * fewer than the rockets capacity are held.
	 */
	public void pickUpLegPiece() {
		mLegPieces++;
		if (mLegPieces % LEG_PIECES_PER_ROCKET == 0 && mRockets < mRocketsCapacity) {
			mRockets++;
		}
	}

	/**
	 * Takes one held rocket; false when none is held.
	 */
	public boolean takeRocket() {
		if (mRockets == 0) {
			return false;
		}
		mRockets--;
		return true;
	}

	public void activateShield(float pSeconds) {
		mShieldSecondsLeft = pSeconds;
	}

	public boolean isShielded() {
		return mShieldSecondsLeft > 0;
	}

	public void crash() {
		mAlive = false;
		setVisible(false);
	}

	public boolean isAlive() {
		return mAlive;
	}

	public int getFiresCapacity() {
		return mFiresCapacity;
	}

	public float getDamageFactor() {
		return mDamageFactor;
	}

	public float getFireVelocity() {
		return mFireVelocity;
	}

	public float getRateOfFire() {
		return mRateOfFire;
	}

	public int getRockets() {
		return mRockets;
	}

	public int getLegPieces() {
		return mLegPieces;
	}

	public int getShieldCount() {
		return mShieldCount;
	}

	public void setShieldCount(int pShieldCount) {
		mShieldCount = pShieldCount;
	}

	public int getMegaBombCount() {
		return mMegaBombCount;
	}

	public void setMegaBombCount(int pMegaBombCount) {
		mMegaBombCount = pMegaBombCount;
	}
}
