// Stand-in for the billing SDK: the catalogue comes from stubs/products.csv (or the file named by the
// system property ninegame.products), and no payment is ever made: pay always answers unpaid.
package com.ninegame.payment.sdk;

import android.app.Activity;
import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class SDKCore {
	private static final List<Product> products = new ArrayList<Product>();

	public static void initSDK(Activity activity, Intent init, SDKCallbackListener listener) {
		products.clear();
		try {
			for (String line : Files.readAllLines(Paths.get(System.getProperty("ninegame.products", "stubs/products.csv")))) {
				String[] f = line.split(",");
				products.add(new Product(f[0].trim(), f[1].trim(), f[2].trim()));
			}
		} catch (Exception e) {
			listener.onErrorResponse(new SDKError("Product list unavailable: " + e));
			return;
		}
		listener.onSuccessful(0, new Response(100));
	}

	public static List<Product> getProductList() {
		return products;
	}

	public static void pay(Activity activity, Intent pay, SDKCallbackListener listener) {
		listener.onErrorResponse(new SDKError("Payment for " + pay.getStringExtra("product_id") + " not made"));
	}
}
