/*
 * Builds the game scene as eight empty entities that serve as layers, with a vertically scrolling
 * sky sprite behind them. On each frame the scene first updates its children and then hands
 * control to the activity's game strategy. Each touch goes to the entities manager's HUD check
 * first. Only a touch that misses every HUD button retargets the plane.
 */
package com.selteren.angrychickens.activities;

import com.selteren.angrychickens.constants.TFAScreenConstants;
import com.selteren.angrychickens.test.AutoParallaxBackgroundVertical;
import com.selteren.angrychickens.test.ParallaxBackgroundVertical.ParallaxEntityVertical;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * The game itself: eight layers over a scrolling sky. A touch on a HUD button uses it, any other
 * touch steers the plane towards the finger.
 */
public class MainGameScene extends TFAScene implements IOnSceneTouchListener {

	/** Child indexes of the layers, drawn from 0 up; 7 is the HUD. */
	public static final int LAYER_LEG_PIECES = 0, LAYER_EGGS = 1, LAYER_ASTEROIDS = 2,
			LAYER_CHICKENS = 3, LAYER_BULLETS = 4, LAYER_ROCKETS = 5, LAYER_PLANE = 6,
			LAYER_HUD = 7, LAYER_COUNT = 8;

	private final TFAMainGameActivity mMain;
	private final AutoParallaxBackgroundVertical mSky;

	public MainGameScene(TFAMainGameActivity pMain) {
		mMain = pMain;
		// Layers must be attached in index order, because the LAYER_ constants are their child
		// indexes. Later layers draw over earlier ones, so the HUD, attached last, covers
		// everything.
		for (int i = 0; i < LAYER_COUNT; i++) {
			attachChild(new Entity());
		}
		mSky = new AutoParallaxBackgroundVertical(0, 0, 0, 0);
		mSky.attachParallaxEntity(new ParallaxEntityVertical(1, new Sprite(0, 0,
				TFAScreenConstants.CAMERA_WIDTH, TFAScreenConstants.CAMERA_HEIGHT,
				mMain.getTextureManagerAPST().getTiledTextureRegion("sky.png"),
				mMain.getVertexBufferObjectManager())));
		setBackground(mSky);
		setOnSceneTouchListener(this);
	}

	public AutoParallaxBackgroundVertical getSky() {
		return mSky;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Runs after super, so the strategy sees positions that this frame's object updates have
		// already moved.
		mMain.getGameStrategy().onGameStrategyManageUpdate();
	}

	@Override
	public void onSetScene() {
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (!mMain.getEntitiesManagerAPST().onHudTouched(pSceneTouchEvent)) {
			mMain.getEntitiesManagerAPST().getPlane().moveTowards(pSceneTouchEvent.getX(),
					pSceneTouchEvent.getY());
		}
		// The touch is always consumed, whether or not it hit a button.
		return true;
	}
}
