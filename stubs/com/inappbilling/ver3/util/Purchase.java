// Stand-in for the in-app billing helper's Purchase (outside service, not served): an owned product.
package com.inappbilling.ver3.util;

public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "Purchase(sku " + sku + ")";
	}
}
