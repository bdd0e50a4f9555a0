// Stand-in for Facebook's activity helper: it keeps the tracked share request and hands its result to the callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
	private FacebookDialog.PendingCall pendingCall;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/**
	 * Empty here, whereas Facebook's helper saves its session and pending dialog call into the
	 * bundle.
	 */
	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
		pendingCall = call;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback callback) {
		FacebookDialog.PendingCall call = pendingCall;
		if (call == null || requestCode != call.getRequestCode()) {
			return;
		}
		pendingCall = null;
		Bundle extras = data == null ? null : data.getExtras();
		if (resultCode == Activity.RESULT_OK) {
			callback.onComplete(call, extras);
		} else {
			callback.onError(call, new Exception("Share not completed"), extras);
		}
	}
}
