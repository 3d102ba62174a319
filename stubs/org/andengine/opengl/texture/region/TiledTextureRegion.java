// Stand-in for the engine's TiledTextureRegion (outside code, not served): a region cut into equal tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final float mWidth;
	private final float mHeight;
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final ITexture pTexture, final float pX, final float pY, final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		this.mTexture = pTexture;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	/** One tile's width. */
	@Override
	public float getWidth() {
		return this.mWidth / this.mTileColumns;
	}

	/** One tile's height. */
	@Override
	public float getHeight() {
		return this.mHeight / this.mTileRows;
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}
}
