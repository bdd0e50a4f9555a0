/*
 * Drives the launcher activity JellyCrash under Robolectric and checks what it hands to the game,
 * analytics, ads, billing and Facebook share by reading the stubs' log lines and the shadowed
 * toasts and started activities. Each test launches through the package's launch intent. It then
 * calls one of the static entry points and idles the main looper before asserting, so that work
 * posted to a handler has already run. The stub catalogue and the billing stub's fixed "not made"
 * answer shape the expected strings.
 */
package org.cocos2dx.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Gravity;

import com.facebook.widget.FacebookDialog;
import com.ninegame.payment.sdk.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JellyCrashTest {
	/**
	 * Joins every message logged under the tag, each followed by a newline, so callers can test
	 * exact order or a suffix such as "1 10\n".
	 */
	private static String logs(String tag) {
		StringBuilder all = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			all.append(item.msg).append('\n');
		}
		return all.toString();
	}

	/**
	 * Resolves the package's launch intent and asserts it targets JellyCrash, so a manifest change
	 * that moves the launcher fails here; setup then takes the activity through create, start and
	 * resume.
	 */
	private static ActivityController<JellyCrash> launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("org.cocos2dx.UCRun");
		assertEquals(JellyCrash.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(JellyCrash.class, launcher).setup();
	}

	/**
	 * Runs the tasks queued on the main looper, which the static calls below rely on before any
	 * assert.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startLaunchesServicesAndSendsPricesToTheGame() {
		JellyCrash activity = launch().get();
		assertEquals(activity, JellyCrash.actInstance);
		assertTrue(logs("AdSdk").contains("activityStart " + activity + " 2"));
		assertTrue(logs("MobclickAgent").contains("YOUR_UMENG_APP_KEY UC"));
		// Three catalogue entries in file order, one line each, "id price".
		assertEquals("2001 USD1.99\n2002 USD4.99\n2003 USD9.99\n", logs("game"));
	}

	@Test
	public void buyAsksForCatalogueEntryAndRewardsOnlyWhenPaid() {
		JellyCrash activity = launch().get();
		// Entry "1" becomes product jc.gift.small; the billing stub always refuses, and its error
		// text reaches the toast.
		JellyCrash.payBase("1");
		idle();
		assertEquals("Payment for jc.gift.small not made", ShadowToast.getTextOfLatestToast());
		assertTrue(!logs("game").contains("1 10"));
		// Type 101 stands for a paid order, and only this answer delivers the reward "1 10".
		activity.onSuccessful(0, new Response(101));
		idle();
		assertTrue(logs("game").endsWith("1 10\n"));
	}

	@Test
	public void shareOpensFacebookAndRewardsCompletedShare() {
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		// Without this installed package the share falls back to the download toast, as the next
		// test shows.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
		JellyCrash activity = launch().get();
		JellyCrash.shareFacebook("I ran 500 m");
		idle();
		Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.facebook.katana", share.getPackage());
		assertEquals("I ran 500 m", share.getStringExtra("description"));
		// Robolectric matches this result to the started request, and the helper stub only
		// forwards it when that request code matches the tracked call.
		shadowOf(activity).receiveResult(share, Activity.RESULT_OK, new Intent().putExtra(FacebookDialog.DID_COMPLETE, true));
		idle();
		assertTrue(logs("MobclickAgent").contains("onEvent sharetofacebook {type=1}"));
		assertTrue(logs("game").endsWith("1000 1000\n"));
	}

	@Test
	public void shareWithoutFacebookAppAsksToDownloadIt() {
		JellyCrash activity = launch().get();
		JellyCrash.shareFacebook("I ran 500 m");
		idle();
		assertEquals("Sorry, you need to download the Facebook app to share", ShadowToast.getTextOfLatestToast());
		// The toast is the only effect: no share screen is started.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void alertShowsCentredShortToast() {
		launch();
		JellyCrash.alertMsg("New record!");
		idle();
		assertEquals("New record!", ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
		// Duration 0 is Toast.LENGTH_SHORT.
		assertEquals(0, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void browserLinkSendsEventAndOpensUrl() {
		JellyCrash activity = launch().get();
		// No idle is needed: the event and the view intent are checked right after the call.
		JellyCrash.openDownUCURL();
		assertTrue(logs("MobclickAgent").contains("onEvent downloadUcBrower {type=1}"));
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().startsWith("http://wap.ucweb.com/"));
	}

	@Test
	public void adsStartAndStopThroughTheHandler() {
		JellyCrash activity = launch().get();
		// Clears the launch's own activityStart line so the exact comparison sees only these two
		// calls, in order.
		ShadowLog.clear();
		JellyCrash.start9gameAds();
		JellyCrash.over9gameAds();
		idle();
		assertEquals("activityStart " + activity + " 2\nactivityStop " + activity + "\n", logs("AdSdk"));
	}

	@Test
	public void lifecycleIsHandedToAnalytics() {
		ActivityController<JellyCrash> controller = launch();
		ShadowLog.clear();
		controller.pause().resume().pause().stop().destroy();
		// Setup leaves the activity resumed, so the first pause is valid; stop and destroy add no
		// analytics lines, and onResume appears in its one-argument form.
		assertEquals("onPause " + controller.get() + "\nonResume " + controller.get() + "\nonPause " + controller.get() + "\n", logs("MobclickAgent"));
	}
}
