/*
 * Runs the in-game store screen: it shows the player's coin and gem balances, five stat-upgrade
 * rows priced in coins and three consumable items priced in gems. setBasicContents, called once
 * from onCreate, binds the views and fills each row from values stored through the preferences
 * manager. onClick maps a tapped view to a choice code for VerifyAndPurchase, which checks the
 * stored balance, deducts the price, writes the new level or count back and redraws only that row
 * and the balance label. Each upgrade price comes from the shared table in getNextUpdatePrice,
 * indexed by how many steps that stat has already been raised. All state lives in the preferences
 * manager, so onResume re-reads both balances when the screen comes back from the in-app purchase
 * screen.
 */
package com.selteren.angrychickens.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branenex.angrychickens.R;
import com.selteren.angrychickens.constants.thirdparty.APSTGoogleAnalytics;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;
import com.selteren.angrychickens.utils.TFALog;
import com.selteren.angrychickens.utils.TFAPopUps;
import com.selteren.angrychickens.utils.TFAViewUtils;

import java.text.DecimalFormat;

/**
 * The activity is its own click listener: every buy image, the close button and the buy-more
 * button are routed to onClick, which tells them apart by view id.
 */
public class Store extends Activity implements View.OnClickListener {

	LinearLayout linNoOfFires;
	LinearLayout linDamageFactor;
	LinearLayout linBulletsVelocity;
	LinearLayout linBulletsRateOfFire;
	LinearLayout linNoOfRocketsCap;
	
	/**
	 * Each upgrade row keeps three views as fields so VerifyAndPurchase can redraw it after a
	 * purchase: the "ToX" label shows the next value, the "Upgrade" label shows the coin price or
	 * "Full", and the progress bar shows the level as a 0 to 100 percentage.
	 */
	TextView tvIncNoOfFiresToX;
	TextView tvIncNoOfFiresUpgrade;
	ProgressBar pbIncNoOfFires;
	TextView tvIncNoOfRocketsCapToX;
	TextView tvIncNoOfRocketsCapUpgrade;
	ProgressBar pbIncNoOfRocketsCap;
	TextView tvIncDamageToX;
	ProgressBar pbIncDamage;
	TextView tvIncDamagesUpgrade;
	TextView tvIncBulletsVelocityToX;
	ProgressBar pbIncBulletsVelocity;
	TextView tvIncBulletsVelocityUpgrade;
	TextView tvIncBulletsRateOfFireToX;
	ProgressBar pbIncBulletsRateOfFire;
	TextView tvIncBulletsRateOfFireUpgrade;
	
	/**
	 * Balance labels, rewritten after every coin or gem purchase and again in onResume.
	 */
	TextView txt_No_Of_User_Coins;
	TextView txt_No_Of_User_Gems;
	
	ImageView ivMegaBomb;
	ImageView ivMegaBomb10;
	ImageView ivShield;
	
	/**
	 * Both mega bomb count labels show the same stored CURRENT_MEGAB_COUNT, so buying either pack
	 * must refresh both.
	 */
	TextView txtMegaBCount;
	TextView txtMegaBCount10;
	TextView txtShieldCount;
	
	/**
	 * These price labels hold fixed text; the amounts actually charged are hard-coded separately
	 * in VerifyAndPurchase, so a price change has to be made in both places.
	 */
	TextView txtMegaBPrice;
	TextView txtMegaBPrice10;
	TextView txtShieldPrice;
	
	/**
	 * Created in onCreate; every balance, level and item count in this screen is read and written
	 * through it, with nothing cached in fields.
	 */
	TFASharedPreferencesManager mSharedPrefManager;
	
	/**
	 * The buy-more animation is replayed on every purchase that fails for lack of coins or gems,
	 * as well as once after the delayed start.
	 */
	Button btnBuyMore;
	Animation animBtnBuy;
	
	/**
	 * Shows at most two decimals with no trailing zeros, so a float sum such as 1.3f + 0.3f that
	 * is slightly off 1.6 still prints as "1.6".
	 */
	final DecimalFormat decimalFormat = new DecimalFormat(".##");
	
	/**
	 * Sets the layout first, because setBasicContents looks up every view by id in it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store4);
		
		// Logs a screen view each time the activity is created, including after a recreation.
		APSTGoogleAnalytics.logView("Store");
		
		// Must be created before setBasicContents, which reads every stored value through it.
		mSharedPrefManager = new TFASharedPreferencesManager(this);
		
		setBasicContents();

	}

	/**
	 * Binds every view, sets click listeners and fills all rows from stored values. Each row's
	 * value, price and progress use the same formulas that VerifyAndPurchase repeats after a
	 * purchase, so a change to a range or step has to be made in both methods.
	 */
	public void setBasicContents(){
		
		btnBuyMore = (Button)findViewById(R.id.btn_buy_more_coins_diamonds);
		btnBuyMore.setOnClickListener(this);
		animBtnBuy = AnimationUtils.loadAnimation(this,R.anim.scale_in_out);
		
		// Start the "buy more" button animation after a short delay
		new Thread(){
			// Waits on a background thread so the UI thread is not blocked during the three-second
			// delay; an interrupted sleep is ignored and the animation still starts.
			public void run(){
				
				try{
					Thread.sleep(3000);
				}catch(InterruptedException ie){
				}
				// Views may only be touched on the UI thread, so the animation start is posted
				// back to it.
				runOnUiThread(new Runnable(){

					@Override
					public void run() {
						btnBuyMore.startAnimation(animBtnBuy);
					}
					
				});
			}
		}.start();
		
		// The custom font is loaded from assets once here and applied to the balance labels and
		// the consumable info labels.
		Typeface customTypeface = Typeface.createFromAsset(getAssets(), "fonts/CHEESEBU.TTF");
		txt_No_Of_User_Coins = (TextView)findViewById(R.id.tv_no_of_user_coins);
		txt_No_Of_User_Coins.setTypeface(customTypeface);
		txt_No_Of_User_Gems= (TextView)findViewById(R.id.tv_no_of_user_diamonds);
		txt_No_Of_User_Gems.setTypeface(customTypeface);
		
		//Set Font Combat for Consumeable Info
		((TextView)findViewById(R.id.tv_consumeable_1)).setTypeface(customTypeface);
		((TextView)findViewById(R.id.tv_consumeable_2)).setTypeface(customTypeface);
		((TextView)findViewById(R.id.tv_consumeable_3)).setTypeface(customTypeface);
		((TextView)findViewById(R.id.tv_you_have)).setTypeface(customTypeface);
		((TextView)findViewById(R.id.tv_and)).setTypeface(customTypeface);
		
		//-----------Logic Coding for Level1 Upgrades-------------
		
		//Logic Coding for No Of Fires
		linNoOfFires = (LinearLayout)findViewById(R.id.lin_list_item_inc_no_of_fires_capacity);
		findViewById(R.id.iv_buy_inc_no_of_fires_capacity).setOnClickListener(this);
		tvIncNoOfFiresToX = (TextView)findViewById(R.id.tv_desc_inc_no_of_fires_capacity);
		tvIncNoOfFiresUpgrade = (TextView)findViewById(R.id.tv_coins_req_inc_no_of_fires_capacity);
		// Balances are read with getXORDecryptedSharedPrefernceInt, while upgrade levels and item
		// counts below use the plain getters; the same pairing of getter and setter must be kept
		// when writing.
		txt_No_Of_User_Coins.setText(String.valueOf(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS"))+" Coins");
		txt_No_Of_User_Gems.setText(String.valueOf(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS"))+" Gems");
		
	
		// Fires capacity ranges from 3 to 8 in steps of 1, so the upgrade number is the stored
		// value minus 3. Example: a stored 5 shows "to 6" and upgrade number 2, so the price is
		// 10000.
		if(mSharedPrefManager.getSharedPreferenceInt("currentNoOfFiresCapicity")<8){
			//Logic Coding for Upgrade To Text
			int nextUpgradableValue = mSharedPrefManager.getSharedPreferenceInt("currentNoOfFiresCapicity")+1;
			tvIncNoOfFiresToX.setText("Increase No. Of Fires Capacity to "+nextUpgradableValue);
			//Logic Coding for Upgrade Price Text
			int firesCapacityUpgradeNo = (mSharedPrefManager.getSharedPreferenceInt("currentNoOfFiresCapicity")-3)/1;
			// At a stored value of 8 this branch is skipped and the row reads "Full"; only upgrade
			// numbers 0 to 4 are used here.
			int firesCapacityUpgradePrice = getNextUpdatePrice(firesCapacityUpgradeNo);
			tvIncNoOfFiresUpgrade.setText(firesCapacityUpgradePrice+"\nCoins");
		}else{
			tvIncNoOfFiresToX.setText("Increase No. Of Fires Capacity.");
			tvIncNoOfFiresUpgrade.setText("Full");
		}
		
		//Logic Coding for Progress Bar
		pbIncNoOfFires = (ProgressBar)findViewById(R.id.pb_inc_no_of_fires_capacity);
		// Maps 3..8 onto 0..100 with integer division; a stored 5 gives (2*100)/5 = 40.
		int prog = ((mSharedPrefManager.getSharedPreferenceInt("currentNoOfFiresCapicity")-3)*100)/5;
		pbIncNoOfFires.setProgress(prog);
		
		
		//Logic Coding for Damage Factor
		linDamageFactor = (LinearLayout)findViewById(R.id.lin_list_item_inc_damage_factor);
		// The buy image, not the row layout, carries the click listener, so only a tap on it
		// starts a purchase.
		findViewById(R.id.iv_buy_inc_damage_factor).setOnClickListener(this);
		tvIncDamageToX = (TextView)findViewById(R.id.tv_desc_inc_damage_factor);
		//Logic Coding for Upgrade To and its Progress Bar
		pbIncDamage = (ProgressBar)findViewById(R.id.pb_inc_damage_factor);
		// Damage ranges from 1.0 to 2.5, a span of 1.5, so (d - 1) * 100 / 1.5 gives percent; the
		// int cast truncates, so a float result just below a whole number shows one percent lower.
		prog = (int)((((mSharedPrefManager.getSharedPreferenceFloat("currentDamageFactor")-1)*100))/1.5f);
		pbIncDamage.setProgress(prog);
		tvIncDamagesUpgrade = (TextView)findViewById(R.id.tv_coins_req_inc_damage_factor);

		// Damage rises by 0.3 per step, giving five upgrades from 1.0 to 2.5.
		if(mSharedPrefManager.getSharedPreferenceFloat("currentDamageFactor")<2.5f){
			// Computed only for the label; the stored value changes only when VerifyAndPurchase
			// succeeds.
			float nextUpgradableValue = mSharedPrefManager.getSharedPreferenceFloat("currentDamageFactor")+0.3f;
			tvIncDamageToX.setText("Increase Fire Damage to "+decimalFormat.format(nextUpgradableValue));
			//Logic Coding for Upgrade Price Text
			int firesDamageUpgradeNo =Math.round((mSharedPrefManager.getSharedPreferenceFloat("currentDamageFactor")-1) /0.3f);
			// The upgrade number is rounded rather than truncated because float division can land
			// just under a whole step. Example: 1.6 gives (0.6 / 0.3) rounded to 2, so the price
			// is 10000.
			int firesDamageUpgradePrice = getNextUpdatePrice(firesDamageUpgradeNo);
			tvIncDamagesUpgrade.setText(firesDamageUpgradePrice+"\nCoins");
		} else{
			tvIncDamageToX.setText("Increase Fire Damage.");
			tvIncDamagesUpgrade.setText("Full");
		}
		
		

		//Logic Coding for Bullets Velocity
		linBulletsVelocity = (LinearLayout)findViewById(R.id.lin_list_item_inc_bullets_velocity);
		findViewById(R.id.iv_buy_inc_bullets_velocity).setOnClickListener(this);
		tvIncBulletsVelocityToX = (TextView)findViewById(R.id.tv_desc_inc_bullets_velocity);
		//Logic Coding for Upgrade To and its Progress Bar
		pbIncBulletsVelocity = (ProgressBar)findViewById(R.id.pb_inc_bullets_velocity);
		// Velocity spans 500 to 900; a stored 650 gives (150 * 100) / 400 = 37.5, cast to 37.
		prog = (int)((((mSharedPrefManager.getSharedPreferenceFloat("currentFireVelocity")-500)*100))/400);
		pbIncBulletsVelocity.setProgress(prog);
		tvIncBulletsVelocityUpgrade = (TextView)findViewById(R.id.tv_coins_req_inc_bullets_velocity);

		// Eight steps of 50 run from 500 up to the 900 cap; at 900 or above the row shows "Full".
		if(mSharedPrefManager.getSharedPreferenceFloat("currentFireVelocity")<900){
			int nextUpgradableValue = (int)(mSharedPrefManager.getSharedPreferenceFloat("currentFireVelocity")+50);
			tvIncBulletsVelocityToX.setText("Increase Fire Speed to "+nextUpgradableValue);
			//Logic Coding for Upgrade Price Text
			int firesVelocityUpgradeNo = (int) ((mSharedPrefManager.getSharedPreferenceFloat("currentFireVelocity")-500) /50);
			// The int cast of (v - 500) / 50 is enough here because 50-unit steps are whole
			// numbers in float. Example: 650 gives 3, so the price is 30000.
			int firesVelocityUpgradePrice = getNextUpdatePrice(firesVelocityUpgradeNo);
			tvIncBulletsVelocityUpgrade.setText(firesVelocityUpgradePrice+"\nCoins");
		}else{
			tvIncBulletsVelocityToX.setText("Increase Fire Speed.");
			tvIncBulletsVelocityUpgrade.setText("Full");
		}

		
		//Logic Coding for Bullets Rate Of Fire
		linBulletsRateOfFire = (LinearLayout)findViewById(R.id.lin_list_item_inc_bullets_rate_of_fire);
		findViewById(R.id.iv_buy_inc_bullets_rate_of_fire).setOnClickListener(this);
		tvIncBulletsRateOfFireToX = (TextView)findViewById(R.id.tv_desc_inc_bullets_rate_of_fire);
		tvIncBulletsRateOfFireUpgrade = (TextView)findViewById(R.id.tv_coins_req_inc_bullets_rate_of_fire);

		// Rate of fire rises by 0.65 per step from 1.0, and 4.9 - 1.0 = 3.9 is six steps, using
		// upgrade numbers 0 to 5.
		if(mSharedPrefManager.getSharedPreferenceFloat("CURRENT_RATE_OF_FIRE")<4.9f){
			float nextUpgradableValue = (float) (mSharedPrefManager.getSharedPreferenceFloat("CURRENT_RATE_OF_FIRE")+0.65f);
			tvIncBulletsRateOfFireToX.setText("Increase Rate Of Fires to "+decimalFormat.format(nextUpgradableValue));
			//Logic Coding for Upgrade Price Text
			int firesRateCapacityUpgradeNo = Math.round((mSharedPrefManager.getSharedPreferenceFloat("CURRENT_RATE_OF_FIRE")-1) /0.65f);
			// The upgrade number is rounded because of float division; 2.3 gives (1.3 / 0.65)
			// rounded to 2, so the price is 10000.
			int firesRateCapacityUpgradePrice =getNextUpdatePrice(firesRateCapacityUpgradeNo);
			tvIncBulletsRateOfFireUpgrade.setText(firesRateCapacityUpgradePrice+"\nCoins");
		} else{
			tvIncBulletsRateOfFireToX.setText("Increase Rate Of Fires.");
			tvIncBulletsRateOfFireUpgrade.setText("Full");
		}
		//Logic Coding for Progress Bar
		pbIncBulletsRateOfFire = (ProgressBar)findViewById(R.id.pb_inc_bullets_rate_of_fire);
		// Divides by the 3.9 span; 2.3 gives 130 / 3.9 = 33.3, truncated to 33.
		int progRateOfFire = (int)(((mSharedPrefManager.getSharedPreferenceFloat("CURRENT_RATE_OF_FIRE")-1)*100)/3.9f);
		pbIncBulletsRateOfFire.setProgress(progRateOfFire);
		
		//--End Of Level1 Upgrades
		
		//--Logic Coding for Level2 Upgrades
		
		
		//Logic Coding for No Of Rockets
		linNoOfRocketsCap = (LinearLayout)findViewById(R.id.lin_list_item_inc_no_of_rockets_capacity);
		// Rockets capacity runs from 2 to 12 in steps of 2, five upgrades in all.
		findViewById(R.id.iv_buy_inc_no_of_rockets_capacity).setOnClickListener(this);
		tvIncNoOfRocketsCapToX = (TextView)findViewById(R.id.tv_desc_inc_no_of_rockets_capacity);
		tvIncNoOfRocketsCapUpgrade = (TextView)findViewById(R.id.tv_coins_req_inc_no_of_rockets_capacity);
		
	
		// Both the next-value text and the upgrade number step by 2. Example: a stored 6 shows "to
		// 8" and (6 - 2) / 2 = 2, so the price is 10000.
		if(mSharedPrefManager.getSharedPreferenceInt("currentNoOfRocketsCapicity")<12){
			//Logic Coding for Upgrade To Text
			int nextUpgradableValue = mSharedPrefManager.getSharedPreferenceInt("currentNoOfRocketsCapicity")+2;
			tvIncNoOfRocketsCapToX.setText("Increase No. Of Rockets Capacity to "+nextUpgradableValue);
			//Logic Coding for Upgrade Price Text
			int rocketsCapacityUpgradeNo = (mSharedPrefManager.getSharedPreferenceInt("currentNoOfRocketsCapicity")-2)/2;
			int rocketsCapacityUpgradePrice = getNextUpdatePrice(rocketsCapacityUpgradeNo);
			tvIncNoOfRocketsCapUpgrade.setText(rocketsCapacityUpgradePrice+"\nCoins");
		}else{
			tvIncNoOfRocketsCapToX.setText("Increase No. Of Rockets Capacity.");
			tvIncNoOfRocketsCapUpgrade.setText("Full");
		}
		
		//Logic Coding for Progress Bar
		pbIncNoOfRocketsCap = (ProgressBar)findViewById(R.id.pb_inc_no_of_rockets_capacity);
		// Maps 2..12 onto 0..100; a stored 6 gives (4 * 100) / 10 = 40.
		int rocketsCapProg = ((mSharedPrefManager.getSharedPreferenceInt("currentNoOfRocketsCapicity")-2)*100)/10;
		pbIncNoOfRocketsCap.setProgress(rocketsCapProg);
		
		
		//---Logic Coding for Consumeable Items
		ivShield = (ImageView)findViewById(R.id.iv_buy_buy_shield);
		ivShield.setOnClickListener(this);
		txtShieldCount = (TextView)findViewById(R.id.tv_current_count_buy_shield);
		txtShieldPrice = (TextView)findViewById(R.id.tv_price_buy_shield);
		// Consumable counts have no cap; they only grow here and are shown as raw stored values.
		txtShieldCount.setText("Count: "+ mSharedPrefManager.getSharedPreferenceInt("CURRENT_SHIELD_COUNT"));
		// Shield and the single mega bomb cost 10 gems and the ten-pack costs 100, matching the
		// thresholds checked in VerifyAndPurchase.
		txtShieldPrice.setText("10\nGems");
		ivShield.setOnClickListener(this);
		
		ivMegaBomb = (ImageView)findViewById(R.id.iv_buy_buy_mega_bomb);
		ivMegaBomb.setOnClickListener(this);
		txtMegaBCount = (TextView)findViewById(R.id.tv_current_count_buy_mega_bomb);
		txtMegaBPrice = (TextView)findViewById(R.id.tv_price_buy_mega_bomb);
		txtMegaBCount.setText("Count: "+mSharedPrefManager.getSharedPreferenceInt("CURRENT_MEGAB_COUNT"));
		txtMegaBPrice.setText("10\nGems");
		
		ivMegaBomb10 = (ImageView)findViewById(R.id.iv_buy_buy_mega_bomb_10);
		ivMegaBomb10.setOnClickListener(this);
		txtMegaBCount10 = (TextView)findViewById(R.id.tv_current_count_buy_mega_bomb_10);
		txtMegaBPrice10 = (TextView)findViewById(R.id.tv_price_buy_mega_bomb_10);
		// Reads the same stored key as the single mega bomb label, since both packs add to one
		// count.
		txtMegaBCount10.setText("Count: "+mSharedPrefManager.getSharedPreferenceInt("CURRENT_MEGAB_COUNT"));
		txtMegaBPrice10.setText("100\nGems");
		
		// Closing simply finishes the activity; every purchase has already been written, so
		// nothing is saved on exit.
		findViewById(R.id.btn_close).setOnClickListener(this);
		
	}
	
	
	
	@Override
	public void onClick(View clickedView) {
		// Each buy view maps to a fixed choice code, 0 to 4 for the coin upgrades and 5 to 7 for
		// the gem items. The click event is logged after the purchase attempt whether or not it
		// succeeded.
		switch(clickedView.getId()){
			case R.id.btn_close:
				finish();
				break;
			case R.id.btn_buy_more_coins_diamonds:
				// The in-app screen can change balances; onResume re-reads them when this activity
				// returns to the front.
				startActivity(new Intent(this,InAppActivity.class));
				APSTGoogleAnalytics.logClickEvent("Store-Btn Buy More");
				break;
			case R.id.iv_buy_buy_mega_bomb:
				VerifyAndPurchase(6); //Mega Bomb
				APSTGoogleAnalytics.logClickEvent("Store-Btn Buy Mega Bomb");
				break;
				
			case R.id.iv_buy_buy_mega_bomb_10:
				VerifyAndPurchase(7); //Mega Bomb x 10
				APSTGoogleAnalytics.logClickEvent("Store-Btn Buy Mega Bomb 10");
				break;
			case R.id.iv_buy_buy_shield:
				VerifyAndPurchase(5); //Shield
				APSTGoogleAnalytics.logClickEvent("Store-Btn Buy Shield");
				
				break;
			case R.id.iv_buy_inc_bullets_velocity:
				VerifyAndPurchase(2); //Bullet Velocity
				APSTGoogleAnalytics.logClickEvent("Store-Btn Inc Bullets Velocity");
				break;
			case R.id.iv_buy_inc_bullets_rate_of_fire:
				VerifyAndPurchase(3); //Rate of Fire
				APSTGoogleAnalytics.logClickEvent("Store-Btn Inc Rate Of Fire");
				break;
			case R.id.iv_buy_inc_no_of_fires_capacity:
				VerifyAndPurchase(0); //Buy No Of Fire
				APSTGoogleAnalytics.logClickEvent("Store-Btn Inc No Of Fires Capacity");
				break;
			case R.id.iv_buy_inc_damage_factor:
				VerifyAndPurchase(1); //Buy Damage
				APSTGoogleAnalytics.logClickEvent("Store-Btn Inc Damage Factor");
				break;
				//Level 2 Items
			case R.id.iv_buy_inc_no_of_rockets_capacity:
				VerifyAndPurchase(4); //Buy No Of Rockets 
				APSTGoogleAnalytics.logClickEvent("Store-Btn Inc No Of Rockets Capacity");
				break;
		}
	}
	/*
	 * Various Helper Options that need to be purchased using Coins Or Gems
	 * */
	private void VerifyAndPurchase(int choice){
		// Every upgrade case follows one order: read the level, return silently if it is at its
		// cap, look up the price, check the balance, deduct, store the new level, then redraw the
		// progress bar and the row. Deducting before the level is written means the balance is
		// always charged first.
		switch(choice){
			case 0://BUY  fire no Capacity		
				// Fires capacity: at 8 nothing happens, with no message shown.
				int currentValue = mSharedPrefManager.getSharedPreferenceInt("currentNoOfFiresCapicity");
				if(currentValue<8){
					//Get the price
					int firesCapacityUpgradeNo = (currentValue-3)/1;
					// Uses the same upgrade-number formula as setBasicContents, so the price
					// charged matches the price shown on the row.
					int firesCapacityUpgradePrice = getNextUpdatePrice(firesCapacityUpgradeNo);
					//Do check if user can afford
					if(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS")>=firesCapacityUpgradePrice){
						//Reduce User Coins
						mSharedPrefManager.setXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_COINS", mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS")-firesCapacityUpgradePrice);
						// The label is filled from a fresh read of the stored balance rather than
						// the computed difference, so it shows exactly what was written.
						txt_No_Of_User_Coins.setText(String.valueOf(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS"))+" Coins");
						//Buy the Current Store Item
						currentValue = currentValue + 1;
						// Persisted immediately, so the new level survives if the activity is
						// closed right after the purchase.
						mSharedPrefManager.setSharedPreference("currentNoOfFiresCapicity",currentValue);
						//Set the Progress Bar Status
						int prog = ((currentValue-3)*100)/5;
						// Computed from the local new value; buying from 7 to 8 gives (5 * 100) /
						// 5 = 100.
						pbIncNoOfFires.setProgress(prog);
						//Check For the next item Enhancement if available
						if(mSharedPrefManager.getSharedPreferenceInt("currentNoOfFiresCapicity")<8){
							//Logic Coding for Upgrade To Text
							int nextUpgradableValue = mSharedPrefManager.getSharedPreferenceInt("currentNoOfFiresCapicity")+1;
							// The next value and price are derived from a re-read of the stored
							// level, so the row always reflects what was saved.
							tvIncNoOfFiresToX.setText("Increase No. Of Fires Capacity to "+nextUpgradableValue);
							//Logic Coding for Upgrade Price Text
							int NextFiresCapacityUpgradeNo = (mSharedPrefManager.getSharedPreferenceInt("currentNoOfFiresCapicity")-3)/1;
							int NextFiresCapacityUpgradePrice = getNextUpdatePrice(NextFiresCapacityUpgradeNo);
							tvIncNoOfFiresUpgrade.setText(NextFiresCapacityUpgradePrice+"\nCoins");
						}else{
							tvIncNoOfFiresToX.setText("Increase No. Of Fires Capacity.");
							tvIncNoOfFiresUpgrade.setText("Full");
						}
					} else{
						// On a short balance nothing is charged or stored; a toast explains why
						// and the buy-more button animates.
						TFAPopUps.showToastLong(this, "Not Enough Coins");
						btnBuyMore.startAnimation(animBtnBuy);
					}
				}
				
				break;
			case 1://Buy Damage
				float currentDamage = mSharedPrefManager.getSharedPreferenceFloat("currentDamageFactor");
				// Damage: at 2.5 or above, nothing happens.
				if(currentDamage < 2.5f){
					//Get the price
					int currentfiresDamageUpgradeNo = Math.round((currentDamage-1) /0.3f);
					// Example: at 1.9, round(0.9 / 0.3) = 3, so the price is 30000.
					int currentfiresDamageUpgradePrice = getNextUpdatePrice(currentfiresDamageUpgradeNo);
					//Do check if user can afford
					if(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS")>=currentfiresDamageUpgradePrice){
						//Reduce User Coins
						mSharedPrefManager.setXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_COINS", mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS")-currentfiresDamageUpgradePrice);
						txt_No_Of_User_Coins.setText(String.valueOf(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS"))+" Coins");
						//Buy the Current Store Item
						currentDamage = currentDamage + 0.3f;
						// Rounds to hundredths so repeated +0.3f additions do not drift. After
						// five buys from 1.0 the value is stored as 2.5 exactly, and the check
						// below then shows "Full".
						currentDamage = Math.round(currentDamage * 100) / 100f;
						mSharedPrefManager.setSharedPreference("currentDamageFactor",currentDamage);
						//Set the Progress Bar Status
						float progInFloat = (float)((currentDamage-1)*100)/1.5f;
						int prog = Math.round(progInFloat);
						pbIncDamage.setProgress(prog);
						//Check For the next item Enhancement if available
						if(mSharedPrefManager.getSharedPreferenceFloat("currentDamageFactor")<2.5f){
							float nextUpgradableValue = (float) (mSharedPrefManager.getSharedPreferenceFloat("currentDamageFactor")+0.3f);
							tvIncDamageToX.setText("Increase Fire Damage to "+decimalFormat.format(nextUpgradableValue));
							//Logic Coding for Upgrade Price Text
							int firesDamageUpgradeNo =Math.round((mSharedPrefManager.getSharedPreferenceFloat("currentDamageFactor")-1) /0.3f);
							int firesDamageUpgradePrice = getNextUpdatePrice(firesDamageUpgradeNo);
							tvIncDamagesUpgrade.setText(firesDamageUpgradePrice+"\nCoins");
						} else{
							tvIncDamageToX.setText("Increase Fire Damage.");
							tvIncDamagesUpgrade.setText("Full");
						}
					} else{

						TFAPopUps.showToastLong(this, "Not Enough Coins");
						btnBuyMore.startAnimation(animBtnBuy);
					}
				}
				
				break;
			case 2://BUY Fire Velocity
				float currentVelocity = mSharedPrefManager.getSharedPreferenceFloat("currentFireVelocity");
				// Velocity: at 900 or above, nothing happens.
				if(currentVelocity<900){
					//Get the price
					int currentFiresVelocityUpgradeNo = (int) ((currentVelocity-500) /50);
					// Example: at 850, (350 / 50) = 7, so the price is 150000, the highest entry
					// this row uses.
					int currentFireVelocityUpgradePrice = getNextUpdatePrice(currentFiresVelocityUpgradeNo);
					//Do check if user can afford
					if(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS")>=currentFireVelocityUpgradePrice){
						//Reduce User Coins
						mSharedPrefManager.setXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_COINS", mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS")-currentFireVelocityUpgradePrice);
						txt_No_Of_User_Coins.setText(String.valueOf(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS"))+" Coins");
						//Buy the Current Store Item
						currentVelocity =  currentVelocity + 50;
						// Stored as a float through the same setter name used for ints; the
						// matching getter here is getSharedPreferenceFloat.
						mSharedPrefManager.setSharedPreference("currentFireVelocity",currentVelocity);
						//Set the Progress Bar Status
						int prog = (int)(((currentVelocity-500)*100)/400);
						pbIncBulletsVelocity.setProgress(prog);
						//Check For the next item Enhancement if available
						if(mSharedPrefManager.getSharedPreferenceFloat("currentFireVelocity")<900){
							int nextUpgradableValue = (int) (mSharedPrefManager.getSharedPreferenceFloat("currentFireVelocity")+50);
							tvIncBulletsVelocityToX.setText("Increase Fire Speed to "+nextUpgradableValue);
							//Logic Coding for Upgrade Price Text
							int firesVelocityUpgradeNo = (int) ((mSharedPrefManager.getSharedPreferenceFloat("currentFireVelocity")-500) /50);
							int firesVelocityUpgradePrice = getNextUpdatePrice(firesVelocityUpgradeNo);
							tvIncBulletsVelocityUpgrade.setText(firesVelocityUpgradePrice+"\nCoins");
						}else{
							tvIncBulletsVelocityToX.setText("Increase Fire Speed.");
							tvIncBulletsVelocityUpgrade.setText("Full");
						}
					} else{

						TFAPopUps.showToastLong(this, "Not Enough Coins");
						btnBuyMore.startAnimation(animBtnBuy);
					}
				}
				break;
				
			case 3://Buy FireRateOfFire
				
				float currentRateOfFire = mSharedPrefManager.getSharedPreferenceFloat("CURRENT_RATE_OF_FIRE");
				// Rate of fire: at 4.9 or above, nothing happens.
				if(currentRateOfFire<4.9f){
					//Get the price
					int currentRateOfFiresUpgradeNo = Math.round((currentRateOfFire-1) /0.65f);
					// Example: at 1.65, round(0.65 / 0.65) = 1, so the price is 2500.
					int currentRateOfFireUpgradePrice = getNextUpdatePrice(currentRateOfFiresUpgradeNo);
					//Do check if user can afford
					if(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS")>=currentRateOfFireUpgradePrice){
						//Reduce User Coins
						mSharedPrefManager.setXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_COINS", mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS")-currentRateOfFireUpgradePrice);
						txt_No_Of_User_Coins.setText(String.valueOf(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS"))+" Coins");
						//Buy the Current Store Item
						currentRateOfFire =  currentRateOfFire + 0.65f;
						// Unlike damage, the sum is stored without rounding to hundredths, so
						// rounding the upgrade number is what keeps the price lookup on the right
						// step.
						mSharedPrefManager.setSharedPreference("CURRENT_RATE_OF_FIRE",currentRateOfFire);
						//Set the Progress Bar Status
						float progInFloat = ((float)(((currentRateOfFire-1)*100))/3.9f);
						// Rounded for display: 1.65 gives 65 / 3.9 = 16.7, shown as 17.
						int prog = Math.round(progInFloat);
						pbIncBulletsRateOfFire.setProgress(prog);
						//Check For the next item Enhancement if available
						if(mSharedPrefManager.getSharedPreferenceFloat("CURRENT_RATE_OF_FIRE")<4.9f){
							float nextUpgradableValue =  (mSharedPrefManager.getSharedPreferenceFloat("CURRENT_RATE_OF_FIRE")+0.65f);
							tvIncBulletsRateOfFireToX.setText("Increase Fire Rate to "+decimalFormat.format(nextUpgradableValue));
							//Logic Coding for Upgrade Price Text
							int rateOffiresUpgradeNo = Math.round((mSharedPrefManager.getSharedPreferenceFloat("CURRENT_RATE_OF_FIRE")-1) /0.65f);
							int rateOfFiresUpgradePrice = getNextUpdatePrice(rateOffiresUpgradeNo);
							tvIncBulletsRateOfFireUpgrade.setText(rateOfFiresUpgradePrice+"\nCoins");
						}else{
							tvIncBulletsRateOfFireToX.setText("Increase Fire Rate.");
							tvIncBulletsRateOfFireUpgrade.setText("Full");
						}
						
					} else{

						TFAPopUps.showToastLong(this, "Not Enough Coins");
						btnBuyMore.startAnimation(animBtnBuy);
					}
				}
				
				break;
			//Level2 Upgrade
			case 4://BUY  Rockets no Capacity		
				 // Reuses the currentValue local declared in case 0, which is in scope across the
				 // whole switch block.
				 currentValue = mSharedPrefManager.getSharedPreferenceInt("currentNoOfRocketsCapicity");
				if(currentValue<12){
					//Get the price
					int rocketsCapacityUpgradeNo = (currentValue-2)/2;
					// Example: at 8, (8 - 2) / 2 = 3, so the price is 30000.
					int rocketsCapacityUpgradePrice = getNextUpdatePrice(rocketsCapacityUpgradeNo);
					//Do check if user can afford
					if(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS")>=rocketsCapacityUpgradePrice){
						//Reduce User Coins
						mSharedPrefManager.setXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_COINS", mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS")-rocketsCapacityUpgradePrice);
						txt_No_Of_User_Coins.setText(String.valueOf(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS"))+" Coins");
						//Buy the Current Store Item
						currentValue = currentValue + 2;
						// Buying from 10 to 12 fills the bar to (10 * 100) / 10 = 100, and the
						// check below then shows "Full".
						mSharedPrefManager.setSharedPreference("currentNoOfRocketsCapicity",currentValue);
						//Set the Progress Bar Status
						int prog = ((currentValue-2)*100)/10;
						pbIncNoOfRocketsCap.setProgress(prog);
						//Check For the next item Enhancement if available
						if(mSharedPrefManager.getSharedPreferenceInt("currentNoOfRocketsCapicity")<12){
							//Logic Coding for Upgrade To Text
							int nextUpgradableValue = mSharedPrefManager.getSharedPreferenceInt("currentNoOfRocketsCapicity")+2;
							tvIncNoOfRocketsCapToX.setText("Increase No. Of Rockets Capacity to "+nextUpgradableValue);
							//Logic Coding for Upgrade Price Text
							int NextRocketsCapacityUpgradeNo = (mSharedPrefManager.getSharedPreferenceInt("currentNoOfRocketsCapicity")-2)/2;
							int NextRocketsCapacityUpgradePrice = getNextUpdatePrice(NextRocketsCapacityUpgradeNo);
							tvIncNoOfRocketsCapUpgrade.setText(NextRocketsCapacityUpgradePrice+"\nCoins");
						}else{
							tvIncNoOfRocketsCapToX.setText("Increase No. Of Rockets Capacity");
							tvIncNoOfRocketsCapUpgrade.setText("Full");
						}
					} else{
						TFAPopUps.showToastLong(this, "Not Enough Coins");
						btnBuyMore.startAnimation(animBtnBuy);
					}
				}
				
				break;
			//LevelTwo Upgrade End
			
			//Consumeable Items Logic Code
			case 5://BUY SHIELD
				//Do check if user can afford
				if(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS")>=10){
					//Reduce User Gems
					mSharedPrefManager.setXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_DIAMONDS", mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS")-10);
					// Gems are deducted with the same read, subtract and write pattern as coins,
					// and the label is re-read from the store.
					txt_No_Of_User_Gems.setText(String.valueOf(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS"))+" Gems");
					//Buy the Current Store Item
					int currentCount =  mSharedPrefManager.getSharedPreferenceInt("CURRENT_SHIELD_COUNT");
					// One shield per purchase; the count has no upper limit.
					currentCount = currentCount + 1;
					mSharedPrefManager.setSharedPreference("CURRENT_SHIELD_COUNT",currentCount);
					//Set the Current Status
					txtShieldCount.setText("Count: "+ mSharedPrefManager.getSharedPreferenceInt("CURRENT_SHIELD_COUNT"));
					
				} else{
					TFAPopUps.showToastLong(this, "Not Enough Gems");
					btnBuyMore.startAnimation(animBtnBuy);
				}
				
				break;
				
			// A single mega bomb costs 10 gems.
			case 6://BUY MEGA BOMB x 1
				//Do check if user can afford
				if(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS")>=10){
					//Reduce User Gems
					mSharedPrefManager.setXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_DIAMONDS", mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS")-10);
					txt_No_Of_User_Gems.setText(String.valueOf(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS"))+" Gems");
					//Buy the Current Store Item
					int currentCount =  mSharedPrefManager.getSharedPreferenceInt("CURRENT_MEGAB_COUNT");
					currentCount = currentCount + 1;
					mSharedPrefManager.setSharedPreference("CURRENT_MEGAB_COUNT",currentCount);
					//Set the Current Status
					txtMegaBCount.setText("Count: "+ mSharedPrefManager.getSharedPreferenceInt("CURRENT_MEGAB_COUNT"));
					// Both mega bomb labels are refreshed because they display one shared count.
					txtMegaBCount10.setText("Count: "+ mSharedPrefManager.getSharedPreferenceInt("CURRENT_MEGAB_COUNT"));
				} else{
					TFAPopUps.showToastLong(this, "Not Enough Gems");
					btnBuyMore.startAnimation(animBtnBuy);
				}
				
				break;
				
			// The ten-pack costs 100 gems and adds 10 to the same count as the single bomb.
			case 7://BUY MEGA BOMB x 10
				//Do check if user can afford
				if(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS")>=100){
					//Reduce User Gems
					mSharedPrefManager.setXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_DIAMONDS", mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS")-100);
					txt_No_Of_User_Gems.setText(String.valueOf(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS"))+" Gems");
					//Buy the Current Store Item
					int currentCount =  mSharedPrefManager.getSharedPreferenceInt("CURRENT_MEGAB_COUNT");
					currentCount = currentCount + 10;
					mSharedPrefManager.setSharedPreference("CURRENT_MEGAB_COUNT",currentCount);
					//Set the Current Status
					txtMegaBCount.setText("Count: "+ mSharedPrefManager.getSharedPreferenceInt("CURRENT_MEGAB_COUNT"));
					txtMegaBCount10.setText("Count: "+ mSharedPrefManager.getSharedPreferenceInt("CURRENT_MEGAB_COUNT"));
					
				} else{
					TFAPopUps.showToastLong(this, "Not Enough Gems");
					btnBuyMore.startAnimation(animBtnBuy);
				}
				
				break;
		}
		
	}
	//Upgrade price by upgrade number, -1 if out of range
	private int getNextUpdatePrice(int updateNo){
		// Indexes 0 to 11 cover every row: fires, damage and rockets use 0 to 4, rate of fire uses
		// 0 to 5 and velocity uses 0 to 7. Prices rise with the index, from 500 up to 240000.
		int price=-1;
		switch(updateNo){
		case 0:
			price=500;
			break;
		case 1:
			price=2500;
			break;
		case 2:
			price=10000;
			break;
		case 3:
			price=30000;
			break;
		case 4:
			price=60000;
			break;
		case 5:
			price=90000;
			break;
		case 6:
			price=120000;
			break;
		case 7:
			price=150000;
			break;
		case 8:
			price=180000;
			break;
		case 9:
			price=200000;
			break;
		case 10:
			price=220000;
			break;
		case 11:
			price=240000;
			break;
		}
		return price;
	}
	 
	/**
	 * Releases the view tree's drawables after the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			// Unbinds from the root layout; any exception is caught and logged so teardown cannot
			// crash the app.
			TFAViewUtils.unbindDrawables(findViewById(R.id.rlt_main));
			
			// Only a request to the runtime to collect garbage; it does not force an immediate
			// collection.
			System.gc();
		}catch(Exception e){
			TFALog.e("Some Exception occured in unbinding drawables in onDestroy()->"+getClass());
		}
	}
	/**
	 * Also runs right after onCreate, so the balances are set twice on first start.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//Refresh coin and gem counts
		try{
		// Re-reads both balances because another screen, such as the in-app purchase activity, may
		// have changed them. Any exception here is swallowed and the labels keep their old text.
		txt_No_Of_User_Coins.setText(String.valueOf(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS"))+" Coins");
		txt_No_Of_User_Gems.setText(String.valueOf(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS"))+" Gems");
		}catch(Exception e){
		}
	}	
}
