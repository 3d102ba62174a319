// Stand-in for the engine's Text (outside code, not served): a string with a fixed capacity, sized by its Font; draws nothing.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	/** Sets the text and re-measures: widest line by the font, lines times the line height. */
	public void setText(final CharSequence pText) throws OutOfCharactersException {
		if (pText.length() > this.mCharactersMaximum) {
			throw new OutOfCharactersException("Characters: maximum " + this.mCharactersMaximum + ", required " + pText.length());
		}
		this.mText = pText;
		final String[] lines = pText.toString().split("\n", -1);
		float width = 0;
		for (final String line : lines) {
			width = Math.max(width, this.mFont.measureText(line));
		}
		this.setSize(width, lines.length * this.mFont.getLineHeight());
	}

	public static class OutOfCharactersException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public OutOfCharactersException(final String pMessage) {
			super(pMessage);
		}
	}
}
