// Stand-in for the engine's IResolutionPolicy (outside code, not served): decides the render view's measured size.
package org.andengine.engine.options.resolutionpolicy;

import org.andengine.opengl.view.RenderSurfaceView;

public interface IResolutionPolicy {
	void onMeasure(RenderSurfaceView pView, int pWidthMeasureSpec, int pHeightMeasureSpec);
}
