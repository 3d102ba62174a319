/*
 * A pop-up dialog over the main game activity with a close icon and a store button, both routed
 * through one click handler by view id. The store button opens InAppActivity from the game
 * activity and then dismisses the dialog.
 */
package com.selteren.angrychickens.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.branenex.angrychickens.R;
import com.selteren.angrychickens.utils.BraneNexAnimations;

public class InAppNewsDialog extends Dialog implements View.OnClickListener {

	private TFAMainGameActivity mMain;
	private Button btnGoToStore;
	
	public InAppNewsDialog(TFAMainGameActivity pMain) {
		super(pMain, R.style.PauseDialog);
		setContentView(R.layout.in_apps_dialog_layout);
		
		mMain = pMain;
		findViewById(R.id.iv_close).setOnClickListener(this);
		btnGoToStore = (Button) findViewById(R.id.btn_go_to_store);
		btnGoToStore.setOnClickListener(this);
		// The store button swaps between the pressed and unpressed drawables as the user presses
		// it.
		btnGoToStore.setBackgroundDrawable(BraneNexAnimations.getPressedUnPressedDrawable(mMain,
				R.drawable.game_pause_button_on, R.drawable.game_pause_button_off));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_close : dismiss();
			break;
			
			case R.id.btn_go_to_store : mMain.startActivity(new Intent(mMain, InAppActivity.class));
										dismiss();
			break;
		}		
	}
}
