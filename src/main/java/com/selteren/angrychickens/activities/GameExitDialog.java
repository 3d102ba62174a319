package com.selteren.angrychickens.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.branenex.angrychickens.R;
import com.selteren.angrychickens.constants.thirdparty.APSTGoogleAnalytics;
import com.selteren.angrychickens.utils.BraneNexAnimations;

/**
 * Exit confirmation shown over the main activity. It is not cancelable, so back or an outside
 * touch never closes it; only its buttons do.
 */
public class GameExitDialog extends Dialog implements android.view.View.OnClickListener
	{

		private TFAMainGameActivity mMain;
		Button btnExit, btnCancel, btnDownload;

		public GameExitDialog(TFAMainGameActivity pMain)
		{
			super(pMain,R.style.PauseDialog1);
			mMain = pMain;
			setContentView(R.layout.custom_exit_dialog);

			setCancelable(false);
			btnExit = (Button) findViewById(R.id.btn_exit);
			btnCancel = (Button) findViewById(R.id.btn_cancel);
			btnDownload =  (Button) findViewById(R.id.btn_download);
			btnExit.setOnClickListener(this);
			btnCancel.setOnClickListener(this);
			btnDownload.setOnClickListener(this);
			findViewById(R.id.rlt_touch_download).setOnClickListener(this);

			btnExit.setBackgroundDrawable(BraneNexAnimations.getPressedUnPressedDrawable(mMain,R.drawable.exit_game_pause_button_on, R.drawable.exit_game_pause_button_off));
			btnCancel.setBackgroundDrawable(BraneNexAnimations.getPressedUnPressedDrawable(mMain,R.drawable.exit_game_pause_button_on, R.drawable.exit_game_pause_button_off));
			btnDownload.setBackgroundDrawable(BraneNexAnimations.getPressedUnPressedDrawable(mMain,R.drawable.exit_game_pause_button_on, R.drawable.exit_game_pause_button_off));

		}

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			// The download area and the download button share one action. It opens the store
			// listing when an app can show it, logs the click, dismisses and finishes the activity.
			case R.id.rlt_touch_download:
			case R.id.btn_download:
				//Open the store page of the promoted game, then leave
				try {
					mMain.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.branenex.candycrunch&referrer=utm_source%3DACS_GAME%26utm_medium%3DAPP%26utm_campaign%3DCANDY_FROM_ACS")));
				} catch (ActivityNotFoundException e) {
					// No app on the device can show the store page.
				}
				APSTGoogleAnalytics.logClickEvent("DOWNLOAD_CANDY_CRUNCH");
				dismiss();
				mMain.finish();	
				break;
				
			case R.id.btn_exit:
				// Dismiss before finishing so the dialog's window is not left attached to a
				// finishing activity.
				dismiss();
				
				mMain.finish();
				break;
				
			case R.id.btn_cancel:
				// Cancel only closes the dialog; the activity keeps running.
				dismiss();
				break;

			default:
				break;
			}
		}
		@Override
		public void show() {
			super.show();
			// Logged after super.show(), so one view is recorded each time the dialog actually
			// appears.
			APSTGoogleAnalytics.logView("GameExitDialog");
		}
	}
