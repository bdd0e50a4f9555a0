// Stand-in for one entry of the billing SDK's product catalogue.
package com.ninegame.payment.sdk;

public class Product {
	private final String id, currencyId, price;

	public Product(String id, String currencyId, String price) {
		this.id = id;
		this.currencyId = currencyId;
		this.price = price;
	}

	public String getId() {
		return id;
	}

	public String getCurrencyId() {
		return currencyId;
	}

	public String getPrice() {
		return price;
	}
}
