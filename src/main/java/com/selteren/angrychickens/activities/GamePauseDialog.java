/*
 * Pause dialog shown over the main game activity, with restart, main menu, store, close, sound and
 * music buttons. It cannot be cancelled with back, so the only way out is a button. Restart, main
 * menu and close each call getEngine().start() before dismissing. Store opens another activity and
 * leaves the dialog up. The sound and music toggles keep three things in step: the stored
 * preference, the sound manager's flag and the button icon.
 */
package com.selteren.angrychickens.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

import com.branenex.angrychickens.R;
import com.selteren.angrychickens.constants.thirdparty.APSTGoogleAnalytics;
import com.selteren.angrychickens.managers.TFAFontManager;

public class GamePauseDialog extends Dialog implements android.view.View.OnClickListener {

	private TFAMainGameActivity mMain;
	Button btnSound,btnMusic;

	public GamePauseDialog(TFAMainGameActivity pMain) {
		super(pMain,R.style.PauseDialog1);
		mMain = pMain;
		setContentView(R.layout.game_pause);

		setCancelable(false);
		Button btnRestart = (Button) findViewById(R.id.btn_restart);
		Button btnMainMenu = (Button) findViewById(R.id.btn_main_menu);
		btnSound =  (Button) findViewById(R.id.btn_sound);
		btnMusic =  (Button) findViewById(R.id.btn_music);
		btnRestart.setOnClickListener(this);
		btnMainMenu.setOnClickListener(this);
		btnSound.setOnClickListener(this);
		btnMusic.setOnClickListener(this);
		findViewById(R.id.btn_store).setOnClickListener(this);
		findViewById(R.id.btn_cross).setOnClickListener(this);

		// Loaded from assets at FONTS_PATH + MAIN_GAME_FONT; Typeface.createFromAsset throws if
		// that file is missing. Only the two text buttons use this font.
		Typeface font = Typeface.createFromAsset(mMain.getAssets(), TFAFontManager.FONTS_PATH+TFAFontManager.MAIN_GAME_FONT);
		btnMainMenu.setTypeface(font);
		btnRestart.setTypeface(font);
		// The icons start from the sound manager's current flags, and each toggle below updates
		// those flags along with the preference.
		btnSound.setBackgroundResource(mMain.getSoundManagerAPST().isSoundEnabled()?R.drawable.sound_on:R.drawable.sound_off);
		btnMusic.setBackgroundResource(mMain.getSoundManagerAPST().isMusicEnabled()?R.drawable.music_on:R.drawable.music_off);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_restart:
			
			// In both restart and main menu this runs first, before the engine is started and
			// before doGameReset or setScene(1).
			mMain.doHighestUpdationInPrefsIfRequired();
			
			mMain.getEngine().start();
			mMain.doGameReset();
			APSTGoogleAnalytics.logClickEvent("GamePauseDialog-Btn Restart");
			dismiss();
			break;
		case R.id.btn_main_menu:
			
			mMain.doHighestUpdationInPrefsIfRequired();
			
			mMain.getEngine().start();
			mMain.setScene(1);
			APSTGoogleAnalytics.logClickEvent("GamePauseDialog-Btn Main Menu");
			dismiss();
			break;

		case R.id.btn_sound:
			// The manager's current flag decides which way the toggle goes. Sounds are paused or
			// resumed rather than stopped, and the music case below follows the same steps with
			// its own preference.
			if (mMain.getSoundManagerAPST().isSoundEnabled())
			{
				mMain.getSharedPreferencesManagerAPST().setSFXSoundsStatus(false);
				mMain.getSoundManagerAPST().setSoundEnabled(false);
				mMain.getSoundManagerAPST().pauseAllSounds();
				btnSound.setBackgroundResource(R.drawable.sound_off);
				
				APSTGoogleAnalytics.logClickEvent("GamePauseDialog-Keep Sound Off");
			} 
			else
			{
				mMain.getSharedPreferencesManagerAPST().setSFXSoundsStatus(true);
				mMain.getSoundManagerAPST().setSoundEnabled(true);
				mMain.getSoundManagerAPST().resumeAllSounds();
				btnSound.setBackgroundResource(R.drawable.sound_on);
				
				APSTGoogleAnalytics.logClickEvent("GamePauseDialog-Keep Sound On");
			}
			
			break;
			
		case R.id.btn_store:
			APSTGoogleAnalytics.logClickEvent("GamePauseDialog-Btn Store");
			
			Intent intent = new Intent(mMain, Store.class);
			mMain.startActivity(intent);
			break;
		case R.id.btn_music:
			if (mMain.getSoundManagerAPST().isMusicEnabled())
			{
				mMain.getSharedPreferencesManagerAPST().setBackGroundMusicStatus(false);
				mMain.getSoundManagerAPST().setMusicEnabled(false);
				mMain.getSoundManagerAPST().pauseAllMusic();
				btnMusic.setBackgroundResource(R.drawable.music_off);
				
				APSTGoogleAnalytics.logClickEvent("GamePauseDialog-Keep Music Off");
			} 
			else
			{
				mMain.getSharedPreferencesManagerAPST().setBackGroundMusicStatus(true);
				mMain.getSoundManagerAPST().setMusicEnabled(true);
				mMain.getSoundManagerAPST().resumeAllMusic();
				btnMusic.setBackgroundResource(R.drawable.music_on);
				
				APSTGoogleAnalytics.logClickEvent("GamePauseDialog-Keep Music On");
			}
			
			break;
			
		// Close only starts the engine and dismisses; it does not change any game state.
		case R.id.btn_cross:
			mMain.getEngine().start();
			dismiss();
			
			break;

		default:
			break;
		}
	}
	@Override
	public void show() {
		super.show();
		APSTGoogleAnalytics.logView("GamePauseDialog");
	}
}
