// Stand-in for the engine's RectangularShape (outside code, not served): a box that scales about its centre; draws nothing.
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.util.GLState;

/**
 * Hit tests use an axis-aligned box, scaled about its centre, in the shape's own x and y, whereas
 * AndEngine tests in scene coordinates; a 100-wide box at x 0 with scale 0.5 spans 25 to 75.
 */
public class RectangularShape extends Entity implements IAreaShape {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public float getWidthScaled() {
		return this.mWidth * this.mScaleX;
	}

	@Override
	public float getHeightScaled() {
		return this.mHeight * this.mScaleY;
	}

	/** Left edge of the scaled box, which is centred on the unscaled box's centre. */
	private static float minX(final IAreaShape pShape) {
		return pShape.getX() + (pShape.getWidth() - pShape.getWidthScaled()) / 2;
	}

	private static float minY(final IAreaShape pShape) {
		return pShape.getY() + (pShape.getHeight() - pShape.getHeightScaled()) / 2;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float minX = minX(this);
		final float minY = minY(this);
		return pX >= minX && pX <= minX + this.getWidthScaled() && pY >= minY && pY <= minY + this.getHeightScaled();
	}

	@Override
	public boolean collidesWith(final IAreaShape pOtherShape) {
		final float minX = minX(this);
		final float minY = minY(this);
		final float otherMinX = minX(pOtherShape);
		final float otherMinY = minY(pOtherShape);
		return minX < otherMinX + pOtherShape.getWidthScaled() && otherMinX < minX + this.getWidthScaled()
				&& minY < otherMinY + pOtherShape.getHeightScaled() && otherMinY < minY + this.getHeightScaled();
	}

	/** Draws nothing: there is no renderer. */
	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {
	}
}
