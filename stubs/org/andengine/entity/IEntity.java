// Stand-in for the engine's IEntity (outside code, not served): a node of the scene tree.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * This interface has far fewer members than AndEngine's IEntity; for example, setScale here takes
 * only one uniform factor, with no separate x and y form.
 */
public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	boolean isVisible();

	void setVisible(boolean pVisible);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void detachChildren();

	IEntity getChildByIndex(int pIndex);

	int getChildCount();

	IEntity getParent();

	void setParent(IEntity pEntity);

	void registerEntityModifier(IEntityModifier pEntityModifier);

	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	void clearUpdateHandlers();

	void onUpdate(float pSecondsElapsed);

	void setScale(float pScale);

	float getScaleX();

	float getScaleY();
}
