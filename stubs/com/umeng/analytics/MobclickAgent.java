// Stand-in for the analytics SDK: nothing is sent, each call logged under the tag "MobclickAgent".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
	public static void onResume(Context context, String appKey, String channel) {
		Log.i("MobclickAgent", "onResume " + context + " " + appKey + " " + channel);
	}

	public static void onResume(Context context) {
		Log.i("MobclickAgent", "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "onPause " + context);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> values) {
		Log.i("MobclickAgent", "onEvent " + eventId + " " + values);
	}
}
