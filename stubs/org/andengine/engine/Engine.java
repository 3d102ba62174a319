// Stand-in for the engine's Engine (outside code, not served): runs updates from a loop on the main looper; draws nothing.
package org.andengine.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Frames come from a Runnable posted to the main looper about every 16 ms, not from AndEngine's
 * own update thread, and nothing is rendered; touches are scaled from view pixels onto the camera
 * rectangle and passed to the scene on the calling thread.
 */
public class Engine {
	private static final long TICK_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;
	private float mSecondsElapsedTotal;

	/**
	 * Each frame is given the real time since the last tick, so a tick that runs 40 ms late passes
	 * 0.04 s. The next tick is posted before the update runs.
	 */
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float seconds = (now - mLastTick) / 1000f;
			mLastTick = now;
			mHandler.postDelayed(this, TICK_MILLIS);
			onUpdate(seconds);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Camera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void start() {
		if (this.mRunning) {
			return;
		}
		this.mRunning = true;
		this.mLastTick = SystemClock.uptimeMillis();
		this.mHandler.postDelayed(this.mTick, TICK_MILLIS);
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	public boolean isRunning() {
		return this.mRunning;
	}

	public float getSecondsElapsedTotal() {
		return this.mSecondsElapsedTotal;
	}

	/** One frame: the engine's update handlers, then the scene, then the camera. */
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsedTotal += pSecondsElapsed;
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.getCamera().onUpdate(pSecondsElapsed);
	}

	/** Converts the view's pixels to camera coordinates and hands the event to the scene. */
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		final Camera camera = this.getCamera();
		float x = pEvent.getX();
		float y = pEvent.getY();
		if (pView.getWidth() != 0) {
			x = camera.getXMin() + x * camera.getWidth() / pView.getWidth();
		}
		if (pView.getHeight() != 0) {
			y = camera.getYMin() + y * camera.getHeight() / pView.getHeight();
		}
		final TouchEvent touchEvent = new TouchEvent(x, y, pEvent.getActionMasked());
		return this.mScene != null && this.mScene.onSceneTouchEvent(touchEvent);
	}
}
