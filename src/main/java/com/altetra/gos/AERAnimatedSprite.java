/*
 * Passes a position, a size and a tiled texture region straight to the engine's animated sprite,
 * so every frame of the animation is drawn stretched to that width and height.
 */
package com.altetra.gos;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An animated sprite stretched to the given size.
 */
public class AERAnimatedSprite extends AnimatedSprite {

	public AERAnimatedSprite(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}
}
