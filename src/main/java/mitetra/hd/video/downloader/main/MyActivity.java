/*
 * Main screen that wires together ads, storage cleanup, the video list, search, the menu, the help
 * dialog and a broadcast receiver that starts downloads. onCreate first reads whether this is the
 * first launch. It then sets the content view before the banner code looks up its container.
 * Finally it registers the receiver, which onDestroy must unregister. The receiver turns a share
 * broadcast carrying url, title and thumbnail_url into a loadTask of type 5. The back key closes
 * one open overlay in a fixed order before sending the task to the background, and the menu key
 * toggles the main menu.
 */
package mitetra.hd.video.downloader.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.splash.SplashConfig;

import mitetra.hd.video.downloader.R;
import mitetra.hd.video.downloader.ad;
import mitetra.hd.video.downloader.lib.urlClasses.myfile;
import mitetra.hd.video.downloader.main.manual.manual_main_dialog;
import mitetra.hd.video.downloader.main.search_tab.search_;
import mitetra.hd.video.downloader.main.video_tab.VideoList;
import mitetra.hd.video.downloader.main.video_tab.loadTask;

public class MyActivity extends Activity {

	/**
	 * Self-reference passed to helpers. Inside the receiver, this would refer to the receiver
	 * instead.
	 */
	MyActivity con;
	String TAG = "service!";
	private SharedPreferences mPreferences;
	public VideoList videoList;
	public ad Ad;
	private InterstitialAd mInterstitial;
	/**
	 * Set while the advertiseBox rating dialog is open; its buttons clear it.
	 */
	public boolean isDialogShowed=false;
	/**
	 * Stays true until onDestroy begins.
	 */
	public boolean started = true;
	private StartAppAd startAppAd = new StartAppAd(this);
	 private AdView mAdView;
	 private BroadcastReceiver mReceiver;


	/**
	 * When the activity is launched by ACTION_SEND with an EXTRA_TEXT, that text is shown in a
	 * long toast. Any other launch changes nothing.
	 */
	private void setUrlData() {
		Log.d("MyActivity","3");
		Intent intent = getIntent();
		String action = intent.getAction();
		if (action != null
				&& action.equalsIgnoreCase(Intent.ACTION_SEND)
				&& intent.hasExtra(Intent.EXTRA_TEXT)) {
			
			Toast.makeText(this, intent.getStringExtra(Intent.EXTRA_TEXT),Toast.LENGTH_LONG).show();
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
            }
        }, 200);
	}
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		con = this;
		Ad=new ad(con);
		StartAppAd.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");

			mPreferences = getSharedPreferences("mitetra.hd.video.downloader", MODE_PRIVATE);
			// The default is true, so a missing preference counts as a first launch.
			boolean firstTime = mPreferences.getBoolean("firstTime", true);

			// The custom splash is configured only on later launches, and any error here is
			// ignored.
			if (!firstTime) {
				try {
					new SplashConfig()
					.setTheme(SplashConfig.Theme.USER_DEFINED)
					.setCustomScreen(R.layout.splash)
					.setMaxAdDisplayTime(SplashConfig.MaxAdDisplayTime.SHORT);
				} catch (Exception e) {
				}
				}
        // Must come before the banner code, which finds ad_layout in this layout.
        setContentView(R.layout.main);
    MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION);
    MobileCore.showOfferWall(this, null);
		
        new search_(this);
        // Deletes download folders that have no video.3gp.
        new dirUtil(con).cleanFolders();

        // Writes the text 1 to the private file start on every launch.
        new myfile(con).write("start", "1");
        
        videoList=new VideoList(this,VideoList.ORDER_TIME);

        setUrlData();
        
        new initMenu(con);
        new manual_main_dialog(con);
        
		  // Any failure while building or loading the banner is swallowed, and the screen then has
		  // no ad.
		  try {
			mAdView = new AdView(this);
		    mAdView.setAdUnitId("YOUR_AD_UNIT_ID");
			  mAdView.setAdSize(AdSize.BANNER);
		    LinearLayout layout = (LinearLayout)findViewById(R.id.ad_layout);
		    LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    layout.addView(mAdView, adParams);
		    mAdView.loadAd(new AdRequest.Builder().build());
		  } catch (Exception e) {
		  }

		SharedPreferences.Editor editor = mPreferences.edit();

			// Written after the splash check, so the splash branch first runs on the second
			// launch.
			editor.putBoolean("firstTime", false);
			// commit writes on the UI thread and blocks until done; its result is ignored.
			editor.commit();
			try {
				StartAppAd.showSlider(this);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Only broadcasts with this action reach the receiver.
			IntentFilter mainFilter = new IntentFilter("mitetra.hd.video.downloader.share.ev");
			Log.d("MyActivity","1");
            mReceiver = new BroadcastReceiver() {
        	     @Override
        	     public void onReceive(Context context, Intent intent) {
        			 Log.d("MyActivity","2");
        	         // An extra the sender leaves out arrives as null and is passed on as null.
        	         String url=intent.getStringExtra("url");
        	         String title=intent.getStringExtra("title");
        	         String tUrl=intent.getStringExtra("thumbnail_url");
        	         intent.getIntExtra("type",0);
        	         int type=5;

        	         Log.d("InchooTutorial",title+tUrl+type+url);
        	         new loadTask(con, url, title, tUrl, type);
        	     }
        	 };
        	 // Only senders holding the SHARE permission can deliver. The null scheduler runs
        	 // onReceive on the main thread.
        	 registerReceiver(mReceiver, mainFilter, "mitetra.hd.video.downloader.permission.SHARE", null);
    }
    

    @Override
    public void onDestroy() {
        started = false;
        
 		 // Pairs with registerReceiver in onCreate. Without that registration, this throws
 		 // IllegalArgumentException.
 		 unregisterReceiver(mReceiver);

        super.onDestroy();
    }
    
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes at most one overlay per press, checking menu, then main_item_menu, then
        // main_bm_menu. When none is visible, the task goes to the background instead of
        // finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if(findViewById(R.id.menu).getVisibility()==View.VISIBLE)
        		findViewById(R.id.menu).setVisibility(View.GONE);
        	else if(findViewById(R.id.main_item_menu).getVisibility()==View.VISIBLE)
        		findViewById(R.id.main_item_menu).setVisibility(View.GONE);
        	else if(findViewById(R.id.main_bm_menu).getVisibility()==View.VISIBLE)
        		findViewById(R.id.main_bm_menu).setVisibility(View.GONE);
        	else moveTaskToBack(true);
        	// Consuming the key here skips the superclass handling, so this press does not trigger
        	// onBackPressed.
        	return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
        	if(findViewById(R.id.menu).getVisibility()==View.VISIBLE)
        		findViewById(R.id.menu).setVisibility(View.GONE);
        	else findViewById(R.id.menu).setVisibility(View.VISIBLE);
        	return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
    	super.onStop();
        // Lets the ad helper react after the activity stops.
        Ad.onStop();
        
    }
    @Override
    public void onBackPressed() {
    	  try {
    	// Ad errors are ignored so that the normal back handling below still runs.
    	startAppAd.onBackPressed();}
    catch (Exception e) {
	}
    	super.onBackPressed();
    }
}
