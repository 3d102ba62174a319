/*
 * Game-over screen for the AndEngine game: a full-screen background and three texts for score,
 * coins and wave index, plus a touch handler that maps screen regions to actions. The constructor
 * builds and attaches everything once. onSetScene refreshes the texts from the activity's game
 * status and preferences and recentres them each time it runs. onSceneTouchEvent acts only on
 * finger-up events and tests the PositionAreas rectangles in order, so the first region that
 * matches wins. All state, textures, fonts and scene switching come from the activity passed in.
 */
package com.selteren.angrychickens.activities;

import android.content.Intent;

import com.altetra.gos.AERAnimatedSprite;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.selteren.angrychickens.constants.TFAMessages;
import com.selteren.angrychickens.constants.TFAScreenConstants;
import com.selteren.angrychickens.constants.thirdparty.APSTGoogleAnalytics;
import com.selteren.angrychickens.managers.TFAGameStatusManager;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;
import com.selteren.angrychickens.utils.TFAMathUtils;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class GameOverScene extends TFAScene implements IOnSceneTouchListener
	{
		private TFAMainGameActivity mMain;

		/**
		 * Spans the whole camera from (0,0) and is attached before the texts, so the texts are
		 * drawn on top of it.
		 */
		private AERAnimatedSprite mBgGameOver;
		private Text mTextScore,mTextCoinsEarned,mTextWavesReached;
		
		public GameOverScene(TFAMainGameActivity pMain)
		{
			mMain = pMain;
			TiledTextureRegion textureBgGameOver = mMain.getTextureManagerAPST().getTiledTextureRegion("bg_game_over.png");
			mBgGameOver = new AERAnimatedSprite(0, 0, TFAScreenConstants.CAMERA_WIDTH, TFAScreenConstants.CAMERA_HEIGHT, textureBgGameOver, mMain.getVertexBufferObjectManager());
			attachChild(mBgGameOver);
			
			setOnSceneTouchListener(this);
			
			//SCORE
			mTextScore = new Text(TFAMathUtils.getXPixelsFromPercentage(PositionAreas.T_SCORE_START_X), TFAMathUtils.getYPixelsFromPercentage(PositionAreas.T_SCORE_START_Y),mMain.getFontManagerAPST().mFontGameOver, "12345678901234567890", mMain.getVertexBufferObjectManager());
			
			// The 20-digit placeholder matters only for its length: an AndEngine Text built this
			// way can later hold at most as many characters as its first string, so setText in
			// onSetScene must stay within 20 characters.
			attachChild(mTextScore);
			
			//COINS EARNED
			mTextCoinsEarned = new Text(TFAMathUtils.getXPixelsFromPercentage(PositionAreas.T_COINS_EARNED_START_X), TFAMathUtils.getYPixelsFromPercentage(PositionAreas.T_COINS_EARNED_START_Y),mMain.getFontManagerAPST().mFontGameOver, "12345678901234567890", mMain.getVertexBufferObjectManager());
			// The same 20-character limit applies here to earned coins plus the stored total in
			// brackets; for example "150 (12345)" is 11 characters.
			attachChild(mTextCoinsEarned);
			
			//WAVES REACHED
			mTextWavesReached = new Text(TFAMathUtils.getXPixelsFromPercentage(PositionAreas.T_WAVES_CONQUERED_START_X), TFAMathUtils.getYPixelsFromPercentage(PositionAreas.T_WAVES_CONQUERED_START_Y),mMain.getFontManagerAPST().mFontGameOver, "123456789012345678901234567890", mMain.getVertexBufferObjectManager());
			// Reserves 30 characters. These percentage start positions are replaced by setPosition
			// each time onSetScene runs.
			attachChild(mTextWavesReached);
		}

		@Override
		public void onSetScene()
		{		

			// Runs before any preference is read below.
			mMain.doHighestUpdationInPrefsIfRequired();
			
			TFASharedPreferencesManager pref = mMain.getSharedPreferencesManagerAPST();
			TFAGameStatusManager gameStatusManager = mMain.getGameStatusManagerAPST();
			
			mTextScore.setText(gameStatusManager.getScore()+"");
			// The coin total is read through the XOR-decrypting accessor, while the high score in
			// the touch handler uses the plain getSharedPreferenceInt.
			mTextCoinsEarned.setText(gameStatusManager.getCoinsEarned()+" ("+pref.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS")+")");
			mTextWavesReached.setText(gameStatusManager.getWaveIndex()+"");

			//SET POSITIONS (centred on fixed points)

			mTextScore.setPosition(180-mTextScore.getWidthScaled()/2, 182-mTextScore.getHeightScaled()/2);
			// Each text is centred on a fixed pixel point by subtracting half its scaled size. For
			// example, a text 80 wide and 30 high lands at (180, 291), centred on (220, 306). This
			// must come after setText, because the size depends on the new string.
			mTextCoinsEarned.setPosition(220-mTextCoinsEarned.getWidthScaled()/2, 306-mTextCoinsEarned.getHeightScaled()/2);
			mTextWavesReached.setPosition(220-mTextWavesReached.getWidthScaled()/2, 421-mTextWavesReached.getHeightScaled()/2);
			
		}

		@Override
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
		{
			// Down and move events return false, so they are not consumed. Every up event returns
			// true below, even one outside all regions.
			if(!pSceneTouchEvent.isActionUp())
				return false;

			/** FACEBOOK SHARE **/
			if(TFAMathUtils.isPointInsidePercentageArea(PositionAreas.FB_START_X, PositionAreas.FB_START_Y, PositionAreas.FB_END_X, PositionAreas.FB_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
			{
				// The post is built from the stored high score, not from the score of the game
				// just ended.
				String status = TFAMessages.getSocialMessage(mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt("USER_HIGH_SCORE"));
				mMain.getSocialNetworkManager().getFacebookHelper().facebookPostToWall(status);
                APSTGoogleAnalytics.logClickEvent("GameOverScene-FB");
                
			}

			/** STORE **/
			else if(TFAMathUtils.isPointInsidePercentageArea(PositionAreas.STORE_START_X, PositionAreas.STORE_START_Y, PositionAreas.STORE_END_X, PositionAreas.STORE_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
			{
				APSTGoogleAnalytics.logClickEvent("GameOverScene-Store");
				
				Intent intent = new Intent(mMain, Store.class);
				mMain.startActivity(intent);
			}

			/** MAIN MENU **/
			else if(TFAMathUtils.isPointInsidePercentageArea(PositionAreas.MAIN_MENU_START_X, PositionAreas.MAIN_MENU_START_Y, PositionAreas.MAIN_MENU_END_X, PositionAreas.MAIN_MENU_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
			{
				APSTGoogleAnalytics.logClickEvent("GameOverScene-MainMenu");
				
				mMain.setScene(1);
			}
			/** PLAY AGAIN **/
			else if(TFAMathUtils.isPointInsidePercentageArea(PositionAreas.PLAY_AGAIN_START_X, PositionAreas.PLAY_AGAIN_START_Y, PositionAreas.PLAY_AGAIN_END_X, PositionAreas.PLAY_AGAIN_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
			{
				APSTGoogleAnalytics.logClickEvent("GameOverScene-Play Again");
				// The game is reset before setScene(0), so the switch happens only after the reset
				// values are in place.
				mMain.doGameReset();
				mMain.setScene(0);
				
			}
			
			/** SUBMIT SCORE **/
			else if(TFAMathUtils.isPointInsidePercentageArea(PositionAreas.SUBMIT_SCORE_START_X, PositionAreas.SUBMIT_SCORE_START_Y, PositionAreas.SUBMIT_SCORE_END_X, PositionAreas.SUBMIT_SCORE_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
			{
				APSTGoogleAnalytics.logClickEvent("GameOverScene-Submit Score");
				
				mMain.runOnUiThread(new Runnable() {
					
					@Override
					public void run()
					{
						// Posted with runOnUiThread rather than run inside the touch callback; the
						// score is widened to double, and null is passed as the second argument.
						ScoreloopManagerSingleton.get().onGamePlayEnded((double) mMain.getGameStatusManagerAPST().getScore(), null);
					}
				});
					
			}
			return true;
		}
		
		/**
		 * Region bounds and text start points are given as percentages and passed to the
		 * TFAMathUtils helpers. Play again, main menu and store sit one below another within x
		 * 61.5 to 87.8 and do not overlap in y.
		 */
		public class PositionAreas
		{
			//FB ICON
			public static final float FB_START_X = 88.6F;
			public static final float FB_START_Y = 26.0F;
			public static final float FB_END_X = 97.8F;
			public static final float FB_END_Y = 39.1F;


			//STORE BUTTON
			public static final float STORE_START_X = 61.5F;
			public static final float STORE_START_Y = 47.4F;
			public static final float STORE_END_X = 87.8F;
			public static final float STORE_END_Y = 60.5F;
			
			
			//MAIN MENU
			public static final float MAIN_MENU_START_X = 61.6F;
			public static final float MAIN_MENU_START_Y = 32.9F;
			public static final float MAIN_MENU_END_X = 87.0F;
			public static final float MAIN_MENU_END_Y = 45.5F;
			
			//PLAY AGAIN BUTTON
			public static final float PLAY_AGAIN_START_X = 61.9F;
			public static final float PLAY_AGAIN_START_Y = 18.6F;
			public static final float PLAY_AGAIN_END_X = 87.2F;
			public static final float PLAY_AGAIN_END_Y = 31.0F;
			
			
			//SUBMIT SCORE BUTTON
			public static final float SUBMIT_SCORE_START_X = 37.9F;
			public static final float SUBMIT_SCORE_START_Y = 19.6F;
			public static final float SUBMIT_SCORE_END_X = 50.8F;
			/**
			 * The submit area is a tall strip, narrow in x (37.9 to 50.8) but spanning y 19.6 to
			 * 80.4.
			 */
			public static final float SUBMIT_SCORE_END_Y = 80.4F;
			
			/** TEXT POSITIONS */
			public static final float T_SCORE_START_X= 12.0F;
			public static final float T_SCORE_START_Y= 30.6F;
			
			public static final float T_COINS_EARNED_START_X= 16.6F;
			public static final float T_COINS_EARNED_START_Y= 56.4F;
			
			
			
			
			public static final float T_WAVES_CONQUERED_START_X= 23.2F;
			public static final float T_WAVES_CONQUERED_START_Y= 80.3F;
		}


}
