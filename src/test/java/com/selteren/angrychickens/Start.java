/*
 * Starts the game as StartTest does, prints the engine's scene and whether the splash and HUD
 * show, then draws the window into a bitmap and writes target/start.png. It asserts nothing, and
 * NATIVE graphics mode lets the drawing produce real pixels.
 */
package com.selteren.angrychickens;

import java.io.FileOutputStream;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.branenex.angrychickens.R;
import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as its launcher does, under Robolectric: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		TFAMainGameActivity main = Game.start();
		System.out.println("The engine shows " + main.getEngine().getScene().getClass().getSimpleName()
				+ "; splash " + (main.findViewById(R.id.rlt_splash).getVisibility() == View.GONE ? "gone" : "showing")
				+ "; HUD " + (main.getEntitiesManagerAPST().getHud().isVisible() ? "shown" : "hidden"));
		View window = main.getWindow().getDecorView();
		Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screenshot));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so quality 100 is ignored; try-with-resources closes the file even
			// if compressing fails.
			screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png");
	}
}
