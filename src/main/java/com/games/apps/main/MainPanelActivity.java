/*
 * Hosts the Unity player and gives the game a set of public bridge methods for native features: ad
 * banners and interstitials, Google Play Games sign-in with achievements and leaderboards,
 * Facebook login, sharing, friend and score queries, local alarm notifications, and saved games.
 * onCreate sets up Facebook first, then ads, the Google API client and the achievement outbox.
 * Most bridge methods are invoked off the UI thread and hop onto it through
 * UnityPlayer.currentActivity.runOnUiThread. Results return to Unity through UnitySendMessage,
 * mostly to a GameObject named "Engine". State shared across calls lives in public static fields
 * (ctx, ad alignment, visibility flags) and in pendingAction, which holds a Facebook publish until
 * login or permission arrives.
 */
package com.games.apps.main;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareDialog;
import com.games.unitygames.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusOneButton;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the Unity activity and the GoogleApiClient listener, so setLogin can register
 * this same instance for onConnected, onConnectionSuspended and onConnectionFailed.
 */
public class MainPanelActivity extends UnityPlayerActivity implements
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Placement id for AppNext interstitials, overwritten by setAppNextId; loadAppNext does
	 * nothing while it is null.
	 */
	private String MOBI_APPNEXT = "YOUR_APPNEXT_PLACEMENT_ID";
	/**
	 * Built at field initialisation with this activity, preloaded in onCreate and reloaded in
	 * adHidden, so an ad is usually ready the next time showInterstitialAds asks isReady().
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private boolean ready = false;
	/**
	 * Set to this activity in onCreate; loadInterstital's progress dialog and showInterstitialAds'
	 * AppNext path both use it, so it is only meaningful after onCreate has run.
	 */
	public static Context ctx;
	/**
	 * Chooses the interstitial path: 1 goes to StartApp or AppNext, 2 to Ad_Manager's own
	 * interstitial, and 0 makes loadInterstital skip the delayed show entirely. This class only
	 * reads it.
	 */
	public static int interstital_id;
	// aligns
	public static int AD_ALIGN = 0;
	/**
	 * AD_ALIGN takes DOWN (0) or UP (1); onCreate starts it at DOWN and setAdLayout replaces it.
	 */
	public static int DOWN = 0;
	public static int UP = 1;
	/**
	 * GRAVITY takes CENTER (0), GLEFT (1) or GRIGHT (2); CENTER shares the value 0 with DOWN but
	 * belongs to a different field.
	 */
	public static int GRAVITY = 0;
	public static int GLEFT = 1;
	public static int GRIGHT = 2;
	public static int CENTER = 0;
	/**
	 * Returned as-is by getInterval and getStickyShow; both stay 0 unless something outside this
	 * class assigns them.
	 */
	public static int interstital_refresh_time = 0;
	public static int stickyshow = 0;
	/**
	 * Mirrors the last status passed to hideAds; the string Ad_Manager.visibility carries the same
	 * choice as "0" or "1".
	 */
	public static boolean hide = false;
	public static int int_acu_Counter = 0;
	/**
	 * True from onCreate and each onResume until onPause or onDestroy, so it reads true only while
	 * the activity is in the foreground.
	 */
	public static boolean appForeground = false;
	Bitmap bm;
	CallbackManager callbackManager;
	LoginButton loginButton;
	private static final int PLUS_ONE_REQUEST_CODE = 0;
	/**
	 * The single Facebook write permission; it is requested after a read login whenever
	 * hasPublishPermission reports it missing.
	 */
	private static final String PERMISSION = "publish_actions";
	private String shareTitle;

    /**
     * share_type picks the photo source in postPhoto: 0 is an asset path, 1 an image URL, 2 a file
     * path; share_content holds that path or URL.
     */
    private int share_type;
private String share_redirectUrl;
private String share_content;


	private String shareDescription;
	private String shareURL;

	private boolean firstTimeShow = false;
	private FrameLayout layout_frame;
	private InterstitialConfig config;
	private Interstitial interstitial_Ad;
	private ShareDialog shareDialog;
	private ShareDialog shareDialogphoto;
	private GameRequestDialog requestDialog;
	private ProfileTracker profileTracker;
	private LikeView pageLike;
	/**
	 * Progress dialog shown during loadInterstital's three-second wait; mHandler dismisses it
	 * before showing the ad.
	 */
	private ProgressDialog dialog;

	/** google plus **/

	boolean mSignInClicked = false;
	// Request code to use when launching the resolution activity
	private static final int RC_SIGN_IN = 9001;
	/* Client used to interact with Google APIs. */
	private GoogleApiClient mGoogleApiClient;
	// Bool to track whether the app is already resolving an error
	private boolean mResolvingConnectionFailure = false;
	// Bool to track whether the sign in flow was started automatically or not.
	private boolean mAutoStartSignInFlow = true;

	/**
	 * RC_UNUSED tags the achievements and leaderboards screens; its results fall through
	 * onActivityResult to the Facebook callbackManager, which ignores codes it does not own.
	 */
	private static final int RC_RESOLVE = 5000;
	private static final int RC_UNUSED = 5001;
	private boolean mHardMode = false;
	/**
	 * achi_id, achi_name, achi_limit_score and achi_state are parallel arrays filled by
	 * AccomplishmentsOutbox, so index i in each refers to the same achievement; leaderboard_id and
	 * leaderboard_name pair up the same way.
	 */
	private String[] achi_id;
	private String[] achi_name;
	private String[] leaderboard_id;
	private String[] leaderboard_name;
	private String TAG_ACHI_NAME = "achi_name";
	private int[] achi_limit_score;
	private boolean[] achi_state;
	/**
	 * Created in onCreate after setLogin; holds the pending leaderboard score and persists the
	 * achievement flags.
	 */
	AccomplishmentsOutbox mOutbox;
	public String DEF_URL = "https://market.android.com/details?id=";
	private View decorView;

	public int scrwidth = 0;
	public int scrheight = 0;

	public FrameLayout layout_1;
	public View view1;
	public LinearLayout fboneLayout;
	public LinearLayout plusoneLayout;
	public PlusOneButton mPlusOneButton;
	public ImageView upper_Img;
	public ImageView lower_Img;
	public WebView upper_web;
	public WebView lower_web;
	/**
	 * Records which Facebook publish should run once login or publish permission arrives;
	 * handlePendingAction dispatches POST_PHOTO and POST_STATUS_UPDATE, while POST_FEED reaches
	 * only the default branch.
	 */
	private enum PendingAction {
		NONE, POST_PHOTO, POST_STATUS_UPDATE, POST_FEED
	}

	private PendingAction pendingAction = PendingAction.NONE;

	/**
	 * Bundle key under which onSaveInstanceState stores pendingAction.name(), so a publish waiting
	 * on a login screen survives recreation.
	 */
	private final String PENDING_ACTION_BUNDLE_KEY = "facebook:PendingAction";
private int feedCounter=0;
	/**
	 * Unity GameObject and method registered by setResult_Delegate; send_Message returns silently
	 * while either is null.
	 */
	private String _callbackObject = null;
	private String _callbackMethod = null;

	public MainPanelActivity(){
		
	}
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Facebook setup runs first because the ProfileTracker built below needs an initialised
		// SDK, and callbackManager has to exist before onActivityResult can forward results to it.
		setUpFacebook();
		// restore the pending Facebook action
		if (savedInstanceState != null) {
			// Restores the action saved in onSaveInstanceState, so a photo or status post waiting
			// on a login round trip still runs when the profile arrives.
			String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
			pendingAction = PendingAction.valueOf(name);
		}

		// initializes Start App SDK
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);

		new Splash().onCreate(this);
		add_AdsView();
		// The tracker fires whenever the current Facebook profile changes, tells Unity the login
		// finished and runs any parked publish; onDestroy stops it.
		profileTracker = new ProfileTracker() {
			@Override
			protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
				UnityPlayer.UnitySendMessage("Engine", "loggedIn", "done");
				handlePendingAction();
				
			}
		};
		Ad_Manager.getAdInstance(this).start_Ads();
		// Records the foreground flag as "true" in preferences; exit_Activity writes "false"
		// before finishing.
		Splash.setAppDataToPrefs(this, Splash._isAppInForground, "true");
		setLogin();
		mOutbox = new AccomplishmentsOutbox(this);
		// ctx is assigned only here, so code that reads this static earlier in onCreate sees
		// whatever an earlier instance left, or null on first launch.
		ctx = this;
		AD_ALIGN = DOWN;
		GRAVITY = CENTER;
		startAppAd.loadAd(startAppEventListener);
		// DEF_URL is an instance field that starts from the bare prefix, so each new activity
		// appends its package name exactly once.
		DEF_URL = DEF_URL + getPackageName();

		appForeground = true;

	}// end of onCreate()

	/**
	 * Inflates game_main_left into a full-screen FrameLayout and lays it over the Unity view with
	 * addContentView, then switches API 19+ devices into sticky immersive mode and keeps them
	 * there.
	 */
	@SuppressLint("NewApi")
	public void add_AdsView() {
		// The overlay is made focusable and clickable so touches on it are consumed by the overlay
		// and do not reach the game view below.
		view1 = UnityPlayer.currentActivity.getLayoutInflater().inflate(
				R.layout.game_main_left, null);
		layout_1 = new FrameLayout(this);
		view1.setFocusable(true);
		view1.setClickable(true);
		layout_1.setFocusable(true);
		layout_1.setClickable(true);
		// Captures the splash frame for createGifSplash, which adds its WebView into it later.
		layout_frame = UnityPlayer.currentActivity.findViewById(R.id.splashlayout);
		layout_1.addView(view1, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY));
		UnityPlayer.currentActivity.addContentView(layout_1, new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Looked up only after addContentView because findViewById searches the window content,
		// which contains the inflated overlay only once it has been added.
		mPlusOneButton = findViewById(R.id.plus_one_button);

		// immersive full screen mode on API 19+
		if (Build.VERSION.SDK_INT >= 19) {
			// The combined flags hide the status and navigation bars and lay content out behind
			// them; IMMERSIVE_STICKY lets a swipe show the bars briefly without leaving the mode.
			decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
			decorView
					.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
						public void onSystemUiVisibilityChange(int visibility) {
							// A cleared FULLSCREEN bit means the system bars came back, so the
							// full flag set is applied again; otherwise the window-level
							// fullscreen flag is set as well.
							if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
								decorView
										.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
												| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
												| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
												| View.SYSTEM_UI_FLAG_FULLSCREEN
												| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
							} else {
								MainPanelActivity.this
										.getWindow()
										.setFlags(
												WindowManager.LayoutParams.FLAG_FULLSCREEN,
												WindowManager.LayoutParams.FLAG_FULLSCREEN);
							}
						}
					});
		}
	}// end of add_AdsView()

	// method to hide Splash
	public void hideSplashView() {
		// Posted to the UI thread because Unity calls in from its own thread; the splash is set to
		// GONE rather than removed, so createGifSplash's WebView stays attached.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				Utility.logV("HIding");
				FrameLayout layout = UnityPlayer.currentActivity.findViewById(R.id.splashlayout);
				layout.setVisibility(FrameLayout.GONE);
			}
		});
	}

	// method to hide show plusone button
	public void hideplusOneButton(final boolean status) {
		// status true hides the +1 container and false shows it; the layout is looked up again on
		// every call.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				MainPanelActivity.this.plusoneLayout = findViewById(R.id.pluslayout);
				if (status) {
					plusoneLayout.setVisibility(FrameLayout.GONE);
				} else {
					plusoneLayout.setVisibility(FrameLayout.VISIBLE);
				}

			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			AppEventsLogger.activateApp(this);
		} catch (Exception e) {
		}
		try {
			// The +1 button is re-initialised on every resume with the store URL; the catch
			// absorbs the NullPointerException raised when the layout has no plus_one_button view.
			mPlusOneButton.initialize(DEF_URL, PLUS_ONE_REQUEST_CODE);
		} catch (Exception e) {
		}
		// Ads are redrawn on every resume so alignment or visibility changes made while paused
		// take effect.
		Ad_Manager.getAdInstance(this).showAdsNow();
		appForeground = true;
		if (startAppAd != null)
			startAppAd.onResume();

	}// end of onResume()

	@Override
	public void onPause() {
		super.onPause();
		appForeground = false;
		if (startAppAd != null)
			startAppAd.onPause();
		try {
			AppEventsLogger.deactivateApp(this);
		} catch (Exception e) {
		}
	}

	/**
	 * method to handle your onBackPressed
	 */
	@Override
	public void onBackPressed() {
		// StartApp receives the back press before the activity handles it.
		Utility.logback("backpressed Called");
		if (startAppAd != null)
			startAppAd.onBackPressed();
		// super method always should be called
		super.onBackPressed();
	}

	/**
	 * Ads and the profile tracker are stopped before super.onDestroy; the tracker is stopped
	 * inside a try so a failure there cannot prevent the activity teardown.
	 */
	protected void onDestroy() {
		appForeground = false;
		Ad_Manager.getAdInstance(this).stop_Ads();
		try {
			profileTracker.stopTracking();
		} catch (Exception e) {

		}
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// restore immersive mode when the window regains focus
		if (Build.VERSION.SDK_INT >= 19) {
			if (hasFocus) {
				// Focus returns after dialogs, ads and the notification shade close, so the
				// immersive flags are set again here.
				getWindow()
						.getDecorView()
						.setSystemUiVisibility(
								View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
										| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
										| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
										| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
										| View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
		}
	
	}// end of onWindowFocusChanged

	private void send_Message(String msg) {
		if (_callbackObject == null) {
			return;
		}
		if (_callbackMethod == null) {
			return;
		}
		UnityPlayer.UnitySendMessage(_callbackObject, _callbackMethod, msg);
	}

	/*******************************************************************************************
	 * Call Resultall Delegate() method call from Engine
	 * 
	 ******************************************************************************************/
	public void setResult_Delegate(String c_obj, String c_mtd) {
		// Stores the Unity target that send_Message addresses; until this runs, send_Message drops
		// every message.
		Utility.logV("setResultDelegate");
		_callbackObject = c_obj;
		_callbackMethod = c_mtd;
	}

	/**
	 * Exit_Activity()
	 */

	public void exit_Activity() {

		// The preference is written on the calling thread before finish is posted, so it is
		// already "false" when the activity goes away.
		Splash.setAppDataToPrefs(this, Splash._isAppInForground, "false");

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Game_MainService is started from the UI thread immediately before the activity
				// finishes, which lets it keep running after the activity closes.
				Intent service = new Intent(UnityPlayer.currentActivity,
						Game_MainService.class);
				startService(service);
				UnityPlayer.currentActivity.finish();
			}
		});

	}

	// to check if network connection is fast or not True if Fast internet conn
	// is presnt else false
	public boolean isNetworkFast() {
		return Connectivity.isConnectedFast(UnityPlayer.currentActivity);
	}

	// stores the app id
	public void set_AppId(String _appid) {
		// Keeps the id both in the static Splash._APP_ID and in preferences under "AppId";
		// set_ADID does the same for the ad id under "_adid".
		Splash._APP_ID = _appid;
		Splash.setAppDataToPrefs(this, "AppId", Splash._APP_ID);
		Utility.logV("3 APP_ID = " + Splash._APP_ID + " appid = " + _appid);
	} // End

	public void set_ADID(String param) {
		Splash._ADID = param;
		Splash.setAppDataToPrefs(this, "_adid", Splash._ADID);
		Utility.logV("3 ADID= " + Splash._ADID + " param = " + param);
	} // End

	/**
	 * to interval time for interstital ad load
	 */
	public int getInterval() {
		// Returns the static refresh time, 0 unless it has been assigned.
		Utility.logV("Interval key:" + interstital_refresh_time);
		return interstital_refresh_time;
	}// End of getInterval()

	public int getStickyShow() {
		Utility.logV("sticky show:" + stickyshow);
		return stickyshow;
	}// end of getStickyShow();

	/**
	 * sets the alignment and gravity of the ads and refreshes them
	 */
	public void setAdLayout(int align, int gravity) {
		// Both fields are set on the caller's thread before the redraw is posted, so showAdsNow
		// sees the new alignment and gravity when it runs.
		AD_ALIGN = align;
		GRAVITY = gravity;
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				Ad_Manager.getAdInstance(UnityPlayer.currentActivity)
						.showAdsNow();
			}
		});
	}

	/**
	 * String Share_app method to intent for ShareApplication
	 * 
	 * @return String *
	 */

	public String ShareOption(String Content) {
		// Opens the system chooser with a plain-text send and returns the same text it was given.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, Content);
		UnityPlayer.currentActivity.startActivity(Intent.createChooser(
				sharingIntent, "Share using"));
		return Content;
	}
	// END IMPLEMENTATON OF SHARE

	/**
	 * To open settings form phone
	 * 
	 */
	public void _openSettings() {
		UnityPlayer.currentActivity.startActivity(new Intent(
				Settings.ACTION_SETTINGS));
	}

	public void setBuildForGplay(String gplay) {
		// Stores the flag in the static Ad_Manager.gp.
		Ad_Manager.gp = gplay;
	}

	/**
	 * Vibrates for the given milliseconds through the system Vibrator and always returns "done".
	 */
	public String _Viberate(int millis) {

		Vibrator m_Vibrator = (Vibrator) UnityPlayer.currentActivity
				.getSystemService(Context.VIBRATOR_SERVICE);
		m_Vibrator.vibrate(millis);
		return "done";
	}

	public void hideAds(final boolean status) {
		Utility.logV("status:" + status + "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				// status true writes visibility "0" and false writes "1", then the ads are redrawn
				// so the change shows at once.
				hide = status;
				if (status) {
					Ad_Manager.visibility = "0";
				} else {
					Ad_Manager.visibility = "1";
				}

				Ad_Manager.getAdInstance(UnityPlayer.currentActivity)
						.showAdsNow();
			}
		});
	}

/**
 * Loads Ad_Manager's own interstitial through a fresh Ad_Manager on the UI thread, without
 * scheduling a show.
 */
public void IntializeIntertital(){
	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
		
		@Override
		public void run() {
			Utility.logV("Load Interstital");
			Ad_Manager mgr=new Ad_Manager();
			mgr.loadSelfIntertital();
		}
	});

	
}

	/**
	 * 
	 * @param mobileCore
	 *            true to show the AppNext interstitial
	 */
	public void loadInterstital(final boolean mobileCore) {
		// Loads Ad_Manager's interstitial and, when interstital_id is not 0, shows a blank
		// progress dialog and posts message 1 (mobileCore) or 0 to mHandler after 3000 ms; the
		// handler then dismisses the dialog and calls showInterstitialAds.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Utility.logV("Load Interstital");
					
					Ad_Manager mgr=new Ad_Manager();
					mgr.loadSelfIntertital();
					
				
					dialog = null;
					
					if (interstital_id != 0) {
						dialog = ProgressDialog.show(ctx, "", "", false);
						final Timer t = new Timer();
						// The TimerTask runs on the Timer's own thread, so it hands off to
						// mHandler instead of touching the dialog or ad SDKs directly.
						t.schedule(new TimerTask() {
							@Override
							public void run() {
								if(mobileCore){
									mHandler.sendEmptyMessage(1);
								}else{
									mHandler.sendEmptyMessage(0);
								}
								// Cancelling after the single run ends the Timer's background
								// thread.
								t.cancel();
							}
						}, 3000);
					}
				} catch (Exception e) {
					// Resetting to null means mHandler will not try to dismiss a dialog from a
					// failed attempt.
					dialog = null;
				}
			}
		});
	}

	/**
	 * With interstital_id 1, mobileCore true goes straight to AppNext; otherwise StartApp is shown
	 * if it has an ad ready and AppNext is the fallback. With 2, Ad_Manager's interstitial is
	 * shown only once Ad_Manager.isInterstitalLoad is set; any other id does nothing.
	 */
	public void showInterstitialAds(boolean mobileCore) {
		try {
			if (interstital_id == 1) {
				if(mobileCore){
					loadAppNext(ctx);
				}else{
				if (startAppAd.isReady()) {
					Utility.logV("start app");
					startAppAd.showAd(startAppDisplayListener);
				} else {
					loadAppNext(ctx);
				}
			}
			} else if (interstital_id == 2) {
				Utility.logV("show Interstital");
				if (Ad_Manager.isInterstitalLoad) {
					Utility.logV("show Interstital" + Ad_Manager.isInterstitalLoad);
					Ad_Manager.showSelfIntertital();

				}

			}
		} catch (Exception e) {

		}
	}

	/**
	 * Stores the AppNext id and builds an Interstitial with its callbacks without loading it;
	 * loadAppNext builds a new Interstitial from MOBI_APPNEXT each time, so the id is what carries
	 * forward.
	 */
	public void setAppNextId(final String appnext_id) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				MOBI_APPNEXT = appnext_id;
				config = new InterstitialConfig();
				config.setBackButtonCanClose(true);
				config.setAutoPlay(false);
				config.setButtonText("Install For Free");
				config.setCreativeType("managed");

				interstitial_Ad = new Interstitial(MainPanelActivity.this,
						MOBI_APPNEXT, config);
				interstitial_Ad.setOnAdLoadedCallback(appNextLoaded);
				interstitial_Ad.setOnAdErrorCallback(appNextError);
				interstitial_Ad.setOnAdClosedCallback(appNextClosed);
			}
		});
	}

	/**
	 * Each call builds a new Interstitial and loads it; appNextLoaded shows it as soon as loading
	 * completes, so loading here amounts to showing.
	 */
	public void loadAppNext(Context ctx) {
		if (MOBI_APPNEXT != null) {

			config = new InterstitialConfig();
			config.setBackButtonCanClose(true);
			config.setAutoPlay(false);
			config.setButtonText("Install For Free");
			config.setCreativeType("managed");

			interstitial_Ad = new Interstitial(ctx, MOBI_APPNEXT, config);
			interstitial_Ad.setOnAdLoadedCallback(appNextLoaded);
			interstitial_Ad.setOnAdErrorCallback(appNextError);
			interstitial_Ad.setOnAdClosedCallback(appNextClosed);
			interstitial_Ad.loadAd();
		}
	}

	/**
	 * Created during activity construction on the main thread, so the no-argument Handler binds to
	 * the main looper and handleMessage runs on the UI thread even when messages come from the
	 * Timer thread.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed first so it never covers the interstitial; messages 0 and 1
			// map to showInterstitialAds(false) and showInterstitialAds(true).
			if (dialog != null)
				dialog.dismiss();
			switch (msg.what) {
			case 0: {
				showInterstitialAds(false);
				break;
			}
			case 1:{
				showInterstitialAds(true);
				break;
			}
			}
		}

	};

	/**
	 * Once a StartApp ad is hidden the next one is loaded right away, keeping isReady() true for
	 * the following show.
	 */
	AdDisplayListener startAppDisplayListener = new AdDisplayListener() {

		@Override
		public void adHidden(Ad ad) {
			startAppAd.loadAd(startAppEventListener);
		}

		@Override
		public void adDisplayed(Ad ad) {

		}

		@Override
		public void adClicked(Ad ad) {
		}

		@Override
		public void adNotDisplayed(Ad ad) {
		}
	};

	AdEventListener startAppEventListener = new AdEventListener() {

		@Override
		public void onReceiveAd(Ad ad) {
		}

		@Override
		public void onFailedToReceiveAd(Ad ad) {
		}
	};

	/**
	 * Reads the interstitial_Ad field at callback time, so if another load replaces the field
	 * first, the newer interstitial is the one shown.
	 */
	OnAdLoaded appNextLoaded = new OnAdLoaded() {
		@Override
		public void adLoaded() {
			interstitial_Ad.showAd();

		}
	};
	OnAdError appNextError = new OnAdError() {
		@Override
		public void adError(String message) {
		}
	};

	OnAdClosed appNextClosed = new OnAdClosed() {
		@Override
		public void onAdClosed() {
		}
	};

	/****************************************************************************
	 * G PLUS
	 ****************************************************************************/

	public void onConnectionFailed(ConnectionResult result) {
		// Only one resolution runs at a time; the automatic attempt happens once because
		// mAutoStartSignInFlow is cleared here, and after that only a button click re-arms it
		// through mSignInClicked.
		try {
			if (!mResolvingConnectionFailure) {
				// Launch the sign-in flow if the button was clicked or if
				// auto sign-in is enabled
				// and launch the sign-in flow if possible.
				if (mSignInClicked || mAutoStartSignInFlow) {
					mAutoStartSignInFlow = false;
					mSignInClicked = false;
					mResolvingConnectionFailure = true;

					// Attempt to resolve the connection failure using
					// BaseGameUtils.
					if (!BaseGameUtils.resolveConnectionFailure(this,
							mGoogleApiClient, result, RC_SIGN_IN,
							getString(R.string.signin_other_error))) {
						// BaseGameUtils could not start a resolution, so the flag is cleared and a
						// later failure can try again.
						mResolvingConnectionFailure = false;

					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Once the connection is established this method is called.
	 **/
	public void onConnected(Bundle connectionHint) {
		try {
			Player p = Games.Players.getCurrentPlayer(mGoogleApiClient);
			if (p != null) {
				p.getDisplayName();
			}
		} catch (Exception e) {
		}

	}

	// ///ON SUSPENDED
	public void onConnectionSuspended(int cause) {
		// Asks the client to reconnect straight away after a suspension.
		try {
			mGoogleApiClient.connect();
		} catch (Exception e) {
		}

	}

	// /SETTING UP G PLUS LOGIN BUTTON
	public void setLogin() {
		// Builds the client with the Plus and Games APIs and their scopes but does not connect;
		// connect() is called from onSignInButtonClicked, onConnectionSuspended and
		// onActivityResult.
		try {
			Utility.logI("google logged in");
			/** Play Service **/
			mGoogleApiClient = new GoogleApiClient.Builder(this)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this).addApi(Plus.API)
					.addScope(Plus.SCOPE_PLUS_LOGIN).addApi(Games.API)
					.addScope(Games.SCOPE_GAMES).build();
			Utility.logI("googleapi client:"+mGoogleApiClient);
		} catch (Exception e) {
			Utility.logI("exception in google login");
		}

	}

	/**
	 * True only when the client exists and reports connected; any exception yields false.
	 */
	public boolean isLogin() {
		boolean login = false;
		try {
			if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
				login = true;
			}
		} catch (Exception e) {

		}
		return login;
	}// end of IsLogin()

	/**
	 * color goes through Color.parseColor, e.g. "#FF0000"; fontsize is passed to
	 * setTextSize(float), which treats it as scaled pixels.
	 */
	public void intailizeGPlusText(final String color, final String text,
			final int fontsize) {
		try {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

				public void run() {
					TextView recommandText = findViewById(R.id.recommandus);
					recommandText.setText(text);
					recommandText.setTextColor(Color.parseColor(color));
					recommandText.setTextSize(fontsize);
					try {
						// Uses regular.ttf from assets when it loads; otherwise the text keeps its
						// default typeface.
						Typeface tf = Typeface.createFromAsset(getAssets(),
								"regular.ttf");

						if (tf != null) {
							recommandText.setTypeface(tf);
						}
					} catch (Exception e) {
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * gravity 0 to 3 anchors the +1 container to the top-left, top-right, bottom-left or
	 * bottom-right of a RelativeLayout parent, and the margins apply to the anchored sides; e.g.
	 * gravity 3 with 10 and 20 sets right margin 10 and bottom margin 20. Any other gravity leaves
	 * the current layout params.
	 */
	public void intailizeGPlusButton(final int gravity,
			final int horizontalMargein, final int verticalmargin) {
		try {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				public void run() {

					plusoneLayout = findViewById(R.id.pluslayout);
					if (DEF_URL != null) {
						mPlusOneButton.initialize(DEF_URL,
								PLUS_ONE_REQUEST_CODE);
					}

					// The cast expects the container's parent in game_main_left to be a
					// RelativeLayout; each case then replaces the params with fresh WRAP_CONTENT
					// ones.
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) plusoneLayout
							.getLayoutParams();
					switch (gravity) {
					// LEFT TOP
					case 0:
						params = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						params.leftMargin = horizontalMargein;
						params.topMargin = verticalmargin;
						plusoneLayout.setLayoutParams(params);
						break;
					// RIGHT TOP
					case 1:
						params = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

						params.rightMargin = horizontalMargein;
						params.topMargin = verticalmargin;
						plusoneLayout.setLayoutParams(params);
						break;
					// BOTTOM LEFT
					case 2:
						params = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						params.leftMargin = horizontalMargein;
						params.bottomMargin = verticalmargin;
						plusoneLayout.setLayoutParams(params);
						break;
					// BOTTOM RIGHT
					case 3:
						params = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						params.rightMargin = horizontalMargein;
						params.bottomMargin = verticalmargin;
						plusoneLayout.setLayoutParams(params);
						break;

					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * SIGN IN LOGIUN WITH GOOGLE PLUS
	 * 
	 * */
	public void onSignInButtonClicked() {
		// Setting mSignInClicked lets onConnectionFailed start a resolution even after the
		// automatic attempt has been used up.
		try {
			// start the sign in flow
			mSignInClicked = true;
			mGoogleApiClient.connect();
		} catch (Exception e) {

		}

	}

	/**
	 * Signs out of Google Play games and disconnects the client.
	 * */
	public void onSignOutButtonClicked() {
		try {
			mSignInClicked = false;
			// Signs out of Games first, then drops the connection only if one is open.
			Games.signOut(mGoogleApiClient);

			if (mGoogleApiClient.isConnected()) {
				mGoogleApiClient.disconnect();
			}
		} catch (Exception e) {

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// Sign-in resolutions are handled here; every other request code, including RC_UNUSED,
		// goes to the Facebook callbackManager.
		if (requestCode == RC_SIGN_IN) {
			try {
				mSignInClicked = false;
				mResolvingConnectionFailure = false;
				// After a successful resolution the client connects again; both flags were cleared
				// above so a further failure can start a new resolution.
				if (responseCode == RESULT_OK) {
					mGoogleApiClient.connect();
				} else {
					// Bring up an error dialog to alert the user that sign-in
					// failed.
					BaseGameUtils.showActivityResultError(this, requestCode,
							responseCode, R.string.signin_other_error);
				}
			} catch (Exception e) {
				Utility.logI("onActivity result excpeption");
			}
		} else {
			try {
				callbackManager.onActivityResult(requestCode, responseCode, intent);
			} catch (Exception e) {
				Utility.logI("callback error");
				e.printStackTrace();
			}
		}

	}

	/**
	 * Opens the achievements screen only when connected; otherwise a dialog is built and shown on
	 * the UI thread.
	 */
	public void onShowAchievementsRequested() {
		if (isLogin()) {
			startActivityForResult(
					Games.Achievements.getAchievementsIntent(mGoogleApiClient),
					RC_UNUSED);
		} else {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				public void run() {
					BaseGameUtils.makeSimpleDialog(MainPanelActivity.this,
							getString(R.string.achievements_not_available)).show();
				}
			});
		}
	}

	/**
	 * Same gate as achievements: the leaderboards screen opens only when the client is connected.
	 */
	public void onShowLeaderboardsRequested() {
		if (isLogin()) {
			startActivityForResult(Games.Leaderboards
					.getAllLeaderboardsIntent(mGoogleApiClient), RC_UNUSED);

		} else {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				public void run() {
					BaseGameUtils
							.makeSimpleDialog(MainPanelActivity.this,
									getString(R.string.leaderboards_not_available))
							.show();
				}
			});
		}
	}

	/**
	 * Loads achievement and leaderboard ids and names from string and int array resources into the
	 * outer activity's fields, and keeps unsent achievement flags plus one pending score in the
	 * "outbox" preferences.
	 */
	class AccomplishmentsOutbox {
		int mBoredSteps = 0;
		/**
		 * -1 means no score is waiting; submitScoreOnGBoard resets it to -1 after a submit.
		 */
		int score = -1;
		

		public AccomplishmentsOutbox(Context ctx) {
			// Resource ids are found by name at runtime; getIdentifier returns 0 for a missing
			// name, and the getStringArray and getIntArray calls below then throw
			// Resources.NotFoundException.
			int achi_id_id = getResources().getIdentifier("achievement_id_array",
					"array", ctx.getPackageName());
			int achi_score_id = getResources().getIdentifier(
					"achievement_score_array", "array", ctx.getPackageName());
			int achi_name_id = getResources().getIdentifier("achievement_name_array",
					"array", ctx.getPackageName());
			int leaderboard_id_id = getResources().getIdentifier(
					"leaderboard_id_array", "array", ctx.getPackageName());
			int leaderboard_name_id = getResources().getIdentifier(
					"leaderboard_name_array", "array", ctx.getPackageName());
			achi_id = ctx.getResources().getStringArray(achi_id_id);
			achi_name = ctx.getResources().getStringArray(achi_name_id);
			leaderboard_id = ctx.getResources().getStringArray(leaderboard_id_id);
			leaderboard_name = ctx.getResources().getStringArray(
					leaderboard_name_id);
			achi_limit_score = ctx.getResources().getIntArray(achi_score_id);
			// Sized from achi_id so each flag lines up with the id at the same index; loadLocal
			// fills it straight away.
			achi_state = new boolean[achi_id.length];
			loadLocal(ctx);
		}

		boolean isEmpty() {
			boolean empty;
			if (score < 0) {
				empty = true;
			} else {
				empty = false;
			}
			for (boolean s : achi_state) {
				if (empty && !s) {
					empty = true;
				} else
					empty = false;
			}
			return empty;
		}

		// achievements earned while signed out, and the pending score, wait here for the next push
		public void saveLocal(Context ctx) {
			SharedPreferences.Editor editor = ctx.getSharedPreferences("outbox",
					Context.MODE_PRIVATE).edit();
			// One boolean per achievement, keyed by its id, plus the score under "score"; apply()
			// writes asynchronously, so the data may not be on disk yet when this returns.
			for (int i = 0; i < achi_id.length; i++) {
				editor.putBoolean(achi_id[i], achi_state[i]);
			}
			editor.putInt("score", score).apply();
		}

		public void loadLocal(Context ctx) {
			SharedPreferences prefs = ctx.getSharedPreferences("outbox", Context.MODE_PRIVATE);
			for (int i = 0; i < achi_id.length; i++) {
				// Missing keys default to false and -1, so a first launch starts with nothing
				// pending.
				achi_state[i] = prefs.getBoolean(achi_id[i], false);
			}
			score = prefs.getInt("score", -1);
		}
	}

	
	/**
	 * Stores the score in the outbox, submits it to the leaderboard whose name matches exactly,
	 * then clears it to -1. For example, names ["Easy","Hard"], name "Hard" and score 120 submit
	 * 120 to leaderboard_id[1]. If no name matches, the score stays pending and is saved.
	 */
	private void submitScoreOnGBoard(int score, String leaderboardname) {
		mOutbox.score = score;
		for (int i = 0; i < leaderboard_name.length; i++) {
			if (leaderboard_name[i].equals(leaderboardname)) {
				if (mOutbox.score >= 0) {
					Games.Leaderboards.submitScore(mGoogleApiClient,
							leaderboard_id[i], mOutbox.score);
					// Clearing here means that if two leaderboards share a name, only the first
					// match receives the score.
					mOutbox.score = -1;
				}
			}
		}
		// Saved on every call, so the outbox in preferences always reflects the state after this
		// submit.
		mOutbox.saveLocal(this);
	}

	/**
	 * Flags every achievement whose name matches exactly, case included, and returns the index of
	 * the last match, or -1 when none matches.
	 */
	public int checkForAchievements(String achiname) {
		int count = -1;
		for (int i = 0; i < achi_name.length; i++) {
			if (achiname.equals(achi_name[i])) {
				achi_state[i] = true;
				count = i;
			}
		}
		return count;
	}

	/**
	 * Runs on the UI thread and pushes only when the name matched; an unknown name changes
	 * nothing.
	 */
	private void CallUnlockAchievements(final String name) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Utility.logV("CallUnlockAchievements()");

					int pos = checkForAchievements(name);
					if (pos != -1) {

						push_Plugin_Accomplishment();
					}
				} catch (Exception e) {
					Utility.logV("CallUnlockAchievements() excpetion ");
				}
			}
		});

	}

	/**
	 * function to unlock achivement on plugin
	 * 
	 * @param achievementId
	 */

	void unlockAchievement(final int achievementId, String fallbackString) {
		// achievementId is an index into achi_id, and the unlock is sent only while connected.
		try {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					if (isLogin()) {
						Games.Achievements.unlock(mGoogleApiClient,
								achi_id[achievementId]);
					}
				}
			});
		} catch (Exception e) {
			Utility.logV("unlockAchievement() exception ");

		}
	}

	// End of unlock achievements

	void achievementToast(String achievement) {
		// Only show toast if not signed in. If signed in, the standard Google
		// Play
		// toasts will appear, so we don't need to show our own.
		if (!isLogin()) {
			Toast.makeText(this, "Acheievement: " + achievement,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Google Play Game AccomplishMENT
	 */
	void push_Plugin_Accomplishment() {
		// While connected, each flagged achievement is unlocked and its flag cleared; offline, the
		// flags are kept. Both branches save, so unsent flags survive a restart and are pushed on
		// the next connected call.
		if (isLogin()) {

			for (int i = 0; i < achi_state.length; i++) {
				if (achi_state[i]) {
					Games.Achievements.unlock(mGoogleApiClient, achi_id[i]);
					achi_state[i] = false;
				}
			}
			mOutbox.saveLocal(MainPanelActivity.this);

		} else {

			mOutbox.saveLocal(MainPanelActivity.this);
		}
	}

	/**
	 * Finds the nested R class named className under packageName by reflection and reads the
	 * static int field name, e.g. ("a.b", "drawable", "icon") reads a.b.R$drawable.icon. It
	 * returns 0 when the class or field is absent.
	 */
	public static int getResourseIdByName(String packageName, String className,
			String name) {
		Class r = null;
		int id = 0;
		try {
			Class rClass = Class.forName(packageName + ".R");
			Class[] classes = rClass.getClasses();
			for (int i = 0; i < classes.length; i++) {
				String cl = classes[i].getName();
				// Nested class names look like "a.b.R$string", so the part after '$' ("string") is
				// compared with className.
				cl = cl.split("\\$")[1];
				if (cl.equals(className)) {
					r = classes[i];
					break;
				}
			}
			if (r != null)
				id = r.getField(name).getInt(r);

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		return id;

	}

	/*************************************************************************************************************
	 * 
	 * Loads the animated GIF splash page into a web view.
	 * 
	 ****************************************************************************************************************/

	public void createGifSplash() {
		// Adds a WebView into the splash frame captured in add_AdsView, so it only works after
		// onCreate; the page loads from the app's assets.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				WebView wv = new WebView(MainPanelActivity.this);
				layout_frame.addView(wv);
				Utility.configure_WebViews(wv);
				wv.setClickable(false);
				wv.loadUrl("file:///android_asset/splash.html");
			}
		});
	}

	/******************************************************************************************************************
	 * 
	 * Schedules a notification alarm and stores the time it is due.
	 * 
	 * @param title
	 * @param text
	 * @param alert
	 *            delay in seconds
	 * @param id
	 * @param repeate
	 * @param sound
	 * @param lights
	 * @param vibrate
	 * @param defaultSound
	 * @param extension
	 ******************************************************************************************************************/

	public void setupNotification(String title, String text, long alert,
			int id, boolean repeate, boolean sound, boolean lights,
			boolean vibrate, boolean defaultSound, String extension) {

		// All fields are joined with the separator "=??=", e.g. id 3, "Hi", "Go", true, false,
		// true, false, ".mp3" give "3=??=Hi=??=Go=??=true=??=false=??=true=??=false=??=.mp3",
		// which travels in the "notifykey" extra of the NOTIFYME_GAME broadcast.
		String key = id + "=??=" + title + "=??=" + text + "=??=" + sound
				+ "=??=" + lights + "=??=" + vibrate + "=??=" + defaultSound
				+ "=??=" + extension;
		Utility.logI(key);

		Intent alarmIntent = new Intent("NOTIFYME_GAME");
		alarmIntent.putExtra("notifykey", key);
		// A PendingIntent's identity is its action plus request code, not its extras, so a second
		// call with the same id replaces the earlier alarm, and FLAG_UPDATE_CURRENT puts the new
		// key in place.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id * 7,
				alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		long time = System.currentTimeMillis();
		// alert is in seconds, e.g. 60 gives 60000 ms; a repeating alarm uses the same value as
		// its interval.
		long delay = 1000 * alert;
		if (!repeate) {
			alarmManager.set(AlarmManager.RTC_WAKEUP, time + delay,
					pendingIntent);
		} else {

			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time + delay,
					delay, pendingIntent);
		}

		// A custom sound is copied from the asset "not_<id><extension>" into private storage,
		// where BuildNotification looks for it under the same name.
		if (!defaultSound) {
			Utility.logI("non-default sound");
			AssetManager assetManager = getAssets();

			try {
				Utility.logI("in try");
				InputStream stream = assetManager.open("not_" + id + extension);

				if (stream != null) {
					Utility.logI("in stream not null");
					createFileFromInputStream(stream, id, extension);
				}
			} catch (IOException e) {

				Utility.logI("exceptione sound");
				e.printStackTrace();
			}

		}
		// The due time in epoch milliseconds is stored per id for getCallBackOfNotification; for a
		// repeating alarm this is the first firing only.
		long realtime = time + (delay);
		Splash.setAppNotificationDataToPrefs(this, "" + id, "" + realtime);
	}// end of setupNotification

	// copies the notification sound asset into the app's files directory

	private File createFileFromInputStream(InputStream inputStream, int id,
			String ext) {

		try {
			Utility.logI("create notification");
			File f = new File(getFilesDir(), "not_" + id + ext);
			// Writes under the asset's own name, so BuildNotification can rebuild the path from
			// the id and type alone.
			OutputStream outputStream = this.openFileOutput("not_" + id + ext,
					Context.MODE_WORLD_READABLE);

			byte buffer[] = new byte[1024 * 4];
			int size = 0;

			// Copies in 4 KB chunks until read returns -1 at end of stream.
			while ((size = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, size);
			}

			outputStream.close();
			inputStream.close();

			return f;
		} catch (IOException e) {
			Utility.logI("write time exception");
		}
		return null;
	}

	/**
	 * Rebuilds the same action and request code id * 7 that setupNotification used, which is all
	 * the AlarmManager matches on; the other arguments shape only the key extra.
	 */
	public void cancleNotification(String title, String text, long alert,
			int id, boolean repeate, boolean sound, boolean lights,
			boolean vibrate, boolean defaultSound, String extension) {

		String key = id + "=??=" + title + "=??=" + text + "=??=" + sound
				+ "=??=" + lights + "=??=" + vibrate + "=??=" + defaultSound
				+ "=??=" + extension;

		Intent alarmIntent = new Intent("NOTIFYME_GAME");
		alarmIntent.putExtra("notifykey", key);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id * 7,
				alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		alarmManager.cancel(pendingIntent);

	}

	/*****************************************************************************************
	 * 
	 * Builds and shows a local notification.
	 * 
	 * @param title
	 * @param description
	 * @param logo
	 * @param not_id
	 * @param sound
	 * @param lights
	 * @param vibration
	 * @param defaultSound
	 * @param type
	 * 
	 *****************************************************************************************/
	void BuildNotification(final String title, final String description,
			final Bitmap logo, final int not_id, final boolean sound,
			final boolean lights, final boolean vibration,
			final boolean defaultSound, final String type) {

		// Builds and posts the notification on the UI thread. Sound: none unless sound is true,
		// then the default ringtone when defaultSound is set, otherwise the copied file, with the
		// default ringtone as fallback when the file is missing.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			public void run() {
				Utility.logI("Build notification");
				NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
						UnityPlayer.currentActivity)
						.setLargeIcon(logo)
						.setContentTitle(title)
						.setContentText(description)
						.setSmallIcon(R.drawable.small)
						.setAutoCancel(true);
				Utility.logI("not_id" + not_id);

				if (sound) {
					Utility.logI("In sound");
					if (defaultSound) {
						Utility.logI("default sound");
						Uri soundUri = RingtoneManager
								.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
						notificationBuilder.setSound(soundUri,
								AudioManager.STREAM_NOTIFICATION);
					} else {

						Utility.logI("non default sound in sound");
						File soundFile = new File(getFilesDir(), "/not_" + not_id
								+ type);
						if (soundFile.exists()) {
							Utility.logI("file exist");

							Uri soundUri = Uri.fromFile(new File(getFilesDir(),
									"not_" + not_id + type).getAbsoluteFile());
							notificationBuilder
									.setSound(soundUri,
									AudioManager.STREAM_NOTIFICATION);

						} else {
							Utility.logI("not exist");
							Uri soundUri = RingtoneManager
									.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
							notificationBuilder
									.setSound(soundUri,
									AudioManager.STREAM_NOTIFICATION);
						}

					}
				}

				if (lights) {
					Utility.logI("on lights");
					// White light, 1000 ms on and 1000 ms off.
					notificationBuilder.setLights(Color.WHITE, 1000, 1000);
				}

				if (vibration) {
					Utility.logI("on vibration");
					// The first value is the delay before vibrating; the rest alternate on and
					// off, giving on 1 s, off 1 s, on 1 s, off 1 s.
					notificationBuilder.setVibrate(new long[] { 1000, 1000,
							1000, 1000, 1000 });
				}

				// Tapping reopens this activity, and SINGLE_TOP reuses the instance already on top
				// of the task instead of stacking a new one.
				Intent notificationIntent = new Intent(MainPanelActivity.this,
						MainPanelActivity.class);
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

				PendingIntent pendingIntent = PendingIntent.getActivity(
						UnityPlayer.currentActivity, 0, notificationIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				notificationBuilder.setContentIntent(pendingIntent);
				NotificationManager mNotifyMgr = (NotificationManager) UnityPlayer.currentActivity
						.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notif = notificationBuilder.build();
				// Assigning flags replaces the auto-cancel flag that setAutoCancel set, so
				// FLAG_AUTO_CANCEL is added back alongside FLAG_SHOW_LIGHTS.
				if (lights) {
					notif.defaults = Notification.DEFAULT_LIGHTS;
					notif.flags = Notification.FLAG_SHOW_LIGHTS
							| Notification.FLAG_AUTO_CANCEL;
				}
				Utility.logI("build notification");
				mNotifyMgr.notify(not_id, notif);

			}
		});

	}// end building Notification

	/**
	 * Returns the whole seconds left before the stored due time, e.g. due 1000000 ms with now at
	 * 940000 gives "60". An unknown id or unparsable value gives "0".
	 */
	public String getCallBackOfNotification(int not_id) {
		String notify = Splash.getAppNotificationDataFromPrefs(this, "" + not_id);
		long remainig = 0L;
		if (notify != null) {
			try {
				long realtime = Long.parseLong(notify.trim());
				remainig = realtime - System.currentTimeMillis();
				remainig = remainig / 1000L;
				Utility.logI("remainng" + remainig);

				// A past due time clears the stored entry, and the negative count is still
				// returned for this call.
				if (remainig < 0) {
					Splash.deleteAppNotificationDataFromPrefs(this, "" + not_id);
				}

			} catch (Exception e) {
				Utility.logI("ERRORMSG:" + e.getLocalizedMessage());
			}

		}
		return remainig + "";
	}

	// fb implementation

	public void setUpFacebook() {
		// Logs the signing-key hash, initialises the SDK, and registers the login, share and
		// game-request callbacks on one callbackManager that onActivityResult feeds.
		showHashKey(this);

		FacebookSdk.sdkInitialize(getApplicationContext());

		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						// A read login without publish permission immediately starts a second
						// login for it; when that completes, this onSuccess runs again with the
						// permission granted.
						if (!hasPublishPermission()) {
							LoginManager.getInstance()
									.logInWithPublishPermissions(
									MainPanelActivity.this,
									Arrays.asList(PERMISSION));
						}

						// Any parked publish runs now, and Unity is told the login finished.
						handlePendingAction();
						UnityPlayer.UnitySendMessage("Engine", "loggedIn",
								"done");
					}

					@Override
					public void onCancel() {
						// The alert appears only when a publish was waiting; a plain login cancel
						// is silent.
						if (pendingAction != PendingAction.NONE) {
							showAlert();
							pendingAction = PendingAction.NONE;
						}
					}

					@Override
					public void onError(FacebookException exception) {
						Utility.logI("Exception :"+exception);
						if (pendingAction != PendingAction.NONE
								&& exception instanceof FacebookAuthorizationException) {
							showAlert();
							pendingAction = PendingAction.NONE;
						}
					}

					private void showAlert() {
						new AlertDialog.Builder(MainPanelActivity.this)
								.setTitle("Cancel")
								.setMessage("Unable to perform selected action because permissions were not granted.")
								.setPositiveButton("Ok", null).show();
					}
				});

		// Dialog results arrive through callbackManager and are shown by shareCallback.
		shareDialog = new ShareDialog(this);
		shareDialog.registerCallback(callbackManager, shareCallback);

		requestDialog = new GameRequestDialog(this);
		requestDialog
				.registerCallback(
						callbackManager,
						new FacebookCallback<GameRequestDialog.Result>() {
					// Unity receives the number of invited recipients as a string.
					public void onSuccess(GameRequestDialog.Result result) {
						List<String> recipients = result.getRequestRecipients();
						UnityPlayer.UnitySendMessage("Engine", "gameRequest",
								recipients.size() + "");

					}

					public void onCancel() {
					}

					public void onError(FacebookException error) {
					}

				});

	}

	public void showHashKey(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				// Logs a Base64 SHA-1 digest of each signing certificate; the "SHA" algorithm name
				// resolves to SHA-1 in Java's security providers.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String strHashKey = Base64.encodeToString(md.digest(),
						Base64.DEFAULT);
				Utility.logI("KeyHash:" + strHashKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 *************************** login manager**************************
	 */

	private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
		// Cancel is silent; errors show their message, and success shows a dialog only when a post
		// id came back.
		@Override
		public void onCancel() {
		}

		@Override
		public void onError(FacebookException error) {
			String title = "Error";
			String alertMessage = error.getMessage();
			showResult(title, alertMessage);
		}

		@Override
		public void onSuccess(Sharer.Result result) {
			if (result.getPostId() != null) {
				String title = "Success";
				String alertMessage = "Posted successfully";
				showResult(title, alertMessage);
			}
		}

		private void showResult(String title, String alertMessage) {
			new AlertDialog.Builder(MainPanelActivity.this).setTitle(title)
					.setMessage(alertMessage).setPositiveButton("Ok", null)
					.show();
		}
	};

	/**
	 * Starts a read-permission login; its outcome comes back through onActivityResult to the
	 * LoginManager callback registered in setUpFacebook.
	 */
	public void loginNow() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					LoginManager
							.getInstance()
							.logInWithReadPermissions(
									MainPanelActivity.this,
									Arrays.asList("public_profile", "user_friends", "email"));

				} catch (Exception ex) {
					ex.printStackTrace();
					Toast.makeText(ctx, "" + ex.getLocalizedMessage(),
							Toast.LENGTH_LONG).show();

				}
			}
		});
	}

	/**
	 * Checks only that a token exists, not whether it is still valid.
	 */
	public boolean isConnectedFacebook() {

		return AccessToken.getCurrentAccessToken() != null;
	}

	public void intailizeFbLikeButton(final int gravity,
			final int horizontalMargein, final int verticalmargin,
			final String pagelink) {
		try {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				public void run() {

					fboneLayout = findViewById(R.id.fblayout);
					fboneLayout.setVisibility(LinearLayout.VISIBLE);
					// A LikeView for the page is added to the fb container each time a link is
					// given; positioning then follows the same four corner cases as the +1 button.
					if (pagelink != null) {
						pageLike = new LikeView(MainPanelActivity.this);
						pageLike.setLikeViewStyle(LikeView.Style.BOX_COUNT);
						pageLike.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);
						pageLike.setObjectIdAndType(pagelink,
								LikeView.ObjectType.PAGE);
						fboneLayout.addView(pageLike);
					}

					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fboneLayout
							.getLayoutParams();
					switch (gravity) {
					// LEFT TOP
					case 0:
						params = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						params.leftMargin = horizontalMargein;
						params.topMargin = verticalmargin;
						fboneLayout.setLayoutParams(params);
						break;
					// RIGHT TOP
					case 1:
						params = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

						params.rightMargin = horizontalMargein;
						params.topMargin = verticalmargin;
						fboneLayout.setLayoutParams(params);
						break;
					// BOTTOM LEFT
					case 2:
						params = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						params.leftMargin = horizontalMargein;
						params.bottomMargin = verticalmargin;
						fboneLayout.setLayoutParams(params);
						break;
					// BOTTOM RIGHT
					case 3:
						params = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						params.rightMargin = horizontalMargein;
						params.bottomMargin = verticalmargin;
						fboneLayout.setLayoutParams(params);
						break;

					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the description and URL for postStatusUpdate, then starts the publish on the UI
	 * thread.
	 */
	public void ShareDialog(String title, final String url) {
		shareDescription = title;
		shareURL = url;
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				onClickPostStatusUpdate();
			}
		});

	}

	/**
	 * The share fields are set inside the UI-thread runnable, so postPhoto reads the values of the
	 * latest call.
	 */
	public void sharePhoto(final String postLink,final int type,final String imgfileLocation,final String text_content) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				shareTitle=text_content;
				share_redirectUrl		=postLink;
				share_type		=type;
				share_content=imgfileLocation;
				onClickPostPhoto();
			}
		});

	}

	/**
	 * Publishes straight away when a token exists or the share dialog can show a photo; otherwise
	 * nothing runs and no action is parked.
	 */
	private void onClickPostPhoto() {
		performPublish(PendingAction.POST_PHOTO,
				ShareDialog.canShow(SharePhotoContent.class));
	}

	private void postPhoto() {

		AssetManager assetManager = getAssets();
		InputStream istr = null;

		SharePhoto photo = null;

		try {
			// Type 0 opens the asset only when the path has no backslash; type 0 is also skipped
			// by the type 1 and type 2 branches below, which continue as an else-if chain.
			if (share_type == 0) {
				// asset
				try {
					if (!share_content.contains("\\")) {
						istr = assetManager.open(share_content);
					}
				
					if (istr != null) {
						Bitmap image = BitmapFactory.decodeStream(istr);
						istr.close();
						photo = new SharePhoto.Builder().setBitmap(image).build();
					}
				} catch (Exception e) {
					return;
				}
			}
			if (share_type == 1) {
				try {
					photo = new SharePhoto.Builder()
							.setImageUrl(Uri.parse(share_content)).build();
				} catch (Exception e) {
					return;
				}
			} else if (share_type == 2) {
				// gallery or sd card
				try {
					// A file path is decoded as ARGB_8888 and shared as a user-generated photo
					// captioned with shareTitle; a missing file leaves photo null.
					BitmapFactory.Options ops = new BitmapFactory.Options();
					ops.inPreferredConfig = Bitmap.Config.ARGB_8888;

					File imageFile = new File(share_content);
					if (imageFile.exists()) {

						Bitmap image = BitmapFactory.decodeFile(share_content,
								ops);
						photo = new SharePhoto.Builder().setBitmap(image)
								.setUserGenerated(true).setCaption(shareTitle)
								.build();

					}
				} catch (Exception e) {
					Utility.logI(e.getLocalizedMessage());
					return;
				}

			}

			SharePhotoContent content = new SharePhotoContent.Builder()
					.addPhoto(photo).setRef(share_redirectUrl).build();

			// The dialog is preferred; without it, an API share needs publish permission;
			// otherwise POST_PHOTO is parked and a publish-permission login starts, whose
			// onSuccess calls handlePendingAction and comes back here.
			if (ShareDialog.canShow(SharePhotoContent.class)) {

				shareDialog.show(content);
			} else if (hasPublishPermission()) {
				ShareApi.share(content, shareCallback);
			} else {
				pendingAction = PendingAction.POST_PHOTO;
				if (!hasPublishPermission()) {
					LoginManager.getInstance().logInWithPublishPermissions(this,
							Arrays.asList(PERMISSION));
				}
			}
		} catch (Exception e) {

		}
	}

	private void onClickPostStatusUpdate() {
		performPublish(PendingAction.POST_STATUS_UPDATE,
				ShareDialog.canShow(ShareLinkContent.class));
	}

	/**
	 * Shares a link titled "Hello Facebook" with the stored description and URL, choosing the
	 * dialog first and then an API share with profile and permission.
	 */
	private void postStatusUpdate() {
		Profile profile = Profile.getCurrentProfile();
		ShareLinkContent linkContent = new ShareLinkContent.Builder()
				.setContentTitle("Hello Facebook")
				.setContentDescription(shareDescription)
				.setContentUrl(Uri.parse(shareURL)).build();
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			shareDialog.show(linkContent);
		} else if (profile != null && hasPublishPermission()) {
			ShareApi.share(linkContent, shareCallback);
		} else {

			// Without either route the post is only parked; it runs when the profile tracker or a
			// later login success calls handlePendingAction.
			pendingAction = PendingAction.POST_STATUS_UPDATE;
		}
	}

	private void handlePendingAction() {
		PendingAction previouslyPendingAction = pendingAction;
		// Cleared before dispatch, so a post that parks itself again records a fresh value instead
		// of re-running a stale one.
		pendingAction = PendingAction.NONE;

		switch (previouslyPendingAction) {

		case POST_PHOTO:

			postPhoto();
			break;

		case POST_STATUS_UPDATE:
			postStatusUpdate();
			break;
		case NONE:
			break;
		default:
			break;
		}
	}

	/**
	 * True only when a token exists and its granted permissions include publish_actions.
	 */
	private boolean hasPublishPermission() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		return accessToken != null
				&& accessToken.getPermissions().contains("publish_actions");
	}

	// FACEBOOK CALLBACK END
	// FACEBOOK SHARE ENDS

	// GAME REQUEST IMPLEMENTATION EXTENDED

	/****************************************************************************
	 * FRIEDN LIST
	 ****************************************************************************/

	public void getFriendList() {
		// Runs only with a Facebook token; the reply goes to friendListCallback, and exceptions
		// are only logged.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (isConnectedFacebook()) {
					try {
						GraphRequest request = GraphRequest.newMeRequest(
								AccessToken.getCurrentAccessToken(), friendListCallback);
						Bundle parameters = new Bundle();
						// Asks for basic profile fields plus friends, which getFacebookData
						// reduces to friend names.
						parameters.putString("fields",
								"id,name,first_name,last_name,gender,email,friends");
						request.setParameters(parameters);
						request.executeAsync();
					} catch (Exception ex) {
						Utility.logI("Message:" + ex.getLocalizedMessage());
					}

				}
			}
		});

	}

	/**
	 * Filled as [name, gender, email, friend names...], e.g. two friends give length 5; Unity is
	 * notified through setResult and reads the array itself.
	 */
	public String[] arrayofFriends = null;

	GraphRequest.GraphJSONObjectCallback friendListCallback = new GraphRequest.GraphJSONObjectCallback() {
		@Override
		public void onCompleted(final JSONObject obj, GraphResponse response) {

			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					// A null bundle means the reply could not be parsed, and Unity is not
					// notified.
					final Bundle bundle = getFacebookData(obj);
					if (bundle == null)
						return;
					mHandler.post(new Runnable() {
						public void run() {
							String[] friends_name = null;
							friends_name = bundle.getStringArray("friends");
							// Bundle.getString returns null for a missing key, and string
							// concatenation turns that into the text "null", e.g. "null Smith".
							String userName = bundle.getString("first_name")
									+ " " + bundle.getString("last_name");
							String gender = bundle.getString("gender");
							String email = bundle.getString("email");
							int friendCount = friends_name != null ? friends_name.length : 0;
							arrayofFriends = new String[friendCount + 3];
							arrayofFriends[0] = userName;
							arrayofFriends[1] = gender;
							arrayofFriends[2] = email;
							int counter = 3;
							if (friends_name != null && friends_name.length > 0) {
								for (String str : friends_name) {
									arrayofFriends[counter++] = str;
								}
							}

							UnityPlayer.UnitySendMessage("Engine", "setResult",
									"HELlOOOOOOOOOOOOOOOO");

						}
					});
				}
			});
		}
	};

	/**
	 * Copies id, a profile-picture URL and any present name, email and gender into a Bundle, plus
	 * the friends' names; any JSON error, such as a missing "id", returns null.
	 */
	private Bundle getFacebookData(JSONObject object) {

		try {
			Bundle bundle = new Bundle();
			String id = object.getString("id");

			try {
				URL profile_pic = new URL("https://graph.facebook.com/" + id
						+ "/picture");
				Utility.logI(profile_pic + "");
				bundle.putString("profile_pic", profile_pic.toString());
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			}

			bundle.putString("idFacebook", id);
			if (object.has("first_name"))
				bundle.putString("first_name", object.getString("first_name"));
			if (object.has("last_name"))
				bundle.putString("last_name", object.getString("last_name"));
			if (object.has("email"))
				bundle.putString("email", object.getString("email"));
			if (object.has("gender"))
				bundle.putString("gender", object.getString("gender"));
			if (object.has("email"))
				bundle.putString("email", object.getString("email"));
			if (object.has("friends")) {
				String[] name = null;

				// getString on a nested object returns its JSON text, which is parsed again into
				// an object here.
				JSONObject friends = new JSONObject(object
						.getString("friends"));

				if (friends.has("data")) {

					JSONArray friendsArray = friends.getJSONArray("data");
					if (friendsArray.length() > 0) {
						name = new String[friendsArray.length()];
						for (int i = 0; i < friendsArray.length(); i++) {
							JSONObject friend = friendsArray.getJSONObject(i);
							name[i] = friend.getString("name");
						}

					}
					// An empty data array stores a null names array, which the friend-list
					// callback counts as zero friends.
					bundle.putStringArray("friends", name);
				}
			}

			return bundle;
		} catch (Exception ex) {

		}

		return null;
	}

	// END OF FACEBOOK CONNECTIVITY
	public void GameRequest(String message) {
		// Shows the game request dialog; its result goes to the callback registered in
		// setUpFacebook, which reports the recipient count.
		GameRequestContent content = new GameRequestContent.Builder().setMessage(message).build();
		requestDialog.show(content);
	}

	/**************** send score **************/
	public void postScore(String score) {
		// Posts the score to /me/scores on the UI thread and sends "ScorePosted" once a JSON reply
		// comes back.
		Set<String> setOfPermissions = AccessToken.getCurrentAccessToken()
				.getPermissions();
		scoreTopost = score;
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				// The refresh is asynchronous, so the request below uses the token as it stands
				// right now.
				AccessToken.refreshCurrentAccessTokenAsync();
				AccessToken
						.setCurrentAccessToken(AccessToken.getCurrentAccessToken());

				Bundle params = new Bundle();
				params.putString("score", scoreTopost);
				GraphRequest request = new GraphRequest(AccessToken
						.getCurrentAccessToken(), "/me/scores", params,
						HttpMethod.POST, new GraphRequest.Callback() {
							@Override
							public void onCompleted(GraphResponse response) {
								try {
									JSONObject json = response.getJSONObject();
									if (json != null) {
										// getBoolean throws when "success" is absent; that
										// JSONException is caught below, and Unity gets no
										// message.
										json.getBoolean("success");

										UnityPlayer.UnitySendMessage("Engine",
												"ScorePosted", "done");
										Utility.logI("successfully posted"
												+ response.getRawResponse());
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
				request.executeAsync();
			}

		});
	}

	// VARIABLES DECLARATION FOR FACEBOOK SCORE LOAD

	GraphRequest.Callback readScoreCallback = new GraphRequest.Callback() {
		@Override
		public void onCompleted(final GraphResponse res) {
			try {
				UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Utility
								.logI("successfully getting"
										+ res.getRawResponse());
						JSONObject json = res.getJSONObject();
						Bundle scores = getFacebookScoreData(json);
						int size = scores.size();
						scoreDetailArray = new String[size][5];
						for (int i = 0; i < size; i++) {
							String[] score = scores.getStringArray("scoreArray"
									+ i);
							scoreDetailArray[i] = score;
							Utility.logI("successfully get" + score[0]);
						}
						UnityPlayer.UnitySendMessage("Engine", "ScoreDetails",
								"done");
					}
				});
			} catch (Exception ex) {

			}

		}
	};
	GraphRequest postScoreRequest = null;
	String scoreTopost = null;
	GraphRequest readScoreRequest = null;
	String appGameID = null;

	/**
	 * Each row is [user name, score, user id, picture URL, application id], filled by
	 * readScoreFromFB before "ScoreDetails" is sent.
	 */
	public String[][] scoreDetailArray;

	// FOR FETCHING SCORE DETAILS
	public void readScoreFromFB(String game_id) {
		// Stored in a field so the posted runnable builds the "/<game_id>/scores" path from it.
		appGameID = game_id;
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				AccessToken.refreshCurrentAccessTokenAsync();
				AccessToken.setCurrentAccessToken(AccessToken.getCurrentAccessToken());

				Bundle params = new Bundle();
				params.putString("fields", "score,application,user");
				GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(),
						"/" + appGameID + "/scores", params, HttpMethod.GET, new GraphRequest.Callback() {
					@Override
							public void onCompleted(final GraphResponse res) {
						try {
							UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
								@Override
										public void run() {
									Utility.logI("successfully getting" + res.getRawResponse());
									JSONObject json = res.getJSONObject();
									Bundle scores = getFacebookScoreData(json);
									// Each entry was stored under its own key "scoreArray"+i, so
									// the bundle size equals the entry count.
									int size = scores.size();
									scoreDetailArray = new String[size][5];
									for (int i = 0; i < size; i++) {
										String[] score = scores.getStringArray("scoreArray" + i);
										scoreDetailArray[i] = score;
										Utility.logI("successfully get" + score[0]);
									}
									UnityPlayer.UnitySendMessage("Engine", "ScoreDetails", "done");
								}
							});
						} catch (Exception ex) {

						}

					}
				});
				request.executeAsync();
			}
		});
	}

	private Bundle getFacebookScoreData(JSONObject object) {

		try {
			Bundle bundle = new Bundle();

			JSONArray array = object.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				String[] scoreDetail = new String[5];
				JSONObject obj = array.getJSONObject(i);
				JSONObject user = obj.getJSONObject("user");
				JSONObject app = obj.getJSONObject("application");
				if (user.has("name"))
					scoreDetail[0] = user.getString("name");
				if (obj.has("score"))
					scoreDetail[1] = "" + obj.getInt("score");
				if (user.has("id")) {
					String userid = user.getString("id");
					scoreDetail[2] = userid;
					try {
						URL profile_pic = new URL("https://graph.facebook.com/"
								+ userid + "/picture");
						scoreDetail[3] = profile_pic.toString();
					} catch (MalformedURLException e) {
						e.printStackTrace();
						return null;
					}

				}
				if (app.has("id"))
					scoreDetail[4] = app.getString("id");

				bundle.putStringArray("scoreArray" + i, scoreDetail);
			}

			return bundle;
		} catch (Exception ex) {

		}

		return null;
	}

	// Implemtnation of Upload

	String postUrl;
	/**
	 * Part name, file name, line ending and boundary of the multipart upload body built in
	 * sendMultipartPost.
	 */
	String attachmentName = "bitmap";
	String attachmentFileName = "bitmap.bmp";
	String crlf = "\r\n";
	String twoHyphens = "--";
	String boundary = "*****";

	/**
	 * Uploads the image as a JPEG at quality 75 to the Graph photos endpoint, reads the new photo
	 * id, checks the photo page, then fetches the photo's "source" URL and posts it to the feed
	 * through feedPost. Every failure is logged and rethrown to the caller.
	 */
	public void sendMultipartPost(String imagepath, final String message,
			final String title, final String caption,
			final String description, final String link) throws Exception {
		// Every path through the body ends in break or a throw, so the loop runs at most once and
		// break works as an early exit. The method opens network connections on the calling thread,
		// which Android refuses on the main thread.
		while (true) {
			try {
				// decodeFile returns null for an unreadable path, and the compress call then
				// throws, which ends the upload.
				bm = BitmapFactory.decodeFile(imagepath);
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				bm.compress(Bitmap.CompressFormat.JPEG, 75, bos);
				byte[] data = bos.toByteArray();

				String accesstoken = AccessToken.getCurrentAccessToken()
						.getToken();
				// The extra parameters are appended after the token text, so they become separate
				// query parameters of the photos URL.
				accesstoken = accesstoken + "&published=false&no_story=false";
				HttpURLConnection conn = (HttpURLConnection) new URL(
						"https://graph.facebook.com/me/photos?access_token="
								+ accesstoken).openConnection();
				conn.setUseCaches(false);
				conn.setDoOutput(true);

				conn.setRequestMethod("POST");
				conn.setRequestProperty("Connection", "Keep-Alive");
				conn.setRequestProperty("Cache-Control", "no-cache");
				conn.setRequestProperty("Content-Type",
						"multipart/form-data;boundary=" + boundary);

				DataOutputStream request = new DataOutputStream(
						conn.getOutputStream());

				// The body is a boundary line, a part header, a blank line, the JPEG bytes, and a
				// closing boundary ending in "--".
				request.writeBytes(twoHyphens + boundary + crlf);
				request.writeBytes("Content-Disposition: form-data; name=\""
						+ attachmentName + "\";filename=\""
						+ attachmentFileName + "\"" + crlf);
				request.writeBytes(crlf);
				request.write(data);
				request.writeBytes(crlf);
				request.writeBytes(twoHyphens + boundary + twoHyphens + crlf);

				request.flush();
				request.close();

				InputStream responseStream;

				// Integer division groups status codes, so 404 / 100 = 4 selects the error stream.
				// Its text becomes the exception that ends the attempt.
				if (conn.getResponseCode() / 100 != 2) {
					responseStream = conn.getErrorStream();
					BufferedReader responseStreamReader = new BufferedReader(
							new InputStreamReader(responseStream));
					String line = "";
					StringBuilder stringBuilder = new StringBuilder();
					while ((line = responseStreamReader.readLine()) != null) {
						stringBuilder.append(line).append("\n");
					}

					String error = stringBuilder.toString();
					responseStreamReader.close();
					conn.disconnect();
					throw new IOException(error);
				}

				// A 2xx reply is read line by line into one string for JSON parsing.
				responseStream = new BufferedInputStream(conn.getInputStream());

				BufferedReader responseStreamReader = new BufferedReader(
						new InputStreamReader(responseStream));
				String line = "";
				StringBuilder stringBuilder = new StringBuilder();

				while ((line = responseStreamReader.readLine()) != null) {
					stringBuilder.append(line).append("\n");

				}
				responseStreamReader.close();

				String response = stringBuilder.toString();

				responseStream.close();
				conn.disconnect();

				// got id here
				if (response == null)
					break;
				JSONObject json = new JSONObject(response);

				if (json == null)
					break;
				// getString throws when the reply has no "id", which reaches the outer catch and
				// is rethrown.
				final String id = json.getString("id");

				if (id == null)
					break;

				postUrl = "https://www.facebook.com/photo.php?fbid=" + id;

				try {
					HttpURLConnection huc = (HttpURLConnection) new URL(postUrl)
							.openConnection();
					huc.setRequestMethod("GET");

					huc.connect();

					// The source URL is requested only when the photo page answers 200; failures
					// here are logged, and the method still exits normally.
					if (huc.getResponseCode() == 200) {
						// FETCH DATA FROM THIS ID
						UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
							public void run() {
								Bundle params = new Bundle();
								params.putString("fields", "source");

								GraphRequest request = new GraphRequest(
										AccessToken.getCurrentAccessToken(),
										"/" + id, params, HttpMethod.GET,
										new GraphRequest.Callback() {
									@Override
									public void onCompleted(
											GraphResponse response) {
										JSONObject json = response
												.getJSONObject();

										try {
											String path = json.getString("source");

											if (path != null) {


												// The uploaded photo's source URL becomes the
												// "picture" of the feed post.
												feedPost(message, title, caption, description, json.getString("source"), link);
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}

									}
								});
								request.executeAsync();
							}
						});

					}

				} catch (Exception ex) {
					Utility.logI("Exception in postUrl e:"+ex.getLocalizedMessage());
				}

				break;
			} catch (Exception e) {
				e.printStackTrace();
				Utility.logI("Exception found :"+e.getLocalizedMessage());
				throw e;
			}
		}

	}


	/**
	 * Posts the given fields to /me/feed on the UI thread; Unity receives "shareCallback" with the
	 * message whether the reply is a success or an error.
	 */
	public void feedPost(final String message, final String title, final String caption, final String description, final String path, final String link) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AccessToken.refreshCurrentAccessTokenAsync();
				AccessToken.setCurrentAccessToken(AccessToken.getCurrentAccessToken());

				Bundle postParams = new Bundle();
				postParams.putString("name", title);
				postParams.putString("caption", caption);
				postParams.putString("description", description);
				postParams.putString("message", message);
				postParams.putString("picture", path);
				postParams.putString("link", link);

				GraphRequest request = null;
				try {
					request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/feed", postParams, HttpMethod.POST, new GraphRequest.Callback() {
						public void onCompleted(GraphResponse response) {
							UnityPlayer.UnitySendMessage("Engine", "shareCallback", "" + message);
						}
					});
					request.executeAsync();

				} catch (final Exception e) {
					e.printStackTrace();
				}


			}
		});


	}

	/**
	 * Runs the action at once when a token exists or allowNoToken is true; otherwise it returns
	 * without parking anything. For example, with no token and a dialog that can show, the action
	 * still proceeds.
	 */
	private void performPublish(PendingAction action, boolean allowNoToken) {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken != null || allowNoToken) {
			pendingAction = action;
			handlePendingAction();
		}
	}




	/**
	 * Absolute path of the primary external storage directory.
	 */
	public String getSDdir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The enum name is saved so onCreate can turn it back with valueOf.
		outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
	}

	/**
	 * Replaced on each save or load call.
	 */
	GameState gamestate;

	/**
	 * The data string is turned into bytes with the platform default charset and written as a
	 * snapshot named by code; Unity gets "onSaved" when the listener fires.
	 */
	public void saveGameState(final String code, final String data, final Bitmap bitmap, final String description) {
		try {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				public void run() {
					gamestate = new GameState();
					GameState.GameSavedListener savelistener = new GameState.GameSavedListener() {


						@Override
						public void onGameSavedListener() {
							Utility.logI("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^" + code);
							UnityPlayer.UnitySendMessage("Engine", "onSaved", "Saved");
						}
					};

					Utility.logI(code + "^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^" + data);
					gamestate.writeSnapshot(MainPanelActivity.this,
							mGoogleApiClient, code, data.getBytes(), bitmap, description, savelistener);
				}
			});
		} catch (Exception ex) {

		}
	}

	public void loadGameState(final String code) {
		try {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				public void run() {
					gamestate = new GameState();
					GameState.GameLoadListener loadlistener = new GameState.GameLoadListener() {

						@Override
						public void onGameLoadListener(String value) {
							Utility.logI("************************************"+ code);
							UnityPlayer.UnitySendMessage("Engine", "onLoadGame",value);
						}

					};
					// The loaded value goes back to Unity unchanged as the argument of
					// "onLoadGame".
					gamestate.loadFromSnapshot(MainPanelActivity.this, mGoogleApiClient, code, loadlistener);
				}
			});
		} catch (Exception ex) {

		}

	}



}//end of activvity
