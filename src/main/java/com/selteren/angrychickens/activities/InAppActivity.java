package com.selteren.angrychickens.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.inappbilling.ver3.util.IabHelper;
import com.inappbilling.ver3.util.IabResult;
import com.inappbilling.ver3.util.Inventory;
import com.inappbilling.ver3.util.Purchase;
import com.branenex.angrychickens.R;
import com.selteren.angrychickens.constants.thirdparty.APSTGoogleAnalytics;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;
import com.selteren.angrychickens.utils.TFALog;
import com.selteren.angrychickens.utils.TFAPopUps;
import com.selteren.angrychickens.utils.TFAViewUtils;

public class InAppActivity extends Activity {
	
	/** The layout inflater for context free inflation. */
	private LayoutInflater layoutInflater;
	
	/** The dynamic list linear component. */
	private LinearLayout linContainer;
	
	// Debug tag, for logging
	String TAG = "IN_APP";

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;
	
	/**
	 * Given to IabHelper in initInAppContents. It must stay a single unbroken Base64 string.
	 */
	private static final String BASE_64_ENCODED_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAv2mdd73SBTQURUky1bNkzEfn4/N9IhVEWHcJ0fJk4hhf2TSgGU7d3PD6CMd5TicaMhu9R8apgHKUoCWvxdRLFBAUdLgCHXMPce6KesgwGm3FgoYPbKt6TllTZ8/wpDvtwSvM4UBYFJWLd3dMLvgB59nWoJ0fO9zL1Y1fwUYalfeb/Iixhh/HlKCfag3F318rjkojyoEJZPwnAmcv9UwiobHEoUEKUL/lAwjzyL320DvsZCxzqbqJoCsueoxmxLM3rxRNwBaGkOdebUej9kJT/6IIrgefOXFo+VyKWM7uXKW+S8Me5Aww3kxgGq5rRt626EhYCySplr3W4o07+D8hUwIDAQAB";

	/**
	 * The InApp - Products Model class.
	 */
	public class InAppProduct {
		// The Product Types
		public static final int TYPE_COINS = 0;
		public static final int TYPE_GEMS = 1;
		
		/** The products reward amount. */
		public int productRewardAmount, productType;

		/** The product Name. */
		public String productName, productDescription, productPrice;

		/** Is best choice. */
		public boolean isBest;

		/**
		 * The main constructor for InApp Product.
		 */
		public InAppProduct(int pProductType, int pRewardAmount, String pProductName, String pProductDesc,
				String pProuctPrice, boolean pIsBest) {
			productType = pProductType;
			productRewardAmount = pRewardAmount;
			productName = pProductName;
			productDescription = pProductDesc;
			productPrice = pProuctPrice;
			isBest = pIsBest;
		}
	}
	
	/**
	 * productName is the store SKU used to buy, to look up owned purchases and to credit rewards.
	 * productPrice is display text only and is never read from the store. Array order sets row
	 * order and which owned purchase is consumed first.
	 */
	private InAppProduct[] PRODUCTS_ARRAY = {
			new InAppProduct(InAppProduct.TYPE_COINS, 5000, "com.branenex.angrychickens.coins_5000", "Coins",
					"$0.99", false),
			new InAppProduct(InAppProduct.TYPE_COINS, 50000, "com.branenex.angrychickens.coins_50000", "Coins", "$4.98",
					false),
			new InAppProduct(InAppProduct.TYPE_COINS, 150000, "com.branenex.angrychickens.coins_150000", "Coins", "$9.91",
					false),
			new InAppProduct(InAppProduct.TYPE_COINS, 400000, "com.branenex.angrychickens.coins_400000", "Coins",
					"$19.93", false),
			new InAppProduct(InAppProduct.TYPE_COINS, 1000000, "com.branenex.angrychickens.coins_1000000", "Coins", "$29.92",
					true),
			new InAppProduct(InAppProduct.TYPE_GEMS, 10, "com.branenex.angrychickens.gems_10", "Gems", "$0.99", false),
			new InAppProduct(InAppProduct.TYPE_GEMS, 60, "com.branenex.angrychickens.gems_60", "Gems", "$4.98", false),
			new InAppProduct(InAppProduct.TYPE_GEMS, 150, "com.branenex.angrychickens.gems_150", "Gems", "$9.97", false),
			new InAppProduct(InAppProduct.TYPE_GEMS, 350, "com.branenex.angrychickens.gems_350", "Gems", "$19.94", false),
			new InAppProduct(InAppProduct.TYPE_GEMS, 570, "com.branenex.angrychickens.gems_570", "Gems", "$29.92", false),
			new InAppProduct(InAppProduct.TYPE_GEMS, 2000, "com.branenex.angrychickens.gems_2000", "Gems", "$99.77",
					true) };
	
	
	// The helper object
	IabHelper mHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.in_app_layout);

		APSTGoogleAnalytics.logView("InAppActivity");

		// Make the Context free Inflater
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Make the Container
		linContainer = (LinearLayout) findViewById(R.id.lin_container);
		
		//Make Fonts
		Typeface customTypeface = Typeface.createFromAsset(getAssets(), "fonts/CHEESEBU.TTF");

		// Make the Total Amount text
		TextView tvTotalAmount = (TextView) findViewById(R.id.tv_no_of_user_coins);
		tvTotalAmount.setTypeface(customTypeface);

		// Find and Set On Click Listener to Close Button
		findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Create the In App Stores contents
		initInAppContents();

		// Show the In App Products
		showInAppProductsOnScreen();
	}
	
	
	public void initInAppContents() {
		// Create the helper, passing it our context and the public key to
		// verify signatures with
		Log.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(this, BASE_64_ENCODED_PUBLIC_KEY);

		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(false);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				// IAB is fully set up. Now, let's get an inventory of stuff we
				// own.
				Log.d(TAG, "Setup successful. Querying inventory.");
				// The inventory query, and with it the consumption of leftover purchases, runs
				// only after setup succeeds.
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});

	}

	// Listener that's called when we finish querying the items and subscriptions
	// we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			Log.d(TAG, "Query inventory was successful.");

			// Consume the first owned product found, if any
			if (PRODUCTS_ARRAY != null) {
				// Only the first owned product in PRODUCTS_ARRAY order is consumed per query. The
				// return leaves updateUi and setWaitScreen to the consume listener. Any further
				// owned products stay owned until a later inventory query.
				for(InAppProduct inAppProductBO : PRODUCTS_ARRAY) {
					if(inventory.hasPurchase(inAppProductBO.productName)) {
						Log.d(TAG, "We have "+ inAppProductBO.productName + ". Consuming it.");
						APSTGoogleAnalytics.logClickEvent("InApp Pended for Consumption = "+inAppProductBO.productName);
						mHelper.consumeAsync(inventory.getPurchase(inAppProductBO.productName), mConsumeFinishedListener);
						return;					
					}
				}
			}

			updateUi();
			setWaitScreen(false);
			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};
	
	/** The callback function once the purchase is finished. */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);

			// On failure nothing was bought, so only the wait screen is cleared.
			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				setWaitScreen(false);
				return;
			}

			Log.d(TAG, "Purchase successful.");
			// Crediting happens later, in mConsumeFinishedListener, once consumption succeeds.
			// Nothing is added to the user's totals here.
			for(InAppProduct inAppProductBO : PRODUCTS_ARRAY) {
				if (purchase.getSku().equalsIgnoreCase(inAppProductBO.productName)) {
					Log.d(TAG, "Purchase is "+ inAppProductBO.productName + ". Starting its consumption now.");
					APSTGoogleAnalytics.logClickEvent("InApp Purchased = " + inAppProductBO.productName);
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);				
				}
			}
		}
	};
	
	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);
			
			// The reward is credited only after consumption succeeds. A failed consumption leaves
			// the purchase owned, so the inventory query at the next setup finds it and retries
			// consumption.
			if (result.isSuccess()) {
				// successfully consumed, so credit the reward of the matching
				// product to the user
				Log.d(TAG, "Consumption successful. Provisioning.");

				
				for(InAppProduct inAppProductBO : PRODUCTS_ARRAY){
					if (purchase.getSku().equals(inAppProductBO.productName)) {
						TFASharedPreferencesManager prefManager = new TFASharedPreferencesManager(InAppActivity.this);
						// Coins go to USER_TOTAL_NO_OF_COINS and gems to
						// USER_TOTAL_NO_OF_DIAMONDS. Any other productType credits nothing but is
						// still logged as consumed.
						switch (inAppProductBO.productType) {
						case InAppProduct.TYPE_COINS :
							prefManager.addXOREncryptedSharedPreferenceInt(
									"USER_TOTAL_NO_OF_COINS", inAppProductBO.productRewardAmount);
							TFAPopUps.showToastShort(InAppActivity.this, inAppProductBO.productRewardAmount + " Coins have been added successfully");
							break;
						case InAppProduct.TYPE_GEMS :
							prefManager.addXOREncryptedSharedPreferenceInt(
									"USER_TOTAL_NO_OF_DIAMONDS", inAppProductBO.productRewardAmount);
							TFAPopUps.showToastShort(InAppActivity.this, inAppProductBO.productRewardAmount + " Gems have been added successfully");
							break;
						}
						APSTGoogleAnalytics.logClickEvent("InApp Consumed = " + inAppProductBO.productName);
						Log.d(TAG, inAppProductBO.productName + " Provisioned.");
					}
				}
			} else {
				complain("Error while consuming: " + result);
			}
			// Runs after success and failure alike, so the wait screen is always cleared at the
			// end of a consumption.
			updateUi();
			setWaitScreen(false);
			Log.d(TAG, "End consumption flow.");
		}
	};
	
	// We're being destroyed. It's important to dispose of the helper here!
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A failure while unbinding drawables is only logged, so destruction still completes.
		try {
			Log.d(TAG, "Destroying helper.");
			// Disposing releases the helper's connection to the billing service; it must happen
			// once per created helper.
			if (mHelper != null)
				mHelper.dispose();
			mHelper = null;

			TFAViewUtils.unbindDrawables(findViewById(R.id.rlt_main));
			System.gc();
		} catch (Exception e) {
			TFALog.e("Some Exception occured in unbinding drawables in onDestroy()->"
					+ getClass());
		}
	}

	/*
	 * UI METHODS
	 */
	public void showInAppProductsOnScreen() {

		try {
			int count = 0;
			// count is the row position, not the product type, so backgrounds simply alternate.
			// Row 0 (coins_5000) gets the coins background, and row 5 (gems_10) is even, so it
			// gets the coins background too.
			for (final InAppProduct inAppProductBO : PRODUCTS_ARRAY) {

				final View view = layoutInflater.inflate(
						R.layout.in_app_list_item, null);

				// Make and set product amount
				TextView tvProductAmount = (TextView) view
						.findViewById(R.id.tv_product_amount);
				tvProductAmount.setText(inAppProductBO.productRewardAmount + "");

				// Make and set product desc
				TextView tvProductDesc = (TextView) view
						.findViewById(R.id.tv_product_type);
				tvProductDesc.setText(inAppProductBO.productDescription
						+ "");

				// Make and set product price
				TextView tvProductPrice = (TextView) view
						.findViewById(R.id.tv_product_price);
				tvProductPrice
						.setText(inAppProductBO.productPrice + "");

				// Set the visibility of best choice
				if (inAppProductBO.isBest) {
					view.findViewById(R.id.iv_best_choice)
							.setVisibility(View.VISIBLE);
				} else {
					view.findViewById(R.id.iv_best_choice)
							.setVisibility(View.GONE);
				}

				// Listen to the buy button
				view.findViewById(R.id.btn_product_buy).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The result comes back through onActivityResult under RC_REQUEST,
								// which hands it to mHelper.
								mHelper.launchPurchaseFlow(
										InAppActivity.this,
										inAppProductBO.productName, RC_REQUEST,
										mPurchaseFinishedListener);
								APSTGoogleAnalytics
										.logClickEvent("InApp Btn Buy Product = "
												+ inAppProductBO.productName);
							}
						});

				// Each row fills the container width and wraps its own height.
				linContainer.addView(view, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				if (count % 2 == 0) {
					view.findViewById(R.id.rlt_store)
							.setBackgroundResource(
									R.drawable.bg_in_app_list_item_coins);
				} else {
					view.findViewById(R.id.rlt_store)
							.setBackgroundResource(
									R.drawable.bg_in_app_list_item_gems);
				}
				count++;
			}

		} catch (Exception e) {
			// Rows added before the exception stay on screen.
			TFAPopUps.showFatalErrorDialog(InAppActivity.this,
					"Some error occured in displaying InApp Products"
							+ e.getMessage());
		}
	}
	
	private void updateUi() {
	}
	
	// Enables or disables the "please wait" screen.
	void setWaitScreen(boolean set) {
		// The main and wait screens are always shown as opposites.
		findViewById(R.id.screen_main).setVisibility(set ? View.GONE : View.VISIBLE);
		findViewById(R.id.screen_wait).setVisibility(set ? View.VISIBLE : View.GONE);
	}
	
	void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}
	
	/** The On Activity Result . */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);
		// Purchase-flow results must pass through mHelper first, or mPurchaseFinishedListener is
		// never called. Results it does not claim get the default handling.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

}
