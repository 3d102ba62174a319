// Stand-in for the engine's RatioResolutionPolicy (outside code, not served): the largest size of a fixed ratio that fits.
package org.andengine.engine.options.resolutionpolicy;

import android.view.View;

import org.andengine.opengl.view.RenderSurfaceView;

public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	@Override
	public void onMeasure(final RenderSurfaceView pView, final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final int specWidth = View.MeasureSpec.getSize(pWidthMeasureSpec);
		final int specHeight = View.MeasureSpec.getSize(pHeightMeasureSpec);
		int width = specWidth;
		int height = Math.round(specWidth / this.mRatio);
		if (height > specHeight) {
			height = specHeight;
			width = Math.round(specHeight * this.mRatio);
		}
		pView.setMeasuredDimensionProxy(width, height);
	}
}
