// Stand-in for the engine's RenderSurfaceView (outside code, not served): a black view that passes touches to the engine; draws nothing.
package org.andengine.opengl.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		this(pContext, null);
	}

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
		this.setBackgroundColor(Color.BLACK);
	}

	public void setRenderer(final Engine pEngine) {
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		return this.mEngine != null && this.mEngine.onTouch(this, pEvent);
	}

	/** Sized by the engine's resolution policy once an engine is set. */
	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		if (this.mEngine != null) {
			this.mEngine.getEngineOptions().getResolutionPolicy().onMeasure(this, pWidthMeasureSpec, pHeightMeasureSpec);
		} else {
			super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
		}
	}

	public void setMeasuredDimensionProxy(final int pWidth, final int pHeight) {
		this.setMeasuredDimension(pWidth, pHeight);
	}
}
