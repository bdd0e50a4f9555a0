// Stand-in for the billing SDK's error answer.
package com.ninegame.payment.sdk;

public class SDKError {
	private final String message;

	public SDKError(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
