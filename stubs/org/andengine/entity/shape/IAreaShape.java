// Stand-in for the engine's IAreaShape (outside code, not served): an entity with a rectangular area.
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.opengl.util.GLState;

public interface IAreaShape extends IEntity {
	float getWidth();

	float getHeight();

	float getWidthScaled();

	float getHeightScaled();

	void onDraw(GLState pGLState, Camera pCamera);

	boolean contains(float pX, float pY);

	boolean collidesWith(IAreaShape pOtherShape);
}
