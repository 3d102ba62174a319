// Stand-in for the in-app billing helper's Inventory (outside service, not served): the products owned, by sku.
package com.inappbilling.ver3.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	void addPurchase(Purchase p) {
		purchases.put(p.getSku(), p);
	}
}
