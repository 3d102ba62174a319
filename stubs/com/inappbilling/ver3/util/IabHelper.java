// Stand-in for the in-app billing helper IabHelper (outside service, not served): no store here, so nothing can be paid; owned products live in a local set.
package com.inappbilling.ver3.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
	public static final int IABHELPER_UNPAID = -1010;

	private static final Set<String> owned = new HashSet<String>();
	private boolean disposed;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	/** Only a test's own call may use this; nothing in the program calls it. */
	public static synchronized void ownForTest(String sku) {
		owned.add(sku);
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		if (!disposed)
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		if (disposed)
			return;
		Inventory inv = new Inventory();
		synchronized (IabHelper.class) {
			for (String sku : owned)
				inv.addPurchase(new Purchase(sku));
		}
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
	}

	/** Always unpaid: no payment can be made here, so nothing becomes owned. */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		if (!disposed)
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNPAID,
					"Unpaid: no payment can be made here (sku " + sku + ")"), null);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		if (disposed)
			return;
		String sku = purchase.getSku();
		boolean removed;
		synchronized (IabHelper.class) {
			removed = owned.remove(sku);
		}
		listener.onConsumeFinished(purchase, removed
				? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + sku)
				: new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + sku));
	}

	/** Purchases finish at once here, so no result is ever pending. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		disposed = true;
	}
}
