// Stand-in for the engine's ITimerCallback (outside code, not served): called when a TimerHandler's time has passed.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
