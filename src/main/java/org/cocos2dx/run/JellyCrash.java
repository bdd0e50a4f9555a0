/*
 * Runs the game's Android activity and connects it to the advertising, payment, analytics and
 * Facebook sharing SDKs. onCreate starts those SDKs and builds m_handler. The static entry points
 * only wrap a request in a Message and post it, and the handler does the work on the thread that
 * built it. Payment results come back through onSuccessful and share results through
 * onActivityResult; both post further messages that end in the native NotifyGoodsInfoBase call.
 * The static methods need onCreate to have run first, because until then m_handler and actInstance
 * are null.
 */
package org.cocos2dx.run;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.iinmobi.adsdk.AdSdk;
import com.ninegame.payment.sdk.Product;
import com.ninegame.payment.sdk.Response;
import com.ninegame.payment.sdk.SDKCallbackListener;
import com.ninegame.payment.sdk.SDKCore;
import com.ninegame.payment.sdk.SDKError;
import com.umeng.analytics.MobclickAgent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class JellyCrash extends Cocos2dxActivity implements SDKCallbackListener {
	public static final String TAG = "UCRun";
	/**
	 * Set in onCreate; the static helpers umengEvent and openDownUCURL use it as their Context.
	 */
	public static JellyCrash actInstance = null;
	private static final int SHOW_MSG = 5;
	private static final int MM_INIT = 4;
	private static final int BASE_QUIT = 7;
	private static final int MORE_GAMES=8;
	private static final int SHARE_FACEBOOK=9;
	private static final int SHARE_FACEBOOK_BACK=14;
	private static final int GAME9ADS_START=10;
	private static final int GAME9ADS_OVER=11;
	private static final int BASE_PAY=12;
	private static final int BASE_PAY_SUCCEE=13;
	private static final int ALERT_MSG=15;
	/**
	 * Written when a BASE_PAY message is handled and read when the later BASE_PAY_SUCCEE message
	 * arrives, so the success report names the item that was bought.
	 */
	private static int payItemIndex=0;
	/**
	 * Static so the static request methods can post to it; each call to onCreate replaces it.
	 */
	private static Handler m_handler;
	private PackageManager mPackageM; 
	private boolean hasFacebook;
	/**
	 * Implemented in the library loaded by the static block at the end of the class.
	 */
	public native  void NotifyGoodsInfoBase(String id,String info);
	/**
	 * Sets hasFacebook from this lookup, whatever package is passed in, and also returns the
	 * result: true when the package manager knows the package, false on NameNotFoundException.
	 */
	boolean isInstallApp(Context context, String packageName)
	 { 
	  hasFacebook = true;
	  try 
	  { 
	   mPackageM.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES); 
	  } 
	  catch (PackageManager.NameNotFoundException e) 
	  { 
		  hasFacebook = false;
	   return false; 
	  } 
	  return true; 
	 } 
	private UiLifecycleHelper uiHelper;
	private Session.StatusCallback callback = new Session.StatusCallback() {
	    @Override
	    public void call(Session session, SessionState state, Exception exception) {
	        onSessionStateChange(session, state, exception);
	    }
	};
	
	private void onSessionStateChange(Session session, SessionState state, Exception exception) {
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("runrun","onCreate");
		super.onCreate(savedInstanceState);
		actInstance = this;
		mPackageM = this.getPackageManager();
		// The result stays in hasFacebook, which the SHARE_FACEBOOK case checks before it builds a
		// dialog.
		isInstallApp(this, "com.facebook.katana");
		uiHelper = new UiLifecycleHelper(this, callback);
	    uiHelper.onCreate(savedInstanceState);
		AdSdk.getInstance().start(this);
		AdSdk.getInstance().activityStart(this, 2);
		Intent init = new Intent();
		init.putExtra("app_id","YOUR_APP_ID");
		init.putExtra("private_key", "YOUR_PRIVATE_KEY");  
		init.putExtra("public_key", "YOUR_PUBLIC_KEY");  
		// Passing this as the listener routes payment SDK results to onSuccessful and
		// onErrorResponse.
		SDKCore.initSDK(this,init,this);
		MobclickAgent.onResume(this, "YOUR_UMENG_APP_KEY", "UC");
		// A Handler built without a Looper binds to the current thread's looper. onCreate runs on
		// the main thread, so the toasts, dialogs and payment calls below run there.
		m_handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SHOW_MSG:
					Toast t = Toast.makeText(JellyCrash.this, (String) msg.obj,
							Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
					break;
				case BASE_QUIT:
					exitGame();
					break;										
				case SHARE_FACEBOOK:
					if(hasFacebook == false)
					{
						Toast.makeText(JellyCrash.this, "Sorry, you need to download the Facebook app to share", Toast.LENGTH_SHORT).show();
						break;
					}					
					String fbmsg = (String)msg.obj;
					
					FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(JellyCrash.this)
			        .setLink("https://www.uc.com")
			        .setDescription(fbmsg)
			        .setName("UC Crazy Run")
			        .build();
			        // Registering the pending call lets uiHelper match the dialog's result when it
			        // comes back through onActivityResult.
			        uiHelper.trackPendingDialogCall(shareDialog.present());
					Log.d("SHARE_FACEBOOK","trackPendingDialogCall");
					break;
				case GAME9ADS_START:
	        		AdSdk.getInstance().activityStart(JellyCrash.this, 2);
					break;
				case GAME9ADS_OVER:
					AdSdk.getInstance().activityStop(JellyCrash.this);
					break;
				case BASE_PAY:
					Intent pay = new Intent();
					pay.putExtra("app_name","UC Crazy Run");
					// The parse sits outside the try, so a non-numeric string throws out of
					// handleMessage. The index maps to list position index+2, so "1" selects the
					// product at position 3 and "3" selects position 5. An index of 0 or less, or
					// one past the list, throws IndexOutOfBoundsException.
					int index=Integer.parseInt((String) msg.obj);
					payItemIndex=index;
					// purchasable items start at position 3 of the product list
					List<Product>  productList = SDKCore.getProductList();
					 Product product =productList.get(index-1+3);
					pay.putExtra("product_id",product.getId());
					try {
						// Any exception from the pay call is caught and its message is shown as a
						// short toast.
						SDKCore.pay(JellyCrash.this, pay, JellyCrash.this);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(JellyCrash.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
					}					
					break;
				case BASE_PAY_SUCCEE:
					// Reports the index that the last BASE_PAY stored.
					NotifyGoodsInfoBase(String.valueOf(payItemIndex),"10");
					break;									
				case SHARE_FACEBOOK_BACK:
					NotifyGoodsInfoBase("1000","1000");
					break;						
				case ALERT_MSG:

					Toast toast1 = Toast.makeText(JellyCrash.this, (String) msg.obj,
							Toast.LENGTH_SHORT);
					toast1.setGravity(Gravity.CENTER, 0, 0);
					toast1.show();
					break;
				}
			}
		};
	}
	/**
	 * Sends an analytics event with a single "type" entry that carries evalue. It uses
	 * actInstance, so it depends on onCreate.
	 */
	public static void umengEvent(String eventid,String evalue){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type",  evalue);
		MobclickAgent.onEvent(actInstance, eventid, map); 
	}
	/**
	 * Logs the event, then hands the URL to whichever activity can view it.
	 */
	public static void openDownUCURL()
	{
		umengEvent("downloadUcBrower", "1");
		Intent iu = new Intent(Intent.ACTION_VIEW);
		iu.setData(Uri.parse("http://wap.ucweb.com/?uc_param_str=pffrveuplabiei&from=RunningGame"));
		actInstance.startActivity(iu);		
	}
	@Override
	public void onSuccessful(int code,Response response) {
		// When the response type is 100, only list positions 3, 4 and 5 are reported, under ids
		// "2001" to "2003". Each value is the currency id followed directly by the price. A list
		// with fewer entries reports fewer ids.
		if(response.getType() == 100){
			List<Product>  productList = SDKCore.getProductList();
			                                   
			 for(int i = 0 ;i < productList.size() ;i++){
			 Product p1 = productList.get(i);			
			 if(i==3){
			 	NotifyGoodsInfoBase("2001",String.valueOf(p1.getCurrencyId())+String.valueOf(p1.getPrice()));
			 }
			 if(i==4){
			 	NotifyGoodsInfoBase("2002",p1.getCurrencyId()+String.valueOf(p1.getPrice()));
			 }
			 if(i==5){
					NotifyGoodsInfoBase("2003",p1.getCurrencyId()+String.valueOf(p1.getPrice()));
			 }	
			}
		}else if(response.getType() == 101){
			// The result is not sent to native code from here. A message is posted instead, so
			// NotifyGoodsInfoBase runs on the handler's thread.
			response.setMessage("00");

			Message msg = new Message();
			msg.what = BASE_PAY_SUCCEE;
			m_handler.sendMessage(msg);

		}
	}
	@Override
	public void onErrorResponse(SDKError error) {
		// The SDK's error message is shown as a toast; nothing else about the payment state
		// changes.
		Toast.makeText(this, String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Passes the result to uiHelper, which calls back to the dialog that
	    // trackPendingDialogCall registered.
	    uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
	        @Override
	        public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
	            Log.e("Activity", String.format("Error: %s", error.toString()));
	            Toast.makeText(JellyCrash.this,String.format("Error: %s", error.toString()), Toast.LENGTH_SHORT).show();
	        }

	        @Override
	        public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
	            // Only a completed share logs the event and triggers the SHARE_FACEBOOK_BACK
	            // reward. A cancelled or failed share gives nothing.
	            boolean shareok = FacebookDialog.getNativeDialogDidComplete(data);
	    		if(shareok == true){
	    			umengEvent("sharetofacebook", "1");
	    			Message msg = new Message();
	    			msg.what = SHARE_FACEBOOK_BACK;
	    			m_handler.sendMessage(msg);
	    			Log.i("Activity", "Success!");
	    		}
	        }
	    });
	}
	@Override
	public void onStart() {
		super.onStart();

		
	}

	@Override
	public void onStop() {
		super.onStop();

		
	}

	@Override
	public void onResume() {
		super.onResume();
	    // uiHelper must receive every lifecycle callback to keep its Facebook session state
	    // current.
	    uiHelper.onResume();
		AppEventsLogger.activateApp(this);
		MobclickAgent.onResume(this);
	}
	  

	@Override
	public void onPause() {
		super.onPause();
        uiHelper.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    uiHelper.onSaveInstanceState(outState);
	}	
	@Override
	public void onDestroy() {
		super.onDestroy();
	    uiHelper.onDestroy();
	}
	
	/**
	 * Stops the ad activity and finishes the activity. System.exit then ends the whole process, so
	 * lifecycle callbacks after finish may not run.
	 */
	private void exitGame()
	{
		AdSdk.getInstance().activityStop(this);
		finish();
		System.exit(0);
	}

	/**
	 * These static request methods post a message and return at once; the SDK or dialog work
	 * happens later in handleMessage.
	 */
	public static void start9gameAds(){
		Message msg = new Message();
		msg.what = GAME9ADS_START;
		m_handler.sendMessage(msg);
	}
	public static void over9gameAds(){
		Message msg = new Message();
		msg.what = GAME9ADS_OVER;
		m_handler.sendMessage(msg);
	}	
	public static void shareFacebook(String fmsg){
		Log.d("runrun","shareFacebook");
		Message msg = new Message();
		msg.what = SHARE_FACEBOOK;
		msg.obj = fmsg;
		m_handler.sendMessage(msg);
	}	
	public static void alertMsg(String fmsg){
		Message msg = new Message();
		msg.what = ALERT_MSG;
		msg.obj = fmsg;
		m_handler.sendMessage(msg);
	}	
	/**
	 * Computes a SHA digest of each signing certificate of the named package, Base64-encodes it,
	 * and shows it in the log and in a toast. Lookup or digest failures are reported the same way.
	 */
	private void printKeyHash()
	{
		Toast.makeText(this, "printKeyHash", Toast.LENGTH_SHORT).show();
		try {
		    PackageInfo info = getPackageManager().getPackageInfo(
		            "org.cocos2dx.UCRun", 
		            PackageManager.GET_SIGNATURES);
		    for (Signature signature : info.signatures) {
		        MessageDigest md = MessageDigest.getInstance("SHA");
		        md.update(signature.toByteArray());
		        String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
		        Log.d("KeyHash:", keyHash);
		        Toast.makeText(this, keyHash, Toast.LENGTH_SHORT).show();
		    }
		} catch (PackageManager.NameNotFoundException e) {
		    Log.d("KeyHash:", e.toString());
	 
		    Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
		} catch (NoSuchAlgorithmException e) {
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

		/**
		 * Content must be the decimal item number that the BASE_PAY case parses.
		 */
		public static void payBase(String content){
			Message msg = new Message();
			msg.obj = content;
			msg.what = BASE_PAY;
			m_handler.sendMessage(msg);
		}
	static {
		System.loadLibrary("game");
	}


}
