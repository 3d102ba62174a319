// Stand-in for the engine's IUpdateHandler (outside code, not served): something called once per frame.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
