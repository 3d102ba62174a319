/*
 * Loads each listed image from the gfx asset folder into its own 1024x1024 atlas as a one-tile
 * region, and keeps the regions in a map keyed by file name, so lookups return null until
 * initializeAndLoadTextures has run.
 */
package com.selteren.angrychickens.managers;

import java.util.HashMap;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Loads every texture of the game from assets/gfx and hands out its region by file name.
 */
public class TFATextureManager {

	private static final String[] TEXTURE_FILES = { "bg_main_menu.png", "bg_game_over.png",
			"sky.png", "plane.png", "chicken.png", "egg.png", "asteroid.png", "bullet.png",
			"rocket.png", "leg_piece.png", "btn_rocket.png", "btn_shield.png", "btn_mega_bomb.png" };

	private final TFAMainGameActivity mMain;
	private final HashMap<String, TiledTextureRegion> mTextureRegions = new HashMap<String, TiledTextureRegion>();

	public TFATextureManager(TFAMainGameActivity pMain) {
		mMain = pMain;
	}

	public void initializeAndLoadTextures() {
		// The base path is set on the factory itself, so it has to come before any
		// createTiledFromAsset call below.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		for (String file : TEXTURE_FILES) {
			// One atlas a file, each texture a single tile.
			BitmapTextureAtlas atlas = new BitmapTextureAtlas(mMain.getTextureManager(), 1024, 1024);
			mTextureRegions.put(file, BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
					atlas, mMain, file, 0, 0, 1, 1));
			atlas.load();
		}
	}

	public TiledTextureRegion getTiledTextureRegion(String pFile) {
		// Null for a name not in TEXTURE_FILES, or before loading.
		return mTextureRegions.get(pFile);
	}
}
