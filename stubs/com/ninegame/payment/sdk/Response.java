// Stand-in for the billing SDK's answer: 100 for the SDK ready, 101 for a paid order.
package com.ninegame.payment.sdk;

public class Response {
	private final int type;
	private String message;

	public Response(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
