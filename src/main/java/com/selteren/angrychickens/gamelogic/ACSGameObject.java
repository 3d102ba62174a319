package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.constants.TFAScreenConstants;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A chicken, egg, asteroid, bullet, rocket or leg piece: moves at its own speed and may take hits.
 */
public class ACSGameObject extends Sprite {

	/** Pixels per second. */
	private final float mVelocityX, mVelocityY;
	private float mHealth;

	public ACSGameObject(float pX, float pY, ITextureRegion pTextureRegion, float pVelocityX,
			float pVelocityY, float pHealth, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
		mHealth = pHealth;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		setPosition(getX() + mVelocityX * pSecondsElapsed, getY() + mVelocityY * pSecondsElapsed);
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Takes the damage; true once no health is left.
	 */
	public boolean hit(float pDamage) {
		mHealth -= pDamage;
		return mHealth <= 0;
	}

	public boolean isOffScreen() {
		return getY() > TFAScreenConstants.CAMERA_HEIGHT || getY() + getHeight() < 0;
	}
}
