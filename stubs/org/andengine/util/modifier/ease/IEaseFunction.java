// Stand-in for the engine's IEaseFunction (outside code, not served): maps elapsed time to a fraction done.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
