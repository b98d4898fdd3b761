/*
 * Hosts a native game engine inside a NativeActivity and connects it to Android services and to a
 * game-bar account and payment library. Native code calls the static methods. Most of them store
 * their arguments in static fields and post a numbered message to mHandler, which onCreate creates
 * on the main thread. handleMessage then runs the matching instance method, so onCreate must run
 * before any such call. Login builds an AES-encrypted hex hash of the game-bar id, user id and a
 * server timestamp, and a background time fetch refreshes it. Purchases create an order over HTTP
 * and pass the returned order id to the library. Audio, text input and title changes follow a
 * separate path through AudioTrack and commandHandler.
 */
package com.jaldetix.dzz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NativeActivity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.appmaster.AMGamebarListener;
import com.appmaster.AMJAVAInterface;
import com.jinguang.gcm.CommonUtilities;
import com.tencent.bugly.crashreport.CrashReport;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jaldetix.utils.AES;
import com.jaldetix.utils.AESCipher;
import com.jaldetix.utils.Helpers;
import com.jaldetix.utils.HttpConnector;
import com.jaldetix.utils.LibLoadingActivity;
import com.jaldetix.utils.LibWebViewActivity;
import com.jaldetix.utils.UTUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;
import org.json.JSONTokener;

import tw.com.omg.kimkon.android.gamebar.R;

/**
 * The static fields are shared by every static entry point. The entry points write them on the
 * calling thread, and the main thread reads them when it handles the queued message, so each read
 * sees the values from the latest call.
 */
public class dzzActivity extends NativeActivity {

	private static final String TAG = "JinGuang";
	
	// Main components
	protected static dzzActivity mSingleton;
	/**
	 * Created in onCreate even when offline. It becomes the content view only when a network is
	 * found. ShowTextInputTask places the text edit in it at absolute coordinates.
	 */
	protected static ViewGroup mLayout;
	/**
	 * Created lazily by ShowTextInputTask and reused after that. COMMAND_TEXTEDIT_HIDE hides it
	 * again.
	 */
	protected static View mTextEdit;
	protected Context mContext;
	
	//Audio play
	protected static AudioTrack mAudioTrack;
	
	/**
	 * Command codes carried in Message.arg1 for SDLCommandHandler. Any other code falls through to
	 * onUnhandledMessage.
	 */
	static final int COMMAND_CHANGE_TITLE           = 1;
	static final int COMMAND_UNUSED                 = 2;
	static final int COMMAND_TEXTEDIT_HIDE          = 3;
	
	public static final String APP_KEY = "YOUR_APP_KEY";
	
	//giant
	private SharedPreferences mPreferences;
	
	/**
	 * Purchase details stored by sdkPay. createOrder reads GOrderUrl, and giantPay reads the
	 * product id, name and price only after the order response arrives, so it uses the values from
	 * the latest sdkPay call.
	 */
	private static String GproductId ;      
    private static String GproductName ;      
    private static String Gdescription ;
    private static String GOrderUrl;      
    private static String Gprice ;          
    private static int Gamount ;            
    private static String GcallBack ;
    private static String GPushToken;
    private static String GszZoneId;
    private static String GszZoneName;
    
    /**
     * Values of Message.what handled by mHandler. HANDLER_GOTO_CREATE_ROOM has no case in
     * handleMessage, so a message carrying it does nothing.
     */
    private static final int HANDLER_GOTO_INIT = 4;
    private static final int HANDLER_GOTO_LOGIN = 5;
    private static final int HANDLER_GOTO_PAY = 6;
    private static final int HANDLER_GOTO_URL = 7;
    private static final int HANDLER_GOTO_PUSHTOKEN = 8;
    private static final int HANDLER_GOTO_CREATE_ROOM = 9;
    private static final int HANDLER_GOTO_QUIT = 10;
    private static final int HANDLER_GOTO_LUNTAN = 11;
    private static final int HANDLER_GOTO_WHOLEPACK = 12;
    private static final int HANDLER_GOTO_SHOWPLATFORM = 13;
    private static final int HANDLER_GOTO_LOGOUT = 14;
    private static final int HANDLER_GOTO_UPDATETIME = 15;
    
    /**
     * Created in onCreate on the main thread. Every static entry point that posts to it throws
     * NullPointerException if called before onCreate has assigned it.
     */
    private static Handler mHandler;
    /**
     * URL and frame stored by openUrl. luntan reads the same frame, so the forum view uses the
     * geometry from the most recent openUrl, or zeros if openUrl was never called.
     */
    private static String GUrl = null;
    private static int szX ;         
    private static int szY ;          
    private static int szWidth ;      
    private static int szHeight ;     
    
    //jpush
    private static boolean pushEnable = false;
    private static int reConnectCount = -1;
    
    //game bar
    private LinearLayout myLayout;
    /**
     * Built in initJGSDK, which runs before mHandler exists, so it is set by the time
     * HANDLER_GOTO_INIT hands it to the library.
     */
    private AMGamebarListener amListener;
    private LayoutInflater layoutInflater;
    
    /**
     * Alarm service fetched in onCreate. createNotification and cancelNotification both schedule
     * through it.
     */
    private static AlarmManager am;

	protected static NotificationManager mNotificationManager;
	
	/**
	 * One shared listener for every share dialog. It forwards cancel, complete and error to the
	 * native callbacks.
	 */
	private static OneKeyShareCallback mShareCallback;
	
	protected static Intent mServiceIntent;
	
	private static boolean isPlaying = false;
	
	private static boolean isCancel;
	
	private static String extraString;
	
	/**
	 * Server time in whole seconds, as text, written by the thread in updateTimeStamp. While it is
	 * null or empty, both hash builders fall back to the device clock.
	 */
	private static String ts = null;
	
	/**
	 * Dialog shared by showIndicator, hideIndicator and audioInit. progressRunning lets audioInit
	 * stop the progress thread early.
	 */
	private static ProgressDialog m_pDialog;

	private static boolean progressRunning = false;
	
	/**
	 * Private and never reassigned, so the progress dialog path is the one taken instead of
	 * LibLoadingActivity.
	 */
	private static boolean useLoadingActivity = false;
	
	/**
	 * Cleared in onPause and onStop, and set in onStart and onResume. While it is false, the audio
	 * write methods drop whole buffers instead of blocking.
	 */
	private static boolean playAudio = true;
		
	AsyncTask<Void, Void, Void> mRegisterTask;
	private String regId;
	
	/**
	 * Set by needUpdateWhole just before wholePack reads it.
	 */
	private static String wholePackUrl = null;
    
    /**
     * Set by enterLunTan just before luntan reads it.
     */
    private static String luntanUrl ;
    
    /**
     * Set by onLoginHandler when a different user id logs in. The next giantLogin consumes it and
     * reports loginSuccess.
     */
    private boolean isChangeAccount = false;
    private boolean retryAgain = false;
    
    /**
     * True until gotoInit first initializes the library. After that, gotoInit only logs, and
     * giantLogin refreshes the timestamp only once it is false.
     */
    private boolean isOnCreate = true;
    
    private boolean unDoubleLogin = true;
   
	static {
		
			// Every native method declared below binds to this library, so loading must succeed
			// before any of them is called.
			System.loadLibrary("main");
	
	}
	
	//java-->c++ 
	private native void setAudioInfo(String lvl, String opt);
	
	//tell java corect token from game server login
	public static native void loginSuccess();
	
	/**
	 * Native callbacks into the engine. loginSuccess comes from onLoginHandler, giantLogin and
	 * checkToken, onLogOut comes on an account switch, and the share results come from
	 * OneKeyShareCallback.
	 */
	public static native void onLogOut();
	
	public static native void playEnd();
	
	public static native void talkEnd();
	
	public static native void sendTalkUrl();
	
	public static native void onShareFail();
	
	public static native void onShareCancel();
	
	public static native void onShareSuccess();
	
	public static native void hasSwitchAccount();//show change account
	
	public static native void hasQuitDialog();//quit dialog 
	
	public static native void closeWebView();
	
	public static native void hasUserCenter();
	
	public static native void startPlay();
	
	public static native void onNativeKeyboardFocusLost();
	
	public static native void startTalk();
	
	public static native void shortTalk();
	

	/**
	 * Setup runs in a fixed order: singleton and fixed platform and channel ids, expansion file
	 * path, preferences and layout, library listener, alarm service, share callback, then
	 * mHandler. The device info, content view, notification clearing and time fetch run only when
	 * a network is connected. Without one, an alert is shown and setup stops there.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
	
        super.onCreate(savedInstanceState);

        this.mContext = this;
        
        // Assigned early because getContext and every static entry point read mSingleton.
        mSingleton = this;

        UserInfo.platform = "7";
        UserInfo.channelId = "7";
        
        // Needs mContext, assigned just above, for the version code lookup.
        getObbPathName();
      
        Intent intent = getIntent();
        if(intent != null)
        {
        	String dataString = intent.getDataString();
        	if(dataString != null)
        	{
        		Log.d(TAG, "the data String" + dataString);
        	}
        }
       
        // the engine calls into these with or without a network
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mLayout = new AbsoluteLayout(this);
        // Must run before gotoInit can be handled, because it builds amListener and sets
        // isOnCreate.
        initJGSDK();
        am = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        //one share click event
        mShareCallback = new OneKeyShareCallback();
        // Runs on the main thread, where the activity was created. Each HANDLER_GOTO_* code posted
        // by a static entry point becomes a call to the matching instance method, and codes
        // without a case are ignored.
        mHandler = new Handler() {
        
        	public void handleMessage(Message msg) {
    			switch (msg.what) {
    				case HANDLER_GOTO_INIT:
    					gotoInit();
    					break;
    				case HANDLER_GOTO_LOGIN:
    					// The timestamp fetch runs on its own thread, so giantLogin goes ahead
    					// without waiting for the new hash.
    					updateTimeStamp();
    					giantLogin();
    					break;
    				case HANDLER_GOTO_PAY:
    					Log.e("giant", "HANDLER_GOTO_PAY");
    					// Keys packed by sdkPay. mobileOs is unpacked, but createOrder sends a
    					// fixed value in its place.
    					Bundle bundle = msg.getData();
            			String account = bundle.getString("account");
            			String userId = bundle.getString("userId");
            			String productId = bundle.getString("productId");
            			String serverId = bundle.getString("serverId");
            			String playerId = bundle.getString("playerId");
            			String playerName = bundle.getString("playerName");
            			String mobileOs = bundle.getString("mobileOs");
            			String mobileModel = bundle.getString("mobileModel");
            			String mobileDevice = bundle.getString("mobileDevice");
            			createOrder(account, userId, productId, serverId, playerId, playerName, mobileOs, mobileModel, mobileDevice);
            			
    					break;
    				case HANDLER_GOTO_URL:
    					gotoWebView();
    					
    					break;
    				case HANDLER_GOTO_PUSHTOKEN:
    					setJpushToken();
    					break;
    					
    				case HANDLER_GOTO_QUIT:
    					quitGame();
    					break;
    					
    				case HANDLER_GOTO_WHOLEPACK:
    					wholePack();
    					break;
    				case HANDLER_GOTO_LUNTAN:
    					luntan();
    					break;
    				case HANDLER_GOTO_SHOWPLATFORM:
    					showPlatform();
    					break;
    					
    				case HANDLER_GOTO_LOGOUT:
    					giantLogout();	
    					break;
    				case HANDLER_GOTO_UPDATETIME:
    					updateTimeStamp();
    					break;
    				}
    			}
    		};
       
        // True when any network reports CONNECTED, whether or not it is the active one.
        if(!isNetworkAvailable(this))
        {
        	this.showAlert("當前網絡不可以用");
        }
        else
        {
        	
        	//get current time stamp
        	this.updateTimeStamp();
        	
        	
        	// These feed the getters the engine polls, which answer -1 while a value is unset.
        	// imei is also sent as mobileDevice by sdkPay.
        	UserInfo.MODEL = android.os.Build.MODEL;
        	UserInfo.osVersion = android.os.Build.VERSION.RELEASE;
        	UserInfo.osName = "Android" + " "  + android.os.Build.VERSION.RELEASE;
        	UserInfo.imei = UTUtils.getDeviceID(this.mContext);
        	UserInfo.mac = this.getUserMac();
        
        	// Called for its side effect: the available memory in bytes is stored in
        	// UserInfo.freeMem, and the returned text is ignored.
        	getAvailMemory();
        
        	this.setContentView(mLayout);

        
        	mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        
        	UserInfo.packageName = getContext().getPackageName();
        
        
            // Clears any notifications the app is still showing when it starts.
            mNotificationManager.cancelAll();
            
            this.getSystemService(Context.CLIPBOARD_SERVICE);
            
            
      
        	jpushInit();
        
        
       }	
	 }
			
	/**
	 * Initializes the game-bar library once. A token saved by onLoginHandler selects the
	 * authenticated start; otherwise it starts without one. Example: on a first run there is no
	 * stored token, so initGameBarLib is used. After a login, the next launch reads the token
	 * back, copies it into UserInfo.token and calls initGameBarLibWithAuth.
	 */
	protected void gotoInit()
	{
		if(isOnCreate)
		{
			String token = mPreferences.getString("token", "");
			if(token.equals(""))
			{
				Log.e(TAG,"do not have token");
				// runOnUiThread runs the block at once here, because mHandler already dispatches
				// on the main thread.
				runOnUiThread(new Runnable() {
                    	public void run() {
                    		AMJAVAInterface.initGameBarLib(dzzActivity.this, UserInfo.gameBarId, "en",
                            		false, amListener);
                     }
				});
			}			
			else
			{
				Log.e(TAG,"already has token");
				UserInfo.token = token;
				runOnUiThread(new Runnable() {
                    	public void run() {
                    		AMJAVAInterface.initGameBarLibWithAuth(dzzActivity.this, UserInfo.gameBarId, "en", false, amListener, UserInfo.token);
                     }
				});
			}
			//update current button position
			AMJAVAInterface.setupButtonPosition(10, 5);
			// Cleared after the init is queued, so a second initSDK only logs.
			isOnCreate = false;
		}
        else
        {   
        	Log.d(TAG, "already created");
        }
	
	}
	
	/**
	 * Fetches a fresh timestamp in the background and reopens the library's main view.
	 */
	private void giantLogout()
	{
		//goto login
		updateTimeStamp();
		AMJAVAInterface.showMain();
		
	}
	
	/**
	 * Reached from setUserInfo. The push settings are checked only after sendGCMUrl has turned
	 * pushEnable on.
	 */
	protected void showPlatform()
	{
		if(pushEnable)
		{
			 this.registerPushId();
		}
	}
	
	
	/**
	 * Walks every entry from getAllNetworkInfo and returns true at the first CONNECTED one. A null
	 * manager, a null or empty array, or no connected entry all give false.
	 */
	public boolean isNetworkAvailable(Activity activity)
	{

	        Context context = activity.getApplicationContext();
	        ConnectivityManager connectivityManager
	                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        if (connectivityManager == null) {
	            return false;
	        } else {
	            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
	            if (networkInfo != null && networkInfo.length > 0) {
	                for (int i = 0; i < networkInfo.length; i++) {
	              
	                    System.out.println(i + "===状态===" + networkInfo[i].getState());
	                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
	                    // 判断当前网络状态是否为连接状态
	                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
	                        return true;
	                    }
	                }
	            }
	        }
	        return false;
	}
	
	/**
	 * Posts the order form to GOrderUrl with the channel and game-bar ids and an empty code.
	 * mobileOs is always sent as android, whatever is passed. Only a reply shaped like
	 * {genorder:{code:10000, order:...}} goes on to giantPay. Any other code, a missing key or
	 * unparsable JSON ends silently, and a failed request only logs its body.
	 */
	private void createOrder(String account, String userId, String productId, 
			String serverId,String playerId,String playName,String mobileOs,
			String mobileModel, String mobileDevice)
	{
		AsyncHttpClient client = new AsyncHttpClient(); 
		String url = dzzActivity.GOrderUrl;
		RequestParams params = new RequestParams();
		params.put("account",account);
        params.put("userId",userId);
        params.put("productId",productId);
        params.put("serverId",serverId);
		params.put("playerId",playerId);
        params.put("playerName",playName);
        params.put("mobileOs","android");
        params.put("mobileModel",mobileModel);
        params.put("mobileDevice",mobileDevice);
        params.put("channelId", UserInfo.channelId);
        params.put("gamebarid", UserInfo.gameBarId);
        params.put("code", "");
        Log.e(TAG,params.toString());
        
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            	String successJson = new String(responseBody); 
            	if(successJson != null)
            	{
            		Log.e(TAG,"successJson" + successJson);
            	}
            	JSONObject paramJson = null;
            	try
            	{
            		// Parse and key errors fall into the empty catch below, so a malformed reply
            		// ends the same way as a refused order.
            		paramJson = new JSONObject(successJson);
            		if(paramJson.has("genorder"))
            		{
            			JSONObject genorder = paramJson.getJSONObject("genorder");
            			if(genorder.has("code"))
        				{
        					int code = genorder.getInt("code");
        					if(code == 10000)
        					{
        						if(genorder.has("order"))
        						{
        							String orderId = genorder.getString("order");
        							giantPay(orderId);
        						}
        					}
        					
        				}
            		}
            		
            	}
            	catch(Exception e)
            	{
            		
            	}
            	
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            	if(responseBody != null)
            	{
            		String failureJson = new String(responseBody); 
                	Log.e(TAG,"failureJson" + failureJson);
            	}
            	
            }
        });

        
	}
	
	/**
	 * Starts the library purchase with the product fields from the latest sdkPay. The order id is
	 * passed both as the order and as the last argument, and the currency is fixed.
	 */
	public void giantPay(String orderId)
	{
		AMJAVAInterface.customPurchase(orderId, GproductId, GproductName, 
				Gprice, "US$", orderId); 

	}
	
	/**
	 * Opens the web view with isLunTan true. The URL comes from enterLunTan, and the frame comes
	 * from the last openUrl.
	 */
	private void luntan()
	{
		Intent intent = new Intent();
		intent.putExtra("url", luntanUrl);
		intent.putExtra("x", dzzActivity.szX);
		intent.putExtra("y", dzzActivity.szY);
		intent.putExtra("width", dzzActivity.szWidth);
		intent.putExtra("height", dzzActivity.szHeight);
		intent.putExtra("isLunTan", true);
		intent.setClass(this,LibWebViewActivity.class);
		startActivity(intent);
	}
	
	/**
	 * finish ends the activity, and its onDestroy then kills the process.
	 */
	private void quitGame()
	{
		 finish();
	}
	
	/**
	 * Throws NullPointerException when value is null. An empty string passes.
	 */
	private void checkNotNull(String value,String name) {
		if (value == null) {
			throw new NullPointerException("SenderID Is NULL!");
		}
	}
		

	/**
	 * Non-cancelable dialog, so it is closed only through its single button, whose handler does
	 * nothing more.
	 */
	protected void showAlert(String msg){
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setCancelable(false);
		ab.setMessage(msg);
		ab.setPositiveButton("确认", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which){
				

			}
			
		});
		ab.create().show();
	}
	
	/**
	 * Stops audio writes and lets the screen sleep before the framework pause, then notifies the
	 * library.
	 */
	@Override
	protected void onPause()
	{
		playAudio = false;

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		super.onPause();
		AMJAVAInterface.onPause();
	}
	

	@Override
	protected void onStop()
	{
		playAudio = false;
		super.onStop();
	}
	
    /**
     * Keeps the screen on, resumes audio writes and refetches server time on every resume, so the
     * hash is rebuilt with a current ts after a pause.
     */
    @Override
	protected void onResume()
	{
		playAudio = true;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		super.onResume();
		this.updateTimeStamp();
		AMJAVAInterface.onResume();
	}
    

	@Override
	protected void onStart()
	{
		playAudio = true;
		
		super.onStart();
	}

	@Override
	protected void onRestart()
	{

		
		super.onRestart();
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{

		super.onNewIntent(intent);
	}

    
    @Override  
    public void onConfigurationChanged(Configuration newConfig) {  
        super.onConfigurationChanged(newConfig);  
    }  
    
    
    private void jpushInit()
    {
    }
    
    /**
     * Stores only the URL. The frame used is whatever openUrl last set.
     */
    public static void enterLunTan(String luntanURL)
    {
    	luntanUrl = luntanURL;
    	
    	Message msg = new Message();
    	msg.what = HANDLER_GOTO_LUNTAN;
    	mHandler.sendMessage(msg);
    }
    
    private void setJpushToken()
    {
    	String token = UserInfo.pushToken;
    }
    
    /**
     * Queues a timestamp refresh onto the main thread. The network fetch itself then runs on a new
     * thread started by updateTimeStamp.
     */
    public static void updateTime()
    {
    	Message msg = new Message();
    	msg.what = HANDLER_GOTO_UPDATETIME;
    	mHandler.sendMessage(msg);
    }
    
    //update time stamp
    private void updateTimeStamp()
    {
    	// Each call starts a new thread that connects and reads the response's Date header.
    	// getDate gives 0 when the header is missing, so ts becomes 0. Milliseconds are cut to
    	// whole seconds, e.g. 12345678 becomes 12345, and calcHash then rebuilds the hash. On an
    	// exception, ts keeps its old value and calcHash is not called.
    	new Thread(new Runnable(){  
    		
           public void run(){  
        	   
        	  try
        	  {
        		 URL urlTime = new URL("http://time.example"); //取得資源對象  
                 URLConnection uc = urlTime.openConnection(); //生成連接對象  
                 uc.connect(); //發出連接
                 long ld = uc.getDate(); //取得網站日期時間(時間戳)  
                 Date date = new Date(ld); //轉換為標準時間對象  
                 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	             sdf.format(date);
	             ts = String.valueOf(date.getTime() / 1000);
	             calcHash();
        	  }
        	  catch (MalformedURLException e) {
                  e.printStackTrace();
              } catch (IOException e) {
                  e.printStackTrace();
              }  
           }  
         }).start();
            
    }
    
    /**
     * Kills the whole process, so static state such as mSingleton, mHandler and the pay fields
     * starts fresh on the next launch.
     */
    @Override
    protected void onDestroy() {
        //shut down the application progress
        android.os.Process.killProcess(android.os.Process.myPid());
        
        super.onDestroy();
    }
    
    //handle unexpected messages.
    protected boolean onUnhandledMessage(int command, Object param) {
        // Default answer for codes SDLCommandHandler does not know. The handler discards the
        // result.
        return false;
    }
	
	 /**
	  * Dispatches on arg1 rather than what. It is created together with each activity instance and
	  * drops messages when getContext returns null.
	  */
	 protected static class SDLCommandHandler extends Handler {
	        @Override
	        public void handleMessage(Message msg) {
	            Context context = dzzActivity.getContext();
	            if (context == null) {
	                // Nothing to handle without an activity
	                return;
	            }

	            switch (msg.arg1) {
	            case COMMAND_CHANGE_TITLE:
	                if (context instanceof Activity) {
	                    ((Activity) context).setTitle((String)msg.obj);
	                }
	                break;
	            case COMMAND_TEXTEDIT_HIDE:
	                if (mTextEdit != null) {
	                    mTextEdit.setVisibility(View.GONE);

	                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	                    // The keyboard is closed through the edit's window token after the view is
	                    // hidden.
	                    imm.hideSoftInputFromWindow(mTextEdit.getWindowToken(), 0);
	                }
	                break;
	            default:
	                if (context instanceof dzzActivity) {
	                    ((dzzActivity) context).onUnhandledMessage(msg.arg1, msg.obj);
	                }
	                break;
	            }
	        }
	}
	 
	  /**
	     * Send a message from the SDLMain thread to the event handler thread.
	     * @param command integer command code.
	     * @param param a data Object to pass to the Handler thread.
	     * @return true if the message was sent, false otherwise.
	     */
	 
	    boolean sendCommand(int command, Object data) {
	        // obtainMessage takes a pooled Message already targeted at commandHandler.
	        Message msg = commandHandler.obtainMessage();
	        msg.arg1 = command;
	        msg.obj = data;
	        return commandHandler.sendMessage(msg);
	    }


	    // Java functions called from C
	    public static boolean setActivityTitle(String title) {
	        // Called from SDLMain() thread and can't directly affect the view
	        return mSingleton.sendCommand(COMMAND_CHANGE_TITLE, title);
	    }
	    
	    /**
	     * Instance field set during construction, before onCreate. Static callers still need
	     * mSingleton, which onCreate assigns.
	     */
	    Handler commandHandler = new SDLCommandHandler();
	    
	    
	//enter chat room
	//not implement
	public static void enterChatRoom(String szRoomId)
	{
		
	}
	
	public static void enterUserCenter()
	{
      
	}
    
    public static void sendLvlMsg(String lvl, String userName, String zoneName, String roleId, String roleName)
    {
    	if(UserInfo.platform.equalsIgnoreCase("55"))
    	{
    		
    	}
    	else
    	{
    		
    	}
    }

	/**
	 * Stores only the role id and name, which sdkPay reads later. The level and zone arguments are
	 * not kept here. It then queues the push check.
	 */
	public static void setUserInfo(String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName) {
		UserInfo.roleId = roleId;
		UserInfo.roleName = roleName;
		Message msg = new Message();
    	msg.what = HANDLER_GOTO_SHOWPLATFORM;
    	mHandler.sendMessage(msg);
	}
    
	/**
	 * Builds the share dialog on the main thread. WechatFavorite is hidden from the platform list,
	 * and every outcome goes to mShareCallback.
	 */
	public static void openShare(final String title,final String desc,final String url){

		mHandler.post(new Runnable()
		{
		public void run()
		{
			OnekeyShare oks = new OnekeyShare();
	        oks.setNotification(R.drawable.icon, getContext().getString(R.string.app_name));
	        oks.setTitle(title);
	        oks.setText(desc);
	        oks.setUrl(url);
	        oks.setSilent(false);
	        oks.setDialogMode();
	        oks.addHiddenPlatform(WechatFavorite.NAME);
	        oks.setCallback(mShareCallback);	
	        oks.show(getContext());	
		}
		});		
	}
 
	//onekeyshare callback
	public class OneKeyShareCallback implements PlatformActionListener 
	{
		/**
		 * Each share outcome is reported to native code through the matching static callback.
		 */
		@Override
		public void onCancel(Platform platform, int action)
		{
			dzzActivity.onShareCancel();
		}
	
		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> res)
		{//channels 70, 49, 69 and 78 do not report share success
			// With the platform value 7 set in onCreate, the check passes and onShareSuccess is
			// called.
			if(!"70".equals(UserInfo.platform) && !"49".equals(UserInfo.platform)
					&& !"69".equals(UserInfo.platform) && !"78".equals(UserInfo.platform))
			{
				dzzActivity.onShareSuccess();
			}
			
		}
	
		@Override
		public void onError(Platform platform, int action, Throwable t) 
		{
			dzzActivity.onShareFail();
		}
	}
	
	/**
	 * Native code polls these getters. Most answer the sentinel -1 when the value is null or
	 * empty; for example, getMac returns -1 if getUserMac found no address. getDuration answers 0
	 * instead, and getGotyeUrl checks only for null.
	 */
	public static String getAccountName()
	{
		return UserInfo.accountName != null && !UserInfo.accountName.equals("") ? UserInfo.accountName : "-1";
	}
	
	public static String getGotyeUrl()
	{
		return UserInfo.gotyeUrl != null ? UserInfo.gotyeUrl : "-1";
	}
	
	public static String getDuration()
	{
		return UserInfo.duration != null ? UserInfo.duration : "0";
	}
	
	public static String getPlatformId()
	{
		return UserInfo.platform != null && !UserInfo.platform.equals("") ? UserInfo.platform : "-1";
	}
	
	public static String getModelName()
	{
		return UserInfo.MODEL != null && !UserInfo.MODEL.equals("") ? UserInfo.MODEL : "-1";
	}
	
	public static String getOsName()
	{
		return UserInfo.osName != null && !UserInfo.osName.equals("") ? UserInfo.osName : "-1";
	}
	
	public static String getChannelId()
	{
		return UserInfo.channelId != null && !UserInfo.channelId.equals("") ? UserInfo.channelId: "-1";
	}
	
	public static String getMac()
	{
		return UserInfo.mac != null && !UserInfo.mac.equals("") ? UserInfo.mac : "-1"; 
	}
	
	public static String getUserId_2()
	{
		return UserInfo.uid != null && !UserInfo.uid.equals("") ? UserInfo.uid : "-1";
	}
	
	/**
	 * Returns -1 until a hash exists, and in that case also queues a timestamp refresh. The hash
	 * is built only once UserInfo.uid is set, so callers before login keep getting -1.
	 */
	public static String getHash()
	{
		String hash = "-1";
		
		if(UserInfo.hash != null && !UserInfo.hash.equals(""))
		{
			hash = UserInfo.hash;
		}
		else
		{
			//update time stamp
			updateTime();
		}
		
		return hash;
		
	}
	
	/**
	 * No fallback value: this is null until a token is loaded from preferences or set by a login.
	 */
	public static String getToken()
	{
		return UserInfo.token;
		
	}
	
	/**
	 * Turns on the push check and stores the server URL and sender id. registerPushId later throws
	 * if either is still null.
	 */
	public static void sendGCMUrl(String sendUrl,String senderId)
	{
		Log.d(TAG, "the sendUrl is" + sendUrl + senderId);
		dzzActivity.pushEnable = true;
		CommonUtilities.SERVER_URL = sendUrl;
		CommonUtilities.SENDER_ID = senderId;
	}
	
	
	
	 //get free memory size
	private static String getAvailMemory() 
	{
		   // availMem is in bytes. The raw count goes to UserInfo.freeMem, and the formatted size
		   // is returned.
		   ActivityManager activityManager = (ActivityManager)mSingleton.getSystemService(Context.ACTIVITY_SERVICE);
		   ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		   activityManager.getMemoryInfo(mi);
		   UserInfo.freeMem = String.valueOf(mi.availMem);
		   String availableMem = Formatter.formatFileSize(mSingleton.getBaseContext(), mi.availMem);
		   return availableMem;
	}
	
	 //get total memory size
	private String getTotalMemory() 
	{
	    // Reads only the first line of /proc/meminfo. For example, MemTotal: 1024000 kB splits on
	    // whitespace into MemTotal:, 1024000 and kB, and 1024000 × 1024 = 1048576000 bytes is
	    // formatted. An IOException leaves 0.
	    String memInfoPath = "/proc/meminfo";
	    String memTotalLine="";
	    String[] fields;
	    long initial_memory = 0;
	
	    try
	    {
	        FileReader fileReader = new FileReader(memInfoPath);
	        BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
	        memTotalLine = bufferedReader.readLine();//meminfo
	
	        fields = memTotalLine.split("\\s+");
	        for (String num : fields) 
	        {
	        }
	
	        //total Memory
	        initial_memory = Integer.valueOf(fields[1]).intValue() * 1024;
	        bufferedReader.close();
	        
	    } 
	    catch (IOException e) 
	    {}
	    return Formatter.formatFileSize(getBaseContext(), initial_memory);
	}
	
	/**
	 * Same effect as sdkExit: the quit runs on the main thread through HANDLER_GOTO_QUIT.
	 */
	public static void exitGame()
	{
		Message msg = new Message();
    	msg.what = HANDLER_GOTO_QUIT;
    	mHandler.sendMessage(msg);
	}
	
	public static void msc_Init()
	{
		
	}
	
	public static void msc_Exit()
	{
		

	}
   
	public static void sdkExit()
	{
		Message msg = new Message();
    	msg.what = HANDLER_GOTO_QUIT;
    	mHandler.sendMessage(msg);
	}
    
	public static void msc_Login(String userId)
	{
		
	}
   
	public static void msc_DownLoadMedia(String fileUrl)
	{
		
	}
	//call back of media upload 
	//not implemented here
	public static void msc_RegisterDelegate()
	{
		
	}
	
	//call back of media upload
	//not implemented here
	public static void msc_RemoveDelegate()
	{
		
	}
	
	public static void msc_ClearCache()
	{
		
	}
	
	public static void msc_Logout()
	{

	}
	
	public static void sdkLogout()
	{
	
	}
	
	public static void msc_StartListen()
	{
		
	}
	
	public static void msc_StopListen(int mscId)
	{
		
	}
	
	public static void msc_Cancel()
	{
	
	}

	//set clip board text
    @SuppressLint("NewApi")
	public static void setClipboardText(String strText)
	{
		// API 11 and later store a plain-text ClipData item. Older versions use the text-only
		// clipboard service.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
    	{
    		//api >= 11
    		ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE); 
        	ClipData clip = ClipData.newPlainText("label", strText);
        	clipboard.setPrimaryClip(clip);
    	}
    	else
    	{
    		//api < 11
    		android.text.ClipboardManager clipboard = (android.text.ClipboardManager) 
    		getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    		clipboard.setText(strText);
    	}
	}
	
    @SuppressLint("NewApi")
	public static String getClipboardText()
    {
    	String s = "";
        // Returns empty text when there is no primary clip. Otherwise it returns the first item
        // coerced to text, so non-text items still yield a string.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
    	{
    		ClipboardManager clipboard = (ClipboardManager) mSingleton.getSystemService(Context.CLIPBOARD_SERVICE);
    	  
    		if (clipboard.hasPrimaryClip())
    		{
    			CharSequence str = clipboard.getPrimaryClip().getItemAt(0).coerceToText(mSingleton);
    			s = str.toString();
    		}
    	}
    	else
    	{
    		android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mSingleton.getSystemService(Context.CLIPBOARD_SERVICE);
    		s = clipboard.getText().toString();
    	}
        
        return s;
    }
   
    //device name
    public static String getDeviceName()
    {
    	// Brand and model joined by one space.
    	return android.os.Build.BRAND + " " + android.os.Build.MODEL;
    }
    
    public static String getDeviceVersion()
    {
    	return "android" + " " + android.os.Build.VERSION.RELEASE;
    }
    
    //Operator like CT mobile
    public static String getNetworkOperator()
    {
    	// Returns the SIM operator name, or the text null when there is no telephony service.
    	TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
    	return tm == null ? "null" : tm.getSimOperatorName();
    }
    
    //2G-4G
    public static String getNetworkType()
    {
    	// Labels the cellular radio type, not the active connection. A missing telephony service,
    	// or any type outside the lists below, yields Wifi. Example: NETWORK_TYPE_HSPAP gives 3G,
    	// and NETWORK_TYPE_LTE gives 4G.
    	String type;
    	TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
    	if (tm == null)
		{
			type = "Wifi";
		}
    	else
    	{
    		switch (tm.getNetworkType())
			{
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				type = "2G";
				break;
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_UMTS:
				type = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				type = "4G";
				break;
			default:
				type = "Wifi";
				break;
			}
		}
    	
    	return type;
    }

	/**
	 * Posts the raw string with 5-second connect and read timeouts. On HTTP 200 the reply must be
	 * JSON with a boolean success. The method returns the text true, or the msg field when success
	 * is false; e.g. {"success":false,"msg":"x"} gives x. Any other status or any exception gives
	 * failed.
	 */
	public static String httpPostRequest(String url, String postString){
		HttpURLConnection httpConn = null;
		try{
			URL pathUrl = new URL(url);
			httpConn = (HttpURLConnection) pathUrl.openConnection();

			httpConn.setDoOutput(true);
			httpConn.setDoInput(true);
			httpConn.setUseCaches(false);

			httpConn.setRequestMethod("POST");
			httpConn.setReadTimeout(5000);
			httpConn.setConnectTimeout(5000);

			OutputStream  outputStream = httpConn.getOutputStream();
			//发送请求参数
			outputStream.write(postString.getBytes());
			outputStream.flush();
			outputStream.close();

			//请求返回结果
			int responseCode = httpConn.getResponseCode();
			if(HttpURLConnection.HTTP_OK == responseCode){
				BufferedReader responeReader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), "utf-8"));

				String line = "", returnString = "";
				while((line = responeReader.readLine())!=null){
					returnString += line;
				}
				responeReader.close();
				httpConn.disconnect();
				JSONTokener tokener = new JSONTokener(returnString);
				JSONObject joResult = new JSONObject(tokener);
				// getBoolean throws when success is missing, and the catch turns that into failed.
				boolean ret = joResult.getBoolean("success");
				return ret ? "true" : joResult.getString("msg");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(httpConn != null) httpConn.disconnect();
		}
		return "failed";
	}
   /**
    * show loading screen
    */
    
    private void showIndicator()
    {	
    	// The progress thread advances one step every 180 ms, so reaching 100 takes about 18
    	// seconds before it dismisses the dialog. audioInit can close the dialog earlier by
    	// clearing progressRunning; the loop then runs through its remaining steps without
    	// touching the dialog.
    	if(useLoadingActivity)
    	{
    		Intent intent = new Intent();
        	intent.setClass(dzzActivity.this, LibLoadingActivity.class);
        	startActivity(intent);
        	
    	}
    	else
    	{
    		m_pDialog =new ProgressDialog(this);
			m_pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			m_pDialog.setMessage(getResources().getString(R.string.game_load) + "...");
			m_pDialog.setIndeterminate(false);
			m_pDialog.setMax(100);
			m_pDialog.setProgress(1);
			m_pDialog.setCancelable(false);
			if(!m_pDialog.isShowing())
			{
				m_pDialog.show();
			}
			progressRunning = true;
			new Thread(new Runnable(){  
		          public void run(){  
		          for(int i=0;i<=100;i++){  
		                 try{  
		                	     if(progressRunning == true)
		                	     {
		                	       m_pDialog.setProgress(i);  
			                 		Thread.sleep(180);  
			                 		if(i==100)  
			                 		{  
			                 			m_pDialog.dismiss();
			                 			progressRunning = false;
			                 		}  
		                	     }
		                 }  
		                 catch(Exception e)
		                 {  
		                 		e.printStackTrace();
		                 }  
		              }  
		           }  
		    }).start(); 
    	}
	   
   }
    
    /**
     * shut down loading screen
     */
    private void hideIndicator()
    {
          // Requires showIndicator to have created m_pDialog first.
          if(m_pDialog.isShowing())
          {
                 m_pDialog.cancel();
                 m_pDialog.dismiss();
          }
   }
    
	/**
	 * Returns 1 only when the active network is Wi-Fi. No connectivity service, or no active
	 * network, gives 0.
	 */
	public static int isWifiConnection()
	{
		int result = 0;
		ConnectivityManager connectivity = (ConnectivityManager) mSingleton.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      
        if (connectivity != null) 
        {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI)
          	{result = 1;}
        }
        return result;
	}
    
    public static int getCPUType()
    {
        // Compares the first three letters of os.arch, upper-cased. Example: aarch64 becomes AAR,
        // giving 1. x86_64 becomes X86, giving 2. i686 becomes I68, giving 0.
        String arc = System.getProperty("os.arch").substring(0, 3).toUpperCase();
        int rarc = 0;
       
        if(arc.equals("ARM") == true || arc.equals("AAR") == true) // AAR: aarch64
                rarc = 1;
        else if(arc.equals("X86") == true)
                rarc = 2;

        return rarc;
    }
    
    public String getUserMac()
	{
		// Runs cat on the wlan0 address file and keeps the first line, trimmed. If nothing is
		// printed or the exec fails, it returns null.
		String macSerial = null;  
		  String str = "";  
		  try {  
		      Process process = Runtime.getRuntime().exec(  
		              "cat /sys/class/net/wlan0/address ");  
		      InputStreamReader ir = new InputStreamReader(process.getInputStream());  
		      LineNumberReader input = new LineNumberReader(ir);  
		  
		      for (; null != str;) {  
		          str = input.readLine();  
		          if (str != null) {  
		              macSerial = str.trim();// 去空格  
		              break;  
		          }  
		      }  
		      input.close();
		      process.destroy();
		  } catch (IOException ex) {  
		      ex.printStackTrace();  
		  }
		return macSerial; 
	}
    
    public static void openHomepage(String content)
    {
    	Intent intent = new Intent();
    	intent.setAction(Intent.ACTION_VIEW);
        // Resolved through mSingleton. A URL that no app can handle makes startActivity throw to
        // the caller.
        Uri content_url = Uri.parse(content);
        intent.setData(content_url);
        mSingleton.startActivity(intent);
    }
    
    public static void sendTime(String szTime)
    {
    	Log.d(TAG, "curent time stamp is" + szTime);
    }
    
    /**
     * schedule a local notification
     * @param id
     * @param content
     * @param second
     */
    public static void createNotification(final int id,final String content,final int second)
    {
    	//c++ second and java millisecond
    	mHandler.post(new Runnable()
		{
		public void run()
		{
			// Engine seconds become milliseconds; e.g. 90 gives an alarm at now plus 90000 ms that
			// wakes the device. The request code id identifies the PendingIntent, and
			// FLAG_UPDATE_CURRENT replaces its extras, so scheduling the same id again replaces
			// the earlier alarm. A second value above 2147483 overflows the int product.
			Intent intent = new Intent(dzzActivity.getContext(), DzzReceiver.class);  
			int interval = second * 1000;  
		    intent.setAction("android.alarm.noti.action");	
		    intent.putExtra("body", content);
		    intent.putExtra("Interval", interval);
		    intent.putExtra("id", id);
		    Log.e("RegisterNotification",String.valueOf(id));
		    PendingIntent sender = PendingIntent.getBroadcast(dzzActivity.getContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);  
		    Log.e("Notification interval",String.valueOf(interval));
		    Log.e("Notification content",content);
		    am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+interval, sender); 
		}
		});
		
    }
    
    
    
   public static void cancelNotification(final int id)
   {
	   mHandler.post(new Runnable()
	   {
		   public void run()
			{
				// Rebuilds an intent with the same receiver class, action and request code id, so
				// it matches the alarm createNotification set for that id. Extras are not part of
				// the match.
				Intent intent = new Intent(dzzActivity.getContext(), DzzReceiver.class);  
				intent.setAction("android.alarm.noti.action");	
				PendingIntent pendingIntent = PendingIntent.getBroadcast(dzzActivity.getContext(), id, intent, PendingIntent.FLAG_CANCEL_CURRENT);  
				am.cancel(pendingIntent); 
			}
	   });
   }
    
	public static void cancelAllNotification()
	{
	}
    //check for storage
	@SuppressLint("NewApi")
	public static long getInternalStorageFreeSpace()
	{
		// Free bytes equal available blocks times block size; e.g. 1000 × 4096 = 4096000.
		File root = Environment.getDataDirectory();
		StatFs sf = new StatFs(root.getPath());
		long blockSize = sf.getBlockSize();
		long availCount = sf.getAvailableBlocks();
		
		return availCount * blockSize;
	}
	
	public static void initSDK()
	{
        // initSDK, loginSDK and Logout only queue messages, so the library calls run later on the
        // main thread.
        Message msg = new Message();
    	msg.what = HANDLER_GOTO_INIT;
    	mHandler.sendMessage(msg);
	}
    
	public static void loginSDK() 
	{
		Log.e(TAG, "sdkLogin");
		Message msg = new Message();
    	msg.what = HANDLER_GOTO_LOGIN;
    	mHandler.sendMessage(msg);
	}
	
	public static void Logout() 
	{
		Log.e(TAG, "sdklogout");
		Message msg = new Message();
    	msg.what = HANDLER_GOTO_LOGOUT;
    	mHandler.sendMessage(msg);
	}
	
	public void giantPay()
	{
	}
	
	/**
	 * Only the zone id is read later, by sdkPay as serverId. Call this before sdkPay, or serverId
	 * is null.
	 */
	public static void setZone(String szZoneId, String szZoneName)
	{
		
		GszZoneId = szZoneId;
		GszZoneName =szZoneName;
	}
	
    /**
     * Stores the product fields for giantPay and the order URL for createOrder. It then packs the
     * account, user, role, zone and device data into a Bundle for HANDLER_GOTO_PAY. mobileModel is
     * packed as the fixed text android.
     */
    public static void sdkPay(String productId, String productName, String desc, String orderUrl, String price, int nums, String callBack) 
    {
        
    	GproductId = productId;      
    	GproductName = productName;
    	Gdescription = desc;
    	GOrderUrl = orderUrl;
    	Gprice = price;
    	Log.e(TAG,"the price is" + price);
    	Gamount = nums;            
    	GcallBack = callBack;
    	Message msg = new Message();
    	Bundle bundle = new Bundle();
    	bundle.putString("account", UserInfo.accountName);
    	bundle.putString("userId", UserInfo.uid);
    	bundle.putString("productId", productId);
    	bundle.putString("serverId", dzzActivity.GszZoneId);
		bundle.putString("playerId", UserInfo.roleId);
    	bundle.putString("playerName", UserInfo.roleName);
    	bundle.putString("mobileOs", UserInfo.osName);
    	bundle.putString("mobileModel", "android");
    	bundle.putString("mobileDevice", UserInfo.imei);
    	msg.setData(bundle);
    	msg.what = HANDLER_GOTO_PAY;
    	mHandler.sendMessage(msg);
    }
	
    /**
     * Stores the URL and frame, then queues gotoWebView. The frame also applies to the next forum
     * view.
     */
    public static void openUrl(String szUrl, int x, int y, int width, int height)
    {
    	dzzActivity.GUrl = szUrl;
    	dzzActivity.szX = x;         
    	dzzActivity.szY = y;          
    	dzzActivity.szWidth = width;      
    	dzzActivity.szHeight = height;
    	Message msg = new Message();
    	msg.what = HANDLER_GOTO_URL;
    	mHandler.sendMessage(msg);
    }
    
    /**
     * Opens the web view with isLunTan false and the URL and frame from the last openUrl.
     */
    public void gotoWebView()
    {
		Intent intent = new Intent();
		intent.putExtra("url", dzzActivity.GUrl);
		intent.putExtra("x", dzzActivity.szX);
		intent.putExtra("y", dzzActivity.szY);
		intent.putExtra("width", dzzActivity.szWidth);
		intent.putExtra("height", dzzActivity.szHeight);
		intent.putExtra("isLunTan", false);
		intent.setClass(this,LibWebViewActivity.class);
		startActivity(intent);
    }

    /**
     * Stores the URL, then queues wholePack, which hands it to whichever app views it.
     */
    public static void needUpdateWhole(String szUrl) 
    {
    	dzzActivity.wholePackUrl = szUrl;
    	Message msg = new Message();
    	msg.what = HANDLER_GOTO_WHOLEPACK;
    	mHandler.sendMessage(msg);
    }
    
   private void wholePack()
   {
       // open brower 
	   Intent intent = new Intent();        
	   intent.setAction(Intent.ACTION_VIEW);    
	   intent.addCategory(Intent.CATEGORY_DEFAULT);
	   Uri content_url = Uri.parse(wholePackUrl);   
	   intent.setData(content_url);  
	   startActivity(intent);
   }
   
   /**
    * After an account switch, this clears the flag and reports login to the engine at once.
    * Otherwise it refreshes the timestamp, but only once gotoInit has run.
    */
   public void giantLogin() 
   {
	   Log.e(TAG, "giantLogin");
	   if(isChangeAccount)
	   {
		   isChangeAccount = false;
		   loginSuccess();
	   }
	   else
	   {
		   if(!isOnCreate)
		   {
			   this.updateTimeStamp();
		   }
	   }
	 //update current button position
	   AMJAVAInterface.setupButtonPosition(10, 5);
   }
 
   //giant init code
   public void initJGSDK() 
   {
       // Starts crash reporting and builds the library listener. It does not call the library, so
       // gotoInit must still run before any login callback can arrive.
       Log.e(TAG, "initJGSDK");
       
       CrashReport.initCrashReport(mContext,"YOUR_BUGLY_APP_ID",false);
       amListener = new AMGamebarListener() {         
           @Override
           public void onQueryGamePtsHandler(boolean success, int point) {}

           // On login, the token is saved for the next launch's gotoInit. A user id different from
           // a non-empty UserInfo.uid counts as a switch: the engine is logged out and
           // isChangeAccount is set. The hash is built exactly as in calcHash, and then the engine
           // is told that login succeeded.
           @Override
           public void onLoginHandler(String strUserId, String token) 
           {
           		Log.e(TAG,"getAuthorizedString Token is" + AMJAVAInterface.getAuthorizedString());
           		UserInfo.token = AMJAVAInterface.getAuthorizedString();
           		//save token
           		SharedPreferences.Editor editor =  mPreferences.edit();
           		editor.putString("token", UserInfo.token);
           		editor.commit();
           		
           		if(UserInfo.uid != null && UserInfo.uid.equals("") == false && UserInfo.uid.equals(strUserId) == false)
           			//account switch
           		{
           			Log.e(TAG,"switchAccount");
           			onLogOut(); //logout of game
           			isChangeAccount = true;
           			UserInfo.accountName = "默認賬號";
           		}
               	UserInfo.uid = strUserId;
               	UserInfo.accountName = "默認賬號";
              // Uses the server seconds in ts when available, otherwise the device clock in
              // seconds.
              Long lMills = 0L;
       	      if(dzzActivity.ts != null && !dzzActivity.ts.equals(""))
       	      {
       	      	 lMills = Long.valueOf(dzzActivity.ts);
       	      }
       	      else
       	      {
       	    	 lMills = System.currentTimeMillis()/1000; 
       	      }
       	      JSONObject jsonObj = new JSONObject();
       	      try
       	      {
       	    	  jsonObj.put("gamebarid", UserInfo.gameBarId);
       	    	  jsonObj.put("aid", UserInfo.uid);
       	    	  jsonObj.put("ts", String.valueOf(lMills));
       	      }
       	      catch(Exception e)
       	      {
       	    	  Log.e(TAG,"Exception");
       	      }
       	       String temp = jsonObj.toString();
           	   // Encrypts the JSON with UserInfo.key and UserInfo.iv, converts the result to hex
           	   // and URL-encodes it. getHash and checkToken send this value as the hash.
           	   byte [] aesByte  = AES.encrypt(temp.getBytes(), UserInfo.key.getBytes(), false,UserInfo.iv.getBytes());
               String s = AESCipher.toHex(aesByte); 
                  
               try 
               {
            	  String hash = URLEncoder.encode(s, "UTF-8");
              	  UserInfo.hash = hash;   	  
               } catch (UnsupportedEncodingException e) {
                     e.printStackTrace();
               }
              
               try
               {
            	   String temp1 = URLDecoder.decode(UserInfo.hash, "UTF-8");
            	   byte [] originnal = AES.decrypt(toByte(temp1), UserInfo.key.getBytes(), false, UserInfo.iv.getBytes());
            	   String decodehash = new String(originnal, "UTF-8");
                   
               } catch (UnsupportedEncodingException e) {
                     e.printStackTrace();
               }
               
               // isChangeAccount stays set until the engine calls loginSDK again, and giantLogin
               // then reports login once more.
               AMJAVAInterface.getUserData();
               AMJAVAInterface.getFriendData();
               dzzActivity.loginSuccess();
           }
           
           @Override
           public void onReceiveInstallReferrerHandler(Context context, Intent intent) {}

           @Override
           public void onPurchaseHandler() 
           {
        	   Log.e(TAG, "onpurchasehandler");
           }

           @Override
           public void onMenuClosedHandler() {}

           @Override
           public void onMenuShowupHandler() 
           {
           		
           }
           
           @Override
           public void onNicknameChangedHandler(String nickname) {
               // The nickname replaces the default account name that getAccountName returns.
               UserInfo.accountName = nickname;
           }
           
           @Override
           public void onCustomPurchaseHandler(boolean success, String orderId,String productId,String price)
           {
        	   Log.e(TAG, "onCustomPurchaseHandler" + orderId + productId + price);
       		
           }
           
           @Override
           public void onConsumeHandler(boolean success,
				String strReceiptId) {
			
		}
       };

       // Marks the library as not yet initialized, so the next HANDLER_GOTO_INIT runs the init.
       this.isOnCreate = true;
   }
   
   
   public void registerPushId() 
   {  
	   // Throws NullPointerException before going further if sendGCMUrl has not supplied both
	   // values.
	   checkNotNull(CommonUtilities.SERVER_URL, "SERVER_URL");
	   checkNotNull(CommonUtilities.SENDER_ID, "SENDER_ID");
    
   }
   
   //check whether token is valid then decide show login or not
   private boolean checkToken()
   {
	   	// Returns false at once. A new thread sends gamebarid, auth and hash as a GET. A
	   	// loginstatus of 1 reports login to the engine, and any other value logs the message and
	   	// calls giantLogin. A reply without loginstatus, or a request failure, only logs.
	   	Log.e(TAG,"checkToken");
	   	new Thread(new Runnable() {
			public void run() {
				String pathUrl = "http://member.app-master.com.tw/gamebarV2/api/authaccount.ashx";
			    String param = "gamebarid=" + UserInfo.gameBarId + "&auth="+ UserInfo.token +"&hash="+ UserInfo.hash;
			    Log.e(TAG, "the http param is" + param);
			    
			    try {
			    	String result = HttpConnector.requestGet(pathUrl, param);
			    	Log.e(TAG, "the checkToken is" + result);
			    	JSONObject json = new JSONObject(result);
			    	if(json.has("loginstatus"))
			    	{
			    		int loginStatus = json.getInt("loginstatus");
			    		
			    		if(loginStatus == 1)
			    		{
			            	dzzActivity.loginSuccess();
			    		}
			    		else
			    		{//token is invalid
			    			Log.e(TAG,"check Token occur an error" + json.getString("message"));
			    			giantLogin();
			    		}
			    	}
			    
			    } catch (Exception e1) {
			    	Log.e(TAG,"exception occured"+ e1.getStackTrace()+e1.getMessage()+"|"+e1.getCause()+"|"+e1.getLocalizedMessage());
			    }
			}
	   		}).start();
			    
	   	return false;
   }
   /**
    * Reads two hex digits per byte; e.g. 0aff gives 0x0A and 0xFF. With an odd length the last
    * digit is ignored, so abc gives only 0xAB.
    */
   public byte[] toByte(String hexString) 
   {  
	    int len = hexString.length()/2;  
	    byte[] result = new byte[len];  
	    for (int i = 0; i < len; i++)  
	        result[i] = Integer.valueOf(hexString.substring(2*i, 2*i+2), 16).byteValue();  
	    return result;  
   } 
   //according to spec，return POSIX Timestamp
   public static String trans2NorTime(int localtime)
   {
	   // Unpacks a 32-bit packed time from the top bit down. The fields are 6 bits of year offset,
	   // 4 of month, 5 of day, 5 of hour, 6 of minute and 6 of second. The year offset is appended
	   // to the text 20. For example, month bits 0011 give 3. Zero returns the text 0.
	   int tempint;
	   String temp = "";
	   if(localtime == 0 )
	   {
		   temp = "0";
	   }
	   else
	   {
		   StringBuffer buf = new StringBuffer("20");
		   // Pads to 32 binary digits so each substring covers fixed bit positions. A negative
		   // value already has 32 digits.
		   String t = String.format("%32s", Integer.toBinaryString(localtime)).replace(' ', '0');
		   //get year
		   tempint = Integer.valueOf(t.substring(0, 6),2);
		   buf.append(tempint + "-");
		   tempint = Integer.valueOf(t.substring(6, 10),2);
		   buf.append(tempint + "-");
		   tempint = Integer.valueOf(t.substring(10, 15),2);
		   buf.append(tempint + " ");
		   tempint = Integer.valueOf(t.substring(15, 20),2);
		   buf.append(tempint + ":");
		   tempint = Integer.valueOf(t.substring(20, 26),2);
		   buf.append(tempint + ":");
		   tempint = Integer.valueOf(t.substring(26, 32),2);
		   buf.append(tempint + "");
		   //transfer to normal time format
		   SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		   Date now = new Date();
		   sdf.format(now);
		   try
		   {
			   Log.e(TAG,"the server time is" + buf.toString());
			   // Parsed in the device time zone, and the milliseconds are cut to seconds. A
			   // ParseException leaves temp as an empty string.
			   Date d = sdf.parse(buf.toString());
			   Log.e(TAG,"timestamp" + d.getTime());
			   temp = String.valueOf(d.getTime()/1000);
		   }
		   catch(ParseException e)
		   {
			   e.printStackTrace();
		   }
	   }
	   
	   return temp;
   }

   /**
    * Returns 0 when the package lookup fails.
    */
   public static int getVersionCode(Context context)
   {
	   int versionCode = 0;
	   
	   try{
		   
		   PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
		   versionCode = pi.versionCode;  
	   }
	   catch(PackageManager.NameNotFoundException e)
	   {
		   e.printStackTrace();
	   }
	   return versionCode;    
   }
   
   /**
    * Returns the path chosen by getObbPathName, or an empty string when none is set.
    */
   public static String getObbPath()
   {
	   if(UserInfo.obbFileName != null && !UserInfo.obbFileName.equals(""))
	   {
		   return UserInfo.obbFileName;
	   }
	   else
	   {
		   return "";
	   }
   }
   
   /**
    * Looks for the main expansion file for this version code. If it exists, its full saved path is
    * stored. Otherwise the expected path inside the obb directory is stored, or an empty string
    * when that directory has no path.
    */
   public void getObbPathName()
   {
	   String path = this.getSDPath();
       int version = getVersionCode(mContext);
       String fileName = Helpers.getExpansionAPKFileName(this, true, version);
       Log.e(TAG,"fileName is " + fileName);
       if (Helpers.doesFileExist(this, fileName, false))
       {
           String obbFileName = Helpers.generateSaveFileName(mContext, fileName);
           Log.e(TAG,"the obb fileName is" + obbFileName);
           UserInfo.obbFileName = obbFileName;
       }
       else
       {
    	    //determine obb file Dir if obb file not exists..
    	    if(getObbDir().getPath() != null && !getObbDir().getPath().equals(""))
    	    {
				UserInfo.obbFileName = getObbDir().getPath() + "/" +  fileName;
				Log.e(TAG,"the obb file dir is" + UserInfo.obbFileName);
			}
    	    else
    	    {
    	    	//set empty path
    	    	UserInfo.obbFileName = "";
    	    }
       }
   }
   
   /**
    * Builds the hash only when UserInfo.uid is set, otherwise returns an empty string. The steps
    * match onLoginHandler: JSON of gamebarid, aid and ts, then AES with UserInfo.key and iv, hex,
    * and URL-encoding. It runs on the time-fetch thread, so UserInfo.hash is written off the main
    * thread.
    */
   public String calcHash()
   {
	   if(UserInfo.uid != null && !UserInfo.uid.equals(""))
	   {
		    Long lMills = 0L;
	   	    if(dzzActivity.ts != null && !dzzActivity.ts.equals(""))
	   	    {
	  	    	 lMills = Long.valueOf(dzzActivity.ts);
	   	    }
	   	    else
	   	    {
	   	    	 lMills = System.currentTimeMillis()/1000; 
	   	    }
	   	    JSONObject jsonObj = new JSONObject();
	   	    try
	   	    {
	   	    	  jsonObj.put("gamebarid", UserInfo.gameBarId);
	   	    	  jsonObj.put("aid", UserInfo.uid);
	   	    	  jsonObj.put("ts", String.valueOf(lMills));
	   	    }
	   	    catch(Exception e)
	   	    {
	   	    	  Log.e(TAG,"Exception");
	   	    }
	   	    String temp = jsonObj.toString();
	   	   
	   	    byte [] aesByte  = AES.encrypt(temp.getBytes(), UserInfo.key.getBytes(), false,UserInfo.iv.getBytes());
           String s = AESCipher.toHex(aesByte);      
 	  	   Log.e(TAG,"the hex is" + s);
 	     
 	  	    try 
            {
         	   String hash = URLEncoder.encode(s, "UTF-8");
           	   UserInfo.hash = hash;   
           	   return UserInfo.hash;
 	  	    } 
 	  	    catch (UnsupportedEncodingException e) 
 	  	    {
                  e.printStackTrace();
                  try
                  {
             	   String temp1 = URLDecoder.decode(UserInfo.hash, "UTF-8");
             	   byte [] originnal = AES.decrypt(toByte(temp1), UserInfo.key.getBytes(), false, UserInfo.iv.getBytes());
             	   String decodehash = new String(originnal, "UTF-8");       	   
                  } catch (UnsupportedEncodingException e1) {
           	    	  e1.printStackTrace();
                  }
            }
	   }
	   return "";
   }
   
   public String getSDPath()
   { 
      File sdDir = null; 
      // Returns the external storage root only when its state is MEDIA_MOUNTED, otherwise an empty
      // string.
      boolean sdCardExist = Environment.getExternalStorageState()   
                          .equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在 
      if(sdCardExist)   
      {                               
        sdDir = Environment.getExternalStorageDirectory();   //获取根目录
      String name = sdDir.getAbsolutePath();
      String name1 = sdDir.getPath();
      Log.e(TAG,"sd card exist " + sdDir + "name:"+name+"name2:"+name1);
      }   
      Log.e(TAG,"sd card not exist" + sdDir);
      return sdDir == null ? "" : sdDir.toString();  
   }
	
   private static String printBundle(Bundle bundle) { 
	   StringBuilder sb = new StringBuilder();  
	   for (String key : bundle.keySet()) { 
	    } 
	   
	   return sb.toString(); 
	  } 
   
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Lets the library see every result before the framework handles it.
		AMJAVAInterface.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
   
    public static void setJpushToken(String szToken)
   {
   } 
   

	// SDL Modal for rendering
	 public static void audioQuit() 
	 {
	    // Stops and releases the track and clears the reference, so a later audioInit creates a
	    // new one.
	    if (mAudioTrack != null) 
	    {
	        mAudioTrack.stop();
	        mAudioTrack.release();
	        mAudioTrack = null;
	    }
	 }
	 
	 /**
	  * Writes until the whole buffer is accepted. A partial write advances the offset; e.g. for
	  * 1024 samples, 600 then 424. A zero return waits 1 ms and retries. A negative return logs
	  * and drops the rest. Requires a successful audioInit, because mAudioTrack is used directly.
	  */
	 public static void audioWriteShortBuffer(short[] buffer) 
	 {
		 if(dzzActivity.playAudio == false)
		 {
			 return;
		 }
		 
	    for (int i = 0; i < buffer.length; ) 
	    {
	        int result = mAudioTrack.write(buffer, i, buffer.length - i);
	        
	        if (result > 0) {
	            i += result;
	        } 
	        else if (result == 0) 
	        {
	            try {
	                Thread.sleep(1);
	            } catch(InterruptedException e) {
	            }
	        }
	        else
	        {
		    	Log.w("SDL", "SDL audio: error return from write(short)");
	            return ;
	        }
	       }
	 }
	 
	 /**
	  * Same loop as the short version, counted in bytes.
	  */
	 public static void audioWriteByteBuffer(byte[] buffer) 
	 {
		 if(dzzActivity.playAudio == false)
		 {
			 return;
		 }
		 
	    for (int i = 0; i < buffer.length; ) 
	    {
	        int result = mAudioTrack.write(buffer, i, buffer.length - i);
	      
	        if (result > 0) {
	            i += result;
	        } 
	        else if (result == 0) 
	        {
	            try {
	                Thread.sleep(1);
	            } catch(InterruptedException e) {
	            }
	        }
	        else
	        {
		    	Log.w("SDL", "SDL audio: error return from write(byte)");
	            return ;
	        }
	       }
	 }
	 
	 /**
	  * Returns 1 at the first char isEmoji flags and 0 otherwise. For example, text holding a
	  * surrogate pair gives 1, because its first unit lies between 0xD800 and 0xDFFF.
	  */
	 public static int isEmojiCharacter(String text) 
	 {
		    boolean result = false;
		    int len = text.length();
		    for(int index = 0;index<len;index++)
		    {
		    	char c = text.charAt(index);
		    	if(isEmoji(c))
		    	{
		    		result = true;
		    		break;
		    	}
		    }
		    
		    return result ? 1 : 0;
		  }

	  /**
	   * Flags any char outside the listed code ranges. These are control chars other than tab, LF
	   * and CR, surrogate halves, 0xFFFE and 0xFFFF. A char never exceeds 0xFFFF, so the last
	   * range never matches.
	   */
	  private static boolean isEmoji(char codePoint)
	  {
		    return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
	  }
	  
	  /**
	   * Null until onCreate assigns mSingleton.
	   */
	  public static Context getContext() {
	      return mSingleton;
	  }
	  
	  /**
	   * Dismisses the loading dialog first, then sizes the track to at least the platform minimum
	   * in whole frames. Example: 16-bit stereo gives frameSize 4. With a minimum of 14144 bytes,
	   * (14144 + 3) / 4 = 3536 frames, so a request for 4096 frames gives a 16384-byte buffer. An
	   * existing track is reused. It returns -1 when the new track is not initialized, otherwise
	   * 0.
	   */
	  public static int audioInit(int sampleRate, boolean is16Bit, boolean isStereo, int desiredFrames) 
	  {
	        int channelConfig = isStereo ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO;
	        int audioFormat = is16Bit ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
	        int frameSize = (isStereo ? 2 : 1) * (is16Bit ? 2 : 1);
	        
	        if(useLoadingActivity)
	        {
	        	//hide Indicator
	        	LibLoadingActivity.hideLoading();
	        }
	        else
	        {
	        	if(m_pDialog != null && m_pDialog.isShowing())
				{
				   m_pDialog.setProgress(100);
				   m_pDialog.dismiss();
				   m_pDialog.cancel();
				   progressRunning = false;
				}
	        }

	        // Let the user pick a larger buffer if they really want -- but ye
	        // gads they probably shouldn't, the minimums are jarring...
	        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
	        int initialSize = Math.max(desiredFrames, (minBufferSize + frameSize - 1) / frameSize);
	        
	        if (mAudioTrack == null) {
	            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
	                                         sampleRate,
	                                         channelConfig,
	                                         audioFormat,
	                                         initialSize * frameSize,
	                                         AudioTrack.MODE_STREAM);

	            // Instantiating AudioTrack can "succeed" without an exception
	            // and the track may still be invalid

	            if (mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
	                mAudioTrack = null;
	                return -1;
	            }

	            mAudioTrack.play();
	        }
	        
	        return 0;
	  }
	    
	    /**
	     * Runs on commandHandler's thread so the view changes happen where the views were created.
	     */
	    static class ShowTextInputTask implements Runnable {
	        /*
	         * This is used to regulate the pan&scan method to have some offset from
	         * the bottom edge of the input region and the top edge of an input
	         * method (soft keyboard)
	         */
	        final static int HEIGHT_PADDING = 15;

	        public int x, y, w, h;

	        public ShowTextInputTask(int x, int y, int w, int h) {
	            this.x = x;
	            this.y = y;
	            this.w = w;
	            this.h = h;
	        }

	        @Override
	        public void run() {
	            Context context = getContext();
	            
	            // The height gains HEIGHT_PADDING, so a 40-pixel field gets a 55-pixel edit at x,
	            // y.
	            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
	                w, h + HEIGHT_PADDING, x, y);

	            if (mTextEdit == null) {
	                mTextEdit = new DummyEdit(context);
	                
	                // Added to mLayout the first time only. Later calls just move and resize it.
	                mLayout.addView(mTextEdit, params);
	            } else {
	                mTextEdit.setLayoutParams(params);
	            }
	            
	            mTextEdit.setVisibility(View.VISIBLE);
	            mTextEdit.requestFocus();

	            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.showSoftInput(mTextEdit, 0);
	        }
	    }	 
	    
	    /**
	     * The int is boxed into msg.obj and sent with command in arg1, so codes other than the two
	     * known ones reach onUnhandledMessage.
	     */
	    public static boolean sendMessage(int command, int param) 
	    {
	        return mSingleton.sendCommand(command, param);
	    }
	    
	    /**
	     * Returns whether the task was queued, not whether the keyboard appeared.
	     */
	    public static boolean showTextInput(int x, int y, int w, int h) 
	    {
	        return mSingleton.commandHandler.post(new ShowTextInputTask(x, y, w, h));
	    }
	 
	    public static void installAPK(String apkPath)
	    {
	    	File apkfile = new File(apkPath);
	        if (!apkfile.exists()) 
	        {
	            Log.w("SDL", "installAPK file not found");
	            return;
	        }
	        Intent i = new Intent(Intent.ACTION_VIEW); 
	        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
	        mSingleton.startActivity(i);
	    }
	
}
