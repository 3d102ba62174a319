/*
 * Builds the plane and the HUD inside the main game scene's layers, and keeps the HUD texts
 * matched to the game status and the plane. initAndAttachEntities fills the fields that
 * initOrReset, updateHud and onHudTouched use, so it runs first, after the scene's layers exist
 * and the fonts are loaded. The scene forwards each touch to onHudTouched, which calls the game
 * strategy for the button hit. The strategy calls updateHud every frame.
 */
package com.selteren.angrychickens.managers;

import com.selteren.angrychickens.activities.MainGameScene;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.constants.TFAScreenConstants;
import com.selteren.angrychickens.gamelogic.ACSGameStrategy;
import com.selteren.angrychickens.gamelogic.ACSPlane;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.util.modifier.IModifier;

/**
 * Creates the plane, the greeting text and the HUD of the main game scene, and keeps the HUD up
 * to date.
 */
public class TFAEntitiesManager {

	/**
	 * The greeting crosses the screen in 3 seconds at height 200.
	 */
	private static final float GREETING_SECONDS = 3, GREETING_Y = 200;

	private final TFAMainGameActivity mMain;
	private ACSPlane mPlane;
	public Text mTextHowFarCanYouGo;
	private Text mTextScore, mTextCoins, mTextWave, mTextRockets, mTextShields, mTextMegaBombs;
	private Sprite mBtnRocket, mBtnShield, mBtnMegaBomb;

	public TFAEntitiesManager(TFAMainGameActivity pMain) {
		mMain = pMain;
	}

	public void initAndAttachEntities() {
		IEntity hud = getHud();
		// The plane goes on its own layer, below the HUD layer, so texts and buttons draw over it.
		mPlane = new ACSPlane(mMain, mMain.getTextureManagerAPST().getTiledTextureRegion("plane.png"));
		mMain.getMainGameScene().getChildByIndex(MainGameScene.LAYER_PLANE).attachChild(mPlane);

		Font font = mMain.getFontManagerAPST().mFontHud;
		mTextScore = addText(hud, font, 10, 10);
		mTextCoins = addText(hud, font, 10, 40);
		mTextWave = addText(hud, font, 10, 70);
		// Buttons form a column at x 726, 80 pixels apart. Each count text sits at x 670, 20
		// pixels below its button's top (150 + 20 = 170).
		mBtnRocket = addButton(hud, "btn_rocket.png", 150);
		mBtnShield = addButton(hud, "btn_shield.png", 230);
		mBtnMegaBomb = addButton(hud, "btn_mega_bomb.png", 310);
		mTextRockets = addText(hud, font, 670, 170);
		mTextShields = addText(hud, font, 670, 250);
		mTextMegaBombs = addText(hud, font, 670, 330);

		// Starts hidden; initOrReset shows it for each new game.
		mTextHowFarCanYouGo = new Text(0, GREETING_Y, mMain.getFontManagerAPST().mFontGameOver,
				"How far can you go?", mMain.getVertexBufferObjectManager());
		mTextHowFarCanYouGo.setVisible(false);
		hud.attachChild(mTextHowFarCanYouGo);
	}

	/**
	 * A new game: the greeting crosses the screen once and goes, and the HUD shows the new game.
	 */
	public void initOrReset() {
		final Text greeting = mTextHowFarCanYouGo;
		greeting.setVisible(true);
		// Moves from minus its own width, just off the left edge, to CAMERA_WIDTH, off the right
		// edge, with y fixed.
		greeting.registerEntityModifier(new MoveModifier(GREETING_SECONDS, -greeting.getWidth(),
				TFAScreenConstants.CAMERA_WIDTH, GREETING_Y, GREETING_Y, new IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// Hidden again at the end; the text stays attached and is reused the next
						// game.
						greeting.setVisible(false);
					}
				}));
		updateHud();
	}

	public void updateHud() {
		TFAGameStatusManager status = mMain.getGameStatusManagerAPST();
		mTextScore.setText("Score: " + status.getScore());
		mTextCoins.setText("Coins: " + status.getCoinsEarned());
		mTextWave.setText("Wave: " + status.getWaveIndex());
		// Counts are shown bare, next to their buttons.
		mTextRockets.setText("" + mPlane.getRockets());
		mTextShields.setText("" + mPlane.getShieldCount());
		mTextMegaBombs.setText("" + mPlane.getMegaBombCount());
	}

	/**
	 * True when the touch is on a HUD button; a finger coming down on one uses it.
	 */
	public boolean onHudTouched(TouchEvent pTouchEvent) {
		float x = pTouchEvent.getX(), y = pTouchEvent.getY();
		// Any touch on a button is consumed, but only a finger coming down uses it. A held or
		// moving finger therefore neither uses it again nor steers the plane.
		boolean use = pTouchEvent.isActionDown();
		ACSGameStrategy strategy = mMain.getGameStrategy();
		if (mBtnRocket.contains(x, y)) {
			if (use) {
				strategy.fireRocket();
			}
		} else if (mBtnShield.contains(x, y)) {
			if (use) {
				strategy.useShield();
			}
		} else if (mBtnMegaBomb.contains(x, y)) {
			if (use) {
				strategy.useMegaBomb();
			}
		} else {
			// A miss lets the scene steer the plane to the touch.
			return false;
		}
		return true;
	}

	public IEntity getHud() {
		return mMain.getMainGameScene().getChildByIndex(MainGameScene.LAYER_HUD);
	}

	public ACSPlane getPlane() {
		return mPlane;
	}

	private Text addText(IEntity pHud, Font pFont, float pX, float pY) {
		// Starts empty with room for 20 characters, enough for a label and a number such as Score:
		// 123456.
		Text text = new Text(pX, pY, pFont, "", 20, mMain.getVertexBufferObjectManager());
		pHud.attachChild(text);
		return text;
	}

	private Sprite addButton(IEntity pHud, String pTexture, float pY) {
		Sprite button = new Sprite(726, pY, mMain.getTextureManagerAPST().getTiledTextureRegion(pTexture),
				mMain.getVertexBufferObjectManager());
		pHud.attachChild(button);
		return button;
	}
}
