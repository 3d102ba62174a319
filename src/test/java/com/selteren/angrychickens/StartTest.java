/*
 * Checks what the launcher leaves once Game.start returns: the engine running on MainMenuScene,
 * the splash layout GONE rather than merely invisible, and the HUD not visible, all read at once
 * with no waiting.
 */
package com.selteren.angrychickens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.branenex.angrychickens.R;
import com.selteren.angrychickens.activities.MainMenuScene;
import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void theLauncherStartsOnTheMainMenuOnceTheSplashIsGone() throws Exception {
		TFAMainGameActivity main = Game.start();

		assertTrue(main.getEngine().getScene() instanceof MainMenuScene);
		assertEquals(View.GONE, main.findViewById(R.id.rlt_splash).getVisibility());
		assertFalse(main.getEntitiesManagerAPST().getHud().isVisible());
		assertTrue(main.getEngine().isRunning());
	}
}
