/*
 * Opens the Store activity with a seeded coin total and checks each purchase row: the price
 * charged, the totals shown, the progress bar, the next price or "Full", and the level saved in
 * preferences. Coin and gem totals are kept XOR-encrypted and go through the matching manager
 * calls, while levels and counts use the plain getters. A store is built only after seeding,
 * because it reads the totals when created or resumed. Reopening it, or pausing and resuming it,
 * checks that what it shows comes back from preferences.
 */
package com.selteren.angrychickens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.Locale;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branenex.angrychickens.R;
import com.selteren.angrychickens.activities.InAppActivity;
import com.selteren.angrychickens.activities.Store;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager.SharedPreferencesNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The Store: upgrades for coins, items for gems, and the way to the in-app store.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/**
	 * A bare Activity, never set up, serves only as the Context; its preferences are the same
	 * application file the Store reads.
	 */
	private static TFASharedPreferencesManager pref() {
		return new TFASharedPreferencesManager(Robolectric.buildActivity(Activity.class).get());
	}

	private static String text(Activity pActivity, int pId) {
		return ((TextView) pActivity.findViewById(pId)).getText().toString();
	}

	/**
	 * Seeds coins first, since the Store shows the total it reads on creation.
	 */
	private static Store open(int pCoins) {
		pref().setXOREncryptedSharedPreferenceInt(SharedPreferencesNames.USER_TOTAL_NO_OF_COINS, pCoins);
		return Robolectric.buildActivity(Store.class).setup().get();
	}

	@Test
	public void anUpgradeChargesItsPriceMovesItsBarAndShowsTheNextPriceUntilCoinsRunOut() {
		Store store = open(600);

		// The first fires-capacity step costs 500, so 600 leaves 100; the bar moves 20 per step
		// and the next step, to 5, costs 2500.
		store.findViewById(R.id.iv_buy_inc_no_of_fires_capacity).performClick();
		assertEquals("100 Coins", text(store, R.id.tv_no_of_user_coins));
		assertEquals(20, ((ProgressBar) store.findViewById(R.id.pb_inc_no_of_fires_capacity)).getProgress());
		assertEquals("2500\nCoins", text(store, R.id.tv_coins_req_inc_no_of_fires_capacity));
		assertEquals("Increase No. Of Fires Capacity to 5", text(store, R.id.tv_desc_inc_no_of_fires_capacity));
		// The level is stored unencrypted, unlike the totals.
		assertEquals(4, pref().getSharedPreferenceInt(SharedPreferencesNames.CURRENT_NO_OF_FIRES_CAPACITY));

		// 100 coins against a price of 2500: the tap only toasts, and the total and level stay as
		// they were.
		store.findViewById(R.id.iv_buy_inc_no_of_fires_capacity).performClick();
		assertEquals("Not Enough Coins", ShadowToast.getTextOfLatestToast());
		assertEquals("100 Coins", text(store, R.id.tv_no_of_user_coins));
		assertEquals(4, pref().getSharedPreferenceInt(SharedPreferencesNames.CURRENT_NO_OF_FIRES_CAPACITY));
	}

	@Test
	public void pricesRiseWithEachUpgradeUntilTheRowIsFull() {
		Store store = open(1000000);
		// The five rocket prices in order; together 103000, leaving 897000 of the million.
		int[] prices = { 500, 2500, 10000, 30000, 60000 };
		int coins = 1000000;

		for (int price : prices) {
			store.findViewById(R.id.iv_buy_inc_no_of_rockets_capacity).performClick();
			coins -= price;
			assertEquals(coins + " Coins", text(store, R.id.tv_no_of_user_coins));
		}
		// After the fifth step the price gives way to Full, the bar reaches 100 (five steps of 20)
		// and capacity is 12.
		assertEquals("Full", text(store, R.id.tv_coins_req_inc_no_of_rockets_capacity));
		assertEquals(100, ((ProgressBar) store.findViewById(R.id.pb_inc_no_of_rockets_capacity)).getProgress());
		assertEquals(12, pref().getSharedPreferenceInt(SharedPreferencesNames.CURRENT_NO_OF_ROCKETS_CAPACITY));
	}

	@Test
	public void theFloatRowsChargeEachPriceOnceInOrderAndShowRoundedValues() {
		Store store = open(1000000);
		int coins = 1000000;
		// Both rows share these prices; damage has five steps and rate of fire six, so the damage
		// tap is skipped in the last round. The running counter checks that each tap charges
		// exactly prices[i] once, 296000 in all.
		int[] prices = { 500, 2500, 10000, 30000, 60000, 90000 };
		for (int i = 0; i < 6; i++) {
			if (i == 2) {
				// A new Store after two steps of each row must take its texts from saved values:
				// damage 1.0 plus two steps of 0.3 is 1.6, so 1.9 is offered next, printed without
				// float noise.
				store = Robolectric.buildActivity(Store.class).setup().get();
				assertEquals("Increase Fire Damage to 1.9", text(store, R.id.tv_desc_inc_damage_factor));
				assertEquals("Increase Rate Of Fires to 2.95", text(store, R.id.tv_desc_inc_bullets_rate_of_fire));
			}
			if (i < 5) {
				store.findViewById(R.id.iv_buy_inc_damage_factor).performClick();
				coins -= prices[i];
				assertEquals(coins + " Coins", text(store, R.id.tv_no_of_user_coins));
			}
			store.findViewById(R.id.iv_buy_inc_bullets_rate_of_fire).performClick();
			coins -= prices[i];
			assertEquals(coins + " Coins", text(store, R.id.tv_no_of_user_coins));
		}
		assertEquals("Full", text(store, R.id.tv_coins_req_inc_damage_factor));
		assertEquals("Full", text(store, R.id.tv_coins_req_inc_bullets_rate_of_fire));
	}

	@Test
	public void aDamageUpgradeIsKeptWhereTheDecimalSeparatorIsAComma() {
		Locale locale = Locale.getDefault();
		// German formatting uses a decimal comma; the saved damage must still be exactly 1.3, and
		// only the shown text reads "1,6".
		Locale.setDefault(Locale.GERMANY);
		try {
			Store store = open(600);
			store.findViewById(R.id.iv_buy_inc_damage_factor).performClick();

			assertEquals("100 Coins", text(store, R.id.tv_no_of_user_coins));
			assertEquals(1.3f, pref().getSharedPreferenceFloat(SharedPreferencesNames.CURRENT_DAMAGE_FACTOR), 0f);
			assertEquals("Increase Fire Damage to 1,6", text(store, R.id.tv_desc_inc_damage_factor));
		} finally {
			// The default locale is JVM-wide, so it is restored even when an assertion fails.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void aRowAtItsCapShowsFullAndATapChargesNothing() {
		// 2.5 is the cap: 1.0 plus five steps of 0.3.
		pref().setSharedPreference(SharedPreferencesNames.CURRENT_DAMAGE_FACTOR, 2.5f);
		Store store = open(600);

		assertEquals("Full", text(store, R.id.tv_coins_req_inc_damage_factor));
		store.findViewById(R.id.iv_buy_inc_damage_factor).performClick();
		assertEquals("600 Coins", text(store, R.id.tv_no_of_user_coins));
		// Unlike a row short of coins, a full row shows no toast.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void gemsBuyAShieldAndMegaBombsAndBothMegaBombRowsShowTheCount() {
		// Gems are not seeded, so 40 is the total a fresh install starts with.
		Store store = open(0);
		assertEquals("40 Gems", text(store, R.id.tv_no_of_user_diamonds));

		// The shield and one mega bomb cost 10 gems each.
		store.findViewById(R.id.iv_buy_buy_shield).performClick();
		assertEquals("30 Gems", text(store, R.id.tv_no_of_user_diamonds));
		assertEquals("Count: 1", text(store, R.id.tv_current_count_buy_shield));

		store.findViewById(R.id.iv_buy_buy_mega_bomb).performClick();
		assertEquals("20 Gems", text(store, R.id.tv_no_of_user_diamonds));
		assertEquals("Count: 1", text(store, R.id.tv_current_count_buy_mega_bomb));
		// Both mega bomb rows show the same saved count, so a purchase on one updates the other.
		assertEquals("Count: 1", text(store, R.id.tv_current_count_buy_mega_bomb_10));

		// The 10-bomb row costs more than the 20 gems left, so it toasts and the count stays 1.
		store.findViewById(R.id.iv_buy_buy_mega_bomb_10).performClick();
		assertEquals("Not Enough Gems", ShadowToast.getTextOfLatestToast());
		assertEquals(1, pref().getSharedPreferenceInt(SharedPreferencesNames.CURRENT_MEGA_BOMB_COUNT));
	}

	@Test
	public void buyMoreLeadsToTheInAppStoreAndTheTotalsAreFreshOnReturn() {
		pref().setXOREncryptedSharedPreferenceInt(SharedPreferencesNames.USER_TOTAL_NO_OF_COINS, 0);
		// The controller is kept so this same Store can be paused and resumed below.
		ActivityController<Store> controller = Robolectric.buildActivity(Store.class).setup();
		Store store = controller.get();

		store.findViewById(R.id.btn_buy_more_coins_diamonds).performClick();
		assertEquals(InAppActivity.class.getName(),
				shadowOf(store).getNextStartedActivity().getComponent().getClassName());
		// Credits the totals directly in preferences, as a purchase would, while the Store is
		// away.
		pref().addXOREncryptedSharedPreferenceInt(SharedPreferencesNames.USER_TOTAL_NO_OF_COINS, 5000);
		pref().addXOREncryptedSharedPreferenceInt(SharedPreferencesNames.USER_TOTAL_NO_OF_GEMS, 60);
		// Resuming makes the Store read the totals again: 5000 coins and 40 + 60 = 100 gems.
		controller.pause().resume();

		assertEquals("5000 Coins", text(store, R.id.tv_no_of_user_coins));
		assertEquals("100 Gems", text(store, R.id.tv_no_of_user_diamonds));
	}
}
