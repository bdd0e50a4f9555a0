// Stand-in for Facebook's app events: nothing is reported.
package com.facebook;

import android.content.Context;

public class AppEventsLogger {
	public static void activateApp(Context context) {
	}
}
