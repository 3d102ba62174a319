/*
 * Clears to a solid color and then tiles each attached shape vertically across the camera height.
 * Each entity's tiling is shifted by the shared parallax value times its own factor. onDraw only
 * reads the parallax value, which is set through setParallaxValue or written directly by
 * subclasses.
 */
package com.selteren.angrychickens.test;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.opengl.util.GLState;

public class ParallaxBackgroundVertical extends Background {
	// ===========================================================
	// Fields
	// ===========================================================

	private int mParallaxEntityCount;
	private final ArrayList<ParallaxEntityVertical> mParallaxEntities = new ArrayList<ParallaxEntityVertical>();

	/**
	 * AutoParallaxBackgroundVertical writes this directly on each update.
	 */
	protected float mParallaxValue;

	// ===========================================================
	// Constructors
	// ===========================================================

	public ParallaxBackgroundVertical(final float pRed, final float pGreen,
			final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public void setParallaxValue(final float pParallaxValue) {
		this.mParallaxValue = pParallaxValue;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {
		super.onDraw(pGLState, pCamera);

		final float parallaxValue = this.mParallaxValue;
		final ArrayList<ParallaxEntityVertical> parallaxEntities = this.mParallaxEntities;
		for (int i = 0; i < this.mParallaxEntityCount; i++) {
			parallaxEntities.get(i).onDraw(pGLState, pCamera, parallaxValue);
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void attachParallaxEntity(final ParallaxEntityVertical pParallaxEntity) {
		// The same entity may be attached more than once and is then drawn once per attachment.
		this.mParallaxEntities.add(pParallaxEntity);
		this.mParallaxEntityCount++;
	}

	public boolean detachParallaxEntity(
			final ParallaxEntityVertical pParallaxEntity) {
		// The count is lowered first and restored when remove finds nothing, so it stays equal to
		// the list size; remove takes out only the first matching entry.
		this.mParallaxEntityCount--;
		final boolean success = this.mParallaxEntities.remove(pParallaxEntity);
		if (!success) {
			this.mParallaxEntityCount++;
		}
		return success;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static class ParallaxEntityVertical {
		// ===========================================================
		// Fields
		// ===========================================================

		final float mParallaxFactor;
		final IAreaShape mAreaShape;

		// ===========================================================
		// Constructors
		// ===========================================================

		public ParallaxEntityVertical(final float pParallaxFactor,
				final IAreaShape pAreaShape) {
			this.mParallaxFactor = pParallaxFactor;
			this.mAreaShape = pAreaShape;
		}

		// ===========================================================
		// Getter & Setter
		// ===========================================================

		public IAreaShape getAreaShapeEntity() {
			return this.mAreaShape;
		}

		// ===========================================================
		// Methods
		// ===========================================================

		public void onDraw(final GLState pGLState, final Camera pCamera,
				final float pParallaxValue) {
			pGLState.pushModelViewGLMatrix();
			{
				final float height = pCamera.getHeight();
				final float shapeHeight = this.mAreaShape.getHeightScaled();

				// Example: value 250, factor 0.5 and shape height 100 give 125 % 100 = 25, which
				// the loop below turns into -75; a negative remainder such as -30 is kept as is.
				float baseOffset = (pParallaxValue * this.mParallaxFactor)
						% shapeHeight;

				// Prevent having the same shape twice on the top.
				while (baseOffset > 0) {
					baseOffset -= shapeHeight;
				}

				pGLState.translateModelViewGLMatrixf(0, baseOffset, 0);

				// Copies are drawn one height apart until the running edge reaches the camera
				// height: with a start of -75 and a height of 480, six copies are drawn, ending at
				// 525. The do-while always draws at least one copy.
				float currentMaxY = baseOffset;

				do {
					this.mAreaShape.onDraw(pGLState, pCamera);

					pGLState.translateModelViewGLMatrixf(0,
							shapeHeight, 0);

					currentMaxY += shapeHeight;
				} while (currentMaxY < height);
			}
			// Popping undoes the offset and every step, so the next entity starts from the
			// untouched matrix.
			pGLState.popModelViewGLMatrix();
		}
	}
}
