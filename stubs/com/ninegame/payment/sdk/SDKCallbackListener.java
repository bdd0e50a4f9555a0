// Stand-in for the billing SDK's answer listener.
package com.ninegame.payment.sdk;

public interface SDKCallbackListener {
	void onSuccessful(int code, Response response);

	void onErrorResponse(SDKError error);
}
