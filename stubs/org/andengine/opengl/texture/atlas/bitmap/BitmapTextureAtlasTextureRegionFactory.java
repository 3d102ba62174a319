// Stand-in for the engine's BitmapTextureAtlasTextureRegionFactory (outside code, not served): regions sized from asset images.
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Measures asset images only; AndEngine's factory also places the image's pixels into the atlas,
 * whereas here no pixels are decoded.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** Reads the asset image's pixel size; a missing asset throws IllegalArgumentException. */
	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pContext.getAssets().open(path);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + path, e);
		}
		return new TiledTextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, options.outWidth, options.outHeight, pTileColumns, pTileRows);
	}
}
