/*
 * Creates one typeface from fonts/CHEESEBU.TTF in assets and builds two white, antialiased fonts
 * from it: size 40 for the game-over and greeting texts, and size 24 for the HUD.
 * initializeAndLoadFonts runs before anything reads mFontGameOver or mFontHud.
 */
package com.selteren.angrychickens.managers;

import android.graphics.Typeface;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.color.Color;

/**
 * Loads the game's fonts from the main game font in assets.
 */
public class TFAFontManager {

	public static final String FONTS_PATH = "fonts/";
	public static final String MAIN_GAME_FONT = "CHEESEBU.TTF";

	private final TFAMainGameActivity mMain;
	public Font mFontGameOver;
	public Font mFontHud;

	public TFAFontManager(TFAMainGameActivity pMain) {
		mMain = pMain;
	}

	public void initializeAndLoadFonts() {
		Typeface typeface = Typeface.createFromAsset(mMain.getAssets(), FONTS_PATH + MAIN_GAME_FONT);
		mFontGameOver = loadFont(typeface, 40);
		mFontHud = loadFont(typeface, 24);
	}

	private Font loadFont(Typeface pTypeface, float pSize) {
		// Each font gets its own 512×512 atlas, and both the atlas and the font are loaded before
		// the font is returned.
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(mMain.getTextureManager(), 512, 512);
		Font font = new Font(mMain.getFontManager(), atlas, pTypeface, pSize, true, Color.WHITE);
		atlas.load();
		font.load();
		return font;
	}
}
