// Stand-in for the engine's Color (outside code, not served): an RGBA colour with components from 0 to 1.
package org.andengine.util.color;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color RED = new Color(1, 0, 0);

	private final float mRed;
	private final float mGreen;
	private final float mBlue;
	private final float mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
		this.mAlpha = pAlpha;
	}

	/** The colour as an Android ARGB int. */
	public int getARGBPackedInt() {
		return android.graphics.Color.argb(Math.round(this.mAlpha * 255), Math.round(this.mRed * 255), Math.round(this.mGreen * 255), Math.round(this.mBlue * 255));
	}
}
