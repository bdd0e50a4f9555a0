// Stand-in for the ad SDK: no ads, each call logged under the tag "AdSdk".
package com.iinmobi.adsdk;

import android.app.Activity;
import android.util.Log;

public class AdSdk {
	private static final AdSdk INSTANCE = new AdSdk();

	public static AdSdk getInstance() {
		return INSTANCE;
	}

	public void start(Activity activity) {
		Log.i("AdSdk", "start " + activity);
	}

	public void activityStart(Activity activity, int type) {
		Log.i("AdSdk", "activityStart " + activity + " " + type);
	}

	public void activityStop(Activity activity) {
		Log.i("AdSdk", "activityStop " + activity);
	}
}
