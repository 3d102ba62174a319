// Stand-in for the engine's Font (outside code, not served): measures text with an Android Paint; no glyph texture.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;
import org.andengine.util.color.Color;

public class Font {
	private final FontManager mFontManager;
	private final float mSize;
	private final Paint mPaint = new Paint();

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final Color pColor) {
		this.mFontManager = pFontManager;
		this.mSize = pSize;
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor.getARGBPackedInt());
	}

	public float measureText(final CharSequence pText) {
		return this.mPaint.measureText(pText, 0, pText.length());
	}

	/** Descent minus ascent of the font, but at least the font size. */
	public float getLineHeight() {
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		return Math.max(metrics.descent - metrics.ascent, this.mSize);
	}

	public void load() {
		this.mFontManager.loadFont(this);
	}
}
