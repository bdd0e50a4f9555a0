// Stand-in for Facebook's share dialog: present() starts the Facebook app's share screen for a result.
package com.facebook.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookDialog {
	public static final String DID_COMPLETE = "didComplete";
	private static final int SHARE_REQUEST = 0xFB;
	private final Activity activity;
	private final Intent intent;

	private FacebookDialog(Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	public PendingCall present() {
		activity.startActivityForResult(intent, SHARE_REQUEST);
		return new PendingCall(SHARE_REQUEST);
	}

	public static boolean getNativeDialogDidComplete(Bundle result) {
		return result != null && result.getBoolean(DID_COMPLETE);
	}

	public static class PendingCall {
		private final int requestCode;

		PendingCall(int requestCode) {
			this.requestCode = requestCode;
		}

		public int getRequestCode() {
			return requestCode;
		}
	}

	public interface Callback {
		void onError(PendingCall pendingCall, Exception error, Bundle data);

		void onComplete(PendingCall pendingCall, Bundle data);
	}

	public static class ShareDialogBuilder {
		private final Activity activity;
		private final Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.facebook.katana");

		public ShareDialogBuilder(Activity activity) {
			this.activity = activity;
		}

		public ShareDialogBuilder setLink(String link) {
			intent.putExtra("link", link);
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			intent.putExtra("description", description);
			return this;
		}

		public ShareDialogBuilder setName(String name) {
			intent.putExtra("name", name);
			return this;
		}

		/**
		 * Builds without checking that the Facebook app can show the share dialog, whereas
		 * Facebook's builder refuses to build when it cannot.
		 */
		public FacebookDialog build() {
			return new FacebookDialog(activity, intent);
		}
	}
}
