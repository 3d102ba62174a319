// Stand-in for the engine's Scene (outside code, not served): the root entity, with a background and a touch listener.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * Touches go only to the scene touch listener; unlike AndEngine's Scene, there are no registered
 * touch areas or child scenes.
 */
public class Scene extends Entity {
	private Background mBackground;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene() {
	}

	public void setBackground(final Background pBackground) {
		this.mBackground = pBackground;
	}

	public Background getBackground() {
		return this.mBackground;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mBackground != null) {
			this.mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
