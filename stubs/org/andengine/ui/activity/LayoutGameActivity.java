// Stand-in for the engine's LayoutGameActivity (outside code, not served): a game activity whose render view comes from a layout.
package org.andengine.ui.activity;

import org.andengine.opengl.view.RenderSurfaceView;

public abstract class LayoutGameActivity extends BaseGameActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		this.setContentView(this.getLayoutID());
		final RenderSurfaceView view = (RenderSurfaceView) this.findViewById(this.getRenderSurfaceViewID());
		view.setRenderer(this.mEngine);
	}
}
