// Stand-in for the engine's BaseGameActivity (outside code, not served): builds the engine and runs the game creation steps.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * Builds the engine straight from the options, where AndEngine's activity lets subclasses supply
 * it through onCreateEngine and starts game creation from render-surface callbacks.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	private boolean mGameCreationPosted;
	private boolean mGameCreated;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());
		// Any orientation other than LANDSCAPE_FIXED gives fixed portrait here, while AndEngine
		// also maps the sensor orientations.
		if (this.mEngine.getEngineOptions().getScreenOrientation() == ScreenOrientation.LANDSCAPE_FIXED) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		this.onSetContentView();
	}

	protected void onSetContentView() {
		final RenderSurfaceView view = new RenderSurfaceView(this);
		view.setRenderer(this.mEngine);
		this.setContentView(view);
	}

	/** The first time, posts the game creation (as on a device, where the surface comes later); afterwards resumes the game. */
	@Override
	protected void onResume() {
		super.onResume();
		if (this.mGameCreated) {
			this.onResumeGame();
		} else if (!this.mGameCreationPosted) {
			this.mGameCreationPosted = true;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					BaseGameActivity.this.createGame();
				}
			});
		}
	}

	/** Resources, then scene, then populating it; each step continues from the previous one's callback. */
	private void createGame() {
		try {
			this.onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					try {
						BaseGameActivity.this.onCreateScene(new OnCreateSceneCallback() {
							@Override
							public void onCreateSceneFinished(final Scene pScene) {
								BaseGameActivity.this.mEngine.setScene(pScene);
								try {
									BaseGameActivity.this.onPopulateScene(pScene, new OnPopulateSceneCallback() {
										@Override
										public void onPopulateSceneFinished() {
											BaseGameActivity.this.mGameCreated = true;
											BaseGameActivity.this.onResumeGame();
										}
									});
								} catch (final Exception e) {
									throw asRuntimeException(e);
								}
							}
						});
					} catch (final Exception e) {
						throw asRuntimeException(e);
					}
				}
			});
		} catch (final Exception e) {
			throw asRuntimeException(e);
		}
	}

	private static RuntimeException asRuntimeException(final Exception pException) {
		return pException instanceof RuntimeException ? (RuntimeException) pException : new RuntimeException(pException);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.mGameCreated) {
			this.onPauseGame();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only stops the engine, whereas AndEngine's activity also destroys the engine and runs
		// the game's destroy and resource-release steps.
		this.mEngine.stop();
	}

	@Override
	public void onResumeGame() {
		this.mEngine.start();
	}

	@Override
	public void onPauseGame() {
		this.mEngine.stop();
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public SoundManager getSoundManager() {
		return this.mEngine.getSoundManager();
	}

	public MusicManager getMusicManager() {
		return this.mEngine.getMusicManager();
	}
}
