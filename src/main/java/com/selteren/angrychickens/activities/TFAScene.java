package com.selteren.angrychickens.activities;

import org.andengine.entity.scene.Scene;

/**
 * A scene of the game; TFAMainGameActivity.setScene calls onSetScene just before showing it.
 */
public abstract class TFAScene extends Scene {

	public abstract void onSetScene();
}
